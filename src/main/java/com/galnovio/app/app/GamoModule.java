/*
 * Decides whether a beacon action may fire and, if so, shows a notification for it and records the
 * detection. launchActionIfOk runs three checks in order: the action's time window, its repeat
 * frequency measured from the beacon's last detection, and its cap on the number of launches. Only
 * when all three pass does launchAction send the notification and then store the current time and
 * an incremented count in the beacon's DetectorState. That stored state is what the frequency and
 * cap checks read on later calls. Subclasses supply the module type, lifecycle hooks and
 * permission needs.
 */
package com.galnovio.app.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.galnovio.app.R;
import com.galnovio.app.gcm.GalnovioActionGenericIntent;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.common.DetectorState;
import com.galnovio.dataprovider.data.response.BeaconAction;
import com.galnovio.genericui.notification.NotifUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.BeaconDetectionTypeEnum;
import com.galnovio.utils.datatype.BeaconFrequencyEnum;

import java.util.ArrayList;
import java.util.Date;

public abstract class GamoModule {

    private static final String LOG_TAG = "GamoModule";
    public static final int MODULE_TALNOLIO = 1;
    /**
     * Durations are in milliseconds and are computed in int arithmetic before widening to long;
     * the largest, 24*60*60*1000 = 86,400,000, is well below the int limit of 2,147,483,647.
     */
    private static final long TIME_1_MIN = 60*1000;
    private static final long TIME_15_MIN = 15*60*1000;
    private static final long TIME_30_MIN = 30*60*1000;
    private static final long TIME_1_HOUR = 60*60*1000;
    private static final long TIME_6_HOURS = 6*60*60*1000;
    private static final long TIME_1_DAY = 24*60*60*1000;

    public abstract int getModuleType();

    public abstract void init(Context context);

    public abstract void onStart();

    public abstract void onPause();

    public abstract ArrayList<String> getNeededPermissions();

    public abstract int getRequestCodePermission();

    /**
     * Returns true only when the action was actually launched. The checks are nested, so the first
     * one that fails stops the rest and is logged at debug level.
     */
    public static boolean launchActionIfOk(Context context, long beaconId, String beaconName, BeaconAction action, BeaconDetectionTypeEnum detectionType){
        boolean res = false;
        if(isHoraireOk(action)) {
            if(isFrequencyOk(beaconId, action)) {
                if(isNbMaxOk(beaconId, action)){
                    res = true;
                    // The app id passed on comes from DataProvider's current app, not from the
                    // caller.
                    GamoModule.launchAction(context, DataProvider.getInstance().getAppId(), beaconId, beaconName, action, detectionType);
                }else{
                    Log.d(LOG_TAG, "NbMax not ok");
                }
            }else{
                Log.d(LOG_TAG, "Frequency not ok");
            }
        }else{
            Log.d(LOG_TAG, "Horaire not ok");
        }


        return res;
    }
    /**
     * Exit detections change only the message text. The title always uses the enter-zone title
     * with the beacon name appended in parentheses, for example "Title(Door)".
     */
    private static void launchAction(Context context, long appId, long beaconId, String beaconName, BeaconAction action, BeaconDetectionTypeEnum detectionType){


        String actionGamoUrl = action.getAction();

        String channelId = context.getResources().getString(R.string.notification_beacon_channel_id);
        String channelName = context.getResources().getString(R.string.notification_beacon_channel_name);

        String messEnter = context.getResources().getString(R.string.beacon_notif_mess_enterzone);
        String titleEnter =  context.getResources().getString(R.string.beacon_notif_title_enterzone);

        String message = messEnter;
        if(detectionType == BeaconDetectionTypeEnum.EXIT_ZONE){
            message = context.getResources().getString(R.string.beacon_notif_mess_exitzone);
        }

        Log.e(LOG_TAG, "launchAction : "+actionGamoUrl);

        Intent clickIntent = new GalnovioActionGenericIntent().build(context, appId, actionGamoUrl,
                titleEnter+"("+beaconName+")",
                message);
        // The click intent is delivered as a broadcast when the notification is tapped, and
        // FLAG_ONE_SHOT lets that pending intent be sent only once.
        PendingIntent pendingIntentClick = PendingIntent.getBroadcast(context, /*requestCode*/ 0,
                clickIntent, PendingIntent.FLAG_ONE_SHOT);

        Notification notification = NotifUtils.buildNotification(context,
                channelId,
                channelName,
                false,
                R.drawable.ic_push,
                titleEnter+"("+beaconName+")",
                message,
                pendingIntentClick,
                false,
                true);


        NotifUtils.sendNotification(context,
                appId,
                notification,
                null,
                -1);

        // The detection is recorded only after the notification is sent. lastDetect becomes now
        // and the count goes up by one; isFrequencyOk and isNbMaxOk read these values on the next
        // call.
        DetectorState state = DataProvider.getInstance().getDSProvider().getBeaconState(beaconId);
        long now = System.currentTimeMillis();
        int nbDetect = state.getNbDetect()+1;
        DataProvider.getInstance().getDSProvider().updateBeaconState(beaconId, now, nbDetect);
    }

