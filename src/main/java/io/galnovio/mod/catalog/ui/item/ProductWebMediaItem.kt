/*
 * Shows a web resource as a list card. The title and description come from the ResourceManager,
 * and the title, icon and image are tinted with the section's primary colour. Tapping the card
 * opens the attachment URL with an ACTION_VIEW intent. The fields are meant to be set through
 * webMediaProductItem before binding; a null resource leaves both texts empty.
 */
package io.galnovio.mod.catalog.ui.item

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.ds.resources.db.bean.ResourceManager
import io.galnovio.mod.catalog.R
import io.galnovio.mod.catalog.databinding.ItemProductMediaBinding

class ProductWebMediaItem : AbstractBindingItem<ItemProductMediaBinding>() {
    var fontHandler: FontHandler? = null
    var resource: ResourceManager? = null
    var section: Section? = null
    /**
     * The adapter uses this id to tell this item's view type apart from the other catalog items.
     */
    override val type: Int = R.id.item_product_web_media

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemProductMediaBinding {
        return ItemProductMediaBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemProductMediaBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        val color = StylesUtils.getGalnovioColor(this.section, ElementNameEnum.COLOR_CATALOG_PRIMARY)
        binding.title.apply {
            text = resource?.title
            setTextColor(color)
            fontHandler?.applyFont(this)
        }
        binding.description.apply {
            text = resource?.description
            fontHandler?.applyFont(this)
        }
        binding.icon.backgroundTintList = ColorStateList.valueOf(color)
        binding.imageView.backgroundTintList = ColorStateList.valueOf(color)
        binding.root.setOnClickListener {
            // The URL is read when the card is tapped, not when it is bound, so it reflects the
            // resource held at that moment.
            val url = resource?.attachment?.url
            // A null or empty URL makes the tap do nothing.
            if (!url.isNullOrEmpty()) {
                it.context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }
        }
    }
}

inline fun webMediaProductItem(block: ProductWebMediaItem.() -> Unit) =
        ProductWebMediaItem().apply(block)
