/*
 * Builds one Retrofit client for the backend and hands out typed service proxies from it. The
 * constructor stores its arguments and runs initRetrofit. That method builds an OkHttp client with
 * 30-second timeouts, creates the interceptor and the Retrofit instance on the first call only,
 * and logs the server URL. The four service getters depend on that Retrofit instance, which exists
 * once construction returns.
 */
package com.talnolio.sdk.api;

import android.content.Context;

import com.talnolio.sdk.api.retrofit.AuthenticationInterceptor;
import com.talnolio.sdk.api.retrofit.StringConverterFactory;
import com.talnolio.sdk.api.service.AppService;
import com.talnolio.sdk.api.service.AuthService;
import com.talnolio.sdk.api.service.LogsService;
import com.talnolio.sdk.api.service.UsersService;
import com.talnolio.sdk.common.configuration.sdk.SdkConfiguration;
import com.talnolio.sdk.common.utils.Timber;

import java.util.concurrent.TimeUnit;

import javax.annotation.Nullable;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

public class WebServices {
    /**
     * Set to true by the first initRetrofit call, when the interceptor is created, and never
     * reset.
     */
    private boolean hasToken = false;
    /**
     * Base URL that every relative service path such as api/auth/signin resolves against, so it
     * keeps its trailing slash.
     */
    private static final String API_ENDPOINT = "https://backend.example/";
    private OkHttpClient httpClient;
    private Retrofit retrofit;
    private AuthenticationInterceptor interceptor;
    private OkHttpClient.Builder clientBuilder;
    private final Context context;
    private final SdkConfiguration sdkConfiguration;
    private final String authToken;

    public WebServices(Context c, SdkConfiguration sdkConfiguration, String authToken) {
        this.context = c;
        this.sdkConfiguration = sdkConfiguration;
        this.authToken = authToken;
        initRetrofit(authToken);
    }

    //Retrofit instance with auth token support
    public Retrofit initRetrofit(@Nullable String authToken) {
        clientBuilder = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);

        // A fresh client is built on every call, but only the first call hands it to Retrofit
        // below.
        httpClient = clientBuilder.build();
        if (interceptor == null){
            interceptor = new AuthenticationInterceptor(authToken);
            if (authToken != null && !authToken.isEmpty() && httpClient.interceptors().contains(interceptor)) {
                httpClient.interceptors().add(interceptor);
            }
            hasToken = true;
        }

        // Created once; later calls return the same instance, still bound to the first client.
        if(retrofit == null) {
            // Retrofit consults converter factories in the order they are added, so Jackson is
            // tried first.
            Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                    .client(httpClient)
                    .baseUrl(API_ENDPOINT)
                    .addConverterFactory(JacksonConverterFactory.create())
                    .addConverterFactory(StringConverterFactory.create());

            retrofit = retrofitBuilder.build();
        }

        Timber.d("Using server: %s", API_ENDPOINT);
        return retrofit;
    }

    /**
     * Each call asks Retrofit for a new proxy of the interface.
     */
    public AppService appApi() {
        return retrofit.create(AppService.class);
    }
    public AuthService authApi(){return retrofit.create(AuthService.class);}
    public UsersService usersApi(){return retrofit.create(UsersService.class);}
    public LogsService logsApi(){return retrofit.create(LogsService.class);}

    public boolean hasToken(){
        return hasToken;
    }
}
