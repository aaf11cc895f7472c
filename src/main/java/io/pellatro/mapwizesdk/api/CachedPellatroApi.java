/*
 * Serves the SDK's API calls by choosing, call by call, between a local cache database and a
 * remote API client built from the same configuration. Lookups by id, alias or name, and list
 * queries whose venue (and universe, where one is given) has a downloaded offline region, are
 * answered from the cache on an AsyncTask background thread. When the cache has nothing, the
 * request is passed on to the remote client with the caller's callback. Other calls go straight to
 * the remote client. Search falls back to the cache when the remote call fails, and the SDK config
 * is kept in shared preferences so a later failure can reuse it.
 */
package io.pellatro.mapwizesdk.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import io.pellatro.mapwizesdk.core.PellatroConfiguration;

import java.util.List;

import org.json.JSONException;

class CachedPellatroApi implements PellatroApi {


    /**
     * Supplies the Android context and the API key; the key is stored and compared in
     * getSDKConfig.
     */
    private PellatroConfiguration configuration;
    /**
     * Opened once in the constructor and then queried from AsyncTask background threads by the
     * private helpers below.
     */
    private CacheDatabase cache;
    private PellatroApiImpl remoteApi;
    /**
     * Built from the same configuration as remoteApi and handed out through getOfflineStore.
     */
    private VenueApiClient offlineStore;
    /**
     * Private "SDKConfig" preferences file holding the whiteLabel flag and the API key from the
     * last successful SDK config fetch.
     */
    private SharedPreferences preferences;


    /**
     * The cache database is opened before the remote clients are created, so every cache lookup
     * made after construction finds it open.
     */
    CachedPellatroApi(PellatroConfiguration configuration) {
        this.configuration = configuration;
        cache = new CacheDatabase();
        cache.openDatabase(configuration.getContext());
        remoteApi = new PellatroApiImpl(configuration);
        offlineStore = new VenueApiClient(configuration);
        preferences = configuration.getContext().getSharedPreferences("SDKConfig", Context.MODE_PRIVATE);
    }

    VenueApiClient getOfflineStore() {
        return offlineStore;
    }

    CacheDatabase getLocalCache() {
        return cache;
    }

    PellatroApiImpl getRemoteApi() {
        return remoteApi;
    }

    /**
     * Access checks always go to the remote client and are not cached.
     */
    @Override
    public void getAccess(final String roleToken, final ApiCallback<Boolean> callback) {
        remoteApi.getAccess(roleToken, callback);
    }

    /**
     * Persists each successful config and, on a failed fetch, replays the last stored one only
     * when it was fetched with the API key currently configured.
     */
    @Override
    public void getSDKConfig(final ApiCallback<SDKConfig> callback) {
        remoteApi.getSDKConfig(new ApiCallback<SDKConfig>() {
            @Override
            public void onSuccess(SDKConfig data) {
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("whiteLabel", data.isWhiteLabel());
                editor.putString("api_key",configuration.getApiKey());
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a failure that follows right after already sees these values.
                editor.apply();
                callback.onSuccess(data);
            }

            @Override
            public void onFailure(Throwable error) {
                // For example, if the app is now configured with a different key than at the last
                // successful fetch, the stored key differs and the caller gets an "Invalid api
                // key" failure rather than a config left over from the old key.
                String previousApiKey = preferences.getString("api_key", "");
                if (configuration.getApiKey().equals(previousApiKey)) {
                    // The whiteLabel flag defaults to false when the preference was never written.
                    SDKConfig sdkConfig = new SDKConfig(preferences.getBoolean("whiteLabel", false));
                    callback.onSuccess(sdkConfig);
                } else {
                    callback.onFailure(new Throwable("Invalid api key"));
                }
            }
        });
    }

    /**
     * Only this overload, with one destination and a DirectionMode, tries a route computed from
     * cached data; every other getDirection overload goes straight to the remote client.
     */
    @Override
    public void getDirection(DirectionPoint from, DirectionPoint to, DirectionMode mode, ApiCallback<Direction> callback) {
        AsyncTask.execute(() -> calculateDirectionLocally(from, to, mode, callback));
    }

    @Override
    public void getDirection(DirectionPoint from, DirectionPoint to, boolean accessible, ApiCallback<Direction> callback) {
        remoteApi.getDirection(from, to, accessible, callback);
    }

