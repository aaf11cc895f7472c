/*
 * Robolectric tests of the business card section. The main test starts the back end, loads data,
 * logs in and registers an event subscriber that records GenericActionMessage actions. It then
 * adds the module's card fragment to a themed activity and replaces its module listener with a
 * proxy that answers readQRCode with a fixed scanned card. The test checks the user's card labels
 * and decodes the QR image back into a vCard. Scanning must then post an action whose "user"
 * parameter decodes to the scanned user. Two more tests call vcardToWsUser directly on parsed
 * cards.
 */
package io.galnovio.mod.vcard

import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import ezvcard.Ezvcard
import io.galnovio.domain.WSUser
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.mod.ModuleTestApp
import io.galnovio.mod.vcard.ui.VCardFragment
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.views
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.utils.base.IQRCodeListener
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage
import java.io.ObjectInputStream
import java.lang.reflect.Proxy
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The business card section as the main shell opens it: the signed-in user's card and its QR code,
 * then a scanned card (the camera is a device: the host hands the reader the scanned text) opened
 * as its user.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class VCardJobTest {

    /**
     * This card has both work and home entries for its phone and address, with the work ones
     * first, so the tests can see which of each gets picked.
     */
    private val scanned = listOf(
        "BEGIN:VCARD", "VERSION:3.0", "PROFILE;ID=102:VCARD", "N:Berthe;Bruno;;;", "FN:Bruno Berthe",
        "EMAIL;TYPE=work:bruno@galnovio.test", "ORG:Galnovio", "ROLE:Designer",
        "TEL;TYPE=work:+33100000009", "TEL;TYPE=home:+33100000002", "TEL;TYPE=cell:+33600000002",
        "ADR;TYPE=work:;;1 Work street;Lyon;;69000;France", "ADR;TYPE=home:;;2 Home street;Paris;;75001;France",
        "END:VCARD"
    ).joinToString("\r\n")

    /**
     * The subscriber fills this list from the event bus while it is registered, that is, between
     * the register call in the test and stop.
     */
    private val actions = mutableListOf<String>()
    private val shell = object {
        @Subscribe
        fun onEvent(event: GenericActionMessage) { event.action?.let { actions += it } }
    }

    @After
    fun stop() {
        // stop runs after every test, including the two that never start the back end or register
        // the subscriber.
        EventManager.unregisterComponent(shell)
        DemoApp.stopBackEnd()
    }

    @Test
    fun theCardShowsTheSignedInUserAndItsCodeAndAScannedCardOpensItsUser() {
        val app = RuntimeEnvironment.getApplication()
        // The back end is started before the data load and the login that follow it.
        DemoApp.startBackEnd()
        DemoApp.initData(app)
        DemoApp.logIn(app)
        EventManager.registerComponent(shell)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        val activity = controller.setup().get()
        // The cast fails the test if the module returns any other fragment for this section.
        val card = ModuleManager.getMainFrag(SectionTypeEnum.BUSINESS_CARD, 26, null, null) as VCardFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, card).commitNow()
        // The host's camera: it hands the reader the scanned card.
        card.galnovioListener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ModuleBaseFragment.OnModuleListener::class.java)) { _, method, args ->
            if (method.name == "readQRCode") (args[1] as IQRCodeListener).onQRCodeRead(scanned)
            // Every listener method returns null. Only readQRCode does anything: it passes the
            // fixed card text to the IQRCodeListener given as its second argument.
            null
        } as ModuleBaseFragment.OnModuleListener

        val root = card.requireView()
        // The expected label ends in a space and is compared exactly, so a change to how the
        // fragment joins the name parts breaks this wait.
        waitFor("the user's card") { root.requireViewById<TextView>(R.id.tvVcardUserLabel).text.toString() == "Ulysse user " }
        assertEquals("user@galnovio.test", root.requireViewById<TextView>(R.id.tvVcardUserEmail).text.toString())

        // The QR code must be set as a BitmapDrawable, or the cast fails.
        val bitmap = (root.requireViewById<ImageView>(R.id.ivVcardQrCode).drawable as BitmapDrawable).bitmap
        // getPixels fills the array row by row with a stride equal to the width, which is the
        // layout that RGBLuminanceSource expects.
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        val vcard = Ezvcard.parse(text).first()
        // The safe calls and singleOrNull turn a missing organisation, role or address into a
        // mismatch in this list instead of an exception, and the phone list must hold exactly
        // these two numbers in this order.
        assertEquals(listOf<Any?>("101", "Ulysse", "User", "user@galnovio.test", "Galnovio", "Engineer",
            listOf("+33100000001", "+33600000001"), "Paris", "France"),
            listOf(vcard.profile.parameters.first("ID"), vcard.structuredName.given, vcard.structuredName.family,
                vcard.emails.single().value, vcard.organization?.values?.single(), vcard.roles.singleOrNull()?.value,
                vcard.telephoneNumbers.map { it.text }, vcard.addresses.singleOrNull()?.locality, vcard.addresses.singleOrNull()?.country))

        // The scan button is found by id anywhere in the fragment's view tree.
        views(root).first { it.id == R.id.btVcardScan }.performClick()
        waitFor("the scanned user's screen") { actions.isNotEmpty() }
        // The action is a URI whose "user" parameter holds a Java-serialised WSUser in URL-safe
        // Base64. Decoding the Base64 and reading the object back gives the user.
        val user = Uri.parse(actions.single()).getQueryParameter("user")!!
            .let { ObjectInputStream(Base64.decode(it, Base64.URL_SAFE).inputStream()).readObject() as WSUser }
        // The id 102 comes from the ID parameter on the card's PROFILE line.
        assertEquals(listOf<Any?>(102L, "Bruno", "Berthe"), listOf(user.id, user.firstname, user.lastname))
    }

    @Test
    fun aScannedCardReadsAsItsUserWithTheHomeNumberAndAddress() {
        // vcardToWsUser is called on a new fragment that is never attached, so the mapping needs
        // no view or activity.
        val user = VCardFragment().vcardToWsUser(Ezvcard.parse(scanned).first())
        // The home number and home address are expected even though the work entries come first on
        // the card; the cell number goes to mobilePhone.
        assertEquals(listOf<Any?>(102L, "Bruno", "Berthe", "bruno@galnovio.test", "Galnovio", "Designer",
            "+33100000002", "+33600000002", "2 Home street", "75001", "Paris", "France"),
            listOf(user.id, user.firstname, user.lastname, user.email, user.company, user.function,
                user.phone, user.mobilePhone, user.addrLine1, user.zipCode, user.city, user.country))
    }

    @Test
    fun aScannedCardWithoutNameOrPreferredMailReadsAsItsUser() {
        val card = listOf("BEGIN:VCARD", "VERSION:3.0", "FN:Anna Martin", "EMAIL:anna@galnovio.test",
            "EMAIL:anna.martin@galnovio.test", "END:VCARD").joinToString("\r\n")
        val user = VCardFragment().vcardToWsUser(Ezvcard.parse(card).first())
        // Without an N property, the first and last names stay null. With no preferred EMAIL, the
        // first one listed is used.
        assertEquals(listOf<Any?>(null, null, "anna@galnovio.test"), listOf(user.firstname, user.lastname, user.email))
    }
}
