package io.galnovio.pluginweb.nfc.record

/**
 * One NDEF record read from a tag, as text.
 */
interface ParsedNdefRecord {
    fun str(): String
}
