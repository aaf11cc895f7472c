package io.galnovio.swizibase

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status

/**
 * Delivers the first resource that is no longer loading, then stops observing.
 */
fun <T> LiveData<Resource<T>>.observeOnceWithoutLoading(block: (Resource<T>) -> Unit) {
    observeForever(object : Observer<Resource<T>> {
        override fun onChanged(value: Resource<T>?) {
            if (value == null || value.status == Status.LOADING) return
            removeObserver(this)
            block(value)
        }
    })
}
