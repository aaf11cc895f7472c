/*
 * Receives a ScrollViewExt's new and previous scroll offsets on each change.
 */
package com.galnovio.app.view.web

interface ScrollViewListener {
    fun onScrollChanged(scrollView: ScrollViewExt, x: Int, y: Int, oldx: Int, oldy: Int)

}
