/*
 * Builds the User-Agent once, in the constructor. It then sets that value on a rebuilt copy of
 * each request passed down the OkHttp chain.
 */
package io.pellatro.mapwizesdk.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Names the SDK, the app and the device in the User-Agent of every API request.
 */
class ApiInterceptor implements Interceptor {

    private final String userAgent;

    ApiInterceptor(Context context) {
        String appVersion;
        try {
            appVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to unknown when the package lookup fails, so the header can still be
            // built.
            appVersion = "unknown";
        }
        userAgent = "PellatroSDK-Android/3.5.0 (" + context.getPackageName() + "/" + appVersion
                + "; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // header() replaces any User-Agent already set rather than adding a second one.
        return chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build());
    }
}
