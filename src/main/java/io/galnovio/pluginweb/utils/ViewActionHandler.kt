/*
 * Declares two no-argument callbacks, onStart and onStop, for implementers to fill in.
 */
package io.galnovio.pluginweb.utils

interface ViewActionHandler {
    fun onStart()
    fun onStop()
}