    @Override
    public void getDirection(DirectionPoint from, List<? extends DirectionPoint> to, DirectionMode mode, ApiCallback<Direction> callback) {
        remoteApi.getDirection(from, to, mode, callback);
    }

    @Override
    public void getDirection(DirectionPoint from, List<? extends DirectionPoint> to, boolean accessible, ApiCallback<Direction> callback) {
        remoteApi.getDirection(from, to, accessible, callback);
    }

    @Override
    public void getDirection(DirectionPoint from, List<? extends DirectionPoint> to, List<? extends DirectionPoint> loadBalancers, DirectionMode mode, boolean accessible, ApiCallback<Direction> callback) {
        remoteApi.getDirection(from, to, loadBalancers, mode, accessible, callback);
    }

    @Override
    public void getDirection(DirectionPoint from, List<? extends DirectionPoint> to, List<? extends DirectionPoint> loadBalancers, boolean accessible, boolean shortPath, ApiCallback<Direction> callback) {
        remoteApi.getDirection(from, to, loadBalancers, accessible, shortPath, callback);
    }

    @Override
    public void getDirection(DirectionPoint from, DirectionPoint to, List<? extends DirectionPoint> loadBalancers, DirectionMode mode, boolean accessible, ApiCallback<Direction> callback) {
        remoteApi.getDirection(from, to, loadBalancers, mode, accessible, callback);
    }

    @Override
    public void getDirection(DirectionPoint from, DirectionPoint to, List<? extends DirectionPoint> loadBalancers, boolean accessible, boolean shortPath, ApiCallback<Direction> callback) {
        remoteApi.getDirection(from, to, loadBalancers, accessible, shortPath, callback);
    }

    @Override
    public void getDistances(DirectionPoint from, List<? extends DirectionPoint> to, boolean accessible, boolean avoidStairs, ApiCallback<DistanceResponse> callback) {
        remoteApi.getDistances(from, to, accessible, avoidStairs, callback);
    }
    @Override
    public void getDistances(DirectionPoint from, List<? extends DirectionPoint> to, DirectionMode mode, boolean accessible, ApiCallback<DistanceResponse> callback) {
        remoteApi.getDistances(from, to, mode, accessible, callback);
    }

    /**
     * The cache is used up front only when the search names both a venue and a universe whose
     * offline region is stored; otherwise the remote result is preferred.
     */
    @Override
    public void search(SearchParams searchParams, ApiCallback<List<PellatroObject>> callback) {
        if (isCachedForSearch(searchParams)) {
            AsyncTask.execute(new Runnable() {
                @Override
                public void run() {
                    getCachedSearchResults(searchParams,callback);
                }
            });
        } else {
            remoteApi.search(searchParams, new ApiCallback<List<PellatroObject>>() {
                @Override
                public void onSuccess(List<PellatroObject> data) {
                    callback.onSuccess(data);
                }

                @Override
                public void onFailure(Throwable error) {
                    // Runs the cache search on whatever thread the remote client reports its
                    // failure on; an empty cached result passes the original remote error on
                    // instead.
                    List<PellatroObject> data = cache.search(searchParams);
                    if (data.isEmpty())
                    callback.onFailure(error);
                    else
                        callback.onSuccess(data);
                }
            });
        }
    }

    /**
     * The cache lookup runs on a background thread; on a miss the remote request is also started
     * from that thread.
     */
    @Override
    public void getLayer(String layerId, ApiCallback<Layer> callback) {
        AsyncTask.execute(() -> fetchLayerCacheFirst(layerId,callback));
    }

    /**
     * Filters without both a venue id and a universe id always go to the remote client.
     */
    @Override
    public void getLayers(ApiFilter apiFilter, ApiCallback<List<Layer>> callback) {
        if (isCachedForFilter(apiFilter)) {
            AsyncTask.execute(() -> getCachedLayersForFilter(apiFilter,callback));
        } else {
            remoteApi.getLayers(apiFilter, callback);
        }
    }

    @Override
    public void getLayerWithAlias(String alias, Venue venue, ApiCallback<Layer> callback) {
        AsyncTask.execute(() -> fetchLayerByAliasCacheFirst(alias,venue,callback));
    }

    @Override
    public void getLayerWithName(String name, Venue venue, ApiCallback<Layer> callback) {
        AsyncTask.execute(() -> fetchLayerByNameCacheFirst(name,venue,callback));
    }

