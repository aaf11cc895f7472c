package com.galnovio.genericui.helper.draganddrop

/**
 * Row side of drag and drop: shows that it is being dragged, then back to rest.
 */
interface ItemTouchHelperViewHolder {

    fun onItemSelected()

    fun onItemClear()
}
