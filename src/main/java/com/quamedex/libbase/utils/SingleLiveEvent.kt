/*
 * Delivers each value to observers at most once. setValue raises a pending flag, and the wrapped
 * observer clears it before forwarding the value, so a new or re-attached observer does not
 * receive the last value again.
 */
package com.quamedex.libbase.utils

import android.os.Looper
import android.util.Log
import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 作用：SingleLiveEvent 只响应一次点击事件
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val mPending = AtomicBoolean(false)

    //以空值触发一次事件通知
    fun call() {
        // postValue later calls the overridden setValue on the main thread, so the pending flag is
        // set on both paths.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            //在主线程就直接用set通知
            setValue(null)
        } else {
            //在其他线程就用post通知
            postValue(null)
        }
    }

    //响应一次事件，不粘性
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            //单一观察原则
            Log.e("SingleLiveEvent", "SingleLiveEvent Multiple observers registered but only one will be notified of changes.")
        }

        //只在setValue之后的第一次变化时通知观察者
        super.observe(owner, Observer { t ->
            if (mPending.compareAndSet(true, false)) {
                // With several observers, only the first to clear the flag gets the value.
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(t: T?) {
        mPending.set(true)
        super.setValue(t)
    }
}
