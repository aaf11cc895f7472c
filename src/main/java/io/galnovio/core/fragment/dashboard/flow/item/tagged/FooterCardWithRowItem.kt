/*
 * Renders the closing card of a horizontal dashboard row, one third of the list width, that shows
 * the item's title styled by the section. The caller sets item, section and sizeOfView before
 * bindView runs. A null or invalid item skips sizing, styling, text and click, but the title still
 * gets its font.
 */
package io.galnovio.core.fragment.dashboard.flow.item.tagged

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.databinding.ItemFooterCardWithRowBinding
import io.galnovio.core.fragment.dashboard.flow.item.manageClick
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.bottombar.utils.Utils

class FooterCardWithRowItem : AbstractBindingItem<ItemFooterCardWithRowBinding>() {

    /**
     * A view type id of its own keeps these views apart from the content cards in the same row.
     */
    override val type: Int
        get() = R.id.item_footer_card_with_row

    var item: CommonSwContent? = null
    var section: Section? = null
    /**
     * Width in pixels of the hosting list; null leaves the layout's own width.
     */
    var sizeOfView: Int? = null

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemFooterCardWithRowBinding {
        return ItemFooterCardWithRowBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemFooterCardWithRowBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        item?.let { item ->

            if (item.isValid()) {
                val context = binding.root.context
                binding.titleContainer.applySection(section)
                binding.title.applySection(section)

                binding.title.text = item.title

                sizeOfView?.let { size ->
                    val lp = binding.container.layoutParams as RecyclerView.LayoutParams
                    // One third of the width left after a 16dp margin: with size 1080 and 48
                    // pixels for 16dp, 1032 / 3 = 344 pixels, half the 688 that CardWithRowItem
                    // computes for the same size.
                    lp.width = 1 * (size - Utils.dp2px(context, 16f)) / 3
                    binding.container.layoutParams = lp
                }

                binding.container.radius = StylesUtils.radius
                binding.container.elevation = StylesUtils.elevation

                binding.root.setOnClickListener { view ->
                    section?.let {
                        // The receiver is null, so manageClick gets only the context and the
                        // section id, with no content entry.
                        null.manageClick(view.context, it.id, false)
                    }
                }
            }
        }
        // Runs on every bind, even when item is null or invalid.
        fontHandler.applyFont(binding.title)
    }

    private val fontHandler = Injection.provideFontHandler()
}
