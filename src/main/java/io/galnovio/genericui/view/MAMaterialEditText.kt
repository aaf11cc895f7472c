/*
 * An edit text that counts as an IMAView but ignores style refreshes and sections. Its colors are
 * set only by initColor.
 */
package io.galnovio.genericui.view

import android.content.Context
import android.util.AttributeSet
import com.rengwuxian.materialedittext.MaterialEditText
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.IMAView
import io.galnovio.genericui.Stylizer

class MAMaterialEditText : MaterialEditText, IMAView {

    constructor(context: Context?, attrs: AttributeSet?, style: Int = 0) : super(context, attrs, style)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context) : super(context)

    override fun refreshStyle() {
        //NOP
    }

    override fun applySection(section: Section?) {
        //NOP
    }

    /**
     * One color sets the base, primary and text colors and also the hint at half alpha through
     * Stylizer.adjustAlpha. The underline and error colors are set separately.
     */
    fun initColor(color: Int, colorUnderline: Int, colorError: Int) {
        setBaseColor(color)
        setUnderlineColor(colorUnderline)
        setPrimaryColor(color)
        setTextColor(color)
        setErrorColor(colorError)
        setHintTextColor(Stylizer.adjustAlpha(color, 0.5f))
    }
}
