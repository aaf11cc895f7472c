package io.galnovio.genericui.view.stepper.internal.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import com.galnovio.genericui.R
import com.galnovio.genericui.databinding.MsStepTabBinding

/**
 * One step in the stepper's tabs: its number in a disc, its title and, under an error, the message.
 * The disc is in the selected colour for the current step, marked done for the steps before it, in
 * the disabled colour for the steps after it.
 */
class StepTab @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RelativeLayout(context, attrs) {

    private val binding = MsStepTabBinding.inflate(LayoutInflater.from(context), this)
    private val selectedColor = ContextCompat.getColor(context, R.color.ui_state_checked)
    private val doneColor = ContextCompat.getColor(context, R.color.ui_state_normal)
    private val disabledColor = ContextCompat.getColor(context, R.color.ui_state_disabled)
    private val errorColor = ContextCompat.getColor(context, R.color.ui_badge_background)

    fun bind(number: Int, title: CharSequence?, last: Boolean) {
        binding.msStepNumber.text = number.toString()
        binding.msStepTitle.text = title
        binding.msStepDivider.visibility = if (last) View.GONE else View.VISIBLE
    }

    fun updateState(done: Boolean, current: Boolean, error: CharSequence?) {
        val color = when {
            error != null -> errorColor
            current -> selectedColor
            done -> doneColor
            else -> disabledColor
        }
        binding.msStepIconBackground.imageTintList = ColorStateList.valueOf(color)
        binding.msStepDoneIndicator.visibility = if (done && !current) View.VISIBLE else View.GONE
        binding.msStepNumber.visibility = if (done && !current) View.GONE else View.VISIBLE
        binding.msStepTitle.setTextColor(if (current || done) selectedColor else disabledColor)
        binding.msStepSubtitle.text = error
        binding.msStepSubtitle.setTextColor(errorColor)
        binding.msStepSubtitle.visibility = if (error == null) View.GONE else View.VISIBLE
    }
}
