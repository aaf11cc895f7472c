package io.galnovio.genericui.view.stepper.viewmodel

import android.content.Context

/**
 * What the stepper shows for a step: its title in the tabs and the labels of its two buttons
 * (null keeps the stepper's default label).
 */
class StepViewModel private constructor(
    val title: CharSequence?,
    val endButtonLabel: CharSequence?,
    val backButtonLabel: CharSequence?
) {

    class Builder(private val context: Context) {
        private var title: CharSequence? = null
        private var endButtonLabel: CharSequence? = null
        private var backButtonLabel: CharSequence? = null

        fun setTitle(title: CharSequence?): Builder = apply { this.title = title }

        fun setEndButtonLabel(label: CharSequence?): Builder = apply { endButtonLabel = label }

        fun setBackButtonLabel(label: CharSequence?): Builder = apply { backButtonLabel = label }

        fun create(): StepViewModel = StepViewModel(title, endButtonLabel, backButtonLabel)
    }
}
