// Stand-in for the Passport form validation library (com.velvora.passport), which no registry
// serves: the members the app calls, doing the real checks. A validator holds, for each view, a
// list of rules (a check and its message); validate reads each view's value, shows the message of
// the first failing rule as the view's error (or clears it) and tells whether every view passed.
package com.velvora.passport

import android.util.Patterns
import android.view.View
import android.widget.TextView

enum class ValidationMethod {
    /** Every view is checked at once and shows its error. */
    IMMEDIATE
}

/**
 * Reads a kind of view's value and shows its error.
 */
interface ViewValidator {
    fun getValue(view: View): Any?
    fun showError(view: View, message: String?)
}

open class TextViewValidator : ViewValidator {
    override fun getValue(view: View): Any? = (view as TextView).text?.toString()

    override fun showError(view: View, message: String?) {
        (view as TextView).error = message
    }
}

object Passport {
    /** The validator of each kind of view, found through the view's class and its parents. */
    @JvmField
    val DEFAULT_VALIDATORS: MutableMap<Class<out View>, () -> ViewValidator> =
        hashMapOf(TextView::class.java to { TextViewValidator() })

    internal fun viewValidator(view: View): ViewValidator {
        var type: Class<*>? = view.javaClass
        while (type != null) {
            DEFAULT_VALIDATORS[type]?.let { return it() }
            type = type.superclass
        }
        throw IllegalArgumentException("No validator for ${view.javaClass.name}")
    }
}

class Rules<T> {
    internal val checks = ArrayList<Pair<(T?) -> Boolean, String?>>()

    fun rule(message: String?, check: (T?) -> Boolean) {
        checks.add(check to message)
    }
}

class Validator {
    internal val rules = LinkedHashMap<View, Rules<*>>()

    fun <T> rules(view: View, init: Rules<T>.() -> Unit) {
        rules[view] = Rules<T>().apply(init)
    }
}

fun validator(init: Validator.() -> Unit): Lazy<Validator> = lazy { Validator().apply(init) }

/**
 * [target] is the screen that holds the views.
 */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun Validator.validate(target: Any, validationMethod: ValidationMethod): Boolean {
    var valid = true
    rules.forEach { (view, viewRules) ->
        val viewValidator = Passport.viewValidator(view)
        val value = viewValidator.getValue(view)
        val failed = (viewRules as Rules<Any?>).checks.firstOrNull { !it.first(value) }
        viewValidator.showError(view, failed?.second)
        if (failed != null) valid = false
    }
    return valid
}

fun Rules<String>.email(message: String?) = rule(message) { it != null && Patterns.EMAIL_ADDRESS.matcher(it).matches() }

fun Rules<String>.length(min: Int, max: Int, message: String?) = rule(message) { (it?.length ?: 0) in min..max }
