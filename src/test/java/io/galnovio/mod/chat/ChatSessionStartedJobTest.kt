/*
 * Starts the chat module with real service binding, shows the chat section, and waits until
 * section 21's config is connected. It then posts a SessionFullyStartedMessage on EventManager, as
 * the shell would, and waits for the connection again. The test passes only if the connection is
 * still there after the message has been handled. Teardown disconnects and closes the providers,
 * unregisters the module from the shared event bus, and clears the binding property.
 */
package io.galnovio.mod.chat

import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.mod.ModuleScreens
import io.galnovio.mod.ModuleTestApp
import io.galnovio.test.DemoApp.io
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.SessionFullyStartedMessage
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The chat module as ChatJobTest runs it: the session-fully-started message that the shell posts
 * once the user's data is refreshed leaves the chat connected.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class ChatSessionStartedJobTest {

    private val screens = ModuleScreens()

    @Before
    fun start() {
        System.setProperty("robolectric.bindRealServices", "true")
    }

    @After
    fun stop() {
        ChatProvider.disconnectAll("test end")
        ChatProvider.closeAll(RuntimeEnvironment.getApplication())
        ModuleManager.getModule(ChatModule.MODULE_NAME)?.let { EventManager.unregisterModule(it) }
        screens.close()
        System.clearProperty("robolectric.bindRealServices")
    }

    @Test
    fun theChatIsStillConnectedOnceTheSessionHasFullyStarted() = with(screens) {
        open()
        val module = ModuleManager.getModule(ChatModule.MODULE_NAME)!!
        module.start(RuntimeEnvironment.getApplication(), ModuleData(1, 1))
        show(ModuleManager.getMainFrag(SectionTypeEnum.CHAT, 21, null, null)!!)
        val config = ChatUtils.getChatConfig(21)!!
        // This first wait sets the baseline, so a failure later on can be blamed on the posted
        // message and not on the initial connect.
        waitFor("the connection") { io { ChatProvider.isConnected(config) } }

        // Posted directly on EventManager, so any handler the module registered receives it the
        // same way it would receive it from the shell.
        EventManager.postEvent(SessionFullyStartedMessage())
        waitFor("the connection with the started session") { io { ChatProvider.isConnected(config) } }
    }
}
