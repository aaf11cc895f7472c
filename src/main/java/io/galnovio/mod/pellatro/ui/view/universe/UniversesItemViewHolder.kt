/*
 * Shows a universe's name in a plain text item and reports that Universe to the callback when the
 * row is tapped.
 */
package io.galnovio.mod.pellatro.ui.view.universe

import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import io.pellatro.mapwizesdk.api.Universe
import io.galnovio.mod.pellatro.R
import io.galnovio.utils.base.BaseViewHolder

class UniversesItemViewHolder(parent: ViewGroup, private val onItemClick: (Universe) -> Unit) : BaseViewHolder<UniversesItemRow>(parent, R.layout.pellatro_text_item) {

    private var textView: AppCompatTextView = itemView.findViewById(R.id.text_view)

    override fun bind(item: UniversesItemRow) {
        itemView.isClickable = true
        textView.text = item.universe.name
        // Set on every bind, so a recycled holder reports the universe of its current row.
        itemView.setOnClickListener { onItemClick(item.universe) }
    }
}
