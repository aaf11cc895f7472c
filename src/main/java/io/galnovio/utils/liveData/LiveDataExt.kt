package io.galnovio.utils.liveData

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * A utility method that lets an observer of LiveData be notified only once.
 */
fun <T> LiveData<T>.observeOnce(observer: Observer<T>) {
    // The wrapper is registered forever with no lifecycle owner, so it stays attached until the
    // first change arrives, even across destroyed screens.
    observeForever(object : Observer<T> {
        override fun onChanged(value: T?) {
            observer.onChanged(value)
            // Removing after delivery makes the observer fire exactly once, and it fires at once
            // if a value is already set.
            removeObserver(this)
        }
    })
}
