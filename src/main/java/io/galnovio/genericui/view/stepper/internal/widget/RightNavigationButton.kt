package io.galnovio.genericui.view.stepper.internal.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton

/** The "next" and "complete" buttons of the stepper, on the right of its bottom bar. */
class RightNavigationButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatButton(context, attrs, androidx.appcompat.R.attr.borderlessButtonStyle)
