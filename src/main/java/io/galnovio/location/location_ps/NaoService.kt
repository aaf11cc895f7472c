/*
 * Subclasses the Telmeno SDK's service manager so that its service runs in the foreground with a
 * silent, minimum-priority, ongoing notification. It is the class GalnovioGeofencingService hands
 * to its geofencing handle. onCreate runs the manager's own setup, then posts the notification
 * under ID_NOTIF, first registering a channel from string resources on API 26+. The static
 * stopForegroundNotification stops the SDK service and hides that same notification id. onDestroy
 * drops foreground state after the manager's teardown.
 */
package io.galnovio.location.location_ps

import android.annotation.TargetApi
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.telmeno.naosdk.managers.NaoServiceManager
import io.galnovio.location.R
import io.galnovio.utils.notification.NotifUtils

class NaoService : NaoServiceManager() {

    companion object {
        private val LOG_TAG = NaoService::class.java.simpleName
        private const val ID_NOTIF = 684452
        /**
         * Callable without an instance; it hides the notification by ID_NOTIF, the same id
         * startForeground posts under.
         */
        fun stopForegroundNotification(context: Context) {
            NaoServiceManager.stopService()
            NotifUtils.hideNotification(context, null, ID_NOTIF)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing true also removes the ongoing notification.
        stopForeground(true)
    }

    override fun onCreate() {
        super.onCreate()
        startForeground()
    }

    private fun startForeground() {
        val channelId =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val id = getString(R.string.notification_gps_service_channel_id)
                val name = getString(R.string.notification_gps_service_channel_name)
                createNotificationChannel(id, name)
            } else {
                // If earlier version channel ID is not used
                ""
            }
        startForeground(
            ID_NOTIF, NotificationCompat.Builder(this, channelId)
                .setOngoing(true)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setCategory(Notification.CATEGORY_SERVICE)
                .build()
        )
    }

    /**
     * IMPORTANCE_NONE keeps this channel's notifications from being shown; the id is returned
     * unchanged so the caller can use it inline as the builder's channel id.
     */
    @TargetApi(26)
    private fun createNotificationChannel(
        channelId: String,
        channelName: String
    ): String {
        val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE)
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(chan)
        return channelId
    }
}
