/*
 * Stand-in for KFormMaster (com.thejuki.kformmaster, not served by Maven Central): the form
 * elements the indoor map's filter form builds. Each holds its value; setting it tells the
 * element's observers.
 */
package com.thejuki.kformmaster.model

import android.text.InputType
import android.view.inputmethod.EditorInfo

open class BaseFormElement<T>(var tag: Int = -1) {
    var title: String? = null
    var hint: String? = null
    var inputType: Int = InputType.TYPE_CLASS_TEXT
    var imeOptions: Int = EditorInfo.IME_ACTION_NEXT
    var isVisible: Boolean = true
    val valueObservers = mutableListOf<(T?, BaseFormElement<T>) -> Unit>()

    var value: T? = null
        set(value) {
            field = value
            valueObservers.forEach { it(value, this) }
        }

    val valueAsString: String get() = value?.toString() ?: ""
}

class FormButtonElement(tag: Int = -1) : BaseFormElement<String>(tag)

class FormSingleLineEditTextElement(tag: Int = -1) : BaseFormElement<String>(tag)

/** One choice among [options], shown side by side. */
open class FormSegmentedElement<T>(tag: Int = -1) : BaseFormElement<T>(tag) {
    var options: List<T>? = null
    var fillSpace: Boolean = false
}

/** On when its value is [onValue]. */
class FormSwitchElement<T>(tag: Int = -1) : BaseFormElement<T>(tag) {
    var onValue: T? = null
    var offValue: T? = null
    val isOn: Boolean get() = value != null && value == onValue
}
