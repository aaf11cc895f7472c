/*
 * Mutable record for one event: numeric ids, an optional space id, the time it was received and an
 * action text.
 */
package io.galnovio.dataprovider.event.model

class GalnovioEvent {
    var eventId: Int = 0
    var projectId: Long = 0
    var appId: Long = 0
    var spaceId: Long? = null
    var dateReceived: Long = 0
    var action: String? = null
    var ms: String? = null
}
