package io.galnovio.pluginweb.nfc

import android.nfc.Tag

/**
 * Tag id conversions and a plain text description of a tag.
 */
object NfcUtils {
    fun toHex(bytes: ByteArray): String = bytes.joinToString("") { String.format("%02X", it) }

    /**
     * The id read as an unsigned little-endian number, the way card readers print it.
     */
    fun toDec(bytes: ByteArray): Long {
        var result = 0L
        var factor = 1L
        for (b in bytes) {
            result += (b.toLong() and 0xff) * factor
            factor *= 256
        }
        return result
    }

    fun dumpTagData(tag: Tag): String =
        "ID (hex): ${toHex(tag.id)}\nID (dec): ${toDec(tag.id)}\nTechnologies: ${tag.techList.joinToString { it.substringAfterLast('.') }}"
}
