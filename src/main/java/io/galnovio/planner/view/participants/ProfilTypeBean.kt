/*
 * Section label row holding a plain string; it is never pinned as a sticky header and uses the
 * same layout as ProfilTypeItemViewBinder.
 */
package io.galnovio.planner.view.participants

import io.galnovio.planner.R
import io.galnovio.planner.view.base.ItemBean
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter

class ProfilTypeBean(data: String) : ItemBean<String>(data) {

    override fun shouldSticky(): Boolean {
        return false
    }

    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter): Int {
        return R.layout.item_type_profil
    }
}
