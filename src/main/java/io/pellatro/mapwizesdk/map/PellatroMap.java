package io.pellatro.mapwizesdk.map;

import android.graphics.Bitmap;

import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import io.indoorlocation.core.IndoorLocationProvider;
import io.pellatro.mapwizesdk.api.ApiCallback;
import io.pellatro.mapwizesdk.api.Direction;
import io.pellatro.mapwizesdk.api.DirectionMode;
import io.pellatro.mapwizesdk.api.DirectionPoint;
import io.pellatro.mapwizesdk.api.Floor;
import io.pellatro.mapwizesdk.api.LatLngFloor;
import io.pellatro.mapwizesdk.api.PellatroApi;
import io.pellatro.mapwizesdk.api.Place;
import io.pellatro.mapwizesdk.api.Placelist;
import io.pellatro.mapwizesdk.api.Style;
import io.pellatro.mapwizesdk.api.Universe;
import io.pellatro.mapwizesdk.api.Venue;
import io.pellatro.mapwizesdk.core.PellatroConfiguration;

import java.util.List;
import java.util.Map;

/**
 * Main entry point to drive the map: venue, universe, floor and language state, user location,
 * markers, place styles and navigation. Each listener interface below has a matching add and
 * remove method.
 */
public interface PellatroMap {

    /**
     * Click listener
     */
    interface OnClickListener {
        /**
         * Receives every short tap on the map, described by a ClickEvent.
         */
        void onClickEvent(ClickEvent event);
    }

    /**
     * Long click listener
     */
    interface OnLongClickListener {
        /**
         * Receives long presses on the map, described by a ClickEvent.
         */
        void onLongClickEvent(ClickEvent event);
    }

    /**
     * Floor change listener
     */
    interface OnFloorChangeListener {
        /**
         * Call when a new floor has been set
         * @param floor the floor that become the current one
         */
        void onFloorChange(Floor floor);

        /**
         * Called when an error occurs
         * @param floor the floor that was requested
         * @param throwable the error
         */
        void onFloorChangeError(Floor floor, Throwable throwable);

        /**
         * Called when a new floor is going to be set
         * @param floor the new floor
         */
        void onFloorWillChange(Floor floor);
    }

    /**
     *  Floors change listener
     */
    interface OnFloorsChangeListener {
        /**
         * Called when the list of displayed curent floors change
         * @param floors current list of floors
         */
        void onFloorsChange(List<Floor> floors);
    }

    /**
     * Universe change listener
     */
    interface OnUniverseChangeListener {
        /**
         * Called when a new universe has been set
         * @param universe  the current universe
         */
        void onUniverseChange(Universe universe);

        /**
         * Called when an error occurs 
         * @param universe  the requested universe
         * @param t the error
         */
        void onUniverseChangeError(Universe universe, Throwable t);

        /**
         * Called when a new universe is going to be set
         * @param universe the next universe
         */
        void onUniverseWillChange(Universe universe);

        /**
         * Called when the list of available universe change
         * @param universes the list of available universe
         */
        void onUniversesChange(List<Universe> universes);
    }

    /**
     * Venue enter listener
     */
    interface OnVenueEnterListener {
        /**
         * Called when a venue is entered
         * @param venue the venue
         */
        void onVenueEnter(Venue venue);

        /**
         * Called when an error occurs
         * @param venue the requested venue
         * @param t the error
         */
        void onVenueEnterError(Venue venue, Throwable t);

        /**
         * Called when a venue is going to be entered
         * @param venue the venue
         */
        void onVenueWillEnter(Venue venue);
    }

    /**
     * Venue exit listener
     */
    interface OnVenueExitListener {
        /**
         * Called when a venue is exit
         * @param venue the venue exited
         */
        void onVenueExit(Venue venue);
    }

    /**
     * Marker click listener
     */
    interface OnMarkerClickListener {
        /**
         * Called when a marker is clicked
         * @param marker the marker clicked
         */
        void onMarkerClick(Marker marker);
    }

