/*
 * Shows a catalog group page as a recycler list of title and product-grid items, with a search
 * view, a bottom-sheet category filter and pull-to-refresh. onCreate injects dependencies, reads
 * the arguments, builds the view model from the factory and registers this fragment as its
 * observer. onViewCreated then starts a load: home data when childrenId is empty, otherwise the
 * children data, and wires the views. Results come back through the View contract methods
 * showPage, emptyPage, showProgress and showSearchProduct, which rebuild the adapter list. The
 * binding, the adapter and filterCategoryBehavior are shared by these callbacks, so onCreate and
 * onViewCreated must run before them.
 */
package io.galnovio.mod.catalog.ui.group

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.galnovio.genericui.utils.StylesUtils
import dagger.hilt.android.EntryPointAccessors
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.makeInVisible
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.SpacesItemDecoration
import io.galnovio.mod.catalog.R
import io.galnovio.mod.catalog.data.ResourceCatalog
import io.galnovio.mod.catalog.databinding.FragmentProductGroupBinding
import io.galnovio.mod.catalog.di.DaggerCatalogComponent
import io.galnovio.mod.catalog.ui.CatalogViewModelFactory
import io.galnovio.mod.catalog.ui.item.messageItem
import io.galnovio.mod.catalog.ui.item.titleProductItem
import io.galnovio.mod.catalog.ui.view.FilterCategoryView
import io.galnovio.mod.catalog.ui.view.gridGroupProductsView
import io.galnovio.mod.catalog.ui.view.recentlyProductsView
import io.galnovio.utils.base.modules.ModuleVMFragment
import javax.inject.Inject
import org.jetbrains.anko.backgroundColor

class ProductGroupFragment : ModuleVMFragment<ProductGroupContract.ViewModel>(), ProductGroupContract.View {
    /**
     * Holds the recently-viewed item built by showPage in home mode, so onResume can refresh it;
     * stays null in children mode or before the first showPage.
     */
    private var listener: OnCatalogListener? = null
    private var _binding: FragmentProductGroupBinding? = null
    /**
     * The !! throws when read before onCreateView or after onDestroyView, so every callback that
     * touches the binding must arrive while the view exists.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: CatalogViewModelFactory
    @Inject
    lateinit var analyticsLogger: AnalyticsLogger
    @Inject
    lateinit var databaseAccess: DatabaseAccess
    @Inject
    lateinit var fontHandler: FontHandler

    /**
     * Created once per fragment and attached to each new RecyclerView in onViewCreated; showPage
     * and emptyPage replace its whole content with setNewList.
     */
    private val itemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()
    /**
     * An empty value selects home mode: loadHomeData, the recently-viewed item, and type titles
     * instead of parent titles.
     */
    private var childrenId = ""
    /**
     * When not empty, showPage keeps only the resources whose type id equals this value.
     */
    private var typeId = ""
    /**
     * Assigned in onViewCreated; the filter-panel lambdas built in showPage read it, so it must be
     * set before any of them runs.
     */
    lateinit var filterCategoryBehavior : BottomSheetBehavior<FilterCategoryView>


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerCatalogComponent.builder()
            .context(requireActivity())
            .appDependencies(EntryPointAccessors.fromApplication(requireActivity().applicationContext, DataProviderModuleDependencies::class.java))
            .build()
            .inject(this)

        // getLong returns 0 when the key is missing.
        sectionId = requireArguments().getLong("PARAM_SECTION_ID")
        childrenId = requireArguments().getString(PARAM_CHILDREN_ID) ?: ""
        // Read with get() because getFragment may store this key as a Long over the String, for
        // example detailId "42" becomes 42L and toString gives "42" again; a non-numeric id stays
        // a String and a null id gives "".
        typeId = requireArguments().get("PARAM_DETAIL_ID")?.toString() ?: ""
        viewModel = viewModelFactory.createGroup(sectionId)
        // Registering here lets the view model deliver results to this fragment's View methods.
        viewModel.addObserver(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProductGroupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }


