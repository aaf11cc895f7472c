package io.galnovio.player

import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.backend.BackendStandIn
import io.galnovio.core.base.BaseFragment
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.simpleactivity.SimpleBackActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.player.login.LoginActivity
import io.galnovio.test.Device
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.File
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import kotlin.system.exitProcess
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowValueAnimator
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * The start command (README "Start"): starts the back-end stand-in, runs the app under Robolectric
 * from its launcher activity, logs the viewer in with the stand-in's demo account, opens the first
 * app of the catalogue, then prints the screen reached (activity and visible texts) and saves it as
 * a PNG (an argument ending in .png, by default target/start-screen.png). Another argument names an
 * exported activity that it then starts by intent, as `am start` does, and prints and saves instead.
 */
object AppLauncher {

    /** Read in Robolectric's sandbox, which loads this class again: system properties carry them there. */
    private const val PNG = "galnovio.start.png"
    private const val ACTIVITY = "galnovio.start.activity"

    @JvmStatic
    fun main(args: Array<String>) {
        args.forEach { System.setProperty(if (it.endsWith(".png")) PNG else ACTIVITY, it) }
        System.setProperty("java.awt.headless", "true")
        val backEnd = BackendStandIn.start(0) + "/"
        System.setProperty(InfoEnv.BACKEND_URL_PROPERTY, backEnd)
        // The indoor-map SDK's API address.
        System.setProperty("pellatro.serverUrl", backEnd)
        val result = JUnitCore().run(Start::class.java)
        BackendStandIn.stop()
        result.failures.forEach { println(it.trace) }
        exitProcess(if (result.wasSuccessful()) 0 else 1)
    }

    /**
     * A device's animator repeats forever when asked to; Robolectric's own shadow plays an endless
     * one twice, so the login's loading logo would stop before the success range could follow it.
     */
    @Implements(ValueAnimator::class)
    class EndlessValueAnimator : ShadowValueAnimator() {
        @field:RealObject
        private lateinit var animator: ValueAnimator

        @Implementation
        override fun setRepeatCount(count: Int) {
            reflector(Animator::class.java, animator).setRepeatCount(count)
        }

        @ForType(ValueAnimator::class)
        interface Animator {
            @Direct
            fun setRepeatCount(count: Int)
        }
    }

    @RunWith(RobolectricTestRunner::class)
    @Config(shadows = [EndlessValueAnimator::class])
    class Start {

        private val app: Application get() = RuntimeEnvironment.getApplication()
        private val activities = Device.Activities()
        private val screen: Activity get() = activities.top!!

        @Test
        fun start() {
            Device.startUp()
            try {
                activities.start(app.packageManager.getLaunchIntentForPackage(app.packageName)!!)
                follow()
                (screen as? LoginActivity)?.let { login ->
                    login.requireViewById<EditText>(R.id.log_edit_text).setText("viewer@galnovio.test")
                    login.requireViewById<EditText>(R.id.password_edit_text).setText("viewer")
                    login.requireViewById<View>(R.id.login_button).performClick()
                    turn(30) { shadowOf(app).peekNextStartedActivity() != null }
                    follow()
                }
                val apps = screen.findViewById<RecyclerView>(R.id.rvListAppContent)
                if (apps != null && turn(30) { apps.childCount > 0 }) {
                    apps.getChildAt(0).performClick()
                    // Whatever the opened app starts in turn, until it settles; its terms of use are accepted.
                    while (turn(15) { shadowOf(app).peekNextStartedActivity() != null || cgu() != null }) {
                        cgu()?.let { accept -> accepted = ShadowAlertDialog.getLatestAlertDialog(); turn(5) { accept.isEnabled }; accept.performClick() }
                        follow()
                    }
                    // The shell opens the app's welcome tour over it; its skip button closes it for good, as a user would.
                    (screen as? SimpleBackActivity)?.let { tour ->
                        tour.requireViewById<View>(io.galnovio.onboarding.R.id.btOnboardingSimpleSkip).performClick()
                        turn(5) { tour.isFinishing }
                        follow()
                    }
                    // The shell shows the app's welcome section once its data are in.
                    (screen as? GalnovioCentralActivity)?.let { shell ->
                        val welcome = Injection.provideQuickDataAccess().getWelcomeSection()
                        turn(15) { welcome != null && (shell.getCurrentFragment() as? BaseFragment)?.currentSectionId == welcome.id }
                    }
                }
                System.getProperty(ACTIVITY)?.let { name ->
                    print()
                    amStart(name)
                }
            } catch (e: Throwable) {
                println("Stopped after ${screen.javaClass.name}: $e")
            }
            print()
            val png = File(System.getProperty(PNG, "target/start-screen.png"))
            save(screen.window.decorView, png)
            println("Saved: ${png.absolutePath}")
        }

