/*
 * Receives the result of an asynchronous full-object fetch, or its error.
 */
package io.pellatro.mapwizesdk.map;

public interface PreviewCallback<T> {
    void getObjectAsync(T object);
    void error(Throwable throwable);
}
