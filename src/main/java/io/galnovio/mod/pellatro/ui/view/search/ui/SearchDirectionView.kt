/*
 * Provides a two-field bar where the user picks the start ("from") and end ("to") of an indoor
 * route. Focusing a field shows the result list with sorted history and points the list's
 * selection callbacks at that field. Typing runs a search through ResourcesSearchManager, and the
 * results are fed back into the list. Chosen places are resolved with getPlaceWithAlias against
 * currentVenue, stored as the from or to point, promoted on the map, and then both points are
 * handed to tryToStartDirection. setPellatroPlugin must be called first, because it supplies the
 * API and registers the venue listener that fills currentVenue.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import com.galnovio.genericui.utils.StylesUtils
import io.pellatro.mapwizesdk.api.ApiCallback
import io.pellatro.mapwizesdk.api.DirectionPoint
import io.pellatro.mapwizesdk.api.PellatroApi
import io.pellatro.mapwizesdk.api.PellatroObject
import io.pellatro.mapwizesdk.api.Place
import io.pellatro.mapwizesdk.api.Venue
import io.pellatro.mapwizesdk.map.PellatroIndoorLocation
import io.pellatro.mapwizesdk.map.PellatroMap
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.makeInVisible
import io.galnovio.genericui.utils.show
import io.galnovio.mod.pellatro.R
import io.galnovio.mod.pellatro.core.ResourcePlace
import io.galnovio.mod.pellatro.databinding.PellatroSearchDirectionBarBinding
import io.galnovio.mod.pellatro.ui.view.search.ResourcesSearchManager
import io.galnovio.utils.LocaleManager
import io.galnovio.utils.Log
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Implements PellatroMap.OnVenueEnterListener so the map can report venue changes, which set
 * currentVenue and preload the venue's main searches.
 */
class SearchDirectionView @JvmOverloads constructor(context : Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0): LinearLayout(context, attrs, defStyleAttr), PellatroMap.OnVenueEnterListener  {

    /**
     * Inflates the bar layout and attaches it directly to this LinearLayout, because the third
     * argument is true.
     */
    private val binding : PellatroSearchDirectionBarBinding = PellatroSearchDirectionBarBinding.inflate(LayoutInflater.from(context), this, true)
    var selectPlace = { action:String -> }
    /**
     * Called by backClick after both fields are cleared, so the host can restore its normal UI.
     */
    var defaultUI = {}

    /**
     * Uses a SupervisorJob so that one failed launch does not cancel the scope for later
     * callbacks. Dispatchers.Main keeps all view updates made from API callbacks on the UI thread.
     */
    private val job = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.Main + job
    private val searchDirectionScope: CoroutineScope = CoroutineScope(coroutineContext)

    /**
     * Setting a section recolors the three route icons right away, because initColor reads this
     * field.
     */
    var section: Section? = null
        set(value) {
            field = value
            initColor()
        }

    /**
     * Set by both venue callbacks. While it is null, place selections from the list are ignored,
     * and ResourcePlace endpoints only log an error.
     */
    private var currentVenue: Venue? = null
    private var pellatroApi: PellatroApi? = null
    private var pellatroPlugin : PellatroMap? = null
    /**
     * Each point may hold a Place, a PellatroIndoorLocation or another DirectionPoint. Either
     * point may be null when tryToStartDirection receives them.
     */
    private var fromDirectionPoint: DirectionPoint? = null
    private var toDirectionPoint: DirectionPoint? = null
    /**
     * Counts searches so that results which arrive late can be recognized as stale and dropped.
     */
    private var searchGeneration = 0

    /**
     * Called after every endpoint change with both current points, so the receiver must handle
     * either one still being null.
     */
    var tryToStartDirection: ((fromDirectionPoint:DirectionPoint?, toDirectionPoint:DirectionPoint?)->Unit)? = null
    var searchManager: ResourcesSearchManager? = null

