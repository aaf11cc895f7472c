/*
 * Opens My card from the shell's menu while logged in, taps its scan button and takes the code
 * scanner activity that opens. It then asks the scanner's BarcodeView for the decoder its factory
 * builds and feeds it synthetic frames drawn by the frame helper. Both a multi-line card encoded
 * as a QR code and a 13-digit EAN-13 code must decode back to the exact text.
 */
package io.galnovio.mod.vcard

import android.view.View
import com.google.zxing.BarcodeFormat
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.MultiFormatWriter
import com.google.zxing.RGBLuminanceSource
import com.journeyapps.barcodescanner.BarcodeView
import io.galnovio.core.activity.CodeScannerActivity
import io.galnovio.core.fragment.ShellSession.content
import io.galnovio.core.fragment.ShellSession.next
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.mod.ModuleShell
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The code scanner that My card's scan button opens reads the QR codes that cards are printed as, and the barcodes it asks for too. */
@RunWith(RobolectricTestRunner::class)
class CodeScannerFormatsShellTest : WithBackEnd() {

    /** A camera frame holding only the code. */
    private fun frame(text: String, format: BarcodeFormat, width: Int, height: Int): LuminanceSource {
        // The ZXing writer renders the text as a BitMatrix of the requested size.
        val code = MultiFormatWriter().encode(text, format, width, height)
        // Pixels are laid out row by row: index it maps to x = it % width and y = it / width, so
        // with a width of 300 index 301 is (1, 1). Set cells become opaque black and unset cells
        // white.
        val pixels = IntArray(code.width * code.height) { if (code.get(it % code.width, it / code.width)) 0xFF000000.toInt() else -1 }
        return RGBLuminanceSource(code.width, code.height, pixels)
    }

    @Test
    fun theScannerReadsQrCodesAndBarcodes() {
        val shell = ModuleShell.openLoggedIn()
        tapInMenu(shell, 26)
        waitFor("the scan button") { content(shell).findViewById<View>(R.id.btVcardScan)?.isShown == true }
        content(shell).requireViewById<View>(R.id.btVcardScan).performClick()
        val scanner = next() as CodeScannerActivity
        val view = scanner.requireViewById<BarcodeView>(io.galnovio.core.R.id.qrCodeReaderView)
        // The hints are empty, so only the formats that the view's own decoder factory is set up
        // for can be read.
        val decoder = view.decoderFactory.createDecoder(emptyMap<DecodeHintType, Any>())
        val card = "BEGIN:VCARD\r\nVERSION:3.0\r\nFN:Anna Martin\r\nEND:VCARD"
        assertEquals(card, decoder.decode(frame(card, BarcodeFormat.QR_CODE, 300, 300))?.text)
        // The EAN-13 frame is wide and short (400 by 120) to fit a one-dimensional code; a null
        // result fails the check against the digits.
        assertEquals("5901234123457", decoder.decode(frame("5901234123457", BarcodeFormat.EAN_13, 400, 120))?.text)
    }
}
