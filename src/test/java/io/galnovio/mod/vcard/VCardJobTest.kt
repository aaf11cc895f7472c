package io.galnovio.mod.vcard

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import ezvcard.Ezvcard
import io.galnovio.backend.BackendStandIn
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.domain.WSUser
import io.galnovio.mod.vcard.ui.VCardContract
import io.galnovio.mod.vcard.ui.VCardFragment
import io.galnovio.mod.vcard.ui.VcardViewModel
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.SharedPreferencesUtils
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The business card: the signed-in user handed to the card screen, and a scanned card read back
 * as a user (the camera is a device: the scanner's text is given here).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VCardJobTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    private class CardView(override val viewModel: VCardContract.ViewModel) : VCardContract.View {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
        override val isActive = true
        var shown: WSUser? = null
        override fun setUser(user: WSUser) { shown = user }
        override fun setNotConnected() {}
    }

    @After
    fun stop() {
        BackendStandIn.stop()
        System.clearProperty(InfoEnv.BACKEND_URL_PROPERTY)
    }

    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    private fun <T> load(block: suspend () -> LiveData<Resource<T>>): Resource<T> {
        val work = GlobalScope.async(Dispatchers.IO) { block() }
        idleUntil { work.isCompleted }
        val live = runBlocking { work.await() }
        live.observeForever { }
        idleUntil { live.value?.status.let { it != null && it != Status.LOADING } }
        return live.value!!
    }

    @Test
    fun theCardShowsTheSignedInUser() {
        val base = BackendStandIn.start(0)
        System.setProperty(InfoEnv.BACKEND_URL_PROPERTY, "$base/")
        Realm.init(context)
        SharedPreferencesUtils.storeDeviceID(context, "device-1")
        Injection.initAppRepository(context, "prod", 1, 1, "demo-secret")
        assertEquals(Status.SUCCESS, load { Injection.provideAppAuthRepository()!!.authenticate("user@galnovio.test", "user") }.status)

        val model = VcardViewModel()
        val view = CardView(model)
        model.addObserver(view)
        idleUntil { view.shown != null }
        assertEquals(listOf("Ulysse", "User", "user@galnovio.test", "+33600000001"),
            listOf(view.shown?.firstname, view.shown?.lastname, view.shown?.email, view.shown?.mobilePhone))
    }

    @Test
    fun aScannedCardReadsAsItsUserWithTheHomeNumberAndAddress() {
        val text = listOf(
            "BEGIN:VCARD", "VERSION:3.0", "PROFILE;ID=102:VCARD", "N:Berthe;Bruno;;;", "FN:Bruno Berthe",
            "EMAIL;TYPE=work:bruno@galnovio.test", "ORG:Galnovio", "ROLE:Designer",
            "TEL;TYPE=work:+33100000009", "TEL;TYPE=home:+33100000002", "TEL;TYPE=cell:+33600000002",
            "ADR;TYPE=work:;;1 Work street;Lyon;;69000;France", "ADR;TYPE=home:;;2 Home street;Paris;;75001;France",
            "END:VCARD"
        ).joinToString("\r\n")
        val user = VCardFragment().vcardToWsUser(Ezvcard.parse(text).first())
        assertEquals(listOf<Any?>(102L, "Bruno", "Berthe", "bruno@galnovio.test", "Galnovio", "Designer",
            "+33100000002", "+33600000002", "2 Home street", "75001", "Paris", "France"),
            listOf(user.id, user.firstname, user.lastname, user.email, user.company, user.function,
                user.phone, user.mobilePhone, user.addrLine1, user.zipCode, user.city, user.country))
    }
}
