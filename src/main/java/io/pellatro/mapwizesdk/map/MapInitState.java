package io.pellatro.mapwizesdk.map;

import io.pellatro.mapwizesdk.api.ApiCallback;
import io.pellatro.mapwizesdk.api.ApiFilter;
import io.pellatro.mapwizesdk.api.PellatroApi;
import io.pellatro.mapwizesdk.api.Place;
import io.pellatro.mapwizesdk.api.Universe;
import io.pellatro.mapwizesdk.api.Venue;

/**
 * Initial map state resolved from the {@link MapOptions}, fetching through the API
 * the objects referenced by {@code centerOnPlaceId}, {@code centerOnVenueId} and
 * {@code universeId}.
 */
class MapInitState {

    /** Floor from the options, replaced by the place's floor when it has one. */
    Double floor;

    /** Resolved universe object, or {@code null} if none could be resolved. */
    Universe universe;

    /**
     * Place object to center the camera on, if {@code centerOnPlaceId} was set and
     * the API call succeeded.
     */
    Place place;

    /**
     * Venue object to center the camera on, if {@code centerOnVenueId} was set and
     * the API call succeeded ({@code centerOnPlaceId} was not set).
     */
    Venue venue;

    /** Language from the options. */
    String language;

    /** Filter built from the organization / venue restriction options. */
    ApiFilter filter;

    /** Whether the logo is clickable. Defaults to {@code true}. */
    boolean logoClickable = true;

    /**
     * Receives the resolved state exactly once per resolve call.
     */
    interface ReadyCallback {
        /** Called once all relevant API calls have completed. */
        void onReady(MapInitState state);
    }

    /**
     * Resolves the map initial state from {@code options} and invokes {@code callback}
     * once all required API calls are complete.
     *
     * <p>Only the calls that are relevant to the given options are performed:
     * <ul>
     *   <li>{@code centerOnPlaceId} set → call {@code getPlace}; resolve floor from the result,
     *       and the universe from {@code universeId} or else the place's first universe.</li>
     *   <li>{@code centerOnVenueId} set (and {@code centerOnPlaceId} not set) → call
     *       {@code getVenue}.</li>
     *   <li>{@code universeId} set → call {@code getUniverse}.</li>
     * </ul>
     * If any API call fails the callback still receives the state, with {@code null} for
     * the missing field.
     *
     * @param options  the build-time map options
     * @param api      the API facade to call
     * @param callback invoked once all calls are complete
     */
    static void resolve(MapOptions options, PellatroApi api, ReadyCallback callback) {
        // Option values are copied first so the state is complete even when every API call fails.
        MapInitState state = new MapInitState();
        state.floor = options.getFloor();
        state.language = options.getLanguage();
        state.filter = buildFilter(options);
        state.logoClickable = options.isLogoClickable();

        // Shared by the place, venue and universe-only branches; either outcome ends resolution,
        // and a failure leaves universe null.
        ApiCallback<Universe> universeCallback = new ApiCallback<Universe>() {
            @Override
            public void onSuccess(Universe result) {
                state.universe = result;
                callback.onReady(state);
            }
            @Override
            public void onFailure(Throwable t) {
                callback.onReady(state);
            }
        };

        // Branches are exclusive and ordered: a place id wins over a venue id, and the universe is
        // fetched only after the place or venue succeeds. If that first call fails, universeId is
        // never fetched.
        if (options.getCenterOnPlaceId() != null) {
            ApiCallback<Place> placeCallback = new ApiCallback<Place>() {
                @Override
                public void onSuccess(Place result) {
                    state.place = result;
                    // A place without a floor keeps the floor from the options.
                    if (result.getFloor() != null) {
                        state.floor = result.getFloor();
                    }
                    if (options.getUniverseId() != null) {
                        api.getUniverse(options.getUniverseId(), universeCallback);
                    } else {
                        // Without universeId the place's first universe is used; a place that
                        // lists no universe leaves universe null.
                        if (!result.getUniverses().isEmpty()) {
                            state.universe = result.getUniverses().get(0);
                        }
                        callback.onReady(state);
                    }
                }
                @Override
                public void onFailure(Throwable t) {
                    callback.onReady(state);
                }
            };
            api.getPlace(options.getCenterOnPlaceId(), placeCallback);
        } else if (options.getCenterOnVenueId() != null) {
            ApiCallback<Venue> venueCallback = new ApiCallback<Venue>() {
                @Override
                public void onSuccess(Venue result) {
                    state.venue = result;
                    if (options.getUniverseId() != null) {
                        api.getUniverse(options.getUniverseId(), universeCallback);
                    } else {
                        callback.onReady(state);
                    }
                }
                @Override
                public void onFailure(Throwable t) {
                    callback.onReady(state);
                }
            };
            api.getVenue(options.getCenterOnVenueId(), venueCallback);
        } else if (options.getUniverseId() != null) {
            api.getUniverse(options.getUniverseId(), universeCallback);
        } else {
            // No relevant API calls needed.
            callback.onReady(state);
        }
    }

    /**
     * Adds only the restrictions that are set; with neither option the builder's defaults are
     * returned.
     */
    private static ApiFilter buildFilter(MapOptions options) {
        ApiFilter.Builder builder = new ApiFilter.Builder();
        if (options.getRestrictContentToOrganizationId() != null) {
            builder.organizationId(options.getRestrictContentToOrganizationId());
        }
        if (options.getRestrictContentToVenueIds() != null) {
            builder.venueIds(options.getRestrictContentToVenueIds());
        }
        return builder.build();
    }
}
