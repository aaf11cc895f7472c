/*
 * Adapts Continuation to two separate callbacks. A failed Result goes to resumeWithException, and
 * otherwise the value goes to resume.
 */
package io.galnovio.utils

import kotlin.coroutines.Continuation

abstract class ContinuationInterrop<T : Any> : Continuation<T> {
    abstract fun resume(value: T)

    abstract fun resumeWithException(exception: Throwable)

    override fun resumeWith(result: kotlin.Result<T>) {
        result.exceptionOrNull()?.let {
            resumeWithException(it)
            // The return stops a failed result from also reaching resume.
            return
        }
        resume(result.getOrNull() as T)
    }
}
