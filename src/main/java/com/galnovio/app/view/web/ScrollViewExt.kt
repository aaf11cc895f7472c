package com.galnovio.app.view.web

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * ScrollView that reports its scroll changes to a ScrollViewListener.
 */
class ScrollViewExt @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {

    private var scrollViewListener: ScrollViewListener? = null

    fun setScrollViewListener(scrollViewListener: ScrollViewListener?) {
        this.scrollViewListener = scrollViewListener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        scrollViewListener?.onScrollChanged(this, l, t, oldl, oldt)
    }
}
