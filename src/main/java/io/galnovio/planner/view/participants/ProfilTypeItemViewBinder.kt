/*
 * Binds a section label row by putting the bean's string into the single TextView, which is looked
 * up once per holder.
 */
package io.galnovio.planner.view.participants

import android.view.View
import android.widget.TextView
import io.galnovio.planner.R
import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter
import tellh.com.stickyheaderview_rv.adapter.ViewBinder

class ProfilTypeItemViewBinder : ViewBinder<ProfilTypeBean, ProfilTypeItemViewBinder.ViewHolder>() {

    /**
     * Kept equal to ProfilTypeBean's layout id so the bean and this binder refer to the same row
     * layout.
     */
    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter): Int {
        return R.layout.item_type_profil
    }

    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }

    /**
     * The bean's string is set as-is on every bind, replacing whatever a recycled holder showed
     * before.
     */
    override fun bindView(adapter: StickyHeaderViewAdapter, holder: ViewHolder, position: Int, entity: ProfilTypeBean) {
        val data = entity.data
        holder.tvTypeProfil.text = data
    }

    class ViewHolder(rootView: View) : ViewBinder.ViewHolder(rootView) {
        var tvTypeProfil: TextView = rootView.findViewById(R.id.tvTypeProfil)
    }
}
