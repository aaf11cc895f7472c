/*
 * Stand-in for kizitonwose CalendarView 1.0 (com.kizitonwose.calendarview, not served by Maven Central):
 * a horizontal RecyclerView with one page a month, or maxRowCount weeks a page, whose cells are
 * inflated from the layouts named by the XML attributes cv_dayViewResource / cv_monthHeaderResource
 * and bound by dayBinder / monthHeaderBinder.
 */
package com.kizitonwose.calendarview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.kizitonwose.calendarview.model.CalendarDay
import com.kizitonwose.calendarview.model.CalendarMonth
import com.kizitonwose.calendarview.model.DayOwner
import com.kizitonwose.calendarview.model.InDateStyle
import com.kizitonwose.calendarview.ui.DayBinder
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder
import com.kizitonwose.calendarview.ui.ViewContainer
import com.kizitonwose.calendarview.utils.yearMonth
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

class CalendarView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {

    /**
     * The attribute is looked up by name in the app's own package, so it resolves only if the app
     * declares an attribute with that name; the library declares cv_dayViewResource and
     * cv_monthHeaderResource among its own attributes.
     */
    var dayViewResource = attrResource(context, attrs, "cv_dayViewResource")
    var monthHeaderResource = attrResource(context, attrs, "cv_monthHeaderResource")

    var dayBinder: DayBinder<*>? = null
        set(value) { field = value; notifyCalendarChanged() }
    var monthHeaderBinder: MonthHeaderFooterBinder<*>? = null
        set(value) { field = value; notifyCalendarChanged() }
    var monthScrollListener: ((CalendarMonth) -> Unit)? = null

    /**
     * The style is kept and a change rebuilds the pages, but weeksOf always pads the first week
     * back to firstDayOfWeek, so every page gets leading days from the month before, as with
     * ALL_MONTHS; in the library, FIRST_MONTH and NONE drop those days.
     */
    var inDateStyle = InDateStyle.ALL_MONTHS
        set(value) { if (field != value) { field = value; regenerate() } }
    var maxRowCount = 6
        set(value) { if (field != value) { field = value; regenerate() } }
    var hasBoundaries = true
        set(value) { if (field != value) { field = value; regenerate() } }

    var dayHeight = 0
        get() = if (field > 0) field else width / 7

