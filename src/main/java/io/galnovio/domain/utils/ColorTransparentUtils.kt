package io.galnovio.domain.utils

import java.util.Locale
import kotlin.math.roundToInt

/**
 * Utility class to determine color with a specific transparency
 */
internal object ColorTransparentUtils {

    /**
     * Converts transparencies on values between 0 and 100 to its hexadecimal
     * representation.
     *
     * @param trans from 0 to 100.
     * @return a string valid for an html or CSS color
     */
    fun convert(trans: Int): String {
        // Scales 0..100 to 0..255 and rounds, e.g. 50 gives 127.5, rounded to 128, written as
        // "80"; 100 gives "ff".
        var str = Integer.toHexString((trans * 255 / 100f).roundToInt())
        // Pads a single hex digit so the alpha is always two characters, e.g. 5 becomes "0d".
        if (str.length < 2) str = "0$str"
        return str
    }

    /**
     * Takes color and alpha transparency and appends
     * them
     *
     * @param colorCode  Hex color code, with or without a leading "#".
     * @param trans       from 0 to 100
     * @return the color with the transparency appended, or null if it can't be converted
     */
    fun transparentColor(colorCode: String, trans: Int): String? {
        return convertIntoColor(colorCode, trans)
    }

    private fun convertIntoColor(colorCode: String, alpha: Int): String? {
        var data: String? = null
        try {
            var transparent = alpha
            // Only the upper bound is clamped; a negative alpha is passed on to convert unchanged.
            if (alpha > 100) {
                transparent = 100
            }
            // Inputs with fewer than six characters after removing "#" make substring throw, and
            // the catch returns null; characters beyond six are dropped.
            data = colorCode.replace("#", "").uppercase(Locale.getDefault()).substring(0, 6)
            if (data.isNotEmpty()) {
                val start = 0
                val end = data.length - 1
                var startFound = false
                var index = start
                var endIndex = end
                // Skips whitespace at both ends to measure the significant part of the code
                while (index <= endIndex) {
                    val startCharMatch: Boolean = data[if (!startFound) index else endIndex].code <= 32
                    if (!startFound) {
                        if (!startCharMatch) {
                            startFound = true
                        } else {
                            index += 1
                        }
                    } else {
                        if (!startCharMatch) {
                            break
                        } else {
                            endIndex -= 1
                        }
                    }
                }
                // A code whose trimmed part is not six characters gets the alpha without a leading
                // "#".
                data = if (data.subSequence(index, endIndex + 1).toString().length != 6) {
                    data + convert(transparent)
                } else {
                    "#$data${convert(transparent)}"
                }
            } else {
                data = null
            }
        } catch (e: Exception) {
            data = null
        }
        return data
    }

}
