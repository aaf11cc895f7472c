package io.galnovio.core.utils.validator.galnovio_validator

import android.content.Context

import io.galnovio.core.utils.validator.AbstractValidator
import io.galnovio.core.utils.validator.FormUtil

/**
 * Check if the value is a valid password otherwise invalid with the corresponding error message
 *
 * @property c Interface to global information of the application environment
 * @property errorMessageRes R.string.name_of_your_ressources
 * @constructor
 */
class MPasswordValidator : AbstractValidator {

    constructor(c: Context, errorMessageRes: Int) : super(c, errorMessageRes)
    constructor(c: Context, errorMessage: String) : super(c, errorMessage)

    /**
     * Check if the value is valid or not with another condition if the value is empty or not.
     *
     * @param value the corresponding value to check
     * @param checkOnTextChanged check by changing text in the field
     * @return Boolean of the validity of the value
     */
    override fun isValid(value: String, checkOnTextChanged: Boolean): Boolean {
        // While typing, an empty field is not flagged yet; on submit an empty password reaches the
        // final return and fails.
        if (checkOnTextChanged && value.isEmpty()) {
            return true
        }

        if (value.isNotEmpty()) {
            // Only the length of the password is checked here, not its characters.
            if (!FormUtil.validateLengthPassword(value)) {
                return false
            }

            return true
        }

        return false
    }
}
