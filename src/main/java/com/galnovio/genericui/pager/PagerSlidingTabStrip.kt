package com.galnovio.genericui.pager

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager

/**
 * One tab per page title of a ViewPager; a tap opens its page and a line under the current tab
 * follows the pager. Tabs share the width (shouldExpand) or scroll.
 */
class PagerSlidingTabStrip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val tabsContainer = LinearLayout(context)
    private var pager: ViewPager? = null
    private var currentPosition = 0
    private var shouldExpand = false
    private var textAllCaps = true
    private var textColor = Color.DKGRAY
    private var typeface: Typeface? = null
    private var typefaceStyle = Typeface.NORMAL
    private val density = resources.displayMetrics.density
    private val indicatorPaint = Paint().apply { color = Color.DKGRAY }
    private val underlinePaint = Paint().apply { color = Color.LTGRAY }
    private val dividerPaint = Paint().apply { color = Color.LTGRAY }

    init {
        isFillViewport = true
        setWillNotDraw(false)
        addView(tabsContainer, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setViewPager(pager: ViewPager) {
        this.pager = pager
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPosition = position
                invalidate()
            }
        })
        currentPosition = pager.currentItem
        notifyDataSetChanged()
    }

    fun notifyDataSetChanged() {
        tabsContainer.removeAllViews()
        val adapter = pager?.adapter ?: return
        for (i in 0 until adapter.count) {
            val tab = TextView(context).apply {
                text = adapter.getPageTitle(i)
                gravity = Gravity.CENTER
                val padding = (12 * density).toInt()
                setPadding(padding, 0, padding, 0)
                setOnClickListener { pager?.currentItem = i }
            }
            val params = if (shouldExpand) LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
            else LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
            tabsContainer.addView(tab, params)
        }
        updateTabStyles()
    }

    private fun updateTabStyles() {
        for (i in 0 until tabsContainer.childCount) {
            (tabsContainer.getChildAt(i) as TextView).apply {
                setTextColor(textColor)
                setTypeface(this@PagerSlidingTabStrip.typeface, typefaceStyle)
                isAllCaps = textAllCaps
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (tabsContainer.childCount == 0) return
        val h = height.toFloat()
        canvas.drawRect(0f, h - density, tabsContainer.width.toFloat(), h, underlinePaint)
        tabsContainer.getChildAt(currentPosition.coerceIn(0, tabsContainer.childCount - 1))?.let {
            canvas.drawRect(it.left.toFloat(), h - 3 * density, it.right.toFloat(), h, indicatorPaint)
        }
        for (i in 0 until tabsContainer.childCount - 1) {
            val right = tabsContainer.getChildAt(i).right.toFloat()
            canvas.drawRect(right, 12 * density, right + density, h - 12 * density, dividerPaint)
        }
    }

    fun setShouldExpand(shouldExpand: Boolean) {
        this.shouldExpand = shouldExpand
        notifyDataSetChanged()
    }

    fun setTextAllCaps(textAllCaps: Boolean) {
        this.textAllCaps = textAllCaps
        updateTabStyles()
    }

    fun setTextColor(color: Int) {
        textColor = color
        updateTabStyles()
    }

    fun setTypeface(typeface: Typeface?, style: Int) {
        this.typeface = typeface
        typefaceStyle = style
        updateTabStyles()
    }

    fun setIndicatorColor(color: Int) {
        indicatorPaint.color = color
        invalidate()
    }

    fun setUnderlineColor(color: Int) {
        underlinePaint.color = color
        invalidate()
    }

    fun setDividerColor(color: Int) {
        dividerPaint.color = color
        invalidate()
    }
}