    private fun initColor() {
        binding.fromImageView.setColorFilter(StylesUtils.getGalnovioColor(this.section, ElementNameEnum.COLOR_USER_COLOR_1))
        binding.dotsImageView.setColorFilter(StylesUtils.getGalnovioColor(this.section, ElementNameEnum.COLOR_ITEM_SEPARATOR))
        binding.toImageView.setColorFilter(StylesUtils.getGalnovioColor(this.section, ElementNameEnum.COLOR_USER_COLOR_3))
    }

    init {
        initColor()

        // When the from field gains focus, the list is prepared for it. When it loses focus, the
        // keyboard is hidden only if focus did not move to the to field, so switching between
        // fields keeps the keyboard open.
        binding.fromEditText.setOnFocusChangeListener { view, hasFocus ->

            if (hasFocus) {
                // Handle focus gained
                setupFromSearch()
            } else {
                // Handle focus lost
                if(!binding.toEditText.hasFocus()) {
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }

        // Each text change, including programmatic setText calls in this class, starts a new
        // search. Clearing the field therefore also invalidates any search still in flight.
        binding.fromEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                performSearch(s.toString())
            }
        })

        // Mirrors the from-field focus handling, with the two fields swapped.
        binding.toEditText.setOnFocusChangeListener { view, hasFocus ->

            if (hasFocus) {
                // Handle focus gained
                setupToSearch()
            } else {
                // Handle focus lost
                if(!binding.fromEditText.hasFocus()) {
                    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    imm?.hideSoftInputFromWindow(view.windowToken, 0)
                }
            }
        }

