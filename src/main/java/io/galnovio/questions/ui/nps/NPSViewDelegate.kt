/*
 * Connects the NPS rating row to a delegate-based list adapter by claiming positions that hold
 * NPSViewRow and building NPSViewHolder instances that share the given listener.
 */
package io.galnovio.questions.ui.nps

import android.view.ViewGroup
import io.galnovio.questions.ui.OnResponsesClickListener
import io.galnovio.utils.base.AdapterDelegate
import io.galnovio.utils.base.BaseViewHolder
import io.galnovio.utils.base.DisplayableItem

class NPSViewDelegate(private val onResponsesClickListener: OnResponsesClickListener) : AdapterDelegate<List<DisplayableItem>>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is NPSViewRow
    }

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<*> {
        return NPSViewHolder(parent, onResponsesClickListener)
    }

    /**
     * items[position] must be NPSViewRow, because NPSViewHolder.bind takes that type and the cast
     * here is unchecked.
     */
    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: BaseViewHolder<*>) {
        (holder as BaseViewHolder<DisplayableItem>).bind(items[position])
    }
}
