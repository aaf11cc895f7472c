/*
 * Builds and enqueues asynchronous GET requests to the venue endpoints of the configured server.
 * The constructor splits the server URL once into scheme, host, port and a base path ending in
 * "v1/". Each request method rebuilds a URL from those parts, adds the API key as a query
 * parameter, and hands the reply to GeoJsonCallbackHelper together with the matching
 * ResponseParser2 method and the etagSupport flag.
 */
package io.pellatro.mapwizesdk.api;

import io.pellatro.mapwizesdk.core.PellatroConfiguration;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;

class VenueApiClient {

    private OkHttpClient okHttpClient;
    private static MediaType jsonMediaType = MediaType.parse("application/json; charset=utf-8");

    private String scheme;
    private String host;
    private int port;
    private String basePath;
    private PellatroConfiguration configuration;

    VenueApiClient(PellatroConfiguration configuration)  {
        this.configuration = configuration;
        this.okHttpClient = PellatroApiFactory.getOkHttpclient(configuration);

        // The server URL's path segments are kept in order before "v1/", so for "/a/b" the
        // base path becomes "a/b/v1/"; empty segments such as from a trailing slash are skipped.
        HttpUrl httpUrl = HttpUrl.parse(configuration.getServerUrl())
                ;
        // Precondition: the configured server URL must be a valid http or https URL, because
        // HttpUrl.parse returns null otherwise.
        this.scheme = httpUrl.scheme();
        this.host = httpUrl.host();
        // HttpUrl.port() gives the scheme's default (80 or 443) when the URL names none, so every
        // later URL carries an explicit port.
        this.port = httpUrl.port();
        this.basePath = "";
        for(String path : httpUrl.pathSegments()) {
            if(path.length() > 0) {
                this.basePath = this.basePath + path + "/";
            }
        }
        this.basePath = this.basePath + "v1/";
    }

    /**
     * Always sends Cache-Control max-age=0, whatever etagSupport is; etagSupport still reaches the
     * callback helper. The filter adds its own query parameters after api_key.
     */
    void getVenues(ApiFilter apiFilter, boolean etagSupport,
                              GeoJsonApiCallback<VenuesResponse> callback) {

        HttpUrl httpUrl  = new HttpUrl.Builder()
                .scheme(scheme)
                .host(host)
                .port(port)
                .addPathSegments(basePath + "sdk/venues")
                .addQueryParameter("api_key", configuration.getApiKey())
                .build();

        HttpUrl.Builder httpUrlBuilder = httpUrl.newBuilder();

        apiFilter.addQueryParameters(httpUrlBuilder);

        Request.Builder requestBuilder = new Request.Builder()
                .url(httpUrlBuilder.build())
                .addHeader("Cache-Control", "max-age=0");

        Request request = requestBuilder.build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new GeoJsonCallbackHelper<>(callback, ResponseParser2::parseVenues, etagSupport));
    }

    /**
     * venueId is added as path text, so any "/" inside it would be split into extra path segments.
     */
    void getVenue(String venueId, boolean etagSupport, GeoJsonApiCallback<VenueMetadataResponse> callback) {
        HttpUrl httpUrl  = new HttpUrl.Builder()
                .scheme(scheme)
                .host(host)
                .port(port)
                .addPathSegments(basePath + "sdk/venues/" + venueId)
                .addQueryParameter("api_key", configuration.getApiKey())
                .build();


        Request.Builder requestBuilder = new Request.Builder()
                .url(httpUrl);
        // Without ETag support, max-age=0 asks caches to revalidate instead of serving a stored
        // copy.
        if(!etagSupport) {
            requestBuilder.addHeader("Cache-Control", "max-age=0");
        }
        Request request = requestBuilder.build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new GeoJsonCallbackHelper<>(callback, ResponseParser2::parseVenueMetadata, etagSupport));
    }

    void getVenueContent(String venueId, String universeId, Double floorOrder, boolean etagSupport,
                         GeoJsonApiCallback<VenueContentResponse> callback) {
        // floorOrder must not be null, because it is converted with toString; for example, 1.0 is
        // sent as floor=1.0.
        HttpUrl httpUrl  = new HttpUrl.Builder()
                .scheme(scheme)
                .host(host)
                .port(port)
                .addPathSegments(basePath + "sdk/venues/" + venueId + "/content")
                .addQueryParameter("api_key", configuration.getApiKey())
                .addQueryParameter("floor", floorOrder.toString())
                .addQueryParameter("universeId", universeId)
                .build();


        Request.Builder requestBuilder = new Request.Builder()
                .url(httpUrl);
        if(!etagSupport) {
            requestBuilder.addHeader("Cache-Control", "max-age=0");
        }
        Request request = requestBuilder.build();

        Call call = okHttpClient.newCall(request);
        call.enqueue(new GeoJsonCallbackHelper<>(callback, ResponseParser2::parseVenueContent, etagSupport));
    }


}
