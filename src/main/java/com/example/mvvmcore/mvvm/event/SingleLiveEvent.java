package com.example.mvvmcore.mvvm.event;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A value set once is delivered once: a screen that comes back does not get it again. With several
 * observers only the first one notified receives it.
 */
public class SingleLiveEvent<T> extends MutableLiveData<T> {
    /**
     * True from a setValue until the first delivery after it.
     */
    private final AtomicBoolean mPending = new AtomicBoolean(false);
    //原始Observer与包装类的对应关系，供removeObserver使用
    private final Map<Observer<? super T>, Observer<T>> mWrappers = new HashMap<>();

    @MainThread
    @Override
    public void observe(@NonNull LifecycleOwner owner, @NonNull Observer<? super T> observer) {
        Observer<T> wrapper = t -> {
            // compareAndSet clears the flag on delivery, so an observer added later gets nothing,
            // even though LiveData replays the latest value to it.
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t);
            }
        };
        mWrappers.put(observer, wrapper);
        super.observe(owner, wrapper);
    }

    @MainThread
    @Override
    public void removeObserver(@NonNull Observer<? super T> observer) {
        // LiveData itself removes a destroyed owner's observer by its wrapper
        Observer<T> wrapper = mWrappers.remove(observer);
        if (wrapper == null) {
            // A wrapper passed in directly is dropped from the map by value.
            mWrappers.values().remove(observer);
        }
        super.removeObserver(wrapper != null ? wrapper : observer);
    }

    @MainThread
    @Override
    public void setValue(@Nullable T t) {
        // Set before super.setValue, which notifies active observers at once; in the other order,
        // the wrapper would find the flag still false.
        mPending.set(true);
        super.setValue(t);
    }
}
