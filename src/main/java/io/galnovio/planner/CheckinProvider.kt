/*
 * Manages the check-in module: it keeps one web-service client plus its ConfigCheckin per config
 * id in checkinWSMap, and one local CheckinRealm store per config id in realmMap. addConfig must
 * run for a config id before the fetch, store, sync or force calls for that id do anything beyond
 * logging. Server results from getCheckin, getCheckins and getStatusCheckin are written into that
 * config's store before being passed to the caller's callback. Locally saved check-ins are pushed
 * by syncNewCheckin, which moves each one through NOT_SYNC, SENDING and then SYNC or SYNC_KO,
 * shows notifications and posts ActionMSMessage events. The latest created provider is reachable
 * through the companion `i` and receives EventBus events once registered in init.
 */
package io.galnovio.planner

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Pair

import androidx.core.content.ContextCompat

import com.galnovio.dataprovider.DataProvider
import com.galnovio.utils.TextUtils

import io.galnovio.planner.checkin.CheckinActionManager
import io.galnovio.planner.checkin.CheckinPlanifier
import io.galnovio.planner.checkin.CheckinPreference
import io.galnovio.planner.data.CheckinRealm
import io.galnovio.planner.data.entity.Checkin
import io.galnovio.planner.data.entity.CheckinStatus
import io.galnovio.planner.data.entity.LocalCheckinInfo
import io.galnovio.planner.data.utils.LocalCheckinState
import io.galnovio.planner.ws.CBResultWS
import io.galnovio.planner.ws.CheckinWS
import io.galnovio.planner.ws.response.BaseResponse
import io.galnovio.planner.ws.response.EmptyResponse
import io.galnovio.planner.ws.response.SetCheckinResponse
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.base.modules.ModuleGalnovio
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ActionMSMessage
import io.galnovio.utils.event.message.PermissionAcceptMessage
import io.galnovio.utils.event.message.UserDisconnectMessage

import java.util.Date

import org.greenrobot.eventbus.Subscribe

/**
 * Module Checkin.
 */
class CheckinProvider : ModuleGalnovio() {

    /**
     * Set only by init(); it stays null until then, and the event handlers and sync callbacks that
     * need it either skip their work or dereference it with !!.
     */
    var context: Context? = null
        private set

    /**
     * App id given to init() and used only to build the CheckinPreference returned by
     * getPreferences.
     */
    private var appId: Long = 0
    /**
     * Session token passed to every web-service call; getCheckin and getCheckins return early
     * without calling the callback when it is null or empty, while the other calls pass it through
     * as is.
     */
    private var token: String? = null

    /**
     * Keyed by ConfigCheckin.id; each entry pairs the web-service client built for that config
     * with the config itself, so the delay, duration, appId and apiKey can be read back later.
     */
    private val checkinWSMap = HashMap<Long, Pair<CheckinWS, ConfigCheckin>>()
    /**
     * One local store per ConfigCheckin.id, created once by addConfig and never removed;
     * clearAllCache empties the stores but leaves the entries in place.
     */
    val realmMap = HashMap<Long, CheckinRealm>()
    private val eventManager: EventManager

    /**
     * True as soon as one config has been added through addConfig, since that is the only place a
     * store is added; it does not depend on init() having run.
     */
    val isInit: Boolean
        get() = !realmMap.isEmpty()

    init {
        InstanceHolder.instance = this
        eventManager = EventManager
        eventManager.registerModule(this)
    }

    /**
     * Merges the check-ins of every config store into one new list; null (not an empty list) means
     * no config has been added yet.
     */
    val checkinList: List<Checkin>?
        get() {
            if (!isInit) {
                Log.e(false, LOG_TAG, "getListCheckins : Realm n'est pas initialisé, pas de liste de checkin")
                return null
            }
            val list = ArrayList<Checkin>()
            for ((_, value) in realmMap) {
                list.addAll(value.getAllCheckins())
            }
            return list
        }

    /**
     * Builds a new CheckinActionManager on each call, so no action state is kept between calls.
     */
    override fun getActionManager(): ModuleActionManager {
        return CheckinActionManager()
    }

    override fun start(aContext: Context, data: ModuleData) {
        // Nothing to do
        Log.d(false, LOG_TAG, "Do nothing when module start?")
    }

    /**
     * Enabled only when the shared data provider returns a non-null, non-empty dsCheckin list; the
     * context argument is not read.
     */
    override fun isEnabled(ctx: Context): Boolean {
        val list = DataProvider.getInstance().getDSProvider().dsCheckin
        return list != null && list.isNotEmpty()
    }

    /**
     * Builds a new CheckinPreference each call from the given context and the appId stored by
     * init(), so it uses 0 if init() has not run.
     */
    override fun getPreferences(aCtx: Context): CheckinPreference {
        return CheckinPreference(aCtx, appId)
    }

    /**
     * On user disconnect, wipes all local check-in data and planned check-ins, then reports the
     * process id as finished so the disconnect flow can go on.
     */
    @Subscribe
    fun onEvent(event: UserDisconnectMessage) {
        // supprime toutes les donnees
        clearAllCache()
        EventManager.sendFinishProcess(event.processId)
    }

