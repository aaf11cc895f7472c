/*
 * Exception for validation failures; the message and the cause may each be null, and both default
 * to null.
 */
package io.galnovio.core.utils.validator

/**
 * The Class ValidatorException.
 */
class ValidatorException @JvmOverloads constructor(
    detailMessage: String? = null,
    throwable: Throwable? = null
) : Exception(detailMessage, throwable) {

    companion object {

        /**
         * Id for serializable.
         */
        private const val serialVersionUID = 1L
    }
}
