/*
 * Starts the planner and check-in providers from the app's data sources and offers static helpers
 * around check-ins. init first initializes each provider that has data sources but is not yet
 * initialized. Only when both planner and check-in data sources exist does it go on: it checks
 * Bluetooth and runtime permissions, posting a notification that opens a permission request screen
 * when something is missing, pushes the stored JWT to both providers, then registers each check-in
 * configuration and fetches its check-ins through refreshInfoCheckin. Configurations are rebuilt
 * on every call from the DataProvider's check-in data sources via fromDS. The other helpers show
 * or clear per-check-in notifications, gated by the user's notification preference, and read
 * mandatory flags from a check-in's detectors.
 */
package com.galnovio.planner;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;

import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.response.datasource.CheckinDS;
import com.galnovio.dataprovider.data.response.datasource.PlannerDS;
import com.galnovio.genericui.notification.NotifUtils;
import com.galnovio.planner.checkin.CheckinActionManager;
import com.galnovio.planner.checkin.CheckinPlanifier;
import com.galnovio.planner.checkin.CheckinPreference;
import com.galnovio.planner.checkin.audio.TalnoLioDetector;
import com.galnovio.planner.checkin.beacon.BeaconUtils;
import com.galnovio.planner.data.entity.BeaconCheckin;
import com.galnovio.planner.data.entity.Checkin;
import com.galnovio.planner.ws.CBResultWS;
import com.galnovio.planner.ws.response.BaseResponse;
import com.galnovio.utils.Log;
import com.galnovio.utils.SharedPreferencesUtils;
import com.galnovio.utils.events.EventManager;
import com.galnovio.utils.events.message.ActionMSMessage;
import com.galnovio.utils.modules.ModuleManager;
import com.galnovio.utils.permission.AskingPermissionActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Gestion du checkin au niveau module
 */
public class CheckinModule {

    private static final String LOG_TAG = "CheckinModule";

