/*
 * Pairs a TextView with the FontStyle to apply, REGULAR by default.
 */
package io.galnovio.dataprovider.utils.font

import android.widget.TextView

data class FontItem(var textView: TextView, var fontStyle: FontHandler.FontStyle = FontHandler.FontStyle.REGULAR)
