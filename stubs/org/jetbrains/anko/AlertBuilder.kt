// Stand-in for Anko Commons' dialogs (org.jetbrains.anko, not served here): an alert with a
// message, an optional title and buttons, built on the platform's AlertDialog.
package org.jetbrains.anko

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface

interface AlertBuilder<out D : DialogInterface> {
    fun positiveButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun negativeButton(buttonText: Int, onClicked: (dialog: DialogInterface) -> Unit)
    fun show(): D
}

private class AndroidAlertBuilder(ctx: Context) : AlertBuilder<AlertDialog> {
    val builder = AlertDialog.Builder(ctx)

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
