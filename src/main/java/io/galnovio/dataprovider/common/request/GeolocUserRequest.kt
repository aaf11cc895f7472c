/*
 * Request that sends a latitude, longitude, altitude and pellatroPlace.
 */
package io.galnovio.dataprovider.common.request

class GeolocUserRequest : GalnovioBaseRequest() {
    var latitude: Double = 0.0
    var longitude: Double = 0.0
    var altitude: Double = 0.0
    var pellatroPlace: String? = null
}
