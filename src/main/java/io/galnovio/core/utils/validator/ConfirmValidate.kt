package io.galnovio.core.utils.validator

import android.widget.TextView

/**
 * The second field must repeat the first; the error is shown on the second field.
 */
class ConfirmValidate(
    private val mFirstField: TextView, private val mSecondField: TextView, private val mErrorMessage: Int
) : AbstractValidate() {

    override fun isValid(checkOnTextChanged: Boolean): Boolean {
        val same = mFirstField.text.toString() == mSecondField.text.toString()
        mSecondField.error = if (same) null else mSecondField.context.getString(mErrorMessage)
        return same
    }

    /**
     * Holds no emptiness rule.
     */
    override fun isValidNotEmpty(checkOnTextChanged: Boolean): Boolean = true
}
