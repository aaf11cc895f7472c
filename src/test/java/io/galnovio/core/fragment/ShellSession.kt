package io.galnovio.core.fragment

import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.core.R
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.menu.drawer.NavigationDrawerAdapter
import io.galnovio.player.PlayerHome
import io.galnovio.test.DemoApp
import io.galnovio.test.Device
import io.galnovio.test.DemoApp.waitFor
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The main shell of the demo app under the app's own application, as a viewer reaches it: the
 * catalogue, the app's terms accepted, its welcome tour skipped, then the side menu; one shell a test class (one JVM each).
 */
internal object ShellSession {

    private val app get() = RuntimeEnvironment.getApplication()

    fun openShell(): GalnovioCentralActivity {
        catalogue().requireViewById<RecyclerView>(io.galnovio.player.R.id.rvListAppContent).getChildAt(0).performClick()
        next()
        termsAccept().performClick()
        val shell = next() as GalnovioCentralActivity
        skipTour()
        waitFor("the side menu") { shell.findViewById<RecyclerView>(R.id.drawerList)?.adapter?.itemCount.let { it != null && it > 0 } }
        return shell
    }

    /** The viewer signed in, the launcher opens the catalogue: given once it lists the apps. */
    fun catalogue(): Activity {
        // What the device does before the app's first screen: App Startup's provider.
        Device.startUp()
        DemoApp.viewerLogIn(app)
        activities.start(Intent(app, PlayerHome::class.java))
        return next().also { main ->
            val apps = main.requireViewById<RecyclerView>(io.galnovio.player.R.id.rvListAppContent)
            waitFor("the catalogue") { apps.childCount > 0 }
        }
    }

    /** The button that accepts the app's terms of use, once they are shown in full. */
    fun termsAccept(): Button {
        waitFor("the terms of use") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val accept = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)
        waitFor("the terms shown in full") { accept.isEnabled }
        return accept
    }

    /** Taps the section's row in the side menu, once the list shows it. */
    fun tapInMenu(shell: GalnovioCentralActivity, id: Long) {
        val menu = shell.requireViewById<RecyclerView>(R.id.drawerList)
        val position = (menu.adapter as NavigationDrawerAdapter).navigationItem.indexOfFirst { it.idSection == id }
        assertTrue("section $id in the menu", position >= 0)
        menu.scrollToPosition(position)
        waitFor("the menu row of section $id") { menu.findViewHolderForAdapterPosition(position) != null }
        menu.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The fragment on show in the shell or in a child screen. */
    fun shown(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.lastOrNull { it.id == R.id.ll_main_container || it.id == R.id.ll_simple_back_container }

    fun content(shell: GalnovioCentralActivity): View = shell.requireViewById(R.id.ll_main_container)

    /** The list row that shows the text. */
    fun row(view: View, text: String): View {
        var row: View = find(view) { it is TextView && it.isShown && it.text.toString() == text }!!
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }

    private fun find(view: View, match: (View) -> Boolean): View? = when {
        match(view) -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), match) }
        else -> null
    }

    /** The app's task, as the device's activity manager keeps it: one for each application (each test). */
    private var task: Pair<Application, Device.Activities>? = null
    val activities: Device.Activities
        get() = task?.takeIf { it.first === app }?.second ?: Device.Activities().also { task = app to it }

    /** Opens the next activity started, as the device does (the one under it paused and stopped). */
    fun next(): Activity {
        waitFor("the next screen") { shadowOf(app).peekNextStartedActivity() != null }
        return activities.next()!!
    }

    /** The welcome tour that the shell opens over itself, closed by its skip button as a user does (back would leave it unread). */
    fun skipTour() {
        val tour = next()
        tour.requireViewById<View>(io.galnovio.onboarding.R.id.btOnboardingSimpleSkip).performClick()
        waitFor("the tour closed") { tour.isDestroyed }
    }

    /** Back on the screen, which closes it: the one under it is shown again. */
    fun back(activity: Activity) {
        activity.onBackPressed()
        waitFor("${activity.javaClass.simpleName} closed") { activity.isDestroyed }
    }

    fun started(): Intent {
        waitFor("the next screen") { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /** Opens the catalogue's app of that name (scrolled into view), its terms accepted: the screen it opens then. */
    fun openApp(name: String): Activity {
        val apps = catalogue().requireViewById<RecyclerView>(io.galnovio.player.R.id.rvListAppContent)
        val position = (0 until apps.adapter!!.itemCount).first { position ->
            apps.scrollToPosition(position)
            waitFor("the catalogue's row $position") { apps.findViewHolderForAdapterPosition(position) != null }
            name in DemoApp.texts(apps.findViewHolderForAdapterPosition(position)!!.itemView)
        }
        apps.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        next()
        termsAccept().performClick()
        return next()
    }

    /** The app's user (user@galnovio.test) signed in from the side menu's account button: the shell opened again. */
    fun logIn(first: GalnovioCentralActivity): GalnovioCentralActivity {
        first.requireViewById<View>(R.id.btMenuUser).performClick()
        val login = next()
        login.requireViewById<EditText>(R.id.fragment_player_login_log_edit_text).setText("user@galnovio.test")
        login.requireViewById<EditText>(R.id.fragment_player_login_password_edit_text).setText("user")
        login.requireViewById<View>(R.id.btConnect).performClick()
        val shell = next() as GalnovioCentralActivity
        waitFor("the side menu") { shell.findViewById<RecyclerView>(R.id.drawerList)?.adapter?.itemCount.let { it != null && it > 0 } }
        return shell
    }

    /** Home pressed: the device's home screen covers the app's task (its screen paused and stopped). */
    fun home(): Activity = activities.start(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setClassName(app, Activity::class.java.name))
}
