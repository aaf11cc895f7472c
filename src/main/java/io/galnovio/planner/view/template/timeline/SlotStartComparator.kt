/*
 * Orders items, which must be Slot instances, by start time in milliseconds, earliest first.
 */
package io.galnovio.planner.view.template.timeline

import io.galnovio.ds.planner.common.Slot

class SlotStartComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as Slot).startDate.time, (o2 as Slot).startDate.time)
    }
}
