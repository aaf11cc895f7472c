/*
 * Renders a title-only footer entry for a dashboard section, styled by that section. The caller
 * sets item and section before bindView runs. Title text and click are set only for a non-null
 * item that passes isValid, while the title font is applied on every bind.
 */
package io.galnovio.core.fragment.dashboard.flow.item.tagged

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemFooterWithColumnBinding
import io.galnovio.core.fragment.dashboard.flow.item.manageClick
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section

class FooterWithColumnItem : AbstractBindingItem<ItemFooterWithColumnBinding>() {

    /**
     * A view type id of its own, so views of this layout are recycled only for this item type.
     */
    override val type: Int
        get() = R.id.item_footer_with_column

    var item: CommonSwContent? = null
    var section: Section? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemFooterWithColumnBinding {
        return ItemFooterWithColumnBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemFooterWithColumnBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        item?.let { item ->
            if (item.isValid()) {
                binding.title.applySection(section)
                binding.title.text = item.title

                // A null section leaves the click without effect; otherwise manageClick receives
                // only the section id and no content entry.
                binding.root.setOnClickListener { view ->
                    section?.let {
                        null.manageClick(view.context, it.id, false)
                    }
                }
            }
        }
        // Runs even when item is null or invalid.
        fontHandler.applyFont(binding.title)
    }

    private val fontHandler = Injection.provideFontHandler()
}
