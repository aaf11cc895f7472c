package io.galnovio.mod.vcard

import android.app.Application
import ezvcard.Ezvcard
import io.galnovio.mod.vcard.ui.VCardFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * A scanned business card read back as a user (the camera is a device: the scanner's text is
 * given here).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VCardReadTest {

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
