package io.galnovio.core.utils.validator.galnovio_validator

import android.content.Context

import io.galnovio.core.utils.validator.AbstractValidator

/**
 * Check if the value is a valid name otherwise invalid with the corresponding error message
 *
 * @property c Interface to global information of the application environment
 * @property errorMessageRes R.string.name_of_your_ressources
 * @constructor
 */
class MNameValidator : AbstractValidator {

    constructor(c: Context, errorMessageRes: Int) : super(c, errorMessageRes)
    constructor(c: Context, errorMessage: String) : super(c, errorMessage)

    /**
     * Check if the value is valid or not
     *
     * @param value the corresponding value to check
     * @param checkOnTextChanged check by changing text in the field
     * @return Boolean of the validity of the value
     */
    override fun isValid(value: String, checkOnTextChanged: Boolean): Boolean {
        // Empty passes only while typing; any non-empty text is valid, with no check on its
        // content.
        return (checkOnTextChanged && value.isEmpty()) || value.isNotEmpty()
    }
}
