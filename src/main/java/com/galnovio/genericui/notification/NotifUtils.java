/*
 * Static helpers that build, post, schedule and cancel Android notifications. buildNotification
 * first makes sure the channel exists through initNotificationChannel, then assembles a
 * NotificationCompat with optional actions and tap intent. The resource-id overload resolves its
 * strings and delegates to the string overload. Both sendNotification overloads post only when the
 * user's GalnovioCorePreferences report notifications active, and return the id used or -1. One
 * overload takes or randomizes the id, and the other derives it from a module id and key through
 * getIdNotification. scheduleNotificationSession arms a one-shot AlarmManager broadcast for future
 * times only, and hideNotification cancels by the same tag and id pair used to post.
 */
package com.galnovio.genericui.notification;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.NotificationCompat;

import com.galnovio.utils.Log;
import com.galnovio.utils.GalnovioCorePreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NotifUtils {

    private static final String LOG_TAG = "NotifUtils";

    /**
     * On Android O and later, creates the channel only when no channel with this id is registered
     * yet, so the settings of an existing channel stay unchanged. lowImportance maps to
     * IMPORTANCE_MIN, otherwise IMPORTANCE_DEFAULT. Earlier versions only log.
     */
    public static void initNotificationChannel(Context context, @NonNull String channelId,
                                               @NonNull String channelName, boolean lowImportance){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if(notificationManager != null){
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(channelId);
                if (notificationChannel == null) {
                    int importance = NotificationManager.IMPORTANCE_DEFAULT;
                    if(lowImportance){
                        importance = NotificationManager.IMPORTANCE_MIN;
                    } else {
                        importance = NotificationManager.IMPORTANCE_DEFAULT;
                    }
                    notificationChannel = new NotificationChannel(channelId, channelName, importance);
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.BLUE);
                    notificationChannel.enableVibration(false);
                    notificationManager.createNotificationChannel(notificationChannel);
                } else {
                    Log.d(false, LOG_TAG, "Le channel existe déjà");
                }
            } else {
                Log.e(false, LOG_TAG, "Impossible de retrouver les notifications managers...");
            }
        }else {
            Log.e(false, LOG_TAG, "No need Channel ID");
        }
    }

    /**
     * Resolves the four string resources through the context and delegates with an empty action
     * list.
     */
    public static Notification buildNotification(Context context, @StringRes int notificationChannelRes, @StringRes int notificationChannelNameRes,
                                                 boolean lowImportance, @DrawableRes int smallIcon, @StringRes int contentTitleRes, @StringRes int contentTextRes,
                                                 PendingIntent pendingIntent, boolean isOngoing, boolean canBeCancel){
        String channelId = context.getString(notificationChannelRes);
        String channelName = context.getString(notificationChannelNameRes);
        String contentTitle = context.getString(contentTitleRes);
        String contentText = context.getString(contentTextRes);
        return buildNotification(context, channelId, channelName, lowImportance, smallIcon, contentTitle, contentText, pendingIntent,
                isOngoing, canBeCancel, new NotificationCompat.Action[0]);
    }
    
    public static Notification buildNotification(Context context, @NonNull String notificationChannel, @NonNull String notificationChannelName,
                                                 boolean lowImportance, @DrawableRes int smallIcon, String contentTitle, String contentText,
                                                 PendingIntent pendingIntent, boolean isOngoing,
                                                 boolean canBeCancel, final NotificationCompat.Action... res){

        // Runs on every build; once the channel exists this call only logs.
        initNotificationChannel(context, notificationChannel, notificationChannelName, lowImportance);

        // Null title or text become empty strings, so the length check below cannot throw.
        if(contentTitle == null){
            contentTitle = "";
        }
        if(contentText == null){
            contentText = "";
        }
        
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, notificationChannel)
                .setSmallIcon(smallIcon)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(contentText))
                .setVibrate(null)
                .setOngoing(isOngoing)
                .setAutoCancel(canBeCancel);


        // Actions are added in the order given; a null or empty array adds none.
        if (res != null && res.length > 0) {
            for (NotificationCompat.Action action : res) {
                builder.addAction(action);
            }
        }

        if (contentText.length() > 50) {
            builder.setStyle(new NotificationCompat.BigTextStyle()
                    .bigText(contentText));
        }

        // The tap intent is optional; without it no content intent is set.
        if (pendingIntent != null) {
            builder.setContentIntent(pendingIntent);
        }


        return builder.build();
    }

    /**
     * Wraps the intent as a broadcast with request code 0 and FLAG_UPDATE_CURRENT, so a later call
     * with a matching intent reuses the same PendingIntent with updated extras, and the new alarm
     * replaces the earlier one instead of adding a second. RTC takes wall-clock milliseconds and
     * does not wake the device.
     */
    private static void scheduleNotification(Context context, long dateToSendNotification, Intent intent) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (am != null) {
            am.set(AlarmManager.RTC, dateToSendNotification, pendingIntent);
        } else {
            Log.d(false, LOG_TAG, "alarmManager is null");
        }
    }

    public static void scheduleNotificationSession(Context context, long dateMillis, Intent intent) {
        Date dateNow = new Date();
        Date dateToSend = new Date(dateMillis);
        // Past or present times are skipped: a dateMillis one minute before now makes before()
        // false and nothing is scheduled.
        if (dateNow.before(dateToSend)) {
            Log.e(false, LOG_TAG,  "scheduled at : " + SimpleDateFormat.getInstance().format(dateToSend));
            scheduleNotification(context, dateMillis, intent);
        }
    }

    /**
     * Returns the id actually posted, or -1 when notifications are disabled for this user or the
     * manager is unavailable.
     */
    public static int sendNotification(Context context, long userRef, Notification notification, String tag, int idNotification) {
        GalnovioCorePreferences preferences = new GalnovioCorePreferences(context, userRef);
        if(preferences.isNotificationActive()) {
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // An id of -1 is replaced by a random id in [0, 100000000), so repeated calls post
            // separate notifications instead of replacing one.
            if(idNotification == -1){
                final double ALEA_MAX = 100000000;
                idNotification = (int) (Math.random() * ALEA_MAX);
            }
            if (mNotificationManager != null) {
                // With a tag, the (tag, id) pair identifies the notification, and hideNotification
                // must receive the same tag to cancel it.
                if(tag != null){
                    mNotificationManager.notify(tag, idNotification, notification);
                } else {
                    mNotificationManager.notify(idNotification, notification);
                }
                return idNotification;
            }
        }else {
            Log.d(false, LOG_TAG, " notif disabled");
        }
        return -1;
    }

    /**
     * Same gating as the other overload, but the id comes from getIdNotification. A key ending in
     * a non-negative number therefore maps to a stable id, and a resend replaces the earlier
     * notification.
     */
    public static int sendNotification(Context context, long userRef, Notification notification, long idModule, String key) {
        GalnovioCorePreferences preferences = new GalnovioCorePreferences(context, userRef);
        if(preferences.isNotificationActive()) {
            NotificationManager mNotificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            int idNotif = getIdNotification(idModule, key);
            Log.d(false, LOG_TAG, "sendNotification idNotif=" + idNotif);
            if (mNotificationManager != null) {
                mNotificationManager.notify(idNotif, notification);
                return idNotif;
            }
        }
        return -1;
    }

    /*
        tag peut être null
     */
    public static void hideNotification(Context context, String tag, int idNotification){
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (mNotificationManager != null) {
            // A notification posted with a tag is not cancelled by its id alone, so the tag must
            // match the one used when posting.
            if(tag != null){
                mNotificationManager.cancel(tag, idNotification);
            } else {
                mNotificationManager.cancel(idNotification);
            }
        }
    }

    /**
     * Uses the text after the last ':' in key as an increment. For example, idModule 42 and key
     * "msg:7" give 42*100000+7 = 4200007. A null key or a negative suffix falls back to idModule
     * plus a random value below 100000, so the id is not stable then. A suffix that is not an
     * integer makes parseInt throw NumberFormatException. From idModule 21475 up, idModule*100000
     * exceeds Integer.MAX_VALUE, and the int cast keeps only the low 32 bits.
     */
    public static int getIdNotification(long  idModule, String key){
        int increment = -1;
        if(key != null){
            String[] tab = key.split(":");
            if(tab.length > 0){
                String iStr = tab[tab.length-1];
                if(iStr != null){
                    increment = Integer.parseInt(iStr);
                }
            }
        }
        if(increment < 0){
            final double ALEA_MAX = 100000.0;
            increment = (int)(Math.random() * ALEA_MAX);
            return (int)(idModule + increment);
        } else {
            return (int)(idModule * 100000L + increment);
        }
    }
}
