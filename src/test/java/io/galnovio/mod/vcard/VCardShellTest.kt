package io.galnovio.mod.vcard

import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import io.galnovio.core.activity.CodeScannerActivity
import io.galnovio.core.fragment.ShellSession.content
import io.galnovio.core.fragment.ShellSession.next
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.mod.ModuleShell
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** My card from the shell's menu, logged in: its scan button opens the code scanner, and another user's scanned card opens their profile. */
@RunWith(RobolectricTestRunner::class)
class VCardShellTest : WithBackEnd() {

    private val annasCard = listOf(
        "BEGIN:VCARD", "VERSION:3.0", "PROFILE;ID=102:VCARD", "N:Martin;Anna;;;", "FN:Anna Martin",
        "EMAIL;TYPE=work:anna@galnovio.test", "TEL;TYPE=home:+33100000002", "END:VCARD"
    ).joinToString("\r\n")

    @Test
    fun theScanButtonScansAUsersCardAndOpensTheirProfile() {
        val shell = ModuleShell.openLoggedIn()
        tapInMenu(shell, 26)
        waitFor("the scan button") { content(shell).findViewById<View>(R.id.btVcardScan)?.isShown == true }
        content(shell).requireViewById<View>(R.id.btVcardScan).performClick()
        val scanner = next() as CodeScannerActivity
        // The camera is the device's: the scanner library hands the decoded text to the callback the screen gave it.
        val view = scanner.requireViewById<BarcodeView>(io.galnovio.core.R.id.qrCodeReaderView)
        val callback = BarcodeView::class.java.getDeclaredField("callback").apply { isAccessible = true }.get(view) as BarcodeCallback
        callback.barcodeResult(BarcodeResult(Result(annasCard, null, null, BarcodeFormat.QR_CODE), null))
        val profile = next()
        waitFor("Anna's profile") { texts(profile.window.decorView).containsAll(listOf("Anna martin", "anna@galnovio.test", "+33100000002")) }
    }
}
