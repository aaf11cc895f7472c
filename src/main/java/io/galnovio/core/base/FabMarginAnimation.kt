/*
 * Animates the button's bottom margin from zero up to the given value by rewriting its layout
 * params on every frame.
 */
package io.galnovio.core.base

import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.Transformation

import io.galnovio.genericui.fab.FloatingActionButton

class FabMarginAnimation(private val fab: FloatingActionButton, private val marginBottom: Int) : Animation() {
    override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
        val params = fab.layoutParams as ViewGroup.MarginLayoutParams
        // With marginBottom 200 at interpolatedTime 0.5, the margin becomes 100.
        params.bottomMargin = (marginBottom * interpolatedTime).toInt()
        fab.layoutParams = params
    }
}
