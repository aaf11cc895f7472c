/*
 * Shows a camera barcode view that decodes continuously and, when opened through
 * getIntentForResult, returns the first decoded text to the caller and closes. The companion
 * builds the launch Intent with title, result-mode and barcode-mode extras. onCreate reads these
 * extras, picks the decoder formats and starts decoding. onResume and onPause resume and pause the
 * camera view with the activity, and callers read the returned text from the result Intent with
 * getCode.
 */
package io.galnovio.core.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.google.zxing.BarcodeFormat
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.BarcodeView
import com.journeyapps.barcodescanner.DefaultDecoderFactory
import io.galnovio.core.R
import io.galnovio.core.base.GalnovioCentralBaseActivity
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.utils.Log
import io.galnovio.utils.base.GalnovioFragment

class CodeScannerActivity: GalnovioCentralBaseActivity() {

    /**
     * Nullable because findViewById returns null when the layout lacks the id, so every use goes
     * through a safe call.
     */
    private var barcodeView: BarcodeView? = null

    /**
     * Copied from the PARAM_FOR_RESULT extra in onCreate and read by the callback to decide
     * whether a decoded code ends the screen.
     */
    private var forResult = false

    /**
     * Registered with decodeContinuous, so barcodeResult can fire for each decode while the view
     * runs. In result mode the first non-null text is returned and the activity finishes.
     */
    private val callback = object : BarcodeCallback {
        override fun barcodeResult(result: BarcodeResult) {

            // A result without text is ignored and scanning goes on.
            if(result.text==null) {
                return
            } else {

                Log.d( LOG_TAG, result.text )

                // Outside result mode the code is only logged and the scanner keeps running.
                if( forResult ) {
                    val data = Intent()
                    data.putExtra(RESULT_PARAM_CODE, result.text)
                    setResult(Activity.RESULT_OK, data)
                    finish()
                }

            }

        }

        override fun possibleResultPoints(resultPoints: List<ResultPoint>) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        var title = intent.getStringExtra(PARAM_TITLE)
        // Defaults to false, so an Intent without this extra only scans and logs.
        forResult = intent.getBooleanExtra(PARAM_FOR_RESULT, false)


        // The layout must be set before the findViewById lookups below, which would otherwise
        // return null.
        setContentView(R.layout.act_code_scanner)

        if (title == null) {
            title = getString(R.string.scan_code_title)
        }

        setToolbarTitle(title)

        findViewById<View>(R.id.buttonHome)?.setVisibility(View.GONE)

        buttonBack?.setVisibility(View.VISIBLE)
        buttonBack?.setOnClickListener { onBackPressed() }

        barcodeView =  findViewById<BarcodeView>(R.id.qrCodeReaderView)

        // QR codes are always decoded; the barcode flag written by getIntent adds 1D barcode formats.
        var formats = if (intent.getBooleanExtra(PARAM_TYPE_BARCODE, false)) listOf(
            BarcodeFormat.QR_CODE, BarcodeFormat.EAN_13, BarcodeFormat.EAN_8, BarcodeFormat.UPC_A, BarcodeFormat.UPC_E,
            BarcodeFormat.CODE_128, BarcodeFormat.CODE_39, BarcodeFormat.CODE_93,
            BarcodeFormat.CODABAR, BarcodeFormat.ITF
        ) else listOf(BarcodeFormat.QR_CODE)
        barcodeView?.setDecoderFactory(DefaultDecoderFactory(formats))
        // Decoding is armed here, but the camera preview only runs once resume() is called in
        // onResume.
        barcodeView?.decodeContinuous(callback)

        initReplaceFonts(baseView)
    }

    override fun onResume() {
        super.onResume()

        // Paired with pause() in onPause, so the camera view only runs while the activity is in
        // the foreground.
        barcodeView?.resume()

        // The permission is only checked and logged here; no request is made.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Log.e(LOG_TAG, "Permission camera denied")
        }
    }

    override fun onPause() {
        super.onPause()

        barcodeView?.pause()
    }

    override fun getFragmentContainer(): Int {
        return 0
    }

    override fun openSectionInChildScreen(idSection: Long): Boolean {
        return false
    }

    override fun showFragment(
        sectionType: SectionTypeEnum?,
        idSection: Long,
        aFragment: GalnovioFragment
    ) {
    }

    companion object {
        private val LOG_TAG = CodeScannerActivity::class.java.simpleName
        private const val PARAM_TITLE = "PARAM_TITLE"
        private const val PARAM_FOR_RESULT="FOR_RESULT"
        private const val RESULT_PARAM_CODE="CODE"
        private const val PARAM_TYPE_BARCODE = "PARAM_TYPE_BARCODE"


        /**
         * Forces forResult to true, so a decoded code comes back as RESULT_OK and can be read with
         * getCode.
         */
        fun getIntentForResult(ctx:Context,title:String?=null, forBarCode:Boolean) : Intent {
            return getIntent(ctx,title,forResult = true,forBarCode)
        }

        @JvmOverloads
        fun getIntent(ctx:Context,title:String?=null,forResult:Boolean=false, forBarCode:Boolean=false) : Intent {
            val i = Intent(ctx, CodeScannerActivity::class.java)
            i.putExtra(PARAM_FOR_RESULT,forResult)
            i.putExtra(PARAM_TYPE_BARCODE,forBarCode)
            i.putExtra(PARAM_TITLE,title)
            return i
        }

        /**
         * Returns null when data is null or carries no CODE extra, for example when the screen was
         * left without a scan.
         */
        fun getCode(data: Intent?): String? {
            return data?.getStringExtra(RESULT_PARAM_CODE)
        }
    }
}