    /**
     * On marker added listener, retrieve the
     * markers when they have been generated from
     * a placelist
     */
    interface OnMarkersAdded {
        /**
         * Called when markers have been generated
         * @param markers list of generated markers
         */
        void getMarkersAsync(List<Marker> markers);
    }

    /**
     * on place promoted listener, retrieve the promoted
     * places when they have been generated from a placelist
     */
    interface OnPlacesPromoted {
        /**
         * Called when places are promoted
         * @param places list of promoted places
         */
        void getPlacesAsync(List<Place> places);
    }

    /**
     * Language change listener
     */
    interface OnLanguageChangeListener {
        /**
         * Called when a new language is set
         * @param language the new language
         */
        void onLanguageChange(String language);
    }

    /**
     * On follow user change listener
     */
    interface OnFollowUserModeChangeListener {
        /**
         * Called when the follow user mode changes
         * @param followUserMode the new mode
         */
        void onFollowUserModeChange(FollowUserMode followUserMode);
    }

    /**
     * On direction modes changes listener
     */
    interface OnDirectionModesChangeListener {
        /**
         * Called when the list of available direction change
         * @param directionModes the list of direction mode available
         */
        void onDirectionModesChange(List<DirectionMode> directionModes);
    }

    /**
     * On refresh listener, on case of refresh call on the map
     */
    interface OnRefreshListener {
        /**
         * Call when the refresh has succeeded
         */
        void refreshSuccess();

        /**
         * Called when the refresh has failed
         * @param t the error
         */
        default void refreshFailure(Throwable t) {

        }
    }


    /**
     * Get the mapbox map object providing access to the mapboxmap object
     * @see com.mapbox.mapboxsdk.maps.MapboxMap
     * @return the mapboxmap object
     */
    MapboxMap getMapboxMap();

    /**
     * Get the mapbox map view object providing access to the mapboxMapView object
     * @see com.mapbox.mapboxsdk.maps.MapView
     * @return the mapboxMapView object
     */
    MapView getMapboxMapView();

    /**
     * Get the pellatro api object providing access to the pellatro api object
     */
    PellatroApi getPellatroApi();

    /**
     * Get the pellatro specific configuration object
     */
    PellatroConfiguration getPellatroConfiguration();

    /**
     * Get the current user location if an IndoorLocationProvider has been set
     * @return the current indoor location
     */
    PellatroIndoorLocation getUserLocation();

    /**
     * Get the heading of the user
     * @return the user's heading
     */
    Float getUserHeading();

    /**
     * Get the current selectedFloor
     * @return the current floor
     */
    Floor getFloor();

    /**
     * Get the current selected floor number
     * @return the current floor number
     */
    Double getFloorNumber();

    /**
     * Get a list of available floor on this venue
     * @return the list of available floor
     */
    List<Floor> getFloors();

    /**
     * Set the current floor using the floor number
     * @param floorNumber number of the floor to set
     */
    void setFloor(Double floorNumber);

    /**
     * Get the current venue
     * @return return the current venue displayed
     */
    Venue getVenue();

    /**
     * Set the universe to use for a venue
     * @param universe the universe to set
     * @param venue the venue
     */
    void setUniverseForVenue(Universe universe, Venue venue);

    /**
     * Returns the universe chosen for the given venue, set through setUniverseForVenue.
     */
    Universe getUniverseForVenue(Venue venue);

    /**
     * Returns the universes available to the user, the same list reported by
     * OnUniverseChangeListener.onUniversesChange.
     */
    List<Universe> getUniverses();

    /**
     * Get the current universe
     * @return the current universe
     */
    Universe getUniverse();

    /**
     * Set the current universe
     * @param universe the universe to enter
     */
    void setUniverse(Universe universe);

    /**
     * Get the current follow user mode
     */
    FollowUserMode getFollowUserMode();

    /**
     * Set user follow mode
     * Listen to the new mode FollowUserModeChangeListener
     * Map options can also be used to set FollowUserMode
     */
    void setFollowUserMode(FollowUserMode followUserMode);

