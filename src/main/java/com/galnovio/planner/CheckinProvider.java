/*
 * Checkin module that keeps, for each configuration id, a web-service client with its config and a
 * local Realm store, and sends every checkin read, send and status call to the pair registered for
 * that id. Callers run init to store the context, app id and token, then call addConfig once per
 * configuration. isInit only becomes true after the first addConfig, and most cache reads return
 * null, -1 or false before that. Successful server results are written into the matching store
 * before the caller's callback runs. New checkins are saved locally first and then pushed by
 * syncNewCheckin, which moves each one through its sync states and posts update or refresh
 * actions. Event-bus handlers clear the stores when the user disconnects and re-run module init
 * when audio or location permission is granted.
 */
package com.galnovio.planner;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.Pair;

import com.galnovio.planner.checkin.CheckinActionManager;
import com.galnovio.planner.checkin.CheckinPlanifier;
import com.galnovio.planner.checkin.CheckinPreference;
import com.galnovio.planner.checkin.audio.TalnoLioDetector;
import com.galnovio.planner.data.CheckinRealm;
import com.galnovio.planner.data.entity.BeaconCheckin;
import com.galnovio.planner.data.entity.Checkin;
import com.galnovio.planner.data.entity.CheckinStatus;
import com.galnovio.planner.data.entity.LocalCheckinInfo;
import com.galnovio.planner.data.entity.Timeslot;
import com.galnovio.planner.ws.CBResultWS;
import com.galnovio.planner.ws.CheckinWS;
import com.galnovio.planner.ws.response.BaseResponse;
import com.galnovio.planner.ws.response.EmptyResponse;
import com.galnovio.planner.ws.response.SetCheckinResponse;
import com.galnovio.utils.EventBus;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.events.EventManager;
import com.galnovio.utils.events.message.ActionMSMessage;
import com.galnovio.utils.events.message.PermissionMessage;
import com.galnovio.utils.events.message.UserDisconnectMessage;
import com.galnovio.utils.modules.ModuleActionManager;
import com.galnovio.utils.modules.ModuleManager;
import com.galnovio.utils.modules.ModuleGalnovio;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Module registered under the name CHECKIN. The shared instance returned by getI is the first one
 * ever constructed.
 */
public class CheckinProvider extends ModuleGalnovio {

    private static final String LOG_TAG = CheckinProvider.class.getSimpleName();
    /**
     * Checked one by one at init, where a missing permission is only logged. RECORD_AUDIO is not
     * in this list, but its grant is handled in onEvent(PermissionMessage).
     */
    public static String[] PERMISSIONS = new String[]{
            Manifest.permission.RECEIVE_BOOT_COMPLETED,
            Manifest.permission.BLUETOOTH_ADMIN,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.INTERNET
    };

    /**
     * Fallback delay in minutes before a checkin opens. It is used only when no config is
     * registered for the id, and gives 0 ms.
     */
    private static final long DEFAULT_DELAY = 0;
    /**
     * Fallback checkin window in minutes. With no registered config this gives 10 * 60 * 1000 =
     * 600,000 ms.
     */
    private static final long DEFAULT_DURATION = 10;
    /**
     * One week in milliseconds: 1000*60*60*24*7 = 604,800,000. This still fits in an int before
     * being widened to long.
     */
    private static final long DELAY_1_WEEK = 1000 * 60 * 60 * 24 * 7;
    /**
     * One day = 86,400,000 ms.
     */
    private static final long DELAY_1_DAY = 1000 * 60 * 60 * 24;
    /**
     * Four weeks = 2,419,200,000 ms, which is above the int maximum. The multiplication runs on
     * the long DELAY_1_WEEK, so it does not wrap.
     */
    private static final long DELAY_4_WEEKS = DELAY_1_WEEK * 4;
    private static CheckinProvider mInstance;
    public static final int SOURCE_TYPE_CACHE = 1;
    public static final int SOURCE_TYPE_WS = 2;

    /**
     * For each config id, the web-service client and the config it was built from. addConfig
     * replaces the entry on every call, so this always holds the latest config passed for that id.
     */
    private HashMap<Long, Pair<CheckinWS, ConfigCheckin>> mListCheckinWS;
    /**
     * For each config id, the local store. Entries are created once in addConfig and never removed
     * here, so clearAllCache empties their contents but isInit stays true.
     */
    private HashMap<Long, CheckinRealm> mListRealm;
    /**
     * Session token sent with each web-service call. getCheckin and getCheckins stop early when it
     * is empty; the other calls pass it through unchecked.
     */
    private String token;
    /**
     * App id saved by init and used to open CheckinPreference.
     */
    private long appId;

    /**
     * Context saved by init and reused by store creation, callbacks and notification calls. For
     * this reason init is expected to run before addConfig or any sync.
     */
    private Context mContext;
    private EventBus mEventBus;


    @Override
    public void start(Context context, long appId) {
        // Starting the module has no effect. Setup happens through init and addConfig.
        Log.d(false, LOG_TAG, "Do nothing when module start?");
    }


    @Override
    public CheckinPreference getPreferences(Context context) {
        // Preferences are scoped by the appId stored at init. With a null context nothing is built
        // and null is returned.
        if (context == null) {
            Log.e(LOG_TAG, "Le module checkin n'est pas initialis\u00e9");
            return null;
        }
        return new CheckinPreference(context, appId);
    }

    public void onEvent(UserDisconnectMessage event) {
        // Logging out wipes every per-config store and the alarms that were scheduled from them.
        clearAllCache();
    }

    public void onEvent(PermissionMessage event) {
        if (event != null) {
            // Each permission is tested against both branches independently. A message carrying
            // both audio and location permissions therefore runs CheckinModule.init twice.
            for (String permission : event.getPermissions()) {
                if (permission.equals(Manifest.permission.RECORD_AUDIO)) {
                    Log.d(false, LOG_TAG, "on a re\u00e7u la permission audio, on reboot talnolio et on relance les checkins");
                    // The audio detector is rebooted first, then the module is re-initialised with
                    // the context saved by init.
                    new TalnoLioDetector().reboot(mContext);
                    CheckinModule.init(mContext);
                } if (permission.equals(Manifest.permission.ACCESS_FINE_LOCATION)) {
                    Log.d(false, LOG_TAG, "on a re\u00e7u la permission BLE, on relance les checkins");
                    CheckinModule.init(mContext);

                }
            }
        }
    }

