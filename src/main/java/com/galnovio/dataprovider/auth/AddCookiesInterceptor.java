/*
 * Attaches a Cookie header to every outgoing OkHttp request, and the header is built fresh for
 * each request by getCookieAuth. getCookieAuth gathers the device id, the secret, the app id, the
 * logged-in user's login, the stored session id and a JWT. It hands them to GAMOAuthCookie and
 * returns that cookie's encoded string. The DataProvider singleton and shared preferences are read
 * on every call, so a change of user or of stored tokens applies from the next request.
 */
package com.galnovio.dataprovider.auth;

import android.content.Context;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.utils.Log;
import com.galnovio.utils.NetUtils;
import com.galnovio.utils.SharedPreferencesUtils;

import java.io.IOException;

public class AddCookiesInterceptor implements Interceptor {

    private static final String LOG_TAG = AddCookiesInterceptor.class.getSimpleName();
    private Context      context;
    /**
     * -1 means no app id was given, and getCookieAuth then uses DataProvider's app id instead.
     */
    private long appId = -1;
    private String secret;
    /**
     * Chooses which stored JWT is sent: the viewer token when true, the per-app token otherwise.
     */
    private boolean      fromViewer;

    public AddCookiesInterceptor(Context context) {
        this.context = context;
    }

    public AddCookiesInterceptor(Context context, long appId, String secret) {
        this.context = context;
        this.appId = appId;
        this.secret = secret;
        this.fromViewer = false;
    }

    public AddCookiesInterceptor(Context context, long appId, String secret, boolean fromViewer) {
        this.context = context;
        this.appId = appId;
        this.secret = secret;
        this.fromViewer = fromViewer;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request.Builder builder = chain.request().newBuilder();
        String Cookiestr = getCookieAuth();
        Log.e(false, LOG_TAG, "cookieAuth added");
        // addHeader appends rather than replaces, so a Cookie header already on the request is
        // kept alongside this one.
        builder.addHeader("Cookie", Cookiestr);
        return chain.proceed(builder.build());
    }


    public String getCookieAuth() {
        GAMOAuthCookie cookie = new GAMOAuthCookie();
        cookie.setDeviceId(NetUtils.getUUID(context));
        cookie.setSecret(secret);
        cookie.setAppId(appId != -1 ? appId + "" : DataProvider.getInstance().getAppId() + "");
        if (DataProvider.getInstance().getUserData() != null) {
            cookie.setLogin(DataProvider.getInstance().getUserData().getLogin());
        }

        // Looked up under DataProvider's app id followed by "sessionId", e.g. "42sessionId" for
        // app 42, whatever appId this interceptor holds.
        cookie.setSessionId(SharedPreferencesUtils.getValueSharedPrefString(context, DataProvider.getInstance().getAppId() + "sessionId"));

        Log.e(false, LOG_TAG, "appId=" + appId + " dataprovider appId=" + DataProvider.getInstance().getAppId());
        if (fromViewer) {
            String tokenJWT = SharedPreferencesUtils.getViewerTokenJWT(context);

            Log.e(false, LOG_TAG, "application tokenJWT du viewer : " + DataProvider.getInstance().getAppId());
            cookie.setAuthToken(tokenJWT);
        } else {
            String tokenJWT = SharedPreferencesUtils.getTokenJWT(context, DataProvider.getInstance().getAppId());

            Log.e(false, LOG_TAG, "application tokenJWT de l'app : " + DataProvider.getInstance().getAppId());
            cookie.setAuthToken(tokenJWT);
        }

        return cookie.getCookie();
    }
}