    /**
     * Uses the venue-wide offline region check, so no universe is needed here, unlike the
     * filter-based queries.
     */
    @Override
    public void getMainFromsForVenue(String venueId, ApiCallback<List<Place>> callback) {
        if (cache.hasOfflineRegions(venueId)) {
            AsyncTask.execute(() -> getCachedMainFromsForVenue(venueId,callback));
        } else {
            remoteApi.getMainFromsForVenue(venueId, callback);
        }
    }

    @Override
    public void getMainSearchesForVenue(String venueId, ApiCallback<List<PellatroObject>> callback) {
        if (cache.hasOfflineRegions(venueId)) {
            AsyncTask.execute(() -> getCachedMainSearchesForVenue(venueId,callback));
        } else {
            remoteApi.getMainSearchesForVenue(venueId, callback);
        }
    }

    /**
     * Answers synchronously on the caller's thread with a Universe built from the id alone;
     * neither the cache nor the remote client is consulted.
     */
    @Override
    public void getUniverse(String universeId, ApiCallback<Universe> callback) {
        callback.onSuccess(new Universe(universeId,""));
    }

    /**
     * Universe and venue listings are never served from the cache.
     */
    @Override
    public void getUniverses(ApiFilter apiFilter, ApiCallback<List<Universe>> callback) {
        remoteApi.getUniverses(apiFilter, callback);
    }

    @Override
    public void getAccessibleUniversesForVenue(String venueId, ApiCallback<List<Universe>> callback) {
        if (cache.hasOfflineRegions(venueId)) {
            AsyncTask.execute(() -> getCachedAccessibleUniversesForVenue(venueId,callback));
        } else {
            remoteApi.getAccessibleUniversesForVenue(venueId, callback);
        }
    }

    @Override
    public void getPlace(String placeId, ApiCallback<Place> callback) {
        AsyncTask.execute(() -> fetchPlaceCacheFirst(placeId,callback));
    }

    @Override
    public void getPlaces(ApiFilter apiFilter, ApiCallback<List<Place>> callback) {
        if (isCachedForFilter(apiFilter)) {
            AsyncTask.execute(() -> getCachedPlacesForFilter(apiFilter,callback));
        } else {
            remoteApi.getPlaces(apiFilter, callback);
        }
    }

    @Override
    public void getPlacelistWithAlias(String alias, Venue venue, ApiCallback<Placelist> callback) {
        AsyncTask.execute(() -> fetchPlacelistByAliasCacheFirst(alias,venue,callback));
    }

    @Override
    public void getPlacelistWithName(String name, Venue venue, ApiCallback<Placelist> callback) {
        AsyncTask.execute(() -> fetchPlacelistByNameCacheFirst(name,venue,callback));
    }

    @Override
    public void getPlaceWithAlias(String alias, Venue venue, ApiCallback<Place> callback) {
        AsyncTask.execute(() -> fetchPlaceByAliasCacheFirst(alias,venue,callback));
    }

    @Override
    public void getPlaceWithName(String name, Venue venue, ApiCallback<Place> callback) {
        AsyncTask.execute(() -> fetchPlaceByNameCacheFirst(name,venue,callback));
    }

    @Override
    public void getPlacelist(String placelistId, ApiCallback<Placelist> callback) {
        AsyncTask.execute(() -> fetchPlacelistCacheFirst(placelistId,callback));
    }

    @Override
    public void getPlacelists(ApiFilter apiFilter, ApiCallback<List<Placelist>> callback) {
        if (isCachedForFilter(apiFilter)) {
            AsyncTask.execute(() -> getCachedPlacelistsForFilter(apiFilter, callback));
        } else {
            remoteApi.getPlacelists(apiFilter, callback);
        }
    }

    /**
     * An empty cached list counts as a miss and falls back to the remote client.
     */
    @Override
    public void getPlacesForPlacelist(String placelistId, ApiCallback<List<Place>> callback) {
        AsyncTask.execute(() -> fetchPlacesForPlacelistCacheFirst(placelistId,callback));
    }

    @Override
    public void getVenue(String venueId, ApiCallback<Venue> callback) {
        AsyncTask.execute(() -> fetchVenueCacheFirst(venueId,callback));
    }

    @Override
    public void getVenueWithAlias(String alias, ApiCallback<Venue> callback) {
        AsyncTask.execute(() -> fetchVenueByAliasCacheFirst(alias,callback));
    }

