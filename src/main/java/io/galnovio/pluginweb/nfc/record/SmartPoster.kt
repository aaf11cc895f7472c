/*
 * Reads a smart-poster record by parsing its payload as a nested NDEF message. It takes the first
 * URI record, and the first text record as the title if there is one; str puts the title on a line
 * above the URI.
 */
package io.galnovio.pluginweb.nfc.record

import android.nfc.NdefMessage
import android.nfc.NdefRecord

/**
 * A smart poster: a nested message holding a URI and, optionally, a title.
 */
class SmartPoster(val uri: UriRecord, val title: TextRecord?) : ParsedNdefRecord {
    override fun str(): String = if (title != null) "${title.text}\n${uri.str()}" else uri.str()

    companion object {
        fun isPoster(record: NdefRecord): Boolean =
            record.tnf == NdefRecord.TNF_WELL_KNOWN && record.type.contentEquals(NdefRecord.RTD_SMART_POSTER)

        fun parse(record: NdefRecord): SmartPoster {
            val records = NdefMessage(record.payload).records
            // Throws when the nested message has no URI record.
            val uri = records.first { UriRecord.isUri(it) }
            val title = records.firstOrNull { TextRecord.isText(it) }
            return SmartPoster(UriRecord.parse(uri), title?.let { TextRecord.parse(it) })
        }
    }
}
