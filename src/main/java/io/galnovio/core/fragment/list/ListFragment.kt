/*
 * A screen that lists one section's content in a RecyclerView, with its divider, spacing, layout
 * manager and drag-and-drop chosen from the section's template type. onViewCreated logs the view,
 * builds the UI through initGUI, registers the fragment as an observer of the view model, and
 * starts a load with refreshData. The contract callbacks (updateData, showRefresh,
 * disableAppBarExtended) then drive the screen: updateData swaps the adapter items, toggles the
 * empty state, may open one detail taken from the arguments, and loads the background image.
 * Event-bus messages reload the list, or post ShowWelcomeMessage if the section no longer exists.
 * Reordering by drag is saved through the view model and announced with RefreshUIMessage when the
 * view is destroyed.
 */
package io.galnovio.core.fragment.list

import android.graphics.PorterDuff
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.galnovio.genericui.helper.draganddrop.OnFinishDragListener
import com.galnovio.genericui.helper.draganddrop.OnStartDragListener
import com.galnovio.genericui.helper.draganddrop.SimpleItemTouchHelperCallback
import com.galnovio.genericui.utils.StylesUtils
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.R
import io.galnovio.core.databinding.FragmentListGenericBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.TemplateTypeEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.genericui.view.DividerItemDecoration
import io.galnovio.genericui.view.SpacesItemDecoration
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.RefreshUIMessage
import io.galnovio.utils.event.message.ShowWelcomeMessage
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class ListFragment : Hilt_ListFragment(), ListContract.View, OnStartDragListener,
    OnFinishDragListener {

    /**
     * Chosen in initGUI from the template type; it stays null for CARDS and unknown types, so
     * updateData adds no decoration for them.
     */
    private var deco: RecyclerView.ItemDecoration? = null
    private var adapter: GenericAdapter? = null

    private var _binding: FragmentListGenericBinding? = null
    override var baseToolbar: Boolean = false

    /**
     * Set to true only for ACTION_LIST templates in initGUI, before the adapter block there reads
     * it to decide whether to attach the ItemTouchHelper.
     */
    private var activateDragAndDRop = false
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Set by onFinishDrag once a reordering has been saved; onDestroyView reads it to decide
     * whether to broadcast RefreshUIMessage.
     */
    private var itemsOrderChanged: Boolean = false

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    /**
     * Lazy, so the factory receives sectionId at first access rather than when the fragment is
     * constructed.
     */
    private val viewModelInstance: ListViewModel by lazy {
        ViewModelProvider(this, ListVMFactory(sectionId))
            .get(ListViewModel::class.java)
    }

    override val viewModel: ListViewModel get() = viewModelInstance

    /**
     * This is only valid between onGalnovioCreateView and onDestroyView. Any other access throws.
     */
    private val binding get() = _binding!!

    override val appToolBar: AppBarLayout
        get() = binding.appbar

    /**
     * By default baseToolbar is false, so the toolbar inside this fragment's own layout is used.
     */
    override fun getToolBar(): Toolbar? = if (baseToolbar) super.getToolBar() else binding.toolbar

    override fun onGalnovioCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentListGenericBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Passes null tags through when the section cannot be found.
        analyticsLogger.recordView(databaseAccess.getSection(sectionId)?.analyticTags)
        initGUI()
        // Pull-to-refresh passes true, while the initial load uses the default argument.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.refreshData(true) }
        viewModel.refreshData()
    }

    override fun applySectionColor(section: Section) {
        binding.title.applySection(section)
        binding.container.applySection(section)
        binding.noContent.applySection(section)
        binding.genericText.applySection(section)
        binding.recyclerView.applySection(section)
    }

    /**
     * Order matters: activateDragAndDRop and deco are set in the template switch before the
     * adapter and ItemTouchHelper are built, and the observer is registered last, once the adapter
     * exists.
     */
    private fun initGUI() = binding.run {
        val accentColor = StylesUtils.getGalnovioColor(
            section,
            ElementNameEnum.COLOR_ACTIVITY_INDICATOR
        )
        spinner.progressList.indeterminateDrawable
            ?.setTintMode(PorterDuff.Mode.SRC_ATOP)
        spinner.progressList.indeterminateDrawable?.setTint(accentColor)

        // A section without a template type is treated like GENERIC_LIST and gets the divider
        // decoration.
        when (section?.templateType) {
            null, TemplateTypeEnum.GENERIC_LIST.value -> {
                val color = StylesUtils.getGalnovioColor(
                    section,
                    ElementNameEnum.COLOR_ITEM_SEPARATOR
                )
                val linePaddingDp = 1
                // orientation 1: vertical list
                deco = DividerItemDecoration(
                    requireContext(),
                    1, color, linePaddingDp
                ).apply { setOrientation(1) }
                noContent.text = getString(R.string.no_conent)
            }
            TemplateTypeEnum.CARDS.value -> {
                noContent.text = getString(R.string.no_conent)
            }
            TemplateTypeEnum.ACTION_LIST.value -> {
                val spacing = resources.getDimensionPixelSize(R.dimen.action_grid_spacing)
                deco = SpacesItemDecoration(spacing)

                // Action lists do not scroll on their own, cannot be pulled to refresh, allow drag
                // reordering and show an explanatory text above the list.
                recyclerView.isNestedScrollingEnabled = false
                scrollView.requestDisallowInterceptTouchEvent(false)
                swipeRefreshLayout.isEnabled = false
                activateDragAndDRop = true

                genericText.show()
                genericText.text = getString(R.string.list_action_explain)
            }
            else -> {
                noContent.text = getString(R.string.no_conent)
            }
        }

        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = GenericAdapter.getLayoutManager(
            requireContext(),
            section?.templateType
        )
        generateHeaderToolbar(
            section?.pictureHeaderUrl,
            collapsingToolbar,
            appbar,
            toolbarLargeImageView,
            scrollView,
            largeImageView
        )
        // With no section, no adapter is created, and every later adapter?. call (updates, filter,
        // drag, detail) does nothing.
        section?.let {
            checkSearchable(it)
            val adapter = GenericAdapter(requireActivity(), it, ArrayList())
            recyclerView.adapter = adapter

            // Drag flow: the adapter reports a drag start to onStartDrag, which hands the holder
            // to itemTouchHelper, and the callback reports the drop to onFinishDrag.
            if (activateDragAndDRop) {
                adapter.dragStartListener = this@ListFragment

                val simpleItemTouchHelperCallback = SimpleItemTouchHelperCallback(
                    requireContext(), adapter, this@ListFragment
                )
                itemTouchHelper = ItemTouchHelper(simpleItemTouchHelperCallback)
                itemTouchHelper?.attachToRecyclerView(recyclerView)

            }
            this@ListFragment.adapter = adapter
        }

        viewModel.addObserver(this@ListFragment)
    }

    override fun onStartDrag(viewHolder: RecyclerView.ViewHolder) {
        itemTouchHelper?.startDrag(viewHolder)
    }

    override fun onFinishDrag() {
        // Sends the ids in the adapter's current order; for example, moving the third of items a,
        // b, c to the top sends [c, a, b]. Nothing is saved if the adapter or its items are null.
        adapter?.items?.toList()?.map { it.id }?.let {
            viewModel.updateMapOrder(requireContext(), it)
            itemsOrderChanged = true
        }
    }

    override fun disableAppBarExtended() {
        appToolBar.setExpanded(false)
        // The height is changed only when a context is attached and the app bar already has layout
        // params; otherwise the params are reassigned unchanged.
        var layoutParams = appToolBar.layoutParams
        context?.resources?.getDimension(R.dimen.abc_action_bar_default_height_material)?.let {
            if (layoutParams != null) layoutParams.height = it.toInt()
        }
        appToolBar.layoutParams = layoutParams

        binding.title.text = binding.collapsingToolbar.title
        val p = binding.collapsingToolbar.layoutParams as AppBarLayout.LayoutParams
        p.scrollFlags = 16
        binding.collapsingToolbar.layoutParams = p

        layoutParams = appToolBar.layoutParams
        // disable drag appBar
        if ((layoutParams as CoordinatorLayout.LayoutParams).behavior == null) {
            layoutParams.behavior =
                AppBarLayout.Behavior()
        }
        val appBarLayoutBehavior: AppBarLayout.Behavior =
            layoutParams.behavior as AppBarLayout.Behavior
        // Returning false stops the user from expanding the collapsed app bar by dragging it.
        appBarLayoutBehavior.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return false
            }
        })
    }

    override fun showRefresh(show: Boolean) {
        // This only ever clears the indicator and never starts it. Once a refresh is running, it
        // is stopped only when show is false.
        if (binding.swipeRefreshLayout.isRefreshing && !show) {
            binding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun updateData(reloadContents: List<CommonSwContent>) {
        // The list is copied into a new ArrayList, so the adapter does not hold the caller's list
        // instance.
        val temp = ArrayList<CommonSwContent>()
        temp.addAll(reloadContents)
        if (temp.isNotEmpty()) {
            adapter?.items = temp
            adapter?.notifyDataSetChanged()

            deco?.let {
                // Removing before adding keeps exactly one copy of the decoration, however many
                // non-empty updates arrive.
                binding.recyclerView.removeItemDecoration(it)
                binding.recyclerView.addItemDecoration(it)
            }

            updateUi(true)

            arguments?.let {
                // When custom args are present, the detail to open comes only from their
                // "contentId" string, and PARAM_DETAIL_ID is ignored. The contentId key is removed
                // before the detail opens, so later non-empty updates do not open it again.
                if (it.containsKey("PARAM_BUNDLE")) {
                    val b: Bundle? = it.getBundle("PARAM_BUNDLE")
                    if (b?.containsKey("contentId") == true) {
                        val contentId = b.getString("contentId")?.toLong()
                        b.remove("contentId")
                        contentId?.let {
                            adapter?.showDetail(requireContext(), it)
                        }
                    }
                } else {
                    // open detail if needed
                    val detailId = it.getLong("PARAM_DETAIL_ID", -1L)
                    if (detailId != -1L) {
                        it.remove("PARAM_DETAIL_ID")
                        adapter?.showDetail(requireContext(), detailId)
                    }
                }
            }
        } else {
            // An empty list shows the no-content text and hides the list, and the spinner and
            // background below are still handled.
            updateUi(false)
        }
        binding.spinner.spinner.hide()
        updateBackground()
    }

    private fun updateUi(haveContent: Boolean) {
        if (haveContent) {
            binding.noContent.hide()
            binding.recyclerView.show()
        } else {
            binding.noContent.show()
            binding.recyclerView.hide()
        }
    }

    /**
     * Runs after every updateData call and does nothing unless the section has a background with a
     * url; the image is downloaded inside fragmentScope and then shown in the background
     * container.
     */
    private fun updateBackground() {
        section?.backgroundUrl?.let { bgImage ->
            bgImage.url?.let {
                val appConfig = Injection.requireAppConfig()
                fragmentScope.launch {
                    binding.backgroundLayout.setImageViewAspect(
                        BitmapDrawable(
                            resources,
                            ImageProvider.downloadImage(appConfig, requireContext(), bgImage)
                        ), bgImage.layoutPositionEnum, bgImage.aspectEnum
                    )
                    binding.backgroundLayout.container.show()
                }
            }
        }
    }

    @Subscribe
    fun onEvent(event: UpdateSectionMessage) {
        // Reloads when this exact section changed or when all data changed; updates to other
        // sections are ignored.
        if ((event.typeData == DataDescrEnum.SECTIONS && event.idSection == sectionId) ||
            event.typeData == DataDescrEnum.ALL
        ) {
            reloadList()
        }
    }

    @Subscribe
    override fun onEvent(event: UpdateStructureMessage) {
        // The recycler view is hidden and the spinner shown right away on the main dispatcher, and
        // the reload runs 1500 ms later from a callback posted on the recycler view.
        fragmentScope.launch(Dispatchers.Main) {
            binding.recyclerView.hide()
            binding.spinner.spinner.show()
        }
        binding.recyclerView.postDelayed({
            reloadList()
        }, 1500)
    }

    private fun reloadList() {
        // If the section was removed, the list is not refreshed and a ShowWelcomeMessage is posted
        // instead.
        if (Injection.provideQuickDataAccess().sectionExists(sectionId)) {
            viewModel.refreshData()
        } else {
            EventManager.postEvent(ShowWelcomeMessage())
        }
    }

    override fun parseSectionId(): Long {
        // Returns -1 when there are no arguments or no section id in them.
        return arguments?.getLong("PARAM_SECTION_ID", -1) ?: -1
    }

    override fun applyFilter(filter: String) {
        adapter?.applyFilter(filter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The broadcast is sent only if a drag reorder was saved during this view's lifetime;
        // afterwards the binding is cleared, so binding must not be used after this point.
        if (itemsOrderChanged) {
            EventManager.postEvent(RefreshUIMessage())
        }
        _binding = null
    }

    companion object {
        /**
         * @param idSection id of the section to display
         * @param detailId can be used to open a sectionContent detail view for a specific itemId
         * will open it after the view is created and the section loaded
         * @param customArgs can be used to pass custom arguments
         */
        fun getFragment(
            idSection: Long,
            detailId: Long? = -1,
            customArgs: Bundle? = null
        ): ListFragment {
            // When customArgs is given it is stored under PARAM_BUNDLE, and updateData then opens
            // a detail only from its "contentId" entry, ignoring detailId.
            val fragment = ListFragment()
            val b = Bundle()
            b.putLong("PARAM_SECTION_ID", idSection)
            detailId?.let { b.putLong("PARAM_DETAIL_ID", it) }
            customArgs?.let {
                b.putBundle("PARAM_BUNDLE", it)
            }
            fragment.arguments = b
            return fragment
        }
    }
}
