package com.galnovio.app.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Main content frame of the shell, beside the navigation drawer.
 */
class ScrimInsetsFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr)
