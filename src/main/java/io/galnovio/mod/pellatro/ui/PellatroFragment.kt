/*
 * Drives the indoor map: onViewCreated wires the map layout, bottom card and Meet-Me sheet through
 * callback properties, then registers with the view model, which answers through View methods such
 * as setResourcePlaces, setSearchManager, initMeetMeFab and showRequestMeetMeModal. Resource
 * places and the search manager may arrive in either order; each setter copies the place list into
 * the search data so both end up with the latest list. Map lifecycle calls are forwarded from the
 * fragment's own, and event bus messages are handled only between onStart and onStop.
 */
package io.galnovio.mod.pellatro.ui

import android.bluetooth.BluetoothAdapter
import android.os.Bundle
import android.util.LongSparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetBehavior

import dagger.hilt.android.EntryPointAccessors

import io.pellatro.mapwizesdk.api.Direction
import io.pellatro.mapwizesdk.core.PellatroConfiguration
import io.pellatro.mapwizesdk.map.MapOptions
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.user.MeetMeSharePosition
import io.galnovio.domain.user.UserLocation
import io.galnovio.ds.resources.db.bean.Reachability
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.mod.pellatro.R
import io.galnovio.mod.pellatro.core.ResourcePlace
import io.galnovio.mod.pellatro.databinding.PellatroFragmentBinding
import io.galnovio.mod.pellatro.di.DaggerPellatroComponent
import io.galnovio.mod.pellatro.ui.filters.forms.FilterFabFragment
import io.galnovio.mod.pellatro.ui.view.bottom.InfoPlaceBottomSheet
import io.galnovio.mod.pellatro.ui.view.search.ResourcesSearchManager
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.base.modules.ModuleVMFragment
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.FilterFormMessage
import io.galnovio.utils.event.message.NewLocationMessage
import io.indoorlocation.core.IndoorLocation

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.alert

/**
 * Indoor map screen of the PELLATRO and MEET_ME sections: the section's venue on the map, place
 * search and sheet, directions and navigation, and, when the section enables it, Meet-Me.
 */
class PellatroFragment : ModuleVMFragment<PellatroContract.ViewModel>(), PellatroContract.View {

    /**
     * Set by the Dagger component in onCreate, so none of these may be read before injection has
     * run.
     */
    @Inject lateinit var analyticsLogger: AnalyticsLogger
    @Inject lateinit var databaseAccess: DatabaseAccess
    @Inject lateinit var fontHandler: FontHandler
    @Inject lateinit var viewModelFactory: PellatroViewModelFactory

