/*
 * Lets a delegate-based list adapter show PhotoInfoRow items. It claims each position holding a
 * PhotoInfoRow, creates a PhotoInfoViewHolder for that position and passes the row at the position
 * to the holder's bind.
 */
package io.galnovio.mod.pellatro.ui.view.bottom.photo

import android.view.ViewGroup
import io.galnovio.utils.base.AdapterDelegate
import io.galnovio.utils.base.BaseViewHolder
import io.galnovio.utils.base.DisplayableItem

class PhotoInfoDelegate : AdapterDelegate<List<DisplayableItem>>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is PhotoInfoRow
    }

    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<*> {
        return PhotoInfoViewHolder(
            parent
        )
    }

    /**
     * The unchecked cast relies on this holder having come from onCreateViewHolder for a
     * PhotoInfoRow position.
     */
    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: BaseViewHolder<*>
    ) {
        (holder as BaseViewHolder<DisplayableItem>).bind(
            item = items[position],
        )
    }

}
