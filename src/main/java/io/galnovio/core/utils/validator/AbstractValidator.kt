package io.galnovio.core.utils.validator

import android.content.Context

/**
 * The Class AbstractValidator.
 */
abstract class AbstractValidator {

    /** The context. */
    var context: Context

    /** The error message resource. */
    private var mErrorMessageRes: Int = 0

    /**
     * The error message.
     */
    val message: String

    /**
     * Checks if is valid.
     *
     * @param value String to be validated
     * @param checkOnTextChanged Is used to validate, or not, the form fields
     * @return true, if is valid
     */
    @Throws(ValidatorException::class)
    abstract fun isValid(value: String, checkOnTextChanged: Boolean): Boolean

    /**
     * Instantiates a new abstract validator.
     *
     * @param c the c
     * @param errorMessageString the error message string
     */
    constructor(c: Context, errorMessageString: String) {
        // Only the text is kept here; mErrorMessageRes stays 0.
        this.context = c
        message = errorMessageString
    }

    /**
     * Instantiates a new abstract validator.
     *
     * @param c the c
     * @param errorMessageRes the error message res
     */
    constructor(c: Context, errorMessageRes: Int) {
        this.context = c
        mErrorMessageRes = errorMessageRes
        // The string is resolved once here, so a later change to context does not alter message.
        message = context.getString(mErrorMessageRes)
    }
}
