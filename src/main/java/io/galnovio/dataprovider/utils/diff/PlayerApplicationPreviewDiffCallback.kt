/*
 * Compares two PlayerApplicationPreview lists for DiffUtil. Items count as the same when their
 * projectId is equal, and their contents match through equals.
 */
package io.galnovio.dataprovider.utils.diff

import io.galnovio.domain.player.PlayerApplicationPreview

class PlayerApplicationPreviewDiffCallback(oldTmpList: List<PlayerApplicationPreview>? = null, newTmpList: List<PlayerApplicationPreview>? = null): RepoDiffCallback<PlayerApplicationPreview>() {

    /**
     * A null argument keeps the base class's empty list, so that size is 0 and every item counts
     * as inserted or removed.
     */
    init {
        if(oldTmpList != null)
            oldList = oldTmpList
        if(newTmpList != null)
            newList = newTmpList
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].projectId == newList[newItemPosition].projectId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

}
