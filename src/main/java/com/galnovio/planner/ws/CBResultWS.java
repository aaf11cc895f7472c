package com.galnovio.planner.ws;

/**
 * Result callback of a web service call
 */
public interface CBResultWS<I> {
    /**
     * Code passed to onError when the request never got a response, as opposed to a server status
     * code.
     */
    int ERROR_IO = -1;

    void onSuccess(I data);

    void onError(int errorCode, String errorMessage);
}
