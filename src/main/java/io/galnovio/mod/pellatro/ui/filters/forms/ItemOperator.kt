package io.galnovio.mod.pellatro.ui.filters.forms

/**
 * An operator of a search element as the filter form offers it; shown by its title.
 */
data class ItemOperator(val id: String, val order: Long, val title: String, val defaultValue: String?) {
    override fun toString(): String = title
}
