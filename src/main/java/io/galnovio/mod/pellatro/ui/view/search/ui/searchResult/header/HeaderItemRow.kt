/*
 * A DisplayableItem holding only a title string, compared by that title.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.header

import io.galnovio.utils.base.DisplayableItem

data class HeaderItemRow(val title: String) : DisplayableItem
