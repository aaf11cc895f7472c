/*
 * Draws through a ShaderHelper that the subclass supplies. helper() creates it lazily and it is
 * then kept for the view's life. Each image setter forwards the new drawable to the helper, size
 * changes pass the new dimensions, and the border setters write into it and invalidate. onDraw
 * lets the helper paint first and falls back to normal image drawing whenever the helper returns
 * false.
 */
package io.galnovio.genericui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import com.github.siyamed.shapeimageview.shader.ShaderHelper

/**
 * MAImageView drawn through a shader helper (a shape mask, e.g. SvgShader) that the subclass
 * creates; without a helper or a bitmap it draws as a plain image view.
 */
abstract class MAShaderImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : MAImageView(context, attrs, defStyleAttr) {

    /** Made on first use after construction, so the subclass's fields are ready for it. */
    private lateinit var pathHelper: ShaderHelper

    /**
     * Called only from helper(), once; the result is initialised with no attribute set.
     */
    protected abstract fun createImageViewHelper(): ShaderHelper

    protected fun helper(): ShaderHelper {
        if (!::pathHelper.isInitialized) {
            pathHelper = createImageViewHelper()
            pathHelper.init(context, null, 0)
            // Brings the new helper up to date with the drawable and size set before it existed,
            // since the setters below skip it until then. The size is passed only once the view
            // has been laid out.
            pathHelper.onImageDrawableReset(drawable)
            if (width > 0 && height > 0) pathHelper.onSizeChanged(width, height)
        }
        return pathHelper
    }

    override fun setImageBitmap(bm: Bitmap?) {
        super.setImageBitmap(bm)
        // Image setters can run from the ImageView constructor when XML sets an image, before
        // pathHelper exists. So they forward only once it is initialised.
        if (::pathHelper.isInitialized) pathHelper.onImageDrawableReset(drawable)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (::pathHelper.isInitialized) pathHelper.onImageDrawableReset(getDrawable())
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        if (::pathHelper.isInitialized) pathHelper.onImageDrawableReset(drawable)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // If nothing else has created the helper yet, the first size change does.
        helper().onSizeChanged(w, h)
    }

    fun setBorderWidth(borderWidth: Int) {
        helper().borderWidth = borderWidth
        invalidate()
    }

    fun setBorderColor(borderColor: Int) {
        helper().borderColor = borderColor
        invalidate()
    }

    fun setBorderAlpha(borderAlpha: Float) {
        helper().borderAlpha = borderAlpha
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // A false result from the helper means it drew nothing, so the plain image is drawn
        // instead.
        if (!helper().onDraw(canvas)) super.onDraw(canvas)
    }
}
