/*
 * Implements the Pellatro API client on OkHttp. The constructor reads the scheme, host and port
 * from the configured server url once, and folds the url's path into basePath. Every method then
 * builds its url from newUrlBuilder, which also adds the api_key query parameter. Lookups are GET
 * requests, while parse-url, search, directions and distances POST a JSON body typed by
 * JSON_MEDIA_TYPE. Each request is enqueued asynchronously inside an ApiResponseCallback, paired
 * with a parser that turns the response body into the typed result. Alias and name lookups reuse
 * the filtered list methods and keep the first match, and a failed input check calls the callback
 * directly without building a request.
 */
package io.pellatro.mapwizesdk.api;

import io.pellatro.mapwizesdk.core.PellatroConfiguration;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * After the constructor the fields are only read, never reassigned, so one instance serves any
 * number of calls. Each call builds its own url builder, request and callback, so calls share
 * nothing but the fields below.
 */
class PellatroApiImpl implements PellatroApi {
    /**
     * Used by every POST in this class; RequestBody.create encodes the string with the utf-8
     * charset named in this media type.
     */
    private static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    /**
     * Kept so that newUrlBuilder reads the api key each time a url is built, rather than copying
     * it into a field at construction.
     */
    private PellatroConfiguration configuration;
    /**
     * Obtained once from PellatroApiFactory using the same configuration; every request in this
     * class is enqueued on this client.
     */
    private OkHttpClient httpClient;
    /**
     * Scheme, host and port are the only parts of the server url used to rebuild request urls; the
     * server url's path is carried separately by basePath.
     */
    private String scheme;
    private String host;
    /**
     * HttpUrl.port() returns the explicit port or the scheme's default, for example 443 for https,
     * so the rebuilt url reaches the same endpoint even when the server url names no port.
     */
    private int port;
    /**
     * Relative prefix with no leading slash that always ends in "v1/". Every versioned endpoint is
     * appended to it, but signin and signout build their paths without it.
     */
    private String basePath;

    PellatroApiImpl(PellatroConfiguration configuration) {
        this.configuration = configuration;
        this.httpClient = PellatroApiFactory.getOkHttpclient(configuration);
        // HttpUrl.get throws IllegalArgumentException on a malformed server url, so a bad
        // configuration fails here at construction time rather than on the first request.
        HttpUrl url = HttpUrl.get(configuration.getServerUrl());
        scheme = url.scheme();
        host = url.host();
        port = url.port();

        // Path segments of the server url are prepended to the api version
        basePath = "v1/";
        // Walking the segments from last to first and prepending each one keeps their original
        // order. For a server path /a/b/, OkHttp gives ["a", "b", ""]: the empty one is skipped,
        // "b" gives "b/v1/", then "a" gives "a/b/v1/".
        List<String> pathSegments = url.pathSegments();
        for (int i = pathSegments.size() - 1; i >= 0; i--) {
            String pathSegment = pathSegments.get(i);
            // Empty segments come from a trailing slash or a bare root path, since "/" yields one
            // empty segment. Skipping them keeps a double slash out of basePath, so a root server
            // url leaves basePath as just "v1/".
            if (pathSegment.length() > 0) {
                basePath = pathSegment + "/" + basePath;
            }
        }
    }

    /**
     * Returns a fresh builder on every call, so path segments and query parameters added for one
     * request never leak into another. api_key is added first, so in the query string it comes
     * before any parameter a method or an ApiFilter adds later.
     */
    private HttpUrl.Builder newUrlBuilder() {
        return new HttpUrl.Builder()
                .scheme(scheme)
                .host(host)
                .port(port)
                .addQueryParameter("api_key", configuration.getApiKey());
    }

    //region Access

    static private Boolean parseAccess(String body) throws JSONException {
        // The body is not read. Any value that reaches the caller's onSuccess through this parser
        // is true, whatever the server sent.
        return true;
    }

