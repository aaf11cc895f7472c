package io.galnovio.dataprovider.event.model

/**
 * One collected log line (table LOGS, logId in column id).
 */
class GalnovioLog {
    var logId: Int = 0
    var projectId: Long = 0
    var appId: Long = 0
    var spaceId: Long? = null
    var dateReceived: Long = 0
    var priority: Int = 0
    var tag: String? = null
    var message: String? = null
}
