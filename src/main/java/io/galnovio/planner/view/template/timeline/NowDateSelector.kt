/*
 * Callable that scrolls the calendar to the fragment's nowDate when it is shown, then always
 * selects that date.
 */
package io.galnovio.planner.view.template.timeline

class NowDateSelector(val fragment: TimelineFragment) : () -> Unit {

    override fun invoke() {
        if (fragment.showCalendar) {
            fragment.binding.exThreeCalendar.scrollToDate(fragment.nowDate)
        }
        fragment.selectDate(fragment.nowDate, true)
    }
}
