/*
 * An image view styled by Stylizer. Styling is read from layout attributes when the view is built
 * and applied again when a Section arrives. A stored ColorStateList tint is resolved again for the
 * drawable state each time that state changes.
 */
package io.galnovio.genericui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.IMAView
import io.galnovio.genericui.Stylizer

open class MAImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr), IMAView {

    protected var mStyleConfig: Stylizer.StyleConfig? = null
    protected var tint: ColorStateList? = null
    override fun refreshStyle() {
        Stylizer.applyStyle(this, mStyleConfig, section)
    }

    private var section: Section? = null
    override fun applySection(section: Section?) {
        this.section = section
        // Only a section with at least one style restyles the view at once; a null or style-less
        // section is still kept for later refreshStyle calls.
        if (section?.styles?.isNotEmpty() == true)
            Stylizer.applyStyle(this, mStyleConfig, section)
    }

    init {
        this.mStyleConfig =
                Stylizer.extractStyle(context, this, attrs)
        // The section field is still null at this point, so this first pass uses only the
        // attribute config.
        Stylizer.applyStyle(this, mStyleConfig, section)
    }

    open fun refreshStyle(drawable: Drawable?) {
        // Throws if no style config was extracted; the drawable argument is not read.
        tint = Stylizer.getColorStateList(mStyleConfig!!, section)
    }

    private val colorizerMatrix = ColorMatrix()
    open fun setSaturation(value: Float) {
        // Replaces any current filter; 0 gives grayscale and 1 leaves colors unchanged.
        colorizerMatrix.setSaturation(value)
        setColorFilter(ColorMatrixColorFilter(colorizerMatrix))
    }


    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // A stateless tint resolves to one color, so only a stateful tint needs resolving again.
        if (tint != null && tint!!.isStateful) {
            updateTintColor()
        }
    }

    open fun setColorFilter(tint: ColorStateList) {
        this.tint = tint
        // Falls back to 0, which is transparent, when no entry matches the current state.
        val color = tint.getColorForState(drawableState, 0)
        super.setColorFilter(color)
    }

    private fun updateTintColor() {
        val color = tint!!.getColorForState(drawableState, 0)
        setColorFilter(color)
    }
}
