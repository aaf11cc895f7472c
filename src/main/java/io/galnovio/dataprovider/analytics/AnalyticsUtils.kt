/*
 * Records Countly views and events through the shared Countly singleton but never initializes it.
 * Every call first checks that the SDK is already initialized and does nothing otherwise. Views
 * and segmented events build their segmentation from the app config at call time. start and stop
 * follow an activity's lifecycle through a started flag. isActive starts as true and changes only
 * when a ParameterAnalyticsMessage arrives, which EventBus delivers only if this object is
 * registered as a subscriber.
 */
package io.galnovio.dataprovider.analytics

import android.app.Activity
import io.galnovio.dataprovider.Injection
import io.galnovio.utils.event.message.ParameterAnalyticsMessage
import ly.count.android.sdk.Countly
import org.greenrobot.eventbus.Subscribe
import java.util.HashMap

private const val anonymous = "anonymous"

/**
 * Static counterpart of CountlyAnalyticsLogger that reads app, project, space and user from the
 * app config on each call instead of caching them at init.
 */
object AnalyticsUtils {

    /**
     * Set after onStart succeeds, so stop still calls onStop even if the SDK no longer reports
     * itself initialized.
     */
    private var started = false
    private var isActive = true
    /**
     * Overwritten from the app config by recordView and the segmented recordEvent, and kept at -1
     * until one of them runs.
     */
    private var appId = -1L
    private var projectId = -1L

    @Subscribe
    fun onEvent(event: ParameterAnalyticsMessage) {
        // Set by the analytics preference message; when false, views and events are dropped.
        isActive = event.isActive
    }

    fun start(act: Activity) {
        if (Countly.sharedInstance().isInitialized) {
            Countly.sharedInstance().onStart(act)
            started = true
        }
    }

    fun stop() {
        if (Countly.sharedInstance().isInitialized || started) {
            try {
                Countly.sharedInstance().onStop()
            } catch (e: IllegalStateException) {
            } finally {
                started = false
            }

        }
    }

    fun recordView(tagList: List<String>?) {
        if (isActive && Countly.sharedInstance().isInitialized) {
            val appConfig = Injection.requireAppConfig()
            appId = appConfig.appId
            projectId = appConfig.projectId

            val segmentation = HashMap<String, Any>()
            segmentation[AnalyticsTags.TAG_ID_APP]     = appId.toString()
            segmentation[AnalyticsTags.TAG_ID_PROJECT] = projectId.toString()
            segmentation[AnalyticsTags.TAG_PLATFORM]   = "android"
            // The app and project ids are sent as strings, but the space id stays a Long. A
            // missing space becomes -1 and a missing user becomes "anonymous".
            segmentation[AnalyticsTags.TAG_ID_SPACE]   = appConfig.spaceId ?: -1L
            segmentation[AnalyticsTags.TAG_ID_USER]    = appConfig.userId?.toString() ?: anonymous
            tagList?.forEach {
                Countly.sharedInstance().views().recordView(it, segmentation)
            }
        }
    }

    fun recordEvent(tag: String, data: Int) {
        if (isActive && Countly.sharedInstance().isInitialized) {
            // A positive data value is sent as the event count. Zero or a negative value falls
            // back to the SDK's single-argument call with its default count.
            if (data > 0) {
                Countly.sharedInstance().events().recordEvent(tag, data)
            } else {
                Countly.sharedInstance().events().recordEvent(tag)
            }
        }
    }

    fun recordEvent(tag: String, extrasParam: HashMap<String, String>? = null) {
        if (isActive && Countly.sharedInstance().isInitialized) {
            val appConfig    = Injection.requireAppConfig()
            appId            = appConfig.appId
            projectId        = appConfig.projectId
            // Copies the extras into a new map, so the caller's map is never changed. The standard
            // keys below then replace any extra with the same name. For example, extras {idZone=5,
            // appId=x} are sent with idZone=5 and the config's appId.
            val segmentation = extrasParam
                ?.map { it.key to it.value }
                ?.toMap(HashMap<String, Any>())
                ?: HashMap()

            segmentation[AnalyticsTags.TAG_ID_APP]     = "$appId"
            segmentation[AnalyticsTags.TAG_ID_PROJECT] = "$projectId"
            segmentation[AnalyticsTags.TAG_PLATFORM]   = "android"
            segmentation[AnalyticsTags.TAG_ID_SPACE]   = appConfig.spaceId ?: -1L
            segmentation[AnalyticsTags.TAG_ID_USER]    = appConfig.userId?.toString() ?: anonymous

            if (Countly.sharedInstance().isInitialized) {
                try {
                    // If the SDK rejects the key or segmentation with IllegalArgumentException,
                    // the event is dropped.
                    Countly.sharedInstance().events().recordEvent(tag, segmentation, 1)
                } catch (e: IllegalArgumentException) {
                }
            }
        }
    }
}
