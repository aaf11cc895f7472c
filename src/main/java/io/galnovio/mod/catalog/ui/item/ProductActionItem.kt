/*
 * Builds a FastAdapter row that shows a title as a bordered action label, colored from the
 * section's catalog colors. The builder function makes an item and runs the caller's block on it
 * to set its fields. FastAdapter then calls createBinding to inflate the layout and bindView to
 * paint it. When inHome is true the primary color is used for the border and text, otherwise the
 * secondary color; the catalog text color fills the label background.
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
import io.galnovio.mod.catalog.R
import io.galnovio.mod.catalog.databinding.ItemActionProductBinding

fun actionProductItem(block: ProductActionItem.() -> Unit): ProductActionItem =
    ProductActionItem().also { block(it) }

class ProductActionItem : AbstractBindingItem<ItemActionProductBinding>() {

    override val type: Int = R.id.item_product_action

    var fontHandler: FontHandler? = null
    var section: Section? = null

    var title: String? = null
    var inHome: Boolean = false

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemActionProductBinding {
        return ItemActionProductBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemActionProductBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        val primaryColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CATALOG_PRIMARY)
        val secondaryColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CATALOG_SECONDARY)

        // inHome picks the accent: true gives the primary color, false the secondary.
        val color = if (inHome) primaryColor else secondaryColor
        val colorText = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CATALOG_TEXT)

        (binding.title.background.mutate() as GradientDrawable).run {
            setStroke(1, color)
            this.setColor(colorText)
        }
        binding.title.run {
            setTextColor(color)
            text = title
            // With no fontHandler set, the title keeps the layout's font.
            this@ProductActionItem.fontHandler?.applyFont(this)
        }
    }
}
