package com.talnolio.sdk.api.service;

import com.talnolio.sdk.common.model.User;

import retrofit2.Call;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface AuthService {
    // Authenticate the app
    @POST("api/auth/signin")
    Call<User> authenticate(@Query("username") String username, @Query("password") String password);
}
