/*
 * Stores a badge's text and hidden flag and pushes both to the bound BadgeTextView whenever either
 * changes or a view is bound. Before bindTo, setText, show and hide only store their values.
 */
package io.galnovio.genericui.bottombar

/**
 * The text badge of a tab; hide/show work before and after the tab is drawn.
 */
class TextBadgeItem {

    private var text: CharSequence? = null
    private var hidden = false
    private var textView: BadgeTextView? = null

    fun setText(text: CharSequence?): TextBadgeItem = apply {
        this.text = text
        refresh()
    }

    fun show(): TextBadgeItem = apply {
        hidden = false
        refresh()
    }

    fun hide(): TextBadgeItem = apply {
        hidden = true
        refresh()
    }

    internal fun bindTo(view: BadgeTextView) {
        textView = view
        refresh()
    }

    private fun refresh() {
        textView?.let {
            it.text = text
            // The badge is GONE when hidden or when the text is null or empty, so setText("")
            // followed by show() still leaves it hidden.
            it.visibility = if (hidden || text.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
        }
    }
}
