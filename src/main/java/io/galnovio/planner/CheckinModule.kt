/*
 * Starts the planner and check-in providers from the app config and the planner and check-in
 * data-source lists, then checks runtime permissions. For each check-in config it registers the
 * config with CheckinProvider and starts an asynchronous fetch of that config's checkins.
 * refreshInfoCheckin hands the fetched checkins to CheckinPlanifier and posts an
 * ACTION_DATA_UPDATED event through EventManager. The config getters turn CheckinDS entries into
 * ConfigCheckin objects with fromDS, using appId and projectId from Injection.requireAppConfig().
 * The notification helpers post on the check-in channel, keyed by config id and checkin id, and
 * send only when the provider's preferences are missing or allow notifications.
 */
package io.galnovio.planner

import android.app.PendingIntent
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.galnovio.dataprovider.DataProvider
import com.galnovio.utils.permission.AskingPermissionActivity

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.domain.app.datasource.CheckinDS
import io.galnovio.planner.checkin.CheckinActionManager
import io.galnovio.planner.checkin.CheckinPlanifier
import io.galnovio.planner.data.entity.Checkin
import io.galnovio.planner.ws.CBResultWS
import io.galnovio.planner.ws.response.BaseResponse
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ActionMSMessage
import io.galnovio.utils.notification.NotifUtils

import kotlin.jvm.JvmStatic

object CheckinModule {

    private val LOG_TAG = CheckinModule::class.java.simpleName


    /**
     * Planner setup needs PlannerProvider.i and a non-empty dsPlanner. Check-in setup needs a
     * non-empty dsCheckin. The later steps (permissions, token refresh, configs) run only when
     * both lists are non-empty.
     */
    fun init(context: Context) {
        Log.d(false, LOG_TAG, "init")
        val requireAppConfig = Injection.requireAppConfig()
        val appId = requireAppConfig.appId
        val tokenJwt = requireAppConfig.tokenJwt
        var plannerProvider = PlannerProvider.i
        val checkinProvider = CheckinProvider.i
        val quickDataSource = Injection.provideQuickDataAccess()
        val dsPlanner = quickDataSource.dsPlanner
        if (plannerProvider != null && dsPlanner != null && dsPlanner.isNotEmpty()) {
            Log.e(false, LOG_TAG, "init : init du PlannerProvider en cours")
            plannerProvider.init(context, appId)
            val config = PlannerConfigUtils.getConfig()
            if (config.isNotEmpty()) {
                for (configPlanner in config) {
                    // PlannerProvider.i is read again on each pass, so each config goes to
                    // whatever instance the singleton holds at that moment.
                    plannerProvider = PlannerProvider.i
                    plannerProvider?.addConfig(configPlanner)
                }
            }
        }
        val dsCheckin = DataProvider.getInstance().getDSProvider().dsCheckin
        // Kept so the early return below can reuse the same check instead of reading dsCheckin
        // again.
        val haveCheckinDS = dsCheckin != null && dsCheckin.isNotEmpty()
        if (haveCheckinDS) {
            // When a check-in list exists, CheckinProvider.i and tokenJwt must be non-null here,
            // or the !! throws a NullPointerException. The isInit guard makes repeated init calls
            // skip the provider's own init.
            if (!checkinProvider!!.isInit) {
                Log.e(false, LOG_TAG, "init : init du CheckinProvider en cours")
                checkinProvider.init(context, appId, tokenJwt!!)
            } else {
                Log.e(false, LOG_TAG, "init : CheckinProvider already init")
            }
        }
        if (dsPlanner == null || dsPlanner.isEmpty() || !haveCheckinDS) {
            Log.e(false, LOG_TAG, "Aucune DS checkin & Planner associé à cette app")
            return
        }
        // Holds only permissions that are wanted and not yet granted. Any entry triggers a
        // notification that opens AskingPermissionActivity, plus an analytics event listing them.
        val leftPerm = checkPermissions(context)
        if (leftPerm.size > 0) {
            val smallIcon = context.applicationInfo.icon
            val titleId = R.string.notification_permission_missing_title
            val title = context.getString(titleId)
            val message = context.getString(R.string.notification_permission_missing_message)
            val haveBle = CheckinProvider.i!!.haveBLEDetector()
            val builder = AskingPermissionActivity.getIntent(context, title, message, leftPerm, haveBle)
            // With the fixed request code 0 and FLAG_UPDATE_CURRENT, a later call reuses the same
            // PendingIntent and replaces its extras. FLAG_ONE_SHOT lets it fire only once.
            val pIntent = PendingIntent.getActivity(
                context, 0,
                builder, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_ONE_SHOT
            )
            val notification = NotifUtils.buildNotification(context,
                R.string.notification_checking_channel_id,
                R.string.notification_checking_channel_name,
                false,
                smallIcon,
                R.string.notification_permission_missing_title,
                R.string.notification_permission_missing_message,
                pIntent,
                false, true)

            // Passes the same fixed config and checkin id pair on every call, unlike the
            // per-checkin pairs used by showNotification.
            NotifUtils.sendNotification(context, appId, notification,
                java.lang.Long.valueOf(-1), "0")

            // Each missing permission becomes a key with the value "MISSING". For example, if only
            // BLUETOOTH is denied, the event carries one entry.
            val perm = HashMap<String, String>()
            val iterator = leftPerm.iterator()
            while (iterator.hasNext()){
                perm.put(iterator.next(), "MISSING")
            }
            AnalyticsUtils.recordEvent("CHECKIN_REQUEST_PERMISSION", perm)
        }else {
            val perm: HashMap<String, String> = HashMap<String, String>()
            AnalyticsUtils.recordEvent("CHECKIN_PERMISSION_OK", perm)
        }
        if (tokenJwt != null) {
            checkinProvider?.refreshToken(tokenJwt)
        }
        // config re-reads dsCheckin and yields one entry per CheckinDS. It is empty only when that
        // list is null or empty at this read.
        val configCheckins = config
        if (configCheckins.isEmpty()) {
            Log.e(false, LOG_TAG, "init : il n'y a pas de checkin pour cet app et cet user, on désactive tout... ")
            return
        }
        if (tokenJwt != null) {
            Log.e(false, LOG_TAG, "init : On va rajouter des config de checkin : size=" + configCheckins.size)
            // Each config is registered with the provider before its checkin fetch starts. The
            // fetch returns through a callback, so init does not wait for it.
            for (configCheckin in configCheckins) {
                CheckinProvider.i?.addConfig(context, configCheckin)
                refreshInfoCheckin(context, configCheckin)
            }
            return
        }
        // Reached only without a token, in which case no config is added or refreshed.
        Log.e(LOG_TAG, "Token seem to be null")
    }

