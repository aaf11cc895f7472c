/*
 * Stylizer reads this button's style attributes once, in the property initialiser. applyStyle runs
 * at construction and again on refreshStyle or on applySection with a styled section.
 */
package io.galnovio.genericui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageButton
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.IMAView
import io.galnovio.genericui.Stylizer

/**
 * Image button tinted and backed by the app structure's colour names, like MAImageView.
 */
class MAImageButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.imageButtonStyle
) : AppCompatImageButton(context, attrs, defStyleAttr), IMAView {

    private val mStyleConfig: Stylizer.StyleConfig? = Stylizer.extractStyle(context, this, attrs)

    private var section: Section? = null

    /**
     * Runs after mStyleConfig and section are initialised, because Kotlin runs initialisers in
     * declaration order.
     */
    init {
        refreshStyle()
    }

    override fun refreshStyle() {
        Stylizer.applyStyle(this, mStyleConfig, section)
    }

    override fun applySection(section: Section?) {
        this.section = section
        // isNotEmpty() == true skips null sections and sections without styles; those are stored
        // and used from the next refreshStyle.
        if (section?.styles?.isNotEmpty() == true) {
            Stylizer.applyStyle(this, mStyleConfig, section)
        }
    }
}
