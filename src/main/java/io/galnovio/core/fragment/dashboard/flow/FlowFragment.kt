/*
 * Shows one dashboard section as a grid of tiles that wrap into rows, one tile per quick-launch
 * item. The first refresh is posted from onViewCreated. refreshData then resolves the section,
 * sets padding spacing and the background, and calls refreshGridWidget. refreshGridWidget drops
 * items whose linked section is missing, and convertData sorts the rest by position and turns each
 * one into a tile through convertGenericItem. currentSection, listFlowWidget, genericItems and the
 * shared itemAdapter hold what was last drawn between calls. EventBus handlers and onResume
 * trigger full or partial refreshes, or post ShowWelcomeMessage when the section no longer exists.
 * The FlowInterface overrides let tiles reach the activity for images, QR codes, permissions,
 * actions and title placeholders.
 */
package io.galnovio.core.fragment.dashboard.flow

import android.content.pm.PackageManager
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.Gson
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import com.galnovio.genericui.badge.NotificationBadge
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.R
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.app.DeepLinkingManager
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.databinding.FragmentDashFlowBinding
import io.galnovio.core.fragment.dashboard.flow.item.cardPreviewFlowItem
import io.galnovio.core.fragment.dashboard.flow.item.emptyItem
import io.galnovio.core.fragment.dashboard.flow.item.genericActionItem
import io.galnovio.core.fragment.dashboard.flow.item.genericFlowItem
import io.galnovio.core.fragment.dashboard.flow.item.genericListFlowItem
import io.galnovio.core.fragment.dashboard.flow.item.genericPreviewElevatedItem
import io.galnovio.core.fragment.dashboard.flow.item.genericPreviewItem
import io.galnovio.core.fragment.dashboard.flow.item.listPreviewItem
import io.galnovio.core.fragment.dashboard.flow.item.TitleFlowItem
import io.galnovio.core.fragment.dashboard.flow.item.titleFlowItem
import io.galnovio.core.fragment.dashboard.flow.item.xSmallItem
import io.galnovio.core.fragment.dashboard.flow.item.tagged.taggedCardWithRowItem
import io.galnovio.core.fragment.dashboard.flow.item.tagged.taggedWithColumnItem
import io.galnovio.core.fragment.dashboard.flow.item.tagged.taggedWithRowItem
import io.galnovio.core.fragment.news.item.previewNews
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.app.commons.ItemQuickLaunch
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.DatasourceEnum
import io.galnovio.domain.enums.EnumTileTemplateType
import io.galnovio.domain.enums.PaddingTypeEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.WidgetDimensionEnum
import io.galnovio.domain.user.UserBadges
import io.galnovio.ds.resources.DSResources
import io.galnovio.ds.resources.db.bean.ResourceManager
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.view.SpacesItemDecoration
import io.galnovio.genericui.utils.show
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.ds.OldConverter
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Debug
import io.galnovio.utils.Log
import io.galnovio.utils.base.IImageSelector
import io.galnovio.utils.base.IQRCodeListener
import io.galnovio.utils.base.IWaitingPermission
import io.galnovio.utils.base.GalnovioFragment
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.RefreshAfterConfigMessage
import io.galnovio.utils.event.message.RefreshUIMessage
import io.galnovio.utils.event.message.ShowWelcomeMessage
import io.galnovio.utils.event.message.UpdateDataMessage
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage
import io.galnovio.utils.event.message.UserSpaceHaveChanged
import java.util.Locale
import javax.inject.Inject
import kotlin.text.MatchResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import io.galnovio.domain.app.commons.dimension

/**
 * Hosts the flow grid and doubles as the FlowInterface handed to every tile binder, so tiles call
 * back into this fragment rather than into the activity.
 */
@AndroidEntryPoint
class FlowFragment : Hilt_FlowFragment(), ModuleBaseFragment.OnModuleListener, FlowInterface {
    /**
     * Set in onGalnovioCreateView and reset to null in onDestroyView; code outside that window
     * goes through binding, which would throw.
     */
    private var _binding: FragmentDashFlowBinding? = null

    /**
     * Reads the id stored by getFragment; gives -1 when there are no arguments or the key is
     * absent.
     */
    override fun parseSectionId(): Long {
        return arguments?.getLong("PARAM_SECTION_ID", -1L) ?: -1L
    }