    @Override
    public void getVenueWithName(String name, ApiCallback<Venue> callback) {
        AsyncTask.execute(() -> fetchVenueByNameCacheFirst(name,callback));
    }

    @Override
    public void getVenues(ApiFilter apiFilter, ApiCallback<List<Venue>> callback) {
        remoteApi.getVenues(apiFilter, callback);
    }
    /**
     * Authentication, URL parsing and user info never touch the cache.
     */
    @Override
    public void signin(String idToken, ApiCallback<Boolean> callback) {
        remoteApi.signin(idToken, callback);
    }

    @Override
    public void signout(ApiCallback<Boolean> callback) {
        remoteApi.signout(callback);
    }

    @Override
    public void getParsedUrlObject(String url, ApiCallback<ParsedUrlObject> callback) {
        remoteApi.getParsedUrlObject(url, callback);
    }

    @Override
    public void getUserInfo(ApiCallback<UserInfo> callback) {
        remoteApi.getUserInfo(callback);
    }

    /**
     * Runs on an AsyncTask thread; a null result from the cache means not cached and triggers the
     * remote lookup with the same callback. The callback is raw-typed, so the type of the value
     * passed to it is not checked at compile time.
     */
    private void fetchVenueByAliasCacheFirst(String alias, ApiCallback callback) {
        Venue venue = cache.getVenueByAlias(alias);
        if (venue != null) {
            callback.onSuccess(venue);
        } else {
            remoteApi.getVenueWithAlias(alias,callback);
        }
    }

    private void fetchVenueByNameCacheFirst(String name, ApiCallback callback) {
        Venue venue = cache.getVenueByName(name);
        if (venue != null) {
            callback.onSuccess(venue);
        } else {
            remoteApi.getVenueWithName(name,callback);
        }
    }

    private void fetchVenueCacheFirst(String venueId, ApiCallback callback) {
        Venue venue = cache.getVenueById(venueId);
        if (venue != null) {
            callback.onSuccess(venue);
        } else {
            remoteApi.getVenue(venueId,callback);
        }
    }

    private void fetchLayerCacheFirst(String layerId, ApiCallback callback) {
        Layer layer = cache.getLayerById(layerId);
        if (layer != null) {
            callback.onSuccess(layer);
        } else {
            remoteApi.getLayer(layerId,callback);
        }
    }

    /**
     * The venue must be non-null: only its id scopes the cache lookup, while the remote fallback
     * receives the whole venue.
     */
    private void fetchPlaceByAliasCacheFirst(String alias,Venue venue, ApiCallback callback) {
        Place place = cache.findPlaceByAlias(alias,venue.getId());
        if (place != null) {
            callback.onSuccess(place);
        } else {
            remoteApi.getPlaceWithAlias(alias,venue,callback);
        }
    }

    private void fetchPlaceCacheFirst(String placeId, ApiCallback callback) {
        Place place = cache.getPlaceById(placeId);
        if (place != null) {
            callback.onSuccess(place);
        } else {
            remoteApi.getPlace(placeId,callback);
        }
    }

    private void fetchPlacelistByAliasCacheFirst(String alias,Venue venue, ApiCallback callback) {
        Placelist placelist = cache.findPlacelistByAlias(alias,venue.getId());
        if (placelist != null) {
            callback.onSuccess(placelist);
        } else {
            remoteApi.getPlacelistWithAlias(alias,venue,callback);
        }
    }

    /**
     * Unlike the single-object lookups, a miss here is an empty list rather than null.
     */
    private void fetchPlacesForPlacelistCacheFirst(String placelistId, ApiCallback callback) {
        List<Place> places = cache.getPlacesOfPlacelist(placelistId);
        if (!places.isEmpty()) {
            callback.onSuccess(places);
        } else {
            remoteApi.getPlacesForPlacelist(placelistId,callback);
        }
    }

    private void fetchPlaceByNameCacheFirst(String name, Venue venue, ApiCallback callback) {
        Place place = cache.findPlaceByName(name,venue.getId());
        if (place != null) {
            callback.onSuccess(place);
        } else {
            remoteApi.getPlaceWithName(name,venue,callback);
        }
    }

    private void fetchPlacelistByNameCacheFirst(String name, Venue venue, ApiCallback callback) {
        Placelist placelist = cache.findPlacelistByName(name,venue.getId());
        if (placelist != null) {
            callback.onSuccess(placelist);
        } else {
            remoteApi.getPlacelistWithName(name,venue,callback);
        }
    }

