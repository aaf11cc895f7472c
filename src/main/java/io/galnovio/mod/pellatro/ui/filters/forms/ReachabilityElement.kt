package io.galnovio.mod.pellatro.ui.filters.forms

import com.thejuki.kformmaster.model.FormSegmentedElement

/**
 * A filter with several operators: the chosen operator is the value, and the typed filter value
 * goes with it.
 */
class ReachabilityElement<T>(tag: Int = -1) : FormSegmentedElement<T>(tag) {
    var valueFilter: String? = null
}
