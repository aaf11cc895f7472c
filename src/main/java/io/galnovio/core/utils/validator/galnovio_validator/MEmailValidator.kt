package io.galnovio.core.utils.validator.galnovio_validator

import android.content.Context

import io.galnovio.core.utils.validator.AbstractValidator
import io.galnovio.core.utils.validator.FormUtil

/**
 * Check if the value is a valid email otherwise invalid with the corresponding error message
 *
 * @property c Interface to global information of the application environment
 * @property errorMessageRes R.string.name_of_your_ressources
 * @constructor
 */
class MEmailValidator : AbstractValidator {

    constructor(c: Context, errorMessageRes: Int) : super(c, errorMessageRes)
    constructor(c: Context, errorMessage: String) : super(c, errorMessage)

    /**
     * Check if the value is valid or not with another condition if the value is empty or not
     *
     * @param value the corresponding value to check
     * @param checkOnTextChanged check by changing text in the field
     * @return Boolean of the validity of the value
     */
    override fun isValid(value: String, checkOnTextChanged: Boolean): Boolean {

        // While typing, an empty field counts as valid so no error shows before the user enters
        // anything; on final check an empty value falls through and fails.
        if (checkOnTextChanged && value.isEmpty()) {
            return true
        }

        if (value.isNotEmpty()) {
            // The email format check runs only on non-empty text, so FormUtil never sees an empty
            // string here.
            if (!FormUtil.validateEmail(value)) {
                return false
            }

            return true
        }

        return false
    }
}
