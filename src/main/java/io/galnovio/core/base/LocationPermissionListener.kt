/*
 * Turns a Dexter multi-permission result for location into a yes or no answer for an optional
 * waiting caller, and logs a GPS enable or disable analytics event through the activity.
 */
package io.galnovio.core.base

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import io.galnovio.utils.base.IWaitingPermission

class LocationPermissionListener(private val cb: IWaitingPermission?, private val activity: BaseActivity) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        // A null report or any refused permission falls through to the denied branch.
        if (report?.areAllPermissionsGranted() == true) {
            cb?.onPermissionAnswer(true, "Location-onPermissionGranted")
            activity.analyticsLogger.recordEvent("EV_GPS_ENABLE")
        } else {
            cb?.onPermissionAnswer(false, "Location-onPermissionDenied")
            activity.analyticsLogger.recordEvent("EV_GPS_DISABLE")
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
        // Continues the request at once, without showing any rationale of its own.
        token.continuePermissionRequest()
    }
}
