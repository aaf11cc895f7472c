/*
 * A plain view whose background colour is named by a custom XML attribute and resolved through
 * MAStyle against the current Section. The name is read in the constructor, and the colour is
 * applied then. Both refreshStyle and applySection go through updateColor, which does nothing
 * while no name is held.
 */
package io.galnovio.genericui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.galnovio.genericui.R
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.IMAView
import io.galnovio.genericui.MAStyle

class MAView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), IMAView{
    init {
        init(context, attrs)
    }
    private fun init(context: Context, attrs: AttributeSet?) {
        // In the layout editor, or when built from code without attributes, no colour name is read
        // and the background is left as it is.
        if (isInEditMode || attrs == null) return

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyCustomWidget)
        resBgColorName = typedArray.getString(R.styleable.MyCustomWidget_mabackgroundcolor)
        // Recycled right after the one read, before refreshStyle runs.
        typedArray.recycle()

        refreshStyle()
    }

    override fun refreshStyle() {
        updateColor()
    }

    private var resBgColorName : String? = null
    private fun updateColor() {
        resBgColorName?.let {
            setBackgroundColor(MAStyle.getColorFromName(it, section))
        }
    }

    private var section: Section? = null
    override fun applySection(section: Section?) {
        this.section = section
        // A null section, null styles or an empty list only store the section; the colour is
        // resolved again right away only when styles are present.
        if (section?.styles?.isEmpty() == false) {
            updateColor()
        }
    }

}
