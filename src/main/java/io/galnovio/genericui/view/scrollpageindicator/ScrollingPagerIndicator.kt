/*
 * Draws a row of equal horizontal lines, one per item in the attached RecyclerView's adapter,
 * centred in the view. The line at currentItem is drawn in selectedDotColor and the rest in
 * dotColor. attachToRecyclerView keeps the RecyclerView for onDraw, which reads the item count
 * afresh on each draw. It also adds a scroll listener that moves currentItem to the first visible
 * position and redraws. The view's height is the stroke width plus vertical padding, so setting
 * strokeWidth requests a new layout.
 */
package io.galnovio.genericui.view.scrollpageindicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A short line per item of a horizontal RecyclerView, centred; the line of the first item in view
 * takes the selected colour and follows the scrolling.
 */
class ScrollingPagerIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * The default stroke is one density-independent pixel, e.g. 3 px at density 3. It is also the
     * view's thickness in onMeasure.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { strokeWidth = resources.displayMetrics.density }
    private var recyclerView: RecyclerView? = null
    private var currentItem = 0

    var strokeWidth: Float
        get() = paint.strokeWidth
        set(value) {
            paint.strokeWidth = value
            // The measured height depends on the stroke, so the view is measured again rather than
            // only redrawn.
            requestLayout()
        }
    var lineWidth: Float = 12 * resources.displayMetrics.density
    var gapWidth: Float = 4 * resources.displayMetrics.density
    var dotColor: Int = Color.LTGRAY
        set(value) {
            field = value
            invalidate()
        }
    var selectedDotColor: Int = Color.DKGRAY
        set(value) {
            field = value
            invalidate()
        }

    fun attachToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Without a LinearLayoutManager the first position is taken as 0. NO_POSITION
                // (-1), returned when nothing is visible, fails the check below and leaves
                // currentItem unchanged.
                val first = (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: 0
                if (first >= 0 && first != currentItem) {
                    currentItem = first
                    invalidate()
                }
            }
        })
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val height = (paint.strokeWidth + paddingTop + paddingBottom).toInt()
        setMeasuredDimension(getDefaultSize(suggestedMinimumWidth, widthMeasureSpec), resolveSize(height, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = recyclerView?.adapter?.itemCount ?: 0
        if (count == 0) return
        // With 3 items at density 2 (lines of 24 px, gaps of 8 px), total is 3*24 + 2*8 = 88. On a
        // 200 px wide view the first line therefore starts at (200 - 88) / 2 = 56.
        val total = count * lineWidth + (count - 1) * gapWidth
        var left = (width - total) / 2
        val y = height / 2f
        for (i in 0 until count) {
            paint.color = if (i == currentItem) selectedDotColor else dotColor
            canvas.drawLine(left, y, left + lineWidth, y, paint)
            left += lineWidth + gapWidth
        }
    }
}
