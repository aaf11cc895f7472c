/*
 * Builds the Retrofit implementation of GalnovioBOService and runs its calls asynchronously. init
 * must be called first. It sets up Gson with hand-written readers for RealmLong and GeoUser. It
 * then takes either the client supplied by Config or a default OkHttp client with timeouts, a
 * connection pool and an interceptor that adds the auth token, and creates the service. The Config
 * stored by init is shared with DataProvider, so reinitAppId changes which token later requests
 * carry. userUpdateSetting validates and completes a request, then reports through MACallback.
 */
package com.galnovio.dataprovider;

import android.content.Context;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.galnovio.dataprovider.exception.DataException;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.galnovio.dataprovider.Config;
import io.galnovio.dataprovider.app.core.ws.request.UpdateUserSettingsRequest;
import io.galnovio.domain.app.commons.RealmLong;
import io.galnovio.domain.app.content.GeoUser;
import io.galnovio.domain.enums.OSTypeEnum;
import io.galnovio.utils.Log;
import io.galnovio.utils.NetUtils;
import io.galnovio.utils.config.TokenInfo;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.ConnectionPool;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Classe qui gére la communication avec l'api Galnovio (retrofit),
 *
 * La classe est un wrapper autour de {@link GalnovioBOService}.
 */
public class RetrofitManager
{
    private static final String LOG_TAG = RetrofitManager.class.getSimpleName();

    /**
     * Header name that the interceptor checks and sets. A request that already carries it keeps
     * its own value.
     */
    private static final String JV_AUTHTOKEN = "authtoken";

    // ===============================================================================
    private GalnovioBOService mService;

    private Context mContext;

    private Config mConfig;

    private Gson gson;

    /**
     * success carries the parsed data and failure a DataException. For userUpdateSetting, an HTTP
     * error status still comes through success(false).
     */
    public interface MACallback<T>
    {
        void success(T data);

        void failure(DataException error);
    }

    public void init(Context context, final Config config)
    {
        mConfig = config;
        mContext = context;

        // Bind Geo User
        Type typeGeoUser = new TypeToken<GeoUser>(){}.getType();
        Type typeRealmLong = new TypeToken<RealmLong>(){}.getType();

        gson = new GsonBuilder()
                .setExclusionStrategies(new ExclusionStrategy() {
                    @Override
                    public boolean shouldSkipField(FieldAttributes f) {
                        // Skips fields declared on RealmObject itself, so base-class state is left
                        // out of JSON when model classes extend it. Fields declared in subclasses
                        // are still mapped.
                        return f.getDeclaringClass().equals(RealmObject.class);
                    }

                    @Override
                    public boolean shouldSkipClass(Class<?> clazz) {
                        return false;
                    }
                })
                .registerTypeAdapter(typeRealmLong, new TypeAdapter<RealmLong>()
                {
                    @Override
                    public void write(JsonWriter out, RealmLong value) throws IOException
                    {
                    }

                    @Override
                    public RealmLong read(JsonReader in) throws IOException
                    {
                        // Reads a bare JSON number into a RealmLong; for example, 42 becomes new
                        // RealmLong(42).
                        long val = in.nextLong();
                        return new RealmLong(val);
                    }

                })
                .registerTypeAdapter(typeGeoUser, new TypeAdapter<GeoUser>()
                {
                    @Override
                    public void write(JsonWriter out, GeoUser value) throws IOException {
                    }
                    @Override
                    public GeoUser read(JsonReader in) throws IOException {

                        // The GeoUser is filled key by key rather than by reflection. Keys absent
                        // from the JSON leave the object's default values.
                        GeoUser geouser = new GeoUser();
                        String name;
                        in.beginObject();

                        while (in.hasNext()) {
                            name = in.nextName();

                            if (name.equals("id")) {
                                long val = in.nextLong();
                                geouser.setId(val);
                            } else if (name.equals("email")) {
                                // email, firstname and lastname accept JSON null through
                                // nextStringOrNull. id, lastSeen and the coordinates use nextLong
                                // or nextDouble, which throw on null.
                                String val = nextStringOrNull(in);
                                geouser.setEmail(val);
                            } else if (name.equals("firstname")) {
                                String val = nextStringOrNull(in);
                                geouser.setFirstname(val);
                            } else if (name.equals("lastname")) {
                                String val = nextStringOrNull(in);
                                geouser.setLastname(val);
                            } else if (name.equals("lastSeen")) {
                                long val = in.nextLong();
                                geouser.setLastSeen(val);
                            } else if (name.equals("lastLatitude")) {
                                double val = in.nextDouble();
                                geouser.setLastLatitude(val);
                            } else if (name.equals("lastLongitude")) {
                                double val = in.nextDouble();
                                geouser.setLastLongitude(val);
                            }  else if (name.equals("groups")) {
                                // groups must be an array of numbers. For example, [3,7] gives a
                                // RealmList of two RealmLong, and [] gives an empty list rather
                                // than null.
                                in.beginArray();
                                RealmList<RealmLong> groups = new RealmList<RealmLong>();
                                while (in.hasNext())
                                {
                                    long val = in.nextLong();
                                    RealmLong val2 = new RealmLong(val);
                                    groups.add(val2);
                                }
                                in.endArray();
                                geouser.setGroups(groups);
                            }
                            else {
                                // Unknown keys, including nested objects, are consumed whole, so
                                // the loop stays aligned on the next name.
                                in.skipValue();
                            }

                        }
                        in.endObject();
                        return geouser;

                    }
                })
                .create();

        // Retrofit resolves the service's paths, which start with a slash, against the host of
        // this base URL.
        Retrofit.Builder builder = new Retrofit.Builder()
                .baseUrl(mConfig.getUrlBO());

        // Add the Gson converter to the Builder
        builder.addConverterFactory(GsonConverterFactory.create(gson));

        OkHttpClient client = null;

        // Custom client
        if ( mConfig.getClient() != null)
        {
            Log.e(LOG_TAG, "Mockup Client initialized");

            client = mConfig.getClient();

        }
        else
        {
            // Create the custom configuration for the Retrofit request
            // Custom OkHttpClient...
            OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
            okHttpBuilder.readTimeout(30, TimeUnit.SECONDS);
            okHttpBuilder.connectTimeout(30, TimeUnit.SECONDS);

            // Interceptor to add AuthToken
            okHttpBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {

                    return getAppTokenResponse(chain);
                }
            });

