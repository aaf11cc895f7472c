package io.galnovio.genericui.separator

import io.galnovio.utils.base.DisplayableItem

/**
 * A thin line between two rows of a delegate list; margins and height in pixels.
 */
class SeparatorRow(val marginLeft: Float, val marginRight: Float, val height: Float) : DisplayableItem
