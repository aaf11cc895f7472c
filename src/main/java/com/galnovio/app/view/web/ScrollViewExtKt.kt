/*
 * Adds a scrollViewExt builder to any ViewManager, creating the view from the shared factory and
 * then running init.
 */
@file:JvmName("ScrollViewExtKt")

package com.galnovio.app.view.web

import android.view.ViewManager
import org.jetbrains.anko.custom.ankoView

inline fun ViewManager.scrollViewExt(init: ScrollViewExt.() -> Unit): ScrollViewExt {
    return ankoView(AnkoView.SCROLL_VIEW, 0, {init() })
}
