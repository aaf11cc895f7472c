// Stand-in for Anko's view helpers (org.jetbrains.anko, not served here).
package org.jetbrains.anko

import android.graphics.drawable.ColorDrawable
import android.view.View

var View.backgroundColor: Int
    get() = (background as? ColorDrawable)?.color ?: 0
    set(value) = setBackgroundColor(value)
