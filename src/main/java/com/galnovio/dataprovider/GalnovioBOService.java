/*
 * Retrofit endpoint declarations, each a POST whose body is serialised to JSON. RetrofitManager
 * creates the implementation from this interface, and its default client adds the auth token
 * header.
 */
package com.galnovio.dataprovider;

import com.galnovio.dataprovider.data.request.CheckVersionRequest;

import io.galnovio.dataprovider.app.core.ws.request.ContentRequest;
import io.galnovio.dataprovider.app.core.ws.request.UpdateUserSettingsRequest;
import io.galnovio.domain.app.structure.ApplicationDetail;
import io.galnovio.domain.app.structure.CheckVersionResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Interface de communication avec l'application.
 */
public interface GalnovioBOService {

    /**
     * The Gson converter built in RetrofitManager parses the reply directly into
     * CheckVersionResponse.
     */
    @POST("/global/checkVersion")
    Call<CheckVersionResponse> checkVersion(@Body CheckVersionRequest data);
    //-------------------------------------------------------------------------------------

    /**
     * Retourne un résumé de l'application.
     *
     * Content : plan de navigation
     */
    @Deprecated
    @POST("/app/data")
    Call<ApplicationDetail> listData(@Body ContentRequest data);

    /**
     * This returns the raw ResponseBody because RetrofitManager only inspects the HTTP status
     * code, never the content.
     */
    @POST("/userws/settings")
    @Deprecated
    Call<ResponseBody> userSettings(@Body UpdateUserSettingsRequest data);
}
