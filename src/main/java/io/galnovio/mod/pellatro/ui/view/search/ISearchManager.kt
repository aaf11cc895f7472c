/*
 * Describes a search backend that is generic over a filter type U and a result type T. It builds a
 * U from a key–value map, keeps a base filter, and runs searches asynchronously. It also exposes
 * shared history data through searchDataManager.
 */
package io.galnovio.mod.pellatro.ui.view.search

import io.indoorlocation.core.IndoorLocation
import io.pellatro.mapwizesdk.api.ApiCallback
import io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.history.HistoryItemRow

interface ISearchManager<U, T> {

    var lastLocation : IndoorLocation?

    fun buildSearch(data: Map<String, Any?>): U
    fun setBaseFilter(baseFilter : U?)
    fun getBaseFilter() : U
    fun initData(filters: U)
    val searchDataManager : SearchDataManager
    /**
     * Results are delivered through the ApiCallback rather than returned.
     */
    fun search(filters: U, listener : ApiCallback<List<T>>)
    /**
     * The place for a history row is handed to the callback, not returned.
     */
    fun getPlaceWithHistory(place: HistoryItemRow, callback: (T) -> Unit)

    companion object {
        const val SEARCH_ORGANISATION = "ORGANISATION"
        const val SEARCH_QUERY = "QUERY"
        const val SEARCH_TYPE = "TYPE"
        const val SEARCH_VENUE_ID = "VENUE_ID"

    }
}
