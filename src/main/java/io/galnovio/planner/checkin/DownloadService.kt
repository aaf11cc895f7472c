/*
 * A Service that only logs its lifecycle calls; the timeslot id that getIntent puts in the intent
 * extra is not read by onStartCommand.
 */
package io.galnovio.planner.checkin

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.IBinder
import io.galnovio.utils.Log

class DownloadService : Service() {

    companion object {

        private val LOG_TAG = DownloadService::class.java.simpleName

        fun getIntent(aContext: Context, timeslotId: String): Intent {

            val intent = Intent(aContext, DownloadService::class.java)
            intent.putExtra("coucou", timeslotId)
            return intent
        }
    }

    override fun onCreate() {

        Log.e(LOG_TAG, "onCreate")
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        Log.e(LOG_TAG, "onStartCommand")
        // START_NOT_STICKY means the system does not restart the service after killing it.
        return Service.START_NOT_STICKY
    }


    override fun onBind(intent: Intent): IBinder? {

        Log.e(LOG_TAG, "onBind")
        return null
    }
}
