package com.example.mvvmcore.mvvm.network.utils;

import androidx.annotation.NonNull;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.LifecycleTransformer;

public class RxUtils {

    /**
     * Ends the stream at the lifecycle event that matches the one it started in, e.g. a request
     * started in onCreate is disposed in onDestroy.
     */
    public static <T> LifecycleTransformer<T> bindToLifecycle(@NonNull LifecycleProvider<?> lifecycle) {
        // Needs the provider the screen injects, so call it from initData on, not in the view
        // model's constructor.
        return lifecycle.bindToLifecycle();
    }
}
