/*
 * Lets the delegate-based adapter show ResourceInfoRow items. It claims each position holding a
 * ResourceInfoRow, builds a ResourceInfoViewHolder with the section it was given, and binds the
 * row at that position.
 */
package io.galnovio.mod.pellatro.ui.view.bottom.resource

import android.view.ViewGroup
import io.galnovio.domain.app.content.Section
import io.galnovio.utils.base.AdapterDelegate
import io.galnovio.utils.base.BaseViewHolder
import io.galnovio.utils.base.DisplayableItem

class ResourceInfoDelegate(private val section: Section?) : AdapterDelegate<List<DisplayableItem>>() {

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is ResourceInfoRow
    }

    /**
     * Every holder created here gets the same section, so all resource rows share one colour
     * scheme.
     */
    override fun onCreateViewHolder(parent: ViewGroup): BaseViewHolder<*> {
        return ResourceInfoViewHolder(
            parent,
            section = section
        )
    }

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
