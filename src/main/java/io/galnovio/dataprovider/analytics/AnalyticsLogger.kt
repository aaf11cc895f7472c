/*
 * Analytics contract: init sets the server URL and key, start and stop follow an activity, then
 * views, events and user profile data are recorded.
 */
package io.galnovio.dataprovider.analytics

import android.app.Activity
import io.galnovio.domain.WSUser

interface AnalyticsLogger {

    fun init(urlServer: String, key: String)

    fun start(activity: Activity)

    fun stop()

    fun recordView(tagList: List<String>?)

    fun recordView(tag: String)

    fun recordEvent(tag: String, data: Int)

    fun recordEvent(tag: String, extrasParam: Map<String, String>? = HashMap())

    fun updateUser(userData: WSUser)

}
