/*
 * Declares three GET calls that read Signal data, each sending its authorization value in the
 * Authorization header: all signals of an app, one signal of an app by id, and the signals of the
 * current user.
 */
package com.talnolio.sdk.api.service;

import com.talnolio.sdk.common.model.Signal;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * API service definition for all user related
 * services.
 */
public interface UsersService {
    //User interactions
    @GET("api/apps/{apiKey}/signals")
    Call<List<Signal>> fetchAppSignals(@Path("apiKey") String apiKey, @Header("Authorization") String authorization);
    @GET("api/apps/{apiKey}/signals/{id}")
    Call<Signal> fetchAppSignalById(@Path("apiKey") String apiKey, @Path("id") String signalId, @Header("Authorization") String authorization);
    @GET("api/users/me/signals")
    Call<List<Signal>> fetchUserSignals(@Header("Authorization") String authorization);

}
