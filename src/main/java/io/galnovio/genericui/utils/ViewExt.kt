package io.galnovio.genericui.utils

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/** Hidden but still taking its place in the layout. */
fun View.makeInVisible() {
    visibility = View.INVISIBLE
}

fun show(vararg views: View?) = views.forEach { it?.show() }

fun hide(vararg views: View?) = views.forEach { it?.hide() }
