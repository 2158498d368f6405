/*
 * A single shared instance supplies a transformer that subscribes on RxJava's io scheduler and
 * delivers items on the Android main thread.
 */
package com.example.mvvmcore.mvvm.network.schedulers;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class SchedulerProvider {
    private static final SchedulerProvider INSTANCE = new SchedulerProvider();

    private SchedulerProvider() {
    }

    public static SchedulerProvider getInstance() {
        return INSTANCE;
    }

    /**
     * 在IO线程请求，在主线程回调
     */
    public <T> ObservableTransformer<T, T> applySchedulers() {
        // observeOn affects only the operators applied after this transformer.
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