    /**
     * The factory ignores the requested class and casts viewModelFactory's result, so it may only
     * be asked for PellatroViewModel; lazy delays creation until after injection has set
     * viewModelFactory.
     */
    override val viewModel: PellatroViewModel by lazy {
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModelFactory.create() as T
        }).get(PellatroViewModel::class.java)
    }

    private var _binding: PellatroFragmentBinding? = null
    /**
     * Throws between onDestroyView and the next onCreateView; callbacks that can run then use
     * _binding with safe calls instead.
     */
    private val binding get() = _binding!!

    /**
     * Last list from the view model; it starts empty, so a place sheet opened before it arrives
     * finds no resource match.
     */
    private var resourcePlaces: List<ResourcePlace> = emptyList()
    private var searchManager: ResourcesSearchManager? = null
    /**
     * Toggled by the navigation button; it decides both the button label and whether
     * startNavigation starts or stops.
     */
    private var navigationStarted = false

    override fun getSection(): Section? = databaseAccess.getSection(sectionId)

    companion object {
        val LOG_TAG: String = PellatroFragment::class.java.simpleName

        fun getFragment(sectionId: Long, detailId: String?, args: Bundle?): PellatroFragment {
            return PellatroFragment().apply {
                arguments = Bundle().apply {
                    putLong("PARAM_SECTION_ID", sectionId)
                    detailId?.let { putString("PARAM_DETAIL_ID", it) }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs after super.onCreate, when the activity is available, and before any view
        // exists, so the injected fields are set by onViewCreated.
        DaggerPellatroComponent.builder().context(requireActivity())
            .appDependencies(EntryPointAccessors.fromApplication(requireActivity().applicationContext,
                DataProviderModuleDependencies::class.java)
            ).build().inject(this)
    }

    override fun parseDetailId() = -1L

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PellatroFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val section = getSection()
        val layout = binding.galnovioPellatroLayout
        val meetMeView = binding.pellatroMeetMeView
        layout.section = section
        meetMeView.section = section

        // The section names its venue by its PellaTro URL, else through its PellaTro data source.
        val ds = section?.pellaTroId?.let { databaseAccess.getDSPellaTro(it) }
        // An empty URL counts as missing, so the data source's label is used instead; with
        // neither, venue is null.
        layout.venue = section?.pellaTroUrl?.takeIf { it.isNotEmpty() } ?: ds?.label
        layout.universeId = ds?.universId
        layout.telmeNoApiKey = ds?.polstarApiKey

        // The fab, debug view and bottom card start hidden; the bottom card appears later through
        // the callbacks set in initBottomCard.
        binding.fab.hide()
        binding.galnovioMapDebugView.hide()
        binding.pellatroBottomView.root.hide()
        initBottomCard()

        layout.showPanelDetailPlace = { map, place ->
            InfoPlaceBottomSheet.newInstance(sectionId, fontHandler).apply {
                // Places are matched on alias; a place without a matching resource still gets a
                // sheet, built from the map place and language alone.
                val resourcePlace = resourcePlaces.firstOrNull { it.pellatroPlace == place.alias }
                if (resourcePlace != null) setContent(place, resourcePlace, map?.language)
                else setContent(place, map?.language)
                // Asking for directions closes the sheet before the direction UI opens.
                onDirectionClick = {
                    dismiss()
                    layout.showDirectionUI()
                }
            }.show(childFragmentManager, InfoPlaceBottomSheet::class.java.simpleName)
        }
        layout.onDebugFloorChange = { binding.galnovioMapDebugView.onDebugFloorChange(it) }
        layout.onRequestLocation = { key -> requestLocation(key) }
        // The user's position from the device's GPS until the follow mode asks for the venue's positioning.
        ModuleManager.getAndStartLocationModule()
        section?.options?.let { layout.setFloorControllerBehavior(it.showFullFloorsList) }
        // Set up only when galnovioListener exists, passing true only when the section's options
        // ask for QR code location.
        galnovioListener?.let { layout.setQrCodeButton(section?.options?.useQRCodeLocation == true, sectionId, it) }

        val config = PellatroConfiguration.getInstance()
        // Without a started Pellatro configuration the map's onCreate is never called and only an
        // error is logged; the rest of the setup still runs.
        if (config != null) {
            val options = MapOptions.Builder().apply { ds?.universId?.let { universe(it) } }.build()
            layout.onCreate(savedInstanceState, config, options)
        } else {
            Log.e(LOG_TAG, "Pellatro is not started for section $sectionId")
        }

        viewModel.addObserver(this)
        viewModel.refreshResourceManager(this, sectionId, requireContext())

        // The Meet-Me sheet and button start hidden for every section; only a section with meetMe
        // enabled gets the sheet wired and its share list requested, and initMeetMeFab later
        // decides whether the button shows.
        meetMeView.hide()
        layout.meetMeButton.hide()
        if (section?.options?.meetMe == true) {
            initMeetMe()
            viewModel.getSharePositionList(this)
        }
    }

    private fun initBottomCard() {
        val card = binding.pellatroBottomView
        val layout = binding.galnovioPellatroLayout
        layout.bottomCardShow = { card.root.show() }
        layout.bottomCardDismiss = { card.root.hide() }
        // A direction missing distance or travel time shows 0 for it.
        layout.bottomCardDirection = { direction: Direction ->
            showDistanceAndTime(direction.distance ?: 0.0, direction.traveltime ?: 0.0)
        }
        layout.bottomCardNavigationInfo = { info -> showDistanceAndTime(info.distance, info.duration) }
        layout.bottomCardNavigationVisibility = { visible ->
            if (visible) card.bottomNavigationButton.show() else card.bottomNavigationButton.hide()
        }
        card.bottomNavigationButton.setOnClickListener {
            // Each tap flips the state, so the first tap starts navigation and shows the stop
            // label, and the next one stops it.
            navigationStarted = !navigationStarted
            card.bottomNavigationText.setText(if (navigationStarted) R.string.pellatro_navigation_stop else R.string.pellatro_navigation_start)
            layout.startNavigation(navigationStarted)
        }
    }

    private fun showDistanceAndTime(distance: Double, duration: Double) {
        // Distance is rounded as given; duration is taken as seconds and shown in whole minutes,
        // for example 150 seconds becomes 3 since 2.5 rounds half up.
        binding.pellatroBottomView.directionDistanceText.text = getString(R.string.pellatro_direction_distance, Math.round(distance))
        binding.pellatroBottomView.directionTimeText.text = getString(R.string.pellatro_direction_time, Math.round(duration / 60.0))
    }

    /**
     * The location module is started at once, or after the Bluetooth prompt when the venue's
     * positioning key needs Bluetooth and it is off.
     */
    private fun requestLocation(telmeNoApiKey: String?) {
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        // A null or empty key, or a device without a Bluetooth adapter, goes straight to starting
        // the module.
        if (!telmeNoApiKey.isNullOrEmpty() && bluetoothAdapter != null && !bluetoothAdapter.isEnabled) {
            requireActivity().alert(LaunchGetPositionAlert(bluetoothAdapter, telmeNoApiKey))
        } else {
            ModuleManager.getAndStartLocationModule(telmenoApiKey = telmeNoApiKey)
        }
    }

    private fun initMeetMe() {
        val layout = binding.galnovioPellatroLayout
        val meetMeView = binding.pellatroMeetMeView
        // The behavior exists only when the Meet-Me view sits in a CoordinatorLayout with a
        // BottomSheetBehavior; otherwise the expand and collapse callbacks only show the view.
        val behavior = (meetMeView.layoutParams as? androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams)
            ?.behavior as? BottomSheetBehavior<*>
        meetMeView.showMeetMeBottomSheet = { meetMeView.show(); behavior?.state = BottomSheetBehavior.STATE_EXPANDED }
        meetMeView.collapseBottomSheet = { meetMeView.show(); behavior?.state = BottomSheetBehavior.STATE_COLLAPSED }
        meetMeView.dismissBottomSheet = { meetMeView.hide() }
        meetMeView.addMeetMeMarker = { location, icon -> layout.addMeetMeMarker(location, icon) }
        meetMeView.moveCamera = { layout.moveCamera(it) }
        meetMeView.searchMeetMe = { text, page -> viewModel.searchMeetMe(this, text, page) }
        meetMeView.stopMeetMe = { id -> viewModel.updateRequestMeetMe(this, id, false) }
        // The request's location carries only the chosen place and the current time, and users
        // without an ID are dropped from it.
        meetMeView.launchMeetMeRequest = { users, place, duration ->
            val location = UserLocation().apply {
                pellatroPlace = place.pellatroPlace
                date = System.currentTimeMillis()
            }
            viewModel.meetMeRequest(this, users.mapNotNull { it.id }, "gamo://section/$sectionId", duration, location)
            meetMeView.dismissBottomSheet()
        }
        layout.openAddMeetMe = InitMeetMePlaceListener(meetMeView, this)
        layout.initFabMenuUser = { position -> viewModel.getUser(this, position) }
    }

    override fun setResourcePlaces(resourcePlaces: List<ResourcePlace>) {
        // Kept so a search manager arriving later can be seeded; if one is already set, its data
        // is updated at once.
        this.resourcePlaces = resourcePlaces
        searchManager?.searchDataManager?.allResourcesPlace = resourcePlaces
        binding.pellatroMeetMeView.initSearchPlaces(resourcePlaces)
    }

    override fun setSearchManager(searchManager: ResourcesSearchManager) {
        this.searchManager = searchManager
        // One search manager backs the map's search bar, the direction search and the Meet-Me
        // search bar, and it is first filled with its base filter.
        searchManager.searchDataManager.allResourcesPlace = resourcePlaces
        val layout = binding.galnovioPellatroLayout
        layout.searchBarView.searchManager = searchManager
        layout.searchDirectionView.searchManager = searchManager
        binding.pellatroMeetMeView.searchBarView.searchManager = searchManager
        searchManager.initData(searchManager.getBaseFilter())
    }

    /** The search's advanced filters: the form edits them, and closing it searches with them. */
    override fun showFormFilter(reachabilities: List<Reachability>) {
        Log.d(LOG_TAG, "showFormFilter ${reachabilities.size}")
        val section = getSection() ?: return
        val form = FilterFabFragment.newInstance(section).apply { setFilters(reachabilities.firstOrNull()) }
        // The form's values are read when it is destroyed, so closing it in any way reruns the
        // search with them.
        form.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) searchManager?.initData(form.listValuesFilters)
        })
        form.show(childFragmentManager, FilterFabFragment.TAG)
    }

    @Subscribe
    fun onEvent(message: FilterFormMessage) {
        // Any FilterFormMessage, whatever its content, triggers reachableRequest.
        viewModel.reachableRequest(this)
    }

    /** The location module's positions are the user's position on the map. */
    @Subscribe
    fun onEvent(message: NewLocationMessage) {
        binding.galnovioPellatroLayout.changeLocationProvider(message.type, IndoorLocation(message.location, null))
    }

    override fun updateSearchUserList(userList: List<WSUser>, first: Boolean) {
        binding.pellatroMeetMeView.initSearchUser(userList, first)
    }

    /**
     * A pending request from another user is asked for; an accepted sharing shows its people on
     * the map and in the sheet.
     */
    override fun showRequestMeetMeModal(position: MeetMeSharePosition, userList: LongSparseArray<WSUser>) {
        // The dialog appears only when this user is in the sharing, still PENDING and not its
        // requester; every other case, including a user absent from the list, draws the sharing on
        // the map.
        val myId = Injection.requireAppConfig().userId
        val me = position.users.firstOrNull { it.userId == myId }
        val requester = position.users.firstOrNull { it.requester }?.let { userList[it.userId] }
        if (me != null && me.state == "PENDING" && !me.requester) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.meet_me_dialog_request_title)
                .setMessage(getString(R.string.meet_me_dialog_request_message, "${requester?.firstname ?: ""} ${requester?.lastname ?: ""}".trim()))
                .setPositiveButton(R.string.meet_me_dialog_request_accept) { dialog, _ -> ShowRequestMeetMeAcceptListener(this, position).invoke(dialog) }
                .setNegativeButton(R.string.meet_me_dialog_request_decline) { dialog, _ -> ShowRequestMeetMeDeclineListener(this, this, position).invoke(dialog) }
                .show()
        } else {
            val meetMeView = binding.pellatroMeetMeView
            meetMeView.initMeetMeView(true, position, requester)
            // The current user is left out, and a shared user missing from userList gets no
            // marker.
            position.users.filter { it.userId != myId }.forEach { shared ->
                userList[shared.userId]?.let { meetMeView.generateFabMeetMePeople(it, shared) }
            }
            binding.galnovioPellatroLayout.setMeetMeButtonColor(true)
        }
    }

    /**
     * OK hands id to DisplayValidateMeetMeConfirmListener; cancel goes to the no-op listener.
     */
    fun displayValidateMeetMeModal(id: Long) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.meet_me_dialog_validate_title)
            .setMessage(R.string.meet_me_dialog_validate_message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> DisplayValidateMeetMeConfirmListener(this, this, id).invoke(dialog) }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> DisplayValidateMeetMeNoOpListener.invoke(dialog) }
            .show()
    }

    override fun initMeetMeFab(position: MeetMeSharePosition?) {
        val layout = binding.galnovioPellatroLayout
        if (position != null) {
            // A non-null position reaches the layout first, even without users, before the
            // no-sharing setup below may also run.
            layout.initMeetMeFab(position)
        }
        // No sharing (none asked, or the last one ended) comes as a position without users.
        if (position == null || position.users.isEmpty()) {
            // The button opens the add flow with the title currently in the search bar.
            layout.meetMeButton.setOnClickListener { layout.openAddMeetMe(layout.searchBarView.resourcePlaceTitle) }
            layout.meetMeButton.show()
            layout.setMeetMeButtonColor(false)
            binding.pellatroMeetMeView.initMeetMeView()
        }
    }

    override fun updateMeetMeUi() {
        viewModel.getSharePositionList(this)
    }

    override fun applySectionColor(section: Section) {
        binding.galnovioPellatroLayout.section = section
    }

    override fun onStart() {
        super.onStart()
        // Registration lasts from onStart to onStop, so location and filter messages are handled
        // only while the fragment is started.
        EventManager.registerEvent(this)
        binding.galnovioPellatroLayout.onStart()
    }

    override fun onResume() {
        super.onResume()
        binding.galnovioPellatroLayout.onResume()
    }

    override fun onPause() {
        // The map is paused and stopped before super, and started and resumed after super, so it
        // is always inside the fragment's active span.
        binding.galnovioPellatroLayout.onPause()
        super.onPause()
    }

    override fun onStop() {
        EventManager.unregisterEvent(this)
        binding.galnovioPellatroLayout.onStop()
        super.onStop()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Safe call because state can be saved after onDestroyView has cleared the binding; the
        // map then saves nothing.
        _binding?.galnovioPellatroLayout?.onSaveInstanceState(outState)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        _binding?.galnovioPellatroLayout?.onLowMemory()
    }

    override fun onDestroyView() {
        // The map is destroyed before the binding is dropped, since the layout is only reachable
        // through it.
        binding.galnovioPellatroLayout.onDestroy()
        _binding = null
        super.onDestroyView()
    }
}
