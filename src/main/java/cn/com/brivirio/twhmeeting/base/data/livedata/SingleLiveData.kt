/*
 * Wraps MutableLiveData so that each setValue reaches observers at most once. setValue raises a
 * shared pending flag, and the first wrapped observer to receive the change clears it. Other
 * observers, and observers that re-subscribe later, then skip that value.
 */
package cn.com.brivirio.twhmeeting.base.data.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import cn.com.brivirio.toolkit.S

import java.util.concurrent.atomic.AtomicBoolean

class SingleLiveData<T> : MutableLiveData<T>() {

    private val mPending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        if (hasActiveObservers()) {
            S.log("SingleLiveData", "Multiple observers registered but only one will be notified of changes.")
        }

        // Observe the internal MutableLiveData
        super.observe(owner, Observer { t ->
            if (mPending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        })
    }

    @MainThread
    override fun setValue(value: T?) {
        // The flag must be raised before super.setValue, because that call dispatches
        // synchronously to active observers.
        mPending.set(true)
        super.setValue(value)
    }

    companion object
}