    /**
     * Checks an access key with a GET on basePath + "access/" + key. accessKey must be non-null
     * because its length is read. An empty key fails at once with IllegalArgumentException on the
     * caller's thread, and no request is built.
     */
    @Override
    public void getAccess(String accessKey, final ApiCallback<Boolean> callback) {
        if (accessKey.length() == 0) {
            callback.onFailure(new IllegalArgumentException("Access key should not be empty"));
            return;
        }

        // OkHttp's addPathSegments splits its argument on "/", so a key containing a slash becomes
        // several path segments rather than one encoded segment. The same holds for every id,
        // alias path or token concatenated into a path in this class.
        HttpUrl.Builder urlBuilder = newUrlBuilder()
                .addPathSegments(basePath + "access/" + accessKey);

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        // enqueue returns at once. The parser and the caller's callback run later, through
        // ApiResponseCallback, on an OkHttp dispatcher thread rather than the calling thread.
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, PellatroApiImpl::parseAccess));
    }
    //endregion

    // region Venues

    public void hasChanged(Venue venue, Universe universe, long lastTimestamp, final ApiCallback<Boolean> callback) {
        // Asks whether a venue changed in the given universe since lastTimestamp. venue and
        // universe must be non-null because their ids are read while the url is built. The long
        // becomes its decimal text by string concatenation, for example 1500 becomes "1500", and
        // is sent as the since parameter.
        HttpUrl.Builder urlBuilder = newUrlBuilder()
                .addPathSegments(basePath + "venues/" + venue.getId() + "/hasChanged")
                .addQueryParameter("universeId", universe.getId())
                .addQueryParameter("since", lastTimestamp + "");

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        // The Boolean handed to the callback comes from Parser::parseHasChangedResponse, not from
        // the HTTP status directly.
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseHasChangedResponse));

    }

    /**
     * Lists the universes a venue allows, with expand=true sent as a query parameter. The response
     * goes through Parser::parseUniverses, the same parser getUniverses uses. An empty id fails
     * immediately, and a null id throws because its length is read.
     */
    @Override
    public void getAccessibleUniversesForVenue(String id, final ApiCallback<List<Universe>> callback) {
        if (id.length() == 0) {
            callback.onFailure(new IllegalArgumentException("Id should not be empty"));
            return;
        }
        HttpUrl.Builder urlBuilder = newUrlBuilder()
                .addPathSegments(basePath + "venues/" + id + "/universes")
                .addQueryParameter("expand", "true");

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();

        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseUniverses));
    }

    /**
     * Fetches one venue with a GET on basePath + "venues/" + id and parses it with
     * Parser::parseVenue. Unlike getAccessibleUniversesForVenue, the id is not checked for
     * emptiness before the url is built.
     */
    @Override
    public void getVenue(String id, final ApiCallback<Venue> callback) {
        HttpUrl.Builder urlBuilder = newUrlBuilder().addPathSegments(basePath + "venues/" + id);

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseVenue));
    }

    /**
     * alias must be non-null, since its length is read. An empty alias fails with
     * IllegalArgumentException before getVenues is called, so no request is made.
     */
    @Override
    public void getVenueWithAlias(String alias, final ApiCallback<Venue> callback) {
        if (alias.length() == 0) {
            callback.onFailure(new IllegalArgumentException("Alias should not be empty"));
            return;
        }
        // A name or alias lookup is a filtered list request. Only the first match is passed on,
        // any further matches are dropped, and an empty list is turned into a 404 PellatroApiError
        // so the caller sees the same failure as an unknown id.
        getVenues(
                new ApiFilter.Builder().alias(alias).build(),
                new ApiCallback<List<Venue>>() {
                    @Override
                    public void onSuccess(List<Venue> object) {
                        // If the filtered list holds, say, three venues, only the one at index 0
                        // is passed on. Which one that is depends on the order Parser::parseVenues
                        // produced from the response.
                        if (object.size() > 0) {
                            callback.onSuccess(object.get(0));
                        } else {
                            callback.onFailure(new PellatroApiError(404, "Object not found"));
                        }
                    }

                    // Network and parse failures from getVenues reach the caller unchanged, so
                    // only an empty result becomes the 404 error.
                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onFailure(throwable);
                    }
                }
        );
    }

    /**
     * Follows the same first-match flow as getVenueWithAlias, with the filter built from the name
     * instead of the alias. The empty-name check runs first, so an empty name never reaches
     * getVenues.
     */
    @Override
    public void getVenueWithName(String name, final ApiCallback<Venue> callback) {
        if (name.length() == 0) {
            callback.onFailure(new IllegalArgumentException("Name should not be empty"));
            return;
        }
        getVenues(
                new ApiFilter.Builder().name(name).build(),
                new ApiCallback<List<Venue>>() {
                    @Override
                    public void onSuccess(List<Venue> object) {
                        if (object.size() > 0) {
                            callback.onSuccess(object.get(0));
                        } else {
                            // An empty result becomes the same 404 PellatroApiError the alias
                            // lookups use, so callers can treat a missing name and a missing id
                            // the same way.
                            callback.onFailure(new PellatroApiError(404, "Object not found"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onFailure(throwable);
                    }
                }
        );
    }

    /**
     * Filtered venue list that both venue lookups above funnel into. filter must be non-null,
     * since its addQueryParameters method is called.
     */
    @Override
    public void getVenues(ApiFilter filter, final ApiCallback<List<Venue>> callback) {
        HttpUrl.Builder urlBuilder = newUrlBuilder().addPathSegments(basePath + "venues");
        // The filter writes its query parameters into this builder, so this call must come before
        // build(). Its parameters follow api_key in the query string.
        filter.addQueryParameters(urlBuilder);

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseVenues));
    }

    //endregion

    //region Floors

    @Override
    public void getLayer(String id, final ApiCallback<Layer> callback) {
        // Fetches one layer by id from basePath + "layers/" + id. An empty id fails immediately
        // with IllegalArgumentException, and no request is sent.
        if (id.length() == 0) {
            callback.onFailure(new IllegalArgumentException("Id should not be empty"));
            return;
        }
        HttpUrl.Builder urlBuilder = newUrlBuilder().addPathSegments(basePath + "layers/" + id);
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseLayer));
    }

    /**
     * Unlike the venue lookups, the filter also carries the venue's id, so only layers of that
     * venue can match. venue must be non-null because getId is called while the filter is built,
     * before any request.
     */
    @Override
    public void getLayerWithAlias(String alias, final Venue venue, final ApiCallback<Layer> callback) {
        if (alias.length() == 0) {
            callback.onFailure(new IllegalArgumentException("Alias should not be empty"));
            return;
        }
        getLayers(
                new ApiFilter.Builder().alias(alias).venueId(venue.getId()).build(),
                new ApiCallback<List<Layer>>() {
                    @Override
                    public void onSuccess(List<Layer> object) {
                        // Only the first matching layer is returned, and an empty list becomes a
                        // 404 PellatroApiError.
                        if (object.size() > 0) {
                            callback.onSuccess(object.get(0));
                        } else {
                            callback.onFailure(new PellatroApiError(404, "Object not found"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onFailure(throwable);
                    }
                }
        );
    }

    /**
     * Name-based twin of getLayerWithAlias. It is also scoped to the venue's id, and an empty name
     * is rejected before any request.
     */
    @Override
    public void getLayerWithName(String name, final Venue venue, final ApiCallback<Layer> callback) {
        if (name.length() == 0) {
            callback.onFailure(new IllegalArgumentException("Name should not be empty"));
            return;
        }
        getLayers(
                new ApiFilter.Builder().name(name).venueId(venue.getId()).build(),
                new ApiCallback<List<Layer>>() {
                    @Override
                    public void onSuccess(List<Layer> object) {
                        // Only the first match is kept, and an empty list becomes the shared 404
                        // error.
                        if (object.size() > 0) {
                            callback.onSuccess(object.get(0));
                        } else {
                            callback.onFailure(new PellatroApiError(404, "Object not found"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onFailure(throwable);
                    }
                }
        );
    }

    /**
     * Filtered layer list that both layer lookups funnel into. The filter's parameters are added
     * to the builder before it is built.
     */
    @Override
    public void getLayers(ApiFilter filter, final ApiCallback<List<Layer>> callback) {
        HttpUrl.Builder urlBuilder = newUrlBuilder().addPathSegments(basePath + "layers");
        filter.addQueryParameters(urlBuilder);

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseLayers));
    }

    //endregion

    //region Places

    @Override
    public void getMainFromsForVenue(String id, final ApiCallback<List<Place>> callback) {
        // Lists a venue's mainFroms as Place objects through Parser::parsePlaces, the same parser
        // getPlaces and getPlacesForPlacelist use. An empty id fails before any request.
        if (id.length() == 0) {
            callback.onFailure(new IllegalArgumentException("Id should not be empty"));
            return;
        }
        HttpUrl.Builder urlBuilder = newUrlBuilder().addPathSegments(basePath + "venues/" + id + "/mainFroms");

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parsePlaces));
    }

    @Override
    public void getMainSearchesForVenue(String id, final ApiCallback<List<PellatroObject>> callback) {
        // An empty id fails immediately on the caller's thread, the same as in the other id-based
        // methods.
        if (id.length() == 0) {
            callback.onFailure(new IllegalArgumentException("Id should not be empty"));
            return;
        }
        HttpUrl.Builder urlBuilder = newUrlBuilder().addPathSegments(basePath + "venues/" + id + "/mainSearches");

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        // Main searches can mix object types, so a generic PellatroObject list parser is used here.
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parsePellatroObject));

    }

    /**
     * Fetches one place from basePath + "places/" + id and parses it with Parser::parsePlace. An
     * empty id is rejected first with IllegalArgumentException.
     */
    @Override
    public void getPlace(String id, final ApiCallback<io.pellatro.mapwizesdk.api.Place> callback) {
        if (id.length() == 0) {
            callback.onFailure(new IllegalArgumentException("Id should not be empty"));
            return;
        }
        HttpUrl.Builder urlBuilder = newUrlBuilder().addPathSegments(basePath + "places/" + id);

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parsePlace));
    }

    /**
     * Venue-scoped alias lookup built on getPlaces. The filter combines the alias with
     * venue.getId(), so venue must be non-null.
     */
    @Override
    public void getPlaceWithAlias(String alias, final Venue venue, final ApiCallback<io.pellatro.mapwizesdk.api.Place> callback) {
        if (alias.length() == 0) {
            callback.onFailure(new IllegalArgumentException("Alias should not be empty"));
            return;
        }
        getPlaces(
                new ApiFilter.Builder().alias(alias).venueId(venue.getId()).build(),
                new ApiCallback<List<Place>>() {
                    @Override
                    public void onSuccess(List<Place> object) {
                        // The first match is passed on and any others are dropped. With no match,
                        // the caller gets a 404 PellatroApiError rather than a null place.
                        if (object.size() > 0) {
                            callback.onSuccess(object.get(0));
                        } else {
                            callback.onFailure(new PellatroApiError(404, "Object not found"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onFailure(throwable);
                    }
                }
        );
    }

    /**
     * Same as getPlaceWithAlias but filtered by name. The empty check runs before the filter is
     * built, so getPlaces is never called with an empty name.
     */
    @Override
    public void getPlaceWithName(String name, final Venue venue, final ApiCallback<io.pellatro.mapwizesdk.api.Place> callback) {
        if (name.length() == 0) {
            callback.onFailure(new IllegalArgumentException("Name should not be empty"));
            return;
        }
        getPlaces(
                new ApiFilter.Builder().name(name).venueId(venue.getId()).build(),
                new ApiCallback<List<Place>>() {
                    @Override
                    public void onSuccess(List<Place> object) {
                        // First match only; an empty list becomes the shared 404 error.
                        if (object.size() > 0) {
                            callback.onSuccess(object.get(0));
                        } else {
                            callback.onFailure(new PellatroApiError(404, "Object not found"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onFailure(throwable);
                    }
                }
        );
    }

    /**
     * Filtered place list that the two place lookups above funnel into. The filter's query
     * parameters follow api_key.
     */
    @Override
    public void getPlaces(ApiFilter filter, final ApiCallback<List<Place>> callback) {
        HttpUrl.Builder urlBuilder = newUrlBuilder().addPathSegments(basePath + "places");
        filter.addQueryParameters(urlBuilder);

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parsePlaces));
    }

    //endregion

    //region Placelists

    @Override
    public void getPlacesForPlacelist(String id, final ApiCallback<List<Place>> callback) {
        // Returns the places inside a placelist, not the placelist itself, parsed with
        // Parser::parsePlaces. The path segment is "placeLists" with that exact casing, and an
        // empty id fails before any request.
        if (id.length() == 0) {
            callback.onFailure(new IllegalArgumentException("Id should not be empty"));
            return;
        }
        HttpUrl.Builder urlBuilder = newUrlBuilder().addPathSegments(basePath + "placeLists/" + id + "/places");

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parsePlaces));
    }

    /**
     * Fetches the placelist object itself from basePath + "placeLists/" + id, parsed with
     * Parser::parsePlacelist. An empty id is rejected first.
     */
    @Override
    public void getPlacelist(String id, final ApiCallback<Placelist> callback) {
        if (id.length() == 0) {
            callback.onFailure(new IllegalArgumentException("Id should not be empty"));
            return;
        }
        HttpUrl.Builder urlBuilder = newUrlBuilder().addPathSegments(basePath + "placeLists/" + id);

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parsePlacelist));

    }

    /**
     * Alias lookup scoped to the venue's id and built on getPlacelists. Only the first result is
     * kept.
     */
    @Override
    public void getPlacelistWithAlias(String alias, final Venue venue, final ApiCallback<Placelist> callback) {
        if (alias.length() == 0) {
            callback.onFailure(new IllegalArgumentException("Alias should not be empty"));
            return;
        }
        getPlacelists(
                new ApiFilter.Builder().alias(alias).venueId(venue.getId()).build(),
                new ApiCallback<List<Placelist>>() {
                    @Override
                    public void onSuccess(List<Placelist> object) {
                        // With matches, index 0 is returned; with none, the caller gets a 404
                        // PellatroApiError.
                        if (object.size() > 0) {
                            callback.onSuccess(object.get(0));
                        } else {
                            callback.onFailure(new PellatroApiError(404, "Object not found"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onFailure(throwable);
                    }
                }
        );
    }

    /**
     * Name lookup scoped to the venue's id, the twin of getPlacelistWithAlias. An empty name is
     * rejected before the filter is built.
     */
    @Override
    public void getPlacelistWithName(String name, final Venue venue, final ApiCallback<Placelist> callback) {
        if (name.length() == 0) {
            callback.onFailure(new IllegalArgumentException("Name should not be empty"));
            return;
        }
        getPlacelists(
                new ApiFilter.Builder().name(name).venueId(venue.getId()).build(),
                new ApiCallback<List<Placelist>>() {
                    @Override
                    public void onSuccess(List<Placelist> object) {
                        if (object.size() > 0) {
                            // Only the first placelist is returned; an empty result becomes the
                            // shared 404 error.
                            callback.onSuccess(object.get(0));
                        } else {
                            callback.onFailure(new PellatroApiError(404, "Object not found"));
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        callback.onFailure(throwable);
                    }
                }
        );
    }

    /**
     * Filtered placelist list that both placelist lookups funnel into.
     */
    @Override
    public void getPlacelists(ApiFilter filter, final ApiCallback<List<Placelist>> callback) {
        HttpUrl.Builder urlBuilder = newUrlBuilder().addPathSegments(basePath + "placeLists");
        filter.addQueryParameters(urlBuilder);

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parsePlacelists));

    }

    //endregion

    //region misc

    @Override
    public void getSDKConfig(final ApiCallback<SDKConfig> callback) {
        // Takes no input, so there is nothing to check. The GET carries only the api_key query
        // parameter, and the result is parsed with Parser::parseSDKConfig.
        HttpUrl.Builder urlBuilder = newUrlBuilder().addPathSegments(basePath + "sdk/config");

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseSDKConfig));
    }

    /**
     * Fetches one universe from basePath + "universes/" + id. As in getVenue, the id is not
     * checked for emptiness before the url is built.
     */
    @Override
    public void getUniverse(String id, final ApiCallback<Universe> callback) {
        HttpUrl.Builder urlBuilder = newUrlBuilder().addPathSegments(basePath + "universes/" + id);

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseUniverse));
    }

    /**
     * Filtered universe list. It uses Parser::parseUniverses, the same parser as
     * getAccessibleUniversesForVenue.
     */
    @Override
    public void getUniverses(ApiFilter filter, final ApiCallback<List<Universe>> callback) {
        HttpUrl.Builder urlBuilder = newUrlBuilder().addPathSegments(basePath + "universes");
        filter.addQueryParameters(urlBuilder);

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseUniverses));
    }

    /**
     * Fixed path with no argument; the response is parsed with Parser::parseUser.
     */
    @Override
    public void getUserInfo(final ApiCallback<UserInfo> callback) {
        HttpUrl.Builder urlBuilder = newUrlBuilder().addPathSegments(basePath + "users/me");

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseUser));
    }

    @Override
    public void getParsedUrlObject(String urlString, final ApiCallback<ParsedUrlObject> callback) {
        HttpUrl.Builder urlBuilder = newUrlBuilder().addPathSegments(basePath + "parse-url");
        // accumulate on a fresh object simply sets the url key, so urlString "abc" gives the body
        // {"url":"abc"}.
        JSONObject bodyObject = new JSONObject();
        RequestBody body;
        // The whole request is built and enqueued inside the try, so if the JSON step throws, no
        // request is sent.
        try {
            bodyObject.accumulate("url", urlString);
            body = RequestBody.create(JSON_MEDIA_TYPE, bodyObject.toString());
            Request request = new Request.Builder()
                    .url(urlBuilder.build())
                    .post(body)
                    .build();
            httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseUrlObject));
        } catch (JSONException e) {
            // The stack trace is printed, and the callback receives the exception's cause rather
            // than the exception itself.
            e.printStackTrace();
            callback.onFailure(e.getCause());
        }
    }

    /**
     * POSTs the search parameters as JSON to basePath + "search", and Parser::parseSearchResponse
     * turns the reply into a mixed PellatroObject list. searchParams must be non-null.
     */
    @Override
    public void search(SearchParams searchParams, final ApiCallback<List<PellatroObject>> callback) {
        HttpUrl.Builder urlBuilder = newUrlBuilder().addPathSegments(basePath + "search");
        // The body is built eagerly from searchParams.toJSONObject(), so changing searchParams
        // after this call does not affect the request that is sent.
        RequestBody body = RequestBody.create(JSON_MEDIA_TYPE, searchParams.toJSONObject().toString());

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(body)
                .build();
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseSearchResponse));
    }

    //endregion

    //region Directions

    @Override
    public void getDirection(DirectionPoint from, DirectionPoint to, DirectionMode directionMode, ApiCallback<Direction> callback) {
        // The single destination is wrapped and put into a one-element list because the request
        // object holds destinations as a list. The mode is set explicitly, and avoid-stairs is
        // left at whatever DirectionRequestObject defaults to.
        DirectionRequestObject directionRequestObject = new DirectionRequestObject();
        directionRequestObject.setFrom(from.toDirectionWrapper());
        DirectionPointWrapper destinationPoint = to.toDirectionWrapper();
        List<DirectionPointWrapper> toArray = new ArrayList<>();
        toArray.add(destinationPoint);
        directionRequestObject.setTo(toArray);
        directionRequestObject.setDirectionMode(directionMode);

        // Every direction overload targets the same basePath + "directions" endpoint and differs
        // only in what it puts into the request object.
        HttpUrl.Builder urlBuilder = newUrlBuilder()
                .addPathSegments(basePath + "directions");

        RequestBody requestBody;
        try {
            requestBody = RequestBody.create(JSON_MEDIA_TYPE, Serializer.serializeDirectionRequestObject(directionRequestObject).toString());
        } catch (JSONException e) {
            // A serialization failure is reported as a 400 PellatroApiError, and no request is
            // sent.
            callback.onFailure(new PellatroApiError(400, "Serialization error"));
            return;
        }

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(requestBody)
                .build();

        // The reply is parsed into a Direction by Parser::parseDirection.
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseDirection));
    }

    /**
     * Same as the DirectionMode overload, except that no mode is set and accessible is passed to
     * setAvoidStairs instead.
     */
    @Override
    public void getDirection(DirectionPoint from, DirectionPoint to, boolean accessible, ApiCallback<Direction> callback) {
        DirectionRequestObject directionRequestObject = new DirectionRequestObject();
        directionRequestObject.setFrom(from.toDirectionWrapper());
        DirectionPointWrapper destinationPoint = to.toDirectionWrapper();
        List<DirectionPointWrapper> toArray = new ArrayList<>();
        toArray.add(destinationPoint);
        directionRequestObject.setTo(toArray);

        // true asks the request to avoid stairs. false is still set explicitly, so the serialized
        // object always carries the caller's choice.
        directionRequestObject.setAvoidStairs(accessible);

        HttpUrl.Builder urlBuilder = newUrlBuilder()
                .addPathSegments(basePath + "directions");
        RequestBody requestBody;
        try {
            requestBody = RequestBody.create(JSON_MEDIA_TYPE, Serializer.serializeDirectionRequestObject(directionRequestObject).toString());
        } catch (JSONException e) {
            // As in the other overloads, a serialization failure reports a 400 PellatroApiError
            // and returns before any request is built.
            callback.onFailure(new PellatroApiError(400, "Serialization error"));
            return;
        }

        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(requestBody)
                .build();

        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseDirection));
    }

    /**
     * Multi-destination form. Each point in to is wrapped in iteration order, so the JSON lists
     * destinations in the caller's order. to must be non-null, but its size is never checked, so
     * an empty list is sent as an empty list.
     */
    @Override
    public void getDirection(DirectionPoint from, List<? extends DirectionPoint> to, DirectionMode directionMode, ApiCallback<Direction> callback) {
        DirectionRequestObject directionRequestObject = new DirectionRequestObject();
        directionRequestObject.setFrom(from.toDirectionWrapper());

        List<DirectionPointWrapper> directionToWrapper = new ArrayList<>();
        // Each DirectionPoint supplies its own wrapper, so mixed point types can share one
        // destination list.
        for (DirectionPoint point : to) {
            directionToWrapper.add(point.toDirectionWrapper());
        }
        directionRequestObject.setTo(directionToWrapper);
        directionRequestObject.setDirectionMode(directionMode);

        HttpUrl.Builder urlBuilder = newUrlBuilder()
                .addPathSegments(basePath + "directions");
        RequestBody requestBody;
        try {
            requestBody = RequestBody.create(JSON_MEDIA_TYPE, Serializer.serializeDirectionRequestObject(directionRequestObject).toString());
        } catch (JSONException e) {
            callback.onFailure(new PellatroApiError(400, "Serialization error"));
            return;
        }
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(requestBody)
                .build();

        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseDirection));
    }

    /**
     * Multi-destination form with accessible passed to setAvoidStairs in place of a mode.
     */
    @Override
    public void getDirection(DirectionPoint from, List<? extends DirectionPoint> to, boolean accessible, ApiCallback<Direction> callback) {
        DirectionRequestObject directionRequestObject = new DirectionRequestObject();
        directionRequestObject.setFrom(from.toDirectionWrapper());

        List<DirectionPointWrapper> directionToWrapper = new ArrayList<>();
        for (DirectionPoint point : to) {
            directionToWrapper.add(point.toDirectionWrapper());
        }
        directionRequestObject.setTo(directionToWrapper);
        // No direction mode is set on this path; accessible is the only routing option the caller
        // controls.
        directionRequestObject.setAvoidStairs(accessible);

        HttpUrl.Builder urlBuilder = newUrlBuilder()
                .addPathSegments(basePath + "directions");
        RequestBody requestBody;
        try {
            requestBody = RequestBody.create(JSON_MEDIA_TYPE, Serializer.serializeDirectionRequestObject(directionRequestObject).toString());
        } catch (JSONException e) {
            callback.onFailure(new PellatroApiError(400, "Serialization error"));
            return;
        }
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(requestBody)
                .build();

        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseDirection));
    }

    /**
     * Multi-destination form with waypoints. Waypoints are wrapped in order like destinations, and
     * optimizeReadOrder goes to setWaypointOptimize. to and waypoints must both be non-null
     * because both are iterated.
     */
    @Override
    public void getDirection(DirectionPoint from, List<? extends DirectionPoint> to, List<? extends DirectionPoint> waypoints, DirectionMode direectionMode, boolean optimizeReadOrder, ApiCallback<Direction> callback) {
        DirectionRequestObject directionRequestObject = new DirectionRequestObject();
        directionRequestObject.setFrom(from.toDirectionWrapper());

        List<DirectionPointWrapper> directionToWrapper = new ArrayList<>();
        for (DirectionPoint point : to) {
            directionToWrapper.add(point.toDirectionWrapper());
        }
        directionRequestObject.setTo(directionToWrapper);

        // Waypoints keep the caller's order in the request; whether they are reordered is left to
        // the flag set below.
        List<DirectionPointWrapper> directionWaypointWrapper = new ArrayList<>();
        for (DirectionPoint point : waypoints) {
            directionWaypointWrapper.add(point.toDirectionWrapper());
        }
        directionRequestObject.setWaypoints(directionWaypointWrapper);

        directionRequestObject.setDirectionMode(direectionMode);
        // The flag is always set, so false is sent explicitly rather than left at the default.
        directionRequestObject.setWaypointOptimize(optimizeReadOrder);
        HttpUrl.Builder urlBuilder = newUrlBuilder()
                .addPathSegments(basePath + "directions");
        RequestBody requestBody;
        try {
            requestBody = RequestBody.create(JSON_MEDIA_TYPE, Serializer.serializeDirectionRequestObject(directionRequestObject).toString());
        } catch (JSONException e) {
            callback.onFailure(new PellatroApiError(400, "Serialization error"));
            return;
        }
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(requestBody)
                .build();

        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseDirection));
    }

    /**
     * Same as the preceding overload, but accessible goes to setAvoidStairs and no mode is set.
     */
    @Override
    public void getDirection(DirectionPoint from, List<? extends DirectionPoint> to, List<? extends DirectionPoint> waypoints, boolean accessible, boolean optimizeReadOrder, ApiCallback<Direction> callback) {
        DirectionRequestObject directionRequestObject = new DirectionRequestObject();
        directionRequestObject.setFrom(from.toDirectionWrapper());

        List<DirectionPointWrapper> directionToWrapper = new ArrayList<>();
        for (DirectionPoint point : to) {
            directionToWrapper.add(point.toDirectionWrapper());
        }
        directionRequestObject.setTo(directionToWrapper);

        List<DirectionPointWrapper> directionWaypointWrapper = new ArrayList<>();
        for (DirectionPoint point : waypoints) {
            directionWaypointWrapper.add(point.toDirectionWrapper());
        }
        directionRequestObject.setWaypoints(directionWaypointWrapper);

        // Both booleans are written before serialization, since the body is built only once, from
        // the finished request object.
        directionRequestObject.setAvoidStairs(accessible);
        directionRequestObject.setWaypointOptimize(optimizeReadOrder);
        HttpUrl.Builder urlBuilder = newUrlBuilder()
                .addPathSegments(basePath + "directions");
        RequestBody requestBody;
        try {
            requestBody = RequestBody.create(JSON_MEDIA_TYPE, Serializer.serializeDirectionRequestObject(directionRequestObject).toString());
        } catch (JSONException e) {
            callback.onFailure(new PellatroApiError(400, "Serialization error"));
            return;
        }
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(requestBody)
                .build();

        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseDirection));
    }

    /**
     * Single destination with waypoints. to is wrapped into a one-element list, while waypoints
     * stay a list in the caller's order.
     */
    @Override
    public void getDirection(DirectionPoint from, DirectionPoint to, List<? extends DirectionPoint> waypoints, DirectionMode directionMode, boolean optimizeReadOrder, ApiCallback<Direction> callback) {
        DirectionRequestObject directionRequestObject = new DirectionRequestObject();
        directionRequestObject.setFrom(from.toDirectionWrapper());

        // A single point still becomes a list, so the request has the same shape as in the
        // multi-destination overloads.
        DirectionPointWrapper directionToWrapper = to.toDirectionWrapper();
        List<DirectionPointWrapper> directionToArray = new ArrayList<>();
        directionToArray.add(directionToWrapper);
        directionRequestObject.setTo(directionToArray);

        List<DirectionPointWrapper> directionWaypointWrapper = new ArrayList<>();
        for (DirectionPoint point : waypoints) {
            directionWaypointWrapper.add(point.toDirectionWrapper());
        }
        directionRequestObject.setWaypoints(directionWaypointWrapper);

        directionRequestObject.setDirectionMode(directionMode);
        directionRequestObject.setWaypointOptimize(optimizeReadOrder);
        HttpUrl.Builder urlBuilder = newUrlBuilder()
                .addPathSegments(basePath + "directions");
        RequestBody requestBody;
        try {
            requestBody = RequestBody.create(JSON_MEDIA_TYPE, Serializer.serializeDirectionRequestObject(directionRequestObject).toString());
        } catch (JSONException e) {
            callback.onFailure(new PellatroApiError(400, "Serialization error"));
            return;
        }
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(requestBody)
                .build();
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseDirection));
    }

    /**
     * Single destination with waypoints, with accessible passed to setAvoidStairs in place of a
     * direction mode.
     */
    @Override
    public void getDirection(DirectionPoint from, DirectionPoint to, List<? extends DirectionPoint> waypoints, boolean accessible, boolean optimizeReadOrder, ApiCallback<Direction> callback) {
        DirectionRequestObject directionRequestObject = new DirectionRequestObject();
        directionRequestObject.setFrom(from.toDirectionWrapper());

        DirectionPointWrapper directionToWrapper = to.toDirectionWrapper();
        List<DirectionPointWrapper> directionToArray = new ArrayList<>();
        directionToArray.add(directionToWrapper);
        directionRequestObject.setTo(directionToArray);

        List<DirectionPointWrapper> directionWaypointWrapper = new ArrayList<>();
        for (DirectionPoint point : waypoints) {
            directionWaypointWrapper.add(point.toDirectionWrapper());
        }
        directionRequestObject.setWaypoints(directionWaypointWrapper);

        // accessible and optimizeReadOrder are both set before serialization, so a true for either
        // appears in the body.
        directionRequestObject.setAvoidStairs(accessible);
        directionRequestObject.setWaypointOptimize(optimizeReadOrder);
        HttpUrl.Builder urlBuilder = newUrlBuilder()
                .addPathSegments(basePath + "directions");
        RequestBody requestBody;
        try {
            requestBody = RequestBody.create(JSON_MEDIA_TYPE, Serializer.serializeDirectionRequestObject(directionRequestObject).toString());
        } catch (JSONException e) {
            callback.onFailure(new PellatroApiError(400, "Serialization error"));
            return;
        }
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(requestBody)
                .build();
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseDirection));
    }

    /**
     * POSTs to basePath + "distances" instead of "directions", reusing DirectionRequestObject and
     * its serializer. booleanMatrix goes to setAccessible, and the reply is parsed with
     * Parser::parseDistanceResponse.
     */
    @Override
    public void getDistances(DirectionPoint from, List<? extends DirectionPoint> to, DirectionMode directionMode, boolean booleanMatrix, ApiCallback<DistanceResponse> callback) {
        DirectionRequestObject directionRequestObject = new DirectionRequestObject();
        directionRequestObject.setFrom(from.toDirectionWrapper());


        List<DirectionPointWrapper> toArray = new ArrayList<>();
        // One wrapper per destination, in the caller's order, so the parsed response can be read
        // against the same order.
        for (DirectionPoint point : to) {
            DirectionPointWrapper destinationPoint = point.toDirectionWrapper();
            toArray.add(destinationPoint);
        }
        directionRequestObject.setTo(toArray);
        directionRequestObject.setDirectionMode(directionMode);
        // booleanMatrix is written through setAccessible.
        directionRequestObject.setAccessible(booleanMatrix);

        HttpUrl.Builder urlBuilder = newUrlBuilder()
                .addPathSegments(basePath + "distances");

        RequestBody requestBody;
        try {
            requestBody = RequestBody.create(JSON_MEDIA_TYPE, Serializer.serializeDirectionRequestObject(directionRequestObject).toString());
        } catch (JSONException e) {
            // A serialization failure becomes a 400 PellatroApiError, and no request is sent.
            callback.onFailure(new PellatroApiError(400, "Serialization error"));
            return;
        }
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(requestBody)
                .build();
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseDistanceResponse));
    }

    /**
     * Distance request without a mode. stairsBoolean goes to setAvoidStairs and booleanMatrix to
     * setAccessible, so both flags are always present in the request object.
     */
    @Override
    public void getDistances(DirectionPoint from, List<? extends DirectionPoint> to, boolean stairsBoolean, boolean booleanMatrix, ApiCallback<DistanceResponse> callback) {
        DirectionRequestObject directionRequestObject = new DirectionRequestObject();
        directionRequestObject.setFrom(from.toDirectionWrapper());


        List<DirectionPointWrapper> toArray = new ArrayList<>();
        for (DirectionPoint point : to) {
            DirectionPointWrapper destinationPoint = point.toDirectionWrapper();
            toArray.add(destinationPoint);
        }
        directionRequestObject.setTo(toArray);

        // The two booleans go to two separate setters, so swapping the arguments would swap their
        // meaning without any error.
        directionRequestObject.setAvoidStairs(stairsBoolean);
        directionRequestObject.setAccessible(booleanMatrix);

        HttpUrl.Builder urlBuilder = newUrlBuilder()
                .addPathSegments(basePath + "distances");

        RequestBody requestBody;
        try {
            requestBody = RequestBody.create(JSON_MEDIA_TYPE, Serializer.serializeDirectionRequestObject(directionRequestObject).toString());
        } catch (JSONException e) {
            callback.onFailure(new PellatroApiError(400, "Serialization error"));
            return;
        }
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .post(requestBody)
                .build();
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, Parser::parseDistanceResponse));
    }

    //endregion

    //region User
    @Override
    public void signin(String authToken, final ApiCallback<Boolean> callback) {
        // The path is built without basePath, so it sits at the host root with neither the server
        // url's path segments nor the v1 prefix. For a server path /a/, this gives
        // /auth/token/<token> rather than /a/v1/auth/token/<token>. api_key is still added by
        // newUrlBuilder.
        HttpUrl.Builder urlBuilder = newUrlBuilder().addPathSegments("auth/token/" + authToken);
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        // Success carries no server detail; parseSignin returns true for any body it receives.
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, PellatroApiImpl::parseSignin));
    }

    @Override
    public void signout(final ApiCallback<Boolean> callback) {
        // Also outside basePath. The trailing slash in "auth/signout/" leaves an empty last
        // segment, so the built url ends with a slash.
        HttpUrl.Builder urlBuilder = newUrlBuilder().addPathSegments("auth/signout/");
        Request request = new Request.Builder()
                .url(urlBuilder.build())
                .build();
        // As with signin, the Boolean passed on comes from a parser that ignores the body.
        httpClient.newCall(request).enqueue(new ApiResponseCallback<>(callback, PellatroApiImpl::parseSignout));
    }

    /**
     * The body is ignored; any response that reaches this parser yields true.
     */
    private static Boolean parseSignin(String body) throws JSONException {
        return true;
    }

    /**
     * The body is ignored and the result is always true, the same as parseSignin and parseAccess.
     */
    private static Boolean parseSignout(String body) throws JSONException {
        return true;
    }
    //endregion

}