    /**
     * Only the BLE detector adds wanted permissions; the sound detector is logged but requests
     * none. If CheckinProvider.i is null, both flags are false and the list comes back empty. A
     * null context counts every wanted permission as missing. Example: with BLE and only
     * ACCESS_FINE_LOCATION granted, the result is BLUETOOTH, BLUETOOTH_ADMIN and
     * ACCESS_COARSE_LOCATION, in that order.
     */
    fun checkPermissions(aCtx: Context?): ArrayList<String> {
        val perms = ArrayList<String>()
        val soundWanted = CheckinProvider.i?.haveSoundDetector()?:false
        val bleWanted = CheckinProvider.i?.haveBLEDetector()?:false
        val wantedPerm = ArrayList<String>()
        if (soundWanted){
            Log.e(LOG_TAG, "checkPermissions have sound")
        }
        if (bleWanted) {
            Log.e(LOG_TAG, "checkPermissions have ble")
            wantedPerm.add(android.Manifest.permission.BLUETOOTH)
            wantedPerm.add(android.Manifest.permission.BLUETOOTH_ADMIN)
            wantedPerm.add(android.Manifest.permission.ACCESS_FINE_LOCATION)
            wantedPerm.add(android.Manifest.permission.ACCESS_COARSE_LOCATION)
        }
        for (perm in wantedPerm){
            Log.e(LOG_TAG, "checkPermissions wanted perm = $perm")
            if (aCtx == null || ContextCompat.checkSelfPermission(aCtx, perm) != PackageManager.PERMISSION_GRANTED){
                Log.e(LOG_TAG, "Need $perm permission for enable checkin")
                perms.add(perm)
            }
        }
        for (perm in perms){
            Log.e(LOG_TAG, "checkPermissions left perm = $perm")
        }

        return perms
    }

