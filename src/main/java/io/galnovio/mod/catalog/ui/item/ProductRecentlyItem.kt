/*
 * Renders a product card as a FastAdapter binding item. It shows the product's title and its SIDE
 * preview image, loaded with Glide, on a background colored from the section's item colors. A
 * click on the container calls onClickListener, which does nothing unless the caller replaces it.
 */
package io.galnovio.mod.catalog.ui.item

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.bumptech.glide.Glide
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.mod.catalog.R
import io.galnovio.mod.catalog.data.ResourceCatalog
import io.galnovio.mod.catalog.databinding.ItemProductRecentlyBinding

class ProductRecentlyItem : AbstractBindingItem<ItemProductRecentlyBinding>()
{
    override val type: Int
        get() = R.id.item_product_recently

    var onClickListener: () -> Unit = { }
    var fontHandler: FontHandler? = null
    var section: Section? = null
    /**
     * Starts as an empty ResourceCatalog. If it is set to null, the title shows no text and the
     * image URL is built from null parts.
     */
    var product: ResourceCatalog? = ResourceCatalog()

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemProductRecentlyBinding {
        return ItemProductRecentlyBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemProductRecentlyBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        val titleColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE)
        binding.title.run {
            text = product?.title
            setTextColor(titleColor)
            fontHandler?.applyFont(this)
        }

        // Only the first media whose layoutPosition is "SIDE" supplies the image.
        val media = product?.medias?.firstOrNull { it.layoutPosition == "SIDE" }
        // The URL joins urlMs, the preview path and the token; for example, urlMs "A/", path
        // "p.jpg" and token "t" give "A/p.jpg?token=t".
        Glide.with(binding.root.context).load(product?.urlMs + media?.previewRelativeUrl + "?token=${product?.currentToken}")
            .into(binding.image)

        val itemBackgroundColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_BACK)
        val separatorColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_SEPARATOR)

        // Each bind recolors its own mutated copy of the shared background: the fill uses
        // COLOR_ITEM_BACK and a 1-pixel outline uses COLOR_ITEM_SEPARATOR.
        val background = ResourcesCompat.getDrawable(binding.root.resources, R.drawable.background_item_product, null)?.mutate() as GradientDrawable
        background.setColor(itemBackgroundColor)
        background.setStroke(1, separatorColor)
        
        
        binding.container.run {
            radius = StylesUtils.getRadius()
            elevation = StylesUtils.getElevation()
            this.background = background
            // The property is read at click time, so a listener assigned after binding still takes
            // effect.
            setOnClickListener { onClickListener() }
        }

    }
}
