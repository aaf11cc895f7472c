/*
 * Checks that getCameraIntent gives the camera a content URI for a file in the app's cache, built
 * on the app's provider authority, rather than a plain file path.
 */
package com.galnovio.utils

import android.app.Application
import android.net.Uri
import android.provider.MediaStore
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntentUtilsTest {

    @Test
    fun theCameraGetsItsTargetFileThroughTheAppsProvider() {
        val context = RuntimeEnvironment.getApplication()
        val intent = IntentUtils.getCameraIntent(context, File(context.cacheDir, "photo.jpg"))
        // The cache segment stands for the cache directory, and the file name is kept as given.
        assertEquals("the camera's output", "content://com.galnovio.player.provider/cache/photo.jpg",
            intent.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT).toString())
    }
}
