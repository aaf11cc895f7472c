/*
 * Declares a single callback for reacting to a back press.
 */
package io.galnovio.player.listener

interface OnBackPressedListener {
    fun onBackPressed()
}
