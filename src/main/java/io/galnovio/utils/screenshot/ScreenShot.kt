package io.galnovio.utils.screenshot

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.view.PixelCopy
import android.view.View
import android.view.Window

object ScreenShot {

    fun takescreenshot(activity: Activity, unit: (bitmap: Bitmap) -> Unit) {

        // On API 26 and above PixelCopy fills a bitmap sized to the default display; older
        // versions fall back to the view drawing cache.
        if (Build.VERSION.SDK_INT >= 26) {
            val display = activity.windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            val bitmap = Bitmap.createBitmap(size.x,size.y,
                Bitmap.Config.ARGB_8888)
            takeScreenshotO(activity.window, bitmap) {
                // The bitmap is handed over only when the copy succeeded.
                if (it == PixelCopy.SUCCESS) unit(bitmap)
            }
        } else {
            val v1 = activity.window.decorView.rootView
            val bitmap = takeScreenShotBeforeO(v1)
            unit(bitmap)
        }
    }

    private fun takeScreenShotBeforeO(v1: View): Bitmap {
        v1.isDrawingCacheEnabled = true
        v1.buildDrawingCache(true)
        // Copies the cache into a new bitmap before the cache is disabled below, which releases
        // it.
        val b = Bitmap.createBitmap(v1.drawingCache)
        v1.isDrawingCacheEnabled = false
        return b
    }

    private fun takeScreenshotO(window: Window, bitmap: Bitmap, unit: (copyResult:Int) -> Unit) {
        // PixelCopy delivers its result on this thread's looper, so the callback runs off the main
        // thread. The thread is quit once the callback has run.
        val handlerThread = HandlerThread("PixelCopyHelper")
        handlerThread.start()
        PixelCopy.request(window, bitmap, {
            try {
                unit(it)
            } finally {
                handlerThread.quitSafely()
            }
        }, Handler(handlerThread.looper))
    }
}
