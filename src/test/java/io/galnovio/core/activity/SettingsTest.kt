package io.galnovio.core.activity

import androidx.appcompat.widget.SwitchCompat
import com.galnovio.utils.GalnovioCorePreferences
import io.galnovio.core.R
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The settings screen keeps the app's notification choice, which the push path reads, and saves a
 * module's setting to the back-end, from where it comes back once the app's data are wiped.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsTest : WithBackEnd() {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun open() = Robolectric.buildActivity(PreferenceActivity::class.java, PreferenceActivity.getIntent(app)).setup().get()

    private fun plannerNotifications(settings: PreferenceActivity) =
        DemoApp.views(settings.window.decorView).filterIsInstance<SwitchCompat>().single { it.tag == "planner_notif" }

    @Test
    fun notificationSwitchStoresTheChoiceAndASavedSettingComesBackAfterAWipe() {
        DemoApp.openApp(app)
        val settings = open()
        val notifications = settings.requireViewById<SwitchCompat>(R.id.mSwitchNotifcations)
        assertTrue(notifications.isChecked)
        notifications.performClick()
        assertFalse(GalnovioCorePreferences(app, 1).isNotificationActive)
        notifications.performClick()
        assertTrue(GalnovioCorePreferences(app, 1).isNotificationActive)

        // The planner's notifications switched on are sent to the back-end when the screen closes.
        assertFalse(plannerNotifications(settings).isChecked)
        plannerNotifications(settings).performClick()
        settings.onBackPressed()
        waitFor("the settings sent") { !ShadowAlertDialog.getLatestAlertDialog().isShowing }
        // The app's data are wiped, the user logs in again.
        File(app.applicationInfo.dataDir, "shared_prefs").listFiles()!!.forEach { app.getSharedPreferences(it.nameWithoutExtension, 0).edit().clear().commit() }
        DemoApp.logIn(app)
        assertTrue(plannerNotifications(open()).isChecked)
    }
}
