/*
 * Builds the form row for a ReachabilityElement through a KFormMaster FormViewBinder: a vertical
 * layout holding the title text, a horizontal radio group with one button per option, and a
 * single-line field for the filter value. The element holds the shared state. A button click
 * stores its option as the element's value, and typing stores the text in valueFilter. Both paths
 * report the change through formBuilder.onValueChanged.
 */
package io.galnovio.mod.pellatro.ui.filters.forms

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.thejuki.kformmaster.helper.FormBuildHelper
import com.thejuki.kformmaster.helper.FormViewBinder

/**
 * The view of a [ReachabilityElement]: its title, its operators side by side, then the filter
 * value.
 */
class ReachabilityViewBinder(private val formBuilder: FormBuildHelper) {

    @Suppress("UNCHECKED_CAST")
    val viewBinder = FormViewBinder(ReachabilityElement::class.java) { element, context ->
        val form = element as ReachabilityElement<Any?>
        val valueText = EditText(context).apply {
            setSingleLine()
            hint = form.title
            inputType = form.inputType
            imeOptions = form.imeOptions
            setText(form.valueFilter)
        }
        val operators = RadioGroup(context).apply {
            orientation = RadioGroup.HORIZONTAL
            form.options.orEmpty().forEach { operator ->
                addView(RadioButton(context).apply {
                    text = operator.toString()
                    // A button starts checked when its option equals the element's current value,
                    // so the stored operator shows as selected when the view is built.
                    isChecked = operator == form.value
                    setOnClickListener {
                        form.value = operator
                        valueText.setText(form.valueFilter)
                        formBuilder.onValueChanged(form)
                    }
                })
            }
        }
        // The watcher is attached only after the initial setText above, so filling the field from
        // valueFilter while building the view reports no change.
        valueText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                form.valueFilter = s.toString()
                formBuilder.onValueChanged(form)
            }
        })
        LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(TextView(context).apply { text = form.title })
            addView(operators)
            addView(valueText)
        }
    }
}
