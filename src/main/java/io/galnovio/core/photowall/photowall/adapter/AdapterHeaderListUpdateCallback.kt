package io.galnovio.core.photowall.photowall.adapter

import androidx.recyclerview.widget.ListUpdateCallback

/**
 * Forwards list diffs to the adapter, shifting every position past the optional add-media header
 * so notifications match adapter positions.
 */
class AdapterHeaderListUpdateCallback(private val mAdapter: PhotoWallAdapter) : ListUpdateCallback {

    /**
     * Called when the given number of items are inserted at the given position.
     *
     * @param position The position of the new item.
     * @param count    The number of items that have been added.
     */
    override fun onInserted(position: Int, count: Int) {
        mAdapter.notifyItemRangeInserted(getRealPosition(position), count)
    }

    /**
     * Called when the given number of items are removed from the given position.
     *
     * @param position The position of the item which has been removed.
     * @param count    The number of items which have been removed.
     */
    override fun onRemoved(position: Int, count: Int) {
        mAdapter.notifyItemRangeRemoved(getRealPosition(position), count)
    }

    /**
     * Called when an item changes its position in the list.
     *
     * @param fromPosition The previous position of the item before the move.
     * @param toPosition   The new position of the item.
     */
    override fun onMoved(fromPosition: Int, toPosition: Int) {
        mAdapter.notifyItemMoved(getRealPosition(fromPosition), getRealPosition(toPosition))
    }

    /**
     * Called when the contents of the given number of items are changed between the given position.
     *
     * @param position The position of the first item which has been changed.
     * @param count    The number of items that have been changed.
     */
    override fun onChanged(position: Int, count: Int, payload: Any?) {
        mAdapter.notifyItemRangeChanged(getRealPosition(position), count, payload)
    }

    /**
     * Maps a list index to an adapter position, e.g. list index 2 becomes adapter position 3 when
     * the header is shown, and stays 2 otherwise.
     */
    private fun getRealPosition(position: Int): Int {
        return if (mAdapter.haveHeader()) position + 1 else position
    }
}
