/*
 * Null-tolerant string checks and HTML-to-text helpers.
 */
package com.galnovio.utils

import android.text.Spanned
import androidx.core.text.HtmlCompat

object TextUtils {

    fun isEmpty(field: CharSequence?): Boolean {
        return if (field != null) {
            isEmpty(field.toString())
        } else {
            true
        }
    }

    /**
     * True for null, "" or "null" in any letter case: "NULL" gives true, while " " and "\n" give
     * false.
     */
    fun isEmpty(field: String?): Boolean {
        field?.let {
            it.replace("null", "")
            it.replace("\n", "")
            return if (it.isEmpty()) {
                true
            } else {
                it.equals("null", true)
            }
        }

        return true
    }

    fun isNotEmpty(field: String?): Boolean {
        return !isEmpty(field)
    }

    /**
     * Null and empty text give null rather than an empty Spanned.
     */
    fun getHtmlText(text: String?): Spanned? {
        var spanned: Spanned? = null
        if (text != null && text.isNotEmpty()) {
            spanned = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
        }
        return spanned
    }

    /**
     * Flattens to one line: newlines, no-break spaces and object replacement characters become
     * spaces, then control characters and spaces are trimmed from both ends.
     */
    fun getCleanHTMLText(text: String): String {
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY)
            .toString()
            .replace('\n', ' ')
            .replace('\u00A0', ' ')
            .replace('\uFFFC', ' ')
            .trim { it <= ' ' }
    }


    /**
     * Accepts digits and dots only, so "1.2.3" passes and "-5" fails; isDigit also admits
     * non-ASCII digits.
     */
    fun isLong(value: String): Boolean {
        return value.isNotEmpty() && value.all { it.isDigit() || it == '.'}
    }

}
