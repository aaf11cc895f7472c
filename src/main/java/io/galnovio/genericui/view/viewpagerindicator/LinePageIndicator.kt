/*
 * Draws one horizontal line per page of the attached ViewPager, centred, using selectedPaint for
 * currentPage and unselectedPaint for the rest. setViewPager records the pager's current page and
 * adds a listener that updates currentPage on each page change. The page count is read from the
 * pager's adapter on every draw, so notifyDataSetChanged only needs to redraw. Each setter changes
 * a size or colour and invalidates.
 */
package io.galnovio.genericui.view.viewpagerindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A short line per page of a ViewPager, centred; the current page's line takes the selected colour.
 */
class LinePageIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val unselectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.LTGRAY }
    private val selectedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.DKGRAY }
    private var lineWidth = 12 * density
    private var gapWidth = 4 * density
    private var viewPager: ViewPager? = null
    private var currentPage = 0

    init {
        // The default stroke is one density-independent pixel, set on both paints so selected and
        // unselected lines have the same thickness.
        setStrokeWidth(density)
    }

    fun setStrokeWidth(width: Float) {
        unselectedPaint.strokeWidth = width
        selectedPaint.strokeWidth = width
        invalidate()
    }

    fun setLineWidth(width: Float) {
        lineWidth = width
        invalidate()
    }

    fun setGapWidth(width: Float) {
        gapWidth = width
        invalidate()
    }

    fun setUnselectedColor(color: Int) {
        unselectedPaint.color = color
        invalidate()
    }

    fun setSelectedColor(color: Int) {
        selectedPaint.color = color
        invalidate()
    }

    fun setViewPager(viewPager: ViewPager) {
        this.viewPager = viewPager
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                currentPage = position
                invalidate()
            }
        })
        // Picks up a page already shown before the listener was added.
        currentPage = viewPager.currentItem
        invalidate()
    }

    fun notifyDataSetChanged() {
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is the stroke width plus vertical padding; width follows the parent's measure
        // spec.
        val height = (selectedPaint.strokeWidth + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = viewPager?.adapter?.count ?: 0
        if (count == 0) return
        // With 5 pages at density 1 (lines of 12, gaps of 4), total is 5*12 + 4*4 = 76, so on a
        // 100 px wide view the first line starts at 12.
        val total = count * lineWidth + (count - 1) * gapWidth
        var left = (width - total) / 2
        val y = height / 2f
        for (i in 0 until count) {
            canvas.drawLine(left, y, left + lineWidth, y, if (i == currentPage) selectedPaint else unselectedPaint)
            left += lineWidth + gapWidth
        }
    }
}
