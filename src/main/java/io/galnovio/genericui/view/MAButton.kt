/*
 * Reads its style settings from the XML attributes once, at construction, and passes them to
 * Stylizer.applyStyle. Styling runs first with no section, and again whenever applySection gets a
 * section with styles.
 */
package io.galnovio.genericui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.IMAView
import io.galnovio.genericui.Stylizer

/**
 * Button styled like MATextView (text and state background colours), plus the global elevation.
 */
open class MAButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.buttonStyle
) : AppCompatButton(context, attrs, defStyleAttr), IMAView {

    /**
     * Set in the property initialiser, before init runs, so the first refreshStyle already has it.
     */
    private val mStyleConfig: Stylizer.StyleConfig? = Stylizer.extractStyle(context, this, attrs)

    private var section: Section? = null

    init {
        refreshStyle()
    }

    override fun refreshStyle() {
        Stylizer.applyStyle(this, mStyleConfig, section)
    }

    override fun applySection(section: Section?) {
        this.section = section
        // A null section, or one without styles, is stored but only used at the next refreshStyle.
        if (section?.styles?.isEmpty() == false) {
            Stylizer.applyStyle(this, mStyleConfig, section)
        }
    }
}
