/*
 * Supplies a placeholder row for a news list that only inflates its layout with no binding logic,
 * and the emptyNews builder runs a configuration block on a new instance before returning it.
 */
package io.galnovio.core.fragment.news.item

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemNewsEmptyBinding

class EmptyNewsItem : AbstractBindingItem<ItemNewsEmptyBinding>() {

    override val type: Int
        get() = R.id.item_empty_news

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemNewsEmptyBinding {
        return ItemNewsEmptyBinding.inflate(inflater, parent, false)
    }
}

inline fun emptyNews(block: EmptyNewsItem.() -> Unit): EmptyNewsItem {
    val item = EmptyNewsItem()
    item.block()
    return item
}
