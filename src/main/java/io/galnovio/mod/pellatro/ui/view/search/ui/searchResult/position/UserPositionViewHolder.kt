/*
 * Holder for the fixed current-location row: it shows a string-resource label in the simple search
 * layout and forwards taps on the whole row to the callback.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.position

import android.widget.TextView
import io.galnovio.mod.pellatro.R
import io.galnovio.utils.base.BaseViewHolder
import android.view.ViewGroup

class UserPositionViewHolder(parent: ViewGroup, private val onUserPositionClick: () -> Unit) : BaseViewHolder<UserPositionItemRow>(parent, R.layout.pellatro_simple_text_search_item)
{

    private var userPositionTextView: TextView = itemView.findViewById(R.id.pellatroSimpleSearchTextView)

    override fun bind(item: UserPositionItemRow) {
        // The row carries no data, so this text never varies.
        userPositionTextView.text = context.getString(R.string.current_location)

        itemView.setOnClickListener {
            onUserPositionClick()
        }

    }
}
