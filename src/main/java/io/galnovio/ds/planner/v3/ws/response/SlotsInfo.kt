/*
 * Describes one slot's start, end and status, and copies these onto a new common Slot.
 */
package io.galnovio.ds.planner.v3.ws.response

import io.galnovio.ds.planner.common.Slot
import java.util.Date

data class SlotsInfo(
    val endTime: Date,
    val startDate: Date,
    val status: String
) {
    fun toSlot(): Slot {
        return Slot("").also {
            it.startDate = startDate
            // The name changes here: this class's endTime becomes the Slot's endDate.
            it.endDate = endTime
            it.status = status
        }
    }
}
