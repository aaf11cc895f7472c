/*
 * Adapter for the search result list, which mixes header, history, search result, separator, user
 * position and advanced search rows. It only registers one delegate per row type, handing each
 * click callback to the delegate whose rows trigger it.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui.searchResult

import io.galnovio.genericui.separator.SeparatorDelegate
import io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.advanced.AdvancedSearchDelegate
import io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.header.HeaderItemDelegate
import io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.history.HistoryItemDelegate
import io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.history.HistoryItemRow
import io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.position.UserPositionItemDelegate
import io.galnovio.utils.base.ListDelegateAdapter

class SearchResultAdapter(
    onHistoryItemClick: (HistoryItemRow) -> Unit,
    onSearchItemClick: (SearchItemRow) -> Unit,
    onUserPositionClick: () -> Unit,
    onAdvancedSearchClick: () -> Unit,
) : ListDelegateAdapter() {

    init {
        // Registration happens in init, so every delegate is in place before the adapter is first
        // asked to create or bind a row.
        delegatesManager.apply {
            addDelegate(HeaderItemDelegate())
            addDelegate(HistoryItemDelegate(onHistoryItemClick))
            addDelegate(SearchItemDelegate(onSearchItemClick))
            addDelegate(SeparatorDelegate())
            addDelegate(UserPositionItemDelegate(onUserPositionClick))
            addDelegate(AdvancedSearchDelegate(onAdvancedSearchClick))
        }
    }

}
