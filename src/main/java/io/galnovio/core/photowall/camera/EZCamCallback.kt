package io.galnovio.core.photowall.camera

import android.graphics.Bitmap

/**
 * Receives camera lifecycle events, captured pictures and error messages from the camera helper.
 */
interface EZCamCallback {
    /**
     * Callback method for when the camera and surface are successfully opened.
     */
    fun onCameraReady()

    /**
     * Callback method for when the camera was successfully closed.
     */
    fun onCameraDisconnected()

    /**
     * Callback method for when a picture has been successfully taken.
     *
     * @param image The image taken
     */
    fun onPicture(image: Bitmap)

    /**
     * Callback method for when an error occurred.
     *
     * @param message A description of the error
     */
    fun onError(message: String)
}
