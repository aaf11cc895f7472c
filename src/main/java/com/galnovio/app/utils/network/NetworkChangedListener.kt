/*
 * Callbacks used to report the network coming up or going down.
 */
package com.galnovio.app.utils.network

interface NetworkChangedListener {
    fun onStateConnect()
    fun onStateDisconnect()
}
