/*
 * Stand-in for KFormMaster (com.thejuki.kformmaster, not served by Maven Central): the callback a
 * form gives when the user changes an element's value.
 */
package com.thejuki.kformmaster.listener

import com.thejuki.kformmaster.model.BaseFormElement

interface OnFormElementValueChangedListener {
    fun onValueChanged(formElement: BaseFormElement<*>)
}