    /**
     * Set a custom location provider
     * Map options can be used to set a location provider on map creation
     */
    void setIndoorLocationProvider(IndoorLocationProvider locationProvider);

    /**
     * Set a custom locationProvider
     * Map options can be used to set a location provider on map creation if no options are needed
     * @param locationProvider the indoor provider to set
     * @param locationComponentOptions the locationComponent options
     * @param locationComponentNavigationOptions the locationComponent navigation option
     * @param autoFollowFirstUserLocation if the view must follow the location on first location received
     */
    void setIndoorLocationProvider(IndoorLocationProvider locationProvider,
                                   LocationComponentOptions locationComponentOptions,
                                   LocationComponentOptions locationComponentNavigationOptions,
                                   boolean autoFollowFirstUserLocation);

    /**
     * Remove the indoor location provider, the user location will not be displayed
     */
    void removeIndoorLocationProvider();

    /**
     * add a on click event
     * @param onClickListener the event to receive on click
     * @see OnClickListener
     */
    void addOnClickListener(OnClickListener onClickListener);

    /**
     * remove the on click event
     * @param onClickListener the click event to remove
     * @see OnClickListener
     */
    void removeOnClickListener(OnClickListener onClickListener);

    /**
     * add a on long click event
     * @param onLongClickListener the long click event to add
     * @see OnLongClickListener
     */
    void addOnLongClickListener(OnLongClickListener onLongClickListener);
    /**
     * remove a on long click event
     * @param onLongClickListener the long click event to remove
     * @see OnLongClickListener
     */
    void removeOnLongClickListener(OnLongClickListener onLongClickListener);

    /**
     * add a on floor change event
     * @param onFloorChangeListener the event to add
     * @see OnFloorChangeListener
     */
    void addOnFloorChangeListener(OnFloorChangeListener onFloorChangeListener);

    /**
     * remove a on floor change event
     * @param onFloorChangeListener the event to remove
     * @see OnFloorChangeListener
     */
    void removeOnFloorChangeListener(OnFloorChangeListener onFloorChangeListener);

    /**
     * add a on floors change event
     * @param onFloorsChangeListener the event to add
     * @see OnFloorsChangeListener
     */
    void addOnFloorsChangeListener(OnFloorsChangeListener onFloorsChangeListener);

    /**
     * remove a on floors change event
     * @param onFloorsChangeListener the event to remove
     * @see OnFloorsChangeListener
     */
    void removeOnFloorsChangeListener(OnFloorsChangeListener onFloorsChangeListener);

    /**
     * add a on universes change event
     * @param onUniverseChangeListener the event to add
     * @see OnUniverseChangeListener
     */
    void addOnUniverseChangeListener(OnUniverseChangeListener onUniverseChangeListener);

    /**
     * remove a on universes change event
     * @param onUniverseChangeListener the event to remove
     * @see OnUniverseChangeListener
     */
    void removeOnUniverseChangeListener(OnUniverseChangeListener onUniverseChangeListener);


    /**
     * add a on venues enter event
     * @param onVenueEnterListener the event to add
     * @see OnVenueEnterListener
     */
    void addOnVenueEnterListener(OnVenueEnterListener onVenueEnterListener);

    /**
     * remove a on venues enter event
     * @param onVenueEnterListener the event to remove
     * @see OnVenueEnterListener
     */
    void removeOnVenueEnterListener(OnVenueEnterListener onVenueEnterListener);

    /**
     * add a on venues exit event
     * @param onVenueExitListener the event to add
     * @see OnVenueExitListener
     */
    void addOnVenueExitListener(OnVenueExitListener onVenueExitListener);

    /**
     * remove a on venues exit event
     * @param onVenueExitListener the event to remove
     * @see OnVenueExitListener
     */
    void removeOnVenueExitListener(OnVenueExitListener onVenueExitListener);

    /**
     * add a on language change event
     * @param onLanguageChangeListener the event to add
     * @see OnLanguageChangeListener
     */
    void addOnLanguageChangeListener(OnLanguageChangeListener onLanguageChangeListener);

