/*
 * Shared coroutine contexts for different kinds of work, with network and local work both on the
 * IO dispatcher.
 */
package io.galnovio.utils

import java.util.concurrent.Executors

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

object AppExecutors {
    val default: CoroutineContext = Dispatchers.Default
    val networkContext: CoroutineContext = Dispatchers.IO
    val localContext: CoroutineContext = Dispatchers.IO
    /**
     * Backed by a single thread, so blocks dispatched here run one at a time.
     */
    val dbContext: CoroutineContext = Executors.newSingleThreadExecutor().asCoroutineDispatcher()
    val uiContext: CoroutineContext = Dispatchers.Main
}
