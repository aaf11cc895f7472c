/*
 * Adapts an OkHttp callback to a GeoJsonApiCallback: HTTP errors become PellatroApiError,
 * successful bodies go through the ResponseParser, and parse failures become PellatroParseError. A
 * 304 network response, meaning OkHttp revalidated its cached copy, is parsed only when
 * parseNotModified is set; otherwise the callback gets null.
 */
package io.pellatro.mapwizesdk.api;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;

public class GeoJsonCallbackHelper<T> implements Callback {


    private final GeoJsonApiCallback<T> callback;
    private final ResponseParser<T> parser;
    private final boolean parseNotModified;

    GeoJsonCallbackHelper(GeoJsonApiCallback<T> callback,  ResponseParser<T> parser, boolean parseNotModified) {
        this.callback = callback;
        this.parser = parser;
        this.parseNotModified = parseNotModified;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Forwards the cause when there is one, otherwise the IOException itself.
        callback.onFailure(e.getCause() != null ? e.getCause() : e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // Error bodies are read as text and passed with the status code; body().string() consumes
        // the body, so it is read only once per branch.
        if(!response.isSuccessful()) {
            callback.onFailure(new PellatroApiError(response.code(), response.body().string()));
        } else {

            // A null networkResponse means the reply was served from cache without a network call,
            // which still takes the parsing path.
            if (response.networkResponse() == null || response.networkResponse().code() != 304) {
                //Parse response, call success or failure
                try {
                    T result = parser.parse(response.body().string());
                    callback.onSuccess(result);
                } catch (JSONException e) {
                    e.printStackTrace();
                    callback.onFailure(new PellatroParseError());
                }
            } else {
                //Do not parse result when code == 304 and parseNotModified == false
                if (parseNotModified) {
                    try {
                        T result = parser.parse(response.body().string());
                        callback.onSuccess(result);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onFailure(new PellatroParseError());
                    }
                } else {
                    // Callbacks therefore receive onSuccess(null) for an unmodified response and
                    // must accept a null result.
                    callback.onSuccess(null);
                }
            }
        }
    }
}
