package com.galnovio.genericui.pager

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * ViewPager whose pages beyond maxPages can't be reached, behind a background picture.
 */
class DynamicViewPager @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewPager(context, attrs) {

    private var maxPages = Int.MAX_VALUE

    init {
        // A swipe settles through the pager's own paging, not through setCurrentItem.
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                if (position >= maxPages) currentItem = maxPages - 1
            }
        })
    }

    fun setMaxPages(maxPages: Int) {
        this.maxPages = maxPages
        if (currentItem >= maxPages) currentItem = maxPages - 1
    }

    fun setBackgroundAsset(bitmap: Bitmap?) {
        background = bitmap?.let { BitmapDrawable(resources, it) }
    }

    override fun setCurrentItem(item: Int) {
        super.setCurrentItem(item.coerceAtMost(maxPages - 1))
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item.coerceAtMost(maxPages - 1), smoothScroll)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean =
        maxPages > 1 && super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(ev: MotionEvent): Boolean =
        maxPages > 1 && super.onTouchEvent(ev)
}
