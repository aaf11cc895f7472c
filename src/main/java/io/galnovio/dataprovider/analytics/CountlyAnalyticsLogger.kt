/*
 * Countly-backed AnalyticsLogger that drives an injected Countly instance. init halts any earlier
 * setup, builds a CountlyConfig from the app config with a device id of the form deviceId:userId,
 * caches app, project, space and user for segmentation, and subscribes to the event bus. Views and
 * segmented events are sent only while both isActive and isInit are true, and recordEvent(tag,
 * data) checks the SDK's own initialized state instead. Bus messages turn stats on or off and
 * switch the device id when the user connects or disconnects, which also refreshes the cached user
 * and space.
 */
package io.galnovio.dataprovider.analytics

import android.app.Activity
import android.app.Application
import com.galnovio.utils.GalnovioCorePreferences
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.WSUser
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ParameterAnalyticsMessage
import io.galnovio.utils.event.message.UserConnectMessage
import io.galnovio.utils.event.message.UserDisconnectMessage
import ly.count.android.sdk.Countly
import ly.count.android.sdk.CountlyConfig
import ly.count.android.sdk.DeviceId
import java.util.HashMap
import javax.inject.Inject

private const val ANONYMOUS = "anonymous"

class CountlyAnalyticsLogger @Inject constructor(private val application: Application, private val countly: Countly) :
    AnalyticsLogger {
    private var appId: Long = -1
    private var projectId: Long = -1
    private var isInit = false
    private var started = false
    /**
     * userId and spaceId change only through getSessionId, which runs in init and in the connect
     * and disconnect handlers.
     */
    private var userId: String = ANONYMOUS
    private var spaceId: Long = -1

    private var isActive = true

    /**
     * init must run before start. Calling it again halts the running SDK first and resets isInit
     * and started.
     */
    override fun init(urlServer: String, key: String) {
        halt()
        val appConfig = Injection.requireAppConfig()
        val corePreferences = GalnovioCorePreferences(this.application.applicationContext, appConfig.appId)
        // A player app takes its key from the config and ignores the key argument.
        val apiKey = if (appConfig.isPlayer) appConfig.countlyPlayerApiKey else key
        this.appId = appConfig.appId
        this.projectId = appConfig.projectId
        // The saved stats preference sets the starting value of isActive, and later
        // ParameterAnalyticsMessages override it.
        this.isActive = corePreferences.isStatActive

        val conf = CountlyConfig(application, apiKey, urlServer)
            .setDeviceId(getSessionId(appConfig))
            .setLoggingEnabled(false)
            .setViewTracking(false)
            .setIdMode(DeviceId.Type.OPEN_UDID)

        conf.enableCrashReporting()
        countly.init(conf)

        // Unregistering first keeps a repeated init from registering twice, which EventBus rejects
        // with an exception.
        EventManager.unregisterComponent(this)
        EventManager.registerComponent(this)

        isInit = Countly.sharedInstance().isInitialized
    }

    override fun start(activity: Activity) {
        if (isInit) {
            countly.onStart(activity)
            started = true
        }
    }

    override fun stop() {
        // Same guard as AnalyticsUtils.stop: an IllegalStateException from onStop is ignored, and
        // started is always cleared.
        if (isInit || started) {
            try {
                countly.onStop()
            } catch (e: IllegalStateException) {
            } finally {
                started = false
            }
        }
    }

    override fun recordView(tagList: List<String>?) {
        if (isActive && isInit) {
            val segmentation = HashMap<String, Any>()
            segmentation[AnalyticsTags.TAG_ID_APP] = appId.toString()
            segmentation[AnalyticsTags.TAG_ID_PROJECT] = projectId.toString()
            segmentation[AnalyticsTags.TAG_PLATFORM] = "android"
            segmentation[AnalyticsTags.TAG_ID_SPACE] = spaceId
            segmentation[AnalyticsTags.TAG_ID_USER] = userId
            tagList?.forEach {
                countly.views().recordView(it, segmentation)
            }
        }
    }

    override fun recordView(tag: String) {
        if (isActive && isInit) {
            val segmentation = HashMap<String, Any>()
            segmentation[AnalyticsTags.TAG_ID_APP] = appId.toString()
            segmentation[AnalyticsTags.TAG_ID_PROJECT] = projectId.toString()
            segmentation[AnalyticsTags.TAG_PLATFORM] = "android"
            segmentation[AnalyticsTags.TAG_ID_SPACE] = spaceId
            segmentation[AnalyticsTags.TAG_ID_USER] = userId
            countly.views().recordView(tag, segmentation)
        }
    }

    override fun recordEvent(tag: String, data: Int) {
        // Checks the SDK rather than isInit; nothing is sent when stats are turned off.
        if (isActive && countly.isInitialized) {
            if (data > 0) {
                countly.events().recordEvent(tag, data)
            } else {
                countly.events().recordEvent(tag)
            }
        }
    }

    /**
     * The extras are copied into a fresh map, and the standard keys then overwrite any extra with
     * the same name.
     */
    override fun recordEvent(tag: String, extrasParam: Map<String, String>?) {
        if (isActive && isInit) {
            val segmentation = extrasParam
                ?.map { it.key to it.value }
                ?.toMap(HashMap<String, Any?>())
                ?: HashMap<String, Any?>()

            segmentation[AnalyticsTags.TAG_ID_APP] = "$appId"
            segmentation[AnalyticsTags.TAG_ID_PROJECT] = "$projectId"
            segmentation[AnalyticsTags.TAG_PLATFORM] = "android"
            segmentation[AnalyticsTags.TAG_ID_SPACE] = spaceId
            segmentation[AnalyticsTags.TAG_ID_USER] = userId

            if (isInit) {
                try {
                    countly.events().recordEvent(tag, segmentation, 1)
                } catch (e: IllegalArgumentException) {
                }
            }
        }
    }

    override fun updateUser(userData: WSUser) {
        // Profile data is sent only when stats are on and init has completed.
        if (!isActive || !isInit) return
        val user = HashMap<String, String>()
        user["name"] = "${userData.firstname} ${userData.lastname}"
        user["email"] = userData.email.toString()
        user["phone"] = userData.phone.toString()
        user["username"] = userData.login.toString()
        user["organization"] = userData.company.toString()
        val custom = HashMap<String, String>()
        val groups = userData.groups?.mapNotNull { it.label }
        // Null labels are dropped. For example, labels A, null, B give "[A, B]", and null or empty
        // groups give "[]".
        val strGroup = (groups ?: arrayListOf()).joinToString(", ", "[", "]")
        custom["groups"] = strGroup

        Countly.userData.setUserData(user, custom)
        Countly.userData.save()
    }

    private fun halt() {
        if (countly.isInitialized) {
            countly.halt()
        }
        isInit = false
        started = false
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: ParameterAnalyticsMessage) {
        isActive = event.isActive
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: UserDisconnectMessage) {
        val appConfig = Injection.requireAppConfig()
        val sessionId = getSessionId(appConfig)
        // Logout switches to a new device id without merging. If the config then has no user, the
        // id becomes deviceId:anonymous, so later data is not tied to the previous user.
        countly.changeDeviceIdWithoutMerge(DeviceId.Type.OPEN_UDID, sessionId)
    }

    @org.greenrobot.eventbus.Subscribe
    fun onEvent(event: UserConnectMessage) {
        val appConfig = Injection.requireAppConfig()
        val sessionId = getSessionId(appConfig)
        // Login merges the current device's data into the new deviceId:userId id. For example,
        // d1:anonymous becomes d1:42 for user 42.
        countly.changeDeviceIdWithMerge(sessionId)
    }

    /**
     * This builds the device id and also updates the cached spaceId and userId, so segmentation
     * follows the config as it stood at the last init, login or logout.
     */
    private fun getSessionId(appConfig: IConfig): String {
        spaceId = appConfig.spaceId ?: -1L
        userId = appConfig.userId?.toString() ?: ANONYMOUS
        return "${appConfig.deviceId}:" + userId
    }
}
