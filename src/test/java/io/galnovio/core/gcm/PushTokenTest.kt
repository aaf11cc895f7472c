package io.galnovio.core.gcm

import android.content.Intent
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import io.galnovio.utils.SharedPreferencesUtils
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** A push token that Firebase hands to the app while its shell is open reaches the back-end, which accepts it. */
@RunWith(RobolectricTestRunner::class)
class PushTokenTest : WithBackEnd() {

    @Test
    fun aNewTokenIsRegisteredAtTheBackEnd() {
        val app = RuntimeEnvironment.getApplication()
        openShell()
        Robolectric.buildService(GalnovioPushReceiver::class.java, Intent("com.google.firebase.MESSAGING_EVENT")).create().get().onNewToken("token-2")
        // The token is kept once the back-end has accepted it.
        waitFor("the token registered") { SharedPreferencesUtils.getTokenPush(app, 1) == "token-2" }
    }
}
