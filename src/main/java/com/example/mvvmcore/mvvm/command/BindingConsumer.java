/*
 * A one-argument callback that receives the parameter of BindingCommand's execute(T).
 */
package com.example.mvvmcore.mvvm.command;

/**
 * desc   : 有参消费
 */
public interface BindingConsumer<T> {
    void call(T t);
}
