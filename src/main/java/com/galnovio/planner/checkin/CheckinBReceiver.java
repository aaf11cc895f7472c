/*
 * Runs a scheduled check-in when its alarm broadcast arrives, and lets callers test whether such
 * an alarm is already registered. getIntent builds the explicit intent whose check-in and config
 * id extras onReceive reads back. onReceive initializes the check-in module first if it is not yet
 * initialized, then starts the check-in unless the user turned automatic check-in off.
 */
package com.galnovio.planner.checkin;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galnovio.genericui.notification.NotifUtils;
import com.galnovio.planner.CheckinModule;
import com.galnovio.planner.CheckinProvider;
import com.galnovio.planner.data.entity.Checkin;
import com.galnovio.utils.Log;

public class CheckinBReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = CheckinBReceiver.class.getSimpleName();

    private static final String ID_CHECKIN = "ID_CHECKIN";
    private static final String ID_CONFIG = "ID_CONFIG";

    public static Intent getIntent(Context context, long configId, Checkin checkin) {

        Intent intent = new Intent(context, CheckinBReceiver.class);

        intent.putExtra(ID_CHECKIN, checkin.getId());
        intent.putExtra(ID_CONFIG, configId);

        return intent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(false, LOG_TAG, "Start CheckinBReceiver");

        String idCheckin = intent.getStringExtra(ID_CHECKIN);
        // A missing config id reads as -1.
        long configId = intent.getLongExtra(ID_CONFIG, -1);

        Log.d(false, LOG_TAG, "Start CheckinBReceiver for config=" + configId);

        //On vérifie que le module soit intialisé.
        if(!CheckinProvider.getI().isInit()) {
            Log.d(false, LOG_TAG, "onReceive : initialisation du module checkin");
            CheckinModule.init(context);
        }

        CheckinPreference preferences = CheckinProvider.getI().getPreferences(context);

        // A missing preferences object counts as enabled, like the stored default of true for
        // automatic check-in.
        boolean isActive = !(preferences != null) || preferences.isCheckinActive();

        //Si pas de préférence = activé de base
        if(isActive) {
            CheckinPlanifier.startCheckinFor(context, configId, idCheckin);
        }
    }

    public static boolean hasAlreadyAlarm(Context context, long mConfigId, Checkin checkin) {
        Intent intent = getIntent(context, mConfigId, checkin);

        // With FLAG_NO_CREATE the call returns null instead of creating a PendingIntent. Matching
        // ignores extras, so the request code built from the config and check-in ids is what tells
        // one check-in's alarm from another.
        return PendingIntent.getBroadcast(context, NotifUtils.getIdNotification(mConfigId, checkin.getId()), intent, PendingIntent.FLAG_NO_CREATE) != null;
    }
}
