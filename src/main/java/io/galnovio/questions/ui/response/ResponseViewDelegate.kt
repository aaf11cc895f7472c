/*
 * Connects answer rows to a delegate-based list adapter by claiming positions that hold
 * ResponseViewRow and building ResponseViewHolder instances that share the given listener.
 */
package io.galnovio.questions.ui.response

import android.view.ViewGroup
import io.galnovio.questions.ui.OnResponsesClickListener
import io.galnovio.utils.base.AdapterDelegate
import io.galnovio.utils.base.BaseViewHolder
import io.galnovio.utils.base.DisplayableItem

class ResponseViewDelegate(private val onResponsesClickListener: OnResponsesClickListener) : AdapterDelegate<List<DisplayableItem>>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is ResponseViewRow
    }

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<*> {
        return ResponseViewHolder(parent, onResponsesClickListener)
    }

    /**
     * items[position] must be ResponseViewRow, because ResponseViewHolder.bind takes that type and
     * the cast here is unchecked.
     */
    override fun onBindViewHolder(items: List<DisplayableItem>, position: Int, holder: BaseViewHolder<*>) {
        (holder as BaseViewHolder<DisplayableItem>).bind(items[position])
    }
}