    /**
     * Section last drawn by refreshData; a new section judged the same by Section.isSame is
     * skipped. Cleared in onDestroyView so a new view is not compared against data drawn into the
     * old one.
     */
    private var currentSection: Section? = null
    /**
     * Widgets that passed the section-existence filter, kept in input order (not sorted by
     * position); the single-widget update in onEvent(UpdateSectionMessage) searches it by
     * sectionId.
     */
    private val listFlowWidget = mutableListOf<ItemQuickLaunch>()
    /**
     * Assigned in onViewCreated and attached to the list by refreshGridWidget, so
     * refreshGridWidget must not run before onViewCreated.
     */
    private lateinit var manager: FlexboxLayoutManager
    /**
     * Set and reset within one synchronous refreshData call, so it only stops a nested refreshData
     * started during that call.
     */
    private var isRefreshing: Boolean = false
    /**
     * One adapter reused for every refresh and every view; only its list is swapped.
     */
    private val itemAdapter = FastItemAdapter<IItem<*>>()

    @Inject lateinit var databaseAccess: DatabaseAccess
    @Inject lateinit var coreRepository: GalnovioCoreRepository
    @Inject lateinit var analyticsLogger: AnalyticsLogger
    /**
     * Spacing in pixels derived from the section padding type in refreshData; 0 for NONE, missing
     * or unknown types.
     */
    var paddingPixelSize = 0
    private var statusBarHeight = 0
    private var badges: UserBadges? = null
    /**
     * Detaches the observers of the previous badge LiveData, so repeated refreshBadge calls leave
     * one observer instead of stacking them.
     */
    private var removeBadgeObserver: (() -> Unit)? = null

    /**
     * Items last given to the adapter; indexes match adapter positions, which refreshBadge and the
     * single-widget update rely on.
     */
    private var genericItems = mutableListOf<IItem<*>>()

