package io.galnovio.core.utils.validator

/**
 * The fields of a form; every field is checked, so each one shows its own error.
 */
class Form {

    private val mValidates = ArrayList<AbstractValidate>()

    fun addValidates(validate: AbstractValidate?) {
        validate?.let { mValidates.add(it) }
    }

    fun removeValidates(validate: AbstractValidate?) {
        mValidates.remove(validate)
    }

    fun validate(): Boolean = mValidates.map { it.isValid(false) }.all { it }

    fun validateNotEmpty(): Boolean = mValidates.map { it.isValidNotEmpty(false) }.all { it }
}
