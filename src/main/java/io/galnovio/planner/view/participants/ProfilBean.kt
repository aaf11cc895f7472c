/*
 * Row item wrapping one user, with a presenter flag that ProfileItemViewBinder reads to choose the
 * email and check-in display.
 */
package io.galnovio.planner.view.participants

import io.galnovio.domain.WSUser
import io.galnovio.planner.R
import io.galnovio.planner.view.base.ItemBean
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter

class ProfilBean(data: WSUser, val isPresenter: Boolean) : ItemBean<WSUser>(data) {

    override fun shouldSticky(): Boolean {
        return false
    }

    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter): Int {
        return R.layout.item_profil
    }
}
