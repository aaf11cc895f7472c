/*
 * Connects the app's module lifecycle to an audio signal detection SDK and turns detected signals
 * into beacon actions. init must run first, because it sets the context and SDK handle that
 * onStart and onPause use. The first init builds, configures and starts the SDK, and later inits
 * fetch the running one. onStart registers a local broadcast receiver for SDK messages and starts
 * detection, and onPause stops detection, unregisters and hides the notification. The receiver
 * logs SDK errors and info, shows a notification while detection runs, and for each detected
 * signal looks up the matching beacon and hands each of its actions to launchActionIfOk.
 */
package com.galnovio.app.talnolio;

import android.Manifest;
import android.content.Context;
import android.content.IntentFilter;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;

import com.talnolio.sdk.common.TalnoLio;
import com.talnolio.sdk.common.configuration.sdk.JavaSdkConfiguration;
import com.talnolio.sdk.common.detection.Detector;
import com.talnolio.sdk.common.detection.Proximity;
import com.talnolio.sdk.common.messages.broadcaster.TalnoLioBroadcastReceiver;
import com.galnovio.app.R;
import com.galnovio.app.app.GamoModule;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.response.Beacon;
import com.galnovio.dataprovider.data.response.BeaconAction;
import com.galnovio.genericui.notification.NotifUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.datatype.BeaconDetectionTypeEnum;

import java.util.ArrayList;

public class TalnoLioModule extends GamoModule {
    private static final String LOG_TAG = TalnoLioModule.class.getSimpleName();

    private static final String TALNOLIO_API_KEY = "YOUR_TALNOLIO_API_KEY";

    /**
     * Static, so only the first instance to run init builds and starts the SDK; any later instance
     * reuses it through TalnoLio.get().
     */
    private static TalnoLioModule mInstance;
    private Context mContext;
    private TalnoLio talnoLio;
    /**
     * The same id, with the app id as tag, is used to show and to hide the detection notification,
     * so every show and hide call must pass this pair.
     */
    private static final int ID_NOTIF = 87410;
    private static final int REQ_CODE_PERM = 52520;
    /**
     * Gets SDK callbacks only while registered, which is between onStart and onPause.
     */
    private TalnoLioBroadcastReceiver talnolioReceiver = new TalnoLioBroadcastReceiver() {

        @Override
        protected void onGenericError(Context context, int errorCode, @Nullable String s) {

            // Any code not listed here skips the switch, and only the detail line below is logged
            // for it.
            switch (errorCode) {
                case 8193:
                    Log.e(LOG_TAG, "CANNOT_AUTHENTICATE");
                    break;
                case 8194:
                    Log.e(LOG_TAG, "NO_DETECTORS_AVAILABLE");
                    break;
                case 8449:
                    Log.e(LOG_TAG, "REQUIRE_BLUETOOTH_ENABLED");
                    break;
                case 8195:
                    Log.e(LOG_TAG, "REQUIRE_INTERNET_CONNECTIVITY");
                    break;
            }
            // The detail string may be null, in which case the log reads "null".
            Log.e(LOG_TAG, "Détail error : " + s);
        }

        @Override
        protected void onGenericInfo(Context context, int i, @Nullable String s) {

            Log.e(LOG_TAG, "onGenericInfo talnolio" + s);

            switch (i) {
                case 4100:
                    Log.d(LOG_TAG, "EXTERNAL_MICROPHONE_CONNECTED");
                    break;
                case 4101:
                    Log.d(LOG_TAG, "EXTERNAL_MICROPHONE_DISCONNECTED");
                    break;
            }

        }

        @Override
        protected void onPermissionRequiredError(Context context, ArrayList<String> permissionsRequired, @Nullable String s) {
            Log.e(LOG_TAG, "onPermissionRequiredError");
        }

        @Override
        protected void onDetectionStarted(Context context) {
            Log.d(LOG_TAG, "onDetectionStarted");
            // Show notification
            showNotification(context, R.drawable.ic_talnolio, DataProvider.getInstance().getAppId());
        }

        @Override
        protected void onDetectionStopped(Context context) {
            Log.d(LOG_TAG, "onDetectionStopped");
            // Hide notification
            NotifUtils.hideNotification(context, String.valueOf(DataProvider.getInstance().getAppId()), ID_NOTIF);
        }

        @Override
        protected void onTalnoLioReady(Context context) {
            Log.d(LOG_TAG, "onTalnoLioReady");
            // Starts detection as soon as the SDK reports it is ready, in addition to the call
            // made in onStart.
            talnoLio.startDetection();
            Log.d(LOG_TAG, "onTalnoLioReady - isDetecting" + talnoLio.isDetecting());
        }

        @Override
        protected void onSignalDetected(Context context, Detector.Type type, String s, int i, Proximity proximity) {
            Log.d(LOG_TAG, "onSignalDetected : " + s + " proximity : " + proximity.name());
            // The detected signal string is the lookup key. A null result means no beacon is
            // configured for it.
            Beacon signal = DataProvider.getInstance().getDSProvider().getAudioSignal(s);
            if (signal != null && signal.getActions() != null) {
                // Each action of the matched beacon is passed to launchActionIfOk with its id, the
                // signal string and the PROXIMITY detection type.
                for (BeaconAction signalAction : signal.getActions()) {
                    launchActionIfOk(context, signalAction.getId(), s, signalAction, BeaconDetectionTypeEnum.PROXIMITY);
                }
            } else {
                Log.d(LOG_TAG, "Aucun signal interne correspondant");
            }

        }
    };

