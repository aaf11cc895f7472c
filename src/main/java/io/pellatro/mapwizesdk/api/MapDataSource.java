/*
 * Chooses between a local cache and a remote source for venue data. Each getter consults the cache
 * first and answers from it unless the cache has nothing or forceRefresh is set, in which case the
 * request goes to the remote source with the same callback. Both sources come from the API that
 * the factory builds for the given configuration.
 */
package io.pellatro.mapwizesdk.api;

import io.pellatro.mapwizesdk.core.PellatroConfiguration;

import java.util.List;

public class MapDataSource {

    private CacheDatabase cacheSource;
    private VenueApiClient remoteSource;

    public MapDataSource(PellatroConfiguration pellatroConfiguration) {
        // The cast assumes the factory returns a CachedPellatroApi; any other implementation throws
        // ClassCastException.
        CachedPellatroApi api = (CachedPellatroApi) PellatroApiFactory.getApi(pellatroConfiguration);
        this.cacheSource = api.getLocalCache();
        this.remoteSource = api.getOfflineStore();
    }

    /**
     * A null cache result or forceRefresh sends the request to the remote source; a cached
     * response is returned without any staleness check.
     */
    public void getVenueContent(String venueId, String universeId, Double floor, boolean shareAsSubKey, boolean forceRefresh, GeoJsonApiCallback<VenueContentResponse> callback) {
        VenueContentResponse venueContentResponse = cacheSource.getVenueContent(venueId, universeId, floor);
        if (venueContentResponse != null && !forceRefresh) {
            callback.onSuccess(venueContentResponse);
        } else {
            remoteSource.getVenueContent(venueId, universeId, floor, shareAsSubKey,  callback);
        }
    }

    public void getVenueMetadata(String venueId, boolean shareAsSubKey, boolean forceRefresh, GeoJsonApiCallback<VenueMetadataResponse> callback) {
        VenueMetadataResponse venueMetadataResponse = cacheSource.getVenueMetadata(venueId);
        if (venueMetadataResponse != null && !forceRefresh) {
            callback.onSuccess(venueMetadataResponse);
        } else {
            remoteSource.getVenue(venueId, shareAsSubKey, callback);
        }
    }

    public void getVenuesGeojson(final ApiFilter filter, boolean shareAsSubKey, boolean forceRefresh, GeoJsonApiCallback<VenuesResponse> callback) {
        List<Venue> venues = cacheSource.getVenues(filter);
        // An empty list counts as a cache miss just like null, so only non-empty cached lists are
        // delivered early; on a cache hit the callback can therefore receive onSuccess twice,
        // cached list first.
        if (venues != null && venues.size() > 0 && !forceRefresh) {
            callback.onSuccess(new VenuesResponse(venues));
        }
        // The remote source is always queried, even after a cached result was delivered
        remoteSource.getVenues(filter, shareAsSubKey, callback);
    }
}
