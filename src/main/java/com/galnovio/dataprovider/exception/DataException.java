/*
 * Checked exception carrying an optional status code, the URL involved and a detail message, all
 * folded into the message text passed to Exception.
 */
package com.galnovio.dataprovider.exception;

public class DataException extends Exception {

    int code;
    String url, detailMessage;
    public static final int ERR_NO_HOST = 404;

    public DataException(int code, String url, String detailMessage) {
        super(code + " -> " + url + ":" + detailMessage);
        this.code = code;
        this.url = url;
        this.detailMessage = detailMessage;
    }

    /**
     * The code is left at its default of 0.
     */
    public DataException(String url, String detailMessage) {
        super(url + ":" + detailMessage);
        this.url = url;
        this.detailMessage = detailMessage;
    }

    public DataException(String url, String detailMessage, Throwable throwable) {
        super(url + ":" + detailMessage, throwable);
        this.url = url;
        this.detailMessage = detailMessage;
    }

    /**
     * Wraps a cause only, so code stays 0 and url and detailMessage stay null, and getResponse
     * then returns null.
     */
    public DataException(Throwable throwable) {
        super(throwable);
    }

    public String getResponse() {
        return detailMessage;
    }

    public int getCode() {
        return code;
    }
}