    /**
     * Re-runs CheckinModule.init when audio-recording or fine-location permission is granted, but
     * only if init() has already stored a context.
     */
    @Subscribe
    fun onEvent(event: PermissionAcceptMessage?) {
        if (event != null) {
            // Each matching permission triggers its own init, so a message granting both
            // RECORD_AUDIO and ACCESS_FINE_LOCATION runs CheckinModule.init twice.
            for (perm in event.permissions) {
                if (perm == Manifest.permission.RECORD_AUDIO) {
                    Log.d(false, LOG_TAG, "on a reçu la permission audio, on reboot RECORD_AUDIO et on relance les checkins")
                    val ctx = context
                    if (ctx != null) {
                        CheckinModule.init(ctx)
                    }
                }
                if (perm == Manifest.permission.ACCESS_FINE_LOCATION) {
                    Log.d(false, LOG_TAG, "on a reçu la permission BLE, on relance les checkins")
                    val ctx = context
                    if (ctx != null) {
                        CheckinModule.init(ctx)
                    }
                }
            }
        }
    }

    /**
     * Nettoie toutes les données locales
     */
    private fun clearAllCache() {
        // For each config, reads its check-ins before clearing the store, because the planner
        // needs that list to cancel the scheduled check-ins; clearing first would leave nothing to
        // cancel.
        Log.d(false, LOG_TAG, "clean local data")
        // The store is cleared even when context is null, in which case the planned check-ins for
        // that config are left in place.
        for ((key, value) in realmMap) {
            val list = value.getAllCheckins()
            val ctx = context
            if (ctx != null) {
                CheckinPlanifier.clearAllPlannifiedCheckins(ctx, key, list)
            }
            value.clear()
        }
    }

    /**
     * Handles module actions sent on the event bus; only messages whose ms equals getName()
     * ("CHECKIN") are run, the rest are only logged.
     */
    @Subscribe
    fun onEvent(event: ActionMSMessage) {
        Log.d(false, LOG_TAG, "onEvent : ActionCheckin : " + event.action)
        if (event.ms == getName()) {
            // Returns quietly when init() has not stored a context or the message has no action
            // string.
            getActionManager().parseAndRun(context ?: return, event.action ?: return)
        }
    }

    /**
     * Stores the context, app id and token used by the other calls. No web-service clients or
     * stores are made here; those come from addConfig.
     */
    fun init(aContext: Context, appId: Long, token: String) {
        context = aContext
        this.appId = appId
        this.token = token
        Log.d(false, LOG_TAG, "init appId=$appId")
        // Missing Bluetooth LE hardware is only logged; setup goes on.
        if (!aContext.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            Log.e(LOG_TAG, "Le BLE n'est pas dispo sur ce device")
        }
        checkPermission(aContext)
    }

    /**
     * Replaces only the token; clients already held in checkinWSMap receive the new value on their
     * next call, since the token is passed per request.
     */
    fun refreshToken(token: String) {
        Log.d(false, LOG_TAG, "refreshToken")
        this.token = token
    }

    override fun getPermissions(): Array<String> {
        return PERMISSIONS
    }

