/*
 * Displays a horizontal strip of recently viewed products as a FastAdapter binding item that also
 * serves as ProductGroupFragment.OnCatalogListener, so the strip can be refreshed from outside
 * through updateRecentlyItems. bindView styles the title, sets up the horizontal RecyclerView and
 * stores the binding, then fills the strip from context.getRecentItemsViewed().
 * updateRecentlyItems uses that stored binding to show or hide the whole block depending on
 * whether any recent items exist. Clicking a cell posts an ACTION_PRODUCT event with sectionId and
 * the product id.
 */
package io.galnovio.mod.catalog.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils

import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.SpacesItemDecoration
import io.galnovio.mod.catalog.createAction
import io.galnovio.mod.catalog.getRecentItemsViewed
import io.galnovio.mod.catalog.R
import io.galnovio.mod.catalog.databinding.ViewRecentlyProductsBinding
import io.galnovio.mod.catalog.ui.group.ProductGroupFragment
import io.galnovio.mod.catalog.ui.item.ProductRecentlyItem
import io.galnovio.mod.catalog.ui.item.recentlyProductItem
import io.galnovio.utils.event.EventManager

/**
 * Creates a fresh strip item and applies block to it so the caller can set fontHandler, section
 * and sectionId before it is bound.
 */
fun recentlyProductsView(block: ProductsRecentlyView.() -> Unit): ProductsRecentlyView {
    return ProductsRecentlyView().apply(block)
}

class ProductsRecentlyView : AbstractBindingItem<ViewRecentlyProductsBinding>(),
    ProductGroupFragment.OnCatalogListener {

    var fontHandler: FontHandler? = null

    var section: Section? = null
    var sectionId: Long = 0L

    override val type = R.id.view_products_recently


    /**
     * Held from the latest bind so updateRecentlyItems, when called through the listener, can
     * reach the views; null until the first bind, in which case visibility is left untouched.
     */
    private var binding: ViewRecentlyProductsBinding? = null

    /**
     * Declared with the general item type, though this class only ever adds ProductRecentlyItem
     * cells.
     */
    private val itemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): ViewRecentlyProductsBinding {
        return ViewRecentlyProductsBinding.inflate(inflater, parent, false)
    }

    override fun bindView(
        binding: ViewRecentlyProductsBinding,
        payloads: List<Any>
    ) {
        super.bindView(binding, payloads)
        this.binding = binding

        // Title colour comes from the section styling, so a null section falls back to whatever
        // getGalnovioColor returns for it.
        val color = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE)
        binding.title.apply {
            setTextColor(color)
            fontHandler?.applyFont(this)
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            adapter = itemAdapter
            // Added only when absent, because a reused RecyclerView would otherwise gain another 8
            // spacing decoration on every bind.
            if (itemDecorationCount == 0) addItemDecoration(SpacesItemDecoration(8))
        }

        // The list is loaded as part of each bind, so a rebind also picks up newly viewed
        // products.
        updateRecentlyItems(binding.container.context)
    }

    override fun updateRecentlyItems(context: Context) {
        // Built fresh on each call so a refresh replaces the strip's cells instead of adding to
        // them.
        val products: ArrayList<ProductRecentlyItem> = arrayListOf()

        val recentlyItems = context.getRecentItemsViewed()
        // With no recent items the container, list and title are all hidden, so the strip takes no
        // visible space.
        if (recentlyItems.isEmpty()) {
            binding?.apply {
                container.hide()
                recyclerView.hide()
                title.hide()
            }
        } else {
            binding?.apply {
                container.show()
                recyclerView.show()
                title.show()
            }

            recentlyItems.forEach { product ->
                products.add(recentlyProductItem {
                    this.product = product
                    // The product entry may be null; its id then becomes null and the click does
                    // nothing.
                    onClickListener = { openProductFragment(product?.id) }
                    fontHandler = this@ProductsRecentlyView.fontHandler
                })
            }

            itemAdapter.setNewList(products, false)
        }
    }

    private fun openProductFragment(productId: String?) {
        // Without a product id there is nothing to open, so no event is posted.
        productId ?: return

        EventManager.postEvent(createAction("ACTION_PRODUCT", sectionId, productId))
    }

}
