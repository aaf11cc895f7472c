/*
 * Display item for one history entry. Every field is nullable and has a default, so
 * HistoryItemRow() needs no arguments.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.history

import io.galnovio.utils.base.DisplayableItem

data class HistoryItemRow(
    val id: Long? = 0,
    val title: String? = "",
    val resourceId: String? = "",
    val pellatroAlias: String? = "",
    val appId: Long? = 0,
) : DisplayableItem
