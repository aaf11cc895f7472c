/*
 * Fails only when both fields are empty, and reports the error on the second field. Both checks
 * behave the same way: they read each field's current text, set the message from the resource id
 * on the second field on failure and clear it on success, and they ignore checkOnTextChanged.
 */
package io.galnovio.core.utils.validator

import android.content.Context
import android.widget.TextView

class MultiNotEmptyValidate(
    private val mFirstField: TextView, private val mSecondField: TextView, errorMessageResource: Int
) : AbstractValidate() {


    private val mContext: Context = mSecondField.context

    val source: TextView = mSecondField

    private val mErrorMessage: Int

    override fun isValid(checkOnTextChanged: Boolean): Boolean {
        val firstString = mFirstField.text.toString()
        val secondString = mSecondField.text.toString()

        // One non-empty field is enough, so "" and "x" pass, while "" and "" fail.
        if (firstString.isEmpty() && secondString.isEmpty()) {
            source.error = mContext.getString(mErrorMessage)
            return false
        }

        source.error = null
        return true
    }

    override fun isValidNotEmpty(checkOnTextChanged: Boolean): Boolean {
        val firstString = mFirstField.text.toString()
        val secondString = mSecondField.text.toString()

        if (firstString.isEmpty() && secondString.isEmpty()) {
            source.error = mContext.getString(mErrorMessage)
            return false
        }

        source.error = null
        return true
    }

    init {
        mErrorMessage = errorMessageResource
    }
}
