/*
 * Bridges NFC tag reads to a PluginWebView. enableNFC puts the device's default adapter into
 * reader mode for the given activity. Each discovered tag is wrapped in an NDEF message and
 * parsed, then reported to the page as an "nfc" JavaScript event carrying the tag id in decimal
 * and hex. disableNFC stops reader mode, and without NFC hardware the adapter is null, so both
 * calls do nothing.
 */
package io.galnovio.pluginweb.nfc

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.widget.Toast
import androidx.core.content.ContextCompat
import io.galnovio.pluginweb.core.PluginWebView

class PluginNfcManager(private val appView: PluginWebView) {
    private var nfcAdapter: NfcAdapter? = null
    private var context: Context = appView.context

    init {
        // getDefaultAdapter returns null on devices without NFC hardware.
        nfcAdapter = NfcAdapter.getDefaultAdapter(context)
    }

    fun enableNFC(activity: Activity) {
        nfcAdapter?.apply {
            // When NFC is switched off, the user is sent to wireless settings, but reader mode is
            // still requested right after.
            if (!isEnabled) {
                showWirelessSettings()
            }
            enableReaderMode(activity, { tag ->
                val id = tag.id
                val data = NfcUtils.dumpTagData(tag)
                val idDec = NfcUtils.toDec(id)
                val idHex = NfcUtils.toHex(id)
                // The record has an empty type, the tag id as its record id and the dumped tag
                // data as payload.
                val ndef = NdefRecord(NdefRecord.TNF_UNKNOWN, ByteArray(0), tag.id, data.toByteArray())
                val ndefMessage = NdefMessage(arrayOf(ndef))
                displayMsgs(idDec, idHex, ndefMessage)
            }, READER_FLAGS, null)
        }
    }

    fun disableNFC(activity: Activity) {
        nfcAdapter?.apply {
            disableReaderMode(activity)

        }
    }

    private fun showWirelessSettings() {
        Toast.makeText(context, "You need to enable NFC", Toast.LENGTH_SHORT).show()
        val intent = Intent("android.settings.WIRELESS_SETTINGS")
        ContextCompat.startActivity(context, intent, null)
    }

    private fun displayMsgs(id: Long, hex: String, msg: NdefMessage) {

        val sb = StringBuilder()
        val records = NdefMessageParser.parse(msg)
        val size = records.size
        val iterator = records.iterator()
        var i = 0
        while (i < size) {
            sb.apply {
                append(iterator.next().str())
                append("\n")
            }
            i++
        }

        // The body is built by string templates: id 42 with hex "2a" gives {'id': 42, 'hex':'2a'}.
        val bodyJson: String = "{'id': $id, 'hex':'$hex'}"
        val jsEvent = appView.buildJSEvent("nfc", bodyJson)
        appView.writeDebugNatifConsole("Nfc event : $jsEvent")
        appView.evaluateJS(jsEvent)
    }


    companion object {
        /**
         * Only NFC-A tags are read, and the platform's NDEF probe is skipped so every such tag
         * reaches the callback.
         */
        private const val READER_FLAGS =
            NfcAdapter.FLAG_READER_NFC_A or NfcAdapter.FLAG_READER_SKIP_NDEF_CHECK


    }

}
