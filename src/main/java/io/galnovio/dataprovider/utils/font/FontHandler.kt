/*
 * Applies typefaces from an optional FontProvider to TextViews, either one view at a time or
 * across a whole view tree. Each view's current Typeface style number is mapped to a FontStyle,
 * and the provider's Typeface for that style replaces the view's typeface; with no provider or no
 * result the view is left unchanged.
 */
package io.galnovio.dataprovider.utils.font

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import javax.inject.Inject

class FontHandler @Inject constructor(private val provider: FontProvider?) {

    enum class FontStyle {
        BOLD,
        ITALIC,
        REGULAR
    }

    fun applyFont(textView: TextView, fontStyle: FontStyle){
        val item = FontItem(textView, fontStyle)

        // Any exception from the provider is swallowed, so a failed lookup keeps the view's
        // existing typeface.
        try {
            provider?.getTypeface(item.textView.context, item.fontStyle)?.let {
                item.textView.typeface = it
            }
        } catch (ex: Exception) {
        }
    }

    fun applyFont(textView: TextView) {
        // A view with no typeface counts as NORMAL, which maps to REGULAR.
        val style = convertToFontStyle(textView.typeface?.style ?: Typeface.NORMAL)
        applyFont(textView, style)
    }

    fun parseView(view : View){
        if(view is TextView)
            applyFont(view)
        else if(view is ViewGroup)
            parseViewGroup(view)
    }

    /**
     * Recurses into nested groups; only TextView leaves are restyled.
     */
    private fun parseViewGroup(viewTree: ViewGroup) {
        for (i in 0 until viewTree.childCount) {
            val child = viewTree.getChildAt(i)

            if (child is ViewGroup)
                parseViewGroup(child)
            else if (child is TextView)
                applyFont(child, convertToFontStyle(child.typeface?.style ?: Typeface.NORMAL))
        }
    }

    private fun convertToFontStyle(style: Int): FontStyle {
        // Combined styles such as BOLD_ITALIC (3) fall through to REGULAR.
        return when (style) {
            Typeface.BOLD -> FontStyle.BOLD
            Typeface.ITALIC -> FontStyle.ITALIC
            else -> FontStyle.REGULAR
        }
    }

    fun isComplete(): Boolean {
        // Without a provider the handler reports itself incomplete.
        return provider?.isComplete() ?: false
    }

    fun getTypeFace(context: Context, typefaceFontStyle: Int): Typeface? {
        return provider?.getTypeface(context, convertToFontStyle(typefaceFontStyle))
    }

    class Builder() {

        private var provider : FontProvider? = null

        fun provider(provider : FontProvider?) : Builder{
            this.provider = provider
            return this
        }

        fun build() : FontHandler {
            return FontHandler(provider)
        }
    }
}
