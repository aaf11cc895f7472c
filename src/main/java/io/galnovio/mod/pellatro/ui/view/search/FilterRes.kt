/*
 * Holds search criteria: a reachability id, a list of StateFilter entries and a text query, with a
 * copy constructor.
 */
package io.galnovio.mod.pellatro.ui.view.search

class FilterRes {

    var idReachability : String? = null
    var filters: ArrayList<StateFilter> = arrayListOf()
    var query : String? = null

    constructor()
    /**
     * A null source yields empty criteria; the filters list is new, but its StateFilter objects
     * are shared with the source.
     */
    constructor (filter: FilterRes?){
        filter?.filters?.let { this.filters.addAll(it) }
        this.idReachability = filter?.idReachability
        this.query = filter?.query
    }

}
