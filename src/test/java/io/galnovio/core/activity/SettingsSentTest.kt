/*
 * Drives the settings screen under Robolectric against the back-end that WithBackEnd provides: the
 * app is opened, the statistics switch is clicked off, the screen is closed with back, and the
 * test waits until it finishes. It then clears every shared-preferences file, logs in again and
 * reads the stored preference back.
 */
package io.galnovio.core.activity

import androidx.appcompat.widget.SwitchCompat
import com.galnovio.utils.GalnovioCorePreferences
import io.galnovio.core.R
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import java.io.File
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The statistics switch alone, turned off on the settings screen, is saved to the back-end, from where it comes back once the app's data are wiped. */
@RunWith(RobolectricTestRunner::class)
class SettingsSentTest : WithBackEnd() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun theStatisticsSwitchAloneIsSentToTheBackEnd() {
        DemoApp.openApp(app)
        val settings = Robolectric.buildActivity(PreferenceActivity::class.java, PreferenceActivity.getIntent(app)).setup().get()
        val statistics = settings.requireViewById<SwitchCompat>(R.id.mSwitchStatistics)
        assertTrue(statistics.isChecked)
        statistics.performClick()
        settings.onBackPressed()
        // The wipe must wait until the screen is finishing, so that clearing never runs before the
        // back press has been handled.
        waitFor("the settings sent") { settings.isFinishing }
        // Each file in shared_prefs is opened by its name without extension and cleared with
        // commit, which writes at once.
        File(app.applicationInfo.dataDir, "shared_prefs").listFiles()!!.forEach { app.getSharedPreferences(it.nameWithoutExtension, 0).edit().clear().commit() }
        DemoApp.logIn(app)
        assertFalse(GalnovioCorePreferences(app, 1).isStatActive)
    }
}
