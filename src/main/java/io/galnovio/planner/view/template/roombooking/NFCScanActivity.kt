/*
 * Shows a dialog-styled screen that waits for an NFC tag while it is in the foreground, then
 * returns the tag's ID to the caller. onCreate gets the default adapter through isNfcSupported and
 * builds a PendingIntent that relaunches this same activity as single-top. onResume gives that
 * intent to foreground dispatch and onPause withdraws it, so tags come here only while the screen
 * is visible. Each dispatched tag arrives in onNewIntent, which turns its ID bytes into uppercase
 * hex and shows the confirmation view. Five seconds later the activity finishes with RESULT_OK and
 * the hex string in the "uri" extra.
 */
package io.galnovio.planner.view.template.roombooking

import android.app.PendingIntent
import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import io.galnovio.planner.R
import io.galnovio.utils.Log

import java.math.BigInteger

class NFCScanActivity : AppCompatActivity() {

    val LOG_TAG = "NFCScanActivity"

    private var REQ_CODE = 0

    // NFC
    private var nfcAdapter: NfcAdapter? = null
    private var nfcPendingIntent: PendingIntent? = null

    private var tvMerci : TextView? = null
    private var imScan : ImageView? = null
    private var btCancel : Button? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the dialog style applies when the window is
        // created.
        setTheme(R.style.AppTheme_Dialog)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nfcscan)

        tvMerci = findViewById(R.id.tvMerci)
        imScan = findViewById(R.id.imScan)
        btCancel = findViewById(R.id.btCancel)


        // isNfcSupported also assigns nfcAdapter, so it must run before the isEnabled check below
        // and before onResume reads the adapter.
        if (!isNfcSupported()) {
            Log.e(LOG_TAG, "onCreate - isNfcSupported = false")
            Toast.makeText(this, "Nfc is not supported on this device", Toast.LENGTH_SHORT).show()
            finish()
        }

        Log.e(LOG_TAG, "onCreate - isNfcSupported = true")
        // Disabled NFC only shows a toast; the screen stays open and keeps waiting.
        if (nfcAdapter?.isEnabled == false) {
            Toast.makeText(this, "NFC disabled on this device. Turn on to proceed", Toast.LENGTH_SHORT).show()
        }

        Log.e(LOG_TAG, "onCreate - isNfcSupported = "+nfcAdapter?.isEnabled)

        // FLAG_ACTIVITY_SINGLE_TOP delivers the dispatched tag to onNewIntent of this running
        // instance instead of starting a new one; FLAG_MUTABLE lets the system add the tag extras
        // to the intent.
        nfcPendingIntent = PendingIntent.getActivity(this, REQ_CODE,
                Intent(this, javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP), PendingIntent.FLAG_MUTABLE)
    }

    private fun isNfcSupported() : Boolean{
        // initialize NFC
        nfcAdapter = NfcAdapter.getDefaultAdapter(this)
        Log.e(LOG_TAG, "isNfcSupported = "+nfcAdapter)

        return this.nfcAdapter != null
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Log.e(LOG_TAG, "onNewIntent = "+intent)
        val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)
        Log.e(LOG_TAG, "onNewIntent tag="+tag)
        // Intents with no tag or a null ID are ignored, and the screen keeps waiting.
        if (tag != null && tag.id != null) {
            val uri = bin2hex(tag.id)
            onReadId(uri)
            btCancel?.visibility = View.GONE
            tvMerci?.visibility = View.VISIBLE
            tvMerci?.text = "Merci Claire Martin, votre réservation est pris en compte"
            imScan?.setImageResource(R.drawable.dorian)

            val activity = this
            // The result is posted 5000 ms later on the main looper, so the confirmation stays
            // visible before the caller gets the hex ID.
            Handler(Looper.getMainLooper()).postDelayed({
                val resultIntent = Intent()
                resultIntent.putExtra("uri", uri)
                activity.setResult(RESULT_OK, resultIntent)
                activity.finish()
            }, 5000)

        }
    }

    // Convert bytes to hexadecimal (e.g. [0x11, 0x1F, 0xA1] -> "111FA1")
    private fun bin2hex(data: ByteArray): String {
        // BigInteger(1, data) reads the bytes as an unsigned big-endian number. The zero-padded
        // width of data.size * 2 keeps leading zero bytes, so [0x00, 0x1F] gives "001F" rather
        // than "1F".
        return String.format("%0" + (data.size * 2) + "X", BigInteger(1, data))
    }

    private fun onReadId(id: String) {
        Log.d(LOG_TAG, "onReadId "+id)
    }

    override fun onResume() {
        super.onResume()
        Log.e(LOG_TAG, "onResume")
        // Set up a listener for NFC card dispatch while this app is running
        if (nfcAdapter != null) {
            // Passing null filters and tech lists makes every discovered tag go to this activity
            // while it is resumed.
            Log.e(LOG_TAG, "onResume = "+nfcAdapter)
            // Enable the pending intent
            nfcAdapter!!.enableForegroundDispatch(this, nfcPendingIntent, null, null)

        }
    }

    override fun onPause() {
        super.onPause()
        Log.e(LOG_TAG, "onPause")
        // Kill listener for NFC card dispatch
        if (nfcAdapter != null) {
            Log.e(LOG_TAG, "onPause = "+nfcAdapter)
            // Dispatch is turned off here to match the enable call in onResume, because foreground
            // dispatch may only stay active while the activity is resumed.
            nfcAdapter!!.disableForegroundDispatch(this)
        }
    }
}