    private void fetchLayerByAliasCacheFirst(String alias,Venue venue, ApiCallback callback) {
        Layer layer = cache.findLayerByAlias(alias,venue.getId());
        if (layer != null) {
            callback.onSuccess(layer);
        } else {
            remoteApi.getLayerWithAlias(alias,venue,callback);
        }
    }

    private void fetchLayerByNameCacheFirst(String name,Venue venue, ApiCallback callback) {
        Layer layer = cache.findLayerByName(name,venue.getId());
        if (layer != null) {
            callback.onSuccess(layer);
        } else {
            remoteApi.getLayerWithName(name,venue,callback);
        }
    }

    private void fetchPlacelistCacheFirst(String placelistId, ApiCallback callback) {
        Placelist placelist = cache.getPlacelistById(placelistId);
        if (placelist != null) {
            callback.onSuccess(placelist);
        } else {
            remoteApi.getPlacelist(placelistId,callback);
        }
    }

    /**
     * Reports success even when the cache returns an empty list, unlike the remote-failure path in
     * search.
     */
    private void getCachedSearchResults(SearchParams searchParams, ApiCallback callback) {
        List<PellatroObject> pellatroObjects = cache.search(searchParams);
        callback.onSuccess(pellatroObjects);
    }

    /**
     * The venue and universe ids are known to be non-null here because getPlaces only calls this
     * after isCachedForFilter passed.
     */
    private void getCachedPlacesForFilter(ApiFilter apiFilter, ApiCallback callback) {
        List<Place> places = cache.getVisiblePlaces(apiFilter.getVenueId(), apiFilter.getUniverseId());
        callback.onSuccess(places);
    }

    private void getCachedPlacelistsForFilter(ApiFilter apiFilter, ApiCallback callback) {
        List<Placelist> placelists = cache.getPlacelistsOfUniverse(apiFilter.getVenueId(), apiFilter.getUniverseId());
        callback.onSuccess(placelists);
    }

    private void getCachedAccessibleUniversesForVenue(String venueId, ApiCallback callback) {
        List<Universe> universes = cache.getAccessibleUniverses(venueId);
        callback.onSuccess(universes);
    }

    private void getCachedLayersForFilter(ApiFilter apiFilter, ApiCallback callback) {
        List<Layer> layers = cache.getLayers(apiFilter.getVenueId(),apiFilter.getUniverseId());
        callback.onSuccess(layers);
    }

    private void getCachedMainFromsForVenue(String venueId, ApiCallback callback) {
        List<Place> mainFroms = cache.getMainFroms(venueId);
        callback.onSuccess(mainFroms);
    }

    private void getCachedMainSearchesForVenue(String venueId, ApiCallback callback) {
        List<PellatroObject> mainSearches = cache.getMainSearches(venueId);
        callback.onSuccess(mainSearches);
    }

    /**
     * Computes a route from the cached graph; a null result or a JSONException while reading
     * cached data hands the same request to the remote client, so the caller receives either the
     * local route or the remote result.
     */
    private void calculateDirectionLocally(DirectionPoint from,DirectionPoint to, DirectionMode directionMode, ApiCallback callback) {
        try {
            Direction direction = DirectionCalculator.computeDirection(cache, from, to, directionMode);
            if (direction != null) {
                callback.onSuccess(direction);
            } else {
                remoteApi.getDirection(from, to, directionMode, callback);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            remoteApi.getDirection(from, to, directionMode, callback);
        }
    }

    /**
     * The null checks short-circuit, so hasOfflineRegion is only queried with a non-null venue id
     * and universe id.
     */
    private boolean isCachedForSearch(SearchParams searchParams) {
        return (searchParams.getVenueId() != null && searchParams.getUniverseId() != null) &&
                cache.hasOfflineRegion(searchParams.getVenueId(), searchParams.getUniverseId());
    }

    /**
     * Same rule as isCachedForSearch, applied to an ApiFilter: both ids must be set and their
     * offline region stored.
     */
    private boolean isCachedForFilter(ApiFilter apiFilter) {
        return (apiFilter.getVenueId() != null && apiFilter.getUniverseId() != null) &&
                cache.hasOfflineRegion(apiFilter.getVenueId(), apiFilter.getUniverseId());
    }


}
