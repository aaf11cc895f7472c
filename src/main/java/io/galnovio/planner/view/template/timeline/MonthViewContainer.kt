/*
 * Binds a calendar month header view and exposes the legend layout found in it.
 */
package io.galnovio.planner.view.template.timeline

import android.view.View
import android.widget.LinearLayout

import com.kizitonwose.calendarview.ui.ViewContainer

import io.galnovio.planner.databinding.CalendarDayLegendBinding

class MonthViewContainer(view: View) : ViewContainer(view) {
    val binding = CalendarDayLegendBinding.bind(view)
    val legendLayout: LinearLayout = binding.legendLayout
}
