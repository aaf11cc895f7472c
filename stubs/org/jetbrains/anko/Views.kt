// Stand-in for Anko's layout and view helpers (org.jetbrains.anko, not served here).
package org.jetbrains.anko

import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewManager
import android.widget.LinearLayout
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.linearLayout(init: LinearLayout.() -> Unit): LinearLayout =
    ankoView({ LinearLayout(it) }, 0, init)

var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)
