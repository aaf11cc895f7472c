/*
 * Forwards a zero-argument call to an optional listener; a null listener does nothing.
 */
package io.galnovio.core.base

class OpenCameraCallback(private val openCameraListener: (() -> Unit)?) : () -> Unit {

    override fun invoke() {
        openCameraListener?.invoke()
    }
}
