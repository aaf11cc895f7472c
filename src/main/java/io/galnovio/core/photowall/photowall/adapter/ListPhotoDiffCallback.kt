/*
 * Compares two PhotoWall lists for DiffUtil: rows match by id and count as unchanged only when the
 * objects are equal, so edited data under the same id is reported as a change.
 */
package io.galnovio.core.photowall.photowall.adapter

import io.galnovio.core.photowall.bean.PhotoWall
import io.galnovio.dataprovider.utils.diff.RepoDiffCallback

class ListPhotoDiffCallback(oldTmpList: MutableList<PhotoWall>? = null, newTmpList: MutableList<PhotoWall>? = null) : RepoDiffCallback<PhotoWall>() {

    /**
     * A null argument leaves the list the base class already holds.
     */
    init {
        oldTmpList?.let { oldList = it }
        newTmpList?.let { newList = it }
    }

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].id == newList[newItemPosition].id
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition] == newList[newItemPosition]
    }

}