    private var startMonth: YearMonth? = null
    private var endMonth: YearMonth? = null
    private var firstDayOfWeek = DayOfWeek.MONDAY
    private var months: List<CalendarMonth> = emptyList()
    private var lastReported: CalendarMonth? = null
    private val pages = PageAdapter()

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        PagerSnapHelper().attachToRecyclerView(this)
        adapter = pages
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) reportMonth()
            }
        })
    }

    fun setup(startMonth: YearMonth, endMonth: YearMonth, firstDayOfWeek: DayOfWeek) {
        this.startMonth = startMonth
        this.endMonth = endMonth
        this.firstDayOfWeek = firstDayOfWeek
        regenerate()
    }

    fun scrollToMonth(month: YearMonth) {
        val index = months.indexOfFirst { it.yearMonth == month }
        if (index >= 0) scrollToPage(index)
    }

    fun scrollToDate(date: LocalDate) {
        val index = months.indexOfFirst { m -> m.weekDays.any { w -> w.any { it.date == date && it.owner == DayOwner.THIS_MONTH } } }
        if (index >= 0) scrollToPage(index)
    }

    fun notifyDateChanged(date: LocalDate) {
        months.forEachIndexed { i, m -> if (m.weekDays.any { w -> w.any { it.date == date } }) pages.notifyItemChanged(i) }
    }

    fun notifyCalendarChanged() {
        pages.notifyDataSetChanged()
    }

    fun findFirstVisibleMonth(): CalendarMonth? =
        months.getOrNull((layoutManager as LinearLayoutManager).findFirstVisibleItemPosition().coerceAtLeast(0))

    fun findFirstVisibleDay(): CalendarDay? = findFirstVisibleMonth()?.weekDays?.firstOrNull()?.firstOrNull()

    fun findLastVisibleDay(): CalendarDay? {
        val last = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        val month = months.getOrNull(last) ?: findFirstVisibleMonth()
        return month?.weekDays?.lastOrNull()?.lastOrNull()
    }

    private fun scrollToPage(index: Int) {
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(index, 0)
        lastReported = months[index]
        monthScrollListener?.invoke(months[index])
    }

    private fun reportMonth() {
        val month = findFirstVisibleMonth() ?: return
        if (month != lastReported) {
            lastReported = month
            monthScrollListener?.invoke(month)
        }
    }

    private fun regenerate() {
        val start = startMonth ?: return
        val end = endMonth ?: return
        val keep = findFirstVisibleMonth()?.weekDays?.firstOrNull()?.firstOrNull { it.owner == DayOwner.THIS_MONTH }?.date
        val rows = maxRowCount.coerceIn(1, 6)
        val result = ArrayList<CalendarMonth>()
        if (hasBoundaries) {
            var month = start
            while (!month.isAfter(end)) {
                val weeks = weeksOf(month.atDay(1), month.atEndOfMonth()).map { w ->
                    w.map { CalendarDay(it, ownerOf(it, month)) }
                }
                val chunks = weeks.chunked(rows)
                chunks.forEachIndexed { i, c -> result.add(CalendarMonth(month, c, i, chunks.size)) }
                month = month.plusMonths(1)
            }
        } else {
            val first = start.atDay(1)
            val last = end.atEndOfMonth()
            val weeks = weeksOf(first, last).map { w ->
                w.map { CalendarDay(it, if (it.isBefore(first)) DayOwner.PREVIOUS_MONTH else if (it.isAfter(last)) DayOwner.NEXT_MONTH else DayOwner.THIS_MONTH) }
            }
            weeks.chunked(rows).forEach { c ->
                val ym = (c.flatten().firstOrNull { it.owner == DayOwner.THIS_MONTH } ?: c[0][0]).date.yearMonth
                result.add(CalendarMonth(ym, c, 0, 1))
            }
        }
        months = result
        pages.notifyDataSetChanged()
        if (keep != null) scrollToDate(keep)
    }

    private fun ownerOf(date: LocalDate, month: YearMonth) = when {
        date.yearMonth.isBefore(month) -> DayOwner.PREVIOUS_MONTH
        date.yearMonth.isAfter(month) -> DayOwner.NEXT_MONTH
        else -> DayOwner.THIS_MONTH
    }

    private fun weeksOf(first: LocalDate, last: LocalDate): List<List<LocalDate>> {
        var day = first
        while (day.dayOfWeek != firstDayOfWeek) day = day.minusDays(1)
        val weeks = ArrayList<List<LocalDate>>()
        // Weeks stop after the one that holds the last day, so the last row is filled out with
        // next-month days, like the library's END_OF_ROW out-date style; the library's
        // outDateStyle setting has no counterpart here.
        while (!day.isAfter(last)) {
            weeks.add((0L until 7L).map { day.plusDays(it) })
            day = day.plusDays(7)
        }
        return weeks
    }

    private inner class PageHolder(val root: LinearLayout) : ViewHolder(root)

    private inner class PageAdapter : Adapter<PageHolder>() {
        override fun getItemCount() = months.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageHolder {
            val root = LinearLayout(parent.context)
            root.orientation = LinearLayout.VERTICAL
            root.layoutParams = LayoutParams(parent.width.takeIf { it > 0 } ?: ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return PageHolder(root)
        }

        @Suppress("UNCHECKED_CAST")
        override fun onBindViewHolder(holder: PageHolder, position: Int) {
            val month = months[position]
            val root = holder.root
            root.removeAllViews()
            val inflater = LayoutInflater.from(root.context)
            val header = monthHeaderBinder as MonthHeaderFooterBinder<ViewContainer>?
            if (header != null && monthHeaderResource != 0) {
                val view = inflater.inflate(monthHeaderResource, root, false)
                root.addView(view)
                header.bind(header.create(view), month)
            }
            val binder = dayBinder as DayBinder<ViewContainer>?
            for (week in month.weekDays) {
                val row = LinearLayout(root.context)
                root.addView(row, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, if (dayHeight > 0) dayHeight else ViewGroup.LayoutParams.WRAP_CONTENT))
                for (day in week) {
                    val view: View = if (dayViewResource != 0) inflater.inflate(dayViewResource, row, false) else View(row.context)
                    row.addView(view, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f))
                    binder?.bind(binder.create(view), day)
                }
            }
        }
    }

    private companion object {
        fun attrResource(context: Context, attrs: AttributeSet?, name: String): Int {
            val id = context.resources.getIdentifier(name, "attr", context.packageName)
            if (attrs == null || id == 0) return 0
            val a = context.obtainStyledAttributes(attrs, intArrayOf(id))
            return a.getResourceId(0, 0).also { a.recycle() }
        }
    }
}
