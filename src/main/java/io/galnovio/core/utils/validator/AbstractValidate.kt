package io.galnovio.core.utils.validator

/**
 * The Class AbstractValidate.
 */
abstract class AbstractValidate {

    /**
     * Checks if is valid.
     *
     * @param checkOnTextChanged true if validate onTextChanged event
     * @return true, if is valid
     */
    abstract fun isValid(checkOnTextChanged: Boolean): Boolean

    /**
     * Checks if is valid not empty.
     *
     * @param checkOnTextChanged true if validate onTextChanged event
     * @return true, if is valid not empty
     */
    abstract fun isValidNotEmpty(checkOnTextChanged: Boolean): Boolean
}
