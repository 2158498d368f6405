package com.example.mvvmcore.mvvm.viewadapter.view;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.example.mvvmcore.mvvm.command.BindingCommand;

public class ViewAdapter {

    /**
     * A click runs the command; a null command leaves the view without a click listener.
     */
    @BindingAdapter("onClickCommand")
    public static void onClickCommand(View view, final BindingCommand clickCommand) {
        // Null also clears a listener set earlier, so rebinding to a null command turns clicks
        // off.
        view.setOnClickListener(clickCommand == null ? null : v -> clickCommand.execute());
    }
}
