package io.pellatro.mapwizesdk.api;

import java.util.List;

/**
 * Asynchronous access to venues, places, placelists, layers, search, directions and the account
 * session; every result or failure comes back through the ApiCallback passed to the method rather
 * than as a return value. Lookups by alias or name for places, placelists and layers also take the
 * Venue, because those objects are only identified within a venue. The getDirection overloads vary
 * along three axes: a single destination or a list of destinations from which one is chosen, an
 * optional waypoint list, and either a DirectionMode or an accessible flag, where only the list
 * forms with waypoints and no mode add an optimized flag for reordering waypoints. getDistances
 * returns distances for many destinations in one call instead of one full direction per
 * destination. signin and signout report success as a Boolean through the callback, and getAccess
 * reports through its callback whether the current API key covers the requested location.
 */
public interface PellatroApi {

    /**
     * Get a universe with a given id
     *
     * @param universeId Id of the universe to get
     * @param callback Callback called with the universe
     */
    void getUniverse(String universeId, ApiCallback<Universe> callback);

    /**
     * Get one or multiple universe that match the given filter. The result is given as a list of universes.
     *
     * @param apiFilter Filter object to filter result. Use "limit" filter option to limit the number of universes you get.
     * @param callback Callback called with a list of universes that match the given filter
     */
    void getUniverses(ApiFilter apiFilter, ApiCallback<List<Universe>> callback);

    /**
     * Get a list of accessible universes in a venue with a given id
     * @param venueId Id of the venue to get universes of
     * @param callback Callback called with a list of universes
     */
    void getAccessibleUniversesForVenue(String venueId, ApiCallback<List<Universe>> callback);

    /**
     * Get the venue with the given id
     *
     * @param venueId Id of the venue to get
     * @param callback Callback called with the venue
     */
    void getVenue(String venueId, ApiCallback<Venue> callback);

    /**
     * Get the venue with the given alias
     *
     * @param venueAlias Alias of the venue to get
     * @param callback Callback called with the venue
     */
    void getVenueWithAlias(String venueAlias, ApiCallback<Venue> callback);

    /**
     * Get one or multiple venues that match the given filter. The result is given as a list of venues.
     *
     * @param apiFilter Filter object to filter results. Use "limit" filter option to limit the number of venues you get.
     * @param callback Callback called with a list of venues
     */
    void getVenues(ApiFilter apiFilter, ApiCallback<List<Venue>> callback);

    /**
     * Get the venue with the given name
     *
     * @param venueName Name of the venue to get
     * @param callback Callback called with the venue
     */
    void getVenueWithName(String venueName, ApiCallback<Venue> callback);

    /**
     * Get a place with a given id
     *
     * @param placeId Id of the place to get
     * @param callback Callback called with the place
     */
    void getPlace(String placeId, ApiCallback<Place> callback);

    /**
     * Get the place with the given alias
     *
     * @param placeAlias Alias of the place to get
     * @param venue Venue containing the place
     * @param callback Callback called with the place
     */
    void getPlaceWithAlias(String placeAlias, Venue venue, ApiCallback<Place> callback);

    /**
     * Get one or multiple places that match the given filter. The result is given as a list of places.
     *
     * @param apiFilter Filter object to filter result. Use "limit" filter option to limit the number of places you get.
     * @param callback Callback called with a list of places that match the given filter
     */
    void getPlaces(ApiFilter apiFilter, ApiCallback<List<Place>> callback);

    /**
     * Get the place with the given name
     *
     * @param placeName Name of the place to get
     * @param venue Venue containing the place
     * @param callback Callback called with the place
     */
    void getPlaceWithName(String placeName, Venue venue, ApiCallback<Place> callback);

    /**
     * Get a list of places that have the given venue as main from
     * @param venueId Id of the venue those places have as main from
     * @param callback Callback containing a list of places
     */
    void getMainFromsForVenue(String venueId, ApiCallback<List<Place>> callback);

    /**
     * Get a placelist with a given id
     *
     * @param placelistId Id of the placelist to get
     * @param callback Callback called with the placelist
     */
    void getPlacelist(String placelistId, ApiCallback<Placelist> callback);

