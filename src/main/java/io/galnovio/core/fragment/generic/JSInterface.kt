/*
 * Lets JavaScript in a WebView ask for the device's current location through Google Play services,
 * then calls the page back with a route request. The page calls callCalculateAndDisplayRoute,
 * which stores the target and connects the client once permission is held. onConnected shows a
 * progress dialog and starts high-accuracy updates. The first fix closes the dialog, disconnects,
 * and loads a javascript: URL that calls calculateAndDisplayRoute. If permission is denied, an
 * explanation is shown and then the error dialog built by the last page call.
 */
package io.galnovio.core.fragment.generic

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebView

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices

import io.galnovio.core.R
import io.galnovio.utils.Log

class JSInterface(private val appView: WebView, private val fragment: Fragment) :
    LocationListener,
    GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener,
    ActivityCompat.OnRequestPermissionsResultCallback {

    companion object {

        private val LOG_TAG = JSInterface::class.java.simpleName

        /**
         * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
         */
        private const val REQUEST_LOCATION = 2
    }

    private val context: Context = appView.context

    private var lastLocation: Location? = null

    private var googleApiClient: GoogleApiClient? = null

    private var progressDialog: AlertDialog? = null

    private var dialog: AlertDialog? = null

    /**
     * Target coordinates from the page, kept until a fix arrives and sent back as the first two
     * arguments.
     */
    private var x: Float = 0f

    private var y: Float = 0f

    private var callJS: Boolean = false

    /**
     * Each call rebuilds the error dialog, replaces the target and clears callJS so the next fix
     * is reported to the page.
     */
    @JavascriptInterface
    fun callCalculateAndDisplayRoute(x: Float, y: Float) {
        dialog = AlertDialog.Builder(context)
            .setMessage(R.string.could_not_get_location)
            .setTitle(R.string.error)
            .setPositiveButton(android.R.string.ok) { _, _ -> }
            .create()
        this.x = x
        this.y = y
        callJS = false

        // The client is built on the first call and reused; later calls only connect it again.
        if (googleApiClient == null) {
            googleApiClient = GoogleApiClient.Builder(context)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(LocationServices.API)
                .build()
        }
        // Without permission no connection is made here; the flow continues from
        // onRequestPermissionsResult if the user grants it.
        if (hasPermission(context)) {
            googleApiClient!!.connect()
        }
    }

    override fun onConnected(bundle: Bundle?) {
        // Connected to Google Play services!
        requestPosition()
    }

    private fun hasPermission(context: Context): Boolean {
        // Below API 23 there are no runtime permissions, so location access is taken as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true

        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            return true
        }
        // The system prompt is requested only when no rationale should be shown; either way false
        // is returned.
        if (!fragment.shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION)) {
            fragment.requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_LOCATION)
        }
        return false
    }

    private fun requestPosition() {
        // Stays on screen until the first fix, or until the connection is suspended or fails.
        progressDialog = AlertDialog.Builder(appView.context)
            .setCancelable(false)
            .setMessage(context.getString(R.string.location_in_progress))
            .setCancelable(true)
            .setView(R.layout.spinner)
            .create()
        progressDialog?.show()

        // Permission is checked again, because it can change between connect() and onConnected.
        val isToLaunch =
            ContextCompat.checkSelfPermission(fragment.requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        if (isToLaunch) {
            launchTrack()
        } else {
            if (!ActivityCompat.shouldShowRequestPermissionRationale(fragment.requireActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                Log.d(LOG_TAG, "Permissions not grandted and not asked")
            }
        }
    }

    private fun launchTrack() {
        val locationOptions = LocationRequest()
        // Asks for a fix every second, and lets updates be batched for up to 15 seconds.
        locationOptions.interval = 1000 // 1 second
        locationOptions.fastestInterval = 1000 // 1 second
        locationOptions.maxWaitTime = 15000 // 15 seconds
        locationOptions.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // request position data
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
            ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // Updates are delivered to this object's onLocationChanged.
        LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, locationOptions, this)
    }

    override fun onConnectionSuspended(i: Int) {
        progressDialog?.dismiss()
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        progressDialog?.dismiss()
    }

    override fun onLocationChanged(location: Location) {
        lastLocation = location
        if (location != null) {
            progressDialog?.dismiss()
            // Disconnecting after the first fix ends the updates for this request.
            googleApiClient?.disconnect()
            // The page is called at most once per request, because callJS is reset only when the
            // page asks again; later fixes for the same request do not trigger it again.
            if (!callJS) {
                // post() runs loadUrl on the view's UI thread.
                appView.post {
                    // For example, x=1.5 and y=2.0 with a fix at 10.0, 20.0 gives
                    // "javascript:calculateAndDisplayRoute( 1.5, 2.0, 10.0, 20.0)".
                    val load = "javascript:calculateAndDisplayRoute( $x, $y, ${lastLocation?.latitude}, ${lastLocation?.longitude})"
                    Log.e("JS", load)
                    appView.loadUrl(load)
                }
                callJS = true
            }
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // An empty result array is ignored.
        if (grantResults.isNotEmpty()) {
            when (requestCode) {
                // On denial, pressing OK on the explanation opens the error dialog prepared by the
                // last callCalculateAndDisplayRoute.
                REQUEST_LOCATION -> if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    AlertDialog.Builder(context)
                        .setMessage(context.getString(R.string.permission_denied))
                        .setPositiveButton(android.R.string.ok) { _, _ ->
                            dialog?.show()
                        }
                        .show()
                } else {
                    // On grant, connecting restarts the flow through onConnected.
                    googleApiClient?.connect()
                }
            }
        }
    }
}
