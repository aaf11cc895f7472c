/*
 * A sealed outcome holding either a non-null success value or a Throwable.
 */
package io.galnovio.swizibase.network

sealed class Result<out T> {
    class Success<out T : Any>(val data: T) : Result<T>()
    class Error(val exception: Throwable) : Result<Nothing>()
}