    /**
     * Initialiser le kernel de planner/checkin
     */
    public static void init(Context context) {
        Log.d(false, LOG_TAG, "init");
        // The app id keys the stored JWT and is handed to both providers' init, so it must be
        // known before either provider starts.
        long appId = DataProvider.getInstance().getAppId();
        PlannerProvider providerPlanner = PlannerProvider.getI();
        CheckinProvider providerCheckin = CheckinProvider.getI();

        String tokenJWT = SharedPreferencesUtils.getTokenJWT(context, appId);
        // init des planners si nécessaire
        List<PlannerDS> dsPlanner = DataProvider.getInstance().getDSProvider().getDSPlanner();
        // Planner setup is skipped entirely when the app has no planner data source; a null
        // planner provider falls into the else branch and only logs "already init".
        if (dsPlanner != null && dsPlanner.size() > 0) {
            if (providerPlanner != null && !providerPlanner.isInit()) {
                Log.e(false, LOG_TAG, "init : init du PlannerProvider en cours");
                // The provider is initialized before any config is added, and the token is pushed
                // again before each addConfig so every config is registered with the token just
                // read.
                providerPlanner.init(context, appId, tokenJWT);
                List<ConfigPlanner> listConfig = PlannerModule.getConfig();
                if (listConfig != null && listConfig.size() > 0) {
                    for (ConfigPlanner config : listConfig) {
                        PlannerProvider.getI().refreshToken(tokenJWT);
                        PlannerProvider.getI().addConfig(context, config);
                    }
                }
            } else {
                Log.e(false, LOG_TAG, "init : PlannerProvider already init");
            }
        }

        // init des checkin si nécessaire
        List<CheckinDS> dsCheckin = DataProvider.getInstance().getDSProvider().getDSCheckin();
        // The check-in provider is initialized only when at least one check-in data source exists;
        // an already initialized provider is left untouched, so repeated init calls do not restart
        // it.
        if (dsCheckin != null && dsCheckin.size() > 0) {
            if (providerCheckin == null) {
                Log.e(false, LOG_TAG, "init : CheckinProvider est null");
            } else if (!providerCheckin.isInit()) {
                Log.e(false, LOG_TAG, "init : init du CheckinProvider en cours");
                providerCheckin.init(context, appId, tokenJWT);
            } else {
                Log.e(false, LOG_TAG, "init : CheckinProvider already init");
            }
        }

        // ploufing des checkin/planner si nécessaires
        if (dsPlanner != null && dsPlanner.size() > 0
                && dsCheckin != null && dsCheckin.size() > 0) {

            // afficher l'erreur sur le BLE (si besoin)
            boolean isMissing = BeaconUtils.needActivateBLE(context);
            // The Bluetooth event uses a fixed CHECKIN_ID value rather than a real check-in id,
            // because this check covers every check-in at once.
            if (isMissing) {
                HashMap<String, String> paramsLog = new HashMap<>();
                String checkinId = "tous";
                paramsLog.put("CHECKIN_ID", "" + checkinId);
                AnalyticsUtils.recordEvent("BLE_INACTIF", paramsLog);
            }


            // tester si on a les droits
            ArrayList<String> listMissingPermissions = checkPermissions(context);
            // Either cause triggers the notification. For example, with a BLE detector, every
            // permission granted but Bluetooth off, the list is empty and isMissing is true: the
            // notification is still sent and CHECKIN_REQUEST_PERMISSION is recorded with no
            // parameters.
            if (listMissingPermissions.size() > 0 || isMissing) {
                // on envoie une notification
                int iconId = context.getApplicationInfo().icon;
                String title = context.getString(R.string.notification_permission_missing_title);
                String message = context.getString(R.string.notification_permission_missing_message);

                // The permission screen is told to also prompt about Bluetooth when the check-in
                // provider uses a BLE detector.
                boolean needBLEPopup = (CheckinProvider.getI().haveBLEDetector());
                Intent intent = AskingPermissionActivity.Companion.getIntent(context, title
                        , message, listMissingPermissions, needBLEPopup);

                // Request code 0 with FLAG_UPDATE_CURRENT makes a later call replace the extras of
                // a pending intent still waiting, so the screen gets the latest missing list;
                // FLAG_ONE_SHOT lets it fire only once.
                PendingIntent pendingIntent = PendingIntent.getActivity(context,
                        0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_ONE_SHOT);

                Notification notification = NotifUtils.buildNotification(context
                        , R.string.notification_checking_channel_id, R.string.notification_checking_channel_name, false, iconId,
                        R.string.notification_permission_missing_title, R.string.notification_permission_missing_message
                        , pendingIntent
                        , false, true);
                NotifUtils.sendNotification(context, appId, notification, -1, "0");
                // Each missing permission name becomes its own analytics key mapped to MISSING.
                HashMap<String, String> paramsLog = new HashMap<>();
                for (String perm : listMissingPermissions) {
                    paramsLog.put(perm, "MISSING");
                }
                AnalyticsUtils.recordEvent("CHECKIN_REQUEST_PERMISSION", paramsLog);
            } else {
                // Tout les droits ont été donné je l'indique sur le canal de mesure
                AnalyticsUtils.recordEvent("CHECKIN_PERMISSION_OK", new HashMap<String, String>());
            }

            // Both providers first get the token read at the top of init, then the token is read
            // again from shared preferences and pushed, so they end up with the value stored at
            // this point.
            if (providerPlanner != null) {
                providerPlanner.refreshToken(tokenJWT);
            }
            if (providerCheckin != null) {
                providerCheckin.refreshToken(tokenJWT);
            }

            tokenJWT = SharedPreferencesUtils.getTokenJWT(context, appId);
            // init planner
            if (providerPlanner != null) {
                providerPlanner.refreshToken(tokenJWT);
            }
            // init checkin
            if (providerCheckin != null) {
                providerCheckin.refreshToken(tokenJWT);
            }

            // One configuration per check-in data source; an empty list lands in the else branch
            // below.
            List<ConfigCheckin> listConfigCheckin = getConfig();
            if (listConfigCheckin != null && listConfigCheckin.size() > 0) {

                // Configs are registered only when a token is stored. Each config is added to the
                // provider before its check-ins are requested, since refreshInfoCheckin fetches
                // through that same provider by config id.
                if (tokenJWT != null && listConfigCheckin != null) {
                    Log.e(false, LOG_TAG, "init : On va rajouter des config de checkin : size=" + listConfigCheckin.size());
                    for (ConfigCheckin config : listConfigCheckin) {

                        CheckinProvider.getI().addConfig(context, config);
                        // Maintenant que c'est initialisé, on envoie la grosse requete
                        refreshInfoCheckin(context, config);
                    }
                } else {
                    Log.e(LOG_TAG, "Token seem to be null");
                }

            } else {
                Log.e(false, LOG_TAG, "init : il n'y a pas de checkin pour cet app et cet user, on désactive tout... ");
            }

        } else {
            Log.e(false, LOG_TAG, "Aucune DS checkin & Planner associé à cette app");
        }
    }

