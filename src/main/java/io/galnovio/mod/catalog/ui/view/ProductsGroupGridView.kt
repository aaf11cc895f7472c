/*
 * Shows catalog resources as a two-column grid of ProductGroupItem cells, packaged as a
 * FastAdapter binding item. Each bind rebuilds the cell list from resourcesCatalog and wires each
 * cell's click to openNextPage, which posts an action event through EventManager carrying
 * sectionId and the resource id. applyFilterTags narrows the visible cells by flag tags, or
 * restores the list built in the last bind when given no tags. The public properties are read
 * inside bindView, so they must be set before binding, typically inside the gridGroupProductsView
 * block.
 */
package io.galnovio.mod.catalog.ui.view

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager

import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.GridSpacingItemDecoration

import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.ds.resources.db.bean.ResourceManager
import io.galnovio.mod.catalog.createAction
import io.galnovio.mod.catalog.R
import io.galnovio.mod.catalog.data.ResourceCatalog
import io.galnovio.mod.catalog.data.ResourceCatalogFlag
import io.galnovio.mod.catalog.databinding.ViewGridGroupProductsBinding
import io.galnovio.mod.catalog.ui.item.ProductGroupItem
import io.galnovio.mod.catalog.ui.item.groupProductItem
import io.galnovio.utils.event.EventManager

/**
 * Creates a fresh grid item and runs block on it, so the caller sets fontHandler, section,
 * sectionId and resourcesCatalog in one place.
 */
fun gridGroupProductsView(block: ProductsGroupGridView.() -> Unit): ProductsGroupGridView {
    return ProductsGroupGridView().apply(block)
}

class ProductsGroupGridView :
    AbstractBindingItem<ViewGridGroupProductsBinding>() {

    var fontHandler: FontHandler? = null

    var section: Section? = null
    /**
     * Sent with every action posted from openNextPage; stays 0 unless the caller sets it.
     */
    var sectionId: Long = 0L

    var resourcesCatalog: List<ResourceCatalog> = emptyList()

    override val type = R.id.view_grid_group_products

    /**
     * Replaced on each bind; applyFilterTags falls back to it, so before the first bind an empty
     * tag list shows nothing.
     */
    private var products: ArrayList<ProductGroupItem> = arrayListOf()
    private val itemAdapter = FastItemAdapter<ProductGroupItem>()

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewGridGroupProductsBinding {
        return ViewGridGroupProductsBinding.inflate(inflater, parent, false)
    }

    override fun bindView(
        binding: ViewGridGroupProductsBinding,
        payloads: List<Any>
    ) {
        super.bindView(binding, payloads)
        // A new list on every bind keeps a rebind from appending a second copy of each resource.
        products = arrayListOf()
        // An item passes only when its resource's flag collection contains every tag of the
        // constraint, one a line; items with no flag, or a null constraint, are hidden.
        itemAdapter.itemFilter.filterPredicate = { item, constraint ->
            val decorate = (item as? ProductGroupItem)?.resourceCatalog?.flag?.containsAll(constraint.toString().split("\n"))
            decorate ?: false
        }

        binding.root.layoutManager = GridLayoutManager(binding.root.context, 2)
        binding.root.adapter = itemAdapter
        // The RecyclerView can be rebound, and each addItemDecoration call would stack another
        // spacing, so the decoration is added only when none is present.
        if (binding.root.itemDecorationCount == 0) binding.root.addItemDecoration(GridSpacingItemDecoration(2, 8, true))

        resourcesCatalog.forEach { resource ->
            products.add(groupProductItem {
                resourceCatalog = resource
                // A resource with a null id is passed on as an empty string.
                onClickListener = { openNextPage(resource.id ?: "", childrens = resource.childrens) }
                section = this@ProductsGroupGridView.section
                fontHandler = this@ProductsGroupGridView.fontHandler
            })
        }

        // Swaps the adapter's contents for the cells just built.
        itemAdapter.setNewList(products, false)
    }

    // Opens a group page when one of the children is a category, otherwise a product list
    private fun openNextPage(itemId: String, childrens: List<ResourceManager>?) {
        if (!childrens.isNullOrEmpty()) {
            // Only the first flag of each child is checked, e.g. flags [CATALOG_CATEGORY, X] count
            // as a category but [X, CATALOG_CATEGORY] do not; one such child is enough to choose
            // the group page.
            val hasCategory = childrens.find { it.flag?.isNotEmpty() == true && it.flag?.get(0) == ResourceCatalogFlag.CATALOG_CATEGORY.name } != null
            if (hasCategory) {
                EventManager.postEvent(createAction("ACTION_GROUP_PRODUCT", sectionId, itemId))
            } else {
                EventManager.postEvent(createAction("ACTION_LIST_PRODUCT", sectionId, itemId))
            }
        }
    }

    /**
     * Tags such as ["new", "sale"] become "new\nsale", which the predicate set in bindView splits
     * back into the same two tags.
     */
    fun applyFilterTags(tags: List<String>) {
        if (tags.isNotEmpty()) {
            // One filter call carries all the tags, since each call replaces the previous constraint.
            itemAdapter.filter(tags.joinToString("\n"))
        } else {
            itemAdapter.setNewList(products, false)
        }
    }

}
