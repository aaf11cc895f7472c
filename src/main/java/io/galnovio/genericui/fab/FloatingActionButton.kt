/*
 * Builds its round background as a state list of two oval GradientDrawables. The whole list is
 * rebuilt from scratch whenever either colour property is assigned. The init block sets padding
 * and elevation through Util.dpToPx and draws the first background.
 */
package io.galnovio.genericui.fab

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import com.galnovio.genericui.R

/**
 * Round action button: its disc takes colorNormal at rest and colorPressed while pressed.
 */
class FloatingActionButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageButton(context, attrs, defStyleAttr) {

    /**
     * The default comes from R.color.ui_state_normal. Assigning either colour rebuilds the whole
     * background, so setting both colours costs two rebuilds.
     */
    var colorNormal: Int = ContextCompat.getColor(context, R.color.ui_state_normal)
        set(value) {
            field = value
            updateBackground()
        }

    var colorPressed: Int = ContextCompat.getColor(context, R.color.ui_state_checked)
        set(value) {
            field = value
            updateBackground()
        }

    /** Whether the ring of a progress is drawn behind the icon; kept for the progress display. */
    private var showProgressBackground = false

    /**
     * Kotlin runs initialisers in declaration order, so colorNormal and colorPressed already hold
     * their defaults here. Moved above them, updateBackground would read 0 for both colours.
     */
    init {
        val padding = Util.dpToPx(context, 16f)
        setPadding(padding, padding, padding, padding)
        elevation = Util.dpToPx(context, 6f).toFloat()
        updateBackground()
    }

    fun setShowProgressBackground(show: Boolean) {
        showProgressBackground = show
    }

    private fun updateBackground() {
        background = StateListDrawable().apply {
            // The pressed entry must come before the empty state set. A StateListDrawable picks
            // the first matching entry, and the empty set matches every state, so in the reverse
            // order colorPressed would never show.
            addState(intArrayOf(android.R.attr.state_pressed), disc(colorPressed))
            addState(intArrayOf(), disc(colorNormal))
        }
    }

    private fun disc(color: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
    }
}
