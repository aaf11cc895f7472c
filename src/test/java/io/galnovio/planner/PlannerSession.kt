package io.galnovio.planner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.until
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.base.modules.ModuleData
import java.lang.reflect.Proxy
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import splitties.init.injectAsAppCtx

/**
 * The app's session on the back-end stand-in (one server for the test class, as the planner
 * module keeps its processes), opened as the app's start does: logged in, its structure loaded.
 */
internal object PlannerSession {

    private val base: String by lazy {
        DemoApp.startBackEnd()
    }

    fun open(context: Context) {
        base
        context.injectAsAppCtx()
        DemoApp.initData(context)
        DemoApp.logIn(context)
        // The app's start then starts its modules, once: the planner's makes a process per planner data source.
        if (!started) PlannerProvider.i!!.start(context, ModuleData(1, 1)).also { started = true }
    }

    private var started = false

    private val hour = TimeUnit.HOURS.toMillis(1)

    /** The time so many hours after today's midnight (UTC), as the stand-in's slots are set. */
    fun today(hours: Int) = Date(System.currentTimeMillis() / (24 * hour) * (24 * hour) + hours * hour)

    /** The planner section's default screen shown in the activity, once it lists the slot. */
    fun FragmentActivity.showTimeline(slot: String): Fragment {
        val timeline = show(PlannerProvider.i!!.getMainFragment(23, null, null)!!)
        assertTrue(until { texts(timeline.requireView()).contains(slot) })
        return timeline
    }

    /** Taps the row that shows the text (its first clickable parent). */
    fun View.tap(text: String) {
        val label = all().first { it is TextView && it.visibility == View.VISIBLE && it.text.toString() == text }
        generateSequence(label) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        ShadowLooper.idleMainLooper()
    }

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    /** What the screens hand their host (screens to show, actions to start). */
    val handed = ArrayList<Any>()

    /** The host's side of a module screen: it keeps what the screen hands it. */
    private val host = Proxy.newProxyInstance(ModuleBaseFragment.OnModuleListener::class.java.classLoader,
        arrayOf(ModuleBaseFragment.OnModuleListener::class.java)) { _, method, args ->
        when (method.name) {
            "showDetail" -> handed.add(args[2])
            "startAction" -> handed.add(args[0])
        }
        if (method.returnType == Int::class.javaPrimitiveType) 0 else null
    } as ModuleBaseFragment.OnModuleListener

    /** Shows the module screen in the activity, as the section container does. */
    fun <F : Fragment> FragmentActivity.show(fragment: F): F {
        (fragment as? ModuleBaseFragment)?.galnovioListener = host
        supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        ShadowLooper.idleMainLooper()
        return fragment
    }
}
