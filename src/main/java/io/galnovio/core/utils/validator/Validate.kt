package io.galnovio.core.utils.validator

import android.widget.TextView

import io.galnovio.core.utils.validator.validator.NotEmptyValidator

/**
 * One field and its validators; the message of the first one that fails is shown on the field.
 */
class Validate(private val mSource: TextView) : AbstractValidate() {

    private val mValidators = ArrayList<AbstractValidator>()

    fun addValidator(validator: AbstractValidator) {
        mValidators.add(validator)
    }

    override fun isValid(checkOnTextChanged: Boolean): Boolean = check(mValidators, checkOnTextChanged)

    /**
     * Only the NotEmptyValidators run here.
     */
    override fun isValidNotEmpty(checkOnTextChanged: Boolean): Boolean =
        check(mValidators.filterIsInstance<NotEmptyValidator>(), checkOnTextChanged)

    private fun check(validators: List<AbstractValidator>, checkOnTextChanged: Boolean): Boolean {
        val value = mSource.text.toString()
        val failed = validators.firstOrNull { !it.isValid(value, checkOnTextChanged) }
        mSource.error = failed?.message
        return failed == null
    }
}
