/*
 * Receives broadcasts only to log that, in viewer mode, the check-in scheduler is not set up again
 * after a reboot.
 */
package com.galnovio.planner.checkin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galnovio.utils.Log;

public class CheckinRebootBReceiver extends BroadcastReceiver {

    private static final String LOG_TAG = CheckinRebootBReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        Log.d(LOG_TAG, "In viewer mode, can't reinit planifier on reboot");
    }
}