    /**
     * remove a on language change event
     * @param onLanguageChangeListener the event to remove
     * @see OnLanguageChangeListener
     */
    void removeOnLanguageChangeListener(OnLanguageChangeListener onLanguageChangeListener);

    /**
     * add a on follow user change event
     * @param onFollowUserModeChangeListener the event to add
     * @see OnFollowUserModeChangeListener
     */
    void addOnFollowUserModeChangeListener(OnFollowUserModeChangeListener onFollowUserModeChangeListener);

    /**
     * remove a on follow user change event
     * @param onFollowUserModeChangeListener the event to remove
     * @see OnFollowUserModeChangeListener
     */
    void removeOnFollowUserModeChangeListener(OnFollowUserModeChangeListener onFollowUserModeChangeListener);

    /**
     * add a on marker click event
     * @param onMarkerClickListener the event to add
     * @see OnMarkerClickListener
     */
    void addOnMarkerClickListener(OnMarkerClickListener onMarkerClickListener);

    /**
     * remove a on marker click event
     * @param onMarkerClickListener the event to remove
     * @see OnMarkerClickListener
     */
    void removeOnMarkerClickListener(OnMarkerClickListener onMarkerClickListener);

    /**
     * add a on direction modes change event
     * @param onDirectionModesChangeListener the event to add
     * @see OnDirectionModesChangeListener
     */
    void addOnDirectionModesChangeListener(OnDirectionModesChangeListener onDirectionModesChangeListener);

    /**
     * remove a on direction modes change event
     * @param onDirectionModesChangeListener the event to remove
     * @see OnDirectionModesChangeListener
     */
    void removeOnDirectionModesChangeListener(OnDirectionModesChangeListener onDirectionModesChangeListener);


    /**
     * add a List of marker to the map
     * @param markers markers to add
     * @see Marker
     */
    void addMarkers(List<Marker> markers);

    /**
     * add a Marker to the map
     * @param marker marker to add
     * @see Marker
     */
    void addMarker(Marker marker);

    /**
     * Select a place and display an highlight
     * @param place the place to select
     */
    void selectPlace(Place place);

    /**
     * Select a place and display an highlight
     * @param placePreview the place to select
     */
    void selectPlace(PlacePreview placePreview);

    /**
     * Remove all markers
     */
    void removeMarkers();
    /**
     * Removes a single marker previously added with addMarker or addMarkers; the marker is
     * identified by the Marker instance, which carries its own uuid.
     */
    void removeMarker(Marker marker);
    /**
     * Clears the place highlighted by selectPlace.
     */
    void unselectPlace();
    /**
     * Clears every style applied with setPlaceStyle, setPlaceStyles or setPlaceStylesWithId.
     */
    void removePlaceStyles();
    /**
     * Registers a bitmap under a name so markers can reference it through MarkerOptions.iconName.
     */
    void addImageToMap(String name, Bitmap image);

    /**
     * Refresh the map, optionally removing the markers
     */
    void refresh(boolean removeMarkers, OnRefreshListener callback);
    /**
     * Refreshes the map for a given venue and universe; the callback reports success, or failure
     * through refreshFailure, which does nothing unless overridden.
     */
    void refresh(Venue venue, Universe universe, OnRefreshListener callback);

    /**
     * Center the map to the Venue with default zoom
     */
    void centerOnVenue(Venue venue, int duration);
    /**
     * Same as the Venue overload, for a VenuePreview, with the default zoom.
     */
    void centerOnVenue(VenuePreview venuePreview, int duration);

    /**
     * Center the map to the Venue with a specific zoom
     */
    void centerOnVenue(Venue venue, double zoom, int duration);
    /**
     * Same as the Venue overload, for a VenuePreview, with an explicit zoom.
     */
    void centerOnVenue(VenuePreview venuePreview, double zoom, int duration);

    /**
     * Center the map to the Place with the place default zoom
     */
    void centerOnPlace(Place place, int duration);
    /**
     * Same as the Place overload, for a PlacePreview, with the place default zoom.
     */
    void centerOnPlace(PlacePreview placePreview, int duration);