        // Mirrors the from-field watcher, so typing in either field searches with the same
        // options.
        binding.toEditText.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(editable: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                performSearch(s.toString())
            }
        })

        binding.backButton.setOnClickListener {
            backClick()
        }

        // Forwards history entries from the result list to the search data manager, which does
        // nothing when no manager is set.
        binding.searchResultView.addInHistoryElement = {
            searchManager?.searchDataManager?.addInHistory(it)
        }
    }

    /**
     * The fields are cleared before defaultUI runs. Each setText("") raises searchGeneration, so
     * no pending result can refill the list afterwards.
     */
    private fun backClick() {
        binding.fromEditText.setText("")
        binding.fromEditText.clearFocus()
        binding.toEditText.setText("")
        binding.toEditText.clearFocus()

        defaultUI.invoke()
    }

    /**
     * Clears the field on focus so the user types a fresh query. The list callbacks are replaced
     * here, so selections always go to the field that was focused last.
     */
    private fun setupFromSearch() {
        setupInSearch()

        binding.fromEditText.setText("")
        // The title is shown at once, but fromDirectionPoint changes only after the API resolves
        // the alias. On success the point is stored before the coroutine runs, so
        // tryToStartDirection sees the new value.
        binding.searchResultView.onSelectPlace = { venueId, title ->
            val venue = currentVenue
            if(venueId != null && venue != null) {
                binding.fromEditText.setText(title)
                binding.fromEditText.clearFocus()

                pellatroApi?.getPlaceWithAlias(venueId, venue, object : ApiCallback<Place> {
                    override fun onSuccess(place: Place) {
                        fromDirectionPoint = place
                        searchDirectionScope.launch {
                            pellatroPlugin?.addPromotedPlace(place)
                            tryToStartDirection?.invoke(fromDirectionPoint, toDirectionPoint)
                            binding.searchResultView.hide()
                            binding.progressBar.hide()
                        }
                    }
                    // On failure only a log is written: the field keeps the selected title, and
                    // fromDirectionPoint keeps its old value.
                    override fun onFailure(t: Throwable) {
                        Log.e(LOG_TAG, "setFromDirectionPoint - Impossible to find the place")
                    }
                })
            }
        }

        // The text becomes "current location" even when userLocation is null. In that case the
        // point itself is left unchanged.
        binding.searchResultView.onUserPositionSelected = {
            binding.fromEditText.setText(resources.getString(R.string.current_location))
            binding.fromEditText.clearFocus()
            pellatroPlugin?.userLocation?.let {
                // Goes through setFromDirectionPoint, which removes any place promoted earlier for
                // the start and then tries to start the route.
                setFromDirectionPoint(PellatroIndoorLocation(it))
            }
        }
    }

    /**
     * Same flow as setupFromSearch, but the list's callbacks fill the to field and
     * toDirectionPoint instead.
     */
    private fun setupToSearch() {
        setupInSearch()

        binding.toEditText.setText("")
        binding.searchResultView.onSelectPlace = { venueId, title ->
            val venue = currentVenue
            if(venueId != null && venue != null) {
                binding.toEditText.setText(title)
                binding.toEditText.clearFocus()

                // A resolved place replaces toDirectionPoint, and then the list and progress bar
                // are hidden on the main thread.
                pellatroApi?.getPlaceWithAlias(venueId, venue, object : ApiCallback<Place> {
                    override fun onSuccess(place: Place) {
                        toDirectionPoint = place
                        searchDirectionScope.launch {
                            pellatroPlugin?.addPromotedPlace(place)
                            tryToStartDirection?.invoke(fromDirectionPoint, toDirectionPoint)
                            binding.searchResultView.hide()
                            binding.progressBar.hide()
                        }
                    }
                    override fun onFailure(t: Throwable) {
                        Log.e(LOG_TAG, "setFromDirectionPoint - Impossible to find the place")
                    }
                })
            }
        }

        // Selecting the user's position for the destination goes through setToDirectionPoint,
        // which removes the previously promoted destination place.
        binding.searchResultView.onUserPositionSelected = {
            binding.toEditText.setText(resources.getString(R.string.current_location))
            binding.toEditText.clearFocus()
            pellatroPlugin?.userLocation?.let {
                setToDirectionPoint(PellatroIndoorLocation(it))
            }
        }
    }

    /**
     * Shows the result list and fills it with history sorted by ascending id, or with an empty
     * list when there is no manager or no history.
     */
    private fun setupInSearch() {
        val searchElementList = binding.searchResultView
        searchElementList.show()
        binding.searchResultView.initHistory(searchManager?.searchDataManager?.history?.sortedBy { it.id } ?: emptyList(), true)
    }

    /**
     * Until this is called, performSearch returns at once and no venue events arrive, so
     * currentVenue stays null.
     */
    fun setPellatroPlugin(pellatroPlugin: PellatroMap) {
        this.pellatroPlugin = pellatroPlugin
        this.pellatroApi = pellatroPlugin.pellatroApi
        this.pellatroPlugin?.addOnVenueEnterListener(this)
    }

    /**
     * The counter is raised before the empty-text check. Example: typing "ca" starts search 1 and
     * "caf" starts search 2; if search 1 answers last, its launch sees 1 != 2 and does nothing.
     */
    private fun performSearch(text: String) {
        val pellatroPlugin = pellatroPlugin ?: return
        val generation = ++searchGeneration
        binding.progressBar.show()

        if(text.isEmpty()) {
            return
        }

        val options = HashMap<String, Any?>()
        options["QUERY"] = text
        // The map's current venue is preferred, with the data manager's venue id as a fallback.
        // With a venue, places and place lists inside it are searched; without one, venues are
        // searched, limited by the map options, whose values may be null.
        val venueId = pellatroPlugin.venue?.id ?: searchManager?.searchDataManager?.currentVenueId
        if(venueId != null) {
            options["TYPE"] = arrayOf("place", "placeList")
            options["VENUE_ID"] = venueId
        } else {
            options["TYPE"] = arrayOf("venue")
            options["ORGANISATION"] = pellatroPlugin.mapOptions?.getRestrictContentToOrganizationId()
            options["VENUE_ID"] = pellatroPlugin.mapOptions?.getRestrictContentToVenueIds()
        }

        // Returns without searching when there is no manager or buildSearch yields null.
        val search = searchManager?.buildSearch(options) ?: return
        searchManager?.search(search, object : ApiCallback<List<ResourcePlace>> {
            override fun onSuccess(pellatroObjects: List<ResourcePlace>) {
                Log.d("SearchBarView", "performSearch - search done with venue")
                searchDirectionScope.launch {
                    // The comparison runs on the main thread, the same thread where the text
                    // watcher raises searchGeneration.
                    if (generation != searchGeneration) return@launch
                    binding.searchResultView.showData(pellatroObjects)
                    binding.progressBar.makeInVisible()
                }
            }
            // On failure the progress bar is hidden and the results are cleared.
            override fun onFailure(t: Throwable) {
                Log.e(LOG_TAG, "performSearch - search failed: ${t.message}")
                searchDirectionScope.launch {
                    if (generation != searchGeneration) return@launch
                    binding.searchResultView.showData(emptyList())
                    binding.progressBar.makeInVisible()
                }
            }
        })
    }

    /**
     * The old venue's main lists are emptied before the new ones are fetched, so entries from the
     * previous venue never remain. The two requests run independently, and a failure simply leaves
     * its list empty.
     */
    override fun onVenueWillEnter(venue: Venue) {
        this.currentVenue = venue
        searchManager?.searchDataManager?.mainSearch = listOf()
        searchManager?.searchDataManager?.mainFrom = listOf()

        pellatroApi?.getMainSearchesForVenue(venue.id, object : ApiCallback<List<PellatroObject>> {
            override fun onSuccess(pellatroObjects: List<PellatroObject>) {
                searchManager?.searchDataManager?.mainSearch = pellatroObjects
            }
            override fun onFailure(t: Throwable) {
            }
        })

        pellatroApi?.getMainFromsForVenue(venue.id, object : ApiCallback<List<Place>> {
            override fun onSuccess(pellatroObjects: List<Place>) {
                searchManager?.searchDataManager?.mainFrom = pellatroObjects
            }
            override fun onFailure(t: Throwable) {
            }
        })
    }
    /**
     * Sets currentVenue again once entry completes.
     */
    override fun onVenueEnter(venue: Venue) {
        this.currentVenue = venue
    }
    /**
     * Venue entry errors are ignored, and currentVenue keeps whatever onVenueWillEnter stored.
     */
    override fun onVenueEnterError(venue: Venue, throwable: Throwable) {

    }

    /**
     * Accepts a ResourcePlace, which is resolved asynchronously through the API, or null, meaning
     * the user location. It also accepts a PellatroIndoorLocation, or any other DirectionPoint that
     * must also be a PellatroObject, since both casts below throw otherwise.
     */
    fun setToDirectionPoint(directionPoint: Any?) {
        // For a ResourcePlace, the title is shown at once, but toDirectionPoint changes, and a
        // direction is attempted, only after a successful lookup.
        if (directionPoint is ResourcePlace) {
            val venue = this.currentVenue
            val pellatroPlace = directionPoint.pellatroPlace
            if (venue != null && pellatroPlace != null) {
                pellatroApi?.getPlaceWithAlias(pellatroPlace, venue, object : ApiCallback<Place> {
                    override fun onSuccess(place: Place) {
                        toDirectionPoint = place
                        searchDirectionScope.launch {
                            pellatroPlugin?.addPromotedPlace(place)
                            tryToStartDirection?.invoke(fromDirectionPoint, toDirectionPoint)
                        }

                    }
                    override fun onFailure(t: Throwable) {
                        Log.e(LOG_TAG, "setFromDirectionPoint - Impossible to find the place")
                    }
                })
            } else {
                Log.e(LOG_TAG, "setFromDirectionPoint - Impossible to find the venue")
            }
            binding.toEditText.setText(directionPoint.title)

        } else {
            ((this.toDirectionPoint as? Place)?.let { pellatroPlugin?.removePromotedPlace(it) })

            // Any earlier promoted destination has already been removed above. If userLocation is
            // null, the point and the text stay unchanged, but a direction is still attempted with
            // the old point.
            if(directionPoint == null) {
                pellatroPlugin?.userLocation?.let {
                    this.toDirectionPoint = PellatroIndoorLocation(it)
                    binding.toEditText.setText(resources.getString(R.string.current_location))
                }
            } else if(directionPoint is PellatroIndoorLocation) {
                this.toDirectionPoint = directionPoint
                binding.toEditText.setText(resources.getString(R.string.current_location))
            } else {
                this.toDirectionPoint = directionPoint as DirectionPoint
                // Uses the map's language for the title when a plugin is set, and otherwise the
                // default locale.
                val locale = pellatroPlugin?.language ?: LocaleManager.getDefautLocal()
                binding.toEditText.setText((directionPoint as PellatroObject).getTranslation(locale).title)
            }

            // The new Place is promoted only after the old one has been removed, so at most one
            // destination promoted by this method stays on the map.
            if(directionPoint is Place) {
                pellatroPlugin?.addPromotedPlace(directionPoint)
            }
            // Unlike the ResourcePlace branch, the direction is attempted here without waiting for
            // any API call.
            tryToStartDirection?.invoke(fromDirectionPoint, toDirectionPoint)
        }

    }

    /**
     * Works like setToDirectionPoint, but sets the start point. Here the user location is shown as
     * a hint rather than as field text.
     */
    fun setFromDirectionPoint(directionPoint: Any?) {
        if (directionPoint is ResourcePlace) {
            val venue = this.currentVenue
            val pellatroPlace = directionPoint.pellatroPlace
            if (venue != null && pellatroPlace != null) {
                pellatroApi?.getPlaceWithAlias(pellatroPlace, venue, object : ApiCallback<Place> {
                    override fun onSuccess(place: Place) {
                        fromDirectionPoint = place
                        searchDirectionScope.launch {
                            pellatroPlugin?.addPromotedPlace(place)
                            tryToStartDirection?.invoke(fromDirectionPoint, toDirectionPoint)
                        }
                    }
                    override fun onFailure(t: Throwable) {
                        Log.e(LOG_TAG, "setFromDirectionPoint - Impossible to find the place")
                    }
                })
            } else {
                Log.e(LOG_TAG, "setFromDirectionPoint - Impossible to find the venue")
            }
            binding.fromEditText.setText(directionPoint.title)

        } else {
            ((this.fromDirectionPoint as? Place)?.let { pellatroPlugin?.removePromotedPlace(it) })

            // If userLocation is null, neither the point nor the field changes, although any
            // earlier promoted start place has already been removed.
            if(directionPoint == null) {
                pellatroPlugin?.userLocation?.let {
                    this.fromDirectionPoint = PellatroIndoorLocation(it)
                    // Earlier text is cleared so the hint is shown.
                    binding.fromEditText.setText("")
                    binding.fromEditText.setHint(resources.getString(R.string.current_location))
                }
            } else if(directionPoint is PellatroIndoorLocation) {
                this.fromDirectionPoint = directionPoint
                // Only the hint is set, so any text already in the field stays visible over it.
                binding.fromEditText.setHint(resources.getString(R.string.current_location))
            } else {
                this.fromDirectionPoint = directionPoint as DirectionPoint
                val locale = pellatroPlugin?.language ?: LocaleManager.getDefautLocal()
                binding.fromEditText.setText((directionPoint as PellatroObject).getTranslation(locale).title)
            }

            if(directionPoint is Place) {
                pellatroPlugin?.addPromotedPlace(directionPoint)
            }

            // The route is attempted with the stored destination, which may still be null.
            tryToStartDirection?.invoke(fromDirectionPoint, toDirectionPoint)
        }
    }

    companion object {
        /**
         * The class's simple name is used as the tag for every error log in this view.
         */
        internal val LOG_TAG: String = SearchDirectionView::class.java.simpleName
    }

}
