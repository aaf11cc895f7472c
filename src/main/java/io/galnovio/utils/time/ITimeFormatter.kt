/*
 * Turns a creation date into display text, given a Context.
 */
package io.galnovio.utils.time

import android.content.Context

import java.util.Date

interface ITimeFormatter {
    fun getFormattedTimeText(aCtx: Context, createdAt: Date) : String
}
