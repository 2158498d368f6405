/*
 * Event bus keyed by class: each event class gets one shared AppLiveData, created on first use,
 * and post sends an event on the bus for its runtime class.
 */
package com.example.mvvmcore.mvvm.bus

import androidx.lifecycle.AppLiveData
import java.util.concurrent.ConcurrentHashMap

object LiveBus {
    private val busMap: ConcurrentHashMap<Class<*>, AppLiveData<*>> by lazy (LazyThreadSafetyMode.SYNCHRONIZED)  {
        ConcurrentHashMap()
    }

    private fun <T> bus(clazz: Class<T>): AppLiveData<*> {
        var bus = busMap[clazz]
        if (bus == null) {
            bus = AppLiveData<T>()
            // putIfAbsent keeps the first instance if two threads race, so both callers get the
            // same bus.
            bus = busMap.putIfAbsent(clazz, bus) ?: bus
        }

        return bus
    }

    fun <T> with(clazz: Class<T>):  AppLiveData<T> {
        return bus(clazz) as AppLiveData<T>
    }

    fun post(event: Any) {
        val clazz: Class<Any> = event.javaClass
        with(clazz).postValue(event)
    }
}
