/*
 * Runs a suspend block on the calling thread until it finishes and then discards its result, since
 * the function returns Unit.
 */
package io.galnovio.utils

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.runBlocking

@Throws(InterruptedException::class)
fun <T> runBlockingSilent(
    context: CoroutineContext = EmptyCoroutineContext,
    block: suspend CoroutineScope.() -> T
) {
    runBlocking(block = block, context = context)
}
