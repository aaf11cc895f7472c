/*
 * Follows a Context's chain of base contexts for up to 20 levels to find a LifecycleOwner, or
 * returns null.
 */
package io.galnovio.utils

import android.content.Context
import android.content.ContextWrapper

import androidx.lifecycle.LifecycleOwner

fun Context.lifecycleOwner(): LifecycleOwner? {
    var curContext = this
    var maxDepth = 20
    while (maxDepth-- > 0 && curContext !is LifecycleOwner) {
        // Each context passed on the way must be a ContextWrapper, or this cast throws.
        curContext = (curContext as ContextWrapper).baseContext
    }
    return if (curContext is LifecycleOwner) {
        curContext
    } else {
        null
    }
}
