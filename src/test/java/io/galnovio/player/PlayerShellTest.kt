package io.galnovio.player

import android.app.Application
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.ColorUtils
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.galnovio.app.cgu.LegalMentionActivity
import com.google.android.material.shape.MaterialShapeDrawable
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.player.auth.PlayerAuthRepositoryImpl
import io.galnovio.dataprovider.player.auth.db.PlayerAuthLocalRepo
import io.galnovio.dataprovider.player.auth.ws.PlayerAuthRemoteRepo
import io.galnovio.dataprovider.player.core.PlayerRepo
import io.galnovio.dataprovider.player.core.db.PlayerLocalRepo
import io.galnovio.dataprovider.player.core.ws.PlayerRemoteRepo
import io.galnovio.player.home.PlayerMainActivity
import io.galnovio.player.login.LoginActivity
import io.galnovio.swizibase.network.Result
import io.galnovio.swizibase.network.Status
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.io
import io.galnovio.test.DemoApp.load
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.utils.AppUtils
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.event.EventManager
import io.realm.Realm
import splitties.init.injectAsAppCtx
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The player shell against the back-end stand-in: viewer login, the app catalogue and an app's
 * details, through the screens as the launcher opens them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerShellTest {

    private val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        DemoApp.startBackEnd()
        Realm.init(app)
        // App Startup's provider does it on a device.
        app.injectAsAppCtx()
        SharedPreferencesUtils.storeDeviceID(app, "device-1")
        // The player's repositories are singletons that earlier tests built on their own files.
        PlayerRepo.destroyInstance()
        PlayerRemoteRepo.clearInstance()
        PlayerLocalRepo.clearInstance()
        PlayerAuthRepositoryImpl.destroyInstance()
        PlayerAuthRemoteRepo.clearInstance()
        PlayerAuthLocalRepo.clearInstance()
    }

    @After
    fun stop() {
        EventManager.unregisterComponent(Injection.providePlayerRepository(app, "prod", "secret"))
        DemoApp.stopBackEnd()
    }

    @Test
    fun viewerLogsInWithItsPasswordOnly() {
        Robolectric.buildActivity(PlayerHome::class.java).setup()
        val toLogin = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, toLogin.component!!.className)
        val login = Robolectric.buildActivity(LoginActivity::class.java, toLogin).setup().get()

        // Robolectric leaves the window hidden to the views (a window manager shows it on a device),
        // and the login's animation plays only in a shown window.
        login.window.decorView.parent.let { it.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(it, true) }
        submit(login, "wrong")
        val error = app.getString(R.string.login_error_on_login)
        waitFor("the login error") { error in texts(login.window.decorView) }
        assertNull(shadowOf(app).nextStartedActivity)

        submit(login, "viewer")
        waitFor("the catalogue") { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(PlayerMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // The viewer's token is kept: the launcher now opens the catalogue.
        Robolectric.buildActivity(PlayerHome::class.java).setup()
        assertEquals(PlayerMainActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    /** The logo loops while the back-end answers, as on a device (the launcher's animators). */
    @Test
    @Config(shadows = [AppLauncher.EndlessValueAnimator::class])
    fun forgottenPasswordOfAnUnknownAddressShowsTheError() {
        Robolectric.buildActivity(PlayerHome::class.java).setup()
        val login = Robolectric.buildActivity(LoginActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        login.window.decorView.parent.let { it.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(it, true) }
        login.requireViewById<View>(R.id.password_forgot_button).performClick()
        val title = login.requireViewById<TextView>(R.id.title)
        val forgot = app.getString(R.string.login_title_forgot)
        waitFor("the forgotten password form") { title.text == forgot }
        login.requireViewById<EditText>(R.id.log_edit_text).setText("nobody@galnovio.test")
        login.requireViewById<View>(R.id.login_button).performClick()
        val error = app.getString(R.string.login_error_on_forgot)
        waitFor("the error") { error in texts(login.window.decorView) }
        assertEquals(forgot, title.text)

        // The viewer's own address moves on to the code sent and the new password.
        login.requireViewById<EditText>(R.id.log_edit_text).setText("viewer@galnovio.test")
        login.requireViewById<View>(R.id.login_button).performClick()
        waitFor("the new password form") { title.text == app.getString(R.string.login_title_change_password) }
    }

    @Test
    fun catalogueShowsMyAppsThenATeamsAppsAndAddsAFavourite() {
        val main = openCatalogue()
        assertEquals(app.getString(R.string.home_menu_my_apps), main.requireViewById<TextView>(R.id.tvListAppToolbarTitle).text)
        // One bar: no window action bar, the layout's card bar at the window's top, past its margin only.
        assertNull(main.supportActionBar)
        val bar = main.requireViewById<View>(R.id.fragment_list_generic_toolbar)
        assertEquals((bar.layoutParams as ViewGroup.MarginLayoutParams).topMargin, IntArray(2).also { bar.getLocationInWindow(it) }[1])
        assertEquals(listOf("Galnovio Demo", "Offices (popup login)"), titles(main).take(2))
        // The bar's menu icon is the app's, dark on the white card (the framework's is drawn for dark bars), and opens the side menu.
        val menu = main.requireViewById<ImageView>(R.id.ivListAppToolbarMenu)
        assertEquals(R.drawable.ic_player_menu, shadowOf(menu.drawable).createdFromResId)
        menu.performClick()
        val nav = main.requireViewById<View>(R.id.nav_view)
        // A device's frames slide the drawer in (computeScroll as they draw it); Robolectric draws none.
        waitFor("the side menu") { (nav.parent as DrawerLayout).run { computeScroll(); isDrawerOpen(nav) } }
        // Its Info button shows (3:1 at least on the drawer) and opens the legal mentions.
        val info = main.requireViewById<ImageButton>(R.id.ibMainMenuInfo)
        (info.drawable as BitmapDrawable).bitmap.let { assertTrue(ColorUtils.calculateContrast(it.getPixel(it.width / 2, it.height / 2), (nav.background as MaterialShapeDrawable).fillColor!!.defaultColor) >= 3) }
        info.performClick()
        assertEquals(LegalMentionActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)

        main.requireViewById<RecyclerView>(R.id.rvPlayerMenuTeam).getChildAt(0).performClick()
        waitFor("the team's apps") { titles(main) == listOf("Team Calendar") }
        rows(main)[0].requireViewById<View>(R.id.lbListAppFav).performClick()
        val player = Injection.providePlayerRepository(app, "prod", "secret")
        waitFor("the favourite stored") { load { player.getMyFavApps() }.data?.size == 2 }
        main.requireViewById<RecyclerView>(R.id.rvPlayerMenuPrincipal).getChildAt(1).performClick()
        waitFor("both favourites") { titles(main).sorted() == listOf("Galnovio Demo", "Team Calendar") }

        // Logging out ends the viewer's session at the back-end, then the login form takes the catalogue's place.
        main.requireViewById<View>(R.id.ivHeaderPlayMenuDisconnect).performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the login form") { shadowOf(app).peekNextStartedActivity()?.component?.className == LoginActivity::class.java.name }
    }

    @Test
    fun appDetailsWipeTheSessionsAndLaunchAVersion() {
        // An app user's session in the demo app, as the application's start and then the app's login make it.
        Injection.initAppRepository(app, "prod", -1, -1, "secret", true)
        EventManager.postChangeApp(1, 1, "demo-secret", AppUtils.getAppDirectory(app, 1, 1).absolutePath)
        waitFor("the demo app's config") { Injection.requireAppConfig().appId == 1L }
        val session = load { Injection.provideAppAuthRepository()!!.authenticate("user@galnovio.test", "user") }
        assertEquals(session.message, Status.SUCCESS, session.status)
        val main = openCatalogue()
        rows(main)[0].requireViewById<View>(R.id.vListAppGoToDetail).performClick()
        val versions = { main.findViewById<RecyclerView>(R.id.fragment_app_details_version_list_recycler_view)!! }
        waitFor("the two versions") {
            main.findViewById<View>(R.id.fragment_app_details_root) != null &&
                texts(versions()).containsAll(listOf("Galnovio Demo", "Galnovio Demo (beta)"))
        }

        val sessions = { main.requireViewById<RecyclerView>(R.id.fragment_app_details_session_list_recylcer_view) }
        waitFor("the user's session listed") { "user@galnovio.test" in texts(sessions()) }
        main.requireViewById<View>(R.id.fragment_app_details_overflow_image).performClick()
        ShadowLooper.idleMainLooper()
        val menu = findList(shadowOf(app).latestPopupWindow.contentView)!!
        menu.performItemClick(menu.getChildAt(0), 0, menu.adapter.getItemId(0))
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the user's session wiped") { "user@galnovio.test" !in texts(sessions()) }

        // The beta becomes the default version; its play button opens the app's splash with its ids.
        val beta = { (0 until versions().childCount).map { versions().getChildAt(it) }.first { "Galnovio Demo (beta)" in texts(it) } }
        beta().requireViewById<CompoundButton>(R.id.rbListVersionDefault).performClick()
        val player = Injection.providePlayerRepository(app, "prod", "secret")
        waitFor("the beta stored as default") { load { player.getApplicationWithId(1) }.data?.children?.singleOrNull { it.isDefault }?.appId == 3L }
        beta().requireViewById<View>(R.id.ivListVersionPlay).performClick()
        val splash = shadowOf(app).nextStartedActivity
        assertEquals("io.galnovio.core.splashscreen.SplashScreenActivity", splash.component!!.className)
        assertEquals(3L, splash.extras!!.getLong("appId"))
        assertEquals(1L, splash.extras!!.getLong("projectId"))
    }

    /** Logs the viewer in through the player's repository and opens the catalogue. */
    private fun openCatalogue(): AppCompatActivity {
        val auth = Injection.providePlayerAuthRepository(app, "prod", "secret")
        assertTrue(io { auth.playerAuthenticate("viewer@galnovio.test", "viewer") } is Result.Success)
        val main = Robolectric.buildActivity(PlayerMainActivity::class.java, PlayerMainActivity.newIntent(app)).setup().get()
        waitFor("the catalogue's apps") { titles(main).isNotEmpty() }
        return main
    }

    private fun submit(login: AppCompatActivity, password: String) {
        login.requireViewById<EditText>(R.id.log_edit_text).setText("viewer@galnovio.test")
        login.requireViewById<EditText>(R.id.password_edit_text).setText(password)
        login.requireViewById<View>(R.id.login_button).performClick()
    }

    private fun findList(view: View): ListView? =
        view as? ListView ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { findList(group.getChildAt(it)) } }

    private fun rows(main: AppCompatActivity): List<View> =
        main.requireViewById<RecyclerView>(R.id.rvListAppContent).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }

    private fun titles(main: AppCompatActivity) = rows(main).map { it.requireViewById<TextView>(R.id.tvListAppTitle).text.toString() }
}
