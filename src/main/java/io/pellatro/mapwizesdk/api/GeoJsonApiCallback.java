/*
 * Callback for asynchronous API results; onNext has an empty default, so implementers must supply
 * only onSuccess and onFailure.
 */
package io.pellatro.mapwizesdk.api;

public interface GeoJsonApiCallback<T> {
    default void onNext(T object) {}
    void onSuccess(T object);
    void onFailure(Throwable throwable);
}
