/*
 * Base for item view models, keeping the view model passed at construction in a protected field
 * for subclasses.
 */
package com.example.mvvmcore.mvvm.base;

import androidx.annotation.NonNull;

public class ItemViewModel<VM extends BaseViewModel>  {
    protected VM viewModel;
    public ItemViewModel(@NonNull VM viewModel) {
        this.viewModel = viewModel;
    }
}
