/*
 * Initializes the check-in module on every broadcast it receives, whatever the intent action,
 * which is only logged.
 */
package com.galnovio.planner.checkin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galnovio.planner.CheckinModule;
import com.galnovio.utils.Log;

public class CheckinModuleReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = CheckinModuleReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(false, LOG_TAG, "onReceive : " + intent.getAction());

        CheckinModule.init(context);
    }
}
