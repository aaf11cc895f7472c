/*
 * Drives an indoor map on top of the Mapbox view: it loads the venue list, picks the current venue
 * from camera selections, fetches that venue's metadata and per-floor content, and pushes layers,
 * features, markers, routes and the user location to the view. Data arrives through MapDataSource
 * and API callbacks, is posted to the main looper, and lands in shared state such as currentVenue,
 * currentFeatures, layers and the per-venue MapState cache. The apply* methods then decorate
 * features with promoted and style properties before handing them to the view. Floor, universe and
 * language chosen before a venue loads are kept as pending values and folded in by
 * applyPendingState. Startup needs both the venue list and the view, and navigation snaps each
 * location to a RouteTracker and reroutes when its listener asks.
 */
package io.pellatro.mapwizesdk.map;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.util.TypedValue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

import io.indoorlocation.core.IndoorLocation;
import io.indoorlocation.core.IndoorLocationProvider;
import io.indoorlocation.core.IndoorLocationProviderListener;
import io.pellatro.mapwizesdk.api.ApiCallback;
import io.pellatro.mapwizesdk.api.Direction;
import io.pellatro.mapwizesdk.api.DirectionMode;
import io.pellatro.mapwizesdk.api.DirectionPoint;
import io.pellatro.mapwizesdk.api.Floor;
import io.pellatro.mapwizesdk.api.GeoJsonApiCallback;
import io.pellatro.mapwizesdk.api.LatLngFloor;
import io.pellatro.mapwizesdk.api.Layer;
import io.pellatro.mapwizesdk.api.MapDataSource;
import io.pellatro.mapwizesdk.api.PellatroApi;
import io.pellatro.mapwizesdk.api.PellatroApiFactory;
import io.pellatro.mapwizesdk.api.PellatroIcon;
import io.pellatro.mapwizesdk.api.Place;
import io.pellatro.mapwizesdk.api.Placelist;
import io.pellatro.mapwizesdk.api.Route;
import io.pellatro.mapwizesdk.api.Style;
import io.pellatro.mapwizesdk.api.Translation;
import io.pellatro.mapwizesdk.api.Universe;
import io.pellatro.mapwizesdk.api.Venue;
import io.pellatro.mapwizesdk.api.VenueContentResponse;
import io.pellatro.mapwizesdk.api.VenueMetadataResponse;
import io.pellatro.mapwizesdk.api.VenuesResponse;
import io.pellatro.mapwizesdk.core.PellatroConfiguration;
import io.pellatro.mapwizesdk.telemetry.EventMapStart;
import io.pellatro.mapwizesdk.telemetry.EventVenueViewEnd;
import io.pellatro.mapwizesdk.telemetry.EventVenueViewStart;
import io.pellatro.mapwizesdk.telemetry.Telemetry;
import io.pellatro.mapwizesdk.utils.GeometryUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Registered as the indoor location provider's listener, so provider start, stop and location
 * callbacks arrive on the IndoorLocationProviderListener methods below.
 */
class PellatroMapImpl implements PellatroMap, IndoorLocationProviderListener {

    private Direction direction;
    private DirectionOptions directionOptions;
    /**
     * Ids of venues whose content has been loaded and entered. Every stored value is true, so the
     * map works as a set, and applyHiddenFeatures sets is-hidden on venue features whose _id is a
     * key here.
     */
    private Map<String, Boolean> loadedVenueIds = new HashMap<>();
    /**
     * MapState of the venue whose content is shown. It is null when no venue is entered, and the
     * getters then return null, empty lists or the preferred language.
     */
    private MapState currentVenue;
    private Context context;
    /**
     * Style overrides keyed by place id. applyPlaceStyles writes them onto matching features each
     * time layers or features are reapplied.
     */
    private Map<String, Style> placeStyles = new HashMap<>();
    /**
     * Ids of promoted places whose features already exist in the venue content. Those features get
     * the custom order key and isPromoted.
     */
    private Set<String> promotedIds = new HashSet<>();
    /**
     * Promoted places whose getVisible() is false, keyed by id. They have no feature in the venue
     * content, so applyPromotedFeatures builds and appends features for them.
     */
    private Map<String, Place> hiddenPromotedPlaces = new HashMap<>();
    /**
     * Promotion order. A place's index here becomes its order property, so the first promoted id
     * gets 0 and the second gets 1. An id that is not present yields -1 from indexOf, and a
     * duplicate id keeps its first index.
     */
    private List<String> promotedOrder = new ArrayList<>();
    /**
     * Language chosen for a venue before its MapState exists. applyPendingState applies it over
     * preferredLanguage and leaves the entry stored.
     */
    private Map<String, String> venueLanguages = new HashMap<>();
    /**
     * Universe chosen for a venue before its MapState exists. applyPendingState consumes it and
     * removes the entry.
     */
    private Map<String, Universe> venueUniverses;
    private Map<String, Venue> cachedVenues;
    /**
     * Cache of MapState per venue id, filled by getOrCreateVenueMap and cleared only by an
     * invalidating refresh. Setters write into these entries when the venue is not the current
     * one.
     */
    private Map<String, MapState> venueMaps;
    private String preferredLanguage;
    private MapOptions mapOptions;
    /**
     * User-added markers keyed by uuid. Their drawn features live in markerFeatures, and
     * removeMarkerFeature keeps the two collections in step.
     */
    private Map<String, Marker> markersById = new HashMap<>();
    /**
     * Markers created for the current direction: start, end and floor connectors. Their features
     * are in directionFeatures, and removeDirection clears both.
     */
    private List<Marker> markers = new ArrayList<>();
    private List<OnVenueEnterListener> venueEnterListeners = new ArrayList<>();
    private List<OnVenueExitListener> venueExitListeners = new ArrayList<>();
    private List<OnUniverseChangeListener> universeListeners = new ArrayList<>();
    private List<OnFloorChangeListener> floorListeners = new ArrayList<>();
    private List<OnFloorsChangeListener> floorsListeners = new ArrayList<>();
    private List<OnClickListener> clickListeners = new ArrayList<>();
    private List<OnLongClickListener> longClickListeners = new ArrayList<>();
    private List<OnMarkerClickListener> markerClickListeners = new ArrayList<>();
    private List<OnFollowUserModeChangeListener> followUserListeners = new ArrayList<>();
    private List<OnLanguageChangeListener> languageListeners = new ArrayList<>();
    private List<OnDirectionModesChangeListener> directionModesListeners = new ArrayList<>();
    /**
     * Features drawn for direction markers. refreshOverlays shows only those on the selected floor
     * or those without a floor.
     */
    private List<Feature> directionFeatures = new ArrayList<>();
    /**
     * Id of the most recently requested venue. loadPendingVenueContent discards content for any
     * other venue, so the last request wins.
     */
    private String pendingVenueId;
    private PellatroConfiguration configuration;
    private PellatroApi api;
    private PellatroView pellatroView;
    /**
     * Venue-level features for the whole map, taken from the venues GeoJSON. applyHiddenFeatures
     * mutates them in place.
     */
    private FeatureCollection venuesFeatures;
    /**
     * Content of the current venue for its selected universe and floor. Promoted and style
     * properties are written into this collection in place.
     */
    private FeatureCollection currentFeatures;
    private List<Layer> layers;
    private List<PellatroIcon> icons;
    /**
     * Startup flags. onVenuesLoaded and onViewReady set venuesLoaded and viewReady under the
     * object lock. completeInitialization sets mapReady, after which addReadyCallback runs
     * callbacks at once.
     */
    private boolean venuesLoaded = false;
    private boolean viewReady = false;
    private boolean mapReady = false;
    /**
     * Universe and floor requested while no venue is entered, or supplied by the startup state.
     * Each is cleared only once a MapState accepts it.
     */
    private Universe pendingUniverse;
    private Double pendingFloor;
    private List<Floor> floors = new ArrayList<>();
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object, so
     * that thread needs a Looper. It runs the periodic metadata refresh.
     */
    private Handler handler = new Handler();
    /**
     * The self-rescheduling metadata refresh, or null when none is scheduled.
     */
    private Runnable refreshTask = null;
    /**
     * Features for the selected place: its shape and a point marker. They are replaced on each
     * selection and filtered by floor in refreshOverlays.
     */
    private List<Feature> selectedFeatures = new ArrayList<>();
    private List<Feature> markerFeatures = new ArrayList<>();
    /**
     * Callbacks waiting for startup to finish; runReadyCallbacks drains this list.
     */
    private List<PellatroView.OnPellatroReadyCallback> readyCallbacks = new ArrayList<>();
    private FollowUserMode followUserMode = FollowUserMode.NONE;
    /**
     * Last provider location, wrapped. Follow modes and navigation refuse to start or do nothing
     * while it is null.
     */
    private PellatroIndoorLocation userLocation;
    /**
     * Resolved startup state. refresh reuses its filter so it requests the same venue list.
     */
    private MapInitState startupConfig;
    private FeatureSelector camera;
    private MapDataSource dataSource;
    private IndoorLocationProvider indoorLocationProvider;
    /**
     * Route and progress of the running navigation. While it is null, onIndoorLocationChange
     * pushes the raw location unchanged.
     */
    private RouteTracker activeNavigation;
    private OnNavigationUpdateListener navigationListener;

    /**
     * Creates the API, data source and venue selector and starts telemetry with the app label,
     * then begins asynchronous startup. Initialization finishes only after the view has also
     * called onViewReady.
     */
    PellatroMapImpl(Context context, PellatroView pellatroView, PellatroConfiguration configuration, MapOptions mapOptions, MapInitState.ReadyCallback callback) {
        venueUniverses = new HashMap<>();
        cachedVenues = new HashMap<>();
        venueMaps = new HashMap<>();
        this.context = context;
        this.pellatroView = pellatroView;
        this.configuration = configuration;
        this.mapOptions = mapOptions;
        this.api = PellatroApiFactory.getApi(configuration);
        this.dataSource = new MapDataSource(configuration);
        this.camera = new FeatureSelector();
        Telemetry.start(configuration, getAppName());

        // Initialize the SDK with the passed Options and callback the view which is ready to be displayed
        initializeData(dataSource, api, mapOptions, callback);

    }

    /**
     * Uses the label string resource when labelRes is non-zero, otherwise the non-localized label.
     * The result only names the app for telemetry.
     */
    private String getAppName() {
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        return stringId == 0 ? applicationInfo.nonLocalizedLabel.toString() : context.getString(stringId);
    }


    /**
     * Registers every marker first and redraws overlays once, instead of once per marker as
     * addMarker does.
     */
    @Override
    public void addMarkers(List<Marker> markers) {

        for (Marker marker : markers) {
            registerMarker(marker);
        }
        refreshOverlays();
    }

    @Override
    public void addOnClickListener(OnClickListener listener) {
        this.clickListeners.add(listener);
    }

    @Override
    public void addOnDirectionModesChangeListener(OnDirectionModesChangeListener directionModesChangeListener) {
        this.directionModesListeners.add(directionModesChangeListener);
    }

    @Override
    public void addOnFloorChangeListener(OnFloorChangeListener listener) {
        this.floorListeners.add(listener);
    }

    @Override
    public void addOnFloorsChangeListener(OnFloorsChangeListener listener) {
        this.floorsListeners.add(listener);
    }

    @Override
    public void addOnFollowUserModeChangeListener(OnFollowUserModeChangeListener listener) {
        this.followUserListeners.add(listener);
    }

    @Override
    public void addOnLanguageChangeListener(OnLanguageChangeListener onLanguageChangeListener) {
        this.languageListeners.add(onLanguageChangeListener);
    }

    @Override
    public void addOnLongClickListener(OnLongClickListener listener) {
        this.longClickListeners.add(listener);
    }