    /**
     * Supprime le cache de tous les checkins refresh des intent, unset des notifications programmées à venir
     * Supprime les bases de données de tous les modules checkins
     */
    public void clearAllCache() {
        Log.d(false, LOG_TAG, "clean local data");

        // Null store entries are skipped. The map key is passed to the planifier as the config id.
        for (Map.Entry<Long, CheckinRealm> entry : mListRealm.entrySet()) {
            if (entry.getValue() != null) {
                long idConfig = entry.getKey();
                // The checkin list is read before the store is cleared, so the planifier still
                // receives the checkins whose alarms and notifications it must cancel.
                List<Checkin> listCheckins = entry.getValue().getAllCheckins();

                // EFFACE TOUS LES INTENT ALARM + NOTIFICATIONS DES CHECKIN A VENIR
                CheckinPlanifier planifier = new CheckinPlanifier();
                planifier.clearAllPlannifiedCheckins(mContext, idConfig, listCheckins);

                // EFFACE BDD
                entry.getValue().clear();
            }
        }
    }

    /**
     * Creates empty maps and offers itself as the shared instance, which is kept only if none
     * exists yet. It then registers this module on the shared EventBus instance.
     */
    public CheckinProvider() {
        mListCheckinWS = new HashMap<>();
        mListRealm = new HashMap<>();
        InstanceHolder.updateInstance(this);
        mEventBus = EventBus.getInstance();
        mEventBus.registerModule(this);

    }


    /**
     * Returns the first CheckinProvider ever constructed, or null if none has been. Later
     * instances never replace it.
     */
    public static synchronized CheckinProvider getI() {
        return InstanceHolder.instance;

    }

    public void onEvent(ActionMSMessage event) {
        Log.d(false, LOG_TAG, "onEvent : ActionCheckin : " + event.getAction());
        // Messages for other modules are ignored. Matching ones are parsed by a fresh
        // CheckinActionManager, using the context saved by init.
        if (event.getMs().equals(getName())) {
            getActionManager().parseAndRun(mContext, event.getAction());
        }
    }

    public boolean isInit() {
        // True once at least one config has been added, not when init runs. Every cache lookup
        // below checks this first.
        return !mListRealm.isEmpty();
    }

