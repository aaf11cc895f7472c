package io.galnovio.planner

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import io.galnovio.backend.BackendStandIn
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.realm.Realm
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowLooper
import splitties.init.injectAsAppCtx

/**
 * The app's session on the back-end stand-in (one server for the test class, as the planner
 * module keeps its processes), opened as the app's start does: logged in, its structure loaded.
 */
internal object PlannerSession {

    private val base: String by lazy {
        BackendStandIn.start(0).also { System.setProperty(InfoEnv.BACKEND_URL_PROPERTY, "$it/") }
    }

    /**
     * Retrofit answers on the main thread on a device (its Android platform); on the JVM it would
     * answer on OkHttp's threads, where the check-in's Realm can't be used.
     */
    private val deviceRetrofit: Unit by lazy {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, javaClass.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        Unit
    }

    fun open(context: Context) {
        deviceRetrofit
        base
        Realm.init(context)
        context.injectAsAppCtx()
        SharedPreferencesUtils.storeDeviceID(context, "device-1")
        Injection.initAppRepository(context, "prod", 1, 1, "demo-secret")
        DSModuleManager.start(context, Injection.requireAppConfig())
        assertEquals(Status.SUCCESS, load { Injection.provideAppAuthRepository()!!.authenticate("user@galnovio.test", "user") }.status)
        assertEquals(Status.SUCCESS, load { Injection.provideGalnovioCoreRepository().getData(DataSource.NETWORK) }.status)
    }

    fun waitFor(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return done()
    }

    /** Lets the main looper run for a while (answers still on their way). */
    fun settle(millis: Long = 500) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    fun <T> load(block: suspend () -> LiveData<Resource<T>>): Resource<T> {
        val work = GlobalScope.async(Dispatchers.IO) { block() }
        waitFor { work.isCompleted }
        val live = runBlocking { work.await() }
        live.observeForever { }
        waitFor { live.value?.status.let { it != null && it != Status.LOADING } }
        return live.value!!
    }

    /** The visible texts of a view tree, in order. */
    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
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
