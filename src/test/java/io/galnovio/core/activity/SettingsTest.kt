package io.galnovio.core.activity

import androidx.appcompat.widget.SwitchCompat
import com.galnovio.utils.GalnovioCorePreferences
import io.galnovio.core.R
import io.galnovio.test.DemoApp
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The settings screen keeps the app's notification choice, which the push path reads. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : WithBackEnd() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun notificationSwitchStoresTheChoice() {
        DemoApp.openApp(app)
        val settings = Robolectric.buildActivity(PreferenceActivity::class.java, PreferenceActivity.getIntent(app)).setup().get()
        val notifications = settings.requireViewById<SwitchCompat>(R.id.mSwitchNotifcations)
        assertTrue(notifications.isChecked)
        notifications.performClick()
        assertFalse(GalnovioCorePreferences(app, 1).isNotificationActive)
        notifications.performClick()
        assertTrue(GalnovioCorePreferences(app, 1).isNotificationActive)
    }
}
