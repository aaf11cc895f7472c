/*
 * Captures the style from XML attributes once through Stylizer.extractStyle. It reapplies it with
 * Stylizer.applyStyle on construction, on refreshStyle, and when a section with at least one style
 * arrives.
 */
package io.galnovio.genericui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.IMAView
import io.galnovio.genericui.Stylizer

/**
 * Edit text whose text, underline and hint colours come from the app structure's colour names.
 */
class MAEditTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr), IMAView {

    /**
     * May be null; applyStyle receives it unchanged.
     */
    private val mStyleConfig: Stylizer.StyleConfig? = Stylizer.extractStyle(context, this, attrs)

    private var section: Section? = null

    init {
        refreshStyle()
    }

    override fun refreshStyle() {
        Stylizer.applyStyle(this, mStyleConfig, section)
    }

    /**
     * The section is kept even when empty, so a later refreshStyle uses it. isEmpty() == false is
     * false for a null section or null styles.
     */
    override fun applySection(section: Section?) {
        this.section = section
        if (section?.styles?.isEmpty() == false) {
            Stylizer.applyStyle(this, mStyleConfig, section)
        }
    }
}
