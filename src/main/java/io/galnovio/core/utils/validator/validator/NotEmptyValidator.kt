package io.galnovio.core.utils.validator.validator

import android.content.Context

import io.galnovio.core.R
import io.galnovio.core.utils.validator.AbstractValidator

/**
 * Check if the value is valid or not then show the corresponding error message to show to the user
 * if the value is invalid
 *
 * @property c Interface to global information of the application environment
 * @property errorMessage String of the error message to show once the value is invalid
 * @constructor
 */
class NotEmptyValidator : AbstractValidator {
    constructor(c: Context) : super(c, DEFAULT_ERROR_MESSAGE_RESOURCE)
    constructor(c: Context, errorMessage: Int) : super(c, errorMessage)
    constructor(c: Context, errorMessage: String) : super(c, errorMessage)

    /**
     * Check if the value is valid or not with another condition if the value is empty or not
     *
     * @param value the corresponding value to check
     * @param checkOnTextChanged check by changing text in the field
     * @return Boolean of the validity of the value
     */
    override fun isValid(value: String, checkOnTextChanged: Boolean): Boolean {
        // While typing, every value is valid, even an empty one, so the empty error shows only on
        // a final check.
        return checkOnTextChanged || value.isNotEmpty()
    }

    companion object {
        /**
         * Message used when no custom one is given to the constructor.
         */
        private val DEFAULT_ERROR_MESSAGE_RESOURCE = R.string.validator_empty
    }
}
