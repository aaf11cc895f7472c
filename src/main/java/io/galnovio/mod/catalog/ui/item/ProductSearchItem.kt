/*
 * Renders a product search result as a FastAdapter binding item, with the title, subtitle and SIDE
 * preview icon taken from resourceCatalog. A click does not start an activity directly. Instead it
 * posts an ACTION_PRODUCT event, built by createAction from sectionId and the product id, through
 * EventManager.
 */
package io.galnovio.mod.catalog.ui.item

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.mod.catalog.createAction
import io.galnovio.mod.catalog.R
import io.galnovio.mod.catalog.data.ResourceCatalog
import io.galnovio.mod.catalog.databinding.ItemProductSearchBinding
import io.galnovio.utils.event.EventManager

class ProductSearchItem: AbstractBindingItem<ItemProductSearchBinding>()
{
    override val type: Int
        get() = R.id.item_product_search

    var fontHandler: FontHandler? = null
    var resourceCatalog: ResourceCatalog = ResourceCatalog()
    /**
     * Set separately from section; only this value goes into the click event.
     */
    var sectionId: Long = 0
    var section: Section? = null

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ItemProductSearchBinding {
        return ItemProductSearchBinding.inflate(inflater, parent,false)
    }

    override fun bindView(binding: ItemProductSearchBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)

        binding.title.run {
            text = resourceCatalog.title
            fontHandler?.applyFont(this)
        }

        binding.subtitle.run {
            text = resourceCatalog.subtitle
            fontHandler?.applyFont(this)
        }

        val media = resourceCatalog.medias?.firstOrNull { it.layoutPosition == "SIDE" }
        // The parts are joined the same way as the other product cards: urlMs "A/", path "p.jpg"
        // and token "t" give "A/p.jpg?token=t".
        val productImage =
            resourceCatalog.urlMs + media?.previewRelativeUrl + "?token=${resourceCatalog.currentToken}"
        Glide.with(binding.root.context).load(productImage).into(binding.icon)
        binding.root.setOnClickListener {
            openProductPage(resourceCatalog.id)
        }

    }

    private fun openProductPage(productId: String?)
    {
        // A product with no id posts no event, so its click does nothing.
        if (productId != null) {
            EventManager.postEvent(createAction("ACTION_PRODUCT", sectionId, productId))
        }
    }
}
