package io.galnovio.ds.resources.ws.request

/**
 * Where the search is made from.
 */
class SearchCoordinate {
    var lat: Double? = null
    var lng: Double? = null
    var alt: Double? = null
    var floor: Double? = null
}
