package io.galnovio.genericui.view.numberkeyboard

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.graphics.ColorUtils
import com.galnovio.genericui.databinding.NumberkeyboardLayoutBinding

/**
 * Keypad of the digits 0 to 9 with a key on each side of the 0: the right one erases (⌫), the left
 * one is free for the caller. Keys report to the listener.
 */
class NumberKeyboard @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val binding: NumberkeyboardLayoutBinding
    private var listener: NumberKeyboardListener? = null

    init {
        orientation = VERTICAL
        binding = NumberkeyboardLayoutBinding.inflate(LayoutInflater.from(context), this)
        digitKeys().forEachIndexed { number, key ->
            key.setOnClickListener { listener?.onNumberClicked(number) }
        }
        binding.leftAuxBtn.setOnClickListener { listener?.onLeftAuxButtonClicked() }
        binding.rightAuxBtn.setOnClickListener { listener?.onRightAuxButtonClicked() }
    }

    private fun digitKeys() = listOf(
        binding.key0, binding.key1, binding.key2, binding.key3, binding.key4,
        binding.key5, binding.key6, binding.key7, binding.key8, binding.key9
    )

    fun setListener(listener: NumberKeyboardListener?) {
        this.listener = listener
    }

    /** Key texts in the colour; a pressed key is filled with it, lightly. */
    fun updateStyleWithColor(color: Int) {
        (digitKeys() + binding.rightAuxBtn).forEach { key ->
            key.setTextColor(color)
            key.background = StateListDrawable().apply {
                addState(intArrayOf(android.R.attr.state_pressed), ColorDrawable(ColorUtils.setAlphaComponent(color, 0x40)))
                addState(intArrayOf(), ColorDrawable(0))
            }
        }
        binding.leftAuxBtn.setColorFilter(color)
    }
}
