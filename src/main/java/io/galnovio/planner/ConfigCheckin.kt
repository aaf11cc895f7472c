/*
 * Holds one check-in configuration copied from a data-source entry; versionId is appId as a
 * decimal string.
 */
package io.galnovio.planner

class ConfigCheckin {
    var id: Long = 0
    var appId: Long = 0
    var projectId: String? = null
    var urlMS: String? = null
    var apiKey: String? = null
    var delayBeforeCheckin: Long = 0
    var durationCheckin: Long = 0

    val versionId: String
        get() = "" + appId

}