    @Override
    public void init(Context context) {
        Log.e(LOG_TAG, "init module talnolio");
        // Set before the instance check so that every instance has a context for onStart and
        // onPause.
        this.mContext = context;
        if (mInstance == null) {
            mInstance = this;

            // The SDK uses debug mode, an API key, credentials read from string resources,
            // channels 2 and 3, and the audio detector only.
            talnoLio = TalnoLio.create(mContext)
                    .enableDebug(true)
                    .withConfiguration(
                            new JavaSdkConfiguration.Builder()
                                    .apiKey(TALNOLIO_API_KEY)
                                    .credentials(context.getString(R.string.talnolio_username), context.getString(R.string.talnolio_password))
                                    .channels(2, 3)
                                    .requestedDetectors(Detector.Type.AUDIO)
                                    .build())
                    .start();
        } else {
            // Reuses the SDK that an earlier instance created and started.
            talnoLio = TalnoLio.get();
        }
    }

    @Override
    public void onStart() {
        Log.e(LOG_TAG, "onStart talnolio");
        // The receiver is registered before detection starts, so it is in place for the callbacks
        // that follow.
        LocalBroadcastManager.getInstance(mContext).registerReceiver(talnolioReceiver, new IntentFilter("com.talnolio.sdk.action.RECEIVE_MESSAGES"));
        talnoLio.startDetection();
    }

    @Override
    public void onPause() {
        Log.e(LOG_TAG, "onPause talnolio");
        // Detection is stopped before the receiver is unregistered.
        talnoLio.stopDetection();
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(talnolioReceiver);
        // The notification is hidden directly because the receiver is no longer registered to
        // handle onDetectionStopped.
        NotifUtils.hideNotification(mContext, String.valueOf(DataProvider.getInstance().getAppId()), ID_NOTIF);
    }

    @Override
    public ArrayList<String> getNeededPermissions() {
        ArrayList<String> neededPermissions = new ArrayList<>();
        neededPermissions.add(Manifest.permission.RECORD_AUDIO);
        return neededPermissions;
    }

    /**
     * Posts the notification under the app id tag and ID_NOTIF, the pair that hideNotification
     * later removes.
     */
    private void showNotification(Context context, @DrawableRes int icon, long appId) {
        NotifUtils.sendNotification(context, appId, NotifUtils.buildNotification(context, R.string.notification_talnolio_channel_id, R.string.notification_talnolio_beacon_channel_name, true, icon, R.string.title_notif_talnolio, R.string.notif_talnolio, null, true, false), String.valueOf(appId), ID_NOTIF);
    }

    @Override
    public int getModuleType() {
        return 1;
    }

    @Override
    public int getRequestCodePermission() {
        // The fixed request code the host uses when it asks for getNeededPermissions.
        return REQ_CODE_PERM;
    }
}
