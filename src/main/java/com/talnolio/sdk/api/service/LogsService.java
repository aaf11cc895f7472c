/*
 * Declares two GET logging calls that put the API key in the path and send each map entry as a
 * query parameter.
 */
package com.talnolio.sdk.api.service;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

public interface LogsService {
    // Log a signal event to the server
    @GET("logs/newdetection/{apiKey}")
    Call<Object> logDetection(@Path("apiKey") String apiKey, @QueryMap Map<String, String> params);

    /**
     * Same request shape as logDetection, sent to the update log path; both responses parse into
     * an untyped Object.
     */
    @GET("logupdates/logUpdates/{apiKey}")
    Call<Object> logSignalUpdate(@Path("apiKey") String apiKey, @QueryMap Map<String, String> params);
}