    /**
     * Here we'll setup the dynamic view depending on our creation parameter
     * (Color, icon, etc.)
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The load starts after onCreateView, so the binding already exists when results arrive.
        if (childrenId.isEmpty()) {
            viewModel.loadHomeData(this, sectionId)
        } else {
            viewModel.loadData(this, childrenId)
        }
        val color = StylesUtils.getGalnovioColor(getSection(), ElementNameEnum.COLOR_CATALOG_PRIMARY)
        val backgroundColor = StylesUtils.getGalnovioColor(getSection(), ElementNameEnum.COLOR_GLOBAL_BACK)

        binding.root.backgroundColor = backgroundColor

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = itemAdapter
            this.backgroundColor = backgroundColor
            addItemDecoration(SpacesItemDecoration(8))
        }
        binding.swipeRefresh.apply {
            this.setColorSchemeColors(color)
            setProgressBackgroundColorSchemeColor(backgroundColor)
            // A refresh repeats the same choice as the first load but passes true as an extra
            // argument.
            setOnRefreshListener {
                if (childrenId.isEmpty()) {
                    viewModel.loadHomeData(this@ProductGroupFragment, sectionId, true)
                } else {
                    viewModel.loadData(this@ProductGroupFragment, childrenId,true)
                }
            }
        }

        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(color)

        binding.searchProductView.apply {
            section = this@ProductGroupFragment.getSection()
            fontHandler = this@ProductGroupFragment.fontHandler
            // Null queries are dropped; only non-null text reaches searchData.
            onSearch = {
                it?.let {
                    viewModel.searchData(this@ProductGroupFragment, it)
                }
            }
            sectionId = this@ProductGroupFragment.sectionId
        }

        // The toolbar's right action is reused as the search toggle; nothing is set up when there
        // is no listener or action.
        galnovioListener?.getToolBarRightAction()?.apply {
            setImageResource(R.drawable.ic_search_white_24dp)
            show()
            setOnClickListener {
                openSearchPage()
            }
        }

        // The sheet starts hidden, and the callback keeps the dimming background visible only in
        // the expanded state.
        filterCategoryBehavior = BottomSheetBehavior.from(binding.filterCategory)
        filterCategoryBehavior.apply {
            state = BottomSheetBehavior.STATE_HIDDEN
            addBottomSheetCallback(
                object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        if(newState == BottomSheetBehavior.STATE_EXPANDED){
                            binding.background.show()
                        } else{
                            binding.background.makeInVisible()
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {

                    }

                }
            )
        }
        // Tapping the dimmed background collapses the sheet, and the callback then hides the
        // background.
        binding.background.setOnClickListener {
            if(filterCategoryBehavior.state != BottomSheetBehavior.STATE_COLLAPSED)  {
                filterCategoryBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }
        }

        binding.filterCategory.apply {
            section = this@ProductGroupFragment.getSection()
            closeSheet = {
                if(filterCategoryBehavior.state != BottomSheetBehavior.STATE_COLLAPSED)  {
                    filterCategoryBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            }
        }

        // Analytics is recorded once per view creation; a missing section passes null tags.
        val currentSection = databaseAccess.getSection(sectionId)
        analyticsLogger.recordView(currentSection?.analyticTags)
    }

    /**
     * Check the data type and launch the correspond item view
     */
    override fun showPage(list: List<ResourceCatalog>) {
        // Stops the pull-to-refresh spinner whether the load came from a refresh or not.
        binding.swipeRefresh.isRefreshing = false
        val items = arrayListOf<IItem<out RecyclerView.ViewHolder>>()
        val allCategory = arrayListOf<String>()
        val showUser = childrenId.isEmpty()
        // Home mode puts the recently-viewed item first and keeps it as listener for onResume.
        if (childrenId.isEmpty()) {
            items.add(
                recentlyProductsView {
                    sectionId = this@ProductGroupFragment.sectionId
                    section = this@ProductGroupFragment.getSection()
                    fontHandler = this@ProductGroupFragment.fontHandler
                }.also {
                    listener = it
                }
            )
        }
        // With a type id there is one title and one grid; if nothing matches, the title is null
        // and the grid gets an empty list.
        if (typeId != "") {
            val resourceList = list.filter { it.type?.id == typeId }
            val productTitle = titleProductItem {
                title = resourceList.firstOrNull()?.type?.title
                fontHandler = this@ProductGroupFragment.fontHandler
                userFilter = showUser
                // Toggles the sheet between expanded and collapsed and shows or hides the
                // background to match.
                showFilterPanel = {
                    if (filterCategoryBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                        filterCategoryBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        binding.background.show()
                    } else {
                        filterCategoryBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                        binding.background.makeInVisible()
                    }
                }
                // Registers this title item with the filter view so the filter can reach it.
                binding.filterCategory.titleList += this
            }
            items.add(productTitle)
            items.add(
                gridGroupProductsView {
                    resourcesCatalog = resourceList
                    sectionId = this@ProductGroupFragment.sectionId
                    section = this@ProductGroupFragment.getSection()
                    fontHandler = this@ProductGroupFragment.fontHandler
                    binding.filterCategory.productList += this
                }
            )

            // Collects each flag once in first-seen order, skipping "CATALOG_CATEGORY"; flags
            // [A,B] and [B,C,CATALOG_CATEGORY] give [A,B,C].
            resourceList.forEach { resourceCatalog ->
                resourceCatalog.flag?.forEach {
                    if (!allCategory.contains(it) && it != "CATALOG_CATEGORY") {
                        allCategory.add(it)
                    }
                }
            }
        } else {
            // groupBy keeps the order in which type ids first appear and puts resources with a
            // null type id in one group; each group has at least one element, so resourceList[0]
            // exists.
            list.groupBy { it.type?.id }.forEach { (_, resourceList) ->
                resourceList.forEach { resourceCatalog ->
                    resourceCatalog.flag?.forEach {
                        if (!allCategory.contains(it) && it != "CATALOG_CATEGORY") {
                            allCategory.add(it)
                        }
                    }
                }
                items.add(
                    titleProductItem {
                        // Home mode titles each group by its type; children mode uses the parent
                        // title of the group's first resource.
                        title =
                            if (showUser) {
                                resourceList[0].type?.title
                            } else {
                                resourceList[0].parentTitle
                            }
                        fontHandler = this@ProductGroupFragment.fontHandler
                        userFilter = showUser
                        showFilterPanel = {
                            if (filterCategoryBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                                filterCategoryBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                                binding.background.show()
                            } else {
                                filterCategoryBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                                binding.background.makeInVisible()
                            }
                        }
                        binding.filterCategory.titleList += this
                    }
                )
                items.add(
                    gridGroupProductsView {
                        resourcesCatalog = resourceList
                        sectionId = this@ProductGroupFragment.sectionId
                        section = this@ProductGroupFragment.getSection()
                        fontHandler = this@ProductGroupFragment.fontHandler
                        binding.filterCategory.productList += this
                    }
                )
            }
        }
        // The categories are passed after all items are built, then the adapter list is replaced
        // in one call.
        binding.filterCategory.setCategoriesFilter(allCategory)
        itemAdapter.setNewList(items)
    }


