/*
 * Holds the photo string that PhotoInfoViewHolder loads into its image.
 */
package io.galnovio.mod.pellatro.ui.view.bottom.photo

import io.galnovio.utils.base.DisplayableItem

data class PhotoInfoRow(
    val photo: String,
) : DisplayableItem
