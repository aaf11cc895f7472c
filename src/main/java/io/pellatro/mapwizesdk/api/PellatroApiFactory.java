package io.pellatro.mapwizesdk.api;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import io.pellatro.mapwizesdk.core.PellatroConfiguration;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

/**
 * Hands out one API and one HTTP client per configuration, caching both in static maps keyed by
 * PellatroConfiguration, so lookups rely on its equals and hashCode. The maps are plain HashMaps
 * with no synchronization.
 */
public class PellatroApiFactory {

    private static Map<PellatroConfiguration,CachedPellatroApi> apiByConfiguration = new HashMap<>();
    private static Map<PellatroConfiguration,OkHttpClient> okHttpClientByConfiguration = new HashMap<>();

    /**
     * Get a {@link PellatroApi} for the shared {@link PellatroConfiguration} instance
     *
     * @return the api
     *
     */
    public static PellatroApi getApi() {
        // getApi() with no arguments needs PellatroConfiguration#start to have run first; otherwise
        // there is no shared instance to key the cache on.
        if (PellatroConfiguration.getInstance() == null) {
            throw new IllegalStateException("Please call PellatroConfiguration#start method before accessing to the Api");
        }
        return getApi(PellatroConfiguration.getInstance());
    }

    /**
     * The first call for a configuration builds the client and later calls return the same one, so
     * cookies and the HTTP cache are shared by every caller using that configuration.
     */
    public static OkHttpClient getOkHttpclient(PellatroConfiguration configuration) {
        if (okHttpClientByConfiguration.containsKey(configuration)) {
            return okHttpClientByConfiguration.get(configuration);
        }
        // Cookies are persisted in SharedPreferences, so a session survives an app restart.
        PersistentCookieJar cookieJar = new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(configuration.getContext()));
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .cookieJar(cookieJar)
                .cache(new Cache(configuration.getContext().getCacheDir(), configuration.getCacheSize()))
                .addInterceptor(new ApiInterceptor(configuration.getContext()))
                .build();

        okHttpClientByConfiguration.put(configuration, okHttpClient);
        return okHttpClient;
    }

    /**
     * Get a {@link PellatroApi} for the given configuration
     *
     * @param configuration custom configuration for the api
     * @return the api
     *
     */
    public static PellatroApi getApi(PellatroConfiguration configuration) {
        // An existing instance is reused so that repeated calls share one CachedPellatroApi, and
        // with it one cache, for each configuration.
        if (apiByConfiguration.containsKey(configuration)) {
            return apiByConfiguration.get(configuration);
        }

        CachedPellatroApi cachedPellatroApi = new CachedPellatroApi(configuration);
        apiByConfiguration.put(configuration, cachedPellatroApi);

        return cachedPellatroApi;
    }

}
