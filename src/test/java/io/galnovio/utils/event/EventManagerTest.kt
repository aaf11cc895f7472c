/*
 * Checks a connect event's round trip through EventManager: the registered listener stores the
 * event's login, and the sender's callback is handed FINISH. Both are asserted right after
 * posting, so delivery and the finish must both have happened by then.
 */
package io.galnovio.utils.event

import android.app.Application
import io.galnovio.utils.event.message.UserConnectMessage
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventManagerTest {

    class ConnectListener {
        var login: String? = null

        @Subscribe
        fun onEvent(event: UserConnectMessage) {
            login = event.login
            // The listener hands back the event's own process id, and the FINISH asserted below is
            // expected only after this report.
            EventManager.sendFinishProcess(event.processId)
        }
    }

    @Test
    fun theSenderOfAConnectionHearsWhenEveryListenerIsDone() {
        val listener = ConnectListener()
        EventManager.registerComponent(listener)
        var status: EventBus.CallBackProcessEnum? = null

        EventManager.postEventConnect(3L, "ann@example.com", "Ann", "Lee") { status = it }

        assertEquals("ann@example.com", listener.login)
        assertEquals(EventBus.CallBackProcessEnum.FINISH, status)
    }
}