    /**
     * A start or end of zero or less means that side of the window is open, and both bounds are
     * inclusive. Example: with start=0, end=1000 and now=2000, startOk is true but endOk is false,
     * so the action is refused.
     */
    private static boolean isHoraireOk(BeaconAction action){
        long now = (new Date()).getTime();
        long start = action.getStart();
        long end = action.getEnd();

        boolean startOk = (start<=0 || now>=start);
        boolean endOk = (end<=0 || now<=end);

        boolean ok = (startOk && endOk);

        return ok;
    }

    /**
     * ONCE passes only while no detection has been counted. The timed frequencies need strictly
     * more than their interval since the last detection: with EVERY_MIN and lastDetect=100000, now
     * must exceed 160000. Any frequency not matched below falls through and passes.
     */
    private static boolean isFrequencyOk(long beaconId, BeaconAction action){
        DetectorState state = DataProvider.getInstance().getDSProvider().getBeaconState(beaconId);

        int nbDetect = state.getNbDetect();
        long lastDetect = state.getLastDetect();
        long now = System.currentTimeMillis();

        BeaconFrequencyEnum frequencyEnum = BeaconFrequencyEnum.fromValue(action.getFrequency());

        if(frequencyEnum == BeaconFrequencyEnum.ONCE){
            return nbDetect <= 0;
        }else if(frequencyEnum == BeaconFrequencyEnum.EVERY_MIN){
            return now > (lastDetect+TIME_1_MIN);
        }else if(frequencyEnum == BeaconFrequencyEnum.EVERY_15_MIN){
            return now > (lastDetect+TIME_15_MIN);
        }else if(frequencyEnum == BeaconFrequencyEnum.EVERY_30_MIN){
            return now > (lastDetect+TIME_30_MIN);
        }else if(frequencyEnum == BeaconFrequencyEnum.EVERY_HOUR){
            return now > (lastDetect+TIME_1_HOUR);
        }else if(frequencyEnum == BeaconFrequencyEnum.EVERY_6_HOURS){
            return now > (lastDetect+TIME_6_HOURS);
        }else if(frequencyEnum == BeaconFrequencyEnum.EVERY_DAY){
            return now > (lastDetect+TIME_1_DAY);
        }

        return true;
    }

    /**
     * A cap of zero or less means unlimited. With nbMax=3, counts 0, 1 and 2 pass, so the action
     * launches at most three times.
     */
    private static boolean isNbMaxOk(long beaconId, BeaconAction action){
        int nbMax = action.getNbMax();
        DetectorState state = DataProvider.getInstance().getDSProvider().getBeaconState(beaconId);
        return (nbMax <= 0 || state.getNbDetect()<nbMax);
    }
}