            // Keeps up to 10 idle connections, each alive for 30 seconds.
            okHttpBuilder.connectionPool(new ConnectionPool(10, 30000, TimeUnit.MILLISECONDS));

            client = okHttpBuilder.build();

        }

        // This reads the pool of whichever client was chosen and only logs its current connection
        // count.
        ConnectionPool pool = client.connectionPool();
        if (pool != null) {
            Log.d(LOG_TAG, "ConnectionPool count=" + pool.connectionCount());
        }

        // Create a new Retrofit interface
         mService = builder.client(client).build().create(GalnovioBOService.class);
    }

    /**
     * The token is chosen from the shared Config on each request. An app id of zero or less
     * selects the viewer token, and any positive id selects the app token; for example, after
     * reinitAppId(12), requests use getTokenJwt.
     */
    private Response getAppTokenResponse(Interceptor.Chain chain) throws IOException {

        String tokenJwt = null;

        // Sans appId, on utilise le token du viewer
        if ( mConfig == null || (mConfig != null && mConfig.getAppId() <= 0))
        {
            Log.e(false, LOG_TAG, "recup token viewer");

            tokenJwt = mConfig.getTokenViewerJwt();
        }
        else
        {
            Log.e(false, LOG_TAG, "recup token app : "+mConfig.getAppId());
            tokenJwt = mConfig.getTokenJwt();
        }

        Request original = chain.request();

        String checkHearder = original.headers().get(JV_AUTHTOKEN);
        Request.Builder requestBuilder = original.newBuilder();

        // An authtoken header already on the request is kept. A null token adds nothing, and the
        // request then goes out unchanged.
        if (checkHearder == null) {
            // add to header
            if (tokenJwt != null) {
                Log.e(false, LOG_TAG, "Ajout tokenJWT");
                requestBuilder.addHeader(JV_AUTHTOKEN, tokenJwt);
            }
        } else {
            Log.e(false, LOG_TAG, "TokenJWT déjà mis en place");
        }

        Request request = requestBuilder.build();

        return chain.proceed(request);
    }

    public String getSecret()
    {
        return mConfig.getSecretKey();
    }

    public Config getConfig()
    {
        return mConfig;
    }

    /**
     * This mutates the Config object also held by DataProvider, so the next intercepted request
     * picks its token by the new id.
     */
    public void reinitAppId(long appId)
    {
        mConfig.setAppId(appId);
    }

    /**
     * Validation and completion are separate steps. A request with a null login is still filled in
     * before the failure is reported.
     */
    public void userUpdateSetting(UpdateUserSettingsRequest userInfo, final MACallback<Boolean> cb) {

        boolean isError = false;
        String  errorInfo = "";

        if ( userInfo == null ) {
            isError = true;
            errorInfo = "WS userUpdateSetting error = donnée vide";
        } else if ( userInfo.getLogin() == null ) {
            isError = true;
            errorInfo = "WS userUpdateSetting error = Login null";
        }


        if ( userInfo != null )
        {
            // Sets the fields the caller does not supply: the device UUID, the private token's
            // value and time when a TokenInfo exists, the current app id and the Android OS type.
            userInfo.setDeviceId(NetUtils.INSTANCE.getUUID(mContext));
            TokenInfo info = getConfig().getPrivateToken();
            if (info != null)
            {
                userInfo.setHash(info.getToken());
                userInfo.setTime(info.getTime());
            }

            userInfo.setAppId(getConfig().getAppId());
            userInfo.setOsType(OSTypeEnum.INSTANCE.getANDROID());
        }

        //
        // Exit if any error
        //
        if ( isError == true )
        {
            // Validation failures are reported synchronously on the caller's thread, named after
            // this method, and no request is sent.
            if ( cb != null ) {
                cb.failure(buildError("userUpdateSetting", errorInfo));
            }
            return;
        }

        Call<ResponseBody> call = mService.userSettings(userInfo);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, retrofit2.Response<ResponseBody> response) {

                if ( cb != null && response != null ) {
                    // All must be 200 code
                    if ( response.code() == 200 ) {
                        cb.success(true);
                    } else {
                        cb.success(false);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if ( cb != null ) {
                    // Network and conversion errors end up here. The DataException holds the
                    // request's HTTP method, not its URL, plus the throwable's message.
                    cb.failure(buildError(call, t));
                }
            }
        });
    }

    private static DataException buildError(Call<?> call, Throwable throwable) {
        return new DataException(call.request().method(), throwable.getMessage());
    }

    private static DataException buildError(String call, String message) {
        return new DataException(call, message);
    }

    /**
     * Consumes a JSON null and returns Java null, where nextString would throw on a null token.
     */
    private static String nextStringOrNull(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        return in.nextString();
    }
}
