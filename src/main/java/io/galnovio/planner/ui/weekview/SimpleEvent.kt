package io.galnovio.planner.ui.weekview

import io.galnovio.ds.planner.common.Slot
import io.galnovio.planner.PlannerUtils
import java.util.Calendar

/**
 * A planner slot shown in the week view; readOnly slots are the ones already booked, the others a
 * booking being prepared, drawn in [customBgColor] when it is set.
 */
class SimpleEvent(val timeslot: Slot, val readOnly: Boolean) : WeekViewDisplayable<SimpleEvent> {

    var customBgColor: Int? = null

    override fun toWeekViewEvent(): WeekViewEvent<SimpleEvent> {
        val style = WeekViewEvent.Style.Builder()
        customBgColor?.let { style.setBackgroundColor(it) }
        return WeekViewEvent.Builder(this)
            .setId(timeslot.id)
            .setTitle(timeslot.title ?: "")
            .setStartTime(Calendar.getInstance().apply { time = timeslot.startDate })
            .setEndTime(Calendar.getInstance().apply { time = timeslot.endDate })
            .setLocation(PlannerUtils.getSallesStr(timeslot))
            .setStyle(style.build())
            .build()
    }
}