    /**
     * Center the map to the Place with a specific zoom
     */
    void centerOnPlace(Place place, double zoom, int duration);
    /**
     * Same as the Place overload, for a PlacePreview, with an explicit zoom.
     */
    void centerOnPlace(PlacePreview placePreview, double zoom, int duration);

    /**
     * Center the map to the coordinate with a specific zoom
     */
    void centerOnCoordinate(LatLngFloor latLngFloor, double zoom, int duration);

    /**
     * Get the preferred language to use on the SDK
     * @return the current language
     */
    String getPreferredLanguage();

    /**
     * Set the preferred language to use on the SDK
     * @param language the language
     */
    void setPreferredLanguage(String language);

    /**
     * This method can be used to manage group of marker on your
     * map with the same style and behaviour.
     * Add markers on the map based on the placeList
     * You can then loop on the list of generated markers, change manage them as wanted
     * @param placelist the placeList to add on the map as markers
     * @param presetName the name of the marker design
     * @param placelistCallback the callback
     */
    @Deprecated
    void addMarker(Placelist placelist, String presetName, OnMarkersAdded placelistCallback);

    /**
     * This method can be used to manage group of marker on your
     * map with the same style and behaviour.
     * Add markers on the map based on the placeList
     * You can then loop on the list of generated markers, change manage them as wanted
     * @param placelist the placeList to add on the map as markers
     * @param placelistCallback the callback
     */
    @Deprecated
    void addMarkers(Placelist placelist, OnMarkersAdded placelistCallback);

    /**
     * Add a marker on a place
     * @param place the place to create the marker
     * @return the new marker
     */
    @Deprecated
    Marker addMarker(Place place);

    /**
     * Add a marker on a place using the place and the gender
     * @param place the place to create the marker
     * @param gender the gender requested for marker design
     * @return the new marker
     */
    @Deprecated
    Marker addMarker(Place place, String gender);

    /**
     * Add a marker on a place using the placePreview
     * @param placePreview the place
     * @return the new marker
     */
    @Deprecated
    Marker addMarker(PlacePreview placePreview);

    /**
     * Add a marker on a place using the placePreview and the gender
     * @param placePreview the place to generate the marker
     * @param gender the gender requested for marker design
     * @return the new marker
     */
    @Deprecated
    Marker addMarker(PlacePreview placePreview, String gender);

    /**
     * Add a marker at a position
     * @param latLngFloor position and floor
     * @return the new marker
     */
    @Deprecated
    Marker addMarker(LatLngFloor latLngFloor);


    /**
     * Add a marker at a position using the gender
     * @param latLngFloor position and floor
     * @param gender the gender requested for generated design
     * @return the new marker
     */
    @Deprecated
    Marker addMarker(LatLngFloor latLngFloor, String gender);

    /**
     * This will give a special design to a place
     * @param placeId the place to promote
     */
    @Deprecated
    void addPromotedPlace(Place placeId);
    /**
     * Same as addPromotedPlace(Place), taking a PlacePreview.
     */
    @Deprecated
    void addPromotedPlace(PlacePreview placePreview);

    /**
     * This will give a special design to a placeList of place
     * @param placelist the placelist to promote
     * @param placesPromotedCallback the callback
     */
    @Deprecated
    void addPromotedPlaces(Placelist placelist, OnPlacesPromoted placesPromotedCallback);

    /**
     * This will give a special design to a placeList of place
     * @param places the place list to promote
     */
    @Deprecated
    void addPromotedPlaces(List<Place> places);

    /**
     * This will remove the promotion
     * @param placeId the place to unpromote
     */
    @Deprecated
    void removePromotedPlace(Place placeId);
    /**
     * Same as removePromotedPlace(Place), taking a PlacePreview.
     */
    @Deprecated
    void removePromotedPlace(PlacePreview placePreview);

    /**
     * This will remove the promotion of this place list
     * @param placelist the placelist to unpromote
     */
    @Deprecated
    void removePromotedPlaces(Placelist placelist);

