/*
 * Shows a list of directory entries for one section, either the whole list or the members of a
 * single group, and opens a detail screen when an entry is tapped. On view creation, initArguments
 * decides the group id and title from the arguments and the section, and initGUI then builds a
 * PhoneBookAdapter wrapped in an EndlessRecyclerViewAdapter. Only after that does the view model
 * get asked to load items. The view model answers through updateUi and updateRecyclerViewAdapter.
 * Search text, pull-to-refresh and event-bus update messages all lead back into the view model or
 * the adapter's filter. The idGroup and searchText fields are shared state that steer every one of
 * these paths.
 */
package io.galnovio.core.fragment.phonebook

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.google.android.material.appbar.AppBarLayout
import com.galnovio.genericui.list.endless.EndlessRecyclerViewAdapter
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.Params
import com.galnovio.utils.UIUtils
import com.galnovio.utils.drawableToBitmap

import dagger.hilt.android.AndroidEntryPoint

import io.galnovio.core.databinding.FragmentPhoneBookBinding
import io.galnovio.core.simpleactivity.SimpleBackActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.AnnuaireEntryTypeEnum
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.genericui.user.Entry
import io.galnovio.genericui.user.PhoneBookAdapter
import io.galnovio.utils.Log
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe

import splitties.activities.start
import splitties.fragments.start

/**
 * The fragment is its own PhoneBookContract.View, so it passes itself to every view-model call and
 * receives results through the override methods below.
 */
@AndroidEntryPoint
class PhoneBookFragment : Hilt_PhoneBookFragment(), PhoneBookContract.View {

    /**
     * Only valid between onGalnovioCreateView and onDestroyView. Using it outside that window throws.
     */
    private val binding: FragmentPhoneBookBinding get() = _binding!!
    /**
     * Backing field for binding; it is set when the view is inflated and cleared in onDestroyView
     * so the destroyed view hierarchy is not kept alive.
     */
    private var _binding: FragmentPhoneBookBinding? = null
    @Inject lateinit var analyticsLogger: AnalyticsLogger

    override var baseToolbar: Boolean = false

    /**
     * -1 means no group. A positive value switches the fragment to group mode, where pages and
     * searches are requested from the view model. Zero or below means the global list with local
     * filtering.
     */
    private var idGroup = -1L
    /**
     * Only set when the group comes from the section's single directory entry, and passed along
     * with every launchUserRequest call.
     */
    private var labelGroup: String? = null
    private var titleString: String? = ""
    /**
     * Latest search text; updateUi checks it to choose between appending search results and
     * appending plus sorting the normal list.
     */
    private var searchText = ""
    /**
     * Created in initGUI; until then updateRecyclerViewAdapter does nothing because of the safe
     * call.
     */
    private var endlessRecyclerViewAdapter : EndlessRecyclerViewAdapter? = null
    /**
     * Assigned in initGUI; the search watcher and updateUi use it, so neither may run before
     * initGUI.
     */
    private lateinit var adapter: PhoneBookAdapter