    /**
     * Get the placelist with the given alias
     *
     * @param placelistAlias Alias of the placelist to get
     * @param venue Venue containing the placelist
     * @param callback Callback called with the placelist
     */
    void getPlacelistWithAlias(String placelistAlias, Venue venue, ApiCallback<Placelist> callback);

    /**
     * Get a list of place of a given placelist by id.
     *
     * @param placelistId Id of the placelist containing the places
     * @param callback Callback called with the place list
     */
    void getPlacesForPlacelist(String placelistId, ApiCallback<List<Place>> callback);

    /**
     * Get one or multiple placelist that match the given filter. The result is given as a list of placelist.
     *
     * @param apiFilter Filter object to filter result. Use "limit" filter option to limit the number of placelist you get.
     * @param callback Callback called with a list of placelist that math the given filter
     */
    void getPlacelists(ApiFilter apiFilter, ApiCallback<List<Placelist>> callback);

    /**
     * Get the placelist with the given name
     *
     * @param placelistName Name of the placelist to get
     * @param venue Venue containing the placelist
     * @param callback Callback called with the placelist
     */
    void getPlacelistWithName(String placelistName, Venue venue, ApiCallback<Placelist> callback);

    /**
     * Get the layer with the given id
     *
     * @param layerId Id of the layer to get
     * @param callback Callback called with the layer
     */
    void getLayer(String layerId, ApiCallback<Layer> callback);

    /**
     * Get the layer with the given alias
     *
     * @param layerAlias Alias of the layer to get
     * @param venue Venue containing the layer
     * @param callback Callback called with the layer
     */
    void getLayerWithAlias(String layerAlias, Venue venue, ApiCallback<Layer> callback);

    /**
     * Get one or multiple layers that match the given filter. The result is given as a list of layers.
     *
     * @param apiFilter Filter object to filter result. Use "limit" filter option to limit the number of layers you get.
     * @param callback Callback called with a list of layer that math the given filter
     */
    void getLayers(ApiFilter apiFilter, ApiCallback<List<Layer>> callback);

    /**
     * Get the layer with the given name
     *
     * @param layerName Name of the layer to get
     * @param venue Venue containing the layer
     * @param callback Callback called with the layer
     */
    void getLayerWithName(String layerName, Venue venue, ApiCallback<Layer> callback);

    /**
     * Perform a search on places, placelists and layers of a given venue or universe matching  a given string.
     *
     * @param searchParams Object containing parameters for search
     * @param callback Callback called with a list of matching objects
     */
    void search(SearchParams searchParams, ApiCallback<List<PellatroObject>> callback);

    /**
     * Get a list of the most relevant searches objects to display in search view.
     *
     * @param venueId Id of the venue on which the search has to be performed
     * @param callback Callback called with a list of objects
     */
    void getMainSearchesForVenue(String venueId, ApiCallback<List<PellatroObject>> callback);

    /**
     * Get direction from a place to another one
     *
     * @param from PlaceInfo of the place to start from
     * @param to PlaceInfo of the place to go to
     * @param accessible True to return accessible direction
     * @param callback Callback called with direction object
     */
    void getDirection(DirectionPoint from, DirectionPoint to, boolean accessible, ApiCallback<Direction> callback);

    /**
     * Get direction from a place to another one giving some waypoints along the way and a mode
     *
     * @param from PlaceInfo of the place to start from
     * @param to PlaceInfo of the place to go to
     * @param waypoints PlaceInfo list of waypoints to go through
     * @param mode Mode for direction
     * @param accessible True to return only accessible direction
     * @param callback Callback called with direction object
     */
    void getDirection(DirectionPoint from, DirectionPoint to, List<? extends DirectionPoint> waypoints, DirectionMode mode, boolean accessible, ApiCallback<Direction> callback);

    /**
     * Get direction from a place to another one giving some waypoints along the way
     *
     * @param from PlaceInfo of the place to start from
     * @param to PlaceInfo of the place to go to
     * @param waypoints PlaceInfo list of waypoints to go through
     * @param accessible True to return only accessible direction
     * @param optimized True to optimize the order of waypoints passed
     * @param callback Callback called with direction object
     */
    void getDirection(DirectionPoint from, DirectionPoint to, List<? extends DirectionPoint> waypoints, boolean accessible, boolean optimized, ApiCallback<Direction> callback);

