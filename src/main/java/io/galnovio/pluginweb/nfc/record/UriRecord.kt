/*
 * Wraps the URI of an absolute-URI record or a well-known URI record; str returns it as a string.
 */
package io.galnovio.pluginweb.nfc.record

import android.net.Uri
import android.nfc.NdefRecord

/**
 * A URI record, well-known or absolute.
 */
class UriRecord(val uri: Uri) : ParsedNdefRecord {
    override fun str(): String = uri.toString()

    companion object {
        fun isUri(record: NdefRecord): Boolean =
            record.tnf == NdefRecord.TNF_ABSOLUTE_URI ||
                (record.tnf == NdefRecord.TNF_WELL_KNOWN && record.type.contentEquals(NdefRecord.RTD_URI))

        // Throws when the platform cannot turn the record into a Uri.
        fun parse(record: NdefRecord): UriRecord = UriRecord(record.toUri() ?: throw IllegalArgumentException("not a URI record"))
    }
}
