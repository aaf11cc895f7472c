/*
 * Receives connectivity broadcasts, records whether the network is gone, and reports connect or
 * disconnect to the attached listener. The first matching broadcast only sets the init flag and is
 * not forwarded, so the listener hears changes only after that.
 */
package com.galnovio.app.utils.network

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * Listener class for connectivity callback
 */
class ConnectivityBroadcastReceiver : BroadcastReceiver() {
    private var mNoConnectivity: Boolean = false
    /**
     * Stays false until the first connectivity broadcast arrives; that broadcast flips it instead
     * of notifying the listener.
     */
    private var init: Boolean = false
    var networkChangedListener: NetworkChangedListener? = null

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == ConnectivityManager.CONNECTIVITY_ACTION) {
            mNoConnectivity =
                intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false)
            if (mNoConnectivity) {
                if (init) {
                    networkChangedListener?.onStateDisconnect()
                } else {
                    init = true
                }
            } else {
                if (init) {
                    networkChangedListener?.onStateConnect()
                } else {
                    init = true
                }
            }
        }
    }

    /**
     * Returns true before any broadcast has arrived, because mNoConnectivity starts out false.
     */
    fun isConnected(): Boolean {
        return !mNoConnectivity
    }


}