    @Override
    public void addOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListeners.add(listener);
    }

    @Override
    public void addOnUniverseChangeListener(OnUniverseChangeListener universeListener) {
        this.universeListeners.add(universeListener);
    }

    @Override
    public void addOnVenueEnterListener(OnVenueEnterListener listener) {
        this.venueEnterListeners.add(listener);
    }

    @Override
    public void addOnVenueExitListener(OnVenueExitListener listener) {
        this.venueExitListeners.add(listener);
    }

    /**
     * A visible place is promoted by id, while a hidden one is stored whole so a feature can be
     * built for it. Either way its id is appended to promotedOrder and takes the next index. The
     * change is shown now only if a venue is entered. Otherwise it waits for the next content
     * load, which runs applyLayers.
     */
    @Override
    public void addPromotedPlace(Place place) {
        if (place.getVisible()) {
            promotedIds.add(place.getId());
        } else {
            hiddenPromotedPlaces.put(place.getId(), place);
        }
        promotedOrder.add(place.getId());
        if (currentVenue != null) {
            applyFeatures(currentFeatures);
        }
    }

    /**
     * Applies addPromotedPlace's rule to each place, with a single reapply at the end. Indexes
     * continue after existing promotions: with two places already promoted, the first place in
     * this list gets order 2.
     */
    @Override
    public void addPromotedPlaces(List<Place> places) {
        for (Place place : places) {
            if (place.getVisible()) {
                promotedIds.add(place.getId());
            } else {
                hiddenPromotedPlaces.put(place.getId(), place);
            }
            promotedOrder.add(place.getId());
        }
        if (currentVenue != null) {
            applyFeatures(currentFeatures);
        }
    }

    /**
     * Switches floor first when the target floor differs. Because setFloorInternal is called with
     * true, follow mode also drops to NONE. Floor content loads asynchronously while the camera
     * moves.
     */
    @Override
    public void centerOnCoordinate(LatLngFloor latLng, double zoom, int duration) {
        if (!Floor.areSameFloor(latLng.getFloor(), this.getFloor())) {
            setFloorInternal(latLng.getFloor(), true);
        }
        pellatroView.moveToFloor(latLng, zoom, duration);
    }

    @Override
    public void centerOnPlace(Place place, int duration) {
        if (!Floor.areSameFloor(place.getFloor(), getFloor())) {
            setFloorInternal(place.getFloor(), true);
        }
        pellatroView.moveToPlace(place, duration);
    }

    @Override
    public void centerOnVenue(Venue venue, int duration) {
        pellatroView.moveToVenue(venue, duration);
    }

    @Override
    public Direction getDirection() {
        return direction;
    }

    @Override
    public List<DirectionMode> getDirectionModes() {
        if (currentVenue != null) {
            return currentVenue.getDirectionModes();
        } else {
            return new ArrayList<>();
        }
    }

    @Override
    public Floor getFloor() {
        if (currentVenue != null) {
            return currentVenue.getSelectedFloor();
        } else {
            return null;
        }
    }

    @Override
    public Double getFloorNumber() {
        Floor floor = getFloor();
        if (floor == null) {
            return null;
        } else {
            return floor.getNumber();
        }
    }

    @Override
    public List<Floor> getFloors() {
        return floors;
    }

    @Override
    public FollowUserMode getFollowUserMode() {
        return followUserMode;
    }

    /**
     * Without a current venue this returns preferredLanguage, which stays null until set or
     * supplied at startup.
     */
    @Override
    public String getLanguage() {
        if (currentVenue != null) {
            return currentVenue.getLanguage();
        } else {
            return preferredLanguage;
        }
    }

    /**
     * A venue with a MapState reports that state's language. Any other venue reports the language
     * stored by setLanguageForVenue, or null.
     */
    @Override
    public String getLanguageForVenue(Venue venue) {
        MapState venueMap = getVenueMapById(venue.getId());
        if (venueMap != null) {
            return venueMap.getLanguage();
        } else {
            return venueLanguages.get(venue.getId());
        }
    }

    @Override
    public MapOptions getMapOptions() {
        return mapOptions;
    }

    @Override
    public MapboxMap getMapboxMap() {
        return pellatroView.mapboxMap;
    }

    @Override
    public MapView getMapboxMapView() {
        return pellatroView.mapView;
    }

    @Override
    public PellatroApi getPellatroApi() {
        return api;
    }

    @Override
    public PellatroConfiguration getPellatroConfiguration() {
        return configuration;
    }

    @Override
    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    @Override
    public Universe getUniverse() {
        if (currentVenue != null) {
            return currentVenue.getSelectedUniverse();
        } else {
            return null;
        }
    }

    @Override
    public Universe getUniverseForVenue(Venue venue) {
        MapState venueMap = getVenueMapById(venue.getId());
        if (venueMap != null) {
            return venueMap.getSelectedUniverse();
        } else {
            return venueUniverses.get(venue.getId());
        }
    }

    @Override
    public List<Universe> getUniverses() {
        if (currentVenue != null) {
            return currentVenue.getUniverses();
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Returns null when the Mapbox map is not created yet or its location component has no compass
     * engine.
     */
    @Override
    public Float getUserHeading() {
        if (pellatroView.mapboxMap == null || pellatroView.mapboxMap.getLocationComponent().getCompassEngine() == null) {
            return null;
        } else {
            return pellatroView.mapboxMap.getLocationComponent().getCompassEngine().getLastHeading();
        }
    }

    @Override
    public PellatroIndoorLocation getUserLocation() {
        return userLocation;
    }

    @Override
    public Venue getVenue() {
        if (currentVenue != null) {
            return currentVenue.getVenue();
        } else {
            return null;
        }
    }

    /**
     * Once the API accepts the key, runs a non-invalidating refresh so cached venue metadata is
     * fetched again. The caller gets true only when that refresh succeeds, and a failure from
     * either step is forwarded.
     */
    @Override
    public void grantAccess(String accessKey, ApiCallback<Boolean> callback) {
        api.getAccess(accessKey, new ApiCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean object) {

                PellatroMapImpl.this.refresh(false, new OnRefreshListener() {
                    @Override
                    public void refreshFailure(Throwable throwable) {
                        callback.onFailure(throwable);
                    }

                    @Override
                    public void refreshSuccess() {
                        callback.onSuccess(true);
                    }
                });

            }

            @Override
            public void onFailure(Throwable t) {
                callback.onFailure(t);
            }
        });
    }


    /**
     * A null location is ignored. The location style is compared with the selected floor before
     * the new location is stored. During navigation the location is snapped by
     * updateNavigationForLocation instead of being pushed as is. In either follow mode the map
     * switches to the user's floor with false, so the follow mode is kept.
     */
    @Override
    public void onIndoorLocationChange(IndoorLocation location) {
        if (location != null) {
            updateLocationFloorStatus(location, getFloor() != null ? getFloor().getNumber() : null);
            userLocation = new PellatroIndoorLocation(location);
            if (activeNavigation == null) {
                // Keep the blue dot on the real position; do not snap on the map.
                pellatroView.pushLocation(location);
            } else {
                updateNavigationForLocation(location);
            }
            if (followUserMode == FollowUserMode.FOLLOW_USER || followUserMode == FollowUserMode.FOLLOW_USER_AND_HEADING) {
                setFloorInternal(location.getFloor(), false);
            }
        }
    }

    @Override
    public void onProviderError(Error error) {

    }

    /**
     * The view's location component is enabled when the provider starts and disabled when it
     * stops.
     */
    @Override
    public void onProviderStarted() {
        pellatroView.enableLocationComponent();
    }

    @Override
    public void onProviderStopped() {
        pellatroView.disableLocationComponent();
    }

    /**
     * Acts only when the given venue and universe are the current ones, and then invalidates all
     * cached data. For any other pair, or with no venue entered, the listener is never called.
     */
    @Override
    public void refresh(Venue venue, Universe universe, OnRefreshListener listener) {
        if (currentVenue == null) {
            return;
        }
        if (currentVenue.getVenue().getId().equals(venue.getId()) && currentVenue.getSelectedUniverse().equals(universe)) {
            this.refresh(true, listener);
        }
    }

    /**
     * Clears the direction features and the direction marker list, forgets the direction and its
     * options, and redraws so those markers disappear. User markers in markerFeatures are
     * untouched.
     */
    @Override
    public void removeDirection() {
        directionFeatures.clear();
        markers.clear();
        pellatroView.showRoutes();
        direction = null;
        directionOptions = null;
        refreshOverlays();
    }

    /**
     * Requires a provider to have been set, because its listener is removed before the field is
     * cleared.
     */
    @Override
    public void removeIndoorLocationProvider() {
        indoorLocationProvider.removeListener(this);
        indoorLocationProvider = null;
        pellatroView.stopLocationUpdates();
    }

    /**
     * Drops every feature whose _id matches the marker's uuid, then redraws.
     */
    @Override
    public void removeMarker(Marker marker) {
        removeMarkerFeature(marker);
        this.refreshOverlays();
    }

    /**
     * Clears user markers only; direction markers remain.
     */
    @Override
    public void removeMarkers() {
        markerFeatures.clear();
        markersById.clear();
        this.refreshOverlays();
    }

    @Override
    public void removeOnClickListener(OnClickListener listener) {
        this.clickListeners.remove(listener);
    }

    @Override
    public void removeOnDirectionModesChangeListener(OnDirectionModesChangeListener directionModesChangeListener) {
        this.directionModesListeners.remove(directionModesChangeListener);
    }

    @Override
    public void removeOnFloorChangeListener(OnFloorChangeListener listener) {
        this.floorListeners.remove(listener);
    }

    @Override
    public void removeOnFloorsChangeListener(OnFloorsChangeListener listener) {
        this.floorsListeners.remove(listener);
    }

    @Override
    public void removeOnFollowUserModeChangeListener(OnFollowUserModeChangeListener listener) {
        this.followUserListeners.remove(listener);
    }

    @Override
    public void removeOnLanguageChangeListener(OnLanguageChangeListener onLanguageChangeListener) {
        this.languageListeners.remove(onLanguageChangeListener);
    }

    @Override
    public void removeOnLongClickListener(OnLongClickListener listener) {
        this.longClickListeners.remove(listener);
    }

    @Override
    public void removeOnMarkerClickListener(OnMarkerClickListener listener) {
        this.markerClickListeners.remove(listener);
    }

    @Override
    public void removeOnUniverseChangeListener(OnUniverseChangeListener universeListener) {
        this.universeListeners.remove(universeListener);
    }

    @Override
    public void removeOnVenueEnterListener(OnVenueEnterListener listener) {
        this.venueEnterListeners.remove(listener);
    }

    @Override
    public void removeOnVenueExitListener(OnVenueExitListener listener) {
        this.venueExitListeners.remove(listener);
    }

    /**
     * Forgets all overrides. applyLayers then finds no style for any feature and strips the custom
     * style keys from every one.
     */
    @Override
    public void removePlaceStyles() {
        this.placeStyles.clear();
        if (currentVenue != null) {
            applyLayers(layers, currentFeatures);
        }
    }

    /**
     * Removes the place from the visible set or the hidden map according to getVisible(), and from
     * promotedOrder. Later places then move up one index: with order [a, b, c], removing a gives c
     * the order 1.
     */
    @Override
    public void removePromotedPlace(Place place) {
        if (place.getVisible()) {
            promotedIds.remove(place.getId());
        } else {
            hiddenPromotedPlaces.remove(place.getId());
        }
        promotedOrder.remove(place.getId());
        if (currentVenue != null) {
            applyFeatures(currentFeatures);
        }
    }

    /**
     * Removes each id from all three promotion structures without checking visibility, then
     * reapplies once.
     */
    @Override
    public void removePromotedPlaces(Placelist placelist) {
        for (String id : placelist.getPlaceIds()) {
            promotedIds.remove(id);
            hiddenPromotedPlaces.remove(id);
            promotedOrder.remove(id);
        }
        if (currentVenue != null) {
            applyFeatures(currentFeatures);
        }
    }

    /**
     * Looks the place up in the current venue content, preferring a polygon, and does nothing if
     * it is absent. The shape keeps the found geometry, and the point goes to the preview's
     * default center. Both carry the preview's floor, so refreshOverlays hides them on other
     * floors. An earlier selection is replaced.
     */
    @Override
    public void selectPlace(PlacePreview placePreview) {
        Feature feature = findFeatureById(placePreview.getId());
        if (feature == null) {
            return;
        }
        Feature newFeature = Feature.fromGeometry(feature.geometry());
        newFeature.addStringProperty("title_", placePreview.getTitle());
        newFeature.addStringProperty("_id", placePreview.getId());
        newFeature.addStringProperty("marker-icon-name", "pellatro_default_marker_icon");
        newFeature.addNumberProperty("floor", placePreview.getDefaultCenter().getFloor());

        Feature marker = Feature.fromGeometry(Point.fromLngLat(placePreview.getDefaultCenter().getLongitude(), placePreview.getDefaultCenter().getLatitude()));
        marker.addStringProperty("title_", placePreview.getTitle());
        marker.addStringProperty("_id", placePreview.getId());
        marker.addStringProperty("marker-icon-name", "pellatro_default_marker_icon");
        marker.addNumberProperty("floor", placePreview.getDefaultCenter().getFloor());

        selectedFeatures.clear();
        selectedFeatures.add(newFeature);
        selectedFeatures.add(marker);
        this.refreshOverlays();
    }

    /**
     * Builds the selection from the Place itself, so the place need not be in the current content.
     * Titles come from the preferredLanguage translation, not the venue's language.
     */
    @Override
    public void selectPlace(Place place) {
        Feature placeFeature = Feature.fromGeometry(place.getGeometry());
        placeFeature.addStringProperty("title_", place.getTranslation(preferredLanguage).getTitle());
        placeFeature.addStringProperty("_id", place.getId());
        placeFeature.addStringProperty("marker-icon-name", "pellatro_default_marker_icon");
        placeFeature.addNumberProperty("floor", place.getFloor());

        Feature marker = Feature.fromGeometry(Point.fromLngLat(place.getMarkerCoordinate().getLongitude(), place.getMarkerCoordinate().getLatitude()));
        marker.addStringProperty("title_", place.getTranslation(preferredLanguage).getTitle());
        marker.addStringProperty("_id", place.getId());
        marker.addStringProperty("marker-icon-name", "pellatro_default_marker_icon");
        marker.addNumberProperty("floor", place.getFloor());

        selectedFeatures.clear();
        selectedFeatures.add(placeFeature);
        selectedFeatures.add(marker);
        this.refreshOverlays();
    }

    /**
     * Supplies the default start and end marker icons, then follows the two-argument setDirection.
     */
    @Override
    public void setDirection(Direction direction) {
        setDirection(direction, new DirectionOptions.Builder()
                .startMarkerOptions(new MarkerOptions.Builder().iconName("pellatro_default_direction_start_marker_icon").build())
                .endMarkerOptions(new MarkerOptions.Builder().iconName("pellatro_default_direction_end_marker_icon").build())
                .build());
    }

    @Override
    public void setFloor(Double floorNumber) {
        this.setFloorInternal(floorNumber, true);
    }

    /**
     * Without a MapState the floor becomes the single global pendingFloor, which is not tied to
     * this venue, so the next venue that accepts it takes it. For the current venue the floor
     * switches and content reloads. For another cached venue only its stored selection changes.
     */
    @Override
    public void setFloorForVenue(Double floorNumber, Venue venue) {

        MapState venueMap = getVenueMapById(venue.getId());
        if (venueMap == null) {
            pendingFloor = floorNumber;
            return;
        }
        if (venueMap == currentVenue) {
            setFloorInternal(floorNumber, true);
        } else {
            venueMap.setSelectedFloor(floorNumber);
        }
    }

    /**
     * Does nothing until a user location exists, so listeners are not told either. Each mode calls
     * its own view method. Both follow modes jump to the user's floor when it is known and
     * differs, and passing false stops setFloorInternal from resetting the mode to NONE. Listeners
     * hear the new mode after the view and floor calls.
     */
    @Override
    public void setFollowUserMode(FollowUserMode followUserMode) {
        if (userLocation == null) {
            return;
        }

        this.followUserMode = followUserMode;

        switch (followUserMode) {
            case NONE:
                pellatroView.followUser();
                break;
            case FOLLOW_USER:
                pellatroView.trackUserLocation();
                if (!Floor.areSameFloor(userLocation.getFloor(), this.getFloor()) && userLocation.getFloor() != null) {
                    setFloorInternal(userLocation.getFloor(), false);
                }
                break;

            case FOLLOW_USER_AND_HEADING:
                pellatroView.trackUserHeading();
                if (!Floor.areSameFloor(userLocation.getFloor(), this.getFloor()) && userLocation.getFloor() != null) {
                    setFloorInternal(userLocation.getFloor(), false);
                }
                break;
        }

        for (OnFollowUserModeChangeListener next : followUserListeners) {
            next.onFollowUserModeChange(followUserMode);
        }
    }

    /**
     * Registers as listener before the view sets up its location component.
     */
    @Override
    public void setIndoorLocationProvider(IndoorLocationProvider location) {
        indoorLocationProvider = location;
        indoorLocationProvider.addListener(this);
        pellatroView.setUpLocationComponent();
    }

    /**
     * An unloaded venue keeps the language for applyPendingState. For the current venue, a
     * different language updates the MapState and the places layer, then listeners are told.
     * notifyLanguageChange stays silent when the new language equals preferredLanguage. Other
     * cached venues just store it.
     */
    @Override
    public void setLanguageForVenue(String language, Venue venue) {

        MapState venueMap = this.getVenueMapById(venue.getId());
        if (venueMap == null) {
            venueLanguages.put(venue.getId(), language);
        } else {
            if (venueMap == currentVenue) {
                if (!language.equals(currentVenue.getLanguage())) {
                    venueMap.setLanguage(language);
                    pellatroView.setPlacesLanguage(language);
                    notifyLanguageChange(currentVenue.getLanguage());
                }
            } else {
                venueMap.setLanguage(language);
            }
        }
    }

    /**
     * A null style removes the override. The change reaches the map through applyLayers only while
     * a venue is entered; otherwise it applies on the next content load.
     */
    @Override
    public void setPlaceStyle(Place place, Style style) {
        if (style == null) {
            placeStyles.remove(place.getId());
        } else {
            placeStyles.put(place.getId(), style);
        }
        if (currentVenue != null) {
            applyLayers(layers, currentFeatures);
        }
    }

    /**
     * Null style values are stored as they are. applyPlaceStyles treats a null style like a
     * missing one, so those places have their custom style cleared.
     */
    @Override
    public void setPlaceStyles(Map<Place, Style> styles) {
        Iterator<Place> it = styles.keySet().iterator();
        while (it.hasNext()) {
            Place place = it.next();
            placeStyles.put(place.getId(), styles.get(place));
        }
        if (currentVenue != null) {
            applyLayers(layers, currentFeatures);
        }
    }

    @Override
    public void setPlaceStylesWithId(Map<String, Style> styles) {
        Iterator<String> it = styles.keySet().iterator();
        while (it.hasNext()) {
            String id = it.next();
            placeStyles.put(id, styles.get(id));
        }
        if (currentVenue != null) {
            applyLayers(layers, currentFeatures);
        }
    }

    /**
     * Sets the language of venue labels and reapplies the hidden flags, which republishes
     * venuesFeatures. This relies on the venue list having loaded. Entered venues keep their own
     * MapState language.
     */
    @Override
    public void setPreferredLanguage(String language) {
        preferredLanguage = language;
        pellatroView.setVenuesLanguage(language);
        applyHiddenFeatures(venuesFeatures, loadedVenueIds);
    }

    /**
     * With no venue entered, the universe is kept as pendingUniverse for whichever venue loads
     * next.
     */
    @Override
    public void setUniverse(Universe universe) {
        if (currentVenue != null) {
            setUniverseForVenue(universe, currentVenue.getVenue());
        } else {
            pendingUniverse = universe;
        }
    }

    /**
     * For the current venue, a valid universe sends will-change and starts a content reload whose
     * callbacks announce the change. An invalid one is reported as an error and nothing reloads.
     * Unloaded venues keep the choice in venueUniverses.
     */
    @Override
    public void setUniverseForVenue(Universe universe, Venue venue) {
        MapState venueMap = getVenueMapById(venue.getId());
        if (venueMap == null) {
            venueUniverses.put(venue.getId(), universe);
        } else {
            if (venueMap == currentVenue) {
                if (venueMap.setSelectedUniverse(universe)) {
                    notifyUniverseWillChange(universe);
                    loadVenueContent(currentVenue);
                } else {
                    notifyUniverseChangeError(universe, new Throwable("Universe is not valid"));
                }
            } else {
                venueMap.setSelectedUniverse(universe);
            }
        }
    }

    @Override
    public void startNavigation(DirectionPoint destination, DirectionMode mode, DirectionOptions options, OnNavigationUpdateListener listener) throws NavigationException {
        startNavigationInternal(destination, mode, options, listener, true);
    }

    /**
     * Throws unless the user location has a floor. Any running navigation is stopped and its
     * listener told, then a route is requested with the accessibility flag. The tracker takes its
     * mode from the returned Direction. The listener gets willStart before the request and
     * didStart or didFail after it.
     */
    @Override
    public void startNavigation(DirectionPoint destination, boolean isAccessible, DirectionOptions options, OnNavigationUpdateListener listener) throws NavigationException {
        if (userLocation == null || userLocation.getFloor() == null) {
            throw new NavigationException();
        }

        if (activeNavigation != null) {
            stopNavigation();
        }

        listener.navigationWillStart();

        LatLngFloor latLngFloor = new LatLngFloor(userLocation.getLatitude(), userLocation.getLongitude(), userLocation.getFloor());

        PellatroApiFactory.getApi(configuration).getDirection(latLngFloor, destination, isAccessible, new ApiCallback<Direction>() {
            @Override
            public void onSuccess(Direction object) {
                activeNavigation = new RouteTracker(object, destination, options, object.getMode());
                beginNavigation(listener, activeNavigation);
            }

            @Override
            public void onFailure(Throwable t) {
                listener.navigationDidFail(t);
            }
        });
    }

    @Override
    public void stopNavigation() {
        stopNavigationInternal(true);
    }

    @Override
    public void unselectPlace() {
        selectedFeatures.clear();
        this.refreshOverlays();
    }

    /**
     * Runs on the main looper once both the venue list and the view are ready. It sets the label
     * language and icons, and publishes venue features with their hidden flags. It calls the
     * view's camera-idle listener directly instead of waiting for a camera move, marks the map
     * ready and logs the start. Ready callbacks run afterwards in a separate posted task.
     */
    private void completeInitialization() {
        pellatroView.setVenuesLanguage(preferredLanguage);
        updateIcons(icons);
        applyHiddenFeatures(venuesFeatures, loadedVenueIds);
        pellatroView.cameraIdleListener.onCameraIdle();
        mapReady = true;
        Telemetry.getInstance().logEvent(new EventMapStart());
        postReadyCallbacks(readyCallbacks);
    }

    /**
     * Pairs with onViewReady. Each method sets its own flag and reads the other's under the same
     * lock, so when each is called once, only the later call posts completeInitialization.
     */
    private synchronized void onVenuesLoaded() {
        venuesLoaded = true;
        if (viewReady) {
            new Handler(Looper.getMainLooper()).post(this::completeInitialization);

        }
    }

    private void refreshUserLocation() {
        if (userLocation != null) {
            pellatroView.pushLocation(userLocation);
        }
    }

    private void resetViewLayers() {
        pellatroView.clearFeatures();
        pellatroView.showFeatures();
    }

    /**
     * Requires a current venue. Fields are cleared first, and the venue is dropped from
     * loadedVenueIds so its venue feature loses is-hidden. View layers are reset, and floor,
     * floors and universe listeners get null or empty values before exit listeners and telemetry
     * run.
     */
    private void clearCurrentVenue() {
        MapState exitedVenue = currentVenue;
        currentVenue = null;
        currentFeatures = null;
        layers = null;
        loadedVenueIds.remove(exitedVenue.getVenue().getId());
        applyHiddenFeatures(venuesFeatures, loadedVenueIds);
        this.resetViewLayers();
        notifyFloorChanged((Floor) null);
        updateFloors(new ArrayList<>());
        this.notifyUniversesChange(new ArrayList<>());

        notifyVenueExited(exitedVenue.getVenue());
    }

    /**
     * Rebuilds the three overlay groups for the selected floor. A feature with a floor property is
     * kept only when it matches getFloor(); one without a floor shows on every floor. For example,
     * with floor 1.0 selected, a marker on 2.0 is skipped and a floorless one is kept.
     */
    private void refreshOverlays() {
        List<Feature> directions = new ArrayList<>();
        for (Feature feature : directionFeatures) {
            if (feature.hasNonNullValueForProperty("floor")) {
                if (!Floor.areSameFloor((Double) feature.getNumberProperty("floor"), getFloor())) {
                    continue;
                }
            }
            directions.add(feature);
        }
        List<Feature> markers = new ArrayList<>();
        for (Feature feature : markerFeatures) {
            if (feature.hasNonNullValueForProperty("floor")) {
                if (!Floor.areSameFloor((Double) feature.getNumberProperty("floor"), getFloor())) {
                    continue;
                }
            }
            markers.add(feature);
        }
        List<Feature> selected = new ArrayList<>();
        if (selectedFeatures != null) {
            for (Feature feature : selectedFeatures) {
                if (feature.hasNonNullValueForProperty("floor")) {
                    if (!Floor.areSameFloor((Double) feature.getNumberProperty("floor"), getFloor())) {
                        continue;
                    }
                }
                selected.add(feature);
            }
        }
        pellatroView.displayDirectionMarkers(directions);
        pellatroView.updateFeatures(markers);
        pellatroView.setFeatures(selected);
    }

    /**
     * Stores the marker under its uuid and adds its drawn feature; callers redraw overlays
     * afterwards.
     */
    private void registerMarker(Marker marker) {
        markersById.put(marker.getUuid(), marker);
        Feature feature = markerToFeature(marker);
        markerFeatures.add(feature);
    }

    /**
     * Removes every feature whose _id equals the uuid, so several features registered under one
     * uuid all go.
     */
    private void removeMarkerFeature(Marker marker) {
        Iterator<Feature> iterator = markerFeatures.iterator();
        while (iterator.hasNext()) {
            String id = iterator.next().getStringProperty("_id");
            if (id != null && id.equals(marker.getUuid())) {
                iterator.remove();
            }
        }
        markersById.remove(marker.getUuid());
    }

    /**
     * Writes is-hidden as true on each venue feature whose _id is a key of the map and false on
     * the rest, then hands the whole collection to the view. The venues collection must be
     * non-null; a null feature list makes this a no-op.
     */
    private void applyHiddenFeatures(FeatureCollection venues, Map<String, Boolean> hiddenVenueIds) {
        if (venues.features() == null) {
            return;
        }
        for (int i = 0; i < venues.features().size(); i++) {
            Feature feature = venues.features().get(i);
            feature.addBooleanProperty("is-hidden", hiddenVenueIds.containsKey(feature.getStringProperty("_id")));
        }
        pellatroView.updateDirectionFeatures(venues);
    }

    /**
     * The order of steps matters: overlays are filtered first, then the location style is compared
     * with the new floor, then direction and navigation lines are redrawn for its number. Floor
     * listeners are told only after that. A null floor passes null, which keeps only routes
     * without a floor.
     */
    private void applyFloorChange(Floor floor) {
        refreshOverlays();
        updateLocationFloorStatus(userLocation, getFloor() != null ? getFloor().getNumber() : null);
        applyDirectionRoutes(direction, directionOptions, floor != null ? floor.getNumber() : null);
        updateNavigationRoutes(activeNavigation, floor != null ? floor.getNumber() : null);
        notifyFloorChanged(floor);
    }

    /**
     * Before startup completes the callback is queued. Afterwards it runs at once on the calling
     * thread.
     */
    void addReadyCallback(PellatroView.OnPellatroReadyCallback onPellatroReadyCallback) {
        if (mapReady) {
            onPellatroReadyCallback.onPellatroReady(this);
        } else {
            readyCallbacks.add(onPellatroReadyCallback);
        }
    }

    /**
     * Passes the venue features, visible bounds, center and zoom to the FeatureSelector, which
     * reports a venue id to postSelectVenue. Selection then runs on the main looper, where a null
     * id would exit the current venue.
     */
    void centerOnBoundsFloor(LatLngFloor location, double zoom, LatLngBounds bounds) {
        camera.submitSelection(venuesFeatures, bounds, location, zoom, this::postSelectVenue);

    }

    private void postSelectVenue(String id) {
        new Handler(Looper.getMainLooper()).post(() -> PellatroMapImpl.this.selectVenue(id));
    }

    /**
     * Counterpart of onVenuesLoaded; the view calls it once it can display.
     */
    synchronized void onViewReady() {
        viewReady = true;
        if (venuesLoaded) {
            new Handler(Looper.getMainLooper()).post(this::completeInitialization);
        }
    }

    /**
     * Builds an event of type 0 that carries only the location, and delivers it to click or
     * long-click listeners on the main looper.
     */
    void dispatchMapClick(LatLngFloor location, boolean isLongClick) {
        ClickEvent event = new ClickEvent.Builder()
                .setLatLngFloor(location)
                .setEventType(0)
                .build();
        new Handler(Looper.getMainLooper()).post(() -> notifyClick(isLongClick, event));
    }

    /**
     * Reads venue preview data from the feature; default-center and the four default-* numbers
     * must be present or the reads fail. The title prefers the key suffixed with the current
     * language, such as title_fr, and falls back to title. Listeners are called directly on the
     * calling thread, unlike dispatchMapClick.
     */
    void dispatchVenuePreviewClick(LatLngFloor location, Feature feature, boolean isLongClick) {
        String id = feature.getStringProperty("_id");
        String title = feature.getStringProperty("title_" + getLanguage());
        if (title == null) {
            title = feature.getStringProperty("title");
        }
        String iconUrl = feature.getStringProperty("icon-url");

        JsonObject defaultCenter = feature.getProperty("default-center").getAsJsonObject();
        double latitude = defaultCenter.get("latitude").getAsDouble();
        double longitude = defaultCenter.get("longitude").getAsDouble();
        LatLng latLng = new LatLng(latitude, longitude);

        Double zoom = feature.getNumberProperty("default-zoom").doubleValue();
        Double floor = feature.getNumberProperty("default-floor").doubleValue();
        Double bearing = feature.getNumberProperty("default-bearing").doubleValue();
        // Shifts negative bearings into the 0 to 360 range; for example, -90 becomes 270.
        if (bearing < 0) {
            bearing = 360 + bearing;
        }

        Double pitch = feature.getNumberProperty("default-pitch").doubleValue();

        ClickEvent event = new ClickEvent.Builder()
                .setLatLngFloor(location)
                .setEventType(2)
                .setVenuePreview(new VenuePreview(id, title, iconUrl, latLng, zoom, bearing, floor, pitch, api))
                .build();
        if (isLongClick) {
            for (OnLongClickListener listener : longClickListeners) {
                listener.onLongClickEvent(event);
            }
        } else {
            for (OnClickListener listener : clickListeners) {
                listener.onClickEvent(event);
            }
        }

    }

    private void notifyUniverseWillChange(Universe universe) {
        for (OnUniverseChangeListener listener : universeListeners) {
            listener.onUniverseWillChange(universe);
        }

    }

    /**
     * Reloads content after a universe change, using the ids and floor captured from checkedVenue.
     * On success the main-looper task makes that state current and clears the view layers. It then
     * attaches style sheets to GeoJSON layers and applies layers and floor before universe, mode,
     * floors and floor listeners hear of it. A null response is dropped with no notification.
     */
    private void loadVenueContent(MapState checkedVenue) {
        String venueId = checkedVenue.getVenue().getId();
        String universeId = checkedVenue.getSelectedUniverse().getId();
        Double floor = checkedVenue.getSelectedFloor().getNumber();

        dataSource.getVenueContent(venueId, universeId, floor, true, false, new GeoJsonApiCallback<VenueContentResponse>() {
            @Override
            public void onSuccess(VenueContentResponse response) {
                if (response == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    currentVenue = checkedVenue;
                    resetViewLayers();
                    layers = new ArrayList<>();
                    for (Layer layer : response.getLayers()) {
                        if (layer.getType().equals("GeoJSON")) {
                            layer.setStyleSheet(currentVenue.getStyleSheet(layer.getStyleSheetId()));
                        }
                        layers.add(layer);
                    }
                    currentFeatures = response.getFeatureCollection();

                    applyVenueLayersAndFloor(currentVenue.getSelectedFloor(), layers, currentFeatures);

                    notifyUniverseChanged(currentVenue.getSelectedUniverse());
                    notifyDirectionModesChange(checkedVenue.getDirectionModes());
                    updateFloors(checkedVenue.getFloorsForSelectedUniverse());
                    notifyFloorChanged(checkedVenue.getSelectedFloor());

                });

            }

            @Override
            public void onFailure(Throwable t) {
                // On failure, listeners get the error and then the current universe. The floor is
                // reset to null and empty layers are applied, leaving the venue entered with no
                // content shown.
                Log.e("io.pellatro.map", "Error retrieving venue content : " + (t != null ? t.getLocalizedMessage() : "Unresolved error"));
                new Handler(Looper.getMainLooper()).post(() -> {
                    notifyUniverseChangeError(checkedVenue.getSelectedUniverse(), t != null ? t : new Throwable("Unresolved error"));
                    notifyUniverseChanged(currentVenue.getSelectedUniverse());
                    notifyDirectionModesChange(checkedVenue.getDirectionModes());
                    updateFloors(checkedVenue.getFloorsForSelectedUniverse());
                    notifyFloorChanged(null);
                    currentVenue.setSelectedFloor(null);
                    applyLayers(new ArrayList<>(), FeatureCollection.fromFeatures(new ArrayList<>()));
                });
            }
        });
    }

    /**
     * Listeners hear only languages that differ from preferredLanguage, so switching a venue back
     * to the preferred language raises no event. The language must be non-null.
     */
    private void notifyLanguageChange(String language) {
        if (language.equals(preferredLanguage)) {
            return;
        }
        for (OnLanguageChangeListener listener : languageListeners) {
            listener.onLanguageChange(language);
        }
    }

    /**
     * Posted so ready callbacks run in their own main-looper task after completeInitialization has
     * returned.
     */
    private void postReadyCallbacks(List<PellatroView.OnPellatroReadyCallback> pendingCallbacks) {
        new Handler(Looper.getMainLooper()).post(() -> runReadyCallbacks(pendingCallbacks));
    }

    /**
     * Null entries are skipped, and each entry is removed after it runs, so the list ends empty.
     */
    private void runReadyCallbacks(List<PellatroView.OnPellatroReadyCallback> pendingCallbacks) {
        for (Iterator<PellatroView.OnPellatroReadyCallback> iterator = pendingCallbacks.iterator(); iterator.hasNext(); ) {
            PellatroView.OnPellatroReadyCallback onPellatroReadyCallback = iterator.next();
            if (onPellatroReadyCallback != null) {
                onPellatroReadyCallback.onPellatroReady(this);
            }
            iterator.remove();
        }
    }

    private void updateIcons(List<PellatroIcon> newIcons) {
        pellatroView.addIcons(newIcons);
    }

    /**
     * Replaces the list that getFloors returns and passes that same list to listeners.
     */
    private void updateFloors(List<Floor> floors) {
        this.floors = floors;
        for (OnFloorsChangeListener listener : floorsListeners) {
            listener.onFloorsChange(floors);
        }
    }

    /**
     * Caches or reuses the MapState built from the response and hands it on, while icons are added
     * on the main looper. A failure is only logged, so for that request the venue is not entered
     * and the callback does not run.
     */
    private void loadVenueMetadataById(String venueId, VenueMapCallback callback) {
        dataSource.getVenueMetadata(venueId, true, false, new GeoJsonApiCallback<VenueMetadataResponse>() {
            @Override
            public void onSuccess(VenueMetadataResponse response) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    pellatroView.addIcons(response.getPellatroIcons());
                });
                // Runs directly in the callback, not in the posted task, so the MapState exists
                // before content loading starts.
                MapState venueMap = getOrCreateVenueMap(response);
                callback.onVenueMapReady(venueMap);
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("io.pellatro.map", "Error retrieving venue metadata :" + (t != null ? t.getLocalizedMessage() : "Unresolved error"));
            }
        });
    }

    private MapState getVenueMapById(String id) {
        return venueMaps.get(id);
    }

    /**
     * Folds pending choices into a MapState before its content is requested. A global
     * pendingUniverse goes first and is cleared only if accepted; a per-venue universe then
     * overrides it and is always removed. preferredLanguage is applied, then a per-venue language
     * overrides it. pendingFloor is cleared only when valid, and in either follow mode the user's
     * floor wins over it.
     */
    private MapState applyPendingState(MapState venueMap) {
        if (pendingUniverse != null) {
            if (venueMap.setSelectedUniverse(pendingUniverse)) {
                pendingUniverse = null;
            }
        }
        if (venueUniverses.containsKey(venueMap.getVenue().getId())) {
            venueMap.setSelectedUniverse(venueUniverses.get(venueMap.getVenue().getId()));
            venueUniverses.remove(venueMap.getVenue().getId());
        }

        if (preferredLanguage != null) {
            venueMap.setLanguage(preferredLanguage);
        }
        if (venueLanguages.containsKey(venueMap.getVenue().getId())) {
            venueMap.setLanguage(venueLanguages.get(venueMap.getVenue().getId()));
        }

        if (pendingFloor != null) {
            if (venueMap.setSelectedFloor(pendingFloor)) {
                pendingFloor = null;
            }
        }
        if (followUserMode != FollowUserMode.NONE) {
            if (userLocation != null && userLocation.getFloor() != null) {
                venueMap.setSelectedFloor(userLocation.getFloor());
            }
        }
        return venueMap;
    }

    private void notifyUniversesChange(List<Universe> universes) {
        for (OnUniverseChangeListener listener : universeListeners) {
            listener.onUniversesChange(universes);
        }
    }

    private void notifyVenueEntered(Venue venue) {
        for (OnVenueEnterListener listener : venueEnterListeners) {
            listener.onVenueEnter(venue);
        }

        Telemetry.getInstance().logEvent(new EventVenueViewStart(venue.getId()));
    }

    private void notifyVenueWillEnter(Venue venue) {
        for (OnVenueEnterListener listener : venueEnterListeners) {
            listener.onVenueWillEnter(venue);
        }
    }

    private void notifyVenueMapWillEnter(MapState venueMap) {
        notifyVenueWillEnter(venueMap.getVenue());
    }

    private void notifyVenueMapEntered(MapState venueMap) {
        notifyVenueWillEnter(venueMap.getVenue());
    }

    /**
     * Used right after metadata was fetched. Will-enter listeners are posted, then pending choices
     * are applied and content is requested.
     */
    private void applyVenueMap(MapState venueMap) {
        new Handler(Looper.getMainLooper()).post(() -> notifyVenueMapWillEnter(venueMap));

        loadPendingVenueContent(applyPendingState(venueMap));
    }

    private void notifyVenueExited(Venue venue) {
        for (OnVenueExitListener listener : venueExitListeners) {
            listener.onVenueExit(venue);
        }

        Telemetry.getInstance().logEvent(new EventVenueViewEnd(venue.getId()));
    }

    private void applyVenueLayersAndFloor(Floor selectedFloor, List<Layer> layers, FeatureCollection features) {
        applyLayers(layers, features);
        applyFloorChange(selectedFloor);
    }

    /**
     * Writes promoted and style properties into the collection, then gives the view the layers and
     * features together. Style changes and content loads use this path.
     */
    private void applyLayers(List<Layer> layers, FeatureCollection features) {
        applyPromotedFeatures(features, hiddenPromotedPlaces, promotedIds);
        applyPlaceStyles(features, placeStyles);
        pellatroView.updateLayerFeatures(layers, features);
    }

    /**
     * Applies the same decoration as applyLayers but only replaces the view's feature collection,
     * leaving its layers; promotion changes use this path.
     */
    private void applyFeatures(FeatureCollection featureCollection) {
        applyPromotedFeatures(featureCollection, hiddenPromotedPlaces, promotedIds);
        applyPlaceStyles(featureCollection, placeStyles);
        pellatroView.setFeatureCollection(featureCollection);
    }


    /**
     * Mutates the collection in place. Features of visible promoted ids get the order and
     * isPromoted. Features of hidden promoted places are noted as present. Every other feature
     * loses both properties and is queued for removal if it carries was-invisible, which only
     * placeToFeatures sets. Each hidden promoted place without a feature then has one built and
     * appended. Unpromoting a hidden place leaves its appended features unmatched, so the next
     * pass removes them.
     */
    private void applyPromotedFeatures(FeatureCollection currentFeatures, Map<String, Place> promotedFeatures, Set<String> promotedIds) {
        if (currentFeatures.features() == null) {
            return;
        }
        List<String> foundPromotedFeatures = new ArrayList<>();
        List<Feature> invisibleFeatures = new ArrayList<>();
        for (int i = 0; i < currentFeatures.features().size(); i++) {
            Feature feature = currentFeatures.features().get(i);
            String id = feature.getStringProperty("_id");
            if (promotedIds.contains(id)) {
                feature.addNumberProperty(PellatroConstants.toCustomKey("order"), promotedOrder.indexOf(id));
                feature.addBooleanProperty("isPromoted", true);
            } else if (promotedFeatures.containsKey(id)) {
                foundPromotedFeatures.add(id);
            } else {
                if (feature.getProperty("was-invisible") != null) {
                    invisibleFeatures.add(feature);
                }
                feature.removeProperty(PellatroConstants.toCustomKey("order"));
                feature.removeProperty("isPromoted");
            }
        }

        // Remove invisible features
        for (Feature feature : invisibleFeatures) {
            // Removal waits until after the scan so the indexed loop above is not disturbed.
            currentFeatures.features().remove(feature);
        }

        // Append any promoted feature that is not already in the features set
        for (String promotedId : promotedFeatures.keySet()) {
            if (foundPromotedFeatures.contains(promotedId)) {
                continue;
            }
            List<Feature> promotedFeaturesList = placeToFeatures(promotedFeatures.get(promotedId));
            currentFeatures.features().addAll(promotedFeaturesList);
        }

    }

    /**
     * Builds features for a hidden promoted place: always a point at the marker coordinate, plus
     * the polygon when the geometry is a Polygon, both built from the same properties. Titles and
     * subtitles are stored per language as title_ or subtitle_ followed by the language. The plain
     * order key is what compareByOrder reads when the custom key is absent.
     */
    private List<Feature> placeToFeatures(Place place) {
        if (place == null) {
            return new ArrayList<>();
        }

        List<Feature> features = new ArrayList<>();
        JsonObject props = new JsonObject();
        for (Translation translation : place.getTranslations()) {
            props.addProperty("title_" + translation.getLanguage(), translation.getTitle());
            props.addProperty("subtitle_" + translation.getLanguage(), translation.getSubtitle());
        }

        props.addProperty("_id", place.getId());
        props.addProperty("icon-url", place.getIconUrl());
        props.addProperty("is-clickable", place.getClickable());
        props.addProperty("order", promotedOrder.indexOf(place.getId()));
        props.addProperty("fill-color", place.getFillColor());
        props.addProperty("fill-opacity", place.getFillOpacity());
        props.addProperty("stroke-color", place.getStrokeColor());
        props.addProperty("stroke-opacity", place.getStrokeOpacity());
        props.addProperty("stroke-width", place.getStrokeWidth());
        props.addProperty("was-invisible", true);
        props.addProperty("isPromoted", true);
        props.addProperty("object-class", "place");
        props.addProperty("marker-display", place.getMarkerDisplay());
        props.addProperty("polygon-display", true);
        // default-center is stored so that clicks on this feature can be resolved through
        // featureToLatLngFloor, which reads it.
        props.add("default-center", new JsonParser().parse(place.getMarkerCoordinate().toJSONString()).getAsJsonObject());
        props.addProperty("floor", place.getFloor());

        Feature markerFeature = Feature.fromGeometry(Point.fromLngLat(place.getMarkerCoordinate().getLongitude(), place.getMarkerCoordinate().getLatitude()), props);
        features.add(markerFeature);

        if (place.getGeometry() instanceof Polygon) {
            Feature feature = Feature.fromGeometry(place.getGeometry(), props);
            features.add(feature);
        }

        return features;
    }

    /**
     * A feature whose _id has a style gets the custom style keys. Every other feature has them
     * removed, so dropping a style clears its old overrides. A null feature list makes this a
     * no-op.
     */
    private void applyPlaceStyles(FeatureCollection features, Map<String, Style> styles) {
        if (features.features() == null) {
            return;
        }
        for (int i = 0; i < features.features().size(); i++) {
            Feature feature = features.features().get(i);
            String id = feature.getStringProperty("_id");

            Style style = styles.get(id);

            if (style != null) {
                applyStyle(feature, style);
            } else {
                clearFeatureStyle(feature);
            }
        }
    }

    private void clearFeatureStyle(Feature feature) {
        feature.removeProperty(PellatroConstants.toCustomKey("icon-url"));
        feature.removeProperty(PellatroConstants.toCustomKey("fill-color"));
        feature.removeProperty(PellatroConstants.toCustomKey("fill-opacity"));
        feature.removeProperty(PellatroConstants.toCustomKey("marker-display"));
        feature.removeProperty(PellatroConstants.toCustomKey("polygon-display"));
        feature.removeProperty(PellatroConstants.toCustomKey("stroke-opacity"));
        feature.removeProperty(PellatroConstants.toCustomKey("stroke-width"));
        feature.removeProperty(PellatroConstants.toCustomKey("stroke-color"));
        feature.removeProperty(PellatroConstants.toCustomKey("title_"));
    }

    /**
     * Writes all nine style values under custom keys, leaving the feature's own properties in
     * place.
     */
    private void applyStyle(Feature feature, Style style) {
        feature.addStringProperty(PellatroConstants.toCustomKey("icon-url"), style.getIconName());
        feature.addStringProperty(PellatroConstants.toCustomKey("fill-color"), style.getFillColor());
        feature.addNumberProperty(PellatroConstants.toCustomKey("fill-opacity"), style.getFillOpacity());
        feature.addNumberProperty(PellatroConstants.toCustomKey("stroke-opacity"), style.getStrokeOpacity());
        feature.addNumberProperty(PellatroConstants.toCustomKey("stroke-width"), style.getStrokeWidth());
        feature.addStringProperty(PellatroConstants.toCustomKey("stroke-color"), style.getStrokeColor());
        feature.addBooleanProperty(PellatroConstants.toCustomKey("marker-display"), style.getMarkerDisplay());
        feature.addBooleanProperty(PellatroConstants.toCustomKey("polygon-display"), style.getShapeDisplay());
        feature.addStringProperty(PellatroConstants.toCustomKey("title_"), style.getTitle());
    }

    /**
     * The first metadata response for a venue creates its MapState. Later ones return the cached
     * object unchanged, so updates must go through updateVenueMetadata.
     */
    private MapState getOrCreateVenueMap(VenueMetadataResponse response) {
        MapState venueMap = venueMaps.get(response.getVenue().getId());
        if (venueMap == null) {
            venueMap = new MapState(response.getVenue(), response.getAccessibleUniverses(), response.getFloorsByUniverseId(), response.getStyleSheets(), response.getModesByUniverseId());
            venueMaps.put(response.getVenue().getId(), venueMap);
        }
        return venueMap;
    }

    /**
     * Orders by the custom order key, falls back to the plain order key, and treats a feature with
     * neither as 1000. For example, order 2 against an unordered feature gives 2 - 1000 = -998, so
     * the ordered one sorts first. Two unordered features compare equal.
     */
    static int compareByOrder(Feature f0, Feature f1) {
        Integer order0 = f0.hasNonNullValueForProperty(PellatroConstants.toCustomKey("order")) ? f0.getNumberProperty(PellatroConstants.toCustomKey("order")).intValue() : null;
        if(order0 == null && f0.hasNonNullValueForProperty("order")) order0 = f0.getNumberProperty("order").intValue();
        Integer order1 = f1.hasNonNullValueForProperty(PellatroConstants.toCustomKey("order")) ? f1.getNumberProperty(PellatroConstants.toCustomKey("order")).intValue() : null;
        if(order1 == null && f1.hasNonNullValueForProperty("order")) order1 = f1.getNumberProperty("order").intValue();

        if(order0 == null) order0 = 1000;
        if(order1 == null) order1 = 1000;

        return order0-order1;
    }

    /**
     * Requires at least one feature. The list is sorted in place with FeatureOrderComparator, and
     * the first feature describes the place. Title and subtitle prefer the current-language key,
     * the center comes from default-center, and min-zoom defaults to 18. Listeners are called
     * directly on the calling thread.
     */
    void dispatchPlaceClick(LatLngFloor location, List<Feature> features, boolean isLongClick) {

        Collections.sort(features, FeatureOrderComparator.INSTANCE);

        Feature placeFeature = features.get(0);
        String id = placeFeature.getStringProperty("_id");

        String title = placeFeature.getStringProperty("title_" + getLanguage());
        if (title == null) {
            title = placeFeature.getStringProperty("title");
        }

        String subtitle = placeFeature.getStringProperty("subtitle_" + getLanguage());
        if (subtitle == null) {
            subtitle = placeFeature.getStringProperty("subtitle");
        }
        String iconUrl = placeFeature.getStringProperty("icon-url");

        LatLngFloor latLngFloor = featureToLatLngFloor(placeFeature);

        double minZoom;
        if (placeFeature.hasNonNullValueForProperty("min-zoom")) {
            minZoom = placeFeature.getNumberProperty("min-zoom").doubleValue();
        } else {
            minZoom = 18.0;
        }

        ClickEvent event = new ClickEvent.Builder()
                .setLatLngFloor(location)
                .setEventType(1)
                .setPlacePreview(new PlacePreview(id, title, subtitle, iconUrl, latLngFloor, minZoom, api))
                .build();
        if (isLongClick) {
            for (OnLongClickListener listener : longClickListeners) {
                listener.onLongClickEvent(event);
            }
        } else {
            for (OnClickListener listener : clickListeners) {
                listener.onClickEvent(event);
            }
        }

    }

    /**
     * Requires a default-center object with latitude and longitude. The floor is null when the
     * feature has none.
     */
    private LatLngFloor featureToLatLngFloor(Feature feature) {
        JsonObject defaultCenter = feature.getProperty("default-center").getAsJsonObject();
        double latitude = defaultCenter.get("latitude").getAsDouble();
        double longitude = defaultCenter.get("longitude").getAsDouble();

        Double floor = null;
        if (feature.hasNonNullValueForProperty("floor")) {
            floor = feature.getNumberProperty("floor").doubleValue();
        }

        return new LatLngFloor(latitude, longitude, floor);
    }

    private void notifyMarkerClick(Marker marker) {
        for (OnMarkerClickListener listener : markerClickListeners) {
            listener.onMarkerClick(marker);
        }
    }

    private void notifyClick(boolean isLongClick, ClickEvent event) {
        if (isLongClick) {
            for (OnLongClickListener listener : longClickListeners) {
                listener.onLongClickEvent(event);
            }
        } else {
            for (OnClickListener listener : clickListeners) {
                listener.onClickEvent(event);
            }
        }
    }

    /**
     * These two methods log view start and end for the current venue, if there is one, outside the
     * normal enter and exit flow.
     */
    void logVenueViewStart() {
        if (getVenue() != null) {
            Telemetry.getInstance().logEvent(new EventVenueViewStart(getVenue().getId()));
        }
    }

    void logVenueViewEnd() {
        if (getVenue() != null) {
            Telemetry.getInstance().logEvent(new EventVenueViewEnd(getVenue().getId()));
        }
    }

    void flushTelemetry() {
        Telemetry.getInstance().pushEvents();
    }

    private void notifyVenueEnterError(Venue venue, Throwable throwable) {
        for (OnVenueEnterListener listener : venueEnterListeners) {
            listener.onVenueEnterError(venue, throwable);
        }
    }

    /**
     * With a venue entered, asking for the floor already selected returns at once, which also
     * skips the follow-mode reset. A floor the MapState accepts sends will-change with the old
     * floor and starts an asynchronous reload. A rejected floor is reported through a placeholder
     * Floor. With no venue the number becomes pendingFloor. When autoFollowUser is true, follow
     * mode is set to NONE, which does nothing while no user location exists.
     */
    private void setFloorInternal(Double floorNumber, boolean autoFollowUser) {
        if (currentVenue != null) {
            Floor currentFloor = currentVenue.getSelectedFloor();

            if (Floor.areSameFloor(currentFloor, floorNumber)) {
                return;
            }

            if (currentVenue.setSelectedFloor(floorNumber)) {
                notifyFloorWillChange(currentFloor);
                applyVenueContent(currentVenue);
            } else {
                Floor floor = new Floor(floorNumber, "Floor Error");
                notifyFloorChangeError(floor, new Throwable("Floor is not valid"));
            }
        } else {
            pendingFloor = floorNumber;
        }
        if (autoFollowUser) {
            setFollowUserMode(FollowUserMode.NONE);
        }
    }

    private void notifyUniverseChanged(Universe universe) {
        for (OnUniverseChangeListener listener : universeListeners) {
            listener.onUniverseChange(universe);
        }
    }

    private void notifyUniverseChangeError(Universe universe, Throwable e) {
        for (OnUniverseChangeListener listener : universeListeners) {
            listener.onUniverseChangeError(universe, e);
        }
    }

    /**
     * Reloads content after a floor change. The success task restores this MapState as current,
     * rebuilds layers with their style sheets and applies layers and floor; unlike the universe
     * reload, it does not reset view layers. On failure, listeners get an error for the selected
     * floor, the floor is cleared and empty layers are applied.
     */
    private void applyVenueContent(MapState currentVenue) {
        String venueId = currentVenue.getVenue().getId();
        String universeId = currentVenue.getSelectedUniverse().getId();
        Double floor = currentVenue.getSelectedFloor().getNumber();

        dataSource.getVenueContent(venueId, universeId, floor, true, false, new GeoJsonApiCallback<VenueContentResponse>() {
            @Override
            public void onSuccess(VenueContentResponse response) {
                if (response == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> {
                    PellatroMapImpl.this.currentVenue = currentVenue;
                    layers = new ArrayList<>();
                    for (Layer layer : response.getLayers()) {
                        if (layer.getType().equals("GeoJSON")) {
                            layer.setStyleSheet(PellatroMapImpl.this.currentVenue.getStyleSheet(layer.getStyleSheetId()));
                        }
                        layers.add(layer);
                    }
                    currentFeatures = response.getFeatureCollection();

                    applyVenueLayersAndFloor(PellatroMapImpl.this.currentVenue.getSelectedFloor(), layers, currentFeatures);
                    notifyFloorChanged(currentVenue.getSelectedFloor());
                });
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("io.pellatro.map", "Error retrieving venue content : " + (t != null ? t.getLocalizedMessage() : "Unresolved error"));
                new Handler(Looper.getMainLooper()).post(() -> {
                    PellatroMapImpl.this.notifyFloorChangeError(currentVenue.getSelectedFloor(), t != null ? t : new Throwable("Unresolved error"));
                    currentVenue.setSelectedFloor(null);
                    applyLayers(new ArrayList<>(), FeatureCollection.fromFeatures(new ArrayList<>()));
                });
            }
        });
    }

    private void notifyFloorChanged(Floor floor) {
        for (OnFloorChangeListener listener : floorListeners) {
            listener.onFloorChange(floor);
        }
    }

    private void notifyFloorChangeError(Floor floor, Throwable t) {
        for (OnFloorChangeListener listener : floorListeners) {
            listener.onFloorChangeError(floor, t);
        }
    }

    private void notifyFloorWillChange(Floor oldFloor) {
        for (OnFloorChangeListener listener : floorListeners) {
            listener.onFloorWillChange(oldFloor);
        }
    }

    private void selectVenue(String id) {
        setVenueById(id);

    }

    /**
     * A null id exits the current venue and stops its refresh. A non-null id starts loading, even
     * when it names the venue already entered.
     */
    private void setVenueById(String venueId) {
        if (venueId == null) {
            if (currentVenue != null) {
                stopRefreshAndClear();
            }
        } else {

            loadVenueById(venueId);
        }
    }

    /**
     * Records the request in pendingVenueId first, so an older request still in flight is ignored
     * when it returns. An uncached venue fetches metadata and then goes through applyVenueMap. A
     * cached venue posts will-enter through notifyVenueMapEntered and requests content with
     * pending choices applied.
     */
    private void loadVenueById(String venueId) {
        pendingVenueId = venueId;
        MapState venueMap = getVenueMapById(venueId);
        if (venueMap == null) {
            loadVenueMetadataById(venueId, PellatroMapImpl.this::applyVenueMap);
        } else {
            new Handler(Looper.getMainLooper()).post(() -> {
                PellatroMapImpl.this.notifyVenueMapEntered(venueMap);
            });
            loadPendingVenueContent(applyPendingState(venueMap));
        }
    }

    /**
     * Requires the MapState to have a selected universe and floor. On success, and only if this
     * venue is still the latest request, it becomes current and is added to loadedVenueIds. Layers
     * and floor are applied, the refresh timer starts, and listeners hear enter, universes,
     * universe, modes, floors, floor and language in that order. A stale response fires an exit
     * for its venue instead.
     */
    private void loadPendingVenueContent(MapState venueMap) {
        String venueId = venueMap.getVenue().getId();
        String universeId = venueMap.getSelectedUniverse().getId();
        Double floor = venueMap.getSelectedFloor().getNumber();

        dataSource.getVenueContent(venueId, universeId, floor, true, false, new GeoJsonApiCallback<VenueContentResponse>() {
            @Override
            public void onSuccess(VenueContentResponse response) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (response == null) {
                        return;
                    }

                    // Clearing pendingVenueId here means a repeated response for the same venue
                    // takes the stale branch.
                    if (pendingVenueId != null && pendingVenueId.equals(venueMap.getVenue().getId())) {
                        pendingVenueId = null;
                        currentVenue = venueMap;
                        layers = new ArrayList<>();
                        for (Layer layer : response.getLayers()) {
                            if (layer.getType().equals("GeoJSON")) {
                                layer.setStyleSheet(currentVenue.getStyleSheet(layer.getStyleSheetId()));
                            }
                            layers.add(layer);
                        }
                        currentFeatures = response.getFeatureCollection();

                        // The venue is added before applyHiddenFeatures, so its venue-level
                        // feature is flagged is-hidden while its content is shown.
                        loadedVenueIds.put(currentVenue.getVenue().getId(), true);

                        pellatroView.setPlacesLanguage(venueMap.getLanguage());
                        applyHiddenFeatures(venuesFeatures, loadedVenueIds);

                        applyVenueLayersAndFloor(currentVenue.getSelectedFloor(), layers, currentFeatures);

                        startRefreshTimer(currentVenue.getVenue());

                        notifyVenueEntered(venueMap.getVenue());
                        notifyUniversesChange(venueMap.getUniverses());
                        notifyUniverseChanged(venueMap.getSelectedUniverse());
                        notifyDirectionModesChange(venueMap.getDirectionModes());

                        updateFloors(venueMap.getFloorsForSelectedUniverse());
                        notifyFloorChanged(venueMap.getSelectedFloor());
                        notifyLanguageChange(venueMap.getLanguage());
                    } else {
                        notifyVenueExited(venueMap.getVenue());
                    }

                });

            }

            @Override
            public void onFailure(Throwable t) {
                // On failure the venue is still made current and marked loaded. Listeners get the
                // error, the universe and floor lists, and a null floor.
                Log.e("io.pellatro.map", "Error retrieving venue content : " + (t != null ? t.getLocalizedMessage() : "Unresolved error"));
                new Handler(Looper.getMainLooper()).post(() -> {
                    currentVenue = venueMap;
                    loadedVenueIds.put(currentVenue.getVenue().getId(), true);
                    pellatroView.setPlacesLanguage(venueMap.getLanguage());
                    applyHiddenFeatures(venuesFeatures, loadedVenueIds);

                    notifyVenueEnterError(venueMap.getVenue(), t != null ? t : new Throwable("Unresolved error"));
                    notifyUniversesChange(venueMap.getUniverses());
                    notifyUniverseChanged(venueMap.getSelectedUniverse());
                    notifyDirectionModesChange(venueMap.getDirectionModes());

                    updateFloors(venueMap.getFloorsForSelectedUniverse());
                    notifyFloorChanged(null);
                    venueMap.setSelectedFloor(null);
                    notifyLanguageChange(venueMap.getLanguage());
                });
            }
        });
    }

    private void notifyDirectionModesChange(List<DirectionMode> modes) {
        for (OnDirectionModesChangeListener listener : directionModesListeners) {
            listener.onDirectionModesChange(modes);
        }
    }

    // Refresh

    private void startRefreshTimer(Venue venue) {
        // Cancels any earlier refresh so only one venue is polled. The new task refreshes metadata
        // and reposts itself every configuration.getRefreshInterval() milliseconds, and one
        // refresh also runs straight away. With an interval of 60000, the next runs come one and
        // two minutes later.
        if (handler != null && refreshTask != null) {
            handler.removeCallbacks(refreshTask);
            refreshTask = null;
        }

        refreshTask = new Runnable() {
            @Override
            public void run() {
                refreshVenueMetadata(venue);
                // The task reposts itself, so refreshing repeats until removeCallbacks cancels it.
                handler.postDelayed(this, configuration.getRefreshInterval());
            }
        };

        handler.postDelayed(refreshTask, configuration.getRefreshInterval());
        PellatroMapImpl.this.refreshVenueMetadata(venue);
    }

    /**
     * Stops the periodic refresh before leaving the venue; does nothing when no venue is entered.
     */
    private void stopRefreshAndClear() {
        if (currentVenue == null) {
            return;
        }
        if (refreshTask != null) {
            handler.removeCallbacks(refreshTask);
            refreshTask = null;
        }

        this.clearCurrentVenue();
    }

    /**
     * Requests metadata with the flags false and true, the reverse of the first load. The result
     * is used only if the same venue is still current when the task reaches the main looper.
     * Content is then reloaded quietly even when the response is null.
     */
    private void refreshVenueMetadata(Venue venue) {

        dataSource.getVenueMetadata(venue.getId(), false, true, new GeoJsonApiCallback<VenueMetadataResponse>() {
            @Override
            public void onSuccess(VenueMetadataResponse response) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (currentVenue == null || !currentVenue.getVenue().getId().equals(venue.getId())) {
                        return;
                    }
                    if (response != null) {
                        updateVenueMetadata(currentVenue, response);
                    }

                    loadVenueContentSilently(currentVenue);
                });

            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("io.pellatro.map", "Error updating venue " + (t != null ? t.getLocalizedMessage() : "Unresolved error"));
            }
        });
    }

    /**
     * Icons are always refreshed. For the current venue, listeners hear of new universes or floors
     * only when the counts differ, such as 4 floors becoming 5; a change that keeps the count
     * updates silently. The floors lookup needs the response to list the selected universe. The
     * MapState is then overwritten and direction modes are announced every time.
     */
    private void updateVenueMetadata(MapState venueMap, VenueMetadataResponse response) {
        updateIcons(response.getPellatroIcons());

        if (currentVenue == venueMap) {
            if (venueMap.getUniverses().size() != response.getAccessibleUniverses().size()) {
                notifyUniversesChange(response.getAccessibleUniverses());
            }

            if (response.getFloorsByUniverseId().get(currentVenue.getSelectedUniverse().getId()).size() != currentVenue.getFloorsForSelectedUniverse().size()) {
                updateFloors(response.getFloorsByUniverseId().get(currentVenue.getSelectedUniverse().getId()));
            }
        }

        venueMap.setUniverses(response.getAccessibleUniverses());
        venueMap.setFloorsByUniverse(response.getFloorsByUniverseId());
        venueMap.setDirectionModesByUniverse(response.getModesByUniverseId());
        notifyDirectionModesChange(venueMap.getDirectionModes());
    }

    /**
     * Reloads content without listener events beyond those from applyFloorChange. A result is
     * dropped if the current venue changed in the meantime, and failures are only logged.
     */
    private void loadVenueContentSilently(MapState checkedVenue) {

        String venueId = checkedVenue.getVenue().getId();
        String universeId = checkedVenue.getSelectedUniverse().getId();
        Double floor = checkedVenue.getSelectedFloor().getNumber();

        dataSource.getVenueContent(venueId, universeId, floor, false, true, new GeoJsonApiCallback<VenueContentResponse>() {
            @Override
            public void onSuccess(VenueContentResponse response) {
                if (response == null) {
                    return;
                }
                new Handler(Looper.getMainLooper()).post(() -> {


                    if (currentVenue != checkedVenue) {
                        return;
                    }
                    layers = new ArrayList<>();
                    for (Layer layer : response.getLayers()) {
                        if (layer.getType().equals("GeoJSON")) {
                            layer.setStyleSheet(currentVenue.getStyleSheet(layer.getStyleSheetId()));
                        }
                        layers.add(layer);
                    }
                    currentFeatures = response.getFeatureCollection();

                    applyVenueLayersAndFloor(currentVenue.getSelectedFloor(), layers, currentFeatures);

                });
            }

            @Override
            public void onFailure(Throwable t) {
                Log.e("io.pellatro.map", "Error retrieving venue content : " + (t != null ? t.getLocalizedMessage() : "Unresolved error"));
            }
        });
    }

    @Override
    public void addImageToMap(String name, Bitmap bitmap) {
        pellatroView.addMarkerImage(name, bitmap);
    }

    @Override
    public Marker addMarker(LatLngFloor latlngFloor) {
        return addMarker(latlngFloor, "pellatro_default_marker_icon");
    }

    @Override
    public Marker addMarker(LatLngFloor latlngFloor, String iconName) {
        MarkerOptions markerOptions = new MarkerOptions.Builder().iconName(iconName).build();
        Marker marker = Marker.createMarker(latlngFloor, markerOptions);

        addMarker(marker);
        return marker;
    }

    /**
     * The single-marker path redraws after each marker, unlike addMarkers.
     */
    @Override
    public void addMarker(Marker marker) {
        registerMarker(marker);
        this.refreshOverlays();
    }

    @Override
    public void centerOnVenue(Venue venue, double zoom, int duration) {
        pellatroView.moveToVenueAtZoom(venue, zoom, duration);
    }

    /**
     * Replaces any existing direction and stops navigation, telling its listener. At least one
     * route with a non-empty path is required, and the first point of the first route is the
     * start. The camera moves to it at zoom 18 over 500 ms when centering is on. Routes are drawn
     * here only when the start has no floor or lies on the selected floor; otherwise
     * applyFloorChange draws them after the switch.
     */
    @Override
    public void setDirection(Direction direction, DirectionOptions options) {
        if (this.direction != null) {
            removeDirection();
            if (activeNavigation != null) {
                stopNavigationInternal(true);
            }
        }

        this.direction = direction;
        this.directionOptions = options;

        List<Route> routes = direction.getRoutes();
        Route startRoute = routes.get(0);
        Double floor = startRoute.getFloor();
        LatLng latLng = startRoute.getPath().get(0);
        LatLngFloor markerLocation = new LatLngFloor(latLng, floor);

        boolean didCenterOnStart = false;
        if (options.isCenterOnStart()) {
            pellatroView.moveToFloor(markerLocation, 18, 500);
            if (!Floor.areSameFloor(floor, getFloor())) {
                setFloorInternal(floor, true);
            } else {
                didCenterOnStart = true;
            }
        } else {
            didCenterOnStart = true;
        }

        if (options.getEndMarkerOptions() != null) {
            // The end point is the last point of the last route, placed on that route's floor. The
            // end marker is added before the start marker.
            Route endRoute = direction.getRoutes().get(direction.getRoutes().size() - 1);
            LatLng endLatLng = endRoute.getPath().get(endRoute.getPath().size() - 1);
            LatLngFloor endLatLngFloor = new LatLngFloor(endLatLng, endRoute.getFloor());
            addMarkerInternal(endLatLngFloor, options.getEndMarkerOptions());
        }

        if (options.getStartMarkerOptions() != null) {
            addMarkerInternal(markerLocation, options.getStartMarkerOptions());
        }

        addDirectionRoutes(direction);

        this.refreshOverlays();
        if (floor == null || (Floor.areSameFloor(floor, getFloor()) && didCenterOnStart)) {
            applyDirectionRoutes(direction, options, getFloor() != null ? getFloor().getNumber() : null);
        }
    }

    /**
     * The from and to points are not used; only the direction and options matter.
     */
    @Override
    public void setDirection(Direction direction, DirectionPoint from, DirectionPoint to, DirectionOptions options) {
        setDirection(direction, options);
    }

    @Override
    public Marker addMarker(Place place) {
        return addMarker(place, "pellatro_default_marker_icon");
    }

    @Override
    public void centerOnVenue(VenuePreview venuePreview, int duration) {
        pellatroView.moveToVenuePreview(venuePreview, duration);
    }

    @Override
    public void centerOnVenue(VenuePreview venuePreview, double zoom, int duration) {
        pellatroView.moveToVenuePreviewAtZoom(venuePreview, zoom, duration);
    }

    /**
     * Activates the location component with both location styles before registering as listener.
     */
    @Override
    public void setIndoorLocationProvider(IndoorLocationProvider indoorLocationProvider, LocationComponentOptions currentLocationOptions, LocationComponentOptions currentLocationOptionsWithoutFloor, boolean followsUser) {
        this.indoorLocationProvider = indoorLocationProvider;
        pellatroView.activateLocationComponent(currentLocationOptions, currentLocationOptionsWithoutFloor, followsUser);
        this.indoorLocationProvider.addListener(this);
    }

    @Override
    public Marker addMarker(PlacePreview placePreview) {
        return addMarker(placePreview, "pellatro_default_marker_icon");
    }

    @Override
    public void addMarkers(Placelist filteredPlaces, OnMarkersAdded callback) {
        addMarker(filteredPlaces, "pellatro_default_marker_icon", callback);
    }

    @Override
    public void centerOnPlace(Place place, double zoom, int duration) {
        if (!Floor.areSameFloor(place.getFloor(), getFloor())) {
            setFloorInternal(place.getFloor(), true);
        }
        pellatroView.moveToPlaceAtZoom(place, zoom, duration);
    }

    /**
     * Requires startup to have resolved, since startupConfig supplies the filter. With
     * invalidateData, the current venue is exited and the caches cleared before the venue list is
     * fetched again. Without it, each cached MapState gets fresh metadata, and the listener
     * succeeds once the last call returns, failures included. With three cached venues, the third
     * increment reaches 3. Only a failure of the list fetch itself is reported as failure.
     */
    @Override
    public void refresh(boolean invalidateData, OnRefreshListener listener) {
        if (invalidateData) {
            if (currentVenue != null) {
                stopRefreshAndClear();
            }
            camera.clearSelection();
            cachedVenues.clear();
            venueMaps.clear();
        }
        dataSource.getVenuesGeojson(startupConfig.filter, invalidateData, true, new GeoJsonApiCallback<VenuesResponse>() {
            @Override
            public void onSuccess(VenuesResponse response) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    if (response != null) {
                        venuesFeatures = response.getFeatureCollection();
                        icons = response.getPellatroIcons();

                        updateIcons(icons);
                        applyHiddenFeatures(venuesFeatures, loadedVenueIds);
                        pellatroView.cameraIdleListener.onCameraIdle();
                    }
                });
                // After invalidation no MapState remains to update, so success is reported at
                // once. The listener can be told before the posted venue update has run.
                if (invalidateData || venueMaps.isEmpty()) {
                    listener.refreshSuccess();
                    return;
                }
                // Successes are counted inside posted tasks and failures directly in the callback,
                // so the counter is shared across both paths.
                final AtomicInteger counter = new AtomicInteger(0);
                final int count = venueMaps.values().size();
                for (MapState venueMap : venueMaps.values()) {
                    dataSource.getVenueMetadata(venueMap.getVenue().getId(), false, true, new GeoJsonApiCallback<VenueMetadataResponse>() {
                                @Override
                                public void onSuccess(VenueMetadataResponse response) {
                                    new Handler(Looper.getMainLooper()).post(() -> {
                                        if (response != null) {
                                            PellatroMapImpl.this.updateVenueMetadata(venueMap, response);
                                        }

                                        if (counter.incrementAndGet() == count) {
                                            listener.refreshSuccess();
                                        }
                                    });

                                }

                                @Override
                                public void onFailure(Throwable t) {
                                    Log.e("io.pellatro.map", "Error fetching venue metadat : " + (t != null ? t.getLocalizedMessage() : "Unresolved error"));
                                    if (counter.incrementAndGet() == count) {
                                        listener.refreshSuccess();
                                    }
                                }
                            }
                    );
                }
            }

            @Override
            public void onFailure(Throwable t) {
                listener.refreshFailure(t);
            }
        });
    }

    @Override
    public Marker addMarker(Place place, String iconName) {
        MarkerOptions markerOptions = new MarkerOptions.Builder().iconName(iconName).build();
        Marker marker = Marker.createMarkerWithPlacePreview(place, markerOptions, new PlacePreview(place, preferredLanguage, api));

        addMarker(marker);
        return marker;

    }

    @Override
    public void removePromotedPlaces(List<Place> promotedPlaces) {
        for (Place place : promotedPlaces) {
            if (place.getVisible()) {
                promotedIds.remove(place.getId());
            } else {
                hiddenPromotedPlaces.remove(place.getId());
            }
            promotedOrder.remove(place.getId());
        }
        if (currentVenue != null) {
            applyFeatures(currentFeatures);
        }
    }

    /**
     * Prepares the venue-list callback, then resolves the startup state from the options;
     * applyStartupConfig uses that callback to start the venue fetch. A fetched list stores
     * features and icons and counts toward startup. On failure the error goes to the view,
     * venuesLoaded stays false and completeInitialization is not reached.
     */
    private void initializeData(MapDataSource dataSource, PellatroApi api, MapOptions options, MapInitState.ReadyCallback callback) {
        GeoJsonApiCallback<VenuesResponse> tempCallback = new GeoJsonApiCallback<VenuesResponse>() {
            @Override
            public void onSuccess(VenuesResponse response) {
                venuesFeatures = response.getFeatureCollection();
                icons = response.getPellatroIcons();
                onVenuesLoaded();
            }

            @Override
            public void onFailure(Throwable t) {
                pellatroView.dispatchFailure("Error fetching venues: " + (t != null ? t.getLocalizedMessage() : "Unresolved error"));
            }
        };
        initWithOptions(options, api, state ->
                PellatroMapImpl.this.applyStartupConfig(dataSource, tempCallback, callback, state)
        );
    }

    private void initWithOptions(MapOptions options, PellatroApi api, Callback2<MapInitState> result) {
        MapInitState.resolve(options, api, result::accept);
    }

    /**
     * Keeps the state for later refreshes and takes its language as preferred when present. Floor
     * and universe become pending values for the first venue. The venue fetch starts, and the
     * caller is told ready without waiting for it.
     */
    private void applyStartupConfig(MapDataSource dataSource, GeoJsonApiCallback<VenuesResponse> tempCallback, MapInitState.ReadyCallback callback2, MapInitState state) {
        startupConfig = state;
        String legacyDefaultLanguage = state.language;
        if (legacyDefaultLanguage != null) {
            preferredLanguage = legacyDefaultLanguage;
        }
        pendingFloor = state.floor;
        pendingUniverse = state.universe;

        dataSource.getVenuesGeojson(state.filter, true, false, tempCallback);

        callback2.onReady(state);

    }

    /**
     * Fetches the list's places and builds one marker each, with a preview in the preferred
     * language, then adds them all with a single redraw. The callback always gets a list, empty on
     * failure, and both outcomes are delivered on the main looper.
     */
    @Override
    public void addMarker(Placelist filteredPlaces, String iconName, OnMarkersAdded callback) {
        final List<Marker> markers = new ArrayList<>();

        api.getPlacesForPlacelist(filteredPlaces.getId(), new ApiCallback<List<Place>>() {
            @Override
            public void onSuccess(List<Place> object) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    for (Place place : object) {
                        MarkerOptions markerOptions = new MarkerOptions.Builder().iconName(iconName).build();
                        Marker marker = Marker.createMarkerWithPlacePreview(place, markerOptions, new PlacePreview(place, preferredLanguage, api));
                        markers.add(marker);
                    }
                    addMarkers(markers);
                    callback.getMarkersAsync(markers);
                });

            }

            @Override
            public void onFailure(Throwable t) {
                new Handler(Looper.getMainLooper()).post(() -> callback.getMarkersAsync(markers));
            }
        });


    }

    /**
     * Direction markers are checked first: a connector marker switches to the floor value it
     * carries, and any direction match ends the search. Next, a user marker notifies marker
     * listeners on the main looper. Otherwise the id is treated as a place in the current venue
     * content and dispatched as a place click, which needs that feature to exist.
     */
    void selectMarkerById(String id) {
        for (Marker marker : markers) {
            if (marker.getUuid().equals(id)) {
                if (marker instanceof ValuedMarker) {
                    setFloorInternal(((ValuedMarker) marker).getValue(), true);
                }
                return;
            }
        }

        Marker marker = markersById.get(id);
        if (marker != null) {
            new Handler(Looper.getMainLooper()).post(() -> PellatroMapImpl.this.notifyMarkerClick(marker));
        } else {
            List<Feature> features = new ArrayList<>();
            Feature feature = findFeatureById(id);
            features.add(feature);
            dispatchPlaceClick(featureToLatLngFloor(feature), features, false);
        }

    }

    /**
     * Reads the provider's last location on demand, updates the location style and the stored
     * location, and returns it. Returns null without a provider or a last location.
     */
    IndoorLocation updateFromLastLocation() {
        if (indoorLocationProvider != null && indoorLocationProvider.getLastLocation() != null) {
            updateLocationFloorStatus(indoorLocationProvider.getLastLocation(), getFloor() != null ? getFloor().getNumber() : null);
            return userLocation = new PellatroIndoorLocation(indoorLocationProvider.getLastLocation());
        }
        return null;
    }

    /**
     * Two passes over the current content. A matching feature with Polygon geometry is preferred,
     * so for a promoted place built as a point plus a polygon, the shape is returned. Otherwise
     * the first matching feature is returned, or null. Requires current venue content to be
     * loaded.
     */
    private Feature findFeatureById(String id) {
        List<Feature> entries = currentFeatures.features();
        if (entries == null) {
            return null;
        }
        for (Feature feature : entries) {
            if (id.equals(feature.getStringProperty("_id"))) {
                if (feature.geometry() != null) {
                    if (feature.geometry() instanceof Polygon) {
                        return feature;
                    }
                }
            }
        }

        for (Feature feature : entries) {
            if (id.equals(feature.getStringProperty("_id"))) {
                return feature;
            }
        }
        return null;
    }

    /**
     * A PlacePreview is always treated as visible, so no feature is built for it and it must
     * already exist in the content.
     */
    @Override
    public void addPromotedPlace(PlacePreview promotedPlace) {
        promotedIds.add(promotedPlace.getId());
        promotedOrder.add(promotedPlace.getId());
        if (currentVenue != null) {
            applyFeatures(currentFeatures);
        }
    }

    @Override
    public void centerOnPlace(PlacePreview placePreview, int duration) {
        if (!Floor.areSameFloor(placePreview.getDefaultCenter().getFloor(), getFloor())) {
            setFloorInternal(placePreview.getDefaultCenter().getFloor(), true);
        }
        pellatroView.moveToPlacePreview(placePreview, duration);
    }

    @Override
    public void centerOnPlace(PlacePreview placePreview, double zoom, int duration) {
        if (!Floor.areSameFloor(placePreview.getDefaultCenter().getFloor(), getFloor())) {
            setFloorInternal(placePreview.getDefaultCenter().getFloor(), true);
        }
        pellatroView.moveToPlacePreviewAtZoom(placePreview, zoom, duration);
    }

    /**
     * Removes the id only from the visible set and the order list.
     */
    @Override
    public void removePromotedPlace(PlacePreview promotedPlace) {
        promotedIds.remove(promotedPlace.getId());
        promotedOrder.remove(promotedPlace.getId());
        if (currentVenue != null) {
            applyFeatures(currentFeatures);
        }
    }

    /**
     * Clears all promotion state. The reapply then strips promoted properties and removes the
     * features appended for hidden places.
     */
    @Override
    public void removePromotedPlaces() {
        promotedIds.clear();
        hiddenPromotedPlaces.clear();
        promotedOrder.clear();
        if (currentVenue != null) {
            applyFeatures(currentFeatures);
        }
    }

    @Override
    public Marker addMarker(PlacePreview placePreview, String iconName) {
        MarkerOptions markerOptions = new MarkerOptions.Builder().iconName(iconName).build();
        Marker marker = Marker.createMarkerWithPlacePreview(placePreview, markerOptions);

        this.addMarker(marker);
        return marker;
    }

    /**
     * Promotes the list's places on the main looper and passes them to the callback. On failure
     * the callback gets an empty list and nothing changes.
     */
    @Override
    public void addPromotedPlaces(Placelist promotedPlaces, OnPlacesPromoted callback) {
        api.getPlacesForPlacelist(promotedPlaces.getId(), new ApiCallback<List<Place>>() {
            @Override
            public void onSuccess(List<Place> object) {
                new Handler(Looper.getMainLooper()).post(() -> {
                    PellatroMapImpl.this.addPromotedPlaces(object);
                    callback.getPlacesAsync(object);
                });
            }

            @Override
            public void onFailure(Throwable t) {
                new Handler(Looper.getMainLooper()).post(() -> callback.getPlacesAsync(new ArrayList<>()));
            }
        });
    }

    /**
     * Maps marker options onto feature properties, writing the title offset only when exactly two
     * numbers are given. Icon scale is converted from dp to pixels with the display density,
     * defaulting to 0.3 dp. At a density of 2.0 the default becomes 0.6 and a scale of 1 becomes
     * 2.0.
     */
    public Feature markerToFeature(Marker marker) {
        Feature feature = Feature.fromGeometry(Point.fromLngLat(marker.getLatLngFloor().getLongitude(), marker.getLatLngFloor().getLatitude()));
        feature.addStringProperty("_id", marker.getUuid());
        feature.addNumberProperty("floor", marker.getLatLngFloor().getFloor());
        feature.addStringProperty("title_", marker.getMarkerOptions().getTitle());
        feature.addStringProperty("marker-title-color", marker.getMarkerOptions().getTitleColor());
        feature.addStringProperty("marker-anchor", marker.getMarkerOptions().getTitleAnchor());
        Float[] numbers = marker.getMarkerOptions().getTitleOffset();
        if (numbers != null && numbers.length == 2) {
            JsonArray offsets = new JsonArray();
            offsets.add(numbers[0]);
            offsets.add(numbers[1]);
            feature.addProperty("marker-offset", offsets);
        }

        feature.addNumberProperty("marker-font-size", marker.getMarkerOptions().getTitleFontSize());
        feature.addStringProperty("marker-icon-name", marker.getMarkerOptions().getIconName());
        Float scale = marker.getMarkerOptions().getIconScale();
        Resources r = context.getResources();
        float pxDefault = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.3f, r.getDisplayMetrics());
        float px = scale != null ? TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, scale, r.getDisplayMetrics()) : pxDefault;
        feature.addNumberProperty("marker-icon-scale", px);
        feature.addStringProperty("marker-icon-anchor", marker.getMarkerOptions().getIconAnchor());
        return feature;
    }

    /**
     * Direction markers go into directionFeatures and markers, not into the user marker
     * collections, so removeMarkers leaves them and removeDirection clears them.
     */
    private Marker addMarkerInternal(LatLngFloor latLngFloor, MarkerOptions options) {
        Marker marker = Marker.createMarker(latLngFloor, options);
        Feature feature = markerToFeature(marker);
        directionFeatures.add(feature);
        markers.add(marker);
        return marker;
    }

    /**
     * Like addMarkerInternal, but the marker also carries a floor value, which selectMarkerById
     * later switches to.
     */
    private Marker addMarkerOnFloor(LatLngFloor latLngFloor, MarkerOptions options, Double floor) {
        Marker marker = ValuedMarker.create(latLngFloor, options, floor);
        Feature feature = markerToFeature(marker);
        directionFeatures.add(feature);
        markers.add(marker);
        return marker;
    }

    private void addDirectionRoutes(Direction direction) {
        for (Route route : direction.getRoutes()) {
            addRouteConnectorMarkers(route);
        }
    }

    /**
     * Adds up to two connector markers per route. One goes at the first path point when the route
     * is entered from another floor and is not the start. Another goes at the last point when the
     * route leaves for another floor and is not the end. Going from floor 1.0 to 2.0 gives the
     * image id false-1.0-true- plus the connector type, so identical connectors share one image.
     * Markers sit on the route's floor but carry the other floor.
     */
    private void addRouteConnectorMarkers(Route route) {
        if (route.getFromFloor() != null
                && !route.getFromFloor().equals(route.getFloor())
                && !route.getStart()) {

            if (route.getFromFloor() != null && route.getFloor() != null) {
                LatLngFloor latLngFloor = new LatLngFloor(route.getPath().get(0), route.getFloor());
                boolean isUpward = route.getFromFloor() < route.getFloor();
                String connectorMarkerId = "false-" + route.getFromFloor() + "-" + isUpward + "-" + route.getConnectorTypeFrom();
                Bitmap bitmap = TransportIconFactory.createIconBitmap(context, false, route.getFromFloor(), isUpward, route.getConnectorTypeFrom());
                addConnectorMarker(latLngFloor, connectorMarkerId, bitmap, route.getFromFloor());
            }
        }

        if (route.getToFloor() != null
                && !route.getToFloor().equals(route.getFloor())
                && !route.getEnd()) {

            if (route.getToFloor() != null && route.getFloor() != null) {
                LatLngFloor latLngFloor = new LatLngFloor(route.getPath().get(route.getPath().size() - 1), route.getFloor());
                boolean isUpward = route.getFloor() < route.getToFloor();
                String connectorMarkerId = "true-" + route.getToFloor() + "-" + isUpward + "-" + route.getConnectorTypeTo();

                Bitmap bitmap = TransportIconFactory.createIconBitmap(context, true, route.getToFloor(), isUpward, route.getConnectorTypeTo());
                addConnectorMarker(latLngFloor, connectorMarkerId, bitmap, route.getToFloor());
            }
        }
    }

    private void addConnectorMarker(LatLngFloor latLngFloor, String imageId, Bitmap iconBitmap, Double floor) {
        pellatroView.addMarkerImage(imageId, iconBitmap);
        MarkerOptions markerOptions = new MarkerOptions.Builder()
                .iconName(imageId)
                .build();

        addMarkerOnFloor(latLngFloor, markerOptions, floor);
    }

    /**
     * Keeps routes on the given floor plus routes with no floor; for floor 1.0, routes on 2.0 are
     * dropped. With a null floor only floorless routes remain.
     */
    private void filterDirectionRoutes(Direction direction, DirectionOptions options, Double floor) {
        List<Route> routes = new ArrayList<>();
        for (Route route : direction.getRoutes()) {
            if (route.getFloor() != null && !route.getFloor().equals(floor)) {
                continue;
            }
            routes.add(route);
        }
        applyDirectionRoutes(routes, options);
    }

    private void applyDirectionRoutes(Direction direction, DirectionOptions options, Double floor) {
        if (direction == null) {
            return;
        }
        filterDirectionRoutes(direction, options, floor);
    }

    private void applyDirectionRoutes(List<Route> routes, DirectionOptions options) {
        pellatroView.showDirections(routes, options);
    }

    /**
     * Redraws the tracker's routePaths using the same floor rule as filterDirectionRoutes.
     */
    private void updateNavigationRoutes(RouteTracker activeNavigation, Double floor) {
        if (activeNavigation == null) {
            return;
        }
        List<List<LatLng>> routes = new ArrayList<>();
        for (Map.Entry<Route, List<LatLng>> entry : activeNavigation.routePaths.entrySet()) {
            if (entry.getKey().getFloor() != null && !entry.getKey().getFloor().equals(floor)) {
                continue;
            }
            routes.add(entry.getValue());
        }
        pellatroView.updatePolylines(routes);
    }

    private void beginNavigation(OnNavigationUpdateListener listener, RouteTracker tracker) {
        new Handler(Looper.getMainLooper()).post(() -> postNavigationStart(listener, tracker));
    }

    /**
     * Runs on the main looper. It stores the listener for stop and recompute, draws the route
     * through setDirection, and replays the last location so snapping starts at once. didStart is
     * reported last.
     */
    private void postNavigationStart(OnNavigationUpdateListener listener, RouteTracker tracker) {
        this.navigationListener = listener;
        setDirection(tracker.direction, tracker.options);
        this.onIndoorLocationChange(userLocation);
        listener.navigationDidStart();
    }

    /**
     * Returns silently without a listener and throws when the user location has no floor. The
     * recompute path passes false, so the running navigation is dropped without telling its
     * listener and the same listener is reused. The route is requested with the given mode.
     */
    private void startNavigationInternal(DirectionPoint destination, DirectionMode mode, DirectionOptions options, OnNavigationUpdateListener listener, boolean notifyNavStopped) throws NavigationException {
        if (listener == null) {
            return;
        }
        if (userLocation == null || userLocation.getFloor() == null) {
            throw new NavigationException();
        }

        if (activeNavigation != null) {
            stopNavigationInternal(notifyNavStopped);
        }

        listener.navigationWillStart();

        LatLngFloor latLngFloor = new LatLngFloor(userLocation.getLatitude(), userLocation.getLongitude(), userLocation.getFloor());

        PellatroApiFactory.getApi(configuration).getDirection(latLngFloor, destination, mode, new ApiCallback<Direction>() {
            @Override
            public void onSuccess(Direction object) {
                activeNavigation = new RouteTracker(object, destination, options, mode);
                beginNavigation(listener, activeNavigation);
            }

            @Override
            public void onFailure(Throwable t) {
                listener.navigationDidFail(t);
            }
        });
    }

    /**
     * Clears the tracker first, then, if asked, tells and forgets the listener; with false the
     * listener stays set. The raw location is pushed again, the direction is removed and the
     * view's routes are cleared.
     */
    private void stopNavigationInternal(boolean notifyNavStopped) {
        if (activeNavigation == null) {
            return;
        }
        activeNavigation = null;
        if (notifyNavStopped) {
            if (navigationListener != null) {
                navigationListener.navigationDidStop();
            }
            navigationListener = null;
        }
        refreshUserLocation();
        removeDirection();
        pellatroView.clearRoutes();
    }

    /**
     * Snaps the raw location to the route and measures progress; without a listener nothing is
     * drawn. When the listener keeps the route, navigation lines are redrawn for the floor and the
     * snapped location is shown. When it asks for a recompute, the raw location is shown and
     * routing restarts from the tracker's startPoint, mode and options. A NavigationException
     * there is only printed.
     */
    private void updateNavigationForLocation(IndoorLocation location) {
        IndoorLocation snapped = RouteSnapper.snapToRoute(activeNavigation, location);

        NavigationInfo info = computeNavigationInfo(activeNavigation, location, snapped);

        if (navigationListener == null) {
            return;
        }
        if (!navigationListener.shouldRecomputeNavigation(info)) {
            updateNavigationRoutes(activeNavigation, getFloor() != null ? getFloor().getNumber() : null);
            pellatroView.pushLocation(snapped);
        } else {
            refreshUserLocation();
            try {
                startNavigationInternal(activeNavigation.startPoint, activeNavigation.mode, activeNavigation.options, navigationListener, false);
            } catch (NavigationException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Remaining distance is the direction's distance minus the tracker's total distance, and
     * duration is that distance divided by 1.3. For example, 260 and 130 give a distance of 130
     * and a duration of 100. The delta is the distance between the raw and snapped positions, or
     * Double.MAX_VALUE when the user has no floor or no route lies on the user's floor.
     */
    private NavigationInfo computeNavigationInfo(RouteTracker navigation, IndoorLocation location, IndoorLocation snapped) {
        double distanceMade = navigation.getTotalDistance();

        NavigationInfo info = new NavigationInfo();
        info.setDistance(navigation.direction.getDistance() - distanceMade);
        info.setDuration(info.getDistance() / 1.3d);

        LatLng userLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        LatLng snappedLatLng = new LatLng(snapped.getLatitude(), snapped.getLongitude());
        info.setLocationDelta(GeometryUtils.getDistance(userLatLng, snappedLatLng));

        boolean notFound = true;
        for (Route route : navigation.direction.getRoutes()) {
            if (location.getFloor() != null && route.getFloor() != null && route.getFloor().equals(location.getFloor())) {
                notFound = false;
            }
        }
        if (notFound) {
            info.setLocationDelta(Double.MAX_VALUE);
        }
        return info;
    }

    /**
     * Uses the normal location options when the floors match or either floor is unknown, such as a
     * user on 2.0 with floor 2.0 shown, or with no venue entered. A user on 1.0 while 2.0 is shown
     * gets the alternate style.
     */
    private void updateLocationFloorStatus(IndoorLocation location, Double currentFloor) {
        if (location == null) {
            return;
        }
        if (location.getFloor() == null || currentFloor == null || currentFloor.equals(location.getFloor())) {
            pellatroView.applyLocationOptions();
        } else {
            pellatroView.applyLocationStyle();
        }
    }

    /**
     * Receives the MapState once a venue's metadata is available.
     */
    interface VenueMapCallback {
        void onVenueMapReady(MapState venueMap);
    }

    /**
     * Single-argument callback that receives the resolved MapInitState.
     */
    private interface Callback2<T> {
        void accept(T value);
    }
}
