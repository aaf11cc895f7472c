/*
 * Binds one catalog resource into a card row of a FastAdapter list. The row shows the title, the
 * subtitle, a description parsed as HTML, colors taken from the section, and up to two images
 * loaded with Glide. Callers set fontHandler, section, resourceCatalog and onClickListener before
 * the adapter binds the row, usually through the productItem builder. Each bind reads the current
 * values of these fields, so a recycled view always shows the item it is bound to.
 */
package io.galnovio.mod.catalog.ui.item

import android.annotation.SuppressLint
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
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
import io.galnovio.mod.catalog.databinding.ItemProductBinding

class ProductItem : AbstractBindingItem<ItemProductBinding>() {
    var fontHandler: FontHandler? = null
    var section: Section? = null
    /**
     * Defaults to a new ResourceCatalog instance instead of null, but the safe calls below still
     * allow null.
     */
    var resourceCatalog: ResourceCatalog? = ResourceCatalog()
    /**
     * The default is a no-op, so a tap on an item with no listener set does nothing.
     */
    var onClickListener: () -> Unit = {}
    /**
     * FastAdapter uses this id as the view type, so only rows of this type reuse each other's
     * recycled views.
     */
    override val type: Int = R.id.item_product

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemProductBinding {

        return ItemProductBinding.inflate(inflater, parent, false)
    }

    @SuppressLint("UseCompatLoadingForDrawables", "ResourceAsColor")
    override fun bindView(binding: ItemProductBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        // Title and subtitle share one color lookup from the section.
        val titleColor = StylesUtils.getGalnovioColor(this.section, ElementNameEnum.COLOR_ITEM_TITLE)
        binding.title.apply {
            text = resourceCatalog?.title
            setTextColor(titleColor)
            fontHandler?.applyFont(this)
        }
        binding.subtitle.apply {
            text = resourceCatalog?.subtitle
            setTextColor(titleColor)
            fontHandler?.applyFont(this)
        }
        binding.description.apply {
            // Empty or missing description clears the text; HTML is parsed only when
            // there is content.
            if (resourceCatalog?.description?.isNotEmpty() == true) {
                // The overload with a flags argument exists only from API 24 (N), so older devices
                // use the single-argument form.
                text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    Html.fromHtml(
                        resourceCatalog?.description,
                        Html.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    Html.fromHtml(resourceCatalog?.description)
                }
            } else {
                text = null
            }
            fontHandler?.applyFont(this)
        }

        val backgroundColor =
            StylesUtils.getGalnovioColor(this.section, ElementNameEnum.COLOR_ITEM_BACK)
        val borderColor =
            StylesUtils.getGalnovioColor(this.section, ElementNameEnum.COLOR_ITEM_SEPARATOR)
        // mutate() gives this row its own drawable state, so the color and stroke set below do not
        // spread to other users of the same resource.
        val backgroundShape = ResourcesCompat.getDrawable(
            binding.root.resources,
            R.drawable.background_item_product,
            null
        )?.mutate() as GradientDrawable

        backgroundShape.setColor(backgroundColor)
        // The stroke width is 1 pixel, not dp.
        backgroundShape.setStroke(1, borderColor)

        binding.container.apply {
            radius = StylesUtils.getRadius()
            elevation = StylesUtils.getElevation()
            background = backgroundShape
            // Each bind sets a new listener over the old one, so a recycled container calls the
            // callback of the item bound last.
            setOnClickListener {
                onClickListener.invoke()
            }
        }

        // Only the first media with layoutPosition "HEADER" is used. If there is none, or medias
        // is null, the image view is hidden.
        val imageHeader = resourceCatalog?.medias?.firstOrNull { it.layoutPosition == "HEADER" }
        // With urlMs "base/", previewRelativeUrl "img.png" and currentToken "t", this builds
        // "base/img.png?token=t".
        val urlHeader =
            "${resourceCatalog?.urlMs}${imageHeader?.previewRelativeUrl}?token=${resourceCatalog?.currentToken}"

        binding.imageTitle.apply {
            if (imageHeader == null) {
                hide()
            } else {
                show()
                Glide.with(binding.root.context).load(urlHeader).into(binding.imageTitle)
            }
        }

        // Works like the header lookup, but for the first media placed at "SIDE", which fills
        // imageDescription.
        val imageSide = resourceCatalog?.medias?.firstOrNull { it.layoutPosition == "SIDE" }
        val urlSide =
            "${resourceCatalog?.urlMs}${imageSide?.previewRelativeUrl}?token=${resourceCatalog?.currentToken}"

        binding.imageDescription.apply {
            if (imageSide == null) {
                hide()
            } else {
                show()
                Glide.with(binding.root.context).load(urlSide).into(binding.imageDescription)
            }
        }

    }
}

/**
 * Builds a ProductItem and runs the block on it to set its fields, then returns that same
 * instance.
 */
@Suppress("FunctionName")
fun productItem(block: ProductItem.() -> Unit): ProductItem {
    return ProductItem().also(block)
}
