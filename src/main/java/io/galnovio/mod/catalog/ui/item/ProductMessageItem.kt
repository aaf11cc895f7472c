/*
 * Shows a single message row whose text comes from a string resource id, colored with the
 * section's item title color. On every bind it forces the row's height to the given value.
 */
package io.galnovio.mod.catalog.ui.item

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.mod.catalog.R
import io.galnovio.mod.catalog.databinding.ItemMessageProductBinding

class ProductMessageItem : AbstractBindingItem<ItemMessageProductBinding>() {
    var fontHandler: FontHandler? = null
    var section: Section? = null
    /**
     * title must hold a valid string resource id before binding, because it is resolved with
     * getString. height defaults to -1, which equals MATCH_PARENT, so by default the row fills its
     * parent.
     */
    var title: Int = -1
    var height: Int = -1
    override val type: Int = R.id.item_product_message

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemMessageProductBinding {

        return ItemMessageProductBinding.inflate(inflater, parent, false)
    }

    @SuppressLint("ResourceAsColor")
    override fun bindView(binding: ItemMessageProductBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        val color = StylesUtils.getGalnovioColor(this.section, ElementNameEnum.COLOR_ITEM_TITLE)
        binding.title.apply {
            setTextColor(color)
            text = context.getString(title)
            fontHandler?.applyFont(this)
        }
        // Each bind replaces the root's layout params with new FrameLayout params, so the width
        // always matches the parent and any earlier height is overwritten.
        binding.root.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            height
        )
    }
}

/**
 * Builds a ProductMessageItem and applies the block to set its title and height.
 */
@Suppress("FunctionName")
fun messageItem(block: ProductMessageItem.() -> Unit): ProductMessageItem {
    return ProductMessageItem().also(block)
}
