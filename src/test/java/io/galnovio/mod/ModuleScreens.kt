package io.galnovio.mod

import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galnovio.app.fragment.ms.MSContainerActivity
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.DeepLinkingMessage
import io.galnovio.utils.event.message.GenericActionMessage
import java.lang.reflect.Proxy
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * A module section on screen as the main shell shows it, on the back-end stand-in: the app's session
 * (logged in, its structure loaded), an activity holding the module's screens, the generic actions
 * they start run as the shell runs them into the module screen they name.
 */
class ModuleScreens {

    private val app get() = RuntimeEnvironment.getApplication()
    lateinit var activity: FragmentActivity
    val actions = mutableListOf<String>()
    val links = mutableListOf<DeepLinkingMessage>()

    /** The shell's part: the generic actions and section links the module screens post. */
    private val shell = object {
        @Subscribe
        fun onEvent(event: GenericActionMessage) { event.action?.let { actions += it } }

        @Subscribe
        fun onEvent(event: DeepLinkingMessage) { links += event }
    }

    /** The app's session, then the activity. One a test class: the app's singletons keep it. */
    fun open() {
        DemoApp.startBackEnd()
        DemoApp.initData(app)
        DemoApp.logIn(app)
        EventManager.registerComponent(shell)
        newActivity()
    }

    /** An activity for the next screen, as the shell opens one for a module's action. */
    private fun newActivity() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        activity = controller.setup().get()
    }

    fun close() {
        EventManager.unregisterComponent(shell)
        DemoApp.stopBackEnd()
    }

    /** Shows the module screen in the activity, as the module container does (its listener, the actions it starts). */
    fun show(fragment: Fragment) {
        (fragment as? ModuleBaseFragment)?.galnovioListener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ModuleBaseFragment.OnModuleListener::class.java)) { _, method, args ->
            if (method.name == "startAction") actions += args[0] as String
            if (method.returnType == Int::class.javaPrimitiveType) 0 else null
        } as ModuleBaseFragment.OnModuleListener
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
    }

    /** Runs a module's generic action as the shell does: the module container opens the screen it names. */
    fun run(action: String) {
        GenericActionManager.startAction(activity, 1, 1, action)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MSContainerActivity::class.java.name, intent.component!!.className)
        newActivity()
        show(ModuleManager.getScreenForAction(intent.getStringExtra("PARAM_TYPE_MS")!!, intent.getStringExtra("PARAM_ACTION")!!)!!)
    }

    fun views(root: View = activity.window.decorView) = DemoApp.views(root)

    fun texts() = DemoApp.texts(activity.window.decorView)

    /** The clickable view holding this text. */
    fun clickable(text: String): View {
        waitFor("\"$text\"") { text in texts() }
        var view: View = views().first { it is TextView && it.isShown && it.text.toString() == text }
        while (!view.isClickable) view = view.parent as View
        return view
    }
}
