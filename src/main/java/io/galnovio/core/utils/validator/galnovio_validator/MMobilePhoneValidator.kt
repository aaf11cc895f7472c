package io.galnovio.core.utils.validator.galnovio_validator

import android.content.Context

import io.galnovio.core.R
import io.galnovio.core.utils.validator.AbstractValidator
import io.galnovio.core.utils.validator.FormUtil

/**
 * Check if the value is a valid mobile phone otherwise invalid with the corresponding error message
 *
 * @property c Interface to global information of the application environment
 * @property errorMessageRes R.string.name_of_your_ressources
 * @constructor
 */
class MMobilePhoneValidator : AbstractValidator {

    constructor(c: Context) : super(c, DEFAULT_ERROR_MESSAGE_RESOURCE)
    constructor(c: Context, errorMessageRes: Int) : super(c, errorMessageRes)

    /**
     * Check if the value is valid or not with another condition if the value is empty or not.
     * The value is valid if it is either a phone number or a mobile phone number.
     *
     * @param value the corresponding value to check
     * @param checkOnTextChanged check by changing text in the field
     * @return Boolean of the validity of the value
     */
    override fun isValid(value: String, checkOnTextChanged: Boolean): Boolean {

        // An empty field passes only during typing; a submitted empty value reaches the final
        // return and is invalid.
        if (checkOnTextChanged && value.isEmpty()) {
            return true
        }

        if (value.isNotEmpty()) {
            // Either format is accepted: the mobile check runs only when the general phone check
            // fails, so a value passing either returns true.
            if (!FormUtil.validatePhone(value)) {
                if (!FormUtil.validateMobilePhone(value)) {
                    return false
                }
            }

            return true
        }

        return false
    }

    companion object {
        /**
         * Used by the single-argument constructor, so callers can omit a message.
         */
        private val DEFAULT_ERROR_MESSAGE_RESOURCE = R.string.phone_invalid
    }
}
