package io.galnovio.mod.chat

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.backend.BackendStandIn
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.mod.ModuleTestApp
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.DeepLinkingMessage
import io.realm.Realm
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The chat section as the main shell opens it, against the back-end stand-in: the module starts
 * with the app and binds its ChatService (Robolectric binds the manifest's service), whose
 * Socket.IO connection fills the chat database that the room list and room screens show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class ChatJobTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: FragmentActivity
    private val links = mutableListOf<DeepLinkingMessage>()

    /** The shell's part: the section links the room list posts, as the central activity gets them. */
    private val shell = object {
        @Subscribe
        fun onEvent(event: DeepLinkingMessage) { links += event }
    }

    @Before
    fun start() {
        System.setProperty(InfoEnv.BACKEND_URL_PROPERTY, BackendStandIn.start(0) + "/")
        System.setProperty("robolectric.bindRealServices", "true")
        Realm.init(context)
        SharedPreferencesUtils.storeDeviceID(context, "device-1")
        Injection.initAppRepository(context, "prod", 1, 1, "demo-secret")
        DSModuleManager.start(context, Injection.requireAppConfig())
        assertEquals(Status.SUCCESS, load { Injection.provideAppAuthRepository()!!.authenticate("user@galnovio.test", "user") }.status)
        assertEquals(Status.SUCCESS, load { Injection.provideGalnovioCoreRepository().getData(DataSource.NETWORK) }.status)
        ModuleManager.getModule(ChatModule.MODULE_NAME)!!.start(context, ModuleData(1, 1))
        EventManager.registerComponent(shell)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        activity = controller.setup().get()
    }

    @After
    fun stop() {
        EventManager.unregisterComponent(shell)
        ChatProvider.disconnectAll("test end")
        ChatProvider.closeAll(context)
        BackendStandIn.stop()
        System.clearProperty(InfoEnv.BACKEND_URL_PROPERTY)
        System.clearProperty("robolectric.bindRealServices")
    }

    @Test
    fun roomsAreListedNewestFirstWithTheirUnreadMarkAPostedMessageComesBackAndACreatedRoomIsListed() {
        show(ModuleManager.getMainFrag(SectionTypeEnum.CHAT, 21, null, null)!!)
        // room-2's last message is the newest, and the user has not read it; room-1 was read.
        until("the rooms") { rooms().map { it.second } == listOf("Ping me when you are in", "Hi Bruno") }
        assertEquals(listOf(true, false), rooms().map { it.third })

        rooms()[0].first.performClick()
        val link = links.single()
        assertEquals(21L, link.sectionId)
        show(ModuleManager.getMainFrag(SectionTypeEnum.CHAT, link.sectionId, link.detailMSId, null)!!)
        until("the room's messages") { "Ping me when you are in" in texts() }
        val config = ChatUtils.getChatConfig(21)!!
        until("the connection") { io { ChatProvider.isConnected(config) } }
        views().filterIsInstance<EditText>().single { it.id == R.id.inputBox }.setText("Hello from the test")
        views().single { it.id == R.id.sendButton }.performClick()
        until("the posted message back") { "Hello from the test" in texts() }

        val created = io { ChatProvider.createRoom(config, arrayOf("103"), "Project") }
        show(ModuleManager.getMainFrag(SectionTypeEnum.CHAT, 21, null, null)!!)
        until("the created room $created") { views().any { it is TextView && it.id == R.id.tvRoomName && it.text.toString() == "Project" } }
    }

    /** Each room row: the row, its last message, whether its unread bubble shows. */
    private fun rooms(): List<Triple<View, String, Boolean>> =
        views().filterIsInstance<RecyclerView>().flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .filter { it.findViewById<View>(R.id.dialogLastMessage) != null }
            .map { row -> Triple(row, row.requireViewById<TextView>(R.id.dialogLastMessage).text.toString().substringAfter(" : "),
                row.requireViewById<View>(R.id.dialogUnreadBubble).isShown) }

    private fun show(fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
    }

    private fun views(root: View = activity.window.decorView): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts() = views().filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }

    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    /** Runs the work off the main thread (the repositories hop to Main) while the main looper turns. */
    private fun <T> io(block: suspend () -> T): T {
        val work = GlobalScope.async(Dispatchers.IO) { block() }
        until("the call") { work.isCompleted }
        return runBlocking { work.await() }
    }

    private fun <T> load(block: suspend () -> LiveData<Resource<T>>): Resource<T> {
        val live = io(block)
        live.observeForever { }
        until("the answer") { live.value?.status.let { it != null && it != Status.LOADING } }
        return live.value!!
    }
}