    @JvmStatic
    fun refreshInfoCheckin(context: Context, ds: ConfigCheckin) {
        Log.d(false, LOG_TAG, "refreshInfoCheckin for configId=" + ds.id)
        val checkinProvider = CheckinProvider.i
        checkinProvider?.getCheckins(ds.id, null, object : CBResultWS<BaseResponse<Array<Checkin>>> {

            override fun onSuccess(response: BaseResponse<Array<Checkin>>) {
                if (response.isSuccess) {
                    Log.d(
                        false, LOG_TAG, "refreshInfoCheckin for configId=" + ds.id
                                + " nbCheckin trouvé=" + if (response.data == null) "null" else response.data!!.size
                    )
                    // response.data may be null and is passed through as is. The event below is
                    // posted only after the planifier has the new checkins, so listeners see
                    // updated data.
                    CheckinPlanifier.initCheckin(context, ds.id, response.data)

                    val intention = CheckinProvider.i?.buildActionGeneric("ACTION_DATA_UPDATED")
                    val message = ActionMSMessage(CheckinProvider.i?.getName(), intention)
                    EventManager.postEvent(message)
                } else {
                    Log.e(false, LOG_TAG, "Erreur récupération checkin : " + response.getError())
                }
            }

            override fun onError(code: Int, message: String) {
                Log.e(LOG_TAG, "Can't retrieve checkins : $code message=$message")
            }
        })


    }

    @JvmStatic
    val config: List<ConfigCheckin>
        get() {
            val requireAppConfig = Injection.requireAppConfig()
            val appId = requireAppConfig.appId
            val projectId = requireAppConfig.projectId
            val dataProvider = DataProvider.getInstance()
            val list = dataProvider.getDSProvider().dsCheckin
            val arrayList = ArrayList<ConfigCheckin>()
            if (list != null && list.isNotEmpty()) {
                for (checkinDS in list) {
                    arrayList.add(fromDS(projectId, appId, checkinDS))
                }
            }
            return arrayList
        }


    /**
     * The loop does not stop at the first match, so if several entries share an id the last one is
     * returned. Returns null when none match.
     */
    fun getConfig(idConfig: Long): ConfigCheckin? {
        val requireAppConfig = Injection.requireAppConfig()
        val appId = requireAppConfig.appId
        val projectId = requireAppConfig.projectId
        val dataProvider = DataProvider.getInstance()
        val list = dataProvider.getDSProvider().dsCheckin
        var result: ConfigCheckin? = null
        if (list != null && list.isNotEmpty()) {
            for (checkinDS in list) {
                if (checkinDS.id == idConfig) {
                    result = fromDS(projectId, appId, checkinDS)
                }
            }
        }
        return result
    }


    /**
     * Matching ignores case, so "ABC" matches "abc". Entries without an apiKey are skipped, and a
     * null apiKey argument matches nothing.
     */
    fun getConfig(apiKey: String?): List<ConfigCheckin> {
        val requireAppConfig = Injection.requireAppConfig()
        val appId = requireAppConfig.appId
        val projectId = requireAppConfig.projectId
        val dataProvider = DataProvider.getInstance()
        val list = dataProvider.getDSProvider().dsCheckin
        val result: MutableList<ConfigCheckin> = ArrayList()
        if (list != null && list.isNotEmpty()) {
            for (checkinDS in list) {
                if (checkinDS.apiKey != null && checkinDS.apiKey.equals(apiKey, ignoreCase = true)) {
                    result.add(fromDS(projectId, appId, checkinDS))
                }
            }
        }
        return result
    }

    /**
     * projectId is stored as its decimal string, so 42 becomes "42". ds.duration maps to
     * durationCheckin.
     */
    private fun fromDS(projectId: Long, appId: Long, ds: CheckinDS): ConfigCheckin {
        val result = ConfigCheckin()
        result.id = ds.id
        result.appId = appId
        result.projectId = "" + projectId
        result.urlMS = ds.urlMS
        result.apiKey = ds.apiKey
        result.delayBeforeCheckin = ds.delayBeforeCheckin
        result.durationCheckin = ds.duration
        return result
    }

