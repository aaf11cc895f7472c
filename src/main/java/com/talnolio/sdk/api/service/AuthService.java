/*
 * Declares the sign-in call, which posts the username and password as form fields and parses the
 * response body as a User.
 */
package com.talnolio.sdk.api.service;

import com.talnolio.sdk.common.model.User;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AuthService {
    // Authenticate the app
    @FormUrlEncoded
    @POST("api/auth/signin")
    Call<User> authenticate(@Field("username") String username, @Field("password") String password);
}
