package io.pellatro.mapwizesdk.api;

/**
 * An Api Callback is used to notify of results (or failure) of an api call. It has three functions : onSuccess, onFailure and onNext which
 * has default implementation.
 * @param <T> type of response that will be returned by the Api
 */
public interface ApiCallback<T> {

    /**
     * onSuccess indicates that api call has ended with success.
     * @param result The result return by the api
     */
    void onSuccess(T result);

    /**
     * onFailure indicates that api call has returned an error.
     * @param t Throwable containing the error details.
     */
    void onFailure(Throwable t);

    /**
     * Optional hook for intermediate results; the default does nothing, so implementers only
     * override it when they need intermediate values.
     */
    default void onNext(T result) {}
}
