/*
 * Looks up a Typeface or its file path for each FontStyle, and reports whether the font set is
 * complete.
 */
package io.galnovio.dataprovider.utils.font

import android.content.Context
import android.graphics.Typeface

interface FontProvider {
    fun getTypeface(context: Context, fontStyleName: FontHandler.FontStyle): Typeface?
    fun getPathTypeface(context: Context, fontStyleName: FontHandler.FontStyle): String?
    fun isComplete() : Boolean
}
