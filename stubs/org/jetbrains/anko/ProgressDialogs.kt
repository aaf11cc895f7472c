// Stand-in for Anko Commons' progress dialog helper (org.jetbrains.anko, not served here): shows the
// platform's indeterminate ProgressDialog with the given message and title.
package org.jetbrains.anko

import android.app.ProgressDialog
import android.content.Context

@Suppress("DEPRECATION")
fun Context.indeterminateProgressDialog(
    message: CharSequence? = null,
    title: CharSequence? = null,
    init: (ProgressDialog.() -> Unit)? = null
): ProgressDialog = ProgressDialog(this).apply {
    isIndeterminate = true
    setMessage(message)
    title?.let { setTitle(it) }
    init?.invoke(this)
    show()
}
