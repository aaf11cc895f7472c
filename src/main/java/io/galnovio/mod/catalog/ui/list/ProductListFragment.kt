/*
 * Shows a catalog section's products in a RecyclerView with pull-to-refresh, rendering whatever
 * the view model reports back. onCreate injects dependencies, reads the section and children ids
 * from the arguments, then creates the view model and registers this fragment as its observer.
 * onCreateView inflates the binding, starts loading and styles the views with the section's
 * colors. The view model then calls showPage, emptyPage or showProgress, each of which replaces
 * the adapter's whole item list or toggles the spinner. The binding exists only between
 * onCreateView and onDestroyView.
 */
package io.galnovio.mod.catalog.ui.list

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.galnovio.genericui.utils.StylesUtils
import dagger.hilt.android.EntryPointAccessors
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.SpacesItemDecoration
import io.galnovio.mod.catalog.R
import io.galnovio.mod.catalog.createAction
import io.galnovio.mod.catalog.data.ResourceCatalog
import io.galnovio.mod.catalog.databinding.FragmentProductListBinding
import io.galnovio.mod.catalog.di.DaggerCatalogComponent
import io.galnovio.mod.catalog.ui.CatalogViewModelFactory
import io.galnovio.mod.catalog.ui.item.imageProductItem
import io.galnovio.mod.catalog.ui.item.messageItem
import io.galnovio.mod.catalog.ui.item.productItem
import io.galnovio.mod.catalog.ui.item.titleProductItem
import io.galnovio.utils.base.modules.ModuleVMFragment
import io.galnovio.utils.event.EventManager
import javax.inject.Inject

class ProductListFragment : ModuleVMFragment<ProductListContract.ViewModel>(), ProductListContract.View {

    /**
     * Null before onCreateView and after onDestroyView, so any callback reaching the binding
     * getter outside that window throws.
     */
    private var _binding: FragmentProductListBinding? = null

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    @Inject
    lateinit var fontHandler: FontHandler

    override lateinit var viewModel: ProductListContract.ViewModel

    @Inject
    lateinit var viewModelFactory: CatalogViewModelFactory

    private val itemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    private val binding: FragmentProductListBinding
        get() = _binding!!


    /**
     * Stays empty when the argument is absent and is passed unchanged to every loadData call.
     */
    private var childrenId = ""

    companion object {
        /**
         * The section id goes under a literal key and the children id under the constant; onCreate
         * reads both back with the same keys, so they must stay in step.
         */
        fun getFragment(sectionId: Long, childrenId: String): ProductListFragment {
            return ProductListFragment().apply {
                arguments = Bundle().apply {
                    putLong("PARAM_SECTION_ID", sectionId)
                    putString(PARAM_CHILDREN_ID, childrenId)
                }
            }
        }

        const val PARAM_CHILDREN_ID = "PARAM_CHILDREN_ID"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must finish before viewModelFactory, databaseAccess and fontHandler are used
        // below.
        DaggerCatalogComponent.builder()
            .context(requireActivity())
            .appDependencies(
                EntryPointAccessors.fromApplication(requireActivity().applicationContext, DataProviderModuleDependencies::class.java)
            )
            .build()
            .inject(this)

        sectionId = requireArguments().getLong("PARAM_SECTION_ID")
        childrenId = requireArguments().getString(PARAM_CHILDREN_ID) ?: ""

        // Created once per fragment instance, so the same view model is kept when only the view is
        // recreated.
        viewModel = viewModelFactory.createList(sectionId)

        viewModel.addObserver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentProductListBinding.inflate(inflater, container, false)

        // Loading starts right after inflation so the binding already exists if results come back
        // at once; items set on the adapter field still show once it is attached below.
        viewModel.loadData(this, childrenId)
        // Both colors come from the section, which getSection reads from the database on each
        // call.
        val primaryColor = StylesUtils.getGalnovioColor(getSection(), ElementNameEnum.COLOR_CATALOG_PRIMARY)
        val groundColor = StylesUtils.getGalnovioColor(getSection(), ElementNameEnum.COLOR_GLOBAL_BACK)

        binding.root.apply {
            setBackgroundColor(groundColor)
        }

        val recyclerView = binding.recyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())

        recyclerView.adapter = itemAdapter
        recyclerView.setBackgroundColor(groundColor)


        recyclerView.addItemDecoration(SpacesItemDecoration(8))
        binding.swipeRefresh.also { swipeRefresh ->
            swipeRefresh.setColorSchemeColors(primaryColor)
            swipeRefresh.setProgressBackgroundColorSchemeColor(groundColor)
            // A pull reloads with the extra flag set to true; showPage and emptyPage stop the
            // refresh spinner.
            swipeRefresh.setOnRefreshListener {
                viewModel.loadData(this, childrenId, true)
            }
        }

        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(primaryColor)

        return binding.root
    }

    /**
     * Expects a non-empty list, since the title item takes parentTitle from the first entry; the
     * result is one title item followed by one item per product.
     */
    override fun showPage(list: List<ResourceCatalog>) {
        binding.swipeRefresh.isRefreshing = false
        val items = mutableListOf<IItem<*>>()

        items.add(titleProductItem {
            title = list[0].parentTitle
            section = this@ProductListFragment.getSection()
            fontHandler = this@ProductListFragment.fontHandler
        })

        list.forEach { product ->
            // Products with a mobile background media are shown as image items
            val media = product.medias?.firstOrNull {
                // Only the first media at this position is used; a product with null medias or
                // none at this position falls through to a plain productItem.
                it.layoutPosition == "BACKGROUND_MOBILE"
            }
            if (media != null) {
                items.add(
                    imageProductItem {
                        resourceCatalog = product
                        // The click captures this product's id; openProductPage drops the click
                        // when that id is null.
                        onClickListener = {
                            openProductPage(product.id)
                        }
                        this.media = media
                        section = this@ProductListFragment.getSection()
                    }
                )
            } else {
                items.add(
                    productItem {
                        resourceCatalog = product
                        onClickListener = {
                            openProductPage(product.id)
                        }
                        section = this@ProductListFragment.getSection()
                        fontHandler = this@ProductListFragment.fontHandler
                    }
                )
            }
        }

        // Replaces every previous item, so a refresh does not append duplicates.
        itemAdapter.setNewList(items)
    }

    /**
     * Replaces the list with a single message item showing the no-content string.
     */
    override fun emptyPage() {
        binding.swipeRefresh.isRefreshing = false

        val items = mutableListOf<IItem<*>>()
        items.add(
            messageItem {
                section = this@ProductListFragment.getSection()
                fontHandler = this@ProductListFragment.fontHandler
                title = R.string.no_content

            }
        )

        itemAdapter.setNewList(items)
    }

    override fun showProgress(toShow: Boolean) {
        // While the swipe spinner is active the progress bar stays hidden, e.g. a reload from a
        // pull never shows both indicators.
        if (toShow && !binding.swipeRefresh.isRefreshing) {
            binding.progressBar.show()
        } else {
            binding.progressBar.hide()
        }
    }

    /**
     * Hits the database on every call, and showPage calls it once per item.
     */
    override fun getSection(): Section {
        return databaseAccess.getSection(sectionId)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * A null id posts nothing; otherwise an ACTION_PRODUCT action carrying the section and product
     * ids is posted.
     */
    private fun openProductPage(productId: String?) {
        if (productId == null) return
        EventManager.postEvent(createAction("ACTION_PRODUCT", sectionId, productId))
    }

    /**
     * Section colors are applied once in onCreateView instead.
     */
    override fun applySectionColor(section: Section) {
        // NOP
    }
}
