/*
 * Renders the NPS row as a rating bar tinted with a theme color and a comment field with a
 * bordered flat background and the app font. Each bind reapplies the tint, background and font and
 * replaces the rating listener. That listener reports every rating change as a one-element string
 * list with no URL.
 */
package io.galnovio.questions.ui.nps

import android.content.res.ColorStateList
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.questions.R
import io.galnovio.questions.ui.OnResponsesClickListener
import io.galnovio.utils.base.BaseViewHolder

class NPSViewHolder(parent: ViewGroup, private val onResponsesClickListener: OnResponsesClickListener) : BaseViewHolder<NPSViewRow>(parent, R.layout.layout_nps_item) {

    //ratingBar
    private val ratingBar: RatingBar = itemView.findViewById(R.id.ratingBar)
    private val ratingColor = StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_USER_COLOR_3)

    //etComment
    private val etCommentBackgroundColor = StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_GLOBAL_BACK)
    private val etCommentBorderColor = StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_ITEM_SEPARATOR)
    private val etComment: EditText = itemView.findViewById(R.id.etComment)

    //FontHandler
    private val fontHandler : FontHandler = Injection.provideFontHandler()

    override fun bind(item: NPSViewRow) {
        // Both the unchecked and the checked state map to the same color, so the tint does not
        // change with state.
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        val colors = intArrayOf(ratingColor, ratingColor)
        val colorStateList = ColorStateList(states, colors)
        ratingBar.progressTintList = colorStateList
        // A rating of 3.5 is reported as "3.5". The fromUser flag is ignored, so ratings set by
        // code are reported too.
        ratingBar.onRatingBarChangeListener = RatingBar.OnRatingBarChangeListener { ratingBar, rateFloat, _ ->
            onResponsesClickListener.onResponseClick(mutableListOf(rateFloat.toString()), null)
        }
        etComment.setRoundedCornerBackgroundShape(etCommentBackgroundColor, etCommentBorderColor)
        fontHandler.applyFont(etComment)
    }

    /**
     * Stacks a border-colored rectangle under a background-colored one. The 1-pixel padding on the
     * lower layer insets the upper layer, which leaves a 1-pixel border visible on each side.
     */
    private fun EditText.setRoundedCornerBackgroundShape(backgroundColor: Int, borderColor: Int) {
        val shape = ShapeDrawable(RectShape())
        shape.paint.color = borderColor
        shape.paint.style = Paint.Style.FILL
        shape.setPadding(1, 1, 1, 1)

        val shape2 = ShapeDrawable(RectShape())
        shape2.paint.color = backgroundColor
        shape2.paint.style = Paint.Style.FILL
        shape2.paint.isAntiAlias = true

        // Later entries draw on top, so the background layer must come second or it would be
        // hidden by the border fill.
        val drawables = arrayOf<Drawable>(shape, shape2)
        background = LayerDrawable(drawables)
    }
}
