/*
 * Base DiffUtil callback holding old and new lists, empty by default.
 */
package io.galnovio.dataprovider.utils.diff

import androidx.recyclerview.widget.DiffUtil

abstract class RepoDiffCallback<T>(): DiffUtil.Callback() {
    var oldList: List<T> = emptyList()
    var newList: List<T> = emptyList()

}
