/*
 * An empty marker interface, and ViewModelFactory accepts only model types implementing it.
 */
package com.example.mvvmcore.mvvm.base;

public interface IModel {
}
