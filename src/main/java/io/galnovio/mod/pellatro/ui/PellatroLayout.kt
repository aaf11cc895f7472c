/*
 * A map screen built as a FrameLayout: it hosts a PellatroView together with search, direction,
 * floor, follow-user, compass, universes and meet-me controls, and it reports UI changes to its
 * host through function properties. The host must forward the activity or fragment lifecycle,
 * starting with onCreate. The map arrives asynchronously, so every control and listener is wired
 * only once it is ready. API lookups for venues, universes, places and directions answer through
 * callbacks, and every coroutine launched in pellaTroScope runs on Dispatchers.Main. Mutable state
 * shared across methods (selected content, direction endpoints, navigation and bottom-card flags,
 * markers) decides how map clicks, direction requests and navigation behave, and defaultUI resets
 * it.
 */
package io.galnovio.mod.pellatro.ui

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatImageButton

import com.mapbox.mapboxsdk.camera.CameraPosition
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.maps.MapboxMap
import com.galnovio.genericui.utils.StylesUtils

import io.indoorlocation.core.IndoorLocation
import io.indoorlocation.manual.ManualIndoorLocationProvider
import io.pellatro.mapwizesdk.api.ApiCallback
import io.pellatro.mapwizesdk.api.Direction
import io.pellatro.mapwizesdk.api.DirectionPoint
import io.pellatro.mapwizesdk.api.Floor
import io.pellatro.mapwizesdk.api.LatLngFloor
import io.pellatro.mapwizesdk.api.PellatroApi
import io.pellatro.mapwizesdk.api.PellatroObject
import io.pellatro.mapwizesdk.api.Place
import io.pellatro.mapwizesdk.api.Universe
import io.pellatro.mapwizesdk.api.Venue
import io.pellatro.mapwizesdk.core.PellatroConfiguration
import io.pellatro.mapwizesdk.map.DirectionOptions
import io.pellatro.mapwizesdk.map.FollowUserMode
import io.pellatro.mapwizesdk.map.MapOptions
import io.pellatro.mapwizesdk.map.PellatroIndoorLocation
import io.pellatro.mapwizesdk.map.PellatroMap
import io.pellatro.mapwizesdk.map.PellatroView
import io.pellatro.mapwizesdk.map.Marker
import io.pellatro.mapwizesdk.map.NavigationInfo
import io.pellatro.mapwizesdk.map.OnNavigationUpdateListener
import io.pellatro.mapwizesdk.map.PlacePreview
import io.pellatro.mapwizesdk.map.VenuePreview
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.user.MeetMeSharePosition
import io.galnovio.domain.user.UserLocation
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.mod.pellatro.databinding.PellatroLayoutBinding
import io.galnovio.mod.pellatro.ui.view.meetMe.WrappeIconMarker
import io.galnovio.mod.pellatro.ui.view.search.ui.SearchBarView
import io.galnovio.mod.pellatro.ui.view.search.ui.SearchDirectionView
import io.galnovio.utils.Debug
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.LaunchGPSMessage

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Acts as its own venue enter/exit and follow-mode listener; initListener registers it on the map
 * once the map is ready.
 */
class PellatroLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr), PellatroMap.OnVenueEnterListener,
    PellatroMap.OnVenueExitListener, PellatroMap.OnFollowUserModeChangeListener {

    companion object {
        internal val LOG_TAG = PellatroLayout::class.java.simpleName

        /**
         * Duration passed to every centerOnVenue and centerOnPlace call made here.
         */
        private const val ANIMATION_DURATION = 200
        /**
         * Fallback zoom used when navigation stops and the section options give no defaultZoom.
         */
        private const val ZOOM_DEFAULT = 18.5
        /**
         * Zoom applied when navigation starts, together with TILT_MAX.
         */
        private const val ZOOM_MAX = 21.0
        private const val TILT_MAX = 60.0
        /**
         * Tilt restored when navigation stops.
         */
        private const val TILT_DEFAULT = 0.0
    }

    /**
     * Records whether this class last showed or dismissed the bottom card. onMapClick toggles it,
     * a successful direction and the start of navigation set it to true, and defaultUI sets it to
     * false.
     */
    internal var bottomSheetVisibility = false
    /**
     * Marker added by the latest selectPlace. onMapClick removes it when no direction is shown and
     * navigation has not started.
     */
    private var currentMarker: Marker? = null
    /**
     * Start point of the last direction that was drawn successfully. startNavigation runs only
     * when it is a PellatroIndoorLocation.
     */
    internal var fromDirection: DirectionPoint? = null
    internal var pellatroApi: PellatroApi? = null
    private var mapboxMap: MapboxMap? = null
    internal var pellatroMap: PellatroMap? = null
    private var pellatroView: PellatroView? = null
    // One meet-me marker per icon name (the meeting place's has none), replaced when added again.
    private val meetMeMarkers = HashMap<String?, Marker?>()
    /**
     * Set when the map reports that navigation started and cleared in defaultUI. While it is set,
     * a map click only hides the direction bar and never removes currentMarker.
     */
    private var navigationStarted = false

    /**
     * Each assignment recolours the meet-me button and passes the section down to the follow,
     * floor and direction-search controls.
     */
    var section: Section? = null
        set(section) {
            field = section
            binding.meetMeButton.setColorFilter(
                StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_1)
            )
            binding.followUserButton.section = section
            binding.floorController.section = section
            searchDirectionView.section = section
        }

    /**
     * Holds the place last given to selectPlace, including null. showDirectionUI turns it into the
     * destination.
     */
    private var selectedContent: PellatroObject? = null
    /**
     * Called on the main thread with the map and the place each time a place is selected.
     */
    var showPanelDetailPlace: ((pellatroMap: PellatroMap?, place: Place) -> Unit)? = null
    internal var toDirection: DirectionPoint? = null

    /**
     * Inflated and attached to this layout while the object is built. It is declared before the
     * init block, so the child views exist when init wires them.
     */
    private val binding: PellatroLayoutBinding = PellatroLayoutBinding
        .inflate(LayoutInflater.from(context), this, true)

    /**
     * These expose the inflated child views. setMeetMeButtonColor tints through this property,
     * while the rest of the class reaches the button through binding.meetMeButton.
     */
    var meetMeButton: AppCompatImageButton = binding.meetMeButton
    var searchBarView: SearchBarView = binding.searchBar
    var searchDirectionView: SearchDirectionView = binding.directionSearchBar

    /**
     * Called only by the debug floor-change listener, and only for non-null floors.
     */
    var onDebugFloorChange: (Floor) -> Unit = {}
    /**
     * Receives telmeNoApiKey whenever the follow-user mode changes to anything other than NONE.
     */
    var onRequestLocation: (String?) -> Unit = {}
    var initFabMenuUser: (MeetMeSharePosition) -> Unit = {}
    var openAddMeetMe: (String) -> Unit = {}
    /**
     * Called last in the map-ready callback, after every control and listener has the map.
     */
    var setPellatroMap: (PellatroMap) -> Unit = {}

    /**
     * Bottom-card callbacks. Each one defaults to a no-op, so the layout still works when the host
     * sets none.
     */
    var bottomCardShow: () -> Unit = {}
    var bottomCardDismiss: () -> Unit = {}
    var bottomCardNavigationInfo: (NavigationInfo) -> Unit = {}
    var bottomCardDirection: (Direction) -> Unit = {}
    var bottomCardNavigationVisibility: (Boolean) -> Unit = {}

    /**
     * Delivers the universe fetched in onCreate. The map is updated on the main thread, and a
     * failure is ignored.
     */
    private val universeCallback: ApiCallback<Universe> = object : ApiCallback<Universe> {
        override fun onSuccess(universe: Universe) {
            pellaTroScope.launch(Dispatchers.Main) {
                pellatroMap?.setUniverse(universe)
            }
        }

        override fun onFailure(throwable: Throwable) {
        }
    }

    /**
     * Shared by every alias-based place lookup. It calls selectPlace directly, because selectPlace
     * switches to the main thread itself.
     */
    internal val placeCallback: ApiCallback<Place> = object : ApiCallback<Place> {
        override fun onSuccess(place: Place) {
            selectPlace(place)
        }

        override fun onFailure(throwable: Throwable) {
            Log.e(Debug.DEBUG_PELLATRO, LOG_TAG, throwable.toString())
        }
    }

    /*
    * variable property for PellaTro
    * */
    var universeId: String? = ""
    /**
     * When non-null, this alias is looked up in initVenue once the map is ready.
     */
    var venue: String? = ""
    /**
     * Passed to onRequestLocation, and to LaunchGPSMessage as polstarApiKey.
     */
    var telmeNoApiKey: String? = ""
    /**
     * Manual provider attached to the map in onCreate. It is started in onStart and stopped in
     * onStop and onDestroy. Its locations come from changeLocationProvider and from debug
     * long-clicks.
     */
    private var locationProvider: ManualIndoorLocationProvider = ManualIndoorLocationProvider()

    /**
     * A SupervisorJob keeps one failed coroutine from cancelling the others. Cancelling it in
     * onDestroy stops coroutines that have not run yet.
     */
    private val job: CompletableJob = SupervisorJob()
    /**
     * IO is only the default here: every launch in this class names Dispatchers.Main explicitly.
     */
    private val coroutineContext: CoroutineContext = Dispatchers.IO + job

    private val pellaTroScope = CoroutineScope(coroutineContext)

    /**
     * Runs during construction, while section is still null, so the first tint comes from
     * getGalnovioColor with a null section.
     */
    init {
        binding.meetMeButton.setColorFilter(
            StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_1)
        )
        binding.pellatroLayoutFragment.layoutTransition.enableTransitionType(
            LayoutTransition.CHANGING
        )

        // Both search bars send aliases through onSelectPlace, which drops null aliases and starts
        // the lookup from the main thread.
        binding.searchBar.selectPlace = { placeAlias ->
            onSelectPlace(placeAlias)
        }

        binding.directionSearchBar.selectPlace = { placeAlias ->
            onSelectPlace(placeAlias)
        }
        binding.directionSearchBar.defaultUI = { defaultUI() }
        // The analytics event is recorded on every attempt, including attempts where a point is
        // missing or the request later fails.
        binding.directionSearchBar.tryToStartDirection = { fromDirect, toDirect ->
            tryToStartDirection(fromDirect, toDirect)
            AnalyticsUtils.recordEvent("EV_NAVIGATE")
        }
        // QR-code aliases go straight to selectPlaceWithAlias, skipping the null filter and thread
        // switch of onSelectPlace.
        binding.followUserButton.selectPlaceWithQrCode = { placeAlias -> selectPlaceWithAlias(placeAlias) }
    }

    /**
     * Must be called before the other lifecycle methods. It creates the map view, adds it to the
     * container and forwards the saved state.
     */
    fun onCreate(savedInstanceState: Bundle?, config: PellatroConfiguration, options: MapOptions) {
        pellatroView = PellatroView(context, config, options)
        pellatroView?.layoutParams = LayoutParams(
            LayoutParams.MATCH_PARENT,
            LayoutParams.MATCH_PARENT
        )
        binding.pellatroLayoutContainer.addView(pellatroView)
        pellatroView?.onCreate(savedInstanceState)
        // Everything that needs the map is wired inside this callback, since pellatroMap and
        // mapboxMap stay null until it fires; all later calls use ?. and do nothing before then.
        pellatroView?.getMapAsync { map ->
            pellatroMap = map
            pellatroApi = map.pellatroApi
            // The Mapbox compass, logo and attribution are hidden; binding.compassView stands in
            // for the compass.
            map.mapboxMap.uiSettings.apply {
                isCompassEnabled = false
                isLogoEnabled = false
                isAttributionEnabled = false
            }
            mapboxMap = map.mapboxMap
            // The manual provider is attached before the listeners, so debug long-clicks and
            // changeLocationProvider feed this map's user location.
            pellatroMap?.setIndoorLocationProvider(locationProvider)

            // Each control gets the same map instance so that it can act on it directly.
            pellatroMap?.let {
                binding.apply {
                    followUserButton.setPellatroPlugin(it)
                    floorController.setPellatroPlugin(it)
                    searchBar.setPellatroPlugin(it)
                    directionSearchBar.setPellatroPlugin(it)
                    universesButton.pellatroPlugin = it
                }
            }

            binding.compassView.setMapboxMap(mapboxMap)
            binding.compassView.fadeCompassViewFacingNorth(true)

            pellatroMap?.let {
                initListener(it)
            }

            // The venue and universe are requested only after the map exists, because their
            // callbacks act on pellatroMap.
            initVenue(options)

            // The universe is requested only when universeId is non-null.
            universeId?.let {
                pellatroApi?.getUniverse(it, universeCallback)
            }

            setPellatroMap(map)
        }
    }

    /**
     * Registers this layout for venue and follow-mode events and turns click events into place,
     * venue or blank-map handling. It adds debug-only handlers when Debug.DEBUG_PELLATRO is set.
     */
    private fun initListener(map: PellatroMap) {
        map.addOnVenueEnterListener(this@PellatroLayout)
        map.addOnVenueExitListener(this@PellatroLayout)
        map.addOnFollowUserModeChangeListener(this@PellatroLayout)
        map.addOnClickListener { event ->
            // 0: map click, 1: place click, 2: venue click
            when (event.eventType) {
                0 -> onMapClick()
                1 -> onPlaceClick(event.placePreview)
                2 -> onVenueClick(event.venuePreview)
                else -> null
            }
        }

        // Debug only: a long press moves the manual user location to the pressed point, on the
        // pressed floor, stamped with the current time. Floor changes go to onDebugFloorChange.
        if (Debug.DEBUG_PELLATRO) {
            map.addOnLongClickListener { event ->
                val location = IndoorLocation(
                    "manual_provider",
                    event.latLngFloor.latitude,
                    event.latLngFloor.longitude,
                    event.latLngFloor.floor,
                    System.currentTimeMillis()
                )
                locationProvider.setIndoorLocation(location)
                Log.d(Debug.DEBUG_PELLATRO, LOG_TAG,
                    "Location indoor updated : $location")
            }

            map.addOnFloorChangeListener(object : PellatroMap.OnFloorChangeListener {
                override fun onFloorChange(f: Floor?) {
                    f?.let { onDebugFloorChange(it) }
                }

                override fun onFloorWillChange(floor: Floor?) {}
                override fun onFloorChangeError(floor: Floor?, t: Throwable) {}
            })
        }
    }

    /**
     * Resolves the venue alias. On success the map centers on the venue on the main thread; on
     * failure the alias and the error are logged.
     */
    private fun initVenue(options: MapOptions) {
        //Venue
        venue?.let {
            pellatroApi?.getVenueWithAlias(it, object : ApiCallback<Venue> {
                override fun onSuccess(venue: Venue) {
                    pellaTroScope.launch(Dispatchers.Main) {
                        pellatroMap?.centerOnVenue(venue, ANIMATION_DURATION)
                    }
                }

                override fun onFailure(throwable: Throwable) {
                    Log.e(Debug.DEBUG_PELLATRO, LOG_TAG,
                        "Can't find venue with this alias : $it")
                    Log.e(Debug.DEBUG_PELLATRO, LOG_TAG, throwable.toString())
                }
            })
        }
    }

    /**
     * With a direction shown, a click hides the direction bar during navigation and toggles it
     * otherwise, then toggles the bottom card. For example, with the bar visible and the card
     * shown, one click hides both and sets the flag to false, and the next click shows them again.
     * With no direction shown, the click removes currentMarker unless navigation has started.
     */
    private fun onMapClick() {
        if (pellatroMap?.direction != null) {
            if (navigationStarted) {
                binding.directionSearchBar.hide()
            } else {
                if (binding.directionSearchBar.visibility == View.VISIBLE) {
                    binding.directionSearchBar.hide()
                } else {
                    binding.directionSearchBar.show()
                }
            }
            bottomSheetVisibility = if (bottomSheetVisibility) {
                bottomCardDismiss()
                false
            } else {
                bottomCardShow()
                true
            }
        } else if (!navigationStarted) {
            currentMarker?.let {
                pellatroMap?.removeMarker(it)
            }
        }
    }

    /**
     * A click gives only a preview, so the full Place is fetched by its id before selection. A
     * failed fetch is ignored.
     */
    private fun onPlaceClick(placePreview: PlacePreview?) {
        placePreview?.apply {
            pellatroApi?.getPlace(id, object : ApiCallback<Place> {
                override fun onSuccess(placeFound: Place) {
                    pellaTroScope.launch(Dispatchers.Main) { selectPlace(placeFound) }
                }

                override fun onFailure(p0: Throwable) {}
            })
        }
    }

    /*
    * Fetches the full venue, then centers the map on it on the main thread.
    * */
    private fun onVenueClick(venuePreview: VenuePreview?) {
        venuePreview?.let {
            pellatroApi?.getVenue(it.getId(), object : ApiCallback<Venue> {
                override fun onSuccess(venueFound: Venue) {
                    selectVenue(venueFound)
                }

                override fun onFailure(p0: Throwable) {
                }
            })
        }
    }

    /**
     * Called from an API callback, so the centering is moved to the main thread.
     */
    private fun selectVenue(venue: Venue) {
        pellaTroScope.launch(Dispatchers.Main) {
            pellatroMap?.centerOnVenue(venue, ANIMATION_DURATION)
        }
    }

    /**
     * Swaps the search bar for the direction bar and sets any selected content as the destination.
     * unSelectContent then dismisses the card and removes markers. The start is filled with the
     * user's location only when that location has a floor.
     */
    fun showDirectionUI() {
        binding.searchBar.hide()
        binding.directionSearchBar.show()
        selectedContent?.let { directionPoint ->
            binding.directionSearchBar.setToDirectionPoint(directionPoint)
            unSelectContent()
        }
        val userLocation = pellatroMap?.userLocation
        if (userLocation?.floor != null) {
            binding.directionSearchBar.setFromDirectionPoint(PellatroIndoorLocation(
                userLocation
            ))
        }
        bottomCardDismiss()
        binding.universesButton.hide()
    }

    /*
    * Requests a direction between the two points and handles the result on the main thread.
    * */
    private fun tryToStartDirection(from: DirectionPoint?, to: DirectionPoint?) {
        // When either point is null, no request is sent and nothing changes.
        if (from != null && to != null) {
            pellatroApi?.getDirection(from, to, false, object : ApiCallback<Direction> {
                override fun onSuccess(direction: Direction) {
                    pellaTroScope.launch(Dispatchers.Main) {
                        // The endpoints are stored only on success, so startNavigation always uses
                        // the direction currently drawn.
                        fromDirection = from
                        toDirection = to
                        pellatroMap?.setDirection(direction, from, to, DirectionOptions.Builder().build())
                        bottomCardShow()
                        bottomSheetVisibility = true
                        // Navigation controls are offered only when the route starts from the
                        // user's indoor location. A route starting from a Place passes false.
                        bottomCardNavigationVisibility(from is PellatroIndoorLocation)
                        bottomCardDirection(direction)
                    }
                }

                override fun onFailure(t: Throwable) {
                    pellaTroScope.launch(Dispatchers.Main) {
                        Log.e(LOG_TAG, t.toString())
                    }
                }
            })
        }
    }

    /*
    * Starts the navigation towards toDirection, or stops it and restores the default UI.
    * */
    fun startNavigation(navigationState: Boolean) {
        // All three conditions below must hold to start: the start point is the user's indoor
        // location, the user's floor is known and a destination exists. Otherwise the call does
        // nothing.
        if (navigationState) {
            val navigationOption = DirectionOptions.Builder()
                .centerOnStart(true)
                .displayStartingFloor(false)
                .displayEndMarker(true)
                .build()
            val userLocationFloor = pellatroMap?.userLocation?.floor
            if (fromDirection is PellatroIndoorLocation
                && userLocationFloor != null && toDirection != null
            ) {
                pellatroMap?.startNavigation(
                    toDirection as DirectionPoint,
                    false,
                    navigationOption,
                    object : OnNavigationUpdateListener {
                        override fun navigationWillStart() {}

                        // Once navigation runs, the camera moves to the user's position at
                        // ZOOM_MAX and TILT_MAX, the direction bar hides and the map follows the
                        // user and heading.
                        override fun navigationDidStart() {
                            navigationStarted = true

                            bottomCardShow()

                            bottomSheetVisibility = true
                            moveCamera(ZOOM_MAX, TILT_MAX)
                            binding.directionSearchBar.hide()
                            pellatroMap?.setFollowUserMode(FollowUserMode.FOLLOW_USER_AND_HEADING)
                        }

                        // Each update passes the navigation info to the host. Returning false
                        // never asks the map to recompute the route.
                        override fun shouldRecomputeNavigation(navigationInfo: NavigationInfo): Boolean {
                            bottomCardNavigationInfo(navigationInfo)
                            return false
                        }

                        override fun navigationDidFail(error: Throwable?) {}
                    }
                )
            }
        } else {
            // The stop branch turns following off, resets the UI and recentres on the user at the
            // section's default zoom (or 18.5) with zero tilt. It then triggers the compass view's
            // own click handling.
            pellatroMap?.setFollowUserMode(FollowUserMode.NONE)
            defaultUI()
            val options = section?.options
            val zoomLevel = options?.defaultZoom ?: ZOOM_DEFAULT
            moveCamera(zoomLevel, TILT_DEFAULT)
            binding.compassView.performClick()
        }
    }

    /*
    * Restart from a blank ui state (with cleared markers, navigation and direction.)
    * */
    fun defaultUI() {
        pellatroMap?.removeMarkers()
        pellatroMap?.stopNavigation()
        pellatroMap?.removeDirection()
        bottomSheetVisibility = false
        navigationStarted = false
        binding.directionSearchBar.hide()
        binding.searchBar.show()
        bottomCardDismiss()
    }

    /**
     * The location provider is started before the map view and stopped after it in onStop.
     */
    fun onStart() {
        locationProvider.start()
        pellatroView?.onStart()
    }

    fun onSaveInstanceState(outState: Bundle) {
        pellatroView?.onSaveInstanceState(outState)
    }

    fun onPause() {
        pellatroView?.onPause()
    }

    fun onResume() {
        pellatroView?.onResume()
    }

    fun onLowMemory() {
        pellatroView?.onLowMemory()
    }

    fun onStop() {
        pellatroView?.onStop()
        locationProvider.stop()
    }

    fun onDestroy() {
        pellatroView?.onDestroy()
        locationProvider.stop()
        // After cancellation, callbacks that still arrive launch coroutines that never run their
        // blocks.
        job.cancel()
    }

    private fun onSelectPlace(placeAlias: String?) {
        placeAlias?.let {
            pellaTroScope.launch(Dispatchers.Main) {
                selectPlaceWithAlias(it)
            }
        }
    }

    /**
     * Inside a venue, the alias is resolved within that venue. Otherwise the value is passed to
     * getPlace, the same call onPlaceClick makes with a preview id.
     */
    private fun selectPlaceWithAlias(placeAlias: String?) {
        if (pellatroMap?.venue != null) {
            pellatroApi?.getPlaceWithAlias(placeAlias, pellatroMap?.venue, placeCallback)
        }
        else {
            pellatroApi?.getPlace(placeAlias, placeCallback)
        }
    }

    /**
     * selectedContent is updated at once, even for null. The panel, marker, promoted place and
     * optional centering and floor switch are then applied on the main thread. Passing focus=false
     * leaves the camera and floor unchanged.
     */
    fun selectPlace(place: Place?, focus: Boolean = true) {
        Log.e(LOG_TAG, "selectPlace focus=$focus")
        selectedContent = place
        place?.let {
            pellaTroScope.launch(Dispatchers.Main) {
                showPanelDetailPlace?.invoke(pellatroMap, it)

                pellatroMap?.removeMarkers()
                currentMarker = pellatroMap?.addMarker(it)
                pellatroMap?.addPromotedPlace(it)
                if (focus) {
                    pellatroMap?.centerOnPlace(it, ANIMATION_DURATION)
                    pellatroMap?.setFloor(it.floor)
                }
            }
        }
    }

    /**
     * Only a Place is removed from the promoted places. Any selected content is then cleared.
     */
    private fun unSelectContent() {
        bottomCardDismiss()
        pellatroMap?.removeMarkers()
        selectedContent?.let { content ->
            if (content is Place) {
                pellatroMap?.removePromotedPlace(content)
            }
        }
        selectedContent = null
    }

    /**
     * Recentres on the given location and keeps the current zoom and tilt. The first two
     * components of UserLocation are read as latitude and longitude. The call returns early when
     * either is null or when the map has no camera yet.
     */
    fun moveCamera(location: UserLocation) {
        val position: CameraPosition? = mapboxMap?.cameraPosition
        val (lastLatitude, lastLongitude) = location

        if (lastLatitude == null || lastLongitude == null || position == null) {
            return
        }
        mapboxMap?.cameraPosition = CameraPosition.Builder()
            .target(
                LatLng(
                    LatLng(
                        lastLatitude,
                        lastLongitude
                    )
                )
            )
            .zoom(position.zoom)
            .tilt(position.tilt)
            .build()
    }

    /**
     * Recentres on the map's user location with the given zoom and tilt. Nothing happens when the
     * user location is unknown.
     */
    private fun moveCamera(zoom: Double, tilt: Double) {
        val lastLatitude: Double? = pellatroMap?.userLocation?.latitude
        val lastLongitude: Double? = pellatroMap?.userLocation?.longitude

        if (lastLatitude == null || lastLongitude == null) {
            return
        }
        mapboxMap?.cameraPosition = CameraPosition.Builder()
            .target(
                LatLng(
                    LatLng(
                        lastLatitude,
                        lastLongitude
                    )
                )
            )
            .zoom(zoom)
            .tilt(tilt)
            .build()
    }

    /**
     * The venue enter, will-enter and error events are only logged.
     */
    override fun onVenueEnter(venue: Venue) {
        Log.e(LOG_TAG, "onVenueEnter venue == ${venue.alias}")
    }

    override fun onVenueWillEnter(venue: Venue) {
        Log.e(LOG_TAG, "onVenueWillEnter venue == ${venue.alias}")
    }

    override fun onVenueEnterError(venue: Venue, e: Throwable) {
        Log.e(LOG_TAG, "onVenueEnterError venue == ${venue.alias}, throwable == ${e.message}")
    }

    /**
     * Leaving a venue dismisses the bottom card.
     */
    override fun onVenueExit(venue: Venue) {
        bottomCardDismiss()
    }

    override fun onFollowUserModeChange(
        followUserMode: FollowUserMode
    ) {
        // Any follow mode other than NONE asks the host for location, passing telmeNoApiKey.
        if (followUserMode != FollowUserMode.NONE) {
            onRequestLocation(telmeNoApiKey)
        }
    }

    /**
     * Any provider name other than "NAOSDK", null included, marks the follow button as GPS. The
     * location is then pushed to the manual provider.
     */
    fun changeLocationProvider(providerModuleName: String?, indoorLocation: IndoorLocation) {
        binding.followUserButton.isGPSProvider = providerModuleName != "NAOSDK"
        locationProvider.setIndoorLocation(indoorLocation)
    }

    /**
     * With a place alias and a current venue, the marker goes on the resolved place, and a failed
     * lookup adds nothing. Otherwise, raw coordinates are used on floor 0.0; for example, latitude
     * 48.1 and longitude 2.3 give LatLngFloor(48.1, 2.3, 0.0). With neither, nothing is added.
     */
    fun addMeetMeMarker(location: UserLocation, icon: WrappeIconMarker? = null) {
        val placeAlias = location.pellatroPlace
        val venue: Venue? = pellatroMap?.venue

        if (placeAlias != null && venue != null)  {
            pellatroApi?.getPlaceWithAlias(placeAlias, venue, object : ApiCallback<Place> {
                override fun onSuccess(place: Place) {
                    updateMarker(icon, place)
                }

                override fun onFailure(throwable: Throwable) { }
            })
        } else {
            val (latitude, longitude) = location
            if (latitude != null && longitude != null) {
                updateMarker(icon, LatLngFloor(latitude, longitude, 0.0))
            }
        }
    }

    /**
     * On the main thread, any marker already stored under the icon's name is removed before the
     * new one is added. Adding icon "a" twice therefore leaves one marker and one entry. An icon
     * image is registered under its name before the marker uses it; without an icon, a default
     * marker is stored under the null key.
     */
    private fun updateMarker(icon: WrappeIconMarker?, place: Place) {
        pellaTroScope.launch(Dispatchers.Main) {
            meetMeMarkers.remove(icon?.name)?.let { pellatroMap?.removeMarker(it) }
            meetMeMarkers[icon?.name] = if (icon != null) {
                pellatroMap?.addImageToMap(icon.name, icon.icon)
                pellatroMap?.addMarker(place, icon.name)
            } else {
                pellatroMap?.addMarker(place)
            }
        }
    }

    /**
     * Same replacement as the Place overload, for a raw coordinate.
     */
    private fun updateMarker(icon: WrappeIconMarker?, latLngFloor: LatLngFloor) {
        pellaTroScope.launch(Dispatchers.Main) {
            meetMeMarkers.remove(icon?.name)?.let { pellatroMap?.removeMarker(it) }
            meetMeMarkers[icon?.name] = if (icon != null) {
                pellatroMap?.addImageToMap(icon.name, icon.icon)
                pellatroMap?.addMarker(latLngFloor, icon.name)
            } else {
                pellatroMap?.addMarker(latLngFloor)
            }
        }
    }

    /**
     * With no users sharing a position, a LaunchGPSMessage is posted; otherwise the host builds
     * the user menu. The meeting place gets a marker without an icon, stored under the null key.
     */
    fun initMeetMeFab(position: MeetMeSharePosition) {
        if (position.users.isEmpty()) {
            EventManager.postEvent(LaunchGPSMessage(false, polstarApiKey = telmeNoApiKey))
        } else {
            initFabMenuUser.invoke(position)
        }

        binding.meetMeButton.setOnClickListener {
            // The add-meet-me screen opens with the search bar's current resourcePlaceTitle.
            openAddMeetMe(binding.searchBar.resourcePlaceTitle)
        }
        binding.meetMeButton.show()

        position.meetingLocation?.let {
            addMeetMeMarker(it)
        }
    }

    fun setFloorControllerBehavior(showFullFloorsList: Boolean) {
        binding.floorController.setFloorControllerBehavior(showFullFloorsList)
    }

    /**
     * The tint uses COLOR_USER_COLOR_3 while activated and falls back to the initial
     * COLOR_USER_COLOR_1.
     */
    fun setMeetMeButtonColor(activated: Boolean) {
        if (activated) meetMeButton.setColorFilter(StylesUtils.getGalnovioColor(section,
            ElementNameEnum.COLOR_USER_COLOR_3
        ))
        else  meetMeButton.setColorFilter(StylesUtils.getGalnovioColor(section,
            ElementNameEnum.COLOR_USER_COLOR_1))
    }

    /**
     * Passed straight to the follow-user control, which holds the QR-code button.
     */
    fun setQrCodeButton(displayQrCode: Boolean, sectionId: Long,
                        galnovioListener: ModuleBaseFragment.OnModuleListener) {
        binding.followUserButton.setQRCodeButton(displayQrCode, sectionId, galnovioListener)
    }
}
