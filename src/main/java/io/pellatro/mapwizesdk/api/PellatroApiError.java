/*
 * Checked throwable pairing a nullable integer error code with a message.
 */
package io.pellatro.mapwizesdk.api;

public class PellatroApiError extends Throwable {

    private final Integer errorCode;
    private final String errorMessage;

    public PellatroApiError(Integer errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    /**
     * The message lives in its own field rather than being passed to super, so this override is
     * what getMessage and getLocalizedMessage return.
     */
    @Override
    public String getMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "PellatroApiError{" +
                "ErrorCode=" + errorCode +
                ", ErrorMessage='" + errorMessage + '\'' +
                '}';
    }
}