    /**
     * This will remove the promotion of this place list
     * @param places the places to unpromote
     */
    @Deprecated
    void removePromotedPlaces(List<Place> places);

    /**
     * Remove all promotion
     */
    @Deprecated
    void removePromotedPlaces();

    /**
     * This will set a special style for a specified place
     * @param place the place to apply the style
     * @param style StylePreset object containing all the style wanted
     */
    void setPlaceStyle(Place place, Style style);

    /**
     * This will set a list of specific style on places
     * @param map list of couple (place, style) items to apply
     */
    void setPlaceStyles(Map<Place, Style> map);

    /**
     * This will set a list of specific style on places
     * @param map list of couple (place id, style) items to apply
     */
    void setPlaceStylesWithId(Map<String, Style> map);

    /**
     * Start navigation
     * @param destination the destination point, it can be a coordinate, a place, ..
     * @param isAccessible if set to true, the SDK will generate a path for people who can't use stairs
     * @param directionOptions options to modify the rendering of the path
     * @param callback Main callback, notifying when the navigation start, stop, fail and give you information
     *                 about the state of the navigation
     * @throws NavigationException Exception thrown if no user location is found inside the building
     */
    void startNavigation(DirectionPoint destination, boolean isAccessible, DirectionOptions directionOptions, OnNavigationUpdateListener callback) throws NavigationException;

    /**
     * Start navigation
     * @param destination the destination point, it can be a coordinate, a place, ..
     * @param mode the DirectionMode to use
     * @param directionOptions options to modify the rendering of the path
     * @param callback Main callback, specifying when the navigation start, stop, fail and gives
     *                 information about it
     * @throws NavigationException Exception thrown if no user location is found inside the building
     */
    void startNavigation(DirectionPoint destination, DirectionMode mode, DirectionOptions directionOptions, OnNavigationUpdateListener callback) throws NavigationException;

    /**
     * Stop the on-going navigation
     */
    void stopNavigation();

    /**
     * Set a path on the map. You have to provide the Direction object
     * @param direction the direction to display
     */
    void setDirection(Direction direction);

    /**
     * Set a path on the map. Provide the Direction object and options to modify the rendering of
     * the path
     * @param direction The direction to display
     * @param directionOptions The rendering option you can pass to modify the path shown on the map
     */
    void setDirection(Direction direction, DirectionOptions directionOptions);

    /**
     * Set a path asked from one point to another on the map. It is drawn as
     * setDirection(Direction, DirectionOptions) draws it, the direction holding its own ends
     * @param direction The direction to display
     * @param from The point the direction was asked from
     * @param to The point the direction was asked to
     * @param directionOptions The rendering option you can pass to modify the path shown on the map
     */
    void setDirection(Direction direction, DirectionPoint from, DirectionPoint to, DirectionOptions directionOptions);

    /**
     * Get the current path displayed on the map.
     */
    Direction getDirection();

    /**
     * Remove the current path displayed on the map, if any
     */
    void removeDirection();

    /**
     * Get current languages displayed on the map for a venue
     * @param venue the venue for which we need the language
     */
    String getLanguageForVenue(Venue venue);

    /**
     * Get the language displayed on the map: the current venue's, or the preferred one outside a venue
     */
    String getLanguage();

    /**
     * Set current languages displayed on the map for a venue
     * @param language the language to set
     * @param venue the venue
     */
    void setLanguageForVenue(String language, Venue venue);

    /**
     * set the floor for a specific venue
     * @param floor the floor number
     * @param venue the venue
     */
    void setFloorForVenue(Double floor, Venue venue);

    /**
     * Get current available direction modes
     */
    List<DirectionMode> getDirectionModes();


    /**
     * Returns the options the map was created with.
     */
    MapOptions getMapOptions();

    /**
     * This will set an access to the current venue
     * @param accessKey the key to set
     * @param apiCallback callback when the key is set, this notify with a boolean value
     */
    void grantAccess(String accessKey, ApiCallback<Boolean> apiCallback);


}
