/*
 * A parameterless callback returning a value; BindingCommand uses it with Boolean as its guard.
 */
package com.example.mvvmcore.mvvm.command;

public interface BindingFunction<T> {
    T call();
}
