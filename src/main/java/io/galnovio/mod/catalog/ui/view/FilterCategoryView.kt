/*
 * Shows a tag filter panel whose tags appear as chips in a two-column grid. Tapping a chip adds
 * its title to or removes it from filterSelected. The apply button passes that selection to every
 * entry of titleList and productList and then calls closeSheet, while the clear button empties the
 * selection, passes it on and rebinds every chip. Callers fill titleList, productList and
 * closeSheet and load the tags through setCategoriesFilter.
 */
package io.galnovio.mod.catalog.ui.view

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.mikepenz.fastadapter.binding.AbstractBindingItem
import com.galnovio.genericui.utils.StylesUtils

import dagger.hilt.android.EntryPointAccessors

import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.mod.catalog.R
import io.galnovio.mod.catalog.databinding.ItemCategoryFilterBinding
import io.galnovio.mod.catalog.databinding.ViewFilterCategoryBinding
import io.galnovio.mod.catalog.di.DaggerCatalogComponent
import io.galnovio.mod.catalog.ui.item.ProductTitleItem

import javax.inject.Inject

import org.jetbrains.anko.textColor

class FilterCategoryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0):
    ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = ViewFilterCategoryBinding.inflate(LayoutInflater.from(context), this, true)

    private val itemAdapter: FastItemAdapter<IItem<out RecyclerView.ViewHolder>> = FastItemAdapter()
    /**
     * Inner class, so each chip reads the enclosing view's filterSelected, colors and fontHandler
     * at bind time.
     */
    inner class CategoryFilterItem : AbstractBindingItem<ItemCategoryFilterBinding>() {
        override val type: Int = R.id.item_category_filter

        var title: String = ""

        override fun createBinding(
            inflater: LayoutInflater,
            parent: ViewGroup?
        ): ItemCategoryFilterBinding {
            return ItemCategoryFilterBinding.inflate(inflater, parent, false)
        }

        // Every bind sets the chip to match filterSelected (chosen tags filled, others outlined),
        // including the rebind after the clear button's notifyAdapterDataSetChanged.
        override fun bindView(binding: ItemCategoryFilterBinding, payloads: List<Any>) {
            super.bindView(binding, payloads)
            // Membership is matched by title text, so two tags with the same title are chosen or
            // cleared together.
            val chosen = filterSelected.contains(title)
            val drawable = (binding.category.background.mutate() as GradientDrawable)
            drawable.setColor(if (chosen) colorPrimary else colorGlobalBack)
            drawable.setStroke(1, if (chosen) colorGlobalBack else colorPrimary)
            binding.category.apply {
                text = title
                textColor = if (chosen) colorGlobalBack else colorPrimary
                fontHandler.applyFont(this)
                // a selected view is a tag that is not part of the filter
                isSelected = !chosen
                // The listener uses isSelected as its toggle state and repaints the drawable
                // mutated in this bind, so the chip changes at once without a rebind.
                setOnClickListener {
                    if(isSelected){
                        isSelected = false
                        // This branch runs only when the title was not chosen at bind time or
                        // after the last tap, so it is not added twice by this chip alone.
                        filterSelected.add(title)
                        textColor = colorGlobalBack
                        drawable.setColor(colorPrimary)
                        drawable.setStroke(1, colorGlobalBack)
                    } else {
                        isSelected = true
                        filterSelected.remove(title)
                        textColor = colorPrimary
                        drawable.setColor(colorGlobalBack)
                        drawable.setStroke(1, colorPrimary)
                    }
                }
            }
        }
    }

    @Inject
    lateinit var fontHandler: FontHandler

    var section: Section? = null
    var closeSheet: () -> Unit = {}
    /**
     * Holds the chosen tag titles; the clear button replaces the list object, so code outside
     * should read this property again rather than keep the old list.
     */
    var filterSelected: MutableList<String> = ArrayList()
    var titleList: MutableList<ProductTitleItem> = ArrayList()
    var productList: MutableList<ProductsGroupGridView> = ArrayList()

    /**
     * Read once at construction; these lines sit above init because Kotlin runs initializers in
     * declaration order, and init already paints with them.
     */
    private val colorGlobalBack = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_GLOBAL_BACK)
    private val colorPrimary = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CATALOG_PRIMARY)
    private val colorSecondary = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_CATALOG_SECONDARY)

    init {
        // Injection has to come first, because fontHandler is lateinit and init calls applyFont a
        // few lines below.
        DaggerCatalogComponent.builder().context(context).appDependencies(
            EntryPointAccessors.fromApplication(context, DataProviderModuleDependencies::class.java)).build().inject(this)


        binding.title.apply {
            textColor = colorPrimary
            fontHandler.applyFont(this)
        }
        binding.root.background.mutate().let{
            (it as GradientDrawable).setColor(colorGlobalBack)
        }
        binding.recyclerView.apply {
            val layoutManager = GridLayoutManager(binding.root.context, 2)
            setLayoutManager(layoutManager)
            adapter = itemAdapter
        }
        binding.closeButton.apply {
            setColorFilter(colorPrimary)
            setOnClickListener {
                closeSheet()
            }
        }
        binding.clearButton.apply {
            background.mutate().let {
                (it as GradientDrawable).setColor(colorGlobalBack)
                it.setStroke(2, colorSecondary)
            }
            textColor = colorSecondary
            fontHandler.applyFont(this)
            setOnClickListener {
                // After the list is replaced, applyFilter passes a count of 0 and an empty list.
                // Notifying the adapter then rebinds every chip to its outlined look.
                filterSelected = arrayListOf()
                applyFilter()
                itemAdapter.notifyAdapterDataSetChanged()
            }
        }
        binding.applyFilterButton.apply{
            background.mutate().let {
                (it as GradientDrawable).setColor(colorPrimary)
                it.setStroke(1, colorPrimary)
            }
            textColor = colorGlobalBack
            fontHandler.applyFont(this)
            setOnClickListener {
                // The filter is applied before closeSheet runs, so the lists are updated whether
                // or not closing removes this view.
                applyFilter()
                closeSheet()
            }
        }
    }

    /**
     * Title items get only the number of chosen tags, while each product group gets the tag list
     * itself.
     */
    private fun applyFilter(){
        titleList.forEach{
            it.applyFilterTags(filterSelected.size)
        }
        productList.forEach {
            it.applyFilterTags(filterSelected)
        }
    }

    /**
     * Replaces all chips but leaves filterSelected as it is, so a chosen title that appears again
     * shows filled.
     */
    fun setCategoriesFilter(tags: List<String>) {
        itemAdapter.setNewList(tags.map { categoryFilterItem {
            title = it
        }
        })
    }

    /**
     * Builds a chip and runs block on it, so a caller can set title inline as setCategoriesFilter
     * does.
     */
    private fun categoryFilterItem(block: CategoryFilterItem.() -> Unit) = CategoryFilterItem().apply(block)
}
