/*
 * Activity extensions that open or close the soft keyboard through the system InputMethodManager.
 */
package io.galnovio.utils.extensions

import android.app.Activity
import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

fun Activity.showKeyboard(txt: EditText?) {
    // A null field does nothing; SHOW_IMPLICIT marks the request as not a direct user action.
    txt?.let {
        val imm: InputMethodManager = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT)
    }
}

fun Activity.hideKeyboard() {
    // With no focused view there is no window token to hide from, so nothing happens.
    if (currentFocus != null) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(currentFocus!!.windowToken, 0)
    }
}
