/*
 * Mutable location for a search; all three fields start null and are optional.
 */
package io.galnovio.ds.resources.ws.request

class ResLocation {
    var coordinate: SearchCoordinate? = null
    var placeId: String? = null
    var placeAlias: String? = null
}