    /**
     * Get direction from a place to another one
     *
     * @param from PlaceInfo of the place to start from
     * @param to PlaceInfo of the place to go to
     * @param mode Mode for direction
     * @param callback Callback called with direction object
     */
    void getDirection(DirectionPoint from, DirectionPoint to, DirectionMode mode, ApiCallback<Direction> callback);

    /**
     * Get the direction from a place to a destination
     *
     * @param from PlaceInfo of the place to start from
     * @param destinations PlaceInfo list of destinations to go to
     * @param accessible True to return only accessible direction
     * @param callback Callback called with direction object
     */
    void getDirection(DirectionPoint from, List<? extends DirectionPoint> destinations, boolean accessible, ApiCallback<Direction> callback);

    /**
     * Get direction from a place to a destination selected in a list
     *
     * @param from PlaceInfo of the place to start from
     * @param destinations PlaceInfo list of destinations to go to
     * @param waypoints PlaceInfo list of waypoints to go through
     * @param accessible True to return only accessible direction
     * @param optimized True to optimize the order of waypoints passed
     * @param callback Callback called with direction object
     */
    void getDirection(DirectionPoint from, List<? extends DirectionPoint> destinations, List<? extends DirectionPoint> waypoints, boolean accessible, boolean optimized, ApiCallback<Direction> callback);

    /**
     * Get direction from a place to a destination selected in a list
     *
     * @param from PlaceInfo of the place to start from
     * @param destinations PlaceInfo list of destinations to go to
     * @param mode Mode for direction
     * @param callback Callback called with direction object
     */
    void getDirection(DirectionPoint from, List<? extends DirectionPoint> destinations, DirectionMode mode, ApiCallback<Direction> callback);

    /**
     * Get direction from a place to a destination selected in a list
     *
     * @param from PlaceInfo of the place to start from
     * @param destinations PlaceInfo list of destinations to go to
     * @param waypoints PlaceInfo list of waypoints to go through
     * @param mode Mode for direction
     * @param accessible True to return only accessible direction
     * @param callback Callback called with direction object
     */
    void getDirection(DirectionPoint from, List<? extends DirectionPoint> destinations, List<? extends DirectionPoint> waypoints, DirectionMode mode, boolean accessible, ApiCallback<Direction> callback);

    /**
     * Get distances from a place to a list of destinations
     *
     * @param from PlaceInfo of the place to start from
     * @param destinations PlaceInfo list of destinations
     * @param accessible True to return only distances of accessible direction
     * @param optimized True to optimize the order of places passed
     * @param callback Callback called with distance object
     */
    void getDistances(DirectionPoint from, List<? extends DirectionPoint> destinations, boolean accessible, boolean optimized, ApiCallback<DistanceResponse> callback);

    /**
     * Get distances from a place to a list of destinations
     *
     * @param from PlaceInfo of the place to start from
     * @param destinations PlaceInfo list of destinations
     * @param mode Mode for direction
     * @param accessible True to return only distances of accessible direction
     * @param callback Callback called with distance object
     */
    void getDistances(DirectionPoint from, List<? extends DirectionPoint> destinations, DirectionMode mode, boolean accessible, ApiCallback<DistanceResponse> callback);

    /**
     * Provides the parsed object linked to the given pellatro url
     *
     * @param url a pellatro URL
     * @param callback Callback called with the constructed UrlObject
     *
     */
    void getParsedUrlObject(String url, ApiCallback<ParsedUrlObject> callback);

    /**
     * Get the sdk configuration for the current api key
     *
     * @param callback Callback called with a sdkConfig to access to the authorized options.
     *
     */
    void getSDKConfig(ApiCallback<SDKConfig> callback);

    /**
     * Check if the API key gives access to the given location
     *
     * @param location Location requested by client app
     * @param callback Callback containing the information if the api key covers the location
     */
    void getAccess(String location, ApiCallback<Boolean> callback);

    /**
     * Get the user information belonging to the current access token
     *
     * @param callback Callback called with user information
     */
    void getUserInfo(ApiCallback<UserInfo> callback);

    /**
     * Sign the user in with the given access token
     *
     * @param accessToken User auth token
     */
    void signin(String accessToken, ApiCallback<Boolean> callback);

    /**
     * Removes user session
     *
     */
    void signout(ApiCallback<Boolean> callback);

}
