/*
 * Drives one audio check-in session on top of the TalnoLio SDK. init stores the context, check-in,
 * app id and callback, then either creates and starts the SDK or reuses it through TalnoLio.get().
 * onStart registers the local broadcast receiver, starts detection and arms a timeout loop on a
 * shared Handler. onPause stops detection, clears that Handler, unregisters the receiver and hides
 * the notification. The receiver turns SDK broadcasts into analytics events, a check-in
 * notification and callback calls, and truncates detected signals to five characters.
 */
package com.galnovio.planner.checkin.audio;

import android.Manifest;
import android.app.Notification;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.talnolio.sdk.common.TalnoLio;
import com.talnolio.sdk.common.configuration.sdk.JavaSdkConfiguration;
import com.talnolio.sdk.common.detection.Detector;
import com.talnolio.sdk.common.detection.Proximity;
import com.talnolio.sdk.common.messages.broadcaster.TalnoLioBroadcastReceiver;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.genericui.notification.NotifUtils;
import com.galnovio.planner.R;
import com.galnovio.planner.data.entity.Checkin;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Wraps the TalnoLio SDK for audio check-in; the first initialised detector is kept in a static
 * field, and later detectors reuse the SDK through TalnoLio.get().
 */
public class TalnoLioDetector {

    private static final String LOG_TAG = "TalnoLioDetector";

    // Permissions
    private static final int REQ_CODE_PERM = 52520;


    // Constant

    private static final String TALNOLIO_API_KEY = "YOUR_TALNOLIO_API_KEY";
    /**
     * Length of one detection slice in milliseconds: 2 × 60 × 1000 = 120000. The timeout runnable
     * fires once per slice and adds this amount to currentDuration.
     */
    private static final long DURATION_TIMEOUT = 2L * 60L * 1000L; // 2 min

    /**
     * Notification id used by showNotification and by every hideNotification call, so together
     * with the check-in's timeslot id they address the same notification.
     */
    private static final int ID_NOTIF = 874441;

    /**
     * Set in init and read only by showNotification when posting the notification.
     */
    private long appId;
    private TalnoLio talnoLio;
    private Context mContext;
    private Checkin mDetailCheckin;


    /**
     * Set by the first instance whose init runs and never cleared here. Every later init, and a
     * reboot on a detector with no SDK reference, therefore takes the TalnoLio.get() branch.
     */
    private static TalnoLioDetector mInstance;


    // Handler time out detection audio

    private static Handler mHandler = new Handler();
    /**
     * Milliseconds of detection elapsed in the current onStart session. onStart resets it to zero
     * and each slice adds DURATION_TIMEOUT. The Handler above is static, so all instances post to
     * and clear the same queue.
     */
    private long currentDuration = 0;
    /**
     * May be null; every call site checks it before invoking it.
     */
    private ITalnolioCallback mCallback;


    /**
     * Must run before onStart, onPause or any broadcast, since those read mContext, mDetailCheckin
     * and talnoLio without null checks.
     */
    public void init(Context context, long appId, Checkin detailCheckin, ITalnolioCallback callback) {
        Log.e(LOG_TAG, "init module talnolio");
        mContext = context;
        this.appId = appId;
        mDetailCheckin = detailCheckin;
        mCallback = callback;

        // This branch passes credentials from resources but does not call startDetection.
        // Detection begins when onStart calls it or when onTalnoLioReady arrives.
        if (mInstance == null) {
            Log.e(LOG_TAG, "init talnolio : creation instance");

            mInstance = this;
            talnoLio = TalnoLio.create(mContext)
                    .enableDebug(true)
                    .withConfiguration(new JavaSdkConfiguration.Builder()
                            .apiKey(TALNOLIO_API_KEY)
                            .credentials(context.getString(R.string.talnolio_username), context.getString(R.string.talnolio_password))
                            .channels(new int[]{2, 3})
                            .requestedDetectors(new Detector.Type[]{Detector.Type.AUDIO})
                            .build()
                    ).start();
        } else {
            // Later detectors share the SDK that is already running and start detection at once,
            // before onStart has registered the receiver.
            talnoLio = TalnoLio.get();
            Log.e(LOG_TAG, "init talnolio : réutilisation instance");
            talnoLio.startDetection();
        }
    }


