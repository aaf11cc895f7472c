package io.galnovio.genericui.view.stepper.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** Place of the stepper's dots indicator; this stepper shows its steps as tabs, so it stays empty. */
class DottedProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs)
