package io.galnovio.core.fragment.myaccount.dynamic

import android.text.InputType

/**
 * One row of the account screen: a user field (value, hint, input type) or a menu entry (title).
 */
class ItemAccountProperty(val id: Int) {
    var title: String? = null
    var subtitle: String? = null
    var hint: String? = null
    var value: String? = null
    var icon: Int? = null
    var inputType: Int = InputType.TYPE_CLASS_TEXT
    var isClickable: Boolean = false
    var isEditable: Boolean = false
}
