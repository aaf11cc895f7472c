package io.galnovio.genericui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.content.ContextCompat
import com.galnovio.genericui.R

/**
 * Row of radio buttons drawn as the segments of one control: the checked segment is filled with
 * the tint colour and its text turns to the "on" colour; the others keep a plain background.
 */
class SwSegmentedGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RadioGroup(context, attrs) {

    private val tintColor = ContextCompat.getColor(context, R.color.ui_state_checked)
    private val uncheckedColor = ContextCompat.getColor(context, R.color.ui_on_state)
    private val radius = resources.displayMetrics.density * 5

    init {
        orientation = HORIZONTAL
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        updateBackground()
    }

    /** Unchecks every segment. */
    fun clear() {
        clearCheck()
    }

    /** Gives every segment its checked/unchecked colours and a rounded outer corner. */
    fun updateBackground() {
        val buttons = (0 until childCount).map { getChildAt(it) }.filterIsInstance<RadioButton>()
        buttons.forEachIndexed { index, button ->
            val corners = when {
                buttons.size == 1 -> floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
                index == 0 -> floatArrayOf(radius, radius, 0f, 0f, 0f, 0f, radius, radius)
                index == buttons.size - 1 -> floatArrayOf(0f, 0f, radius, radius, radius, radius, 0f, 0f)
                else -> FloatArray(8)
            }
            button.buttonDrawable = null
            button.background = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_checked), segment(tintColor, corners))
                addState(intArrayOf(), segment(uncheckedColor, corners))
            }
            button.setTextColor(
                ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                    intArrayOf(uncheckedColor, tintColor)
                )
            )
        }
    }

    private fun segment(color: Int, corners: FloatArray) = GradientDrawable().apply {
        setColor(color)
        cornerRadii = corners
        setStroke((resources.displayMetrics.density).toInt().coerceAtLeast(1), tintColor)
    }
}
