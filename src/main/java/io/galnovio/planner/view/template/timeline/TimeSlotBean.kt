/*
 * Wraps a Slot as a timeline list item that never sticks as a header and uses the item_timeline2
 * layout, unlike DateBean rows.
 */
package io.galnovio.planner.view.template.timeline

import io.galnovio.ds.planner.common.Slot
import io.galnovio.planner.R
import io.galnovio.planner.view.base.ItemBean

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter

class TimeSlotBean(data: Slot) : ItemBean<Slot>(data) {
    override fun shouldSticky(): Boolean {
        return false
    }

    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter): Int {
        return R.layout.item_timeline2
    }
}
