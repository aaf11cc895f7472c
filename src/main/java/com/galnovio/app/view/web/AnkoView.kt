/*
 * Supplies the factory that creates a ScrollViewExt for a given Context.
 */
package com.galnovio.app.view.web

import android.content.Context

object AnkoView {
    val SCROLL_VIEW = { ctx: Context -> ScrollViewExt(ctx)}
}
