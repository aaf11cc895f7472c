/*
 * An oval ShapeDrawable whose fill colour is set once from the builder. Its text is drawn over the
 * fill on every draw, centred and sized from the current bounds. The Builder only collects values;
 * buildRound sets the text and colour and constructs the drawable. beginConfig and endConfig
 * return the same builder so the calls can be chained.
 */
package io.galnovio.genericui.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape

/**
 * Round placeholder with a text (a name's initials) in white over a solid colour, e.g. an avatar
 * while the picture loads. Built with `TextDrawable.builder().beginConfig().width(w).height(h)
 * .endConfig().buildRound(text, color)`.
 */
class TextDrawable private constructor(builder: Builder) : ShapeDrawable(OvalShape()) {

    /**
     * The builder's values are copied here, so changing the builder afterwards does not alter this
     * drawable.
     */
    private val text: String = builder.text
    private val width: Int = builder.width
    private val height: Int = builder.height
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
    }

    init {
        // paint is ShapeDrawable's fill paint; the text uses its own textPaint.
        paint.color = builder.color
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val r = bounds
        // The text size is half the smaller side, so bounds of 96 x 80 give a 40 px text size.
        textPaint.textSize = minOf(r.width(), r.height()) / 2f
        // ascent is negative, so subtracting the mean of descent and ascent moves the baseline
        // down until the glyphs centre on the bounds' middle.
        val y = r.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, r.exactCenterX(), y, textPaint)
    }

    override fun getIntrinsicWidth(): Int = width

    override fun getIntrinsicHeight(): Int = height

    class Builder internal constructor() {
        internal var text = ""
        internal var color = Color.GRAY
        /**
         * -1 is returned as the intrinsic size, meaning none, so the drawable fills whatever
         * bounds it is given.
         */
        internal var width = -1
        internal var height = -1

        fun beginConfig(): Builder = this

        fun width(width: Int): Builder = apply { this.width = width }

        fun height(height: Int): Builder = apply { this.height = height }

        fun endConfig(): Builder = this

        fun buildRound(text: String, color: Int): TextDrawable {
            this.text = text
            this.color = color
            return TextDrawable(this)
        }
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
