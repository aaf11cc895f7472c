package io.galnovio.genericui.view.stepper.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** Place of the stepper's progress bar indicator; this stepper shows its steps as tabs. */
class ColorableProgressBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
