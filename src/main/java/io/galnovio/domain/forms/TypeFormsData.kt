package io.galnovio.domain.forms

/**
 * A view of a form with its records read into T.
 */
class TypeFormsData<T> {
    var viewName: String? = null
    var formName: String? = null
    var updatedAt: Long? = null
    var criteria: String? = null
    val data: MutableList<T> = ArrayList()
}
