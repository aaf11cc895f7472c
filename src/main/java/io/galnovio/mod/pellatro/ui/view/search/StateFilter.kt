/*
 * Wraps a SearchElement with mutable filter state: whether it is in use, its list position, the
 * chosen operator id and a value.
 */
package io.galnovio.mod.pellatro.ui.view.search

import io.galnovio.ds.resources.db.bean.SearchElement

class StateFilter (val element: SearchElement) {

    var inUse: Boolean = false
    var positionList: Int = -1
    var operatorIdUsed : String? = null
    var value : String? = null

    /**
     * Lists every field for logging.
     */
    override fun toString(): String {
        return "StateFilter(element=$element, inUse=$inUse, positionList=$positionList, operatorIdUsed=$operatorIdUsed, value=$value)"
    }


}
