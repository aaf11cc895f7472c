/*
 * Shows one SearchItemRow in the search result layout. Its views are looked up once per holder,
 * and each bind copies the row's text, drawable, icon visibility and clickability onto them.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui.searchResult

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import io.galnovio.mod.pellatro.R
import io.galnovio.utils.base.BaseViewHolder

class SearchItemViewHolder(
    parent: ViewGroup,
    private val onSearchItemClick: (SearchItemRow) -> Unit
) : BaseViewHolder<SearchItemRow>(parent, R.layout.pellatro_search_result_item) {
    private var leftIcon: AppCompatImageView = itemView.findViewById(R.id.suggestions_item_icon)
    private var titleView: AppCompatTextView = itemView.findViewById(R.id.suggestions_item_title)
    private var floorView: AppCompatTextView = itemView.findViewById(R.id.suggestions_item_floor)

    override fun bind(item: SearchItemRow) {
        titleView.text = item.title
        leftIcon.setImageDrawable(item.imageDrawable)
        leftIcon.visibility = item.imageDrawableVisibility
        floorView.text = item.floorText
        itemView.isClickable = item.isClickable
        // A new listener is set on every bind, so a recycled holder reports the row it now shows
        // rather than an earlier one.
        itemView.setOnClickListener {
            onSearchItemClick(item)
        }
    }


}
