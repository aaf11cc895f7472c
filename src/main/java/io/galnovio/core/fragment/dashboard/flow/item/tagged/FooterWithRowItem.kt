/*
 * Shows the title of a section footer entry, styled by its section, and opens the section when
 * tapped. The caller sets item and section before bindView runs. Title and click are bound only
 * for a non-null item that passes isValid; the font is applied regardless.
 */
package io.galnovio.core.fragment.dashboard.flow.item.tagged

import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemFooterWithRowBinding
import io.galnovio.core.fragment.dashboard.flow.item.manageClick
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section

class FooterWithRowItem : AbstractBindingItem<ItemFooterWithRowBinding>() {

    /**
     * A view type id of its own, separate from the column footer's, so the two layouts are not
     * recycled into each other.
     */
    override val type: Int
        get() = R.id.item_footer_with_row

    var item: CommonSwContent? = null
    var section: Section? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemFooterWithRowBinding {
        return ItemFooterWithRowBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemFooterWithRowBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        item?.let { item ->
            if (item.isValid()) {
                binding.title.applySection(section)
                binding.title.text = item.title

                // With no section a click does nothing; with one, manageClick is called on null
                // with just the section id.
                binding.root.setOnClickListener { view ->
                    section?.let {
                        null.manageClick(view.context, it.id, false)
                    }
                }
            }
        }
        // Applied on every bind, valid item or not.
        fontHandler.applyFont(binding.title)
    }

    private val fontHandler = Injection.provideFontHandler()
}
