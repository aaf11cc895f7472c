/*
 * Renders one tappable answer with the theme's user color as its background and the button-text
 * color as its text. Each tap flips a per-holder selected flag and lightens the background while
 * selected. It then reports the row's value and URL to the shared listener.
 */
package io.galnovio.questions.ui.response

import android.view.ViewGroup
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.ColorUtils
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.view.MATextView
import io.galnovio.questions.R
import io.galnovio.questions.ui.OnResponsesClickListener
import io.galnovio.utils.base.BaseViewHolder

class ResponseViewHolder(parent: ViewGroup, private val onResponsesClickListener: OnResponsesClickListener) : BaseViewHolder<ResponseViewRow>(parent, R.layout.layout_response_item) {

    //Selected
    private var selected = false

    //Fonts
    private val fontHandler: FontHandler = Injection.provideFontHandler()

    //TextView
    private val tvResponse: MATextView = itemView.findViewById(R.id.tvResponse)
    /**
     * This color is the unselected background, and selection shows ColorUtils.lightenColor of it
     * with 0.1f.
     */
    private val responseSelectedBackground = StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_USER_COLOR_3)
    private val responseSelectedTextColor = StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_BUTTON_TEXT)

    override fun bind(item: ResponseViewRow) {
        tvResponse.text = item.label
        // Each bind resets the shape to the unselected color and clears selected.
        selected = false
        tvResponse.setBackgroundShape(responseSelectedBackground)
        tvResponse.setTextColor(responseSelectedTextColor)
        // The flag lives on the holder, not on the item, so the reset in bind discards it when the
        // holder is reused.
        tvResponse.setOnClickListener {
            selected = !selected
            if (selected) {
                val lightenColor = ColorUtils.lightenColor(responseSelectedBackground, 0.1f)
                tvResponse.setBackgroundShape(lightenColor)
            } else {
                tvResponse.setBackgroundShape(responseSelectedBackground)
            }
            // Selecting and deselecting send the same value and URL, so the listener cannot tell
            // the two apart from this call.
            onResponsesClickListener.onResponseClick(mutableListOf(item.value), item.url)
        }

        fontHandler.applyFont(tvResponse)
    }

}
