/*
 * When every requested permission is granted, the sliding drawer menu is closed and hidden, the
 * activity takes a screenshot, and the menu is then shown again. A denial or a null report does
 * nothing.
 */
package io.galnovio.core.base

import android.view.View

import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener

import io.galnovio.core.utils.CustomSlidingDrawer

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FabPermissionListener(private val activity: BaseActivity, private val menu: CustomSlidingDrawer) : MultiplePermissionsListener {

    override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
        if (report?.areAllPermissionsGranted() == true) {
            activity.scope.launch {
                menu.close()
                menu.visibility = View.INVISIBLE
                // The short pause lets the hidden menu leave the screen before the capture runs.
                delay(50)
                activity.fabScreenShot()
                menu.visibility = View.VISIBLE
            }
        }
    }

    override fun onPermissionRationaleShouldBeShown(permissions: List<PermissionRequest>, token: PermissionToken) {
        token.continuePermissionRequest()
    }
}
