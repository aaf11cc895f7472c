/*
 * Compound view that inflates ButtonRightIconBinding into itself. Each text, icon and colour
 * setter writes straight to one child of the binding. refreshStyle and applySection reach only the
 * inner MATextView, so the icon and the background colours change only through the setters.
 */
package io.galnovio.genericui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.galnovio.genericui.databinding.ButtonRightIconBinding
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.IMAView

/**
 * Button made of a label and, on its right, a square holding an icon; the two parts take their own
 * background colours.
 */
class MAButtonRight @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IMAView {

    private val binding = ButtonRightIconBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Exposes the inner label for calls this wrapper does not cover.
     */
    val textView: MATextView
        get() = binding.tvButtonRightIcon

    var text: CharSequence?
        get() = binding.tvButtonRightIcon.text
        set(value) {
            binding.tvButtonRightIcon.text = value
        }

    init {
        // Lets the frame itself receive clicks, so a click listener can be set on the whole
        // button.
        isClickable = true
    }

    fun setRightIcon(drawable: Drawable?) {
        binding.ivButtonRightIcon.setImageDrawable(drawable)
    }

    /**
     * Colours the llButtonRightIconRight part that holds the icon, not the frame's own background.
     */
    fun setRightBackGroundColor(color: Int) {
        binding.llButtonRightIconRight.setBackgroundColor(color)
    }

    fun setBackGroundColor(color: Int) {
        binding.clButtonRightIconBack.setBackgroundColor(color)
    }

    fun setTextColor(color: Int) {
        binding.tvButtonRightIcon.setTextColor(color)
    }

    /**
     * Only the label is restyled; the colours set through the setters are left as they are.
     */
    override fun refreshStyle() {
        binding.tvButtonRightIcon.refreshStyle()
    }

    override fun applySection(section: Section?) {
        binding.tvButtonRightIcon.applySection(section)
    }
}
