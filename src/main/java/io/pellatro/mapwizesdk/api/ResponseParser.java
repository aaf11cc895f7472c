/*
 * Turns a response body string into a T, throwing JSONException when it cannot.
 */
package io.pellatro.mapwizesdk.api;

import org.json.JSONException;

interface ResponseParser<T> {
    T parse(String s) throws JSONException;
}
