/*
 * Data class with nullable start and end dates, where appId defaults to null and ids to empty.
 */
package io.galnovio.ds.planner.v3.ws.request

import java.util.Date

data class ScheduleRequest(
        val appId: String? = null,
        val startDate: Date?,
        val endDate: Date?,
        val ids: List<String>? = emptyList()
)
