/*
 * Builds a Notification from a title, text, icon, optional content intent and optional action
 * buttons. It picks the framework builder with a channel on API 26+ and the compat builder
 * otherwise. Both branches set the same fields, but only the pre-26 branch sets the default
 * notification sound. Actions are converted into each builder's own action type.
 */
package io.galnovio.location.utils

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Context
import android.graphics.drawable.Icon
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat

@SuppressLint("ObsoleteSdkInt")
object NotificationsUtils {

    fun createNotification(
        ctxt: Context, title: String?, message: String?, icon: Int,
        channel: NotificationChannel?, autoCancel: Boolean,
        pendingIntent: PendingIntent?, actionsList: List<NotificationAction>?
    ): Notification {
        val notification: Notification
        // The channel argument is read only in this branch; below API 26 it is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val builder = Notification.Builder(ctxt, channel?.id)
                .setContentTitle(title)
                .setSmallIcon(icon)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setAutoCancel(autoCancel)

            actionsList?.let {
                for(action in it) {
                    // Framework actions need an Icon, so the resource id is wrapped here, while
                    // the compat branch passes the raw id.
                    builder.addAction(Notification.Action.Builder(Icon.createWithResource(ctxt, action.actionIconId), action.actionText,action.actionPI ).build())
                }
            }

            notification = builder.build()
        } else {
            // Compat builder created without a channel id, matching the pre-26 path where channels
            // do not apply.
            val builder = NotificationCompat.Builder(ctxt)
                .setContentTitle(title)
                .setSmallIcon(icon)
                .setContentText(message)
                .setContentIntent(pendingIntent)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setAutoCancel(autoCancel)

            actionsList?.let {
                for(action in it) {
                    builder.addAction(NotificationCompat.Action.Builder(action.actionIconId, action.actionText,action.actionPI ).build())
                }
            }

            notification = builder.build()
        }
        return notification
    }

    /**
     * One action button: its icon resource id, label, and the PendingIntent fired when it is
     * tapped.
     */
    data class NotificationAction(val actionIconId: Int, val actionText: String, val actionPI: PendingIntent)
}
