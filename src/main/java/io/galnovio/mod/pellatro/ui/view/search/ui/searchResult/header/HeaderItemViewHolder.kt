/*
 * Renders a header row's title, in uppercase, inside the history title layout.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.header

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import io.galnovio.mod.pellatro.R
import io.galnovio.utils.base.BaseViewHolder
import java.util.Locale

class HeaderItemViewHolder(
    parent: ViewGroup
) : BaseViewHolder<HeaderItemRow>(
    parent = parent,
    layoutId = R.layout.pellatro_history_title_result_item
) {
    private val titleView: AppCompatTextView = itemView.findViewById(R.id.history_item_title)
    override fun bind(item: HeaderItemRow) {
        // Uses the default locale's casing rules, so a title "Recent" shows as "RECENT". The
        // result can differ from one locale to another.
        titleView.text = item.title.uppercase(Locale.getDefault())
    }

}
