/*
 * Text label on a rounded background in the badge colour, with text in the on-state colour, both
 * fixed once at construction.
 */
package io.galnovio.genericui.bottombar

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.galnovio.genericui.R

/**
 * The counter shown on a tab's icon: white text on a round red background.
 */
class BadgeTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        background = GradientDrawable().apply {
            // Corner radius of 10 dp turned into pixels, e.g. 20 px at density 2.0.
            cornerRadius = 10 * resources.displayMetrics.density
            setColor(ContextCompat.getColor(context, R.color.ui_badge_background))
        }
        setTextColor(ContextCompat.getColor(context, R.color.ui_on_state))
    }
}
