/*
 * Unlike the other MA views, it styles itself. refreshStyle resolves the style's resMaColorName
 * through MAStyle.getColorFromName against the current section and sets the result as the
 * indeterminate tint.
 */
package io.galnovio.genericui.view

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.widget.ProgressBar
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.IMAView
import io.galnovio.genericui.MAStyle
import io.galnovio.genericui.Stylizer

/**
 * Indeterminate spinner whose colour is the "macolor" name of the app structure.
 */
class MAProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.progressBarStyle
) : ProgressBar(context, attrs, defStyleAttr), IMAView {

    private val mStyleConfig: Stylizer.StyleConfig? = Stylizer.extractStyle(context, this, attrs)

    private var section: Section? = null

    init {
        // Forced to indeterminate here, whatever the XML says.
        isIndeterminate = true
        refreshStyle()
    }

    override fun refreshStyle() {
        // Without a style config or a colour name, the tint is left as the theme sets it.
        mStyleConfig?.resMaColorName?.let {
            indeterminateTintList = ColorStateList.valueOf(MAStyle.getColorFromName(it, section))
        }
    }

    override fun applySection(section: Section?) {
        this.section = section
        // Only sections with styles trigger a recolour; other sections are stored for the next
        // refreshStyle.
        if (section?.styles?.isNotEmpty() == true) refreshStyle()
    }
}
