package io.galnovio.mod.chat

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import io.galnovio.backend.BackendStandIn
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The chat section's job against the back-end stand-in: the module starts with the app, binds its
 * ChatService (Robolectric binds the manifest's service), which opens the Socket.IO connection and
 * fills the chat database that the screens read.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatJobTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        val base = BackendStandIn.start(0)
        System.setProperty(InfoEnv.BACKEND_URL_PROPERTY, "$base/")
        System.setProperty("robolectric.bindRealServices", "true")
        Realm.init(context)
        SharedPreferencesUtils.storeDeviceID(context, "device-1")
    }

    @After
    fun stop() {
        ChatProvider.disconnectAll("test end")
        ChatProvider.closeAll(context)
        // The module stays registered on the app's event bus, which the other tests share.
        ModuleManager.getModule(ChatModule.MODULE_NAME)?.let { EventManager.unregisterModule(it) }
        BackendStandIn.stop()
        System.clearProperty(InfoEnv.BACKEND_URL_PROPERTY)
        System.clearProperty("robolectric.bindRealServices")
    }

    /** Waits, turning the main looper, until the check holds (read off the main thread). */
    private fun <T> until(check: (T?) -> Boolean, read: () -> T?): T? {
        val end = System.currentTimeMillis() + 20_000
        var value: T? = null
        while (System.currentTimeMillis() < end) {
            value = io { read() }
            if (check(value)) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
        return value
    }

    /** Runs the work off the main thread (the repositories hop to Main) while the main looper turns. */
    private fun <T> io(block: suspend () -> T): T {
        val work = GlobalScope.async(Dispatchers.IO) { block() }
        val end = System.currentTimeMillis() + 20_000
        while (!work.isCompleted && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return runBlocking { work.await() }
    }

    private fun <T> load(block: suspend () -> LiveData<Resource<T>>): Resource<T> {
        val live = io(block)
        live.observeForever { }
        return until({ it != null && it.status != Status.LOADING }) { live.value }!!
    }

    @Test
    fun roomsArriveAPostedMessageComesBackAndARoomIsCreated() {
        Injection.initAppRepository(context, "prod", 1, 1, "demo-secret")
        DSModuleManager.start(context, Injection.requireAppConfig())
        assertEquals(Status.SUCCESS, load { Injection.provideAppAuthRepository()!!.authenticate("user@galnovio.test", "user") }.status)
        assertEquals(Status.SUCCESS, load { Injection.provideGalnovioCoreRepository().getData(DataSource.NETWORK) }.status)

        ModuleManager.getModule(ChatModule.MODULE_NAME)!!.start(context, ModuleData(1, 1))
        val qda = Injection.provideQuickDataAccess()
        val section = qda.getSection(21)
        assertNotNull("section", section)
        assertEquals("dataChats", 601L, section!!.dataChats?.firstOrNull()?.id)
        val ds = qda.getDSChat(601)
        assertNotNull("ds", ds)
        assertNotNull("urlMS", ds!!.urlMS)
        assertNotNull("apiKey", ds.apiKey)
        assertNotNull("userId", Injection.requireAppConfig().userId)
        val config = ChatUtils.getChatConfig(21)!!
        val dao = { ChatProvider.getDB(config)!!.chatModel() }

        val rooms = until({ it?.size == 2 }) { dao().getRoomsSync() }
        assertEquals(listOf("room-1", "room-2"), rooms!!.map { it.roomId }.sorted())

        until({ it == true }) { ChatProvider.isConnected(config) }
        ChatProvider.sendMessage(config, "room-2", "Hello from the test", ChatProvider.TYPE_TEXT)
        val messages = dao().getMessages("room-2").also { it.observeForever { } }
        assertTrue(until({ it == true }) { messages.value?.any { it.text == "Hello from the test" } }!!)

        val created = io { ChatProvider.createRoom(config, arrayOf("103"), "Project") }
        assertNotNull(created)
        assertTrue(until({ it == true }) { dao().getRoomsSync().any { it.roomId == created && it.dialogName == "Project" } }!!)
    }
}
