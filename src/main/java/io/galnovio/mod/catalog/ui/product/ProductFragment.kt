/*
 * Shows one catalog product as a scrolling list of items and reloads it on pull-to-refresh. In
 * onCreate the fragment injects its dependencies, reads the section id and children id from its
 * arguments, and builds and observes a product view model. onCreateView inflates the binding,
 * starts a load and styles the views with the section's colors. The view model then calls back
 * showData, emptyPage or showProgress. showData rebuilds the whole list: a title, the web content,
 * and for children a header plus one media item per qualifying attachment.
 */
package io.galnovio.mod.catalog.ui.product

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
import io.galnovio.ds.resources.db.bean.ResourceManager
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.SpacesItemDecoration
import io.galnovio.mod.catalog.R
import io.galnovio.mod.catalog.data.ResourceCatalog
import io.galnovio.mod.catalog.data.ResourceCatalogFlag
import io.galnovio.mod.catalog.databinding.FragmentProductBinding
import io.galnovio.mod.catalog.di.DaggerCatalogComponent
import io.galnovio.mod.catalog.setRecentItemsViewed
import io.galnovio.mod.catalog.ui.CatalogViewModelFactory
import io.galnovio.mod.catalog.ui.item.mediaProductItem
import io.galnovio.mod.catalog.ui.item.messageItem
import io.galnovio.mod.catalog.ui.item.titleProductItem
import io.galnovio.mod.catalog.ui.item.webMediaProductItem
import io.galnovio.mod.catalog.ui.item.webViewProductItem
import io.galnovio.utils.base.modules.ModuleVMFragment
import javax.inject.Inject

class ProductFragment : ModuleVMFragment<ProductContract.ViewModel>(), ProductContract.View {

    override lateinit var viewModel: ProductContract.ViewModel

    @Inject
    lateinit var viewModelFactory: CatalogViewModelFactory

    private var _binding: FragmentProductBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    @Inject
    lateinit var fontHandler: FontHandler

    /**
     * Created once per fragment instance, so it outlives view recreation; showData and emptyPage
     * each replace its entire list.
     */
    private val itemAdapter = FastItemAdapter<IItem<out RecyclerView.ViewHolder>>()

    /**
     * Stays empty when the argument is absent, and is passed on to every loadData call.
     */
    private var childrenId: String = ""

