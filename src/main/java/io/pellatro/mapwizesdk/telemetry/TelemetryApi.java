/*
 * Posts a JSON array of stored events to the telemetry endpoint through OkHttp and reports the
 * outcome through an ApiCallback. The call is enqueued, so callbacks arrive on an OkHttp worker
 * thread and not the caller's thread.
 */
package io.pellatro.mapwizesdk.telemetry;

import android.util.Log;

import io.pellatro.mapwizesdk.api.ApiCallback;
import io.pellatro.mapwizesdk.api.PellatroApiError;
import io.pellatro.mapwizesdk.api.PellatroApiFactory;
import io.pellatro.mapwizesdk.core.PellatroConfiguration;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;

class TelemetryApi {

    static void postEvents(final PellatroConfiguration configuration, String eventListJson, Boolean forceSend, final ApiCallback<Boolean> callback) {
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        HttpUrl urlBase = HttpUrl.get(configuration.getServerUrl());
        // Only the scheme, host and port come from the configured server URL, so any path in it is
        // dropped. The path becomes v1/telemetry and the api_key query parameter is added.
        HttpUrl.Builder urlBuilder =
                new HttpUrl.Builder().scheme(urlBase.scheme()).host(urlBase.host())
                        .port(urlBase.port())
                        .addPathSegments("v1/telemetry")
                        .addQueryParameter("api_key", configuration.getApiKey());

        if (forceSend) {
            urlBuilder.addQueryParameter("test", "true");
        }

        RequestBody body = RequestBody.create(JSON, eventListJson);
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(body)
                .build();

        PellatroApiFactory.getOkHttpclient(configuration).newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("TelemetryApi", "can't post eventList :" + e.getMessage());
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // 404 is treated as success with a false result rather than as a failure; every
                // other non-2xx status reports a PellatroApiError with the body text.
                if (!response.isSuccessful() && response.code() != 404) {
                    // string() reads the whole body and closes the response.
                    callback.onFailure(new PellatroApiError(response.code(), response.body().string()));
                } else {
                    // The body is not read here, so the response is closed explicitly to release
                    // the connection.
                    response.close();
                    callback.onSuccess(response.code() != 404);
                }
            }
        });
    }

    /**
     * Parses each stored string back into an object, so the array holds objects and not quoted
     * strings. An empty list gives "[]", and a single row that cannot be parsed throws for the
     * whole batch.
     */
    static String toJsonArray(List<StoredEvent> events) throws JSONException {
        JSONArray jsonArray = new JSONArray();
        for (StoredEvent event : events) {
            jsonArray.put(event.toJSONObject());
        }
        return jsonArray.toString();
    }
}