    @Inject lateinit var databaseAccess: DatabaseAccess
    /**
     * Scoped to this fragment, so the same view model survives configuration changes while the
     * fragment does.
     */
    override val viewModel: PhoneBookContract.ViewModel by lazy {
        ViewModelProvider(this).get(PhoneBookViewModel::class.java)
    }
    override val appToolBar: AppBarLayout
        get() = binding.fragmentPhoneBookAppbar
    private val entryListener = object : PhoneBookAdapter.OnEntryClick {
        override fun onEntryClick(anEntry: Entry) {
            when (anEntry.type) {
                AnnuaireEntryTypeEnum.USER -> {
                    // Opens the user detail screen in SimpleBackActivity for the current section.
                    this@PhoneBookFragment.start(SimpleBackActivity.extra) { _, extrasSpec ->
                        extrasSpec.sectionId = sectionId
                        extrasSpec.sectionType = SectionTypeEnum.USER_INFO
                        // A positive group id means the entries came from a group request and
                        // carry real user ids; otherwise only the displayed fields are available.
                        if (idGroup != -1L) {
                            //on a déjà l'id de l'utilisateur, pas besoin de le passer en params
                            extrasSpec.detailLongId = anEntry.id
                        } else {
                            //On a pas l'id, do it by hand
                            val swUser = WSUser()
                            // The single entry number fills both the mobile and the fixed phone
                            // fields of the built user.
                            swUser.lastname = anEntry.name
                            swUser.mobilePhone = anEntry.number
                            swUser.phone = anEntry.number
                            swUser.imageUrl = anEntry.imageUrl
                            val bundle = Params.generateBundle(swUser)
                            extrasSpec.argumentsBundle = SimpleBackActivity.bundleToMap(bundle)
                        }
                    }
                }

                // Opens another instance of the list for this group, passing the group id as
                // detail id and the entry name as title.
                AnnuaireEntryTypeEnum.GROUP -> {
                    val bundle = Bundle()
                    // PARAM_TITLE is the key initArguments reads from the nested PARAM_BUNDLE.
                    bundle.putString(PARAM_TITLE, anEntry.name)
                    requireContext().start(SimpleBackActivity.extra) { _, extrasSpec ->
                        extrasSpec.sectionId = sectionId
                        extrasSpec.detailLongId = anEntry.groupId//le descripteur du groupe
                        extrasSpec.argumentsBundle = SimpleBackActivity.bundleToMap(bundle)
                    }
                }

                else -> Log.d(
                    false,
                    LOG_TAG,
                    "Type inconnu pour le contact " + anEntry.entryType!!
                )
            }
        }
        // Loads a private image, crops it to a circle and pins the view to a 30 dp square before
        // showing it.
        override fun onImageRequest(url: SimpleSwContent?, view: ImageView) {
            val config = Injection.requireAppConfig()
            ImageProvider.getPrivate(
                config,
                requireContext(),
                content = url,
                listener = object : ImageRequestListener<Drawable>() {
                    override fun onResourceReady(resource: Drawable) {
                        super.onResourceReady(resource)
                        Log.d(LOG_TAG, "image ready")
                        val bitmap = resource.drawableToBitmap()
                        val drawable = RoundedBitmapDrawableFactory.create(
                            view.context.resources,
                            bitmap
                        )
                        drawable.isCircular = true

                        // The same pixel size is used for the minimum and maximum width and
                        // height, so the view cannot grow or shrink around the image.
                        val dx = UIUtils.dpToPx(30f, view.resources)
                        view.minimumWidth = dx
                        view.minimumHeight = dx
                        view.maxHeight = dx
                        view.maxWidth = dx
                        view.setImageDrawable(drawable)
                        view.invalidate()
                    }
                })

        }

        // Builds the content from the locally stored photo name and the profile photo value for
        // this user id. It requests nothing, and leaves the view unchanged, when either value is
        // blank.
        override fun onImageRequest(id: Long, view: ImageView) {
            val config = Injection.requireAppConfig()
            val photoUrl = config.getPhotoLocalName(id)
            val photoName = config.getPhotoProfilUser(id.toString())

            if (photoUrl.isNotBlank() && photoName.isNotBlank()) {
                val content = SimpleSwContent()
                content.filename = photoUrl
                content.url = photoName
                onImageRequest(content, view)
            }
        }

    }

