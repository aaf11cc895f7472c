/*
 * Immutable data for one search result row, compared by value as a data class; the visibility
 * fields hold View visibility constants and default to GONE.
 */
package io.galnovio.mod.pellatro.ui.view.search.ui.searchResult

import android.graphics.drawable.Drawable
import android.view.View
import io.galnovio.utils.base.DisplayableItem

data class SearchItemRow(
    val title: String? = "",
    val imageDrawable: Drawable? = null,
    val imageDrawableVisibility: Int = View.GONE,
    val floorText: String = "",
    val floorVisibility: Int = View.GONE,
    val isClickable: Boolean = false,
    val pellatroPlace: String? = "",
    val id: String? = ""
) : DisplayableItem
