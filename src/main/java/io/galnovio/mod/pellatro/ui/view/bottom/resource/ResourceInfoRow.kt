/*
 * Data for one resource row: id becomes the view's tag, label the title, type selects the icon,
 * and fontHandler styles the title.
 */
package io.galnovio.mod.pellatro.ui.view.bottom.resource

import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.utils.base.DisplayableItem

data class ResourceInfoRow(val id: String,
                           val label: String,
                           val type: String,
                           val value: String,
                           val fontHandler: FontHandler) : DisplayableItem