    /**
     * Replaces the whole list with a single no-content message item.
     */
    override fun emptyPage() {
        binding.swipeRefresh.isRefreshing = false
        val items = arrayListOf<IItem<out RecyclerView.ViewHolder>>()
        items.add(
            messageItem {
                section = this@ProductGroupFragment.getSection()
                fontHandler = this@ProductGroupFragment.fontHandler
                title = R.string.no_content
            }
        )
        itemAdapter.setNewList(items)
    }

    // Will show/hide the progress bar.
    override fun showProgress(toShow: Boolean) {
        // The progress bar stays hidden while the swipe-refresh spinner is already showing, so a
        // refresh shows only one indicator.
        if (toShow && !binding.swipeRefresh.isRefreshing)
            binding.progressBar.show()
        else
            binding.progressBar.hide()
    }

    override fun showSearchProduct(list: List<ResourceCatalog>) {
        binding.searchProductView.showSearchResult(list)
    }

    /**
     * Toggles the search view: it resets to the default UI if open, otherwise focuses the search
     * field, then flips isOpenSearch.
     */
    private fun openSearchPage() {
        binding.searchProductView.apply {
            if (isOpenSearch) {
                defaultUI()
            } else {
                focusOnSearch()
            }
            isOpenSearch = !isOpenSearch
        }
    }

    /**
     * Queries the database on every call, so each caller gets a fresh lookup by sectionId.
     */
    override fun getSection(): Section? {
        return databaseAccess.getSection(sectionId)
    }

    override lateinit var viewModel: ProductGroupContract.ViewModel

    override fun onResume() {
        super.onResume()
        // Refreshes the recently-viewed item each time the page comes back to the front; nothing
        // happens in children mode.
        listener?.updateRecentlyItems(requireContext())
    }

    override fun applySectionColor(section: Section) {}

    companion object {
        const val PARAM_CHILDREN_ID = "PARAM_CHILDREN_ID"

        /**
         * Instantiate a new instance of ProductGroupFragment.
         *
         * @param sectionId The section ID
         * @param detailId The type ID to display, if any
         * @param customArgs Extra arguments, if any
         * @return A new instance of fragment ProductGroupFragment.
         */
        fun getFragment(sectionId: Long, detailId: String?, customArgs: Bundle?): ProductGroupFragment {
            // A numeric detailId is written again as a Long under the same key, replacing the
            // String; onCreate reads it with get() for this reason.
            return ProductGroupFragment().apply {
                arguments = Bundle().apply {
                    putLong("PARAM_SECTION_ID", sectionId)
                    putString("PARAM_DETAIL_ID", detailId)
                    detailId?.toLongOrNull()?.let {
                        putLong("PARAM_DETAIL_ID", it)
                    }
                    customArgs?.let {
                        // Extra arguments are nested under PARAM_BUNDLE.
                        putBundle("PARAM_BUNDLE", it)
                    }
                }
            }
        }

        /**
         * Builds a children-mode page: no detail id is stored, so typeId stays empty and
         * onViewCreated calls loadData with childrenId.
         */
        fun getFragment(sectionId: Long, childrenId: String): ProductGroupFragment {
            return ProductGroupFragment().apply {
                arguments = Bundle().apply {
                    putLong("PARAM_SECTION_ID", sectionId)
                    putString(PARAM_CHILDREN_ID, childrenId)
                }
            }
        }

    }

    /**
     * Implemented by the recently-viewed item that showPage assigns to listener, so onResume can
     * ask it to reload.
     */
    internal interface OnCatalogListener {
        fun updateRecentlyItems(context: Context)
    }
}
