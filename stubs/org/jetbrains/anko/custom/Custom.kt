// Stand-in for Anko's view DSL (org.jetbrains.anko.custom, not served here): builds a view with
// its factory, runs its block and adds it to the parent.
package org.jetbrains.anko.custom

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewManager
import androidx.appcompat.view.ContextThemeWrapper

inline fun <T : View> ViewManager.ankoView(factory: (ctx: Context) -> T, theme: Int, init: T.() -> Unit): T {
    val parent = (this as View).context
    val view = factory(if (theme != 0) ContextThemeWrapper(parent, theme) else parent)
    view.init()
    addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
    return view
}
