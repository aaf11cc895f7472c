/*
 * Service that turns connect and disconnect callbacks into NetworkState values posted on the
 * default EventBus.
 */
package com.galnovio.app.utils.network

import android.app.Service
import android.content.Intent
import android.os.IBinder

import org.greenrobot.eventbus.EventBus

/**
 * Listener class for connectivity callback
 */
class ConnectivityService : Service(), NetworkChangedListener {
    /**
     * Null until onStartCommand runs, so callbacks that arrive before then post nothing.
     */
    private var bus: EventBus? = null
    /**
     * Returning null refuses binding, so the service can only be started.
     */
    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        bus = EventBus.getDefault()
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onStateConnect() {
        bus?.post(NetworkState.CONNECTED)
    }

    override fun onStateDisconnect() {
        bus?.post(NetworkState.NOT_CONNECTED)
    }
}
