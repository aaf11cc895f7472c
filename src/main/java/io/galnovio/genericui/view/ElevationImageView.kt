package io.galnovio.genericui.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView

/**
 * Image view that casts its elevation shadow from its bounds, whatever its drawable's shape.
 */
class ElevationImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        outlineProvider = ViewOutlineProvider.BOUNDS
    }
}
