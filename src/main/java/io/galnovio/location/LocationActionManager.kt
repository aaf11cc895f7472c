package io.galnovio.location

import android.content.Context
import android.location.Location

import com.telmeno.naosdk.api.external.NAOGeofenceData

import io.galnovio.location.location_android.GPSTracker
import io.galnovio.location.location_ps.NaoListener
import io.galnovio.location.location_ps.NaoService
import io.galnovio.location.location_ps.NaoGalnovioListener
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.NewLocationMessage

/**
 * Manages actions for the location module.
 */
class LocationActionManager : ModuleActionManager() {
    /** Instance of POLESTART NAO  */
    private var naoInstance: NaoListener? = null

    /** GPS tracker of the last request, stopped when asked to stop or when a new one replaces it. */
    private var gpsTracker: GPSTracker? = null

    /**
     * Gère les messages pour le module.
     *
     * @param context  Context mère.
     * @param action Le message complet.
     */
    override fun parseAndRun(context: Context, action: String) {
        Log.d(false, LOG_TAG, "parseAndRun : $action")
        val params = getParams(action)
        if (params.isNotEmpty()) {
            val actionName = params[0]
            when (actionName) {
                "ACTION_GET_LOCATION" -> {
                    val mapParams = getArguments(action)
                    Log.d(false, LOG_TAG, "parseAndRun : refreshLocation")
                    // A missing key gives null, and null.toBoolean() is false, so every flag
                    // defaults to false.
                    val oneShot = mapParams["oneShot"].toBoolean()
                    var stopIt = if (mapParams["askStop"] != null) mapParams["askStop"]!!.toBoolean() else false
                    val askPreGps = mapParams["askPreGps"].toBoolean()
                    val askPerm = mapParams["askPerm"].toBoolean()
                    // The presence of this value selects the NAO path. The value itself is used as
                    // the API key.
                    val telmeNoKey = mapParams["askTelmeNo"]

                    if (context != null) {
                        // Stopping takes priority over every other flag.
                        if (stopIt) {
                            gpsTracker?.stopUsingGPS()
                            naoInstance?.stopGeofence()
                            naoInstance?.stopLocation()
                            NaoService.stopForegroundNotification(context)
                        } else {
                            if (telmeNoKey != null) {
                                // When askPreGps is set, a one-shot GPS fix runs alongside the NAO
                                // location so that a coarse position is posted first.
                                if (askPreGps) {
                                    findGeoloc(context, true, askPerm)
                                }
                                findGeolocTelmeNo(context, oneShot, telmeNoKey)
                            } else {
                                findGeoloc(context, oneShot, askPerm)
                            }
                        }
                    } else {
                        Log.e(LOG_TAG, "Context is null, can't get location")
                    }
                }
                else -> Log.e(LOG_TAG, "Action inconnu pour le location : $actionName")
            }
        }
    }

    private fun findGeolocTelmeNo(ctx: Context, oneshot: Boolean, apiKey: String) {

        // Looking for any geoloc or geofence already running, if so
        // stop it cause we gonna recreate it
        naoInstance?.stopGeofence()
        // Any previous instance is stopped before it is replaced, since its reference is lost on
        // reassignment.
        naoInstance?.stopLocation()

        naoInstance = NaoListener(ctx, apiKey, object : NaoGalnovioListener {

            override fun onLocationChanged(instance: NaoListener, location: Location?) {

                Log.d(false, LOG_TAG, "TELMENO onLocationChanged Location : $location")
                if (location != null) {
                    val locationMessage = NewLocationMessage("FINELOCATION", location)
                    EventManager.postEvent(locationMessage)
                    // In one-shot mode, only the first non-null location is posted before location
                    // and the foreground notification are stopped. Null locations do not count
                    // toward this.
                    if (oneshot) {
                        instance.stopLocation()
                        NaoService.stopForegroundNotification(ctx)
                    }
                }

            }

            override fun onGeofenceFound(instance: NaoListener, locationId: Int, geofence: NAOGeofenceData?) {

                // Geofencing stops after the first geofence is found, so each start reports at
                // most one geofence.
                instance.stopGeofence()

                Log.d(false, LOG_TAG, "Geofence found : $locationId")

            }
        })

        Log.d(false, LOG_TAG, "TELMENO start geolocation")
        // initLocation must run before startLocation on the new instance.
        naoInstance?.initLocation()
        naoInstance?.startLocation()
        naoInstance?.initGeofence()
        naoInstance?.startGeofence()
        naoInstance?.startGeofenceBg()
    }

    /**
     * Retourne l'écran à lancer pour une action et un type message.
     *
     * @param action Une action.
     * @return L'écran correspondant à cette action.
     */
    override fun getScreenForAction(typeMS: String, action: String): ModuleBaseFragment? {
        Log.d(false, LOG_TAG, "getScreenForAction : $action")
        val screen: ModuleBaseFragment? = null

        return screen
    }

    /**
     * Indique si l'action entraîne l'affichage d'un nouvel écran.
     *
     * @param action Une action.
     * @return `true`, si l'action entraîne un nouvel écran.
     */
    override fun isActionForNewScreen(typeMS: String, action: String): Boolean = false

    /**
     * Listens to position changes.
     */
    private val gpsListener = object : GPSTracker.NewPositionListener {
        override fun updatePosition(provider: String, location: Location) {
            Log.d(false, LOG_TAG, "GPSTracker onLocationChanged location : $location")
            val locationMessage = NewLocationMessage("GPS", location)
            EventManager.postEvent(locationMessage)
        }
    }

    /**
     * Starts a GPS tracker and listens to its position updates
     */
    private fun findGeoloc(ctx: Context, oneShot: Boolean, askPerm: Boolean) {

        // A new tracker is created on every call, and all trackers share the one gpsListener; the
        // previous one is stopped, since its reference is lost on reassignment.
        gpsTracker?.stopUsingGPS()
        val gps = GPSTracker(ctx, oneShot, askPerm)
        gpsTracker = gps

        // If location cannot be obtained, the tracker gets no listener, and nothing is posted.
        if (gps.canGetLocation()) {
            gps.addPositionChangeListener(gpsListener)
        } else {
            Log.d(false, LOG_TAG, "findGeoloc : can't get location")
        }
    }


    companion object {
        /** Tag for logs.  */
        private val LOG_TAG = LocationActionManager::class.java.simpleName
    }
}
