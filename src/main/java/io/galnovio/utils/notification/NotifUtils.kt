/*
 * Builds Android notifications, creates their channels on demand, and posts or cancels them
 * through the system NotificationManager. Every buildNotification variant calls
 * initNotificationChannel before creating its builder, so on Android O and later the channel
 * exists before the notification refers to it; the resource-id overload resolves its strings and
 * forwards to the vararg overload with no actions. Both sendNotification overloads post only when
 * GalnovioCorePreferences for the given project reports notifications as active. They return the
 * id that was used, or -1 when nothing was posted, and that id (with the same tag) is what
 * hideNotification needs to cancel it.
 */
package io.galnovio.utils.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.galnovio.utils.GalnovioCorePreferences
import io.galnovio.utils.Log

object NotifUtils {

    private val LOG_TAG = NotifUtils::class.java.simpleName

    /**
     * A channel is created only when none with this id exists, so later calls with another name or
     * isService value keep the first call's settings. Service channels get minimum importance and
     * the others default importance; below Android O only a log line is written.
     */
    fun initNotificationChannel(ctx: Context, channelId: String, channelName: String, isService: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManager = ctx.getSystemService(Context.NOTIFICATION_SERVICE)
            if (notificationManager != null && notificationManager is NotificationManager) {
                if (notificationManager.getNotificationChannel(channelId) == null) {
                    val importanceChannel: Int = if (isService)
                        NotificationManager.IMPORTANCE_MIN
                    else
                        NotificationManager.IMPORTANCE_DEFAULT
                    val mChannel = NotificationChannel(channelId,
                            channelName, importanceChannel)
                    mChannel.enableLights(true)
                    mChannel.lightColor = Color.BLUE
                    mChannel.enableVibration(false)
                    notificationManager.createNotificationChannel(mChannel)
                } else {
                    Log.d(false, LOG_TAG, "Le channel existe déjà")
                }
            } else {
                Log.e(false, LOG_TAG, "Impossible de retrouver les notifications managers...")
            }
        } else {
            Log.e(false, LOG_TAG, "No need Channel ID")
        }
    }

    /**
     * Resource ids are turned into strings with getString, which throws
     * Resources.NotFoundException for an unknown id, and the call then goes to the vararg overload
     * with an empty action list.
     */
    fun buildNotification(ctx: Context,
                          channelId: Int,
                          channelName: Int,
                          isService: Boolean, iconNotif: Int,
                          title: Int, message: Int, contentOntent: PendingIntent?,
                          ongoing: Boolean, autoCancel: Boolean) =
        buildNotification(ctx,
                ctx.getString(channelId),
                ctx.getString(channelName),
                isService,
                iconNotif,
                ctx.getString(title),
                ctx.getString(message),
                contentOntent,
                ongoing,
                autoCancel,
                *emptyArray<NotificationCompat.Action>())

    fun buildNotification(ctx: Context,
                          channelId: String,
                          channelName: String,
                          isService: Boolean, iconNotif: Int,
                          title: String?, message: String?, contentIntent: PendingIntent?,
                          ongoing: Boolean, autoCancel: Boolean
    ): Notification {
        // A null title becomes an empty string so the builder always gets a title; a null message
        // is passed through as is.
        val titleNotif = title ?: ""
        initNotificationChannel(ctx, channelId, channelName, isService)
        // decodeResource returns null when the app icon resource cannot be decoded as a bitmap, so
        // the large icon is set only when decoding succeeds.
        val largeIcon: Bitmap? = BitmapFactory.decodeResource(ctx.resources, ctx.applicationInfo.icon)

        val bldNotification = NotificationCompat.Builder(ctx, channelId)
                .setSmallIcon(iconNotif)
                .setContentTitle(titleNotif)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setVibrate(null)
                .setOngoing(ongoing)
                .setAutoCancel(autoCancel)
        if (largeIcon != null) {
            bldNotification.setLargeIcon(largeIcon)
        }
        if (contentIntent != null) {
            bldNotification.setContentIntent(contentIntent)
        }
        return bldNotification.build()
    }

    /**
     * Unlike the overload above, this one takes a non-null message, adds the given actions in
     * their order, and sets no large icon.
     */
    fun buildNotification(ctx: Context,
                          channelId: String,
                          channelName: String,
                          isService: Boolean, iconNotif: Int,
                          title: String?, message: String, contentIntent: PendingIntent?,
                          ongoing: Boolean, autoCancel: Boolean,
                          vararg actions: NotificationCompat.Action
    ): Notification {
        val titleNotif = title ?: ""
        initNotificationChannel(ctx, channelId, channelName, isService)

        val bldNotification = NotificationCompat.Builder(ctx, channelId)
                .setSmallIcon(iconNotif)
                .setContentTitle(titleNotif)
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setVibrate(null)
                .setOngoing(ongoing)
                .setAutoCancel(autoCancel)

        if (actions.isNotEmpty()) {
            actions.forEach {
                bldNotification.addAction(it)
            }
        }

        if (message.length > 50) {
            bldNotification.setStyle(NotificationCompat.BigTextStyle().bigText(message))
        }
        if (contentIntent != null) {
            bldNotification.setContentIntent(contentIntent)
        }
        return bldNotification.build()
    }

    /**
     * When idNotif is -1 a random id is chosen. With a non-null tag the pair of tag and id
     * identifies the notification, so cancelling it needs the same tag. -1 is returned when
     * notifications are disabled or no manager is available.
     */
    fun sendNotification(context: Context, projectId: Long, notification: Notification?, tag: String?, idNotif: Int): Int {
        val prefs = GalnovioCorePreferences(context, projectId)

        var realIdNotif = idNotif
        var idDisplayed = -1

        if (prefs.isNotificationActive) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
            if (realIdNotif == -1) {
                // Math.random() lies in [0, 1), so the truncated product falls between 0 and
                // 99999999 and always fits in an Int.
                realIdNotif = (Math.random() * 100000000).toInt()
            }
            if (notificationManager != null && notificationManager is NotificationManager) {
                if (tag == null)
                    notificationManager.notify(realIdNotif, notification)
                else
                    notificationManager.notify(tag, realIdNotif, notification)

                // Set only after notify has been called, so -1 still means nothing was posted.
                idDisplayed = realIdNotif
            }
        } else {
            Log.d(false, LOG_TAG, " notif disabled")
        }
        Log.d(false, LOG_TAG, " ID NOTIF=" + idDisplayed + " TAG=" + tag)
        return idDisplayed
    }

    /**
     * The id comes from getIdNotification, so posting again with the same config and check-in
     * number replaces the earlier notification. It is posted without a tag, so it is hidden with a
     * null tag.
     */
    fun sendNotification(context: Context, projectId: Long, notification: Notification, idConfigCheckin: Long, checkinId: String): Int {
        val prefs = GalnovioCorePreferences(context, projectId)
        var idNotifCheckin = -1
        if (prefs.isNotificationActive) {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)

            val idNotif = getIdNotification(idConfigCheckin, checkinId)
            Log.d(false, LOG_TAG, "sendNotification idNotif=$idNotif")

            if (notificationManager != null && notificationManager is NotificationManager) {
                notificationManager.notify(idNotif, notification)
                idNotifCheckin = idNotif
            }
        }
        return idNotifCheckin
    }

    /**
     * A null context or an unavailable manager makes this a no-op; the tag must match the one used
     * when posting.
     */
    fun hideNotification(ctx: Context?, tag: String?, idNotif: Int) {
        val notificationManager = ctx?.getSystemService(Context.NOTIFICATION_SERVICE)
        if (notificationManager != null && notificationManager is NotificationManager) {
            if (tag == null)
                notificationManager.cancel(idNotif)
            else
                notificationManager.cancel(tag, idNotif)
        }
    }

    /**
     * With a parsable last ":"-separated piece, the id is idConfig * 100000 + that number, for
     * example config 3 with "x:42" gives 300042. Otherwise it is idConfig plus a random value
     * below 100000. A non-numeric last piece also gives the random value.
     */
    fun getIdNotification(idConfig: Long, idCheckin: String?): Int {
        var checkinNumber = -1
        if (idCheckin != null) {
            // Trailing empty pieces are dropped, so "x:42:" still yields "42", while ":" leaves no
            // pieces and keeps checkinNumber at -1.
            val pieces = idCheckin.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (pieces.isNotEmpty()) {
                checkinNumber = pieces[pieces.size - 1].toIntOrNull() ?: -1
            }
        }

        var idNotif = checkinNumber
        var idC = idConfig
        // A negative last piece such as "x:-5" parses to -5 and also falls back to the random
        // value.
        if (checkinNumber < 0) {
            idNotif = (Math.random() * 100000).toInt()
        } else {
            idC *= 100000
        }
        // The sum is a Long, and toInt keeps only its low 32 bits, so when idConfig * 100000 plus
        // the number exceeds Int.MAX_VALUE the id wraps and can come out negative.
        idNotif = (idC + idNotif).toInt()
        return idNotif
    }
}
