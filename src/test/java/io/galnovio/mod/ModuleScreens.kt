package io.galnovio.mod

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import com.galnovio.app.fragment.ms.MSContainerActivity
import io.galnovio.backend.BackendStandIn
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.DeepLinkingMessage
import io.galnovio.utils.event.message.GenericActionMessage
import io.realm.Realm
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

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
        System.setProperty(InfoEnv.BACKEND_URL_PROPERTY, BackendStandIn.start(0) + "/")
        Realm.init(app)
        SharedPreferencesUtils.storeDeviceID(app, "device-1")
        Injection.initAppRepository(app, "prod", 1, 1, "demo-secret")
        DSModuleManager.start(app, Injection.requireAppConfig())
        assertEquals(Status.SUCCESS, load { Injection.provideAppAuthRepository()!!.authenticate("user@galnovio.test", "user") })
        assertEquals(Status.SUCCESS, load { Injection.provideGalnovioCoreRepository().getData(DataSource.NETWORK) })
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
        BackendStandIn.stop()
        System.clearProperty(InfoEnv.BACKEND_URL_PROPERTY)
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

    fun views(root: View = activity.window.decorView): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    fun texts() = views().filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }

    /** The clickable view holding this text. */
    fun clickable(text: String): View {
        until("\"$text\"") { text in texts() }
        var view: View = views().first { it is TextView && it.isShown && it.text.toString() == text }
        while (!view.isClickable) view = view.parent as View
        return view
    }

    /** Turns the main looper (its clock too) until the condition holds; network calls run on their own threads. */
    fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what: ${texts()}" }
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    /** Runs the work off the main thread (the repositories hop to Main) while the main looper turns. */
    fun <T> io(block: suspend () -> T): T {
        val work = GlobalScope.async(Dispatchers.IO) { block() }
        until("the call") { work.isCompleted }
        return runBlocking { work.await() }
    }

    private fun <T> load(block: suspend () -> LiveData<Resource<T>>): Status {
        val live = io(block)
        live.observeForever { }
        until("the answer") { live.value?.status.let { it != null && it != Status.LOADING } }
        return live.value!!.status
    }
}
