/*
 * Renders a catalog list header: a title in the section's primary colour, plus an optional filter
 * button and tag-count badge when userFilter is true. bindView keeps the binding it receives, so
 * applyFilterTags can later update the badge. Calling applyFilterTags before any bind does
 * nothing. Each bind hides the badge again, and only applyFilterTags with a positive count makes
 * it visible. titleProductItem builds and configures an item through a receiver lambda.
 */
package io.galnovio.mod.catalog.ui.item

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.mod.catalog.R
import io.galnovio.mod.catalog.databinding.ItemProductTitleBinding

class ProductTitleItem : AbstractBindingItem<ItemProductTitleBinding>() {

    override val type: Int
        get() = R.id.item_product_title

    var title: String? = null
    var section: Section? = null
    var userFilter: Boolean = false
    /**
     * Runs when the filter icon is tapped. The default is a no-op, so the tap has no effect unless
     * a caller sets it.
     */
    var showFilterPanel: () -> Unit = {}
    var fontHandler: FontHandler? = null

    override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup?
    ): ItemProductTitleBinding {
        val result = ItemProductTitleBinding.inflate(
                inflater,
                parent,
                false
        )
        return result
    }

    override fun bindView(
            binding: ItemProductTitleBinding,
            payloads: List<Any>
    ) {
        super.bindView(binding, payloads)
        // Kept so applyFilterTags can reach the counter view outside bindView. It refers to the
        // last binding passed in.
        this.binding = binding

        val primaryColor =
                StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CATALOG_PRIMARY)
        val secondColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CATALOG_TEXT)

        binding.title.apply {
            text = title
            setTextColor(primaryColor)
            fontHandler?.applyFont(this)
        }

        if(userFilter) {
            binding.filter.apply {
                show()
                setColorFilter(primaryColor)
                setOnClickListener {
                    showFilterPanel()
                }
            }
            binding.counter.apply {
                (background.mutate() as GradientDrawable).setColor(primaryColor)
                setTextColor(secondColor)
                // The badge is styled but stays hidden until applyFilterTags reports a count above
                // zero.
                hide()
            }
        } else {
            binding.filter.hide()
            binding.counter.hide()
        }
    }

    private var binding: ItemProductTitleBinding? = null

    /**
     * For example, with userFilter on, 3 shows the badge reading "3", while 0 or a negative value
     * hides it. With userFilter off, the badge is always hidden.
     */
    fun applyFilterTags(tags: Int) {
        if (userFilter) {
            binding?.let {
                if (tags > 0) {
                    it.counter.show()
                    it.counter.text = "$tags"
                } else {
                    it.counter.hide()
                }
            }
        } else {
            binding?.counter?.hide()
        }
    }
}

inline fun titleProductItem(block: ProductTitleItem.() -> Unit) =
        ProductTitleItem().apply(block)
