/*
 * A parameterless callback that BindingCommand runs from its no-argument execute.
 */
package com.example.mvvmcore.mvvm.command;

/**
 * desc   : 执行单元
 */
public interface BindingAction {
    void call();
}
