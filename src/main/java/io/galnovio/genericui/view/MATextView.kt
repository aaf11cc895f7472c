/*
 * A text view whose look comes from Stylizer. The style config is read once from the XML
 * attributes during construction. It is applied together with the current Section whenever
 * refreshStyle runs, or when a section with styles arrives. Two helpers replace the background
 * with a rounded shape, either plain or with a coloured border.
 */
package io.galnovio.genericui.view

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.IMAView
import io.galnovio.genericui.Stylizer

class MATextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr), IMAView{
    /**
     * Declared above the init block so it is already extracted when refreshStyle runs during
     * construction; it may be null and is passed to Stylizer as is.
     */
    private var mStyleConfig : Stylizer.StyleConfig? =
        Stylizer.extractStyle(context, this, attrs)

    init {
        // No section has been applied yet, so this first styling passes a null section.
        refreshStyle()
    }

    override fun refreshStyle() {
        Stylizer.applyStyle(this, mStyleConfig, section )
    }

    private var section: Section? = null
    /**
     * The section is always stored so that a later refreshStyle uses it. Styles are re-applied
     * right away only when it has a non-empty styles list; a null section, null styles or an empty
     * list leave the current look unchanged.
     */
    override fun applySection(section: Section?) {
        this.section = section
        if (section?.styles?.isEmpty() == false) {
            Stylizer.applyStyle(this, mStyleConfig, section)
        }
    }

    public fun setBackgroundShape(backgroundColor: Int) {
        val background = GradientDrawable()
        background.cornerRadius = 18f  // Set desired corner radius in pixels
        background.setColor(backgroundColor)

        // Replaces the view's current background drawable.
        this.background = background
    }

    public fun setRoundedCornerBackgroundShape(backgroundColor: Int, roundedCornerColor: Int) {
        val r: Float = 18f
        // All eight values are 18, so every corner gets the same x and y radius.
        val outerR = floatArrayOf(r, r, r, r, r, r, r, r)
        val innerR = floatArrayOf(r, r, r, r, r, r, r, r)

        // Outer layer: its padding leaves a 3px border in roundedCornerColor around the inner layer
        val rr1 = RoundRectShape(outerR, null, innerR)
        val d1 = ShapeDrawable(rr1)
        d1.paint.color = roundedCornerColor
        d1.paint.style = Paint.Style.FILL
        d1.setPadding(3, 3, 3, 3)

        // With a null inset the shape is drawn solid and innerR has no effect, so both layers are
        // the same full rounded rectangle.
        val rr2 = RoundRectShape(outerR, null, innerR)
        val d2 = ShapeDrawable(rr2)
        d2.paint.color = backgroundColor
        d2.paint.style = Paint.Style.FILL
        d2.paint.isAntiAlias = true

        // d2 comes last, so it is painted over d1; in the reverse order the border colour would
        // not show.
        val layers = arrayOf<Drawable>(d1, d2)
        val layerDrawable = LayerDrawable(layers)

        this.background = layerDrawable
    }
}