    companion object {
        private const val PARAM_CHILDREN_ID = "PARAM_CHILDREN_ID"
        /**
         * Both values go into the arguments Bundle so they come back when the system recreates the
         * fragment; onCreate reads them with the same keys.
         */
        fun getFragment(sectionId: Long, childrenId: String): ProductFragment =
            ProductFragment().also {
                it.arguments = Bundle().apply {
                    putLong("PARAM_SECTION_ID", sectionId)
                    putString(PARAM_CHILDREN_ID, childrenId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first: viewModelFactory, databaseAccess and fontHandler are lateinit,
        // and the following lines and getSection use them.
        DaggerCatalogComponent.builder()
            .context(requireActivity())
            .appDependencies(
                EntryPointAccessors.fromApplication(
                    requireActivity().applicationContext,
                    DataProviderModuleDependencies::class.java
                )
            )
            .build()
            .inject(this)
        sectionId = requireArguments().getLong("PARAM_SECTION_ID")
        childrenId = requireArguments().getString(PARAM_CHILDREN_ID) ?: ""
        // Runs only after sectionId is assigned, because createProduct takes it.
        viewModel = viewModelFactory.createProduct(sectionId)
        viewModel.addObserver(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentProductBinding.inflate(inflater, container, false)
        // Runs on every view creation, so returning to a recreated view triggers a fresh load
        // rather than reusing the adapter's old items.
        viewModel.loadData(this, childrenId)
        val primaryCatalogColor =
            StylesUtils.getGalnovioColor(getSection(), ElementNameEnum.COLOR_CATALOG_PRIMARY)
        val backGroundColor =
            StylesUtils.getGalnovioColor(getSection(), ElementNameEnum.COLOR_GLOBAL_BACK)
        binding.root.setBackgroundColor(backGroundColor)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = itemAdapter
            setBackgroundColor(backGroundColor)
            addItemDecoration(SpacesItemDecoration(8))
        }

        binding.swipeRefresh.apply {
            setColorSchemeColors(primaryCatalogColor)
            setProgressBackgroundColorSchemeColor(backGroundColor)
            // The extra true separates a user refresh from the initial load; the spinner is
            // cleared again in showData or emptyPage.
            setOnRefreshListener {
                viewModel.loadData(this@ProductFragment, childrenId, true)
            }
        }
        binding.progressBar.indeterminateTintList = ColorStateList.valueOf(primaryCatalogColor)
        return binding.root
    }

    override fun showData(product: ResourceCatalog) {
        // Stops the pull-to-refresh spinner whichever kind of load produced this result.
        binding.swipeRefresh.isRefreshing = false
        val items = mutableListOf<IItem<out RecyclerView.ViewHolder>>()
        items.add(
            titleProductItem {
                title = product.title
                section = this@ProductFragment.getSection()
                fontHandler = this@ProductFragment.fontHandler
            }
        )
        items.add(
            webViewProductItem {
                content = product.content
                section = this@ProductFragment.getSection()
            }
        )
        // The children header uses the type title of the first child, even when that child is
        // later skipped as a non-attachment.
        val medias = product.childrens
        if (!medias.isNullOrEmpty()) {
            items.add(titleProductItem {
                title = medias?.get(0)?.type?.title
                section = this@ProductFragment.getSection()
                fontHandler = this@ProductFragment.fontHandler
            })
            // Only children flagged as attachments with a non-empty URL are shown as media
            medias.forEach { res ->
                if (!res.flag.isNullOrEmpty() && res.flag?.get(0) == ResourceCatalogFlag.ATTACHMENT.name && !res.attachment?.url.isNullOrEmpty()) {
                    items.add(
                        addMedia(res, product?.urlMs, product?.currentToken)
                    )
                }
            }
        }
        // Replacing the list instead of appending keeps repeated refreshes from duplicating rows.
        itemAdapter.setNewList(items)
        // Records the product as recently viewed every time it is shown, refreshes included.
        requireContext().setRecentItemsViewed(product)
    }

    override fun emptyPage() {
        binding.swipeRefresh.isRefreshing = false
        val items = mutableListOf<IItem<out RecyclerView.ViewHolder>>()
        items.add(
            messageItem {
                section = this@ProductFragment.getSection()
                fontHandler = this@ProductFragment.fontHandler
                title = R.string.no_content
            }
        )
        itemAdapter.setNewList(items)
    }

    private fun addMedia(
        children: ResourceManager,
        urlMs: String?,
        currentToken: String?
    ): IItem<out RecyclerView.ViewHolder> {
        // A mime type of "link" gets a web media item without the URL or token. Any other type,
        // including null, gets a media item that receives urlMs and currentToken.
        if (children.attachment?.mimeType == "link") {
            return webMediaProductItem {
                resource = children
                section = this@ProductFragment.getSection()
                fontHandler = this@ProductFragment.fontHandler
            }
        } else {
            return mediaProductItem {
                resource = children
                section = this@ProductFragment.getSection()
                this.urlMs = urlMs
                this.currentToken = currentToken
                fontHandler = this@ProductFragment.fontHandler
            }
        }
    }

    override fun showProgress(toShow: Boolean) {
        // The bar stays hidden while the swipe spinner is active, so only one indicator shows. For
        // example, during a refresh isRefreshing is true, and showProgress(true) still hides the
        // bar.
        if (!toShow || binding.swipeRefresh.isRefreshing) binding.progressBar.hide() else binding.progressBar.show()
    }

    /**
     * Queries the database on each call, and showData calls it once per item it builds.
     */
    override fun getSection(): Section = databaseAccess.getSection(sectionId)

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference because the fragment can outlive its view; later binding access
        // would throw.
        _binding = null
    }

    override fun applySectionColor(section: Section) {}
}
