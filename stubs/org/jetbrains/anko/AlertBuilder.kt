// Stand-in for Anko Commons' dialogs and view builders (org.jetbrains.anko, not served here): an
// alert with a message, an optional title, buttons and a custom view, built on the platform's
// AlertDialog; views built in place and added to the view group they are built in.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

interface AlertBuilder<out D : DialogInterface> {
    var title: CharSequence
    var message: CharSequence
    var titleResource: Int
    var messageResource: Int
    var isCancelable: Boolean
    fun setTitle(title: String)
    fun positiveButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun show(): D
}

private class AndroidAlertBuilder(val ctx: Context) : AlertBuilder<AlertDialog> {
    val builder = AlertDialog.Builder(ctx)

    /**
     * Reading title, message, titleResource, messageResource or isCancelable here gives the last
     * value set, unlike Anko, whose getters for these properties are unsupported and throw.
     */
    override var title: CharSequence = ""
        set(value) {
            field = value
            builder.setTitle(value)
        }

    override var message: CharSequence = ""
        set(value) {
            field = value
            builder.setMessage(value)
        }

    override var titleResource: Int = 0
        set(value) {
            field = value
            builder.setTitle(value)
        }

    override var messageResource: Int = 0
        set(value) {
            field = value
            builder.setMessage(value)
        }

    override var isCancelable: Boolean = true
        set(value) {
            field = value
            builder.setCancelable(value)
        }

    override fun setTitle(title: String) {
        this.title = title
    }

    override fun positiveButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setPositiveButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    override fun negativeButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit) {
        builder.setNegativeButton(buttonText) { dialog, _ -> onClicked(dialog) }
    }

    override fun show(): AlertDialog = builder.show()
}

fun Context.alert(
    message: Int,
    title: Int? = null,
    init: (AlertBuilder<DialogInterface>.() -> Unit)? = null
): AlertBuilder<DialogInterface> = AndroidAlertBuilder(this).apply {
    builder.setMessage(message)
    title?.let { builder.setTitle(it) }
    init?.invoke(this)
}

fun Context.alert(init: AlertBuilder<DialogInterface>.() -> Unit): AlertBuilder<DialogInterface> =
    AndroidAlertBuilder(this).apply(init)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun AlertBuilder<*>.positiveButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit) =
    positiveButton(buttonText, onClicked)

@Suppress("EXTENSION_SHADOWED_BY_MEMBER")
fun AlertBuilder<*>.negativeButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit) =
    negativeButton(buttonText, onClicked)

/** The dialog's view: what [init] builds in it. */
fun AlertBuilder<*>.customView(init: ViewGroup.() -> Unit) {
    val alert = this as AndroidAlertBuilder
    alert.builder.setView(FrameLayout(alert.ctx).apply(init))
}

/**
 * scrollView and linearLayout build the plain platform ScrollView and LinearLayout here, so init
 * gets none of the lparams helpers that Anko's own layout subclasses offer.
 */
fun ViewGroup.scrollView(init: ScrollView.() -> Unit): ScrollView =
    ScrollView(context).apply(init).also { addView(it) }

fun ViewGroup.linearLayout(init: LinearLayout.() -> Unit): LinearLayout =
    LinearLayout(context).apply(init).also { addView(it) }

fun ViewGroup.editText(init: EditText.() -> Unit): EditText =
    EditText(context).apply(init).also { addView(it) }

/**
 * Reading textColor gives currentTextColor in this stub, unlike Anko, whose getter for it is
 * unsupported and throws.
 */
var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