    companion object {

        private val LOG_TAG = FlowFragment::class.java.simpleName

        // Request code linking requestPermission to the matching branch in
        // onRequestPermissionsResult.
        private const val REQ_PERMI_MS_IN = 63
        // Builds the fragment with the section id under the same key parseSectionId reads.
        fun getFragment(aSectionId: Long): FlowFragment {
            val fragment = FlowFragment()
            val args = Bundle()
            args.putLong("PARAM_SECTION_ID", aSectionId)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Valid only between onGalnovioCreateView and onDestroyView; outside that window it throws.
     */
    private val binding get() = _binding!!

    override fun getStatusBarHeight(): Int {
        return statusBarHeight
    }

    /**
     * attachToRoot is false because the fragment machinery adds the returned root to the container
     * itself.
     */
    override fun onGalnovioCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDashFlowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Start of the screen !
        analyticsLogger.recordView(databaseAccess.getSection(sectionId)?.analyticTags)
        // Tiles flow left to right and wrap to a new row when the width runs out, so tile widths
        // decide how many share a row.
        manager = FlexboxLayoutManager(requireContext()).apply {
            flexWrap = FlexWrap.WRAP
            flexDirection = FlexDirection.ROW
            justifyContent = JustifyContent.FLEX_START
        }

        baseActivity.disableActionbarShadow()
        // Deferred onto the view's queue so the first refresh runs after the current layout pass;
        // convertGenericItem reads recyclerView.measuredWidth for tile sizing.
        binding.recyclerView.post { refreshData("onViewCreated") }
    }

    override fun applySectionColor(section: Section) {
        binding.container.applySection(section)
    }

    /**
     * Badges are refreshed on every resume, but the grid is rebuilt only when the flow-update flag
     * is set.
     */
    override fun onResume() {
        super.onResume()
        refreshBadge()
        if (requireContext().getFlowUpdate()) {
            refreshData("onResume")
        }
    }

    /**
     * Full redraw of the section: skip when unchanged, clear the flow-update flag, record the
     * section, then redo padding, background and tiles. A null section only logs.
     */
    private fun refreshData(from: String) {
        Log.d(false, LOG_TAG, "refreshData from=$from")
        val sec = section
        if (sec != null) {
            // Both conditions must hold to skip: isSame must match and no flow update may be
            // pending. A set flag forces a redraw even of identical data.
            if (Section.isSame(currentSection, sec, false)
                && !requireContext().getFlowUpdate()
            ) {
                Log.e(LOG_TAG, "Same section data... skipping refresh...")
                return // SAME DATA !
            }
            // The flag is consumed before drawing, so the onResume that set off this redraw will
            // not redraw again.
            requireContext().setFlowUpdate(false)
            currentSection = sec
            // currentSection is already updated here, so a nested call that returns early still
            // leaves the new section recorded.
            if (isRefreshing) {
                Log.e(LOG_TAG, "Already refreshing...")
                return
            }
            isRefreshing = true
            updateBackground(sec)
            val paddingType = sec.padding
            // The stored padding name is upper-cased to match PaddingTypeEnum constants, so
            // "light" and "LIGHT" both map to LIGHT; a name matching no constant gives null.
            val padding = paddingType?.let { runCatching { PaddingTypeEnum.valueOf(it.toUpperCase(Locale.ROOT)) }.getOrNull() }
            // Example: padding "big" becomes BIG and takes big_card_insets; "none", null, or a
            // name like "medium" that matches no constant all give 0.
            paddingPixelSize = when (padding) {
                PaddingTypeEnum.NONE -> 0
                PaddingTypeEnum.LIGHT -> resources.getDimensionPixelSize(R.dimen.default_card_insets)
                PaddingTypeEnum.BIG -> resources.getDimensionPixelSize(R.dimen.big_card_insets)
                else -> 0
            }
            // Drop the spacing of a previous refresh so it does not add up
            for (i in binding.recyclerView.itemDecorationCount - 1 downTo 0) {
                if (binding.recyclerView.getItemDecorationAt(i) is SpacesItemDecoration) binding.recyclerView.removeItemDecorationAt(i)
            }
            binding.recyclerView.addItemDecoration(SpacesItemDecoration(paddingPixelSize))
            // ADD SUB SECTIONS
            val subSections = sec.quicklaunchItems
            // With no quick-launch list the tiles from the previous refresh stay on screen.
            subSections?.let {
                refreshGridWidget(it)
            }
            isRefreshing = false
        } else {
            Log.e(LOG_TAG, "Dashboard incorrect configuration type dashboard=")
        }
    }

    /**
     * Filters widgets against the database, then rebuilds the adapter list. Section ids are looked
     * up in one query. A widget is kept when its sectionId is 0 or negative (not tied to a
     * section) or when the query returned it. Example: ids [0, 5, 9] with the query returning [5]
     * keep the widgets for 0 and 5.
     */
    private fun refreshGridWidget(widgets: List<ItemQuickLaunch>) {
        Log.d(false, LOG_TAG, "refreshGridWidget before:${listFlowWidget.size} after:${widgets.size}")
        listFlowWidget.clear()
        val sectionsIds = widgets.map {
            it.sectionId
        }.toTypedArray()
        val sections = databaseAccess.getSectionsIds(sectionsIds)

        widgets.forEach { widget ->
            val sectionExist = widget.sectionId.let {
                it <= 0 || sections?.contains(it) == true
            }
            if (sectionExist)
                listFlowWidget.add(widget)
        }

        Log.d(false, LOG_TAG, "Refresh Nb Items = ${listFlowWidget.size}")
        val rv = binding.recyclerView
        // Layout manager and adapter are reassigned on every call; the same instances are reused,
        // so this also reattaches them to a newly created view.
        rv.layoutManager = manager
        itemAdapter.setNewList(convertData(listFlowWidget))
        rv.adapter = itemAdapter
    }

    /**
     * Sorts by position and converts in that order, so index is the rank after sorting. lastIndex
     * comes from the unsorted list, which has the same size. Example: positions [2, 0, 1] give
     * indexes 0, 1, 2 for positions 0, 1, 2, each with lastIndex 2.
     */
    private fun convertData(sections: List<ItemQuickLaunch>): List<IItem<*>> {
        val items = mutableListOf<IItem<*>>()
        val lastIndex = sections.lastIndex
        sections.sortedBy { it.position }.forEachIndexed { index, it -> items.add(convertGenericItem(it, index, lastIndex)) }
        genericItems = items
        return items
    }

    /**
     * Chooses a tile type and binder for one widget. The template type decides first. For DEFAULT,
     * the widget dimension and then the section type decide. The default index and lastIndex of 0
     * are used when a single tile is rebuilt outside convertData.
     */
    private fun convertGenericItem(item: ItemQuickLaunch, index: Int? = 0, lastIndex: Int? = 0): IItem<*> {
        val section = databaseAccess.getSection(item.sectionId)
        val density = resources.displayMetrics.density
        val recyclerViewWith = binding.recyclerView.measuredWidth
        // Photo wall, chat, planner and plugin sections always use DEFAULT, whatever template the
        // item declares; every other type keeps the item's template.
        val templateType = when(section?.enumType){
            SectionTypeEnum.PHOTO_WALL, SectionTypeEnum.CHAT, SectionTypeEnum.PLANNER, SectionTypeEnum.PLUGIN -> EnumTileTemplateType.DEFAULT
            else ->  item.geTemplateType()
        }
         return when (templateType) {
            EnumTileTemplateType.LIST_PREVIEW -> listPreviewItem(ListPreviewBinder(item, section, recyclerViewWith, this, true, index, lastIndex))
            EnumTileTemplateType.CARD_PREVIEW -> cardPreviewFlowItem(CardPreviewBinder(item, section, density, true, index, lastIndex, this))
            EnumTileTemplateType.TAGGED_ITEM_WITH_ROW -> taggedWithRowItem(TaggedRowBinder(item, section, recyclerViewWith, this, true, index, lastIndex))
            EnumTileTemplateType.TAGGED_ITEM_WITH_COLUMN -> taggedWithColumnItem(TaggedColumnBinder(item, section, recyclerViewWith, this, true, index, lastIndex))
            EnumTileTemplateType.TAGGED_CARD_ITEM_WITH_ROW -> taggedCardWithRowItem(TaggedCardRowBinder(item, section, recyclerViewWith, this, true, index, lastIndex))
            // Title tiles are the items whose positions refreshBadge notifies when badge data
            // changes.
            EnumTileTemplateType.TITLE, EnumTileTemplateType.TITLE_NOTIFICATION -> titleFlowItem(TitleFlowBinder(item, section, true, index, lastIndex, this))
            // XSMALL widgets get the compact tile whatever the section is; other sizes branch on
            // section type, and a widget with no section becomes an action tile.
            EnumTileTemplateType.DEFAULT -> {
                // if xsmall so linear fashion
                when (item.dimension) {
                    WidgetDimensionEnum.XSMALL -> xSmallItem(XSmallItemBinder(item, section, recyclerViewWith, this))
                    else -> {
                        if (section != null) {
                            when (section.enumType) {
                                SectionTypeEnum.NEWS -> previewNews(NewsPreviewBinder(item, section, this))
                                // A generics list gets the list tile when the item has a picture
                                // or the section has contents, otherwise the plain flow tile.
                                SectionTypeEnum.GENERICS_LIST -> {
                                    val haveLinks = section.contents?.isNotEmpty() == true
                                    if (item.picture != null || haveLinks) {
                                        genericListFlowItem(GenericListItemBinder(item, section, recyclerViewWith, this, true, index, lastIndex))
                                    } else {
                                        genericFlowItem(GenericFlowItemBinder(item, section, recyclerViewWith, this, true, index, lastIndex))
                                    }
                                }
                                // Uses a preview tile when DeepLinkingManager.havePreview accepts
                                // this section and dimension, elevated or flat according to
                                // item.showElevation, and falls back to the plain flow tile
                                // otherwise.
                                SectionTypeEnum.PLUGIN, SectionTypeEnum.CATALOG -> {
                                    val havePreviewLayout = DeepLinkingManager.havePreview(config, section, item.dimension)
                                    if (havePreviewLayout) {
                                        if (item.showElevation) {
                                            genericPreviewElevatedItem(GenericPreviewElevatedItemBinder(item, section, this, true, index, lastIndex))
                                        } else {
                                            genericPreviewItem(GenericPreviewItemBinder(item, section, this, true, index, lastIndex))
                                        }
                                    } else {
                                        genericFlowItem(GenericFlowItemBinder2(item, section, recyclerViewWith, this, true, index, lastIndex))
                                    }
                                }
                                SectionTypeEnum.GALLERY -> genericListFlowItem(GenericListItemBinder2(item, section, recyclerViewWith, this, true, index, lastIndex))
                                SectionTypeEnum.PHOTO_WALL, SectionTypeEnum.CHAT, SectionTypeEnum.PLANNER -> genericPreviewItem(GenericPreviewItemBinder2(item, section, this, true, index, lastIndex))
                                else -> genericFlowItem(GenericFlowBinder(item, section, recyclerViewWith, this, true, index, lastIndex))
                            }
                        } else {
                            genericActionItem(GenericActionBinder(item, section, recyclerViewWith, this, true, index, lastIndex))
                        }
                    }
                }
            }
            else -> emptyItem(EmptyItemBinder(item, section))
        }
    }

    /**
     * Fetches local badge data, replaces the previous observer and observes with the fragment as
     * lifecycle owner. On each SUCCESS it stores the data and notifies every title tile position
     * in genericItems so those tiles are re-bound.
     */
    private fun refreshBadge() {
        fragmentScope.launch {
            val badges = coreRepository.getBadge(DataSource.LOCAL)
            removeBadgeObserver?.invoke()
            removeBadgeObserver = { badges.removeObservers(this@FlowFragment) }
            badges.observe(this@FlowFragment) { resource ->
                if (resource.status == Status.SUCCESS) {
                    this@FlowFragment.badges = resource.data
                    // Before the grid is first built the list has no adapter and no positions are
                    // notified.
                    val adapter = binding.recyclerView.adapter
                    genericItems.forEachIndexed { position, it ->
                        if (it is TitleFlowItem && adapter != null) {
                            adapter.notifyItemChanged(position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Section background image update
     */
    private fun updateBackground(sec: Section) {
        val link = sec.backgroundUrl
        if (link != null) {
            fragmentScope.launch {
                    val drawable = BitmapDrawable(
                        resources,
                        ImageProvider.downloadImage(
                            config,
                            requireContext(),
                            link
                        )
                    )
                    binding.container.setImageViewAspect(drawable, link.layoutPositionEnum, link.aspectEnum)
                    binding.container.container.show()
            }
        } else {
            binding.container.container.hide()
        }
    }

    /**
     * Fills $firstname and $lastname placeholders in a tile title from the user info. Example:
     * "Hello $firstname" with firstname "Ana" becomes "Hello Ana". When the repository or user
     * LiveData is null, the text is left unchanged.
     */
    fun updateTitleFlow(title: String, titleView: TextView) {
        fragmentScope.launch {
            val appAuthRepository = Injection.provideAppAuthRepository()
            val user = appAuthRepository?.getUserInfo()
            if (user != null) {
                user.observe(viewLifecycleOwner) { result ->
                    if (result.status == Status.SUCCESS || result.status == Status.ERROR) {
                        titleView.text = title
                            .replace("\\\$firstname".toRegex()) { _ -> result.data?.firstname ?: "" }
                            .replace("\\\$lastname".toRegex()) { _ -> result.data?.lastname ?: "" }
                    } else {
                        Log.e(false, LOG_TAG, "Aucune donnée utilisateur...")
                        titleView.text = title
                            .replace("\$firstname", "")
                            .replace("\$lastname", "")
                    }
                }
            }
        }
    }

    /**
     * Counts sections that have events for the configured space and app, querying on the IO
     * dispatcher and touching the badge only on Main. A null spaceId or appId, or no sections,
     * hides the badge.
     */
    fun updateNotificationBadge(notificationBadge: NotificationBadge?) {
        val appConfig = Injection.requireAppConfig()
        val database = Injection.provideEventDB(requireContext())
        val dao = database.eventModel()
        fragmentScope.launch(Dispatchers.IO){
            val sections = appConfig.spaceId?.let {
                appConfig.appId?.let { appId ->
                    dao.getSectionListHaveEvents(
                        it,
                        appId
                    )
                }
            }
            withContext(Dispatchers.Main){
                if (!sections.isNullOrEmpty()) {
                    notificationBadge?.show(sections.size)
                } else {
                    notificationBadge?.hide()
                }
            }
        }
    }

    /**
     * Image selection is delegated to the hosting activity, passing on the requested maximum and
     * the caller's selector.
     */
    override fun selectImage(max: Int, imageSelector: IImageSelector) {
        baseActivity.selectImage(max, imageSelector = imageSelector)
    }


    /**
     * QR reading is delegated to the hosting activity with the caller's title and listener.
     */
    override fun readQRCode(title: String?, listener: IQRCodeListener) {
        baseActivity.launchQRCode(title, listener)
    }

    /**
     * Holds only one pending listener; a second request before an answer replaces the first.
     */
    private var waitingPermission: IWaitingPermission? = null
    /**
     * Inside GalnovioCentralActivity the request goes through the activity's nested-fragment hook,
     * otherwise through the fragment itself; both use REQ_PERMI_MS_IN so the answer reaches the
     * branch below.
     */
    override fun requestPermission(permName: Array<String>, iWaitingPermission: IWaitingPermission) {
        Log.d(false, LOG_TAG, "PERMISSION : requestPermission $permName")
        waitingPermission = iWaitingPermission
        if (baseActivity is GalnovioCentralActivity) {
            (baseActivity as GalnovioCentralActivity).onNestedFragmentAskPermission(permName, REQ_PERMI_MS_IN, this)
        } else {
            requestPermissions(permName, REQ_PERMI_MS_IN)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        Log.e(LOG_TAG, "onRequestPermissionsResult : $requestCode")
        when (requestCode) {
            REQ_PERMI_MS_IN -> {
                // Reports granted only when results exist and every one is granted; an empty
                // result array counts as refused. The listener is cleared so it is answered once.
                waitingPermission?.onPermissionAnswer(grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }, "")
                waitingPermission = null
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Runs an action string through GenericActionManager with the app and project ids from the app
     * config.
     */
    override fun startAction(action: String) {
        val baseActivity = this.baseActivity
        val appConfig = Injection.requireAppConfig()
        GenericActionManager.startAction(baseActivity, appConfig.appId, appConfig.projectId, action )
    }

    /**
     * Re-selecting the tab scrolls the grid back to the top.
     */
    override fun reSelectedFragement() {
        super.reSelectedFragement()
        binding.recyclerView.smoothScrollToPosition(0)
    }

    /**
     * Replaces a resource placeholder in a text view with the resource title, loaded
     * asynchronously. Nothing happens when no DS resource row exists. When the loaded resource has
     * a place property, a flag icon is also drawn below the text.
     */
    override fun setPlaceTextView(textView: TextView, match: MatchResult, place: String): ResourceManager? {
        var resourceManager: ResourceManager? = null
        val ds = databaseAccess.getDSResource()?.firstOrNull()
        if (ds != null) {
            val resourceDS = DSModuleManager.getDS("DS_RESOURCES") as DSResources?
            val gson = Gson()
            val config = OldConverter.convert(gson, ds)
            val resourceRepo = resourceDS?.getResourceRepo(config)
            Log.d(
                Debug.DEBUG_PELLATRO,
                "UserViewViewModel",
                "refreshResourceManager resourceRepo = $resourceRepo"
            )
            // Strips the wrapper to get the resource name, so "${SRN=hall}" gives "hall".
            val nameResource: String = match.value
                .replace("\${SRN=", "")
                .replace("}", "")
            fragmentScope.launch {
                val resource = resourceRepo?.getResource(nameResource, withoutFields = listOf("childrens", "type"))
                withContext(Dispatchers.Main){
                    resource?.observe(viewLifecycleOwner) { result ->
                        val data = result.data
                        data?.title?.let {
                            // Replaces the whole placeholder text in place. Example: "Meet at
                            // ${SRN=hall}" with title "Main hall" becomes "Meet at Main hall".
                            textView.text = textView.text.toString().replace(match.value, it)
                            resourceManager = data
                            // A flag icon is drawn below the text only when the resource points
                            // to a place.
                            data.properties.pellatroPlace?.let {
                                textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, R.drawable.ic_flag)
                            }
                        }
                    }
                }
            }
        }
        return resourceManager
    }

    /**
     * For this section or ALL, redraws the whole grid, or posts ShowWelcomeMessage when the
     * section no longer exists. For another section id, rebuilds only the tiles of widgets linked
     * to it.
     */
    @Subscribe
    fun onEvent(event: UpdateSectionMessage) {
        Log.d(false, LOG_TAG, "onEvent UpdateSectionMessage typeDate=${event.typeData}")
        if (event.typeData == DataDescrEnum.SECTIONS && event.idSection == sectionId
            || event.typeData == DataDescrEnum.ALL // Refresh ALL
        ) {
                    val sectionExist = databaseAccess.sectionExists(sectionId)
                    Log.d(false, LOG_TAG, "onEvent UpdateSectionMessage on veut raffraichir la section=${sectionId}")
                    if (sectionExist) {
                        refreshData("UpdateSectionMessage")
                    } else {
                        EventManager.postEvent(ShowWelcomeMessage())
                    }

        } else if (event.typeData == DataDescrEnum.SECTIONS) {
            Log.d(false, LOG_TAG, "onEvent UpdateSectionMessage on veut raffraichir le widget avec pour id=${event.idSection}")
            listFlowWidget.forEach {
                if (it.sectionId == event.idSection) {
                    // Posted so the tile is rebuilt on the view's queue. Each matching widget
                    // posts its own rebuild.
                    binding.recyclerView.post{
                        val item = convertGenericItem(it)
                        run {
                            // Finds the adapter position by comparing each item identifier with
                            // the widget's sectionId; -1 when none matches, in which case nothing
                            // changes.
                            genericItems.forEachIndexed { index, iItem ->
                                if (iItem.identifier == it.sectionId) {
                                    return@run index
                                }
                            }
                            return@run -1
                        }.let { index ->
                            if (index != -1) {
                                genericItems[index] = item
                                // The list keeps its size and order; only the matched slot holds
                                // the new tile.
                                itemAdapter.setNewList(genericItems)
                            }
                        }
                    }
                }
            }

        }
    }

    /**
     * Any structure change redraws when the section still exists, otherwise asks for the welcome
     * screen.
     */
    @Subscribe
    override fun onEvent(event: UpdateStructureMessage) {
        Log.d(false, LOG_TAG, "onEvent UpdateStructureMessage typeDate=${event.typeData}")
        val sectionExist = databaseAccess.sectionExists(sectionId)
        if (sectionExist) {
            refreshData("UpdateStructureMessage")
        } else {
            EventManager.postEvent(ShowWelcomeMessage())
        }
    }

    /**
     * A message without a data type refreshes only badges; ALL requests a full redraw, which
     * refreshData may still skip; other types are ignored.
     */
    @Subscribe
    fun onEvent(event: UpdateDataMessage?) {
        Log.e(false, LOG_TAG, "onEvent UpdateDataMessage : $event")
        if (event != null) {
            if (event.dataType == null) {
                refreshBadge()
            } else {
                if (event.dataType == DatasourceEnum.ALL) {
                    refreshData("UpdateDataMessage")
                }
            }
        }
    }

    /**
     * Rebuilds the tiles straight from currentSection, so unlike refreshData there is no sameness
     * check; with no section drawn yet only badges refresh.
     */
    @Subscribe
    fun onEvent(event: RefreshUIMessage?) {
        Log.e(false, LOG_TAG, "onEvent RefreshUIMessage : $event")
        if (event != null) {
            refreshBadge()
            // ADD SUB SECTIONS
            currentSection?.quicklaunchItems?.let {
                refreshGridWidget(it)
            }
        }
    }

    /**
     * Only reacts when the section has vanished from the new space; an existing section is not
     * redrawn here.
     */
    @Subscribe
    fun onEvent(event: UserSpaceHaveChanged?) {
        Log.e(false, LOG_TAG, "onEvent UserSpaceHaveChanged : $event")
        val sectionExist = databaseAccess.sectionExists(sectionId)
        if (!sectionExist) {
            EventManager.postEvent(ShowWelcomeMessage())
        }
    }

    /**
     * Same handling as a structure change: redraw, or the welcome screen when the section is gone.
     */
    @Subscribe
    fun onEvent(event: RefreshAfterConfigMessage?) {
        Log.e(false, LOG_TAG, "onEvent RefreshAfterConfigMessage : $event")
        val sectionExist = databaseAccess.sectionExists(sectionId)
        if (sectionExist) {
            refreshData("RefreshAfterConfigMessage")
        } else {
            EventManager.postEvent(ShowWelcomeMessage())
        }
    }

    /**
     * currentSection is reset so the next view's first refresh does not compare against data drawn
     * into this one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // The list hands its rows back to the adapter, so the tiles bound to them stop listening.
        binding.recyclerView.adapter = null
        _binding = null
        currentSection = null
    }

    override fun showDetail(sectionId: Long, title: String, aFragment: GalnovioFragment, isDetail: Boolean) {
        // NOTHING TO DO DONE BY BASEFRAGMENT...
    }

    /**
     * These module-listener callbacks are left empty for the flow screen, and
     * getToolBarRightAction supplies no toolbar view.
     */
    override fun changeTitle(title: String) {
    }

    override fun changeFragment(aFrag: ModuleBaseFragment) {
        // NO USE !
    }

    override fun changeFabPosition(bottomMargin: Int) {
    }

    override fun toggleProgress(show: Boolean, message: String) {
    }

    override fun setModalMode(modalMode: Boolean) {
    }

    override fun getToolBarRightAction(): AppCompatImageView? {
        return null
    }

    override fun setStatusBarColor(color: Int) {
    }

    override fun onMSBackPressed(force: Boolean) {
    }
}
