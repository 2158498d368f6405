/*
 * Wraps a UI callback that is either a no-argument action or a one-argument consumer, with an
 * optional guard checked on every execute call. Each constructor sets only one callback kind, so
 * calling the execute overload for the other kind does nothing.
 */
package com.example.mvvmcore.mvvm.command;

/**
 * 可以根据会否有布尔值的回参配合使用。
 */

public class BindingCommand<T> {
    private BindingAction execute;
    /**
     * The guard is evaluated on each execute call, not once at construction, so its answer can
     * change between calls.
     */
    private BindingFunction<Boolean> canExecute;
    //有参命令
    private BindingConsumer<T> consumer;

    public BindingCommand(BindingAction execute) {
        this.execute = execute;
    }

    public BindingCommand(BindingConsumer<T> consumer) {
        this.consumer = consumer;
    }

    public BindingCommand(BindingAction execute, BindingFunction<Boolean> canExecute) {
        this.execute = execute;
        this.canExecute = canExecute;
    }

    public BindingCommand(BindingConsumer<T> consumer, BindingFunction<Boolean> canExecute) {
        this.consumer = consumer;
        this.canExecute = canExecute;
    }

    /**
     * 执行无参
     */
    public void execute() {
        // A command built with a consumer leaves execute null, so this call does nothing.
        if (execute != null && canExecute()) {
            execute.call();
        }
    }

    /**
     * 执行有参
     *
     * @param parameter 泛型参数
     */
    public void execute(T parameter) {
        if (consumer != null && canExecute()) {
            consumer.call(parameter);
        }
    }
    /**
     * When the guard returns false, the callback is skipped and the caller gets no signal.
     */
    private boolean canExecute() {
        //未设置条件时总是可执行
        if (canExecute == null) {
            return true;
        }
        return canExecute.call();
    }
}
