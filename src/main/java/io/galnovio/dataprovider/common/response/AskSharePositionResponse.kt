/*
 * Mutable response holder; id defaults to -1, asks to an empty list and the location to null.
 */
package io.galnovio.dataprovider.common.response

import io.galnovio.domain.user.UserLocation

class AskSharePositionResponse {
    var meetMeLocation: UserLocation? = null
    var id: Int = -1
    var asks: List<Ask> = listOf()
}
