/*
 * Turns the records of an NDEF message into ParsedNdefRecord objects, one per record and in input
 * order, by trying the URI, text and smart poster parsers in turn.
 */
package io.galnovio.pluginweb.nfc

import android.nfc.NdefMessage
import android.nfc.NdefRecord
import io.galnovio.pluginweb.nfc.record.ParsedNdefRecord
import io.galnovio.pluginweb.nfc.record.SmartPoster
import io.galnovio.pluginweb.nfc.record.TextRecord
import io.galnovio.pluginweb.nfc.record.UriRecord

object NdefMessageParser {
    /**
     * Parse an NdefMessage
     *
     * @param message the message to parse
     * @return a list of different records
     */
    fun parse(message: NdefMessage): List<ParsedNdefRecord> {
        return getRecords(message.records)
    }

    fun getRecords(records: Array<NdefRecord>): List<ParsedNdefRecord> {
        val elements = mutableListOf<ParsedNdefRecord>()
        for (record in records) {
            // The first check that accepts a record decides its type, so the order of these checks
            // matters.
            if (UriRecord.isUri(record)) {
                elements.add(UriRecord.parse(record))
            } else if (TextRecord.isText(record)) {
                elements.add(TextRecord.parse(record))
            } else if (SmartPoster.isPoster(record)) {
                elements.add(SmartPoster.parse(record))
            } else {
                // Any other record falls back to its raw payload decoded as UTF-8, so no record is
                // dropped.
                elements.add(object : ParsedNdefRecord{
                    override fun str(): String {
                        return String(record.payload,Charsets.UTF_8)
                    }
                })
            }
        }
        return elements
    }
}
