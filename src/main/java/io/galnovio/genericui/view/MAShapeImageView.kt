/*
 * An image view that masks its image with an SvgShader shape and sends color filtering to that
 * shader rather than to the view. The saturation matrix, tint colors resolved for the drawable
 * state, and any other ColorFilter all reach the shader, and a redraw follows. A shape is set from
 * a resource id and removed by dropping the shader.
 */
package io.galnovio.genericui.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.ColorFilter
import android.util.AttributeSet
import com.github.siyamed.shapeimageview.shader.ShaderHelper
import io.galnovio.genericui.IMAView
import io.galnovio.genericui.view.utils.SvgShader

class MAShapeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MAShaderImageView(context, attrs, defStyleAttr), IMAView {
    override fun setSaturation(value: Float) {
        colorizerMatrix.setSaturation(value)
        // The matrix filter goes through the ColorFilter override below, so it reaches only the
        // shader and is dropped when there is no shape.
        setColorFilter(ColorMatrixColorFilter(colorizerMatrix))
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        if (tint != null && tint!!.isStateful)
            updateTintColor()
    }

    override fun setColorFilter(tint: ColorStateList) {
        this.tint = tint
        val color = tint.getColorForState(drawableState, 0)
        super.setColorFilter(color)

        // The same resolved color is also applied to the shape shader in SRC_ATOP mode, so only
        // the masked pixels are tinted.
        val cf = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        shader?.setColorFilter(cf)
        invalidate()
    }


    private fun updateTintColor() {
        // Unlike the parent class, a null tint resolves to 0 here and does not throw.
        val color = tint?.getColorForState(drawableState, 0) ?: 0
        setColorFilter(color)

        val cf = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        shader?.setColorFilter(cf)
        invalidate()
    }

    override fun createImageViewHelper(): ShaderHelper {
        // The reference is kept so that later color filter and shape calls can reach this shader.
        shader = SvgShader()
        return shader!!
    }

    fun setShapeResId(resId: Int) {
        // helper() runs before the shader is touched.
        helper()
        shader?.setShapeResId(this.context, resId)
        invalidate()
    }

    fun deleteShape() {
        // After this, color filter and shape calls have no effect until a new shader is created.
        shader = null
        invalidate()
    }

    // Color filters are applied to the shape shader rather than to the view itself
    override fun setColorFilter(colorFilter: ColorFilter) {
        shader?.setColorFilter(colorFilter)
        invalidate()
    }

    private var shader: SvgShader? = null

    private val colorizerMatrix: ColorMatrix = ColorMatrix()
}
