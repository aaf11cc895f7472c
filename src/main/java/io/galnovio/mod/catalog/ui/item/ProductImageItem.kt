/*
 * Builds a FastAdapter row that shows one media preview image and forwards taps on the whole row
 * to onClickListener. The image URL is the catalog's base URL, then the media's relative path,
 * then the catalog token as a query parameter. Glide loads it into the row's image view.
 */
package io.galnovio.mod.catalog.ui.item

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import io.galnovio.domain.app.content.Section
import io.galnovio.ds.resources.db.bean.Media
import io.galnovio.mod.catalog.R
import io.galnovio.mod.catalog.data.ResourceCatalog
import io.galnovio.mod.catalog.databinding.ItemProductImageBinding

fun imageProductItem(block: ProductImageItem.() -> Unit): ProductImageItem =
    ProductImageItem().also { block(it) }

class ProductImageItem : AbstractBindingItem<ItemProductImageBinding>() {

    override val type: Int = R.id.item_product_image

    var section: Section? = null

    var media: Media? = null
    var resourceCatalog: ResourceCatalog? = ResourceCatalog()

    var onClickListener: () -> Unit = {}

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): ItemProductImageBinding {
        return ItemProductImageBinding.inflate(inflater, parent, false)
    }

    override fun bindView(binding: ItemProductImageBinding, payloads: List<Any>) {
        super.bindView(binding, payloads)
        binding.root.setOnClickListener { onClickListener() }

        // There is no null check here, so a null media or catalog value is written into the URL as
        // "null" and Glide still tries to load it.
        val uri = "${resourceCatalog?.urlMs}${media?.previewRelativeUrl}?token=${resourceCatalog?.currentToken}"

        // Glide is only started when the root view has a context.
        binding.root.context?.let {
            Glide.with(it)
                .load(uri)
                .into(binding.image)
        }
    }
}
