package com.galnovio.genericui.helper.draganddrop

/**
 * Adapter side of drag and drop: moves and swipe-dismisses its items.
 */
interface ItemTouchHelperAdapter {

    /** @return true when the item moved */
    fun onItemMove(fromPosition: Int, toPosition: Int): Boolean

    fun onItemDismiss(position: Int)
}
