/*
 * Turns a horizontal swipe on a RecyclerView row into a delete request to the listener. Rows the
 * listener refuses get no swipe directions. Dragging is off: the constructor sets no drag
 * directions and onMove always refuses.
 */
package io.galnovio.mod.pellatro.ui.filters.forms

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swiping a form row sideways asks the listener to delete it; rows it can't delete don't swipe.
 */
class SwipeToDeleteCallback(context: Context, private val listener: IDeleteListener) :
    ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {

    interface IDeleteListener {
        fun wantToDelete(position: Int)
        fun canDelete(position: Int): Boolean
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    /**
     * Returning 0 makes ItemTouchHelper ignore swipes on that row; otherwise both directions set
     * in the constructor apply.
     */
    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (listener.canDelete(viewHolder.adapterPosition)) super.getSwipeDirs(recyclerView, viewHolder) else 0

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        listener.wantToDelete(viewHolder.adapterPosition)
    }
}