    /**
     * Checks every entry of PERMISSIONS rather than stopping at the first refusal, so each missing
     * permission gets its own log line; true only when all are granted.
     */
    private fun checkPermission(aContext: Context): Boolean {
        var isOk = true
        for (mPermission in PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(aContext, mPermission)
                    != PackageManager.PERMISSION_GRANTED) {
                Log.e(LOG_TAG, "Permission non accordée : $mPermission")
                isOk = false
            }
        }
        return isOk
    }

    // Stockage des données checkin

    fun addConfig(aContext: Context, aConfig: ConfigCheckin) {
        // Adding a config id again always replaces its web-service client with one built from the
        // new config, while its store is created only the first time.
        Log.d(false, LOG_TAG, "AddConfig  checkin aConfig id=" + aConfig.id)
        if (!checkinWSMap.containsKey(aConfig.id)) {
            val ws = CheckinWS(aContext, aConfig)
            val pair = Pair(ws, aConfig)
            checkinWSMap[aConfig.id] = pair
        } else {
            checkinWSMap.remove(aConfig.id)
            val ws = CheckinWS(aContext, aConfig)
            val pair = Pair(ws, aConfig)
            checkinWSMap[aConfig.id] = pair
        }

        // Création de la BDD si elle n'est pas déjà créé pour cette config
        if (!realmMap.containsKey(aConfig.id)) {
            // The store is keyed by config id but opened with both appId and id, so re-adding a
            // config keeps its existing local data.
            val realm = CheckinRealm(aContext, aConfig.appId, aConfig.id)
            realmMap[aConfig.id] = realm
        }
    }

    /**
     * Returns null for a config id never passed to addConfig.
     */
    fun getConfig(idConfig: Long): ConfigCheckin? {
        return if (checkinWSMap.containsKey(idConfig)) {
            checkinWSMap[idConfig]?.second
        } else {
            null
        }
    }

    /**
     * Deadline in epoch ms for a check-in: its start time plus the config's duration and delay.
     * Returns the current time when no config was ever added, and 0 when the config has no store
     * or the check-in is not in it.
     */
    fun getDeadLineCheckin(idConfig: Long, idCheckin: String): Long {
        if (!isInit) {
            Log.e(false, LOG_TAG, "getDeadLineCheckin: Realm n'est pas initialisé, pas de détail sur le checkin")
            return System.currentTimeMillis()
        }
        val realm = realmMap[idConfig]
        val checkin = realm?.getDetailCheckin(idCheckin)
        if (checkin != null) {
            // Example: duration 10 and delay 5 minutes give 600000 + 300000 = 900000 ms, so a
            // start at T gives T + 900000; a check-in without startDate counts from 0.
            val timeLeft = getDurationCheckin(idConfig) + getDelayCheckin(idConfig)
            return (checkin.startDate?.time ?: 0) + timeLeft
        }
        return 0
    }

    /**
     * Delay before a check-in, read from the config in minutes and returned in ms; DEFAULT_DELAY
     * (0) is used for unknown config ids.
     */
    fun getDelayCheckin(idConfigCheckin: Long): Long {
        val delay: Long
        delay = if (!checkinWSMap.containsKey(idConfigCheckin)) {
            DEFAULT_DELAY
        } else {
            val pair = checkinWSMap[idConfigCheckin]
            pair?.second?.delayBeforeCheckin!!
        }
        // Minutes to milliseconds, e.g. a delay of 5 gives 5 * 60 * 1000 = 300000.
        return delay * 60 * 1000
    }

    /**
     * Duration of the check-in window in ms; unknown config ids fall back to DEFAULT_DURATION, so
     * 10 minutes gives 600000.
     */
    fun getDurationCheckin(idConfigCheckin: Long): Long {
        val duration: Long
        duration = if (!checkinWSMap.containsKey(idConfigCheckin)) {
            DEFAULT_DURATION
        } else {
            val pair = checkinWSMap[idConfigCheckin]
            pair?.second?.durationCheckin!!
        }
        // Conversion en ms
        return duration * 60 * 1000
    }

    /**
     * Retourne le checkin pour un timeslotId donné
     */
    fun getCheckinsForTimeslot(idTimeslot: String): Checkin? {
        // Returns null both when no config was added and when no store holds the timeslot.
        if (!isInit) {
            Log.e(false, LOG_TAG, "getCheckinsForTimeslot: Realm n'est pas initialisé, pas de détail sur le checkin")
            return null
        }
        var checkin: Checkin? = null
        var isFind = false
        // on lance la recherche du checkin dans chaque BDD
        for ((_, value) in realmMap) {
            if (!isFind) {
                checkin = value.getDetailCheckinForTimeslot(idTimeslot)
                if (checkin != null) {
                    isFind = true
                }
            }
        }

        return checkin
    }

    /**
     * Finds which config's store holds the check-in; -1 means either no config was added or no
     * store holds it.
     */
    fun getIdConfig(idCheckin: String): Long {
        Log.d(false, LOG_TAG, "getIdConfig : $idCheckin")
        if (!isInit) {
            Log.e(false, LOG_TAG, "getIdConfig : Realm n'est pas initialisé, pas de détail sur le checkin")
            return -1L
        }
        var isFind = false
        // on recherche dans chaque BDD
        var idConfig: Long = -1
        for ((key, value) in realmMap) {
            if (!isFind && value.getDetailCheckin(idCheckin) != null) {
                idConfig = key
                isFind = true
            }
        }

        return idConfig
    }

    /**
     * Same first-hit search as getCheckinsForTimeslot, keyed by check-in id instead of timeslot.
     */
    fun getDetailCheckin(idCheckin: String): Checkin? {
        if (!isInit) {
            Log.e(false, LOG_TAG, "getDetailCheckin: Realm n'est pas initialisé, pas de détail sur le checkin")
            return null
        }
        var checkin: Checkin? = null
        var isFind = false
        // on lance la recherche du checkin dans chaque BDD
        for ((_, value) in realmMap) {
            if (!isFind) {
                checkin = value.getDetailCheckin(idCheckin)
                if (checkin != null) {
                    isFind = true
                }
            }
        }

        return checkin
    }

    /**
     * Retourne le détail du checkin pour un timeslotId
     */
    fun getCheckin(configId: Long, userId: String, timeslotId: String, onResult: CBResultWS<BaseResponse<Array<Checkin>>>?) {
        // Returns without calling onResult when there is no token, so the caller gets neither
        // success nor error.
        if (token == null || token!!.isEmpty()) {
            Log.d(LOG_TAG, "getCheckin : Le token est vide, on ne peut récupérer le checkin")
            return
        }
        // Without a config for configId this only logs, and onResult is never called.
        val ws = checkinWSMap[configId]?.first

        if (ws != null) {
            // The response body is stored in that config's store before the caller is told, so a
            // caller reading the store in onSuccess already sees the new check-ins.
            ws.getCheckin(token, userId, timeslotId, object : CBResultWS<BaseResponse<Array<Checkin>>> {
                override fun onSuccess(response: BaseResponse<Array<Checkin>>) {
                    if (response.isSuccess) {
                        val list = response.data
                        // Ajoute dans la BDD
                        if (i!!.realmMap.containsKey(configId)) {
                            val realm = i!!.realmMap[configId]
                            list?.let {
                                for (checkin in it) {
                                    realm?.storeCheckin(checkin)
                                }
                            }
                        } else {
                            Log.e(false, LOG_TAG, "getCheckin : il n'y a pas de BDD pour stocker ses résultats : " + configId)
                        }
                    }
                    // Called for every response that reaches onSuccess, including ones whose
                    // isSuccess is false; only the storing depends on isSuccess.
                    onResult?.onSuccess(response)
                }

                override fun onError(code: Int, messageError: String) {
                    onResult?.onError(code, messageError)
                }
            })
        } else {
            Log.e(false, LOG_TAG, "Aucune config de trouvé !")
        }
    }

    /**
     * Récupère les checkins pour un user
     */
    fun getCheckins(configId: Long, plannerId: String?, onResult: CBResultWS<BaseResponse<Array<Checkin>>>) {
        // Uses the default date window (four weeks before to four weeks after now) for the given
        // planner.
        getCheckins(configId, null, null, plannerId, onResult)
    }

    private fun getCheckins(configId: Long, start: Date?, end: Date?,
                            plannerId: String?, onResult: CBResultWS<BaseResponse<Array<Checkin>>>?) {
        Log.d(false, LOG_TAG, "getCheckins configId = $configId for plannerId=$plannerId")
        // Same early return as getCheckin: no token means no request and no callback.
        if (token == null || token!!.isEmpty()) {
            Log.d(LOG_TAG, "getCheckins : Le token est vide, on ne peut récupérer les checkins")
            return
        }

        val ws = checkinWSMap[configId]?.first
        // When no dates are given, the window is now ± DELAY_4_WEEKS (2419200000 ms), i.e. 28 days
        // either side of the call time.
        val endDate = end ?: Date(System.currentTimeMillis() + DELAY_4_WEEKS)
        // On ajoute un delay de 4 weeks dans le passé
        val startDate = start ?: Date(System.currentTimeMillis() - DELAY_4_WEEKS)
        // The safe call means an unknown configId sends nothing and never calls onResult.
        ws?.getCheckins(token!!, startDate, endDate, plannerId, object : CBResultWS<BaseResponse<Array<Checkin>>> {
            override fun onSuccess(response: BaseResponse<Array<Checkin>>) {
                if (response.isSuccess) {
                    val list = response.data
                    // Ajoute dans la BDD
                    if (i!!.realmMap.containsKey(configId)) {
                        val realm = i?.realmMap?.get(configId)
                        list?.let {
                            for (checkin in it) {
                                realm?.storeCheckin(checkin)
                            }
                        }
                    } else {
                        Log.e(false, LOG_TAG, "getCheckins : il n'y a pas de BDD pour stocker ses résultats : " + configId)
                    }
                }
                onResult?.onSuccess(response)
            }

            override fun onError(code: Int, messageError: String) {
                onResult?.onError(code, messageError)
            }
        })
    }

    /**
     * Envoi un nouveau checkin pour sauvegarde locale
     */
    fun sendNewCheckin(configId: Long, checkin: Checkin, timeslotId: String, audioCode: String?, signature: String?, time: Long) {
        // Saves the new check-in in the config's store, then at once tries to send every unsent
        // check-in of that store, not only this one.
        if (i?.realmMap?.containsKey(configId) == true) {
            val realm = i!!.realmMap[configId]
            realm!!.saveNewCheckin(configId, checkin, timeslotId, audioCode, signature, time)
            syncNewCheckin(configId)
        } else {
            Log.e(false, LOG_TAG, "sendNewCheckin : il n'y a pas de BDD pour stocker ses résultats : " + configId)
        }

    }

    /**
     * Récupère le checkin non envoyé ou en cours d'envoi
     */
    fun getLocalCheckinUnsendOrSending(configId: Long, checkinId: String): LocalCheckinInfo? {
        // Returns the first local check-in with this id that is NOT_SYNC or SENDING; one already
        // SYNC or SYNC_KO is skipped and the loop goes on.
        if (i?.realmMap?.containsKey(configId) == true) {
            val realm = i!!.realmMap[configId]
            Log.d(false, LOG_TAG, "getLocalCheckin : aucun checkin local, wanted : $checkinId")
            val allChecks = realm!!.getLocalCheckin()
            if (allChecks.isNotEmpty()) {
                for (check in allChecks) {
                    // Check-ins whose id does not match, or which match but are in another sync
                    // state, are only logged.
                    if (check.checkinId == checkinId) {
                        if (check.syncState == LocalCheckinState.NOT_SYNC.ordinal) {
                            return check
                        }
                        if (check.syncState == LocalCheckinState.SENDING.ordinal) {
                            return check
                        }
                    }
                    Log.d(false, LOG_TAG, "getLocalCheckin : checkin local : " + check.checkinId + " isSync=" + check.syncState)
                }
            }

        } else {
            Log.e(false, LOG_TAG, "getLocalCheckin : il n'y a pas de BDD  : $configId")
        }

        return null
    }

    /**
     * Récupère le checkin local non envoyé
     */
    fun getLocalCheckin(configId: Long?, checkinId: String?): LocalCheckinInfo? {
        // Returns the first entry the store gives for getUnsendCheckin; when there is none, every
        // local check-in and its sync state is logged to help trace why.
        if (i!!.realmMap.containsKey(configId)) {
            val realm = i!!.realmMap[configId]
            val checkins = realm?.getUnsendCheckin(checkinId)
            if (checkins != null && checkins.isNotEmpty()) {
                Log.d(false, LOG_TAG, "getLocalCheckin : nb checkin =" + checkins.size)
                return checkins[0]
            } else {
                Log.d(false, LOG_TAG, "getLocalCheckin : aucun checkin local, wanted : $checkinId")
                val allChecks = realm?.getLocalCheckin()
                if (allChecks != null && allChecks.isNotEmpty()) {
                    for (check in allChecks) {
                        Log.d(false, LOG_TAG, "getLocalCheckin : checkin local : " + check.checkinId + " isSync=" + check.syncState)
                    }
                }
            }
        } else {
            Log.e(false, LOG_TAG, "getLocalCheckin : il n'y a pas de BDD  : $configId")
        }

        return null
    }

    /**
     * Ajoute la signature pour un checkin local
     */
    fun addSignatureForLocal(configId: Long?, checkinId: String?, signaturePath: String?) {
        // The signature is added only to the first unsent local check-in returned by
        // getLocalCheckin; nothing happens when there is none or the config has no store.
        val aCheckin = getLocalCheckin(configId, checkinId)
        if (aCheckin != null) {
            if (i!!.realmMap.containsKey(configId)) {
                val realm = i!!.realmMap[configId]
                realm?.addSignatureForLocal(aCheckin, signaturePath)
            }
        }
    }

    /**
     * Indique si la checkin est complet
     */
    fun isComplete(aCheck: LocalCheckinInfo?): Boolean {
        // A null check-in counts as complete. Otherwise audio is needed only if marked mandatory
        // (a null or empty code fails) and the same holds for the signature path, e.g. signature
        // mandatory with an empty path gives false whatever the audio says.
        var isComplete = true
        if (aCheck != null) {
            isComplete = if (aCheck.isAudioMandatory) {
                val hasAudiocode = aCheck.audioCode
                hasAudiocode?.isNotEmpty() ?: false

            } else {
                true
            }

            if (aCheck.isSignatureMandatory) {
                val hasSignature = aCheck.signaturePath
                if (hasSignature == null || hasSignature.isEmpty()) {
                    return false
                }
            }
        }

        return isComplete
    }

    /**
     * Envoi immédiat des validateurs
     */
    fun sendValidators(idConfigCheckin: Long, timeslotId: String?, signaturePath: String?, listener: CBResultWS<BaseResponse<SetCheckinResponse>>?) {
        // Sends the signature right away for a timeslot, without a local record or sync state;
        // nothing is written to any store.
        if (i!!.checkinWSMap.containsKey(idConfigCheckin)) {
            val ws = checkinWSMap[idConfigCheckin]?.first
            var fileUri: Uri? = null
            // A null or empty path sends a null file Uri instead of parsing an empty string.
            if (signaturePath != null && signaturePath.isNotEmpty()) {
                fileUri = Uri.parse(signaturePath)
            }
            // The audio argument is null and the flag is true here, while syncNewCheckin passes
            // the stored audio code and false.
            ws?.setCheckinSignature(context, token, timeslotId, null, null, fileUri, true,
                    object : CBResultWS<BaseResponse<SetCheckinResponse>> {
                        override fun onSuccess(response: BaseResponse<SetCheckinResponse>) {
                            Log.d(false, LOG_TAG, "sendValidators : Success=" + response.isSuccess)
                            listener?.onSuccess(response)
                        }

                        override fun onError(code: Int, messageError: String) {
                            Log.d(false, LOG_TAG, "sendValidators : Error")
                            listener?.onError(code, messageError)
                        }
                    })
        } else {
            Log.e(false, LOG_TAG, "sendValidators : il n'y a pas de BDD pour stocker ses résultats : $idConfigCheckin")
        }
    }

    /**
     * Synchronise les checkins en attente
     */
    fun syncNewCheckin(configId: Long?) {
        // Sends each unsent local check-in of this config's store. Only complete check-ins in
        // NOT_SYNC are sent; incomplete ones and ones already SENDING are only logged and stay as
        // they are.
        if (i?.realmMap?.containsKey(configId) == true) {
            val realm = i!!.realmMap[configId]
            val allUnsend = realm?.getAllUnsendCheckin()
            Log.d(false, LOG_TAG, "syncNewCheckin nb checkin à synchronizer : " + (allUnsend?.size?.toString() ?: "0"))

            if (realm != null && allUnsend != null) {
                var checkIndex = 0
                for (aCheck in allUnsend) {
                    // Marks the last entry of the list, e.g. with 3 entries only index 2 is last;
                    // the refresh action below is run from that entry's success callback.
                    val isLast = checkIndex >= allUnsend.size - 1
                    val idConfig = aCheck.idConfig
                    Log.d(false, LOG_TAG, "syncNewCheckin : idConfig=" + idConfig + " timeslotId=" + aCheck.timeslotId + " time=" + aCheck.timeCheckin)
                    // The client is picked by the check-in's own idConfig, not by configId, and
                    // the !! throws if that config is not in checkinWSMap.
                    val ws = this@CheckinProvider.checkinWSMap[idConfig]!!.first
                    if (isComplete(aCheck)) {
                        if (aCheck.syncState == LocalCheckinState.NOT_SYNC.ordinal) {
                            // met à jour l'état d'envoi
                            var fileUri: Uri? = null
                            if (TextUtils.isNotEmpty(aCheck.signaturePath)) {
                                fileUri = Uri.parse(aCheck.signaturePath)
                            }
                            // The state moves to SENDING before the request goes out, so a new
                            // syncNewCheckin call while this one is in flight skips it instead of
                            // sending it twice.
                            realm.setCheckinAsSend(aCheck, LocalCheckinState.SENDING.ordinal)
                            // on notifie l'appli
                            val action = i!!.buildActionGeneric("ACTION_DATA_UPDATED")
                            val message = ActionMSMessage(i!!.getName(), action)
                            EventManager.postEvent(message)

                            ws.setCheckinSignature(context, token, aCheck.timeslotId, null,
                                    aCheck.audioCode, fileUri, false,
                                    object : CBResultWS<BaseResponse<SetCheckinResponse>> {
                                        override fun onSuccess(response: BaseResponse<SetCheckinResponse>) {
                                            Log.d(false, LOG_TAG, "syncNewCheckin : Success=" + response.isSuccess)
                                            // The run block with return@run picks one outcome per
                                            // response while still reaching the isLast refresh
                                            // step after it.
                                            run {
                                                if (response.isSuccess) {
                                                    val backResponse = response.data
                                                    if (backResponse?.isSuccess == true) {
                                                        // Only a response where both the outer and the inner
                                                        // isSuccess are true marks the check-in SYNC; then
                                                        // the success notification is shown if the
                                                        // preference asks for it, otherwise any notification
                                                        // for it is cleared.
                                                        realm.setCheckinAsSend(aCheck, LocalCheckinState.SYNC.ordinal)
                                                        if (i!!.getPreferences(context!!).isShowSuccess()) {
                                                            CheckinModule.showNotification(context!!, idConfig, aCheck.checkinId,
                                                                    "validation du timeslot", context!!.getString(R.string.notification_checkin_ok))
                                                        } else {
                                                            CheckinModule.clearNotification(context, idConfig, aCheck.checkinId)
                                                        }
                                                        return@run
                                                    }
                                                }

                                                // A failed response with error code "AlreadyExists"
                                                // is handled like a success: SYNC state and the same
                                                // notification rule.
                                                if (!response.isSuccess && response.getError() != null && response.getError()!!.code == "AlreadyExists") {
                                                    // Le checkin est déjà sur le serveur
                                                    Log.d(false, LOG_TAG, "Le checkin est déjà présent sur le serveur")
                                                    realm.setCheckinAsSend(aCheck, LocalCheckinState.SYNC.ordinal)
                                                    if (i!!.getPreferences(context!!).isShowSuccess()) {
                                                        CheckinModule.showNotification(context!!, idConfig, aCheck.checkinId,
                                                                "validation du timeslot", context!!.getString(R.string.notification_checkin_ok))
                                                    } else {
                                                        CheckinModule.clearNotification(context, idConfig, aCheck.checkinId)
                                                    }
                                                    return@run
                                                }

                                                // A failed response whose error param is
                                                // "InvalidDetectorValue" is marked SYNC_KO and a
                                                // failure notification is always shown.
                                                if (!response.isSuccess && response.getError() != null && response.getError()!!.param == "InvalidDetectorValue") {
                                                    // Le checkin n'est pas correct
                                                    Log.d(false, LOG_TAG, "Le checkin n'est pas correct")
                                                    realm.setCheckinAsSend(aCheck, LocalCheckinState.SYNC_KO.ordinal)
                                                    CheckinModule.showNotification(context!!, idConfig, aCheck.checkinId,
                                                            "validation du timeslot", context!!.getString(R.string.notification_checkin_ko))
                                                    return@run
                                                }

                                                // Any other outcome, including a response that is
                                                // successful outside but not inside, ends as SYNC_KO
                                                // with the failure notification.
                                                realm.setCheckinAsSend(aCheck, LocalCheckinState.SYNC_KO.ordinal)
                                                Log.e(LOG_TAG, "Erreur lors de la sauvegarde du checkin")
                                                CheckinModule.showNotification(context!!, idConfig, aCheck.checkinId,
                                                        "validation du timeslot", context!!.getString(R.string.notification_checkin_ko))
                                            }
                                            // The refresh action is run only from the last entry's
                                            // onSuccess, and only if its config is still found; an
                                            // error on the last entry does not run it.
                                            if (isLast) {
                                                Log.d(false, LOG_TAG, "SendActionToRefreshCheckin")
                                                val config = i!!.getConfig(idConfig)
                                                this@CheckinProvider.sendActionRefresh(context!!, config!!.appId,
                                                        config.apiKey)
                                            } else {
                                                Log.d(false, LOG_TAG, "NotTheLast")
                                            }
                                        }

                                        // Transport-level errors: 400 marks SYNC_KO with the
                                        // failure notification, 409 is handled like the
                                        // "AlreadyExists" case, and every other code marks
                                        // SYNC_KO.
                                        override fun onError(code: Int, messageError: String) {
                                            Log.d(false, LOG_TAG, "syncNewCheckin : Error")
                                            // 400 : check invalide
                                            if (code == 400) {
                                                // Le checkin n'est pas correct
                                                Log.d(false, LOG_TAG, "Le checkin n'est pas correct")
                                                realm.setCheckinAsSend(aCheck, LocalCheckinState.SYNC_KO.ordinal)
                                                CheckinModule.showNotification(context!!, idConfig, aCheck.checkinId,
                                                        "validation du timeslot", context!!.getString(R.string.notification_checkin_ko))
                                            } else if (code == 409) {
                                                // Le checkin est déjà sur le serveur
                                                Log.d(false, LOG_TAG, "Le checkin est déjà présent sur le serveur")
                                                realm.setCheckinAsSend(aCheck, LocalCheckinState.SYNC.ordinal)
                                                if (i!!.getPreferences(context!!).isShowSuccess()) {
                                                    CheckinModule.showNotification(context!!, idConfig, aCheck.checkinId,
                                                            "validation du timeslot", context!!.getString(R.string.notification_checkin_ok))
                                                } else {
                                                    CheckinModule.clearNotification(context, idConfig, aCheck.checkinId)
                                                }
                                            } else {
                                                realm.setCheckinAsSend(aCheck, LocalCheckinState.SYNC_KO.ordinal)
                                                CheckinModule.showNotification(context!!, idConfig, aCheck.checkinId,
                                                        "validation du timeslot", context!!.getString(R.string.notification_checkin_ko))
                                            }

                                            // on notifie l'appli
                                            val action = i!!.buildActionGeneric("ACTION_DATA_UPDATED")
                                            // Only the error path posts ACTION_DATA_UPDATED after
                                            // the result is known; the success path does not post
                                            // it again.
                                            val message = ActionMSMessage(i!!.getName(), action)
                                            EventManager.postEvent(message)
                                        }
                                    })
                        } else {
                            Log.d(false, LOG_TAG, "Checkin pas encore complet : " + aCheck.checkinId)
                        }
                    } else {
                        Log.d(false, LOG_TAG, "Checkin pas encore complet : " + aCheck.checkinId)
                    }
                    checkIndex++
                }
            }
        } else {
            Log.e(false, LOG_TAG, "syncNewCheckin : il n'y a pas de BDD pour stocker ses résultats : " + configId)
        }
    }

    /**
     * Builds the refresh action from the config's apiKey and launches it through the generic
     * action builder; nothing runs when apiKey is null, no refresh action exists for it, or no
     * builder is registered.
     */
    fun sendActionRefresh(context: Context, appId: Long, apiKey: String?) {
        var action: String? = null
        if (apiKey != null) {
            val actionG = CheckinActionManager.getRefreshAction(apiKey)
            if (actionG != null) {
                action = i?.buildActionGeneric(actionG)
            }
        }
        if (action != null) {
            val builder = ModuleManager.getGenericActionBuilder()
            builder?.launchAction(context, appId, action)
        }
    }

    /**
     * True when any config's store reports a BLE detector; false when no config was added.
     */
    fun haveBLEDetector(): Boolean {
        if (!isInit) {
            Log.e(false, LOG_TAG, "haveBLEDetector : Realm n'est pas initialisé, pas de liste de checkin")
            return false
        }
        if (realmMap.isNotEmpty()) {
            for ((_, value) in realmMap) {
                if (value.haveBLEDetector()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Same search as haveBLEDetector, for sound detectors.
     */
    fun haveSoundDetector(): Boolean {
        if (!isInit) {
            Log.e(false, LOG_TAG, "haveSoundDetector : Realm n'est pas initialisé, pas de liste de checkin")
            return false
        }
        if (realmMap.isNotEmpty()) {
            for ((_, value) in realmMap) {
                if (value.haveSoundDetector()) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Retourne la liste des status de checkin
     */
    fun getStatusCheckin(configId: Long, timeslotsId: Array<String>, start: Date?,
                         end: Date?, onResult: CBResultWS<BaseResponse<Array<CheckinStatus>>>?) {
        // Récupération de la bonne config
        val ws = checkinWSMap[configId]?.first
        // Returns without calling onResult when the config id is unknown.
        if (ws == null) {
            Log.e(false, LOG_TAG, "getStatusCheckin : Aucune configuration retrouvée  $configId")
            return
        }
        // Unlike getCheckin, this sends the token without checking it first. Statuses from a
        // successful response are stored before onResult runs, and onResult is called for
        // unsuccessful responses too.
        ws.getStatusCheckin(token, start, end, timeslotsId, object : CBResultWS<BaseResponse<Array<CheckinStatus>>> {
            override fun onSuccess(response: BaseResponse<Array<CheckinStatus>>) {
                if (response.isSuccess) {
                    val list = response.data
                    // Ajoute dans la BDD
                    if (i!!.realmMap.containsKey(configId)) {
                        val realm = i!!.realmMap[configId]
                        list?.let {
                            for (checkin in it) {
                                realm?.storeCheckinStatus(checkin)
                            }
                        }
                    } else {
                        Log.e(false, LOG_TAG, "getStatusCheckin : il n'y a pas de BDD pour stocker ses résultats : " + configId)
                    }

                }
                onResult?.onSuccess(response)
            }

            override fun onError(code: Int, messageError: String) {
                onResult?.onError(code, messageError)
            }
        })
    }

    /**
     * Récupère le status du checkin
     */
    fun getStatusCheckin(mConfigCheckin: ConfigCheckin, timeSlotId: String, userId: String): Boolean {
        // Reads the status from the local store only, with no network call; false when the config
        // has no store or the store gives nothing.
        var status = false
        if (i!!.realmMap.containsKey(mConfigCheckin.id)) {
            val realm = i!!.realmMap[mConfigCheckin.id]
            status = realm?.getStatusCheckin(timeSlotId, userId) ?: false
        } else {
            Log.e(false, LOG_TAG, "getStatusCheckin : Aucune bdd pour cette config id=" + mConfigCheckin.id)
        }

        return status
    }


    /**
     * Récupère le status du checkinValidation
     */
    fun getStatusCheckinValidation(mConfigCheckin: ConfigCheckin, timeSlotId: String, userId: String): Boolean {
        // Same local lookup as getStatusCheckin, for the validation status.
        var status = false
        if (i!!.realmMap.containsKey(mConfigCheckin.id)) {
            val realm = i!!.realmMap[mConfigCheckin.id]
            status = realm?.getStatusCheckinValidation(timeSlotId, userId) ?: false
        } else {
            Log.e(false, LOG_TAG, "getStatusCheckinValidation : Aucune bdd pour cette config id=" + mConfigCheckin.id)
        }

        return status
    }

    // Check force user

    fun forceCheckin(mConfigCheckin: ConfigCheckin, timeSlotId: String, userId: String, status: Boolean,
                     reason: String?, onResult: CBResultWS<BaseResponse<EmptyResponse>>?) {
        // Récupération de la bonne config
        val ws = checkinWSMap[mConfigCheckin.id]?.first
        // Forwards the server result unchanged; nothing is written to the local store, so a later
        // local status read may not reflect the forced value until statuses are fetched again.
        ws?.let {
            it.forceCheckin(token, timeSlotId, userId, status, reason,
                    object : CBResultWS<BaseResponse<EmptyResponse>> {
                        override fun onSuccess(response: BaseResponse<EmptyResponse>) {
                            onResult?.onSuccess(response)
                        }

                        override fun onError(code: Int, messageError: String) {
                            onResult?.onError(code, messageError)
                        }
                    })
        } ?: run { Log.e(false, LOG_TAG, "forceCheckin : Aucune configuration retrouvée  " + mConfigCheckin.id) }
    }

    fun forceCheckinSignature(aContext: Context, mConfigCheckin: ConfigCheckin, timeSlotId: String,
                              userId: String, status: Boolean, reason: String?,
                              aSignatureFile: Uri, onResult: CBResultWS<BaseResponse<EmptyResponse>>?) {
        // Récupération de la bonne config
        val ws = checkinWSMap[mConfigCheckin.id]?.first
        // Same as forceCheckin with a signature file attached; the given context is passed to the
        // client instead of the stored one.
        ws?.let {
            it.forceCheckinSignature(aContext, token, timeSlotId, userId, status, reason, aSignatureFile,
                    object : CBResultWS<BaseResponse<EmptyResponse>> {
                        override fun onError(code: Int, messageError: String) {
                            onResult?.onError(code, messageError)
                        }

                        override fun onSuccess(response: BaseResponse<EmptyResponse>) {
                            onResult?.onSuccess(response)
                        }
                    })
        } ?: run { Log.e(false, LOG_TAG, "forceCheckinSignature : Aucune configuration retrouvée  " + mConfigCheckin.id) }
    }

    /**
     * Also the key compared with ActionMSMessage.ms in onEvent, and the name put in the messages
     * this provider posts.
     */
    override fun getName(): String {
        return "CHECKIN"
    }

    /**
     * Holds the latest constructed provider; written by the init block and read by `i`.
     */
    private object InstanceHolder {
        var instance: CheckinProvider? = null
    }

    companion object {

        /**
         * Durations below are in minutes (converted by getDelayCheckin and getDurationCheckin),
         * while the DELAY_ values are in milliseconds.
         */
        private val LOG_TAG = CheckinProvider::class.java.simpleName
        private val DEFAULT_DURATION = 10L
        private val DEFAULT_DELAY = 0L

        /**
         * 24 * 60 * 60 * 1000 = 86400000 ms, so DELAY_4_WEEKS is 86400000 * 28 = 2419200000 ms.
         */
        private val DELAY_1_DAY = 24 * 60 * 60 * 1000L
        private val DELAY_1_WEEK = DELAY_1_DAY * 7
        private val DELAY_4_WEEKS = DELAY_1_WEEK * 4

        /**
         * Retourne l'instance
         * @return l'instance du checkinProvider
         */
        @get:Synchronized
        val i: CheckinProvider?
            get() {
                // Null until a CheckinProvider has been constructed; callers using i!! throw
                // before that.
                return InstanceHolder.instance
            }


        /**
         * Liste des persmissions nécessaires au module.
         */
        private val PERMISSIONS = arrayOf("android.permission.RECEIVE_BOOT_COMPLETED",

                "android.permission.BLUETOOTH_ADMIN",
                "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.INTERNET")
    }

}
