/*
 * Shows a section's points of interest as markers on an embedded map, plus the device's last known
 * location when a location permission is held. The view model loads POI groups through
 * loadPoiItems and returns them through updatePoi, which stores them and calls refreshPoi. The
 * map-ready callback also calls refreshPoi, so markers appear whichever of the two arrives last.
 * refreshPoi loads icons asynchronously and records each added marker in poiResponseMap by marker
 * id, which marker clicks and search selections use to find the POI for the bottom sheet. Every
 * lifecycle call is passed on to the MapView, whose saved state lives in a nested bundle.
 */
package io.galnovio.core.fragment.map

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.ScaleDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.app.ActivityCompat

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.MarkerOptions
import com.galnovio.genericui.utils.StylesUtils

import dagger.hilt.android.AndroidEntryPoint

import io.galnovio.core.R
import io.galnovio.core.databinding.FragmentGoogleMapBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.app.commons.PoiResponse
import io.galnovio.domain.app.commons.TypePoiResponse
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.EnumLayoutPosition
import io.galnovio.domain.enums.POICategoryEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.utils.Log
import io.galnovio.utils.base.IWaitingPermission
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage

import javax.inject.Inject

import org.greenrobot.eventbus.Subscribe

/**
 * Hilt injects viewModelFactory, analyticsLogger and databaseAccess before onCreate runs, so those
 * fields can be used from onCreate onward.
 */
@AndroidEntryPoint
class GoogleMapFragment : Hilt_GoogleMapFragment(), GoogleMapContract.View {

    /**
     * Created from the factory in onCreate, so it must not be read before that.
     */
    override lateinit var viewModel: GoogleMapViewModel

    @Inject
    lateinit var viewModelFactory: GoogleMapViewModelFactory

    /**
     * Set only when the map-ready callback runs and null until then; every map call uses ?., so
     * markers drawn earlier from updatePoi are skipped until the callback calls refreshPoi again.
     */
    var googleMap: GoogleMap? = null
    private var _binding: FragmentGoogleMapBinding? = null
    /**
     * Throws if read before onGalnovioCreateView or after onDestroyView; some async callbacks
     * check _binding or isAdded before using it.
     */
    internal val binding get() = _binding!!
    /**
     * Read from the optional PARAM_BUNDLE; when zoomMyPosition is true, refreshPoi zooms only to
     * the POI whose id matches this value, ignoring case.
     */
    private var idPoi: String? = null
    /**
     * Holds the latest non-empty list from updatePoi; refreshPoi rebuilds every marker from it.
     */
    private val typePoiResponses = mutableListOf<TypePoiResponse>()
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * When true, refreshPoi leaves the camera on the user and zooms only to the idPoi POI; when
     * false, it zooms to POIs.
     */
    var zoomMyPosition = false
    /**
     * Keyed by the id that addMarker gives each marker, and cleared and refilled by each
     * refreshPoi; marker clicks look up by key, and search selection scans the values for a POI
     * id.
     */
    val poiResponseMap = HashMap<String, PoiResponse>()
    /**
     * Generation counter: each refreshPoi increments it and captures the new value, so icon
     * callbacks from an older refresh compare unequal and add no markers to the newly cleared map.
     */
    private var poiRefreshId = 0

    /**
     * Returns -1 when the argument is missing, as for a fragment not built through getFragment.
     */
    override fun parseSectionId(): Long {
        return requireArguments().getLong("PARAM_SECTION_ID", -1)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = viewModelFactory.create()
        // One client per fragment, used by initUserPosition to read the last known location.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(requireActivity())
    }

