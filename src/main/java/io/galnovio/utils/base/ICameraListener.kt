/*
 * Callback for a camera flow: it receives the captured URIs on success, or a dismissal.
 */
package io.galnovio.utils.base

import android.net.Uri

interface ICameraListener {

    fun onCameraOk(results : Array<Uri>)
    fun onCameraDismiss()

}
