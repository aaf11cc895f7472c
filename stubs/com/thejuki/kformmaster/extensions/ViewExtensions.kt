/*
 * Stand-in for KFormMaster (com.thejuki.kformmaster, not served by Maven Central): the view margin
 * extension the planner preview calls.
 */
package com.thejuki.kformmaster.extensions

import android.view.View
import android.view.ViewGroup

fun View.setMargins(left: Int, top: Int, right: Int, bottom: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.setMargins(left, top, right, bottom)
        requestLayout()
    }
}
