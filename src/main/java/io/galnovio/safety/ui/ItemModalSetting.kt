/*
 * Reusable row for the settings dialogs. It inflates a check icon and a title into itself and
 * tints the icon. It exposes setters for the text and the checked state, plus a click callback
 * that receives the row itself.
 */
package io.galnovio.safety.ui

import android.content.Context
import android.graphics.PorterDuff
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import io.galnovio.safety.R

class ItemModalSetting : ConstraintLayout {
    private lateinit var ivItemCheck: ImageView
    private lateinit var tvItemTitle: TextView

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    /**
     * Every constructor calls this, so the lateinit views are assigned before any setter runs.
     * Inflating with attachToRoot set to true adds the layout's views as children of this row.
     */
    private fun init() {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val rootView = inflater.inflate(R.layout.item_dialog_safety_modal_setting, this, true)

        ivItemCheck = rootView.findViewById(R.id.ivItemDialogSafetyModalSetting)
        tvItemTitle = rootView.findViewById(R.id.tvItemDialogSafetyModalSetting)
        // MULTIPLY with opaque black sets every color channel to zero and keeps the icon's alpha,
        // so the icon shows as a black shape.
        ivItemCheck.setColorFilter(ContextCompat.getColor(context,  R.color.black), PorterDuff.Mode.MULTIPLY);
    }

    fun setTitle(title: String) {
        tvItemTitle.text = title
    }

    fun setCheck(isCheck: Boolean) {
        // INVISIBLE rather than GONE keeps the icon's space, so the title does not move when the
        // check is toggled.
        ivItemCheck.visibility = if(isCheck) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Replaces any listener set earlier; the callback is given this row, not the clicked view.
     */
    fun setOnClick(listener: (ItemModalSetting) -> Unit) {
        this.setOnClickListener {
            listener(this)
        }
    }
}
