// Stand-in for Anko Commons' dialogs (org.jetbrains.anko, not served here): an alert with a
// message, an optional title, a custom view and buttons, built on the platform's AlertDialog.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.ViewManager
import android.widget.FrameLayout

interface AlertBuilder<out D : DialogInterface> {
    val ctx: Context
    var titleResource: Int
    var messageResource: Int
    var isCancelable: Boolean
    var customView: View
    fun positiveButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun show(): D
}

private class AndroidAlertBuilder(override val ctx: Context) : AlertBuilder<AlertDialog> {
    val builder = AlertDialog.Builder(ctx)

    override var titleResource: Int = 0
        set(value) { field = value; builder.setTitle(value) }

    override var messageResource: Int = 0
        set(value) { field = value; builder.setMessage(value) }

    override var isCancelable: Boolean = true
        set(value) { field = value; builder.setCancelable(value) }

    override var customView: View = View(ctx)
        set(value) { field = value; builder.setView(value) }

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
    AndroidAlertBuilder(this).apply { init() }

fun AlertBuilder<*>.customView(dsl: ViewManager.() -> Unit) {
    customView = FrameLayout(ctx).apply { dsl() }
}
