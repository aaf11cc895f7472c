package io.galnovio.swizibase.network

import androidx.lifecycle.LiveData
import io.galnovio.swizibase.observeOnceWithoutLoading

/**
 * Waits for the outcome of the resource and hands it on only when it is a success.
 */
fun <T> LiveData<Resource<T>>.observeSuccess(block: (Resource<T>) -> Unit) {
    observeOnceWithoutLoading { if (it.status == Status.SUCCESS) block(it) }
}
