/*
 * Unchecked exception type whose four constructors just forward an optional message and cause to
 * RuntimeException.
 */
package io.galnovio.utils.exception

class MalformedAppException: RuntimeException {
    constructor(): super()

    constructor(throwable: Throwable): super(throwable)

    constructor(detailMessage: String): super(detailMessage)

    constructor(detailMessage: String, throwable: Throwable): super(detailMessage, throwable)

}