        private fun print() {
            println("Screen reached: ${screen.javaClass.name}")
            texts(screen.window.decorView).forEach { println("  $it") }
        }

        /** Starts an exported activity of the app by intent, as the device's `am start` does, and follows it until it settles. */
        private fun amStart(name: String) {
            val component = ComponentName(app.packageName, name)
            check(app.packageManager.getActivityInfo(component, 0).exported) { "Permission Denial: $name not exported" }
            app.startActivity(Intent().setComponent(component).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            do follow() while (turn(5) { shadowOf(app).peekNextStartedActivity() != null })
        }

        /** The terms of use accepted last: the launcher accepts each showing only once. */
        private var accepted: AlertDialog? = null

        /** The accept button of the terms of use, while they show and are not accepted yet. */
        private fun cgu() = ShadowAlertDialog.getLatestAlertDialog()?.takeIf { it.isShowing && it !== accepted }?.getButton(AlertDialog.BUTTON_POSITIVE)

        /** Opens the activities started since, one after the other, and destroys those that finished. */
        private fun follow() {
            activities.follow()
        }

        /** Turns the main looper and its clock, for up to the given seconds, until the condition holds. */
        private fun turn(seconds: Int, condition: () -> Boolean): Boolean {
            val end = System.currentTimeMillis() + seconds * 1000L
            while (!condition()) {
                if (System.currentTimeMillis() > end) return false
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
                activities.settle()
                Thread.sleep(10)
            }
            return true
        }

        private fun texts(view: View): List<String> = when {
            !view.isShown -> emptyList()
            view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
            view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }

        /** Draws the views' colours, image frames and texts where the layout put them. */
        private fun save(root: View, file: File) {
            val image = BufferedImage(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), BufferedImage.TYPE_INT_RGB)
            val g = image.createGraphics()
            g.color = Color.WHITE
            g.fillRect(0, 0, image.width, image.height)
            fun draw(view: View) {
                if (!view.isShown) return
                val at = IntArray(2).also { view.getLocationInWindow(it) }
                (view.background as? ColorDrawable)?.let {
                    g.color = Color(it.color, true)
                    g.fillRect(at[0], at[1], view.width, view.height)
                }
                if (view is ImageView) {
                    g.color = Color.LIGHT_GRAY
                    g.drawRect(at[0], at[1], view.width - 1, view.height - 1)
                }
                if (view is TextView && view.text.isNotEmpty()) {
                    g.color = Color(view.currentTextColor, true)
                    g.font = g.font.deriveFont(view.textSize)
                    g.drawString(view.text.toString(), at[0] + view.paddingLeft, at[1] + view.baseline.takeIf { it > 0 }.let { it ?: view.textSize.toInt() })
                }
                if (view is ViewGroup) (0 until view.childCount).forEach { draw(view.getChildAt(it)) }
            }
            draw(root)
            g.dispose()
            file.absoluteFile.parentFile.mkdirs()
            ImageIO.write(image, "png", file)
        }
    }
}
