/*
 * Stand-in for KFormMaster (com.thejuki.kformmaster, not served by Maven Central): lists a form's
 * elements in a RecyclerView (a hidden element takes no room), writes what the user enters into
 * the element and tells the form's listener.
 */
package com.thejuki.kformmaster.helper

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.thejuki.kformmaster.listener.OnFormElementValueChangedListener
import com.thejuki.kformmaster.model.BaseFormElement
import com.thejuki.kformmaster.model.FormButtonElement
import com.thejuki.kformmaster.model.FormSegmentedElement
import com.thejuki.kformmaster.model.FormSwitchElement

/** Makes the view of each element of [type]; registered on a form for its own element types. */
class FormViewBinder<T : BaseFormElement<*>>(val type: Class<T>, val bind: (T, Context) -> View)

class FormBuildHelper(context: Context, private val listener: OnFormElementValueChangedListener? = null) {

    private val elements = mutableListOf<BaseFormElement<*>>()
    private val binders = mutableListOf<FormViewBinder<*>>()
    private var recyclerView: RecyclerView? = null

    fun attachRecyclerView(context: Context, recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = Adapter()
    }

    fun registerCustomViewBinder(binder: FormViewBinder<*>) {
        binders += binder
    }

    fun addFormElement(element: BaseFormElement<*>) {
        elements += element
    }

    fun setItems() {
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    /** The user changed [element]'s value. */
    fun onValueChanged(element: BaseFormElement<*>) {
        listener?.onValueChanged(element)
    }

    @Suppress("UNCHECKED_CAST")
    private fun viewOf(element: BaseFormElement<*>, context: Context): View {
        binders.firstOrNull { it.type.isInstance(element) }?.let {
            return (it as FormViewBinder<BaseFormElement<*>>).bind(element, context)
        }
        // An element with no registered binder gets a plain title and a bare platform widget built
        // here, not the styled element layouts that KFormMaster ships for each element type.
        val box = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        if (element !is FormButtonElement) box.addView(TextView(context).apply { text = element.title })
        box.addView(when (element) {
            is FormButtonElement -> Button(context).apply {
                text = element.value
                setOnClickListener { element.value = element.value }
            }
            is FormSwitchElement<*> -> Switch(context).apply {
                isChecked = element.isOn
                setOnCheckedChangeListener { _, on ->
                    (element as FormSwitchElement<Any?>).value = if (on) element.onValue else element.offValue
                    onValueChanged(element)
                }
            }
            is FormSegmentedElement<*> -> RadioGroup(context).apply {
                orientation = RadioGroup.HORIZONTAL
                element.options.orEmpty().forEach { option ->
                    addView(RadioButton(context).apply {
                        text = option.toString()
                        isChecked = option == element.value
                        setOnClickListener {
                            (element as FormSegmentedElement<Any?>).value = option
                            onValueChanged(element)
                        }
                    })
                }
            }
            else -> EditText(context).apply {
                setSingleLine()
                hint = element.hint
                inputType = element.inputType
                imeOptions = element.imeOptions
                setText(element.valueAsString)
                addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        (element as BaseFormElement<Any?>).value = s.toString()
                        onValueChanged(element)
                    }
                })
            }
        })
        return box
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = elements.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(FrameLayout(parent.context)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val element = elements[position]
            val box = holder.itemView as FrameLayout
            box.removeAllViews()
            box.layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                if (element.isVisible) ViewGroup.LayoutParams.WRAP_CONTENT else 0
            )
            if (element.isVisible) box.addView(viewOf(element, box.context))
        }
    }
}