    fun clearNotification(context: Context?, idConfigCheckin: Long, checkinId: String?){
        // Hides the notification whose id NotifUtils derives from the config id and checkin id.
        NotifUtils.hideNotification(context, null, NotifUtils.getIdNotification(idConfigCheckin, checkinId))
    }

    /**
     * The notification is always built, but it is sent only if preferences are missing or active
     * and both ids are non-null. A null id drops it without logging. No PendingIntent is attached.
     */
    fun showNotification(
        context: Context,
        idConfigCheckin: Long?,
        checkinId: String?,
        titleCheckin: String,
        desc: String
    ) {
        Log.d(
            false,
            LOG_TAG,
            "showNotification  checkinId : $checkinId title=$titleCheckin desc=$desc"
        )
        val smallIcon = context.applicationInfo.icon
        val appId = Injection.requireAppConfig().appId

        val channelId = context.getString(R.string.notification_checking_channel_id)
        val channelName = context.getString(R.string.notification_checking_channel_name)

        // titleCheckin fills the format argument of the progress title string.
        val title = context.getString(R.string.notification_checking_progress_title, titleCheckin)
        val notification = NotifUtils.buildNotification(
            context,
            channelId, channelName,
            true,
            smallIcon,
            title,
            desc,
            null, false, true
        )

        val checkinPreference = CheckinProvider.i?.getPreferences(context)
        if (checkinPreference == null || checkinPreference.isNotificationActive()) {
            if (idConfigCheckin != null && checkinId != null) {
                NotifUtils.sendNotification(context, appId, notification, idConfigCheckin, checkinId)
            }
        } else {
            Log.d(LOG_TAG, "Pas d'affichage de notification (settings)")
        }
    }

    fun showNotificationSignature(
        context: Context,
        idConfigCheckin: Long,
        checkinId: String,
        titleCheckin: String,
        desc: String?
    ) {
        Log.d(
            false,
            LOG_TAG,
            "showNotificationSignature  checkinId : $checkinId title=$titleCheckin"
        )
        val smallIcon = context.applicationInfo.icon

        val channelId = context.getString(R.string.notification_checking_channel_id)
        val channelName = context.getString(R.string.notification_checking_channel_name)
        val title = context.getString(R.string.notification_checking_progress_title, titleCheckin)
        // If the config or its apiKey is missing, there is no signature action, and the builder
        // receives an empty action string.
        val checkinConfig = CheckinProvider.i?.getConfig(idConfigCheckin)
        val apiKey = checkinConfig?.apiKey
        val actionSignature = if(apiKey!=null){
            CheckinActionManager.getSignatureAction(apiKey, checkinId)
        } else {
            null
        }
        val action = actionSignature?.let { CheckinProvider.i?.buildActionGeneric(it) }
        val requireAppConfig = Injection.requireAppConfig()
        val appId = requireAppConfig.appId
        val projectId = requireAppConfig.projectId
        val spaceId = requireAppConfig.spaceId

        val genericActionBuilder = ModuleManager.getGenericActionBuilder()
        val intent = genericActionBuilder?.build(context, projectId, appId, spaceId, action ?: "", title, desc ?: "")
        // FLAG_ONE_SHOT makes the broadcast usable once; each signature notification draws its
        // own request code, so one showing beside another keeps its own action.
        val pIntent = PendingIntent.getBroadcast(
            context, (Math.random() * 100000000).toInt(),
            intent,
            PendingIntent.FLAG_ONE_SHOT
        )
        val notification = NotifUtils.buildNotification(
            context,
            channelId, channelName,
            true,
            smallIcon,
            title,
            desc,
            pIntent, false, true
        )
        // Unlike showNotification, there is no id check here, because both ids are non-null
        // parameters.
        val checkinPreference = CheckinProvider.i?.getPreferences(context)
        if (checkinPreference == null || checkinPreference.isNotificationActive()) {
            NotifUtils.sendNotification(context, appId, notification, idConfigCheckin, checkinId)

        } else {
            Log.d(LOG_TAG, "Pas d'affichage de notification pour dire qu'il faut signer")
        }
    }

    /**
     * Returns false when the checkin has no detectors or no audio detector.
     */
    fun isAudioMandatory(aCheckin: Checkin): Boolean {
        val audio = aCheckin.detectors?.audio
        return audio?.isMandatory ?: false
    }

}