    /**
     * Obtenir la liste des permissions demandées par le provider qui ne sont pas encore accordées.
     */
    public static ArrayList<String> checkPermissions(Context context) {
        // Builds the permissions implied by the provider's detectors and keeps those not yet
        // granted. A null context counts every wanted permission as missing. For example, a
        // BLE-only provider with everything granted except BLUETOOTH_ADMIN returns just that one
        // entry.
        ArrayList<String> listMissingPermissions = new ArrayList<>();
        boolean audioNeeded = CheckinProvider.getI().haveSoundDetector();
        boolean blueToothNeeded = CheckinProvider.getI().haveBLEDetector();

        ArrayList<String> wantedPermissions = new ArrayList<>();
        if (audioNeeded) {
            Log.e(LOG_TAG, "checkPermissions have sound");
            // Audio detection adds whatever permissions TalnoLioDetector reports.
            wantedPermissions.addAll(TalnoLioDetector.getNeededPermissions());
        }
        if (blueToothNeeded) {
            Log.e(LOG_TAG, "checkPermissions have ble");
            // BLE use needs the two Bluetooth permissions plus both location permissions, which
            // Android requires for BLE scanning.
            wantedPermissions.add(android.Manifest.permission.BLUETOOTH);
            wantedPermissions.add(android.Manifest.permission.BLUETOOTH_ADMIN);
            wantedPermissions.add(android.Manifest.permission.ACCESS_FINE_LOCATION);
            wantedPermissions.add(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        for (String permission : wantedPermissions) {
            Log.e(LOG_TAG, "checkPermissions wanted perm = " + permission);
            if (context != null
                    && ContextCompat.checkSelfPermission(context, permission) ==
                    PackageManager.PERMISSION_GRANTED) {
                // permission is granted
            } else {
                Log.e(LOG_TAG, "Need " + permission + " permission for enable checkin");
                listMissingPermissions.add(permission);
            }
        }
        for (String left : listMissingPermissions) {
            Log.e(LOG_TAG, "checkPermissions left perm = " + left);
        }
        return listMissingPermissions;
    }


    /**
     * Asynchronous: the check-ins arrive in the callback, so nothing is scheduled by the time this
     * method returns.
     */
    public static void refreshInfoCheckin(final Context context, final ConfigCheckin config) {
        Log.d(false, LOG_TAG, "refreshInfoCheckin for configId=" + config.getId());

        CheckinProvider.getI().getCheckins(config.getId(), null, new CBResultWS<BaseResponse<Checkin[]>>() {
            @Override
            public void onSuccess(BaseResponse<Checkin[]> response) {
                // A response that reached the callback can still carry a server-side failure,
                // which is only logged below.
                if (response.isSuccess()) {
                    Log.d(false, LOG_TAG, "refreshInfoCheckin for configId=" + config.getId() + " nbCheckin trouvé=" + response.getData().length);
                    // vérifier que tout est ok et programmer un déclenchement
                    CheckinPlanifier planifier = new CheckinPlanifier();
                    // The planifier gets every check-in returned for this config id and handles
                    // the scheduling from them.
                    planifier.initCheckin(context, config.getId(), response.getData());

                    // After scheduling, a generic check-updated action tagged with the provider's
                    // name is posted on the event bus so listeners can reload.
                    String actionId = CheckinProvider.getI().buildActionGeneric(CheckinActionManager.getCheckinUpdatedAction());

                    ActionMSMessage msgAction = new ActionMSMessage(CheckinProvider.getI().getName(), actionId);
                    EventManager.getInstance().postEvent(msgAction);
                } else {
                    Log.e(false, LOG_TAG, "Erreur récupération checkin : " + response.getError().toString());
                }

            }

            @Override
            public void onError(int code, String msg) {
                // Transport errors are only logged; no retry is made and no event is posted.
                Log.e(LOG_TAG, "Can't retrieve checkins : " + code + " message=" + msg);
            }
        });
    }


    /**
     * Obtenir la configuration de chaque DS checkin de l'application
     * Return la liste des configurations pour checkin
     */
    public static List<ConfigCheckin> getConfig() {
        // Returns an empty list, never null, when there are no check-in data sources; the order
        // follows the data source list.
        long appId = DataProvider.getInstance().getAppId();
        long projectId = DataProvider.getInstance().getProjectId();
        List<CheckinDS> listCheckinDS = DataProvider.getInstance().getDSProvider().getDSCheckin();
        List<ConfigCheckin> listConfig = new ArrayList<>();
        if (listCheckinDS != null && listCheckinDS.size() > 0) {
            for (CheckinDS ds : listCheckinDS) {
                listConfig.add(fromDS(projectId, appId, ds));
            }
        }
        return listConfig;
    }

    public static ConfigCheckin getConfig(long checkindId) {
        // Returns null when no data source has this id; if several share it, the last one in the
        // list wins.
        ConfigCheckin configCheckin = null;

        long appId = DataProvider.getInstance().getAppId();
        long projectId = DataProvider.getInstance().getProjectId();
        List<CheckinDS> listCheckinDS = DataProvider.getInstance().getDSProvider().getDSCheckin();
        if (listCheckinDS != null && listCheckinDS.size() > 0) {
            for (CheckinDS ds : listCheckinDS) {
                if (ds.getId() == checkindId) {
                    configCheckin = fromDS(projectId, appId, ds);
                }
            }
        }
        return configCheckin;
    }

    public static List<ConfigCheckin> getConfig(String apiKey) {
        long appId = DataProvider.getInstance().getAppId();
        long projectId = DataProvider.getInstance().getProjectId();
        List<CheckinDS> listCheckinDS = DataProvider.getInstance().getDSProvider().getDSCheckin();
        List<ConfigCheckin> listConfig = new ArrayList<>();
        if (listCheckinDS != null && listCheckinDS.size() > 0) {
            for (CheckinDS ds : listCheckinDS) {
                // The api key match ignores case, so several data sources may be returned for one
                // key.
                if (ds.getApiKey().equalsIgnoreCase(apiKey)) {
                    listConfig.add(fromDS(projectId, appId, ds));
                }
            }
        }
        return listConfig;
    }


    // ---------------------------------------------------- UTILS ----------------------------------------

    private static ConfigCheckin fromDS(long projectId, long appId, CheckinDS ds) {
        // Copies the data source into a new config; the project id becomes a string, e.g. 42
        // becomes "42", and the data source duration maps to durationCheckin.
        ConfigCheckin config = new ConfigCheckin();
        config.setId(ds.getId());
        config.setAppId(appId);
        config.setProjectId("" + projectId);
        config.setUrlMS(ds.getUrlMS());
        config.setApiKey(ds.getApiKey());
        config.setDelayBeforeCheckin(ds.getDelayBeforeCheckin());
        config.setDurationCheckin(ds.getDuration());
        return config;
    }


    // ----------------------------------------------------- NOTIFICATION ----------------------------------------
    public static void clearNotification(Context context, long configId, String checkinId) {
        // The notification id is derived from the same configId and checkinId pair that the show
        // methods pass when sending, which lets this call find that notification.
        String idNotification = NotifUtils.getIdNotification(configId, checkinId);
        NotifUtils.hideNotification(context, null, idNotification);
    }

    public static void showNotification(Context context, long configId, String checkinId, String title, String description) {
        Log.d(false, LOG_TAG, "showNotification  checkinId : " + checkinId + " title=" + title + " desc=" + description);
        // The notification is always built, but only sent when the preference allows it.
        int iconId = context.getApplicationInfo().icon;
        long appId = DataProvider.getInstance().getAppId();
        String channelId = context.getString(R.string.notification_checking_channel_id);
        String channelName = context.getString(R.string.notification_checking_channel_name);
        // Built with no PendingIntent; the check-in title is inserted into the progress title
        // resource.
        Notification notification = NotifUtils.buildNotification(context,
                channelId, channelName, true,
                iconId, context.getString(R.string.notification_checking_progress_title, title), description,
                null, false, true);

        CheckinPreference pref = CheckinProvider.getI().getPreferences(context);
        // A missing preference counts as active, so notifications show by default.
        boolean isActive = (pref == null) ? true : pref.isNotificationActive();
        if (isActive) {
            NotifUtils.sendNotification(context, appId, notification, configId, checkinId);
        } else {
            Log.d(LOG_TAG, "Pas d'affichage de notification (settings)");
        }

    }


    public static void showNotificationSignature(Context context, long configId, String checkinId, String title, String description) {
        Log.d(false, LOG_TAG, "showNotificationSignature  checkinId : " + checkinId + " title=" + title);
        int iconId = context.getApplicationInfo().icon;
        String channelId = context.getString(R.string.notification_checking_channel_id);
        String channelName = context.getString(R.string.notification_checking_channel_name);
        String contentTitle = context.getString(R.string.notification_checking_progress_title, title);


        // The config is looked up by id in the provider, so it must have been added there, as init
        // does.
        ConfigCheckin config = CheckinProvider.getI().getConfig(configId);
        // The action carries the config's api key and the check-in id, which the broadcast built
        // below receives when the notification is tapped.
        String action = CheckinActionManager.getSignatureAction(config.getApiKey(), checkinId);

        long appId = DataProvider.getInstance().getAppId();
        String idActionBuilt = CheckinProvider.getI().buildActionGeneric(action);

        Intent i = ModuleManager.getI().getGenericActionBuilder().build(context, appId, idActionBuilt, contentTitle, description);
        // Each signature notification draws its own request code, so one showing beside another
        // keeps its own action.
        PendingIntent intent = PendingIntent.getBroadcast(context, (int) (Math.random() * 100000000), i, PendingIntent.FLAG_ONE_SHOT);

        Notification notification = NotifUtils.buildNotification(context,
                channelId, channelName, true,
                iconId, contentTitle, description,
                intent,
                false, true);

        CheckinPreference pref = CheckinProvider.getI().getPreferences(context);
        // Same rule as showNotification: no stored preference means the notification is shown.
        boolean isActive = (pref == null) ? true : pref.isNotificationActive();
        if (isActive) {
            NotifUtils.sendNotification(context, appId, notification, configId, checkinId);
        } else {
            Log.d(LOG_TAG, "Pas d'affichage de notification pour dire qu'il faut signer");
        }

    }

    // ----------------------------------------------------- UTILS ----------------------------------------

    public static boolean isAudioMandatory(@NonNull Checkin checkin) {

        // False when the check-in has no detectors or no audio detector.
        return (checkin.getDetectors() != null && checkin.getDetectors().getAudio() != null)
                ? checkin.getDetectors().getAudio().isMandatory()
                : false;
    }

    public static boolean isBeaconMandatory(@NonNull Checkin checkin) {

        // True as soon as any beacon is mandatory; no detectors, no beacon list or an empty list
        // give false.
        boolean isMandatory = false;
        if ((checkin.getDetectors() != null && checkin.getDetectors().getBeacons() != null)) {
            for (BeaconCheckin bcn : checkin.getDetectors().getBeacons()) {
                if (bcn.isMandatory()) {
                    isMandatory = true;
                }
            }
        }
        return isMandatory;
    }

    public static boolean isSignatureMandatory(@NonNull Checkin checkin) {
        // False when the check-in has no detectors or no signature detector.
        return (checkin.getDetectors() != null && checkin.getDetectors().getSign() != null)
                ? checkin.getDetectors().getSign().isMandatory()
                : false;
    }

}
