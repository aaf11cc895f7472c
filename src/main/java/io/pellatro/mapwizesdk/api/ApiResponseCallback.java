/*
 * Bridges OkHttp's callback to an ApiCallback: network failures pass straight through, a non-2xx
 * reply is reported with its status code and body text, and a 2xx body is handed to the
 * ResponseParser, whose result goes to onSuccess, or, if parsing throws JSONException, a
 * PellatroParseError is reported after the stack trace is printed.
 */
package io.pellatro.mapwizesdk.api;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;

/**
 * Adapts an OkHttp callback: non-2xx status becomes PellatroApiError with the body, and unparseable
 * JSON becomes PellatroParseError.
 */
class ApiResponseCallback<T> implements Callback {

    private final ApiCallback<T> callback;
    private final ResponseParser<T> parser;

    ApiResponseCallback(ApiCallback<T> callback, ResponseParser<T> parser) {
        this.callback = callback;
        this.parser = parser;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        callback.onFailure(e);
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        if(!response.isSuccessful()) {
            callback.onFailure(new PellatroApiError(response.code(), response.body().string()));
            return;
        }

        try {
            // The body is read here only on the success path; the error branch above reads it
            // itself and returns first, because an OkHttp body can be consumed only once.
            T T = parser.parse(response.body().string());
            callback.onSuccess(T);
        } catch (JSONException e) {
            e.printStackTrace();
            callback.onFailure(new PellatroParseError());
        }
    }
}
