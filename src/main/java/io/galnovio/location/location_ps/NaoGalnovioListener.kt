/*
 * Callbacks for geofence hits and location updates, each passing the NaoListener that reported it.
 */
package io.galnovio.location.location_ps

import android.location.Location
import com.telmeno.naosdk.api.external.NAOGeofenceData

interface NaoGalnovioListener {
    fun onGeofenceFound(instance: NaoListener, idGeo: Int, data: NAOGeofenceData?)
    fun onLocationChanged(instance: NaoListener, loc: Location?)
}
