package com.talnolio.sdk.api.service;

import com.talnolio.sdk.common.model.AppConfiguration;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;

/**
 * API service definition for all application related
 * services.
 */
public interface AppService {
    // App settings and configurations
    @GET("api/users/me/apps/{apiKey}")
    Call<AppConfiguration> fetchAppConfiguration(@Path("apiKey") String token, @Header("Authorization") String authorization);

}