    override fun onGalnovioCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentPhoneBookBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records the view with the section's analytic tags; if the section is not in the
        // database, null is passed.
        analyticsLogger.recordView(databaseAccess.getSection(sectionId)?.analyticTags)
        // Must run before initGUI, which picks global or group mode from the idGroup set here.
        initArguments()
        initGUI()
        //on tente de lancer requete si la section contenait un groupe d'entrée.
        viewModel.loadItems(this, false, idGroup, sectionId)
        // Pull-to-refresh reloads with true as the second argument; updateUi later stops the
        // refresh indicator.
        binding.fragmentPhoneBookSwipeRefreshLayout.setOnRefreshListener {
            viewModel.loadItems(this, true, idGroup, sectionId)
        }
        viewModel.addObserver(this)
    }

    override fun applySectionColor(section: Section) {
        binding.fragmentPhoneBookContainer.applySection(section)
        binding.fragmentPhoneBookTitle.applySection(section)
        binding.fragmentPhoneBookSearch.applySection(section)
    }

    private fun initArguments() {
        // Falls back to -1 when there are no arguments or no detail id was put in by getFragment.
        idGroup = arguments?.getLong("PARAM_DETAIL_ID", -1) ?: -1L
        titleString = arguments?.getBundle("PARAM_BUNDLE")?.getString(PARAM_TITLE)

        // This local is the section's directory list, not the field of the same name.
        val adapter = section?.annuaire
        // With no id given and a directory made of exactly one GROUP entry, the list opens
        // straight into that group. For example, a single group entry with groupId 42 gives
        // idGroup 42 and labelGroup set to its name.
        if (idGroup < 0 && adapter != null && adapter.size == 1) {
            adapter[0]?.also { entry ->
                if (entry.getType() == AnnuaireEntryTypeEnum.GROUP) {
                    idGroup = entry.groupId
                    labelGroup = entry.name
                }
            }
        }

        // Keys in the custom bundle override the values set above. groupId is stored as a string,
        // and toLong throws if it is not numeric.
        if(arguments?.containsKey("PARAM_BUNDLE") == true){
            val bundle = arguments?.getBundle("PARAM_BUNDLE")
            bundle?.also {
                if(it.containsKey("title"))
                    titleString = it.getString("title", null)
                if(it.containsKey("groupId"))
                    it.getString("groupId")?.let { groupId -> idGroup = groupId.toLong() }
            }

        }
        Log.d(false, LOG_TAG, "On va zoomé vers cet id de groupe $idGroup")
    }


    private fun initGUI() {
        adapter = PhoneBookAdapter(section, requireContext(), fontHandler, entryListener)
        val globalColor: Int = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_GLOBAL_BACK)
        val itemColor: Int = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_ITEM_TITLE)

        binding.fragmentPhoneBookRecyclerView.setIndexBarTextColor(itemColor)
        // Partial transparency lets list items show through the side index bar.
        binding.fragmentPhoneBookRecyclerView.indexBarTransparentValue = 0.75f
        binding.fragmentPhoneBookRecyclerView.setIndexBarColor(globalColor)
        binding.fragmentPhoneBookRecyclerView.setIndexBarCornerRadius(20)
        binding.fragmentPhoneBookRecyclerView.setHasFixedSize(true)
        binding.fragmentPhoneBookRecyclerView.layoutManager = LinearLayoutManager(requireActivity())
        // The toolbar shadow is shown only when the section has a header picture.
        binding.fragmentPhoneBookToolbarShadow.visibility =
            if (section?.pictureHeaderUrl == null) View.GONE else View.VISIBLE
        val toolbarImage: SimpleSwContent? = section?.pictureHeaderUrl

        generateHeaderToolbar(
            toolbarImage,
            binding.fragmentPhoneBookCollapsingToolbar,
            binding.fragmentPhoneBookAppbar,
            binding.fragmentPhoneBookLargeImage,
            binding.fragmentPhoneBookScrollView,
            binding.fragmentPhoneBookContainerLargeImage
        )

        // Load-more callback: in group mode it asks the view model for more users of the group; in
        // the global list it calls onDataReady with false.
        endlessRecyclerViewAdapter = EndlessRecyclerViewAdapter(adapter, {
                Log.d(false, LOG_TAG, "need more annuaire entry")
            if(idGroup > 0) viewModel.launchUserRequest(this@PhoneBookFragment, idGroup, labelGroup, sectionId)
            else updateRecyclerViewAdapter(false)
        })

        // The global list signals the endless adapter at once, while group mode collapses the app
        // bar and shows the passed title if there is one.
        if (idGroup <= 0) { //liste global
            updateRecyclerViewAdapter(false)
        } else { //requete sur un groupe
            disableAppBarExtended()

            if (!titleString.isNullOrEmpty()) {
                setToolbarTitle(titleString ?: "")
                binding.fragmentPhoneBookTitle.text = titleString
            }
        }
        // The wrapper adapter is attached, not the PhoneBookAdapter itself, so load-more triggers
        // reach the callback above.
        binding.fragmentPhoneBookRecyclerView.adapter = endlessRecyclerViewAdapter
        initSearchBar(this)
    }

    private fun initSearchBar(view: PhoneBookContract.View) {
        binding.fragmentPhoneBookSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                searchText = s.toString()
                // Typing "ma" in group 42 sends a request with that text; blank text or global
                // mode filters the adapter locally, so clearing the field runs the filter with an
                // empty string.
                if(idGroup > 0 && searchText.isNotBlank())
                    viewModel.launchUserRequest(view, idGroup, labelGroup, sectionId, searchText)
                else adapter.filter.filter(searchText)
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
    }


    /**
     * Freezes the app bar in its collapsed state: no nested scrolling, a fixed toolbar color, the
     * title copied into the plain title view, and the large header image hidden.
     */
    override fun disableAppBarExtended() {
        appToolBar.setExpanded(false)
        ViewCompat.setNestedScrollingEnabled(binding.fragmentPhoneBookScrollView, false)
        appToolBar.setBackgroundColor(colorToolbar)
        binding.fragmentPhoneBookTitle.text = binding.fragmentPhoneBookCollapsingToolbar.title
        binding.fragmentPhoneBookLargeImage.visibility = View.GONE

        //disable collapse toolbar
        (binding.fragmentPhoneBookCollapsingToolbar.layoutParams as AppBarLayout.LayoutParams).run {
            // Without the scroll flag, AppBarLayout ignores snap, so the collapsing toolbar no
            // longer moves with the content.
            scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
            // Layout params are set back so the changed flags take effect.
            binding.fragmentPhoneBookCollapsingToolbar.layoutParams = this
        }

        (appToolBar.layoutParams as CoordinatorLayout.LayoutParams).run {
            // A behavior is created if none is set, because the drag callback needs one.
            if (behavior == null) behavior = AppBarLayout.Behavior()
            (behavior as AppBarLayout.Behavior).setDragCallback(object :
                AppBarLayout.Behavior.DragCallback() {
                // Returning false stops the user from dragging the app bar open.
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return false
                }
            })
        }
    }

    /**
     * Reloads when this section's data changes or when every section is updated.
     */
    @Subscribe
    fun onEvent(event: UpdateSectionMessage) {
        if ((event.typeData == DataDescrEnum.SECTIONS && event.idSection == sectionId)
            || event.typeData == DataDescrEnum.ALL
        ) {
            viewModel.loadItems(this, false, idGroup, sectionId)
        }
    }

    /**
     * Any structure update reloads the list without a forced refresh.
     */
    @Subscribe
    override fun onEvent(event: UpdateStructureMessage) {
        viewModel.loadItems(this@PhoneBookFragment, false, idGroup, sectionId)
    }

    override fun getToolBar(): Toolbar? {
        return if (baseToolbar) super.getToolBar() else binding.fragmentPhoneBookToolbar
    }

    /**
     * Search results go through appendSearch without sorting; normal pages are appended, then the
     * whole list is sorted and redrawn.
     */
    override fun updateUi(entry: MutableList<Entry>) {
        if (entry.isNotEmpty()) {
            if(searchText.isNotBlank())adapter.appendSearch(entry)
            else{
                //on rajoute les entrées à l'adapter
                adapter.append(entry)
                adapter.sort()
                // sort and update adapter
                adapter.notifyDataSetChanged()
            }
        } else Log.d(LOG_TAG, "aucun contenu à afficher")

        // Empty results still reach this point, so the refresh indicator stops even when nothing
        // was added.
        if (binding.fragmentPhoneBookSwipeRefreshLayout.isRefreshing)
            binding.fragmentPhoneBookSwipeRefreshLayout.isRefreshing = false

        // The loading spinner is hidden after every answer, whether or not it had entries.
        binding.spinner.spinner.visibility = View.GONE
    }

    override fun updateRecyclerViewAdapter(keepOnAppending: Boolean) {
        endlessRecyclerViewAdapter?.onDataReady(keepOnAppending)
    }
    /**
     * Returns -1 when the section id argument is missing.
     */
    override fun parseSectionId(): Long = arguments?.getLong("PARAM_SECTION_ID", -1) ?: -1L
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the base class can still reach the view during its own teardown.
        _binding = null
    }

    companion object {
        private const val PARAM_TITLE = "PARAM_TITLE"

        val LOG_TAG: String = PhoneBookFragment::class.java.simpleName
        /**
         * Generates the shorter overloads for callers written in Java.
         */
        @JvmOverloads
        fun getFragment(idSection: Long, detailId: Long? = null, customArgs: Bundle? = null): PhoneBookFragment {
            return PhoneBookFragment().apply {
                arguments = Bundle().apply {
                    putLong("PARAM_SECTION_ID", idSection)
                    // The detail id is stored only when given, so initArguments otherwise falls
                    // back to its -1 default.
                    detailId?.also { putLong("PARAM_DETAIL_ID", it) }
                    customArgs?.also { putBundle("PARAM_BUNDLE", it) }
                }
            }
        }
    }
}
