/*
 * Binds DateBean header rows in the sticky-header list. provideViewHolder looks up the date text
 * and the top border once for each row view. bindView then fills in the text, applies the injected
 * FontHandler's typeface when one is returned, and hides the border on the first row.
 */
package io.galnovio.planner.view.template.timeline

import android.view.View
import android.widget.TextView

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.genericui.view.MAView
import io.galnovio.planner.R

import tellh.com.stickyheaderview_rv.adapter.StickyHeaderViewAdapter
import tellh.com.stickyheaderview_rv.adapter.ViewBinder

class DateItemViewBinder(
        ) : ViewBinder<DateBean, DateItemViewBinder.ViewHolder>() {

    private val fontHandler: FontHandler = Injection.provideFontHandler()

    override fun bindView(adapter: StickyHeaderViewAdapter, holder: ViewHolder, position: Int, entity: DateBean) {
        holder.dateTextView.text = entity.data
        // Font index 0 is passed unchanged; if the typeface is null, the view keeps its current
        // font.
        var typeFace = fontHandler.getTypeFace(holder.dateTextView.context, 0)
        typeFace?.let {
            holder.dateTextView.typeface = typeFace
        }
        // Only the row at adapter position 0 hides its top border, so every later date row keeps a
        // divider above it.
        holder.borderTopView.visibility = if (position == 0) View.GONE else View.VISIBLE
    }


    override fun provideViewHolder(itemView: View): ViewHolder {
        return ViewHolder(itemView)
    }


    override fun getItemLayoutId(adapter: StickyHeaderViewAdapter): Int {
        return R.layout.item_date_timeline
    }

    class ViewHolder(rootView: View) : ViewBinder.ViewHolder(rootView) {
        var dateTextView: TextView = rootView.findViewById(R.id.tvDate)
        var borderTopView: MAView = rootView.findViewById(R.id.vBorderTop)
    }

}
