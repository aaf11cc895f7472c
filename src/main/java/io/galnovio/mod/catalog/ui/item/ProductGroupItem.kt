/*
 * Builds a FastAdapter card for a product group. The card shows the catalog title and, if there is
 * one, a side image. The image is loaded with Glide from a URL built from the catalog's base URL,
 * the media's relative path and the current token. The card is tinted with the catalog primary
 * color and passes clicks to onClickListener. The builder function creates the item and applies
 * the caller's block before FastAdapter inflates and binds it.
 */
package io.galnovio.mod.catalog.ui.item

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.mod.catalog.R
import io.galnovio.mod.catalog.data.ResourceCatalog
import io.galnovio.mod.catalog.databinding.ItemProductGroupBinding

fun groupProductItem(block: ProductGroupItem.() -> Unit): ProductGroupItem =
    ProductGroupItem().also { block(it) }

class ProductGroupItem : AbstractBindingItem<ItemProductGroupBinding>() {

    override val type: Int = R.id.item_product_group

    var fontHandler: FontHandler? = null

    var section: Section? = null
    /**
     * Defaults to an empty catalog. If it is set to null, the title gets null text and the image
     * is hidden.
     */
    var resourceCatalog: ResourceCatalog? = ResourceCatalog()

    var onClickListener: () -> Unit = {}

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemProductGroupBinding {
        return ItemProductGroupBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemProductGroupBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        binding.title.run {
            setText(resourceCatalog?.title)
            setTextColor(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CATALOG_TEXT))
            this@ProductGroupItem.fontHandler?.applyFont(this)
        }

        // Only the first media whose layoutPosition is "SIDE" is shown. If none matches, or medias
        // is null, the image view is hidden.
        resourceCatalog?.medias
            ?.find { it.layoutPosition == "SIDE" }
            ?.let { media ->
                val uri = "${resourceCatalog?.urlMs}${media.previewRelativeUrl}?token=${resourceCatalog?.currentToken}"

                binding.root.context?.let {
                    Glide.with(it)
                        .load(uri)
                        .into(binding.image)
                }

                // Both branches set visibility, so a recycled row never keeps the state from an
                // earlier bind.
                binding.image.show()
            } ?: binding.image.hide()

        binding.container.run {
            radius = StylesUtils.radius
            elevation = StylesUtils.elevation
            val colorRealBackground = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CATALOG_PRIMARY)
            setBackgroundTintList(ColorStateList.valueOf(colorRealBackground))

            // The lambda reads onClickListener at click time, so a listener assigned after binding
            // still takes effect.
            setOnClickListener { onClickListener() }
        }
    }
}
