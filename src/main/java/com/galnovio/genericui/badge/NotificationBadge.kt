package com.galnovio.genericui.badge

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.galnovio.genericui.R
import com.galnovio.genericui.databinding.NotificationBadgeBinding

/**
 * Round counter shown over an icon. A count of zero or less hides it; a count above 99 reads "99+".
 */
class NotificationBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = NotificationBadgeBinding.inflate(LayoutInflater.from(context), this, true)
    private val background = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(ContextCompat.getColor(context, R.color.ui_badge_background))
    }

    init {
        binding.ivBadgeBg.setImageDrawable(background)
        visibility = GONE
    }

    @set:JvmName("changeNumber")
    var number: Int = 0
        set(value) {
            field = value
            binding.tvBadgeText.text = if (value > MAX_NUMBER) "$MAX_NUMBER+" else value.toString()
            visibility = if (value > 0) VISIBLE else GONE
        }

    fun setNumber(number: Int) {
        this.number = number
    }

    fun show(number: Int) {
        this.number = number
    }

    fun hide() {
        visibility = GONE
    }

    fun setTextColor(color: Int) {
        binding.tvBadgeText.setTextColor(color)
    }

    fun setBadgeBackgroundColor(color: Int) {
        background.setColor(color)
    }

    private companion object {
        const val MAX_NUMBER = 99
    }
}
