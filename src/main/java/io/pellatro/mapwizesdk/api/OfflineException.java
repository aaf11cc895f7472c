/*
 * Checked throwable pairing an error message with the underlying cause.
 */
package io.pellatro.mapwizesdk.api;

public class OfflineException extends Throwable {

    public OfflineException(String errorMessage, Throwable throwable) {
        super(errorMessage, throwable);
    }
}
