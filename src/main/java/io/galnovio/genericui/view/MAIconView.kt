package io.galnovio.genericui.view

import android.content.Context
import android.util.AttributeSet

/**
 * Small icon beside a text (date, hour, place...): an MAImageView tinted by its colour names.
 */
class MAIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MAImageView(context, attrs, defStyleAttr)
