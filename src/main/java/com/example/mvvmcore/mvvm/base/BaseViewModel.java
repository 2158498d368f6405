package com.example.mvvmcore.mvvm.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.example.mvvmcore.mvvm.event.SingleLiveEvent;
import com.trello.rxlifecycle3.LifecycleProvider;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Base of every screen's view model. It is the Consumer that doOnSubscribe(this) takes, so each
 * subscription is kept and disposed when the view model is cleared.
 */
public class BaseViewModel<M extends IModel> extends AndroidViewModel implements Consumer<Disposable> {
    protected M model;
    //关闭页面事件，基类页面观察它并调用finish()
    private final SingleLiveEvent<Void> finishEvent = new SingleLiveEvent<>();
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private LifecycleProvider<?> lifecycleProvider;

    public BaseViewModel(@NonNull Application application) {
        // The default factory passes only the Application, so model stays null on this path.
        this(application, null);
    }

    public BaseViewModel(@NonNull Application application, M model) {
        super(application);
        this.model = model;
    }

    /**
     * Set by the base screen in its setup, before initData runs.
     */
    public void injectLifecycleProvider(LifecycleProvider<?> lifecycleProvider) {
        // Null until the screen injects it, so it cannot be used from a constructor.
        this.lifecycleProvider = lifecycleProvider;
    }

    public LifecycleProvider<?> getLifecycleProvider() {
        return lifecycleProvider;
    }

    public SingleLiveEvent<Void> getFinishEvent() {
        return finishEvent;
    }

    public void finish() {
        // setValue must be called on the main thread.
        finishEvent.setValue(null);
    }

    @Override
    public void accept(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // clear disposes every held subscription but leaves the container usable.
        mCompositeDisposable.clear();
    }
}
