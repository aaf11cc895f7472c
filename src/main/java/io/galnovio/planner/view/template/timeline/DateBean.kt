/*
 * Timeline header item that holds a display string and a Date; it always sticks to the top of the
 * list and uses the date-row layout.
 */
package io.galnovio.planner.view.template.timeline

import io.galnovio.planner.R
import io.galnovio.planner.view.base.ItemBean

import java.util.Date

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter

class DateBean(data: String, var date: Date) : ItemBean<String>(data) {
    override fun shouldSticky(): Boolean {
        return true
    }

    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter): Int {
        return R.layout.item_date_timeline
    }
}
