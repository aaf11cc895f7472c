package io.galnovio.core.utils.validator.galnovio_validator

import android.content.Context

import io.galnovio.core.utils.validator.AbstractValidator
import io.galnovio.core.utils.validator.FormUtil

/**
 * Check if the value is a valid zip code otherwise invalid with the corresponding error message
 *
 * @property c Interface to global information of the application environment
 * @property errorMessageRes R.string.name_of_your_ressources
 * @constructor
 */
class MZipCodeValidator(c: Context, errorMessageRes: Int) : AbstractValidator(c, errorMessageRes) {

    /**
     * Check if the value is valid or not with another condition if the value is empty or not.
     *
     * @param value the corresponding value to check
     * @param checkOnTextChanged check by changing text in the field
     * @return Boolean of the validity of the value
     */
    override fun isValid(value: String, checkOnTextChanged: Boolean): Boolean {
        // An empty field is tolerated while typing; on a final check it is rejected by the last
        // return.
        if (checkOnTextChanged && value.isEmpty()) {
            return true
        }

        if (value.isNotEmpty()) {
            // The zip format check applies only to non-empty input.
            if (!FormUtil.validateZipCode(value)) {
                return false
            }

            return true
        }

        return false
    }
}
