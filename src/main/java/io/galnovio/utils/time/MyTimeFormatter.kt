package io.galnovio.utils.time

import android.content.Context

import java.util.Date

/**
 * Elapsed time since the date, such as "5 minutes ago".
 */
class MyTimeFormatter : ITimeFormatter {
    override fun getFormattedTimeText(aCtx: Context, createdAt: Date): String =
        DateUtils.formatedTimeLeft(aCtx.resources, createdAt)
}