    /**
     * Stores the context, app id and token. Missing BLE support and missing permissions are only
     * logged, and init goes on either way.
     */
    public void init(Context context, long pAppId, String pToken) {
        mContext = context;
        appId = pAppId;
        token = pToken;

        Log.d(false, LOG_TAG, "init appId=" + pAppId);

        // CHECK BLE
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Log.e(LOG_TAG, "Le BLE n'est pas dispo sur ce device");
        }
        // The boolean result is not used here, so missing permissions do not block init.
        checkPermission(context);
    }

    public void refreshToken(String pToken) {
        Log.d(false, LOG_TAG, "refreshToken");

        // Replaces the token for later calls only. Requests already sent keep the token they were
        // built with.
        token = pToken;
    }

    public String[] getPermissions() {
        return PERMISSIONS;
    }

    /**
     * Checks every permission without stopping at the first failure, so each missing one gets its
     * own log line. Returns true only if all are granted.
     */
    private boolean checkPermission(Context context) {
        boolean permissionOk = true;
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                Log.e(LOG_TAG, "Permission non accord\u00e9e : " + permission);
                permissionOk = false;
            }
        }
        return permissionOk;
    }

    public void addConfig(Context context, ConfigCheckin aConfig) {
        Log.d(false, LOG_TAG, "AddConfig  checkin aConfig id=" + aConfig.getId());

        // Both branches end with a new client, built from the given context and config, stored
        // under the id. A repeated id therefore replaces the old pair.
        if (!mListCheckinWS.containsKey(aConfig.getId())) {
            CheckinWS checkinWS = new CheckinWS(context, aConfig);
            Pair<CheckinWS, ConfigCheckin> pair = new Pair<>(checkinWS, aConfig);
            mListCheckinWS.put(aConfig.getId(), pair);
        } else {
            mListCheckinWS.remove(aConfig.getId());
            CheckinWS checkinWS = new CheckinWS(context, aConfig);
            Pair<CheckinWS, ConfigCheckin> pair = new Pair<>(checkinWS, aConfig);
            mListCheckinWS.put(aConfig.getId(), pair);
        }

        // The store is created only for a new id and kept on repeats. It is opened with the
        // context saved by init (not the argument) and with the config's own app id.
        if (!mListRealm.containsKey(aConfig.getId())) {
            CheckinRealm checkinRealm = new CheckinRealm(mContext, aConfig.getAppId(), aConfig.getId());
            mListRealm.put(aConfig.getId(), checkinRealm);
        }


    }


    /**
     * Récupère la configuration pour un checkin
     * Un checkin peut avoir un délai avant le lancement du checkin mais aussi le temps pour checkin
     */
    public ConfigCheckin getConfig(long idConfig) {
        // Returns the config last passed to addConfig for this id, or null for an unknown id.
        if (mListCheckinWS.containsKey(idConfig)) {
            Pair<CheckinWS, ConfigCheckin> pair = mListCheckinWS.get(idConfig);
            if (pair != null)
                return pair.second;
        }
        return null;
    }

    /**
     * Récupère la date de fin de tolérance pour le checkin
     * Le temps est comptabilisé dans le checkin
     */
    public long getDeadLineCheckin(long idConfig, String idCheckin) {
        // Deadline = start + delay + duration. Example: start T, delay 5 min and duration 10 min
        // give T + 300,000 + 600,000 = T + 900,000 ms. Returns 0 if the store or the checkin is
        // missing.
        long deadline = 0;
        if (isInit()) {
            CheckinRealm checkinRealm = mListRealm.get(idConfig);
            if (checkinRealm != null) {
                Checkin checkin = checkinRealm.getDetailCheckin(idCheckin);
                if (checkin != null) {
                    deadline = checkin.getStartDate().getTime() + getDelayCheckin(idConfig) + getDurationCheckin(idConfig);
                }
            }
        } else {
            Log.e(false, LOG_TAG, "getDeadLineCheckin: Realm n'est pas initialis\u00e9, pas de d\u00e9tail sur le checkin");
            // Before any config is added, the current time is returned, so the window is treated
            // as ending now.
            deadline = System.currentTimeMillis();
        }

        return deadline;
    }

    /**
     * Récupère le délai supplémantaire pour effectuer un checkin en millisecond
     * Un checkin peut avoir un délai avant le lancement du checkin mais aussi le temps pour checkin
     *
     * @param idConfig, id de la config
     * @return valeur du délai en milliSeconde
     */
    public long getDelayCheckin(long idConfig) {
        // With no registered config, the default 0 minutes gives 0 ms. With a config, minutes are
        // converted using long factors, e.g. 5 min becomes 300,000 ms.
        long delay = DEFAULT_DELAY * 60 * 1000;
        if (mListCheckinWS.containsKey(idConfig)) {
            Pair<CheckinWS, ConfigCheckin> pair = mListCheckinWS.get(idConfig);
            delay = pair.second.getDelayBeforeCheckin() * 60L * 1000L;
        }
        return delay;
    }

    /**
     * Récupère le temps imparti pour fair le checkin en millisecond
     * Un checkin peut avoir un délai avant le lancement du checkin mais aussi le temps pour checkin
     * @param idConfig, id de la config
     * @return valeur du temps en milliseconde
     */
    public long getDurationCheckin(long idConfig) {
        // With no registered config this is 10 minutes = 600,000 ms. Otherwise it is the config's
        // minutes times 60,000, e.g. 15 gives 900,000.
        long duration = DEFAULT_DURATION * 60 * 1000;
        if (mListCheckinWS.containsKey(idConfig)) {
            Pair<CheckinWS, ConfigCheckin> pair = mListCheckinWS.get(idConfig);
            duration = pair.second.getDurationCheckin() * 60L * 1000L;
        }
        return duration;
    }

    /**
     * Récupère un checkin en cache lié au timeslot
     *
     * @param timeslotId l'id du timeslot
     * @return le checkin récupéré sinon null
     */
    public Checkin getCheckinsForTimeslot(String timeslotId) {
        Checkin checkin = null;
        boolean find = false;
        if (isInit()) {
            // Stores are searched in HashMap order, which is unspecified. After the first hit the
            // loop keeps running but skips the query, so when two configs hold the same timeslot
            // either one may be returned.
            for (Map.Entry<Long, CheckinRealm> entry : mListRealm.entrySet()) {
                if (!find) {
                    checkin = entry.getValue().getDetailCheckinForTimeslot(timeslotId);
                    if (checkin != null) {
                        find = true;
                    }
                }
            }
        } else {
            Log.e(false, LOG_TAG, "getCheckinsForTimeslot: Realm n'est pas initialis\u00e9, pas de d\u00e9tail sur le checkin");
        }
        return checkin;
    }

    public long getIdConfig(String checkinId) {
        Log.d(false, LOG_TAG, "getIdConfig : " + checkinId);

        // Returns -1 when nothing is initialised or no store holds the checkin. Otherwise it
        // returns the key of the first store, in HashMap iteration order, that has it.
        long idConfig = -1;
        boolean hasFind = false;
        if (isInit()) {
            for (Map.Entry<Long, CheckinRealm> entry : mListRealm.entrySet()) {
                if (!hasFind) {
                    Checkin checkin = entry.getValue().getDetailCheckin(checkinId);
                    if (checkin != null) {
                        hasFind = true;
                        idConfig = entry.getKey();
                    }
                }
            }
        } else {
            Log.e(false, LOG_TAG, "getIdConfig : Realm n'est pas initialis\u00e9, pas de d\u00e9tail sur le checkin");

        }
        return idConfig;
    }

    /**
     * Récupère un checkin en cache
     *
     * @param checkinId l'id du checkin
     * @return le checkin récupéré sinon null
     */
    public Checkin getDetailCheckin(String checkinId) {
        Checkin checkin = null;
        boolean find = false;
        if (isInit()) {
            // Same first-hit search as getCheckinsForTimeslot, keyed by checkin id. It gives null
            // before init or when no store has it.
            for (Map.Entry<Long, CheckinRealm> entry : mListRealm.entrySet()) {
                if (!find) {
                    checkin = entry.getValue().getDetailCheckin(checkinId);
                    if (checkin != null) {
                        find = true;
                    }
                }
            }
        } else {
            Log.e(false, LOG_TAG, "getDetailCheckin: Realm n'est pas initialis\u00e9, pas de d\u00e9tail sur le checkin");
        }
        return checkin;
    }

    public void getCheckin(@NonNull final long configId,
                           @NonNull String plannerId,
                           @NonNull String timeslotId,
                           final CBResultWS<BaseResponse<Checkin[]>> onResult) {
        // With an empty token the call returns at once and onResult is not called.
        if (TextUtils.isEmpty(token)) {
            Log.d(LOG_TAG, "getCheckin : Le token est vide, on ne peut r\u00e9cup\u00e9rer le checkin");
            return;
        }

        // An unknown configId leaves checkinWS null. The request is then skipped with only a log,
        // and onResult is not called.
        Pair<CheckinWS, ConfigCheckin> pair = mListCheckinWS.get(configId);

        CheckinWS checkinWS = pair != null ? pair.first : null;

        if (checkinWS != null)
            checkinWS.getCheckin(token, plannerId, timeslotId, new CBResultWS<BaseResponse<Checkin[]>>() {
                @Override
                public void onSuccess(BaseResponse<Checkin[]> aResult) {
                    // Only a successful response is cached. Each returned checkin is stored in the
                    // configId store, found through getI, before onResult sees the same response.
                    // Failed responses go straight to onResult.
                    if (aResult.isSuccess()) {
                        Checkin[] checkins = aResult.getData();
                        if (CheckinProvider.getI().mListRealm.containsKey(configId)) {
                            CheckinRealm checkinRealm = CheckinProvider.getI().mListRealm.get(configId);
                            if (checkins != null) {
                                for (int i = 0; i < checkins.length; i++) {
                                    checkinRealm.storeCheckin(checkins[i]);
                                    checkins[i].getStartDate();
                                }
                            }
                        } else {
                            Log.e(false, LOG_TAG, "getCheckin : il n'y a pas de BDD pour stocker ses r\u00e9sultats : " + configId);
                        }
                    }
                    if (onResult != null)
                        onResult.onSuccess(aResult);
                }

                @Override
                public void onError(int aCode, String aMessage) {
                    // Transport errors are forwarded unchanged, and nothing is written to the
                    // store.
                    if (onResult != null)
                        onResult.onError(aCode, aMessage);
                }
            });
        else
            Log.e(false, LOG_TAG, "Aucune config de trouv\u00e9 !");

    }

    public void getCheckins(@Nullable final long configId,
                            @Nullable String plannerId,
                            CBResultWS<BaseResponse<Checkin[]>> onResult) {
        // Delegates with null dates, so the window defaults to four weeks on either side of now.
        getCheckins(configId, null, null, plannerId, onResult);
    }

    /**
     * Récupère les checkins nécessaires
     *
     * @param startDate   plage horaire de début
     * @param endDate     plage horaire de fin
     * @param plannerId   si non null
     * @param onResult
     */
    public void getCheckins(@Nullable final long configId,
                            @Nullable Date startDate,
                            @Nullable Date endDate,
                            @Nullable String plannerId,
                            final CBResultWS<BaseResponse<Checkin[]>> onResult) {

        Log.d(false, LOG_TAG, "getCheckins configId = " + configId + " for plannerId=" + plannerId);

        if (TextUtils.isEmpty(token)) {
            Log.d(LOG_TAG, "getCheckins : Le token est vide, on ne peut r\u00e9cup\u00e9rer les checkins");
            return;
        }
        Pair<CheckinWS, ConfigCheckin> pair = mListCheckinWS.get(configId);

        // A configId never passed to addConfig logs and returns without calling onResult.
        if (pair == null || pair.first == null) {
            Log.e(false, LOG_TAG, "getCheckins : Aucune configuration retrouv\u00e9e  " + configId);
            return;
        }
        CheckinWS checkinWS = pair.first;

        // CALCUL LA FIN SI NULL
        if (endDate == null)
            endDate = new Date(System.currentTimeMillis() + DELAY_4_WEEKS);

        // CALCUL LE DEBUT SI NUL
        if (startDate == null)
            startDate = new Date(System.currentTimeMillis() - DELAY_4_WEEKS);

        checkinWS.getCheckins(token, startDate, endDate, plannerId, new CBResultWS<BaseResponse<Checkin[]>>() {
            @Override
            public void onSuccess(BaseResponse<Checkin[]> aResult) {
                // Same caching rule as getCheckin: successful data is stored per configId before
                // onResult runs.
                if (aResult.isSuccess()) {
                    Checkin[] checkins = aResult.getData();
                    if (CheckinProvider.getI().mListRealm.containsKey(configId)) {
                        CheckinRealm checkinRealm = CheckinProvider.getI().mListRealm.get(configId);
                        if (checkins != null) {
                            for (int i = 0; i < checkins.length; i++) {
                                checkinRealm.storeCheckin(checkins[i]);
                                checkins[i].getStartDate();
                            }
                        }
                    } else {
                        Log.e(false, LOG_TAG, "getCheckins : il n'y a pas de BDD pour stocker ses r\u00e9sultats : " + configId);
                    }
                }
                if (onResult != null)
                    onResult.onSuccess(aResult);
            }

            @Override
            public void onError(int aCode, String aMessage) {
                if (onResult != null)
                    onResult.onError(aCode, aMessage);
            }
        });

    }

    /**
     * Ajoute un nouveau checkin à envoyer
     *
     * @param configId   id de la config
     * @param timeslotId id du timeslot
     * @param beacons    liste des beacons
     * @param audioCode  code audio
     */
    public void sendNewCheckin(long configId,
                               Checkin checkin,
                               String timeslotId,
                               List<BeaconCheckin> beacons,
                               String audioCode,
                               String signaturePath, long timeCheckin) {
        // The checkin is saved locally first. syncNewCheckin then pushes every unsent entry of
        // this config, not just this one. With no store for configId, nothing is saved or sent.
        if (getI().mListRealm.containsKey(configId)) {
            CheckinRealm checkinRealm = getI().mListRealm.get(configId);
            checkinRealm.saveNewCheckin(configId, checkin, timeslotId, beacons, audioCode, signaturePath, timeCheckin);
            syncNewCheckin(configId);
        } else {
            Log.e(false, LOG_TAG, "sendNewCheckin : il n'y a pas de BDD pour stocker ses r\u00e9sultats : " + configId);
        }
    }

    /**
     * Scans all local entries of the config and returns the first with this checkin id whose state
     * is pending or sending. Synced or failed entries are skipped, and null comes back when
     * nothing matches or the store is missing.
     */
    public LocalCheckinInfo getLocalCheckinUnsendOrSending(long configId, String checkinId) {
        LocalCheckinInfo localCheckin = null;
        if (getI().mListRealm.containsKey(configId)) {
            CheckinRealm checkinRealm = getI().mListRealm.get(configId);
            Log.d(false, LOG_TAG, "getLocalCheckin : aucun checkin local, wanted : " + checkinId);
            List<LocalCheckinInfo> list = checkinRealm.getLocalCheckin();
            if (list != null && list.size() > 0) {
                for (LocalCheckinInfo localCheckin1 : list) {
                    // 0 : EN ATTENTE D'ENVOI, 1 : ENVOI EN COURS
                    if (localCheckin1.getCheckinId().equals(checkinId) && (localCheckin1.getSyncState() == 0 || localCheckin1.getSyncState() == 1)) {
                        return localCheckin1;
                    }
                    Log.d(false, LOG_TAG, "getLocalCheckin : checkin local : " + localCheckin1.getCheckinId() + " isSync=" + localCheckin1.getSyncState());
                }
            }
        } else {
            Log.e(false, LOG_TAG, "getLocalCheckin : il n'y a pas de BDD  : " + configId);
        }
        return localCheckin;
    }

    /**
     * Recupère un pending checkin s'il est en attente d'envoyer
     */
    public LocalCheckinInfo getLocalCheckin(long configId, String checkinId) {
        // Only the unsent lookup can produce a result: the first entry from getUnsendCheckin is
        // returned. When that list is empty, the other local entries are only logged and null is
        // returned.
        LocalCheckinInfo localCheckin = null;
        if (getI().mListRealm.containsKey(configId)) {
            CheckinRealm checkinRealm = getI().mListRealm.get(configId);
            List<LocalCheckinInfo> list = checkinRealm.getUnsendCheckin(checkinId);
            if (list != null && list.size() > 0) {
                Log.d(false, LOG_TAG, "getLocalCheckin : nb checkin =" + list.size());
                return list.get(0);
            } else {
                Log.d(false, LOG_TAG, "getLocalCheckin : aucun checkin local, wanted : " + checkinId);
                list = checkinRealm.getLocalCheckin();
                if (list != null && list.size() > 0) {
                    for (LocalCheckinInfo localCheckin1 : list) {
                        Log.d(false, LOG_TAG, "getLocalCheckin : checkin local : " + localCheckin1.getCheckinId() + " isSync=" + localCheckin1.getSyncState());

                    }
                }
            }
        } else {
            Log.e(false, LOG_TAG, "getLocalCheckin : il n'y a pas de BDD  : " + configId);
        }
        return localCheckin;
    }

    /**
     * Ajoute la signature seulement si le Pending Checkin a déjà été sauvegardé en base de données.
     * Sinon ça ne sert à rien.
     */
    public void addSignatureForLocal(long configId, String checkinId, String signaturePath) {
        // Goes through getLocalCheckin, so a signature is attached only to an entry that is still
        // unsent. If no such entry exists, the call does nothing.
        LocalCheckinInfo localCheckinInfo = getLocalCheckin(configId, checkinId);
        if (localCheckinInfo == null) return;

        if (getI().mListRealm.containsKey(configId)) {
            CheckinRealm checkinRealm = getI().mListRealm.get(configId);
            checkinRealm.addSignatureForLocal(localCheckinInfo, signaturePath);
        }
    }

    public boolean isComplete(LocalCheckinInfo localCheckinInfo) {
        // Starts true, and each mandatory validator that is missing sets it false. A null entry
        // counts as complete. Example: audio mandatory with an empty code gives false, even if
        // beacons and signature are present.
        boolean isComplete = true;
        if (localCheckinInfo != null) {
            if (localCheckinInfo.isAudioMandatory() && TextUtils.isEmpty(localCheckinInfo.getAudioCode()))
                isComplete = false;
            // A null beacon list and an empty one both count as missing.
            if (localCheckinInfo.isBeaconMandatory() && (localCheckinInfo.getBeacons() == null || localCheckinInfo.getBeacons().size() <= 0))
                isComplete = false;
            if (localCheckinInfo.isSignatureMandatory() && TextUtils.isEmpty(localCheckinInfo.getSignaturePath()))
                isComplete = false;
        }
        return isComplete;
    }

    /**
     * Sends only the signature for checkinId, with the boolean flag set to true. syncNewCheckin
     * instead sends the timeslot, beacons and audio with the flag false. Nothing is stored locally
     * here, and the response is forwarded as is.
     */
    public void sendValidators(long configId, String checkinId, String signaturePath, final CBResultWS<BaseResponse<SetCheckinResponse>> listener) {

        if (getI().mListCheckinWS.containsKey(configId)) {
            CheckinWS checkinWS = mListCheckinWS.get(configId).first;
            // A null or empty path sends no signature Uri.
            Uri signature = null;
            if (TextUtils.isNotEmpty(signaturePath)) {
                signature = Uri.parse(signaturePath);
            }
            checkinWS.setCheckinSignature(mContext, token, checkinId, null, null, null, signature, true, new CBResultWS<BaseResponse<SetCheckinResponse>>() {

                @Override
                public void onSuccess(BaseResponse<SetCheckinResponse> aResult) {
                    Log.d(false, LOG_TAG, "sendValidators : Success=" + aResult.isSuccess());
                    if (aResult.isSuccess() && aResult.getData() != null && aResult.getData().isSuccess()) {
                    }
                    if (listener != null)
                        listener.onSuccess(aResult);
                }

                @Override
                public void onError(int aCode, String aMessage) {
                    Log.d(false, LOG_TAG, "sendValidators : Error");

                    if (listener != null)
                        listener.onError(aCode, aMessage);
                }
            });

        } else {
            Log.e(false, LOG_TAG, "sendValidators : il n'y a pas de BDD pour stocker ses r\u00e9sultats : " + configId);
        }
    }

    /**
     * Envoie tous les checkins en cache en attente
     */
    public void syncNewCheckin(long configId) {
        // All unsent entries of the store are sent in parallel, one request each. Results arrive
        // through separate callbacks, in any order.
        if (getI().mListRealm.containsKey(configId)) {
            final CheckinRealm checkinRealm = getI().mListRealm.get(configId);
            List<LocalCheckinInfo> listCheckins = checkinRealm.getAllUnsendCheckin();
            Log.d(false, LOG_TAG, "syncNewCheckin nb checkin \u00e0 synchronizer : " + (listCheckins != null ? listCheckins.size() : "0"));
            if (listCheckins != null) {

                for (int i = 0; i < listCheckins.size(); i++) {

                    final LocalCheckinInfo localCheckinInfo = listCheckins.get(i);
                    // isLast marks the entry at the last index; e.g. with 3 entries only i = 2
                    // gives !(2 < 2) = true. It is captured per request, so only that request's
                    // response can trigger the refresh, possibly before the others answer.
                    final boolean isLast = !(i < listCheckins.size() - 1);

                    // LANCE UN ENVOIE POUR CHAQUE CHECKIN LOCAL SAUVEGARDE
                    final long idConfig = localCheckinInfo.getIdConfig();

                    Log.d(false, LOG_TAG, "syncNewCheckin : idConfig=" + idConfig + " timeslotId=" + localCheckinInfo.getTimeslotId() + " time=" + localCheckinInfo.getTimeCheckin());

                    CheckinWS checkinWS = mListCheckinWS.get(idConfig).first;


                    // The timeslot title is used only as the notification title. A missing
                    // timeslot gives an empty title and does not stop the send.
                    Timeslot timeslot = PlannerProvider.getI().getDetailTimeslot(localCheckinInfo.getTimeslotId());
                    final String title;
                    if (timeslot != null) {
                        title = timeslot.getTitle();
                    } else {
                        title = "";
                        Log.e(LOG_TAG, "syncNewCheckin : Erreur r\u00e9cup\u00e9ration timeslotId=" + localCheckinInfo.getTimeslotId());

                    }


                    // ETATS DE SYNCHRO : 0 EN ATTENTE, 1 ENVOI EN COURS, 2 SYNCHRONISE, 3 ERREUR
                    if (isComplete(localCheckinInfo) && localCheckinInfo.getSyncState() == 0) {

                        // METS A JOUR LE STATUS SUR LE CHECKIN
                        Uri signatureUri = null;
                        // Only complete entries still in state 0 reach here. Entries in state 1
                        // are already in flight, and incomplete ones wait for their missing
                        // validator.
                        if (TextUtils.isNotEmpty(localCheckinInfo.getSignaturePath()))
                            signatureUri = Uri.parse(localCheckinInfo.getSignaturePath());
                        // The state moves to 1 before the request leaves, so the state-0 check
                        // skips this entry in any sync started meanwhile. An update action for
                        // this module is then posted.
                        checkinRealm.setCheckinAsSend(localCheckinInfo, 1);

                        final String actionUpdateCheckin = getI().buildActionGeneric(CheckinActionManager.getCheckinUpdatedAction());
                        ActionMSMessage actionMS = new ActionMSMessage(getI().getName(), actionUpdateCheckin);
                        EventManager.getInstance().postEvent(actionMS);


                        // Sent with the timeslot id, beacons, audio code and signature, with the
                        // final flag false.
                        checkinWS.setCheckinSignature(mContext, token, localCheckinInfo.getTimeslotId(), null, localCheckinInfo.getBeacons(), localCheckinInfo.getAudioCode(), signatureUri, false, new CBResultWS<BaseResponse<SetCheckinResponse>>() {
                            @Override
                            public void onSuccess(BaseResponse<SetCheckinResponse> aResult) {
                                Log.d(false, LOG_TAG, "syncNewCheckin : Success=" + aResult.isSuccess());
                                // A success with a successful payload moves the entry to state 2.
                                // The notification is replaced by an OK message when the
                                // preference asks for it, and cleared otherwise.
                                if (aResult.isSuccess() && aResult.getData() != null && aResult.getData().isSuccess()) {

                                    // METS A JOUR LE STATUS SUR LE CHECKIN
                                    checkinRealm.setCheckinAsSend(localCheckinInfo, 2);

                                    if (CheckinProvider.getI().getPreferences(mContext).isShowSuccess() ) {
                                        CheckinModule.showNotification(mContext, idConfig, localCheckinInfo.getCheckinId(), title, mContext.getString(R.string.notification_checkin_ok));
                                    }else {
                                        CheckinModule.clearNotification(mContext, idConfig, localCheckinInfo.getCheckinId());
                                    }
                                } else if (!aResult.isSuccess() && aResult.getError() != null && aResult.getError().getCode().equals("AlreadyExists")) {
                                    // An AlreadyExists error code is handled exactly like a
                                    // success.
                                    Log.d(false, LOG_TAG, "Le checkin est d\u00e9j\u00e0 pr\u00e9sent sur le serveur");
                                    // SYNCHRO OK METS A JOUR LE STATUS SUR LE CHECKIN
                                    checkinRealm.setCheckinAsSend(localCheckinInfo, 2);
                                    if (CheckinProvider.getI().getPreferences(mContext).isShowSuccess()) {
                                        CheckinModule.showNotification(mContext, idConfig, localCheckinInfo.getCheckinId(), title, mContext.getString(R.string.notification_checkin_ok));

                                    }else {
                                        CheckinModule.clearNotification(mContext, idConfig, localCheckinInfo.getCheckinId());
                                    }

                                } else if (!aResult.isSuccess() && aResult.getError() != null && aResult.getError().getParam().equals("InvalidDetectorValue")) {
                                    // An InvalidDetectorValue error parameter moves the entry to
                                    // state 3 and always shows the KO notification.
                                    Log.d(false, LOG_TAG, "Le checkin n'est pas correct");
                                    // LE CHECKIN SAISI N'EST PAS CORRECT
                                    checkinRealm.setCheckinAsSend(localCheckinInfo, 3);
                                    CheckinModule.showNotification(mContext, idConfig, localCheckinInfo.getCheckinId(), title, mContext.getString(R.string.notification_checkin_ko));

                                } else {
                                    // Any other unsuccessful response also ends in state 3 with
                                    // the KO notification.
                                    checkinRealm.setCheckinAsSend(localCheckinInfo, 3);
                                    Log.e(LOG_TAG, "Erreur lors de la sauvegarde du checkin");
                                    CheckinModule.showNotification(mContext, idConfig, localCheckinInfo.getCheckinId(), title, mContext.getString(R.string.notification_checkin_ko));

                                }
                                // ON RELANCE LA SYNCHRO LE TEMPS DE SYNCHRONISER TOUT LES CHECKINS
                                if (isLast) {
                                    // Only the request at the last index asks for a refresh. It
                                    // passes the config's app id and api key, not the config id.
                                    Log.d(false, LOG_TAG, "SendActionToRefreshCheckin");
                                    ConfigCheckin configCheckin = getI().getConfig(idConfig);
                                    sendActionRefresh(mContext, configCheckin.getAppId(), configCheckin.getApiKey());

                                } else {
                                    Log.d(false, LOG_TAG, "NotTheLast");
                                }
                            }

                            @Override
                            public void onError(int aCode, String aMessage) {
                                Log.d(false, LOG_TAG, "syncNewCheckin : Error");
                                // On a transport error, HTTP 409 counts as already on the server
                                // and is handled like success, while 400 marks the checkin as
                                // invalid.
                                if (aCode == HttpURLConnection.HTTP_CONFLICT) {
                                    Log.d(false, LOG_TAG, "Le checkin est d\u00e9j\u00e0 pr\u00e9sent sur le serveur");
                                    // SYNCHRO OK METS A JOUR LE STATUS SUR LE CHECKIN
                                    checkinRealm.setCheckinAsSend(localCheckinInfo, 2);
                                    if (CheckinProvider.getI().getPreferences(mContext).isShowSuccess()) {
                                        CheckinModule.showNotification(mContext, idConfig, localCheckinInfo.getCheckinId(), title, mContext.getString(R.string.notification_checkin_ok));

                                    }else {
                                        CheckinModule.clearNotification(mContext, idConfig, localCheckinInfo.getCheckinId());
                                    }

                                } else if (aCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                                    Log.d(false, LOG_TAG, "Le checkin n'est pas correct");
                                    // LE CHECKIN SAISI N'EST PAS CORRECT
                                    checkinRealm.setCheckinAsSend(localCheckinInfo, 3);
                                    CheckinModule.showNotification(mContext, idConfig, localCheckinInfo.getCheckinId(), title, mContext.getString(R.string.notification_checkin_ko));

                                } else {
                                    checkinRealm.setCheckinAsSend(localCheckinInfo, 3);
                                    CheckinModule.showNotification(mContext, idConfig, localCheckinInfo.getCheckinId(), title, mContext.getString(R.string.notification_checkin_ko));
                                }
                                // VEUX SIGNIFIE QUE LA SYNCHRO DES NOUVEAUX CHECKINS A TERMINE
                                String actionUpdateCheckin = getI().buildActionGeneric(CheckinActionManager.getCheckinUpdatedAction());
                                // Unlike the success path, every failed request posts an update
                                // action here and none asks for a refresh, even for the last
                                // entry.
                                ActionMSMessage actionMS = new ActionMSMessage(getI().getName(), actionUpdateCheckin);
                                EventManager.getInstance().postEvent(actionMS);

                            }
                        });
                    } else {
                        Log.d(false, LOG_TAG, "Checkin pas encore complet : " + localCheckinInfo.getCheckinId());

                    }
                }
            }
        } else {
            Log.e(false, LOG_TAG, "syncNewCheckin : il n'y a pas de BDD pour stocker ses r\u00e9sultats : " + configId);
        }
    }

    public void sendActionRefresh(final Context context, final long configId, String clientId) {
        // Builds a refresh action for clientId and launches it through the shared generic action
        // builder, passing the second argument as its id.
        final String actionRefreshCheckin = getI().buildActionGeneric(CheckinActionManager.getRefreshAction(clientId));

        ModuleManager.getI().getGenericActionBuilder().launchAction(context, configId, actionRefreshCheckin);
    }


    /**
     * Retourne la liste des checkins stockés pour toutes les configs
     */
    public List<Checkin> getListCheckins() {
        // Returns null before any config is added, and an empty list when stores exist but hold
        // nothing, so callers must tell the two apart.
        List<Checkin> listCheckins = null;
        if (isInit()) {
            listCheckins = new ArrayList<>();
            for (Map.Entry<Long, CheckinRealm> entry : mListRealm.entrySet()) {
                List<Checkin> checkins = entry.getValue().getAllCheckins();
                if (checkins != null) {
                    listCheckins.addAll(checkins);
                }
            }
        } else {
            Log.e(false, LOG_TAG, "getListCheckins : Realm n'est pas initialis\u00e9, pas de liste de checkin");
        }
        return listCheckins;
    }


    public boolean haveBLEDetector() {
        // True as soon as any store reports a BLE detector. It is false both when none does and
        // when no config has been added yet.
        boolean result = false;
        if (isInit()) {
            for (Map.Entry<Long, CheckinRealm> entry : mListRealm.entrySet()) {
                if (entry.getValue().haveBLEDetector()) {
                    result = true;
                    break;
                }
            }
        } else {
            Log.e(false, LOG_TAG, "haveBLEDetector : Realm n'est pas initialis\u00e9, pas de liste de checkin");
        }
        return result;
    }

    public boolean haveSoundDetector() {
        // Same rule as haveBLEDetector, applied to the sound detector.
        boolean result = false;
        if (isInit()) {
            for (Map.Entry<Long, CheckinRealm> entry : mListRealm.entrySet()) {
                if (entry.getValue().haveSoundDetector()) {
                    result = true;
                    break;
                }
            }
        } else {
            Log.e(false, LOG_TAG, "haveSoundDetector : Realm n'est pas initialis\u00e9, pas de liste de checkin");
        }
        return result;
    }

    /**
     * #RESPONSABLE
     * Récupère le statut des checkins pour les planners donnés et les stocke en cache.
     *
     * @param configId
     * @param planners
     */
    public void getStatusCheckin(final long configId,
                                 String[] planners,
                                 @Nullable Date startDate,
                                 @Nullable Date endDate,
                                 final CBResultWS<BaseResponse<CheckinStatus[]>> onResult) {
        // Unlike getCheckins, the token is not checked. An unknown config returns without calling
        // onResult.
        Pair<CheckinWS, ConfigCheckin> pair = mListCheckinWS.get(configId);
        if (pair == null || pair.first == null) {
            Log.e(false, LOG_TAG, "getStatusCheckin : Aucune configuration retrouv\u00e9e  " + configId);
            return;
        }

        CheckinWS checkinWS = pair.first;
        checkinWS.getStatusCheckin(token, startDate, endDate, planners, new CBResultWS<BaseResponse<CheckinStatus[]>>() {
            @Override
            public void onSuccess(BaseResponse<CheckinStatus[]> aResult) {
                // Each returned status is stored before onResult runs. A null store or null data
                // skips storage, but the response is still forwarded.
                if (aResult.isSuccess()) {
                    CheckinStatus[] checkins = aResult.getData();
                    if (CheckinProvider.getI().mListRealm.containsKey(configId)) {
                        CheckinRealm checkinRealm = CheckinProvider.getI().mListRealm.get(configId);
                        if (checkins != null && checkinRealm != null) {
                            for (int i = 0; i < checkins.length; i++) {
                                checkinRealm.storeCheckinStatus(checkins[i]);
                            }
                        }
                    } else {
                        Log.e(false, LOG_TAG, "getStatusCheckin : il n'y a pas de BDD pour stocker ses r\u00e9sultats : " + configId);
                    }
                }
                if (onResult != null)
                    onResult.onSuccess(aResult);
            }

            @Override
            public void onError(int aCode, String aMessage) {
                if (onResult != null)
                    onResult.onError(aCode, aMessage);
            }
        });

    }

    /**
     * #RESPONSABLE
     * Force le checkin même s'il n'y a pas de timeslot courant.
     *
     * @param aConfig
     * @param aTimeslot
     * @param aUser
     * @param aForce
     * @param aComment
     * @param onResult
     */
    public void forceCheckin(final ConfigCheckin aConfig,
                             String aTimeslot,
                             String aUser,
                             boolean aForce,
                             String aComment,
                             final CBResultWS<BaseResponse<EmptyResponse>> onResult) {
        // Looks up the client by the config's id, so aConfig must have gone through addConfig. The
        // server response is passed to onResult without touching the cache.
        Pair<CheckinWS, ConfigCheckin> pair = mListCheckinWS.get(aConfig.getId());
        if (pair == null || pair.first == null) {
            Log.e(false, LOG_TAG, "forceCheckin : Aucune configuration retrouv\u00e9e  " + aConfig.getId());
            return;
        }

        CheckinWS checkinWS = pair.first;
        checkinWS.forceCheckin(token, aTimeslot, aUser, aForce, aComment, new CBResultWS<BaseResponse<EmptyResponse>>() {
            @Override
            public void onSuccess(BaseResponse<EmptyResponse> aResult) {
                aResult.isSuccess();
                if (onResult != null)
                    onResult.onSuccess(aResult);
            }

            @Override
            public void onError(int aCode, String aMessage) {
                if (onResult != null)
                    onResult.onError(aCode, aMessage);
            }
        });

    }

    /**
     * Reads the cached status from the config's store. Returns false when that config has no
     * store.
     */
    public boolean getStatusCheckin(ConfigCheckin aConfig, String userid, String planningid) {
        boolean isPresent = false;
        if (getI().mListRealm.containsKey(aConfig.getId())) {
            isPresent = getI().mListRealm.get(aConfig.getId()).getStatusCheckin(userid, planningid);
        } else {
            Log.e(false, LOG_TAG, "getStatusCheckin : Aucune bdd pour cette config id=" + aConfig.getId());
        }
        return isPresent;
    }

    /**
     * Reads the cached validation flag. Returns false both when the checkin is not validated and
     * when the config has no store.
     */
    public boolean getStatusCheckinValidation(ConfigCheckin aConfig, String userid, String planningid) {
        boolean isConfirm = false;
        if (getI().mListRealm.containsKey(aConfig.getId())) {
            isConfirm = getI().mListRealm.get(aConfig.getId()).getStatusCheckinValidation(userid, planningid);
        } else {
            Log.e(false, LOG_TAG, "getStatusCheckinValidation : Aucune bdd pour cette config id=" + aConfig.getId());
        }
        return isConfirm;
    }

    /**
     * #RESPONSABLE
     * Force le checkin même s'il n'y a pas de timeslot courant.
     */
    public void forceCheckinSignature(final Context context,
                                      final ConfigCheckin aConfig,
                                      String aTimeslot,
                                      String aUser,
                                      boolean aForce,
                                      String aComment,
                                      Uri signature,
                                      final CBResultWS<BaseResponse<EmptyResponse>> onResult) {
        // Same flow as forceCheckin, but also sends the signature Uri using the given context
        // rather than the saved one.
        Pair<CheckinWS, ConfigCheckin> pair = mListCheckinWS.get(aConfig.getId());
        if (pair == null || pair.first == null) {
            Log.e(false, LOG_TAG, "forceCheckinSignature : Aucune configuration retrouv\u00e9e  " + aConfig.getId());
            return;
        }

        CheckinWS checkinWS = pair.first;
        checkinWS.forceCheckinSignature(context, token, aTimeslot, aUser, aForce, aComment, signature, new CBResultWS<BaseResponse<EmptyResponse>>() {
            @Override
            public void onSuccess(BaseResponse<EmptyResponse> aResult) {
                aResult.isSuccess();
                if (onResult != null)
                    onResult.onSuccess(aResult);
            }

            @Override
            public void onError(int aCode, String aMessage) {
                if (onResult != null)
                    onResult.onError(aCode, aMessage);
            }
        });

    }

    @Override
    public ModuleActionManager getActionManager() {
        // Returns a new manager on each call, so no action state is kept between calls.
        return new CheckinActionManager();
    }


    @Override
    public String getName() {
        // This name filters incoming ActionMSMessage objects and labels the update actions this
        // class posts.
        return "CHECKIN";
    }


    /**
     * Holds the shared provider. updateInstance is synchronized and only sets the field while it
     * is empty, so the first provider constructed wins.
     */
    private static class InstanceHolder {
        private static CheckinProvider instance;

        private static synchronized void updateInstance(CheckinProvider aCheckinProvider) {
            if (instance == null) {
                instance = aCheckinProvider;
            }
        }
    }
}
