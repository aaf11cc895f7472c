/*
 * Unchecked exception, so callers need not declare it. Its four constructors pass the message and
 * cause straight to RuntimeException unchanged.
 */
package com.galnovio.app.exception;

public class MalformedAppException extends RuntimeException {

    public MalformedAppException() {
        super();
    }

    public MalformedAppException(String detailMessage) {
        super(detailMessage);
    }

    public MalformedAppException(String message, Throwable cause) {
        super(message, cause);
    }

    public MalformedAppException(Throwable cause) {
        super(cause);
    }
}