    /**
     * Restarts the SDK, first getting a reference if this detector has none. It creates a new SDK
     * only when no detector was ever initialised, and otherwise asks TalnoLio.get(). This creation
     * path passes no credentials and leaves mInstance unset.
     */
    public void reboot(Context context) {
        Log.e(LOG_TAG, "reboot talnolio");
        if (talnoLio == null) {
            Log.e(LOG_TAG, "reboot talnolio = null");
            if (mInstance == null) {
                talnoLio = TalnoLio.create(context)
                        .enableDebug(true)
                        .withConfiguration(new JavaSdkConfiguration.Builder()
                                .apiKey(TALNOLIO_API_KEY)
                                .channels(new int[]{2, 3})
                                .requestedDetectors(new Detector.Type[]{Detector.Type.AUDIO})
                                .build()
                        ).start();
            } else {
                talnoLio = TalnoLio.get();
            }
        }
        // Still null only if TalnoLio.get() returned null.
        if (talnoLio != null) {
            Log.e(LOG_TAG, "reboot talnolio !=null");
            talnoLio.restart();
        } else {
            Log.e(LOG_TAG, "reboot talnolio toujours null");
        }
    }


    /**
     * durationTotal is in milliseconds and is checked only in whole slices of DURATION_TIMEOUT, so
     * the session ends at the first multiple of 120000 that reaches it.
     */
    public void onStart(long durationTotal) {
        Log.e(LOG_TAG, "onStart talnolio");

        AnalyticsUtils.recordEvent("TALNOLIO_ON_START", new HashMap<String, String>());
        LocalBroadcastManager.getInstance(mContext).registerReceiver(talnolioReceiver, new IntentFilter("com.talnolio.sdk.action.RECEIVE_MESSAGES"));
        talnoLio.startDetection();

        currentDuration = 0;
        // Runs DURATION_TIMEOUT after this call and is reposted after each restart, so every
        // slice is timed until durationTotal is reached and onTimeout fires.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example with durationTotal 300000: the runs at 2 and 4 minutes give 120000 and
                // 240000, which restart detection. The run at 6 minutes gives 360000, which ends
                // the session, so it lasts six minutes.
                currentDuration += DURATION_TIMEOUT;
                Log.d(false, LOG_TAG, "Stop le AudioDetection (timeout) = " + currentDuration + "/" + durationTotal);
                AnalyticsUtils.recordEvent("TALNOLIO_STOP_TIMEOUT", new HashMap<String, String>());
                // If the SDK is not detecting when a slice ends, the loop stops here: nothing is
                // reposted and onTimeout is not called.
                if (talnoLio != null && talnoLio.isDetecting()) {
                    talnoLio.stopDetection();
                    if (currentDuration < durationTotal) {
                        talnoLio.startDetection();
                        // Reposting this same Runnable chains the next slice; onPause cancels the
                        // chain.
                        mHandler.postDelayed(this, DURATION_TIMEOUT);
                    } else {
                        NotifUtils.hideNotification(mContext, mDetailCheckin.getTimeslotId(), ID_NOTIF);
                        if (mCallback != null) mCallback.onTimeout();
                    }
                }
            }
        }, DURATION_TIMEOUT);
    }


    public void onPause() {
        Log.e(LOG_TAG, "onPause talnolio");

        talnoLio.stopDetection();
        // Removes every pending callback on the static Handler, which also cancels timeout loops
        // posted by other TalnoLioDetector instances.
        if (mHandler != null) mHandler.removeCallbacksAndMessages(null);
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(talnolioReceiver);
        NotifUtils.hideNotification(mContext, mDetailCheckin.getTimeslotId(), ID_NOTIF);
    }


    /**
     * Each call builds a new list holding only RECORD_AUDIO.
     */
    public static ArrayList<String> getNeededPermissions() {
        ArrayList<String> permList = new ArrayList<>();
        permList.add(Manifest.permission.RECORD_AUDIO);
        return permList;
    }


    /**
     * Registered in onStart and unregistered in onPause, so SDK messages reach these handlers only
     * between those calls. The handlers read mDetailCheckin, talnoLio and mCallback from the
     * enclosing detector.
     */
    private TalnoLioBroadcastReceiver talnolioReceiver = new TalnoLioBroadcastReceiver() {

        @Override
        protected void onPermissionRequiredError(final Context context, ArrayList<String> permissions, @Nullable String details) {
            Log.e(LOG_TAG, "onPermissionRequiredError");
            AnalyticsUtils.recordEvent("TALNOLIO_PERMISSION_ERROR", new HashMap<String, String>());
        }


        @Override
        protected void onGenericError(Context context, int code, @Nullable String details) {
            // Codes other than the four listed get no named log line. Every code, listed or not,
            // is recorded under TALNOLIO_ERROR together with its details string.
            switch (code) {
                case 8193:
                    Log.e(LOG_TAG, "CANNOT_AUTHENTICATE");
                    break;
                case 8194:
                    Log.e(LOG_TAG, "NO_DETECTORS_AVAILABLE");
                    break;
                case 8195:
                    Log.e(LOG_TAG, "REQUIRE_INTERNET_CONNECTIVITY");
                    break;
                case 8449:
                    Log.e(LOG_TAG, "REQUIRE_BLUETOOTH_ENABLED");
                    break;
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("ERROR", details);
            AnalyticsUtils.recordEvent("TALNOLIO_ERROR", params);
            Log.e(LOG_TAG, "Détail error : " + details);
        }


        @Override
        protected void onGenericInfo(Context context, int code, @Nullable String details) {

            Log.e(LOG_TAG, "onGenericInfo talnolio" + details);

            switch (code) {
                case 4100:
                    Log.d(LOG_TAG, "EXTERNAL_MICROPHONE_CONNECTED");
                    break;
                case 4101:
                    Log.d(LOG_TAG, "EXTERNAL_MICROPHONE_DISCONNECTED");
                    break;
            }
        }


        @Override
        protected void onDetectionStarted(Context context) {
            Log.d(LOG_TAG, "onDetectionStarted");
            // The notification is shown only while the check-in is valid; an invalid one records a
            // separate event and shows nothing.
            if (mDetailCheckin.isValid()) {
                showNotification(context, mDetailCheckin.getTimeslotId(), R.drawable.ic_checkin_audio);
                AnalyticsUtils.recordEvent("TALNOLIO_DETECTION_START", new HashMap<String, String>());
            } else {
                AnalyticsUtils.recordEvent("TALNOLIO_CHECKIN_NO_LONGER_VALID", new HashMap<String, String>());
            }
        }


        @Override
        protected void onDetectionStopped(Context context) {
            Log.d(LOG_TAG, "onDetectionStopped");
            NotifUtils.hideNotification(context, mDetailCheckin.getTimeslotId(), ID_NOTIF);
        }


        @Override
        protected void onTalnoLioReady(Context context) {
            Log.d(LOG_TAG, "onTalnoLioReady");
            // Starts detection as soon as the SDK reports ready, which covers the first init,
            // where the SDK was started without startDetection.
            talnoLio.startDetection();
            AnalyticsUtils.recordEvent("TALNOLIO_READY", new HashMap<String, String>());
            Log.d(LOG_TAG, "onTalnoLioReady - isDetecting" + talnoLio.isDetecting());
        }


        @Override
        protected void onSignalDetected(Context context, Detector.Type signalType, String signal, int intensity, Proximity aproximity) {
            Log.d(LOG_TAG, "onSignalDetected : " + signal + " proximity : " + aproximity.name() + "threadId=" + Thread.currentThread().getName());

            // Signals longer than five characters are cut to their first five, so "1234567"
            // becomes "12345". Null, empty and shorter signals are passed on unchanged.
            if (TextUtils.isNotEmpty(signal) && signal.length() > 5) {
                signal = signal.substring(0, 5);
                Log.d(LOG_TAG, "onSignalDetected : on tronque le signal trop long : " + signal);
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("SIGNAL", signal);
            AnalyticsUtils.recordEvent("TALNOLIO_SIGNAL_DETECTED", params);

            // Hides the notification, then reports the code. This handler neither stops SDK
            // detection nor cancels the timeout loop.
            onDetectionStopped(context);
            if (mCallback != null) mCallback.onAudioDetected(signal);
        }


        public void detectionStopped(Context context) {
            onDetectionStopped(context);
        }

    };


    public int getRequestCodePermission() {
        return REQ_CODE_PERM;
    }


    /**
     * appLongId receives the check-in's timeslot id, so the pair of ids matches the one
     * hideNotification uses in onPause, onDetectionStopped and the timeout loop.
     */
    private void showNotification(Context context, String appLongId, @DrawableRes int idIcon) {
        Notification notification = NotifUtils.buildNotification(context, R.string.notification_checking_channel_id, R.string.notification_checking_channel_name, true, idIcon, R.string.title_notif_checkin_audio, R.string.notif_checkin_audio, null, true, false);
        NotifUtils.sendNotification(context, appId, notification, appLongId, ID_NOTIF);
    }
}
