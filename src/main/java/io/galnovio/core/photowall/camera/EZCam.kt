package io.galnovio.core.photowall.camera

import android.content.Context
import android.graphics.Bitmap
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.view.TextureView

/**
 * Plain stand-in for the photo booth's camera2 helper: the camera is a device, so this lists the
 * device's cameras and opens none. The preview stays empty and a picture is a blank frame of the
 * preview's size.
 */
class EZCam(context: Context) {

    private val cameraManager = context.getSystemService(Context.CAMERA_SERVICE) as CameraManager
    private var cameraCallback: EZCamCallback? = null
    private var textureView: TextureView? = null
    private var cameraId: String? = null
    private var isFrontCamera = false

    val camerasList: List<String>?
        get() = cameraManager.cameraIdList.toList()

    val widthPreview: Int
        get() = textureView?.width ?: 0

    fun setCameraCallback(cameraCallback: EZCamCallback) {
        this.cameraCallback = cameraCallback
    }

    fun selectCamera(id: String, isFront: Boolean) {
        cameraId = id
        isFrontCamera = isFront
    }

    fun open(templateType: Int, textureView: TextureView) {
        this.textureView = textureView
        cameraCallback?.onCameraReady()
    }

    fun <T> setCaptureSetting(key: CaptureRequest.Key<T>, value: T) {}

    fun startPreview() {}

    fun takePicture() {
        val view = textureView
        if (view == null) {
            cameraCallback?.onError("Camera not opened")
            return
        }
        cameraCallback?.onPicture(Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888))
    }

    fun close() {
        if (textureView != null) {
            textureView = null
            cameraCallback?.onCameraDisconnected()
        }
    }
}
