/*
 * Delivers only values set after an observer registers. Each observer is wrapped in a
 * DefaultWrapper that records the LiveData version when it is created and skips any dispatch whose
 * version is not newer. The wrappers map keys each original observer to its wrapper, so
 * removeObserver accepts either one. The androidx.lifecycle package lets the wrappers read
 * LiveData's version.
 */
package androidx.lifecycle

/**
 * 支持非粘性事件
 *
 */
open class AppLiveData<T> : MutableLiveData<T>() {

    /**
     * 扩展 LiveData，将对应关系存储在 Map 中
     */
    private val wrappers: MutableMap<Observer<T>, LiveBusWrapper> = LinkedHashMap()

    /**
     * 注册一个关联生命周期的Observer，该Observer仅在有事件发生的时候才能收到回调
     *
     * @param owner    LifecycleOwner
     * @param observer 我们的回调
     */
    open fun observeNotSticky(owner: LifecycleOwner, observer: Observer<T>) {
        val wrapper = DefaultWrapper(observer)
        wrappers[observer] = wrapper
        super.observe(owner, wrapper)
    }

    /**
     * 注册一个Observer，这个Observer不与任何LifecycleOwner关联，需要使用removeObserver进行移除
     * 这个Observer在收到事件后不会自动的移除。所以需要注意避免内存泄漏问题
     *
     * @param observer 我们的回调
     */
    fun observeForeverNotSticky(observer: Observer<T>) {
        val wrapper = DefaultWrapper(observer)
        wrappers[observer] = wrapper
        super.observeForever(wrapper)
    }

    /**
     * 移除对应的Observer
     *
     * @param observer 我们的回调
     */
    override fun removeObserver(observer: Observer<in T>) {
        var removeRealObserver: Observer<in T> = observer

        // A wrapper was passed: remove it and its inner observer, then clear the map entry keyed
        // by that inner observer.
        if (observer is AppLiveData<*>.LiveBusWrapper) {
            super.removeObserver(observer)
            super.removeObserver((observer as LiveBusWrapper).observer)
            removeRealObserver = (observer as LiveBusWrapper).observer
        } else {
            super.removeObserver(observer)
            // 传入的是原始回调时，同时移除注册时使用的包装类
            val wrapper = wrappers[observer as Observer<T>]
            if (wrapper != null) {
                super.removeObserver(wrapper)
            }
        }
        wrappers.remove(removeRealObserver as Observer<T>)
    }

    /**
     * 记录注册时的版本号，用于过滤注册之前的数据
     */
    abstract inner class LiveBusWrapper(val observer: Observer<T>) : Observer<T> {
        /**
         * Starts at the version current at registration, e.g. 3, so the replay of that value on
         * activation is skipped and version 4 is the first delivered.
         */
        var lastVersion: Int = version

    }

    /**
     * 我的包装类
     */
    inner class DefaultWrapper(observer: Observer<T>) : LiveBusWrapper(observer) {
        override fun onChanged(t: T?) {
            if (lastVersion >= version) {
                return
            }
            lastVersion = version
            observer.onChanged(t)
        }
    }
}
