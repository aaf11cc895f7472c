/*
 * Turns text typed into the search bar into venue or place queries and shows their results, search
 * history and venue-loading hints. Each text change calls performSearch, which builds query params
 * from the current venue (or from the organisation and venue limits in the map options when there
 * is none), hands them to searchManager and shows the results in resultView on the main thread.
 * Gaining focus shows the history through initSearch and calls expandView; losing focus hides the
 * keyboard and calls collapseView. Searching stays off until setPellatroPlugin supplies a map,
 * which also registers this view for the venue enter and exit callbacks that change the hint.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import io.pellatro.mapwizesdk.api.ApiCallback
import io.pellatro.mapwizesdk.api.PellatroApi
import io.pellatro.mapwizesdk.api.Venue
import io.pellatro.mapwizesdk.map.PellatroMap
import io.galnovio.dataprovider.analytics.AnalyticsUtils
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.mod.pellatro.R
import io.galnovio.mod.pellatro.core.ResourcePlace
import io.galnovio.mod.pellatro.databinding.PellatroSearchBarBinding
import io.galnovio.mod.pellatro.ui.view.search.ResourcesSearchManager
import io.galnovio.utils.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class SearchBarView @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), PellatroMap.OnVenueEnterListener, PellatroMap.OnVenueExitListener {

  private val binding: PellatroSearchBarBinding
  private var pellatroPlugin: PellatroMap? = null
  private var pellatroApi: PellatroApi? = null
  var searchManager: ResourcesSearchManager? = null
  private val job = SupervisorJob()
  /**
   * Results from the search callback are applied on the main dispatcher. Because of the
   * SupervisorJob, a failed launch does not cancel later ones.
   */
  private val coroutineContext = Dispatchers.Main + job
  private val searchBarScope = CoroutineScope(coroutineContext)
  var selectPlace: (resId: String?) -> Unit = {}
  var collapseView: () -> Unit = {}
  var expandView: () -> Unit = {}
  var addUserPosition = false

  /**
   * Set to the title chosen in resultView, or to the text given to defaultUI; a null from either
   * becomes the empty string.
   */
  var resourcePlaceTitle = ""

  init {
    binding = PellatroSearchBarBinding.inflate(LayoutInflater.from(context), this, true)

    binding.resultView.defaultUI = {
      defaultUI(it)
    }
    binding.resultView.addInHistoryElement = {
      searchManager?.searchDataManager?.addInHistory(it)
    }
    binding.resultView.onSelectPlace = { resId, title ->
      resourcePlaceTitle = title ?: ""
      selectPlace(resId)
    }

    binding.searchEditText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
      }

      // Also fires for setText calls made by defaultUI and clearSearchBar. count is the number of
      // characters inserted in this change: typing one letter gives 1 and records the event,
      // pasting "abc" gives 3 and a deletion gives 0, so neither is recorded.
      override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        performSearch(s.toString())
        if (count == 1) {
          AnalyticsUtils.recordEvent("EV_ROOM_SEARCH")
        }
      }

      override fun afterTextChanged(s: Editable) {
      }
    })
    binding.searchEditText.setOnFocusChangeListener { view, hasFocus ->
      if (hasFocus) {
        initSearch()
        expandView()
      } else {
        // The token of the view that lost focus is what hideSoftInputFromWindow needs to close the
        // keyboard.
        val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
        inputManager?.hideSoftInputFromWindow(view.windowToken, 0)
        collapseView()
      }
    }

    binding.rightImageView.setOnClickListener {
      clearSearchBar()
    }

    binding.backImageView.setOnClickListener {
      defaultUI()
    }
  }

  fun setPellatroPlugin(pellatroPlugin: PellatroMap?) {
    this.pellatroPlugin = pellatroPlugin
    this.pellatroApi = pellatroPlugin?.pellatroApi

    pellatroPlugin?.addOnVenueEnterListener(this)
    pellatroPlugin?.addOnVenueExitListener(this)
  }

  /**
   * With no argument the field is emptied. clearFocus runs the focus listener, which collapses the
   * view if the field had focus, and setText runs a search for the new text.
   */
  fun defaultUI(text: String? = "") {
    binding.searchEditText.setText(text)
    binding.searchEditText.clearFocus()
    resourcePlaceTitle = text ?: ""
    binding.resultView.hide()
    binding.backImageView.hide()
    binding.rightImageView.hide()
  }

  /**
   * Unlike defaultUI, this leaves the results panel and back button showing, because initSearch
   * reloads the history list.
   */
  private fun clearSearchBar() {
    binding.searchEditText.setText("")
    binding.searchEditText.clearFocus()
    binding.rightImageView.hide()
    initSearch()
  }

  private fun initSearch() {
    binding.backImageView.show()
    binding.resultView.show()
    binding.rightImageView.show()
    // History is sorted by ascending id. A missing manager or history gives an empty list.
    val historyList = searchManager?.searchDataManager?.history?.sortedBy { it.id } ?: emptyList()
    binding.resultView.initHistory(historyList, addUserPosition)
  }

  private fun performSearch(toString: String) {
    if (pellatroPlugin == null) {
      return
    }

    // The clear button appears even for empty text, which returns before any query is built.
    binding.rightImageView.show()

    if (toString.isEmpty()) {
      return
    }

    val params = HashMap<String, Any?>()
    params["QUERY"] = toString

    // The map's current venue is used first, then the manager's stored id. With a venue id, places
    // and place lists in that venue are searched. Without one, venues are searched within the
    // map's organisation and venue limits.
    val venueId = pellatroPlugin?.venue?.id ?: searchManager?.searchDataManager?.currentVenueId
    if (venueId != null) {
      params["TYPE"] = arrayOf("place", "placeList")
      params["VENUE_ID"] = venueId
    } else {
      params["TYPE"] = arrayOf("venue")
      params["ORGANISATION"] = pellatroPlugin?.mapOptions?.restrictContentToOrganizationId
      params["VENUE_ID"] = pellatroPlugin?.mapOptions?.restrictContentToVenueIds
    }
    searchManager?.buildSearch(params)?.let {
      searchManager?.search(it, object : ApiCallback<List<ResourcePlace>> {
        override fun onFailure(throwable: Throwable) {
        }

        override fun onSuccess(pellatroObjects: List<ResourcePlace>) {
          Log.d("SearchBarView", "performSearch - search done with venue")
          // Results are posted through searchBarScope so resultView is updated on the main thread.
          searchBarScope.launch {
            binding.resultView.showData(pellatroObjects)
          }
        }
      })
    }
  }

    /**
     * While a venue loads, the hint shows its title, translated into the map language or else the
     * venue's default language. Input stays disabled until onVenueEnter turns it back on.
     */
    override fun onVenueWillEnter(venue: Venue) {
      binding.searchEditText.hint = String.format(
        resources.getString(R.string.loading_venue_placeholder),
        venue.getTranslation(pellatroPlugin?.language ?: venue.defaultLanguage).title
      )
      binding.searchEditText.isEnabled = false
    }

    /**
     * Only the hint is reset here; whether the field is enabled is left unchanged.
     */
    override fun onVenueExit(venue: Venue) {
      binding.searchEditText.hint = resources.getString(R.string.search_venue)
    }

    override fun onVenueEnterError(venue: Venue, throwable: Throwable) {
    }

    override fun onVenueEnter(venue: Venue) {
      binding.searchEditText.hint = String.format(
        resources.getString(R.string.search_in_placeholder),
        venue.getTranslation(pellatroPlugin?.language ?: venue.defaultLanguage).title
      )
      binding.searchEditText.isEnabled = true
    }
}
