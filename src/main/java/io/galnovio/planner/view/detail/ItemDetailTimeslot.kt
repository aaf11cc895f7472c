/*
 * Holds one mutable detail row; an icon of 0 means no icon is drawn.
 */
package io.galnovio.planner.view.detail

import androidx.annotation.DrawableRes

class ItemDetailTimeslot(
    var id: Int,
    @DrawableRes var icon: Int = 0
) {
    var title: String? = null
    var subtitle: String? = null
    var isClickable: Boolean = false
}