    override fun onGalnovioCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentGoogleMapBinding.inflate(inflater, container, false)
        // The section's analytic tags are recorded; a missing section passes null.
        analyticsLogger.recordView(databaseAccess.getSection(sectionId)?.analyticTags)
        val bundle = requireArguments().getBundle("PARAM_BUNDLE")
        // idPoi stays null when getFragment received no custom bundle.
        idPoi = bundle?.getString("idPoiGalnovio", null)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The map's state goes into its own nested bundle under MAPVIEW_BUNDLE_KEY, reusing one
        // already present; onViewCreated reads the same key back.
        var mapViewBundle = outState.getBundle(MAPVIEW_BUNDLE_KEY)
        if (mapViewBundle == null) {
            mapViewBundle = Bundle()
            outState.putBundle(MAPVIEW_BUNDLE_KEY, mapViewBundle)
        }
        // The safe calls cover a state save that happens while no view exists.
        _binding?.mapView?.onSaveInstanceState(mapViewBundle)
    }

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val mapViewBundle = savedInstanceState?.getBundle(MAPVIEW_BUNDLE_KEY)

        // MapView.onCreate must run before getMapAsync; the callback then runs later, once the map
        // is ready.
        binding.mapView.onCreate(mapViewBundle)
        binding.mapView.getMapAsync(callback)

        // Either fine or coarse permission counts as held; the activity is asked only when both
        // are missing.
        if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.e(LOG_TAG, "Permission not accepted")
            baseActivity.requestLocationPermission("GoogleMapFragment", object : IWaitingPermission {
                override fun onPermissionAnswer(ok: Boolean, from: String) {
                    if (ok) {
                        // Re-running the ready callback after the grant enables the my-location
                        // layer and reloads markers; a map not ready yet runs it once it is.
                        googleMap?.let { callback.onMapReady(it) }
                        binding.locationButton.show()
                    } else {
                        binding.locationButton.hide()
                        Log.e(LOG_TAG, "Permission not accepted 2")
                    }
                }
            })
        } else {
            binding.locationButton.show()
        }

        // The search bar needs the section and font handler before showHistoric draws the history.
        binding.searchBarView.run {
            this.section = this@GoogleMapFragment.section
            this.fontHandler = this@GoogleMapFragment.fontHandler
            showHistoric()
        }
        binding.locationButton.setColorFilter(StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_1))
        // Passes false here, while both event handlers pass true; the view model answers through
        // updatePoi and showProgress.
        viewModel.loadPoiItems(this, sectionId, false)
        viewModel.addObserver(this)
    }

    /**
     * Stores the map, enables the user position when permitted, sets listeners and style, then
     * draws markers; it also runs again after a grant from onViewCreated's request.
     */
    private val callback = OnMapReadyCallback { googleMap ->
        this.googleMap = googleMap
        if (ActivityCompat.checkSelfPermission(requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(requireContext(),
                        Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
        ) {
            Log.e(LOG_TAG, "Permission not accepted")
            baseActivity.requestLocationPermission("GoogleMapFragment", object : IWaitingPermission {
                override fun onPermissionAnswer(ok: Boolean, from: String) {
                    if (ok) {
                        initUserPosition(googleMap)
                    } else {
                        zoomMyPosition = false
                        binding.locationButton.hide()
                        Log.e(LOG_TAG, "Permission not accepted 2")
                    }
                }
            })
        } else {
            initUserPosition(googleMap)
        }

        googleMap.uiSettings.run {
            setAllGesturesEnabled(true)
            // The built-in my-location button is turned off; the layout's locationButton takes its
            // place, wired in initUserPosition.
            isMyLocationButtonEnabled = false
        }
        // Returning true consumes the click, so the map skips its default centring and info window
        // and zoomTo handles the camera instead.
        googleMap.setOnMarkerClickListener {
            zoomTo(it.position.latitude, it.position.longitude)
            // A marker with no map entry opens no sheet, and the search bar then gets a null
            // title.
            val poiResponse = poiResponseMap[it.id]
            poiResponse?.let { poi -> showBottomSheet(poi) }
            binding.searchBarView.defaultUI(poiResponse?.title)
            true
        }
        googleMap.setMapStyle(MapStyleOptions(section?.options?.googleMapsStyle.orEmpty()))
        googleMap.setOnMapClickListener {
            binding.searchBarView.defaultUI()
        }
        // Draws from whatever updatePoi has already stored; if POIs have not arrived yet, the
        // later updatePoi call draws them.
        refreshPoi()
    }

    /**
     * Needs a granted location permission, because it turns on the my-location layer. It reads the
     * last location once, and the button keeps zooming to that fixed point rather than to a fresh
     * fix.
     */
    internal fun initUserPosition(googleMap: GoogleMap) {
        googleMap.isMyLocationEnabled = true
        // Follows the section's default-zoom flag, and is false when there is no section.
        zoomMyPosition = section?.isDefaultZoom() ?: false
        fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    if (location != null && _binding != null) {
                        binding.locationButton.show()
                        if (zoomMyPosition) {
                            zoomTo(location.latitude, location.longitude)
                        }
                        binding.locationButton.setOnClickListener {
                            zoomTo(location.latitude, location.longitude)
                        }
                    }
                }
                .addOnCanceledListener{
                    zoomMyPosition = false
                    binding.locationButton.hide()
                }
    }

    /**
     * Each lifecycle callback is forwarded to the MapView, which needs them to start, pause and
     * release the map.
     */
    override fun onStart() {
        super.onStart()
        binding.mapView.onStart()
    }

    override fun onStop() {
        super.onStop()
        binding.mapView.onStop()
    }

    override fun onPause() {
        super.onPause()
        binding.mapView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.mapView.onResume()
    }

    /**
     * The binding is released in onDestroyView, so the MapView is destroyed
     * together with its view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding.mapView.onDestroy()
        _binding = null
    }

    /**
     * The safe call covers low-memory calls that arrive while no view exists.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        _binding?.mapView?.onLowMemory()
    }

    override fun showProgress(show: Boolean) {
        binding.spinner.spinner.run { if (show) show() else hide() }
    }

    override fun updatePoi(poiResponses: List<TypePoiResponse>) {
        // True only when the section asks for the default zoom and the my-location layer is on,
        // meaning initUserPosition ran on the current map.
        zoomMyPosition = (section?.isDefaultZoom() ?: false) && googleMap?.isMyLocationEnabled == true
        // An empty list keeps the previous POIs, markers and search-bar data.
        if (!poiResponses.isNullOrEmpty()) {
            typePoiResponses.apply {
                clear()
                addAll(poiResponses)
            }
            refreshPoi()
            binding.searchBarView.initPois(poiResponses)
            // Finds the POI by id among the current markers; a POI without a marker, such as one
            // outside the GOOGLE_MAPS category or one whose icon is still loading, does nothing.
            binding.searchBarView.showPoiDetail = { poiSelected ->
                poiResponseMap.values.firstOrNull { poiSelected != null && it.id == poiSelected }?.let {
                    zoomTo(it.latitude, it.longitude)
                    showBottomSheet(it)
                    requireContext().addPoiInHistoric(it, sectionId)
                }
            }
        }
    }

    @Subscribe
    override fun onEvent(event: UpdateStructureMessage) {
        viewModel.loadPoiItems(this, sectionId, true)
    }

    @Subscribe
    fun onEvent(event: UpdateSectionMessage) {
        // Since && binds tighter than ||, an ALL event reloads for any idSection, while a SECTIONS
        // event reloads only for this section.
        if (event.typeData == DataDescrEnum.SECTIONS && event.idSection == sectionId ||
                event.typeData == DataDescrEnum.ALL) {
            viewModel.loadPoiItems(this, sectionId, true)
        }
    }

    private fun refreshPoi() {
        // The counter is incremented before clearing, so icon loads already in flight see a
        // different id and are ignored.
        val refreshId = ++poiRefreshId
        googleMap?.clear()
        poiResponseMap.clear()
        // Checked after clearing, so a detached fragment is left with an empty map and no markers.
        if (isDetached || host == null) return
        // Converts 30dp to pixels; at a density of 3.0 this gives 90.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30F, resources.displayMetrics).toInt()
        // A group with a type icon adds its markers only after that icon loads; a group without
        // one adds default markers at once. Only POIs in the GOOGLE_MAPS category get markers.
        typePoiResponses.forEach { response ->
            response.icon?.let { icon ->
                val newConfig = Injection.requireAppConfig()
                ImageProvider.getPrivate(newConfig, context, null, icon,
                        object : ImageRequestListener<Drawable>() {
                            override fun onResourceReady(resource: Drawable) {
                                super.onResourceReady(resource)
                                // Adds markers only while the fragment is attached and no newer
                                // refresh has started.
                                if (lifecycleActivity != null && isAdded && refreshId == poiRefreshId) {
                                    response.pois?.forEach { poi ->
                                        if (POICategoryEnum.GOOGLE_MAPS.value == poi.category) {
                                            // A POI's own icon takes precedence over the type icon
                                            // and is loaded separately under the same guard.
                                            poi.icon?.let { iconPoi ->
                                                ImageProvider.getPrivate(newConfig, requireContext(), null, iconPoi,
                                                        object : ImageRequestListener<Drawable>() {
                                                            override fun onResourceReady(resource: Drawable) {
                                                                super.onResourceReady(resource)
                                                                if (lifecycleActivity != null && isAdded && refreshId == poiRefreshId) {
                                                                    val scaleDrawable = ScaleDrawable(resource, Gravity.FILL, size.toFloat(), size.toFloat())
                                                                    // The bitmap is drawn at the size_picto_gmap
                                                                    // dimension, not the 30dp size.
                                                                    val markerIcon = getMarkerIconFromDrawable(resource)
                                                                    // A missing layoutPosition falls back to
                                                                    // BOTTOM_CENTER, which puts the icon's bottom middle
                                                                    // on the coordinate.
                                                                    val layoutPositionEnum =
                                                                            if (iconPoi.layoutPosition.isNullOrEmpty()) EnumLayoutPosition.BOTTOM_CENTER
                                                                            else iconPoi.layoutPositionEnum
                                                                    val marker = googleMap?.addMarker(
                                                                            MarkerOptions()
                                                                                    .position(LatLng(poi.latitude, poi.longitude))
                                                                                    .title(poi.title)
                                                                                    .snippet(poi.subtitle)
                                                                                    .icon(markerIcon)
                                                                                    .groundAnchor(layoutPositionEnum)
                                                                    )
                                                                    marker?.let {
                                                                        // Registering the marker lets a click on it open
                                                                        // this POI's sheet.
                                                                        poiResponseMap[it.id] = poi
                                                                    }
                                                                }
                                                            }
                                                        })
                                            } ?: run {
                                                // No POI icon: fall back to the type icon
                                                val scaleDrawable = ScaleDrawable(resource, Gravity.FILL, size.toFloat(), size.toFloat())
                                                // Here resource is the group's type icon, shared by
                                                // every POI in the group that lacks its own icon.
                                                val markerIcon = getMarkerIconFromDrawable(resource)
                                                val layoutPositionEnum =
                                                        if (icon.layoutPosition.isNullOrEmpty()) EnumLayoutPosition.BOTTOM_CENTER
                                                        else icon.layoutPositionEnum
                                                val marker = googleMap?.addMarker(
                                                        MarkerOptions()
                                                                .position(LatLng(poi.latitude, poi.longitude))
                                                                .title(poi.title)
                                                                .snippet(poi.subtitle)
                                                                .icon(markerIcon)
                                                                .groundAnchor(layoutPositionEnum)
                                                )
                                                marker?.let {
                                                    poiResponseMap[it.id] = poi
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        })
            } ?: response.pois?.forEach { poi ->
                if (POICategoryEnum.GOOGLE_MAPS.value == poi.category) {
                    // No icon or anchor is set, so the map's default pin is used.
                    val marker = googleMap?.addMarker(
                            MarkerOptions()
                                    .position(LatLng(poi.latitude, poi.longitude))
                                    .title(poi.title)
                                    .snippet(poi.subtitle)
                    )
                    marker?.let {
                        poiResponseMap[it.id] = poi
                    }
                }
            }
            // Runs synchronously, before any icon has loaded. When zoomMyPosition is false, every
            // GOOGLE_MAPS POI calls zoomTo in turn, and each call starts a new animation, so the
            // camera ends on the last such POI of the last group.
            response.pois?.forEach { poi ->
                if (!zoomMyPosition) {
                    if (POICategoryEnum.GOOGLE_MAPS.value == poi.category) {
                        zoomTo(poi.latitude, poi.longitude)
                    }
                } else if (POICategoryEnum.GOOGLE_MAPS.value == poi.category && idPoi?.equals(poi.id.toString(), true) == true) {
                    zoomTo(poi.latitude, poi.longitude)
                }
            }
        }
    }

    /**
     * The sheet is shown through the parent fragment manager, and the POI is added to this
     * section's history.
     */
    private fun showBottomSheet(poi: PoiResponse) {
        InfoMapBottomSheet.newInstance(poi, sectionId, fontHandler).let {
            it.show(parentFragmentManager, it.tag)
        }
        requireContext().addPoiInHistoric(poi, sectionId)
    }

    /**
     * Anchors are fractions of the icon's width and height measured from its top left. For
     * example, TOP_RIGHT (1, 0) puts the icon's top right corner on the coordinate, while null or
     * any unlisted value falls back to bottom centre (0.5, 1). Returns the same options for
     * chaining.
     */
    internal fun MarkerOptions.groundAnchor(layoutPositionEnum: EnumLayoutPosition?): MarkerOptions {
        when (layoutPositionEnum) {
            EnumLayoutPosition.TOP_LEFT -> anchor(0F, 0F)
            EnumLayoutPosition.TOP_CENTER -> anchor(0.5F, 0F)
            EnumLayoutPosition.TOP_RIGHT -> anchor(1F, 0F)
            EnumLayoutPosition.CENTER -> anchor(0.5F, 0.5F)
            EnumLayoutPosition.CENTER_LEFT -> anchor(0F, 0.5F)
            EnumLayoutPosition.CENTER_RIGHT -> anchor(1F, 0.5F)
            EnumLayoutPosition.BOTTOM_LEFT -> anchor(0F, 1F)
            EnumLayoutPosition.BOTTOM_CENTER -> anchor(0.5F, 1F)
            EnumLayoutPosition.BOTTOM_RIGHT -> anchor(1F, 1F)
            else -> anchor(0.5F, 1F)
        }
        return this
    }

    /**
     * Draws the drawable into a square ARGB bitmap whose side comes from a dimension resource;
     * setBounds stretches it to fill the square and changes the passed drawable's bounds.
     */
    internal fun getMarkerIconFromDrawable(drawable: Drawable): BitmapDescriptor {
        val size = resources.getDimension(R.dimen.size_picto_gmap).toInt()
        val canvas = Canvas()
        val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        canvas.setBitmap(bitmap)
        drawable.setBounds(0, 0, size, size)
        drawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * The zoom comes from the section options, or ZOOM_DEFAULT when they have none; nothing
     * happens while the map is null.
     */
    private fun zoomTo(lat: Double, lng: Double) {
        val position = CameraPosition.Builder()
                .target(LatLng(lat, lng))
                .zoom(section?.options?.defaultZoom?.toFloat() ?: ZOOM_DEFAULT)
                .build()
        googleMap?.animateCamera(CameraUpdateFactory.newCameraPosition(position))
    }

    /**
     * No section colour is applied here; the location button's tint is set in onViewCreated
     * instead.
     */
    override fun applySectionColor(section: Section) {}

    companion object {
        /**
         * Key for the nested MapView state bundle, used both when saving and when restoring.
         */
        private const val MAPVIEW_BUNDLE_KEY = "MapViewBundleKey"
        internal val LOG_TAG = GoogleMapFragment::class.java.simpleName
        /**
         * Fallback zoom level used by zoomTo when the section sets no defaultZoom.
         */
        private const val ZOOM_DEFAULT = 18.5F

        /**
         * customArgs is stored under PARAM_BUNDLE and read for idPoiGalnovio in onGalnovioCreateView; it
         * is left out entirely when null.
         */
        fun getFragment(idSection: Long, customArgs: Bundle?): GoogleMapFragment {
            // The section id is always stored; parseSectionId returns -1 only for fragments built
            // elsewhere.
            return GoogleMapFragment().apply {
                arguments =
                        Bundle().apply {
                            putLong("PARAM_SECTION_ID", idSection)
                            if (customArgs != null) {
                                putBundle("PARAM_BUNDLE", customArgs)
                            }
                        }
            }
        }
    }
}
