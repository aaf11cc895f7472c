/*
 * Request naming target user ids, an action, a meeting location and a duration that defaults to
 * 30.
 */
package io.galnovio.dataprovider.common.request

import io.galnovio.domain.user.UserLocation

class AskSharePositionRequest : GalnovioBaseRequest() {

    var genericAction: String? = null
    var userIds: List<Long> = emptyList()

    var meetingLocation: UserLocation? = null
    var meetMeDuration: Int = 30
}
