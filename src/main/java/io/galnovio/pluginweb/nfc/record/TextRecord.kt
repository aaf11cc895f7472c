/*
 * Decodes an NDEF text record into its language code and its text; str returns only the text.
 */
package io.galnovio.pluginweb.nfc.record

import android.nfc.NdefRecord

/**
 * A text record: a status byte (encoding bit and language length), the language code, the text.
 */
class TextRecord(val languageCode: String, val text: String) : ParsedNdefRecord {
    override fun str(): String = text

    companion object {
        fun isText(record: NdefRecord): Boolean =
            record.tnf == NdefRecord.TNF_WELL_KNOWN && record.type.contentEquals(NdefRecord.RTD_TEXT)

        fun parse(record: NdefRecord): TextRecord {
            val payload = record.payload
            val status = payload[0].toInt()
            // Bit 7 of the status byte selects UTF-16, otherwise UTF-8, and the low six bits give
            // the language length. For example, status 0x02 means UTF-8, with the language in
            // bytes 1 and 2 and the text from byte 3 to the end.
            val charset = if (status and 0x80 == 0) Charsets.UTF_8 else Charsets.UTF_16
            val langLength = status and 0x3f
            val lang = String(payload, 1, langLength, Charsets.US_ASCII)
            return TextRecord(lang, String(payload, 1 + langLength, payload.size - 1 - langLength, charset))
        }
    }
}
