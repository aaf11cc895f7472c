/*
 * Holds the views of one calendar day cell and forwards taps on it to the fragment's date
 * selection.
 */
package io.galnovio.planner.view.template.timeline

import android.view.View
import android.widget.TextView

import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.ui.ViewContainer

import io.galnovio.planner.databinding.CalendarDayBinding

class DayViewContainer(
    fragment: TimelineFragment,
    view: View
) : ViewContainer(view) {

    // Will be set when this container is bound.
    lateinit var day: CalendarDay
    val binding = CalendarDayBinding.bind(view)
    val textView: TextView = binding.exThreeDayText
    val dotView: View = binding.exThreeDotView
    var canSelect = true

    init {
        // Taps select only when canSelect is true and the day belongs to the shown month, so
        // padding days from neighbouring months are ignored.
        view.setOnClickListener {
            if (canSelect && day.owner == DayOwner.THIS_MONTH) {
                fragment.selectDate(day.date)
            }
        }
    }
}
