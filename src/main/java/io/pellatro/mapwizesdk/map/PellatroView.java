/*
 * Wraps a Mapbox MapView in a FrameLayout and connects it to a PellatroMapImpl controller, which
 * reports an init state once it is ready. The view then hops to the main thread, obtains the
 * MapboxMap, places the camera from the init state, loads the configured style, registers default
 * icons, creates the style and route managers, attaches click and camera listeners, and finally
 * calls controller.onViewReady. After that the controller drives the view through package-private
 * methods that replace feature data, routes, icons, labels and camera position, while taps and
 * camera-idle events flow back to the controller. The view also acts as the LocationEngine of the
 * Mapbox location component, so indoor positions pushed in reach whatever callback and looper the
 * component registered.
 */
package io.pellatro.mapwizesdk.map;

import android.app.PendingIntent;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineCallback;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.android.core.location.LocationEngineResult;
import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.location.LocationComponentActivationOptions;
import com.mapbox.mapboxsdk.location.LocationComponentOptions;
import com.mapbox.mapboxsdk.location.OnCameraTrackingChangedListener;
import com.mapbox.mapboxsdk.location.modes.CameraMode;
import com.mapbox.mapboxsdk.location.modes.RenderMode;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.maps.Style;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.utils.BitmapUtils;

import io.indoorlocation.core.IndoorLocation;
import io.pellatro.mapwizesdk.R;
import io.pellatro.mapwizesdk.api.ApiCallback;
import io.pellatro.mapwizesdk.api.LatLngFloor;
import io.pellatro.mapwizesdk.api.PellatroIcon;
import io.pellatro.mapwizesdk.api.Place;
import io.pellatro.mapwizesdk.api.Route;
import io.pellatro.mapwizesdk.api.SDKConfig;
import io.pellatro.mapwizesdk.api.Venue;
import io.pellatro.mapwizesdk.core.PellatroConfiguration;
import io.pellatro.mapwizesdk.utils.CameraUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.mapbox.mapboxsdk.style.expressions.Expression.eq;
import static com.mapbox.mapboxsdk.style.expressions.Expression.get;
import static com.mapbox.mapboxsdk.style.expressions.Expression.toBool;

/**
 * Hosts a Mapbox MapView that fills the frame, with a PellatroMapImpl controller behind it. Most
 * package-private methods return quietly while MapReadiness reports the map unavailable, so calls
 * made before the style has loaded are dropped, not queued.
 */
public class PellatroView extends FrameLayout {

    /**
     * Created in initMapView by every constructor, so it is never null once construction finishes.
     * Every readiness check passes it along with mapboxMap.
     */
    MapView mapView;
    /**
     * Null until Mapbox delivers the map in onMapReady. Methods without a MapReadiness check
     * dereference it directly, so calling them earlier fails.
     */
    MapboxMap mapboxMap;
    /**
     * May stay null, in which case dispatchFailure drops the message.
     */
    private OnPellatroLoadingFailedCallback loadingFailedCallback;

    private Map<String,Layer> prevLayersMap = new HashMap<>();

    /**
     * Receives a short error text. In this class the only text sent is "Invalid api key", when
     * fetching the SDK config fails.
     */
    public interface OnPellatroLoadingFailedCallback {
        void onPellatroLoadingFailed(String error);
    }

    /**
     * Registered through getMapAsync and held by the controller, which decides when to invoke it.
     */
    public interface OnPellatroReadyCallback {
        void onPellatroReady(PellatroMap pellatroMap);
    }

    /**
     * Uses the shared configuration instance and a MapOptions built with all defaults.
     */
    public PellatroView(@NonNull Context context) {
        super(context);
        initMapView(context, PellatroConfiguration.getInstance(), new MapOptions.Builder().build());
    }

    /**
     * Layout-inflation constructor: MapOptions come from the pellatro_ XML attributes, and absent
     * ones keep the builder defaults.
     */
    public PellatroView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initMapView(context, PellatroConfiguration.getInstance(), parseAttributes(context, attrs));
    }

    public PellatroView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initMapView(context, PellatroConfiguration.getInstance(), parseAttributes(context, attrs));
    }

    /**
     * Programmatic constructor with caller-supplied options and the shared configuration.
     */
    public PellatroView(@NonNull Context context, @NonNull MapOptions mapOptions) {
        super(context);
        initMapView(context, PellatroConfiguration.getInstance(), mapOptions);
    }

    /**
     * Lets the caller supply both the configuration and the options instead of the shared
     * instance.
     */
    public PellatroView(@NonNull Context context, @NonNull PellatroConfiguration pellatroConfiguration, @NonNull MapOptions mapOptions) {
        super(context);
        initMapView(context, pellatroConfiguration, mapOptions);
    }


    /**
     * Mapbox calls back once the MapboxMap object exists. The lambda captures the init state and
     * configuration so that onMapReady can place the camera and pick the style.
     */
    private void loadMapAsync(MapInitState initState, PellatroConfiguration pellatroConfiguration) {
        mapView.getMapAsync(mapboxMap -> onMapReady(initState, pellatroConfiguration, mapboxMap));
    }

    /**
     * Registers three drawables under fixed image ids. Because addMarkerImage keeps an image
     * already present under the same id, these act only as fallbacks for those ids.
     */
    private void addDefaultMarkerIcons() {
        addMarkerImage("pellatro_default_marker_icon", BitmapUtils.getBitmapFromDrawable(getContext().getDrawable(R.drawable.pellatro_default_pin)));
        addMarkerImage("pellatro_default_direction_start_marker_icon", BitmapUtils.getBitmapFromDrawable(getContext().getDrawable(R.drawable.pellatro_direction_start_white)));
        addMarkerImage("pellatro_default_direction_end_marker_icon", BitmapUtils.getBitmapFromDrawable(getContext().getDrawable(R.drawable.pellatro_direction_end_white)));
    }


    // region Lifecycle
    // --------------------------------------------------------------------------------------------

    public void onLowMemory() {
        mapView.onLowMemory();
    }


    public void onDestroy() {
        mapView.onDestroy();
    }

    public void onStart() {
        mapView.onStart();
    }

    public void onStop() {
        // Telemetry is flushed before the MapView stops. The controller is always set here,
        // because every constructor runs initMapView.
        controller.flushTelemetry();
        mapView.onStop();
    }

    public void onResume() {
        mapView.onResume();
        // Venue-view logging is paired: start on resume, end on pause.
        controller.logVenueViewStart();
    }

    public void onPause() {
        mapView.onPause();
        controller.logVenueViewEnd();
    }

    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }


    // --------------------------------------------------------------------------------------------
    // endregion


    // region Map Initialization
    // --------------------------------------------------------------------------------------------

    /**
     * Sets the callback notified when loading fails
     */
    public void setLoadingFailedCallback(OnPellatroLoadingFailedCallback loadingFailedCallback) {
        // A failure raised before this setter is called is lost, because dispatchFailure only
        // forwards to a non-null callback.
        this.loadingFailedCallback = loadingFailedCallback;
    }


    /**
     * The MapView is created and added before the controller, so the controller receives a view
     * whose mapView already exists. The lambda is the controller's signal that it has an init
     * state, and map loading starts only from there.
     */
    private void initMapView(@NonNull Context context, @NonNull PellatroConfiguration configuration, @NonNull MapOptions mapOptions) {
        mapView = new MapView(context);
        mapView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mapView);
        this.controller = new PellatroMapImpl(context, this, configuration, mapOptions, initState -> {
            initOnMainThread(configuration, initState);
        });
    }

    /**
     * Assigned only in initMapView. A field without an initializer is not reset by its position
     * after the constructors, so the constructor assignment stands.
     */
    private PellatroMapImpl controller;

    /**
     * Posts to the main looper because getMapAsync and every later Mapbox call must run on the UI
     * thread, whatever thread PellatroMapImpl reports its init state from.
     */
    private void initOnMainThread(@NonNull PellatroConfiguration configuration, @NonNull MapInitState initState) {
        new Handler(Looper.getMainLooper()).post(() -> loadMap(initState, configuration));
    }

    /**
     * Plain pass-through that keeps the posted runnable small.
     */
    private void loadMap(@NonNull MapInitState initState, @NonNull PellatroConfiguration configuration) {
         loadMapAsync(initState, configuration);
    }

    /**
     * Called when Map view is ready
     */
    private void onMapReady(MapInitState initState, PellatroConfiguration configuration, MapboxMap mapboxMap) {
        // Stored first, because the listeners, addMarkerImage and the readiness checks all read
        // this field rather than the parameter.
        this.mapboxMap = mapboxMap;
        // The camera is placed from the init state before the style request, so a place or venue
        // target applies without waiting for the style.
        moveCameraToTarget(mapboxMap, initState);
        String styleUrl = configuration.getStyleUrl();
        // The Mapbox attribution and logo are hidden only for this style host. For any other style
        // URL the Mapbox defaults stay visible and no Pellatro logo is requested.
        if (styleUrl.contains("outdoor.pellatro.io")) { // display logo only with pellatro style
            loadAttribution(initState.logoClickable);
            mapboxMap.getUiSettings().setAttributionEnabled(false);
            mapboxMap.getUiSettings().setLogoEnabled(false);
        }
        // The callback fires once the style has finished loading, and only then can images, layers
        // and sources be added.
        mapboxMap.setStyle(styleUrl, style -> onStyleLoaded(style));
    }

    /**
     * Order matters. The icons need the loaded style, and the managers must exist before the
     * listeners and the controller call into them. onViewReady comes last, so controller calls
     * made from it find featureManager and routeManager set.
     */
    private void onStyleLoaded(@NonNull Style style) {
        addDefaultMarkerIcons();
        initControllers(mapView, mapboxMap, style);
        addMapListeners(mapboxMap);
        controller.onViewReady();
    }

    private void addLogoAttribution(boolean logoClickable) {
        // Inflated with a null parent, so the layout root gets the params built below. Being added
        // after the MapView, it is drawn above the map, in the bottom-start corner.
        final LinearLayout attributionLinearLayout = (LinearLayout) ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.logo_attribution_layout, null);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.START | Gravity.BOTTOM;
        addView(attributionLinearLayout, layoutParams);
        // findViewById searches the whole subtree. If the layout were inflated twice, this would
        // return the first R.id.pellatro_logo it found, not necessarily the one just added.
        ImageView logoImageView = (ImageView) findViewById(R.id.pellatro_logo);
        // Without the flag the logo is shown but has no click listener.
        if (logoClickable) {
            logoImageView.setOnClickListener(this::openAttribution);
        }
    }

    /**
     * The dialog is built from the MapView's context.
     */
    private void openAttribution(View view) {
        AttributionDialog.showAttribution(mapView.getContext());
    }

    private void loadAttribution(boolean logoClickable) {
        // The config is fetched asynchronously. On success the logo is added only for
        // non-white-label configs, and the add is posted to the main looper because it modifies
        // the view hierarchy. Any failure, whatever the throwable, is reported as "Invalid api
        // key".
        controller.getPellatroApi().getSDKConfig(new ApiCallback<SDKConfig>() {
            @Override
            public void onSuccess(final SDKConfig sdkConfig) {
                if (!sdkConfig.isWhiteLabel()) {
                    new Handler(Looper.getMainLooper()).post(() -> addLogo(logoClickable));
                }
            }

            @Override
            public void onFailure(Throwable t) {
                dispatchFailure("Invalid api key");
            }

            private void addLogo(boolean logoClickable) {
                addLogoAttribution(logoClickable);
            }
        });
    }

    /**
     * Each attribute is applied only when present in the XML, and string attributes only when
     * non-null. The defaults passed to getFloat and getBoolean are therefore never used, since
     * hasValue was true. The venue id list is split on commas with no trimming, so "a,b" gives
     * ["a", "b"] while "a, b" gives ["a", " b"].
     */
    private MapOptions parseAttributes(Context context, AttributeSet attributeSet) {
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attributeSet, R.styleable.PellatroView, 0, 0);
        MapOptions.Builder mapOptionsBuilder = new MapOptions.Builder();
        try { // Parse pellatro_ attributes
            if (typedArray.hasValue(R.styleable.PellatroView_pellatro_floor)) {
                // Read as a float and widened to double. For example, 2.5 in XML becomes floor
                // 2.5.
                float floor = typedArray.getFloat(R.styleable.PellatroView_pellatro_floor, Float.MIN_VALUE);
                mapOptionsBuilder.floor((double) floor);
            }
            if (typedArray.hasValue(R.styleable.PellatroView_pellatro_language)) {
                String language = typedArray.getString(R.styleable.PellatroView_pellatro_language);
                if (language != null) {
                    mapOptionsBuilder.language(language);
                }
            }
            if (typedArray.hasValue(R.styleable.PellatroView_pellatro_universeId)) {
                String universeId = typedArray.getString(R.styleable.PellatroView_pellatro_universeId);
                if (universeId != null) {
                    mapOptionsBuilder.universe(universeId);
                }
            }
            if (typedArray.hasValue(R.styleable.PellatroView_pellatro_centerOnVenueId)) {
                String venueId = typedArray.getString(R.styleable.PellatroView_pellatro_centerOnVenueId);
                if (venueId != null) {
                    mapOptionsBuilder.centerOnVenue(venueId);
                }
            }
            if (typedArray.hasValue(R.styleable.PellatroView_pellatro_centerOnPlaceId)) {
                String placeId = typedArray.getString(R.styleable.PellatroView_pellatro_centerOnPlaceId);
                if (placeId != null) {
                    mapOptionsBuilder.centerOnPlace(placeId);
                }
            }
            if (typedArray.hasValue(R.styleable.PellatroView_pellatro_restrictContentToVenueId)) {
                String restrictContentToVenueId = typedArray.getString(R.styleable.PellatroView_pellatro_restrictContentToVenueId);
                if (restrictContentToVenueId != null) {
                    mapOptionsBuilder.restrictContentToVenueId(restrictContentToVenueId);
                }
            }
            if (typedArray.hasValue(R.styleable.PellatroView_pellatro_restrictContentToVenueIds)) {
                String restrictContentToVenueIdString = typedArray.getString(R.styleable.PellatroView_pellatro_restrictContentToVenueIds);
                if (restrictContentToVenueIdString != null) {
                    List<String> restrictContentToVenueIds = Arrays.asList(restrictContentToVenueIdString.split(","));
                    mapOptionsBuilder.restrictContentToVenueIds(restrictContentToVenueIds);
                }
            }
            if (typedArray.hasValue(R.styleable.PellatroView_pellatro_restrictContentToOrganizationId)) {
                String restrictContentToOrganizationId = typedArray.getString(R.styleable.PellatroView_pellatro_restrictContentToOrganizationId);
                if (restrictContentToOrganizationId != null) {
                    mapOptionsBuilder.restrictContentToOrganization(restrictContentToOrganizationId);
                }
            }
            if (typedArray.hasValue(R.styleable.PellatroView_pellatro_logoClickable)) {
                boolean logoClickable = typedArray.getBoolean(R.styleable.PellatroView_pellatro_logoClickable, true);
                mapOptionsBuilder.logoClickable(logoClickable);
            }
        } finally {
            // Recycled in finally, so the TypedArray is returned to the pool even if a getter
            // throws.
            typedArray.recycle();
        }


        return mapOptionsBuilder.build();
    }

    /**
     * Protected so subclasses can report failures through the same callback. It does nothing when
     * no callback is set.
     */
    protected void dispatchFailure(String failure) {
        if (loadingFailedCallback != null) {
            loadingFailedCallback.onPellatroLoadingFailed(failure);
        }
    }

    /**
     * The venue is checked after the place, so when both are present the venue camera overwrites
     * the place camera. With neither present the camera is left untouched.
     */
    private void moveCameraToTarget(MapboxMap mapboxMap, MapInitState initState) {
        CameraPosition cameraPosition = null;
        if (initState.place != null) {
            cameraPosition = CameraUtils.getCamera(initState.place);
        }
        if (initState.venue != null) {
            cameraPosition = CameraUtils.getCamera(initState.venue);
        }
        if (cameraPosition == null ) {
            return;
        }
        mapboxMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    /**
     * Switches the location component camera to CameraMode.NONE, which ends any tracking. It has
     * no effect before activateLocationComponent has set locationComponent.
     */
    void followUser() {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (locationComponent != null) {
            locationComponent.setCameraMode(CameraMode.NONE);
        }
    }


    // --------------------------------------------------------------------------------------------
    // endregion


    private LocationComponent locationComponent;
    /**
     * The primary style, applied by applyLocationOptions. Both this and restyleOptions are set
     * only in activateLocationComponent.
     */
    private LocationComponentOptions locationOptions;
    /**
     * The alternate style, applied by applyLocationStyle.
     */
    private LocationComponentOptions restyleOptions;

    /**
     * Both managers stay null until connectControllers runs on style load. Methods using them rely
     * on being called after onStyleLoaded.
     */
    private MapStyleManager featureManager;
    private RouteLineManager routeManager;

    /**
     * Runs once per style load, and setStyle is called only once, in onMapReady. Both click
     * handlers return false, so the event is not consumed and other Mapbox listeners still receive
     * it.
     */
    private void addMapListeners(MapboxMap mapboxMap) {
        mapboxMap.addOnCameraIdleListener(cameraIdleListener);
        mapboxMap.addOnMapClickListener(this::onMapClick);
        mapboxMap.addOnMapLongClickListener(this::onMapLongClick);
    }

    /**
     * Every time the camera comes to rest, it reports the center, zoom and visible bounds to the
     * controller. The center is wrapped in a LatLngFloor from the target alone.
     */
    MapboxMap.OnCameraIdleListener cameraIdleListener = new MapboxMap.OnCameraIdleListener() {
        @Override
        public void onCameraIdle() {
            LatLngFloor position = new LatLngFloor(mapboxMap.getCameraPosition().target);
            LatLngBounds latLngBounds = mapboxMap.getProjection().getVisibleRegion().latLngBounds;
            controller.centerOnBoundsFloor(position, mapboxMap.getCameraPosition().zoom, latLngBounds);
        }
    };

    /**
     * Resolution order for a tap is: direction markers, then the single-marker layer, then regular
     * markers, then a venue, then clickable places, and finally a plain map click. The first match
     * wins. The floor number is null when the controller has no current floor.
     */
    private boolean onMapClick(@NonNull LatLng point) {
        LatLngFloor latLngFloor = new LatLngFloor(point.getLatitude(), point.getLongitude(), (controller.getFloor() != null) ? controller.getFloor().getNumber() : null);
        String directionFeatureId = queryFirstFeatureId(point, "direction-marker-layer");
        if (directionFeatureId == null) {
            directionFeatureId = queryFirstFeatureId(point, "one-marker-symbol-layer");
        }
        if (directionFeatureId != null) {
            controller.selectMarkerById(directionFeatureId);
        } else {
            String markerId = queryFirstFeatureId(point, "marker-symbol-layer");
            if (markerId != null) {
                controller.selectMarkerById(markerId);
            } else {
                Feature venueFeature = findVenueFeature(point);
                // Clickable places are queried even when a venue was hit, but they are used only
                // when no venue feature is found.
                List<Feature> features = queryClickableFeatures(point);

                if (venueFeature != null) {
                    controller.dispatchVenuePreviewClick(latLngFloor, venueFeature, false);
                } else if (features.size() > 0) {
                    controller.dispatchPlaceClick(latLngFloor, features, false);
                } else {
                    controller.dispatchMapClick(latLngFloor, false);
                }
            }
        }
        return false;
    }

    /**
     * Long clicks skip the marker layers entirely and use the same venue, place and map fallback
     * with the long-click flag set to true.
     */
    private boolean onMapLongClick(@NonNull LatLng point) {
        LatLngFloor latLngFloor = new LatLngFloor(point.getLatitude(), point.getLongitude(), (controller.getFloor() != null) ? controller.getFloor().getNumber() : null);
        Feature venueFeature = findVenueFeature(point);
        List<Feature> features = queryClickableFeatures(point);

        if (venueFeature != null) {
            controller.dispatchVenuePreviewClick(latLngFloor, venueFeature, true);
        } else if (features.size() > 0) {
            controller.dispatchPlaceClick(latLngFloor, features, true);
        } else {
            controller.dispatchMapClick(latLngFloor, true);
        }
        return false;
    }

    /**
     * Locations are dropped unless the location component has requested updates, which sets both
     * the callback and the looper. Delivery is posted to the looper the component supplied, so the
     * callback runs on that thread.
     */
    void pushLocation(@NonNull IndoorLocation location) {
        if (locationLooper != null && locationCallback != null) {
            LocationEngineResult locationEngineResult = LocationEngineResult.create(location);
            new Handler(locationLooper).post(() -> deliverLocationResult(locationEngineResult));
        }
    }

    /**
     * The callback is copied to a local so that a removeLocationUpdates arriving between the post
     * and this run cannot null it between the check and the call. After removal the posted result
     * is simply discarded.
     */
    private void deliverLocationResult(LocationEngineResult locationEngineResult) {
        LocationEngineCallback<LocationEngineResult> callback = locationCallback;
        if (callback != null) {
            callback.onSuccess(locationEngineResult);
        }
    }


    /**
     * Set by requestLocationUpdates and cleared together by removeLocationUpdates. Together they
     * gate pushLocation.
     */
    private LocationEngineCallback<LocationEngineResult> locationCallback;
    private Looper locationLooper;
    /**
     * Stands in as the component's location source, so positions arrive only through pushLocation,
     * never from device providers. getLastLocation ignores the callback it is given. It routes the
     * controller's last location through pushLocation, so nothing is delivered until updates have
     * been requested. The PendingIntent variants do nothing.
     */
    private LocationEngine locationEngine = new LocationEngine() {
        @Override
        public void getLastLocation(@NonNull LocationEngineCallback<LocationEngineResult> callback) throws SecurityException {
            IndoorLocation location = controller.updateFromLastLocation();
            if (location != null) {
                pushLocation(location);
            }
        }

        @Override
        public void removeLocationUpdates(@NonNull LocationEngineCallback<LocationEngineResult> callback) {
            locationCallback = null;
            locationLooper = null;
        }

        @Override
        public void removeLocationUpdates(@NonNull PendingIntent pendingIntent) {

        }

        @Override
        public void requestLocationUpdates(@NonNull LocationEngineRequest request, @NonNull LocationEngineCallback<LocationEngineResult> callback, @Nullable Looper looper) throws SecurityException {
            locationCallback = callback;
            locationLooper = looper;
        }

        @Override
        public void requestLocationUpdates(@NonNull LocationEngineRequest request, @NonNull PendingIntent pendingIntent) throws SecurityException {

        }
    };



    /**
     * Converts the map point to screen pixels and returns the "_id" of the first rendered feature
     * in the given layer. It returns null when nothing is hit, or when that feature has no "_id".
     */
    private String queryFirstFeatureId(LatLng point, String layerId) {
        List<Feature> features = this.mapboxMap.queryRenderedFeatures(this.mapboxMap.getProjection().toScreenLocation(point), layerId);
        if (features.size() > 0) {
            return features.get(0).getStringProperty("_id");
        }
        return null;
    }

    /**
     * Keeps only features whose "is-clickable" property converts to true. Hits on the symbol layer
     * take precedence over the fill layer, and the result is an empty list rather than null when
     * neither matches.
     */
    private List<Feature> queryClickableFeatures(LatLng point) {
        List<Feature> features = this.mapboxMap.queryRenderedFeatures(this.mapboxMap.getProjection().toScreenLocation(point),
                eq(toBool(get("is-clickable")), true), "place-symbol-layer");

        if (features.size() > 0) {
            return features;
        }
        List<Feature> features2 = this.mapboxMap.queryRenderedFeatures(this.mapboxMap.getProjection().toScreenLocation(point),
                eq(toBool(get("is-clickable")), true), "place-fill-layer");
        return (features2.size() > 0) ? features2 : new ArrayList<Feature>();
    }

    /**
     * Returns the first rendered feature of the venue layer under the point, or null.
     */
    private Feature findVenueFeature(LatLng point) {
        List<Feature> venues = this.mapboxMap.queryRenderedFeatures(this.mapboxMap.getProjection().toScreenLocation(point), "venue-layer");
        if (venues.size() > 0) {
            return venues.get(0);
        }
        return null;
    }

    /**
     * The loaded style argument is not passed on. connectControllers reads the style from
     * mapboxMap instead.
     */
    private void initControllers(MapView mapView, MapboxMap mapboxMap, Style loadedMapStyle) {
        connectControllers(mapView, mapboxMap);
    }

    /**
     * Creates the style and route managers against the loaded style. The surrounding scans collect
     * the ids of layers with the Mapbox symbol-layer prefix before and after construction. After
     * removeAll, the after list holds only the ids that appeared while the managers were built.
     */
    private void connectControllers(MapView mapView, MapboxMap mapboxMap) {

        List<String> before = new ArrayList<>();
        List<String> after = new ArrayList<>();

        List<Layer> previousLayers = mapboxMap.getStyle().getLayers();
        for (Layer layer : previousLayers) {
            if (layer.getId().contains("mapbox-android-symbol-layer-")) {
                before.add(layer.getId());
            }
        }

        featureManager = new MapStyleManager(mapView, mapboxMap);
        routeManager = new RouteLineManager(mapView, mapboxMap);

        List<Layer> layers = mapboxMap.getStyle().getLayers();

        for (Layer layer : layers) {
            if (layer.getId().contains("mapbox-android-symbol-layer-")) {
                after.add(layer.getId());
            }
        }
        after.removeAll(before);

    }

    /**
     * Returns early when the map is unavailable. An image already registered under imageId is
     * kept, so the first bitmap for an id wins.
     */
    void addMarkerImage(String imageId, Bitmap image) {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (mapboxMap.getStyle().getImage(imageId) == null) {
            mapboxMap.getStyle().addImage(imageId, image);
        }
    }


    /**
     * Layer definitions are applied before the custom GeoJSON replaces the line data.
     */
    void updateLayerFeatures(@NonNull List<io.pellatro.mapwizesdk.api.Layer> layers, @NonNull FeatureCollection customLayerGeoJson) {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        featureManager.applyLayers(layers);
        featureManager.setLineData(customLayerGeoJson);
    }

    /**
     * Skips icons with a null key, keys already present in the style and null bitmaps. If two
     * icons share a key, the first one added stays.
     */
    void addIcons(@NonNull List<PellatroIcon> pellatroIcons) {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        for (PellatroIcon pellatroIcon : pellatroIcons) {
            String key = pellatroIcon.getIconKey();
            if (key != null && mapboxMap.getStyle().getImage(key) == null) {
                Bitmap image = pellatroIcon.getBitmap();
                if (image != null) {
                    mapboxMap.getStyle().addImage(pellatroIcon.getIconKey(), image);
                }
            }
        }
    }

    /**
     * Replaces the line data with the given collection.
     */
    void setFeatureCollection(FeatureCollection featureCollection) {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        featureManager.setLineData(featureCollection);
    }

    /**
     * Each inner list is one polyline, handed as a whole to the route manager's navigation routes.
     */
    void updatePolylines(List<List<LatLng>> polylines) {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        routeManager.setNavigationRoutes(polylines);
    }

    /**
     * Wraps the list in a FeatureCollection and replaces the point data with it.
     */
    void updateFeatures(List<Feature> placePreviews) {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        featureManager.setPointData(FeatureCollection.fromFeatures(placePreviews));
    }

    /**
     * The options are applied before the routes are set, so the new routes are handed over with
     * the new options already in place.
     */
    void showDirections(@NonNull List<Route> routes, @NonNull DirectionOptions options) {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        routeManager.applyDirectionOptions(options);
        routeManager.setDirectionRoutes(routes);
    }

    /**
     * Public, unlike its neighbours. Replaces the overlay data with the given marker features.
     */
    public void displayDirectionMarkers(List<Feature> markerFeatures) {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        featureManager.setOverlayData(FeatureCollection.fromFeatures(markerFeatures));
    }

    /**
     * The collection is handed to the style manager's venue data.
     */
    void updateDirectionFeatures(FeatureCollection geojson) {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        featureManager.setVenueData(geojson);
    }


    /**
     * A duration below 1 jumps straight to the target and leaves out the zoom argument. Otherwise
     * it animates to the target and zoom over that many milliseconds. For example, 0 jumps
     * instantly, while 300 animates for 300 ms.
     */
    void moveToFloor(@NonNull LatLngFloor latLngFloor, double zoom, int duration) {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (duration < 1) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(latLngFloor)
                    .build();
            mapboxMap.setCameraPosition(cameraPosition);
        } else {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(latLngFloor, zoom);
            mapboxMap.animateCamera(cameraUpdate, duration);
        }
    }

    void moveToVenue(@NonNull Venue venue, int duration) {
        // Falls back to zoom 16 when the venue has no default zoom.
        double defaultZoom = (venue.getDefaultZoom() != null) ? venue.getDefaultZoom().doubleValue() : 16.0;
        moveToVenueAtZoom(venue, defaultZoom, duration);
    }

    /**
     * Both branches build the same position from the venue's default center, bearing and pitch.
     * They differ only in jumping versus animating, with a duration below 1 meaning a jump.
     */
    void moveToVenueAtZoom(@NonNull Venue venue, double zoom, int duration) {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (duration < 1) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(venue.getDefaultCenter())
                    .bearing(venue.getDefaultBearing())
                    .tilt(venue.getDefaultPitch())
                    .zoom(zoom)
                    .build();
            mapboxMap.setCameraPosition(cameraPosition);
        } else {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(venue.getDefaultCenter())
                    .bearing(venue.getDefaultBearing())
                    .tilt(venue.getDefaultPitch())
                    .zoom(zoom)
                    .build());
            mapboxMap.animateCamera(cameraUpdate, duration);
        }
    }
    
    /**
     * Same zoom fallback as moveToVenue, 16 when the preview gives none.
     */
    void moveToVenuePreview(@NonNull VenuePreview venue, int duration) {
        double defaultZoom = (venue.getDefaultZoom() != null) ? venue.getDefaultZoom().doubleValue() : 16.0;
        moveToVenuePreviewAtZoom(venue, defaultZoom, duration);
    }

    /**
     * Mirrors moveToVenueAtZoom for a preview. It calls mapboxMap directly, so mapboxMap must
     * already be set.
     */
    void moveToVenuePreviewAtZoom(@NonNull VenuePreview venue, double zoom, int duration) {
        if (duration < 1) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(venue.getDefaultCenter())
                    .bearing(venue.getDefaultBearing())
                    .tilt(venue.getDefaultPitch())
                    .zoom(zoom)
                    .build();
            mapboxMap.setCameraPosition(cameraPosition);
        } else {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(venue.getDefaultCenter())
                    .bearing(venue.getDefaultBearing())
                    .tilt(venue.getDefaultPitch())
                    .zoom(zoom)
                    .build());
            mapboxMap.animateCamera(cameraUpdate, duration);
        }
    }


    void moveToPlace(@NonNull Place place, int duration) {
        // Never zooms out past 18. A minZoom of 15 gives 18, and 19.5 gives 19.5. getMinZoom must
        // be non-null, because it is unboxed here.
        double zoom = Math.max(place.getMinZoom().doubleValue(), 18.0);
        moveToPlaceAtZoom(place, zoom, duration);
    }

    void moveToPlaceAtZoom(@NonNull Place place, double zoom, int duration) {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (duration < 1) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(place.getMarkerCoordinate())
                    .zoom(zoom)
                    .build();
            mapboxMap.setCameraPosition(cameraPosition);
        } else {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(place.getMarkerCoordinate(), zoom);
            mapboxMap.animateCamera(cameraUpdate, duration);
        }
    }
    
    void moveToPlacePreview(@NonNull PlacePreview place, int duration) {
        // A missing default zoom becomes 18, and the max keeps the result at least 18. For
        // example, 16 gives 18 and 20 gives 20.
        double defaultZoom = (place.getDefaultZoom() != null) ? place.getDefaultZoom().doubleValue() : 18.0;
        double zoom = Math.max(defaultZoom, 18);
        moveToPlacePreviewAtZoom(place, zoom, duration);
    }

    /**
     * A duration below 1 jumps, anything else animates. The target is always the preview's default
     * center.
     */
    void moveToPlacePreviewAtZoom(@NonNull PlacePreview place, double zoom, int duration) {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (duration < 1) {
            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(place.getDefaultCenter())
                    .zoom(zoom)
                    .build();
            mapboxMap.setCameraPosition(cameraPosition);
        } else {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(place.getDefaultCenter(), zoom);
            mapboxMap.animateCamera(cameraUpdate, duration);
        }
    }

    /**
     * Only registers the callback with the controller, which decides when it fires.
     */
    public void getMapAsync(OnPellatroReadyCallback pellatroReadyCallback) {
        controller.addReadyCallback(pellatroReadyCallback);
    }


    /**
     * Stores both option sets, activates the Mapbox location component on the loaded style with
     * this view's engine, and enables it. Calling it while getStyle is null is rejected with an
     * exception. When tracking is dismissed, the controller's follow mode is reset to NONE. The
     * flag chooses between the COMPASS and NORMAL render modes.
     */
    void activateLocationComponent(@NonNull LocationComponentOptions locationComponentOptions, @NonNull LocationComponentOptions locationRestyleOptions, boolean animateFirstLocation) {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (mapboxMap.getStyle() == null) {
            throw new IllegalStateException("setIndoorLocationProvider should not be called before pellatro is fully loaded");
        }

        locationOptions = locationComponentOptions;
        restyleOptions = locationRestyleOptions;

        locationComponent = mapboxMap.getLocationComponent();

        locationComponent.addOnCameraTrackingChangedListener(new OnCameraTrackingChangedListener() {
            @Override
            public void onCameraTrackingDismissed() {
                controller.setFollowUserMode(FollowUserMode.NONE);
            }

            @Override
            public void onCameraTrackingChanged(int currentMode) {

            }
        });

        // The 100 ms interval and 10 ms fastest interval are only recorded in the request. This
        // engine's requestLocationUpdates keeps just the callback and looper, so delivery follows
        // pushLocation calls.
        LocationEngineRequest locationEngineRequest = new LocationEngineRequest.Builder(100L).setFastestInterval(10L).build();

        LocationComponentActivationOptions locationComponentActivationOptions = LocationComponentActivationOptions.builder(mapView.getContext(), mapboxMap.getStyle())
                .locationComponentOptions(locationOptions)
                .locationEngine(locationEngine)
                .locationEngineRequest(locationEngineRequest)
                .build();

        locationComponent.activateLocationComponent(locationComponentActivationOptions);

        locationComponent.setLocationComponentEnabled(true);
        if (animateFirstLocation) {
            locationComponent.setRenderMode(RenderMode.COMPASS);
        } else {
            locationComponent.setRenderMode(RenderMode.NORMAL);
        }
    }

    /**
     * If the zoom is below 18 it is first raised to 18 (15 becomes 18, 19 stays), and then the
     * camera follows both position and bearing. It does nothing before the component is activated.
     */
    void trackUserHeading() {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (locationComponent != null) {
            if (mapboxMap.getCameraPosition().zoom < 18) {
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .zoom(18)
                        .build();
                mapboxMap.setCameraPosition(cameraPosition);
            }
            locationComponent.setCameraMode(CameraMode.TRACKING_COMPASS);
        }
    }

    /**
     * Same zoom floor of 18 as trackUserHeading, but it follows position only, without the compass
     * bearing.
     */
    void trackUserLocation() {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (locationComponent != null) {
            if (mapboxMap.getCameraPosition().zoom < 18) {
                CameraPosition cameraPosition = new CameraPosition.Builder()
                        .zoom(18)
                        .build();
                mapboxMap.setCameraPosition(cameraPosition);
            }
            locationComponent.setCameraMode(CameraMode.TRACKING);
        }
    }


    /**
     * Clears the stored callback and looper, so pushLocation drops later positions, then disables
     * the component. locationComponent must already be set by activateLocationComponent.
     */
    void stopLocationUpdates() {
        locationEngine.removeLocationUpdates(locationCallback);
        locationComponent.setLocationComponentEnabled(false);
    }


    /**
     * A null list becomes an empty collection, which clears the polygon data. Otherwise the list
     * replaces that data.
     */
    void setFeatures(List<Feature> features) {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (features == null) {
            featureManager.setPolygonData(FeatureCollection.fromFeatures(new ArrayList<>()));
        } else {
            featureManager.setPolygonData(FeatureCollection.fromFeatures(features));
        }
    }

    /**
     * Calls the style manager's clearLineData, which clears the line data.
     */
    void showFeatures() {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        featureManager.clearLineData();
    }

    /**
     * Has the style manager clear its layers.
     */
    void clearFeatures() {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        featureManager.clearLayers();
    }

    /**
     * Calls the route manager's clearDirectionRoutes.
     */
    void showRoutes() {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        routeManager.clearDirectionRoutes();
    }

    /**
     * Calls the route manager's clearNavigation.
     */
    void clearRoutes() {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        routeManager.clearNavigation();
    }

    /**
     * Sets the language of the primary labels.
     */
    void setPlacesLanguage(String placesLanguage) {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        featureManager.setPrimaryLabelLanguage(placesLanguage);
    }

    /**
     * Sets the language of the secondary labels.
     */
    void setVenuesLanguage(String venuesLanguage) {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        featureManager.setSecondaryLabelLanguage(venuesLanguage);
    }



    /**
     * Reapplies the primary options from activation. It does nothing before activation.
     */
    void applyLocationOptions() {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (locationComponent != null) {
            locationComponent.applyStyle(locationOptions);
        }
    }

    /**
     * Has no readiness check, only the null check on the component.
     */
    void enableLocationComponent() {
        if (locationComponent != null) {
            locationComponent.setLocationComponentEnabled(true);
        }
    }

    /**
     * Applies the alternate options from activation, the grey set when the component was set up
     * through setUpLocationComponent.
     */
    void applyLocationStyle() {
        if (MapReadiness.isUnavailable(mapView, mapboxMap)) {
            return;
        }
        if (locationComponent != null) {
            locationComponent.applyStyle(restyleOptions);
        }
    }


    /**
     * Disables the component only when it exists and the map is available. Otherwise it does
     * nothing.
     */
    void disableLocationComponent() {
        if (locationComponent != null && !MapReadiness.isUnavailable(mapView, mapboxMap)) {
            locationComponent.setLocationComponentEnabled(false);
        }
    }


    /**
     * Builds two option sets. The primary set uses the main color, with an accuracy alpha of 0
     * that hides the accuracy circle, and turns on tracking gesture management. The alternate set
     * is grey with an accuracy alpha of 0.3. The component is then activated with the primary set
     * and COMPASS render mode, because the flag passed is true.
     */
    void setUpLocationComponent() {
        final LocationComponentOptions locationComponentOptions = LocationComponentOptions.builder(mapView.getContext())
                .elevation(5)
                .accuracyAlpha(.0f)
                .accuracyColor(ContextCompat.getColor(mapView.getContext(), R.color.pellatro_main_color))
                .foregroundTintColor((ContextCompat.getColor(mapView.getContext(), R.color.pellatro_main_color)))
                .bearingTintColor(ContextCompat.getColor(mapView.getContext(), R.color.pellatro_main_color))
                .foregroundStaleTintColor(ContextCompat.getColor(mapView.getContext(), R.color.pellatro_main_color))
                .trackingGesturesManagement(true)
                .trackingAnimationDurationMultiplier(.5f)
                .trackingInitialMoveThreshold(100)
                .trackingMultiFingerMoveThreshold(100)
                .build();

        final LocationComponentOptions pulsingLocationComponent = LocationComponentOptions.builder(mapView.getContext())
                .elevation(5)
                .accuracyAlpha(.3f)
                .accuracyColor(Color.GRAY)
                .foregroundTintColor(Color.GRAY)
                .bearingTintColor(Color.GRAY)
                .foregroundStaleTintColor(Color.GRAY)
                .trackingAnimationDurationMultiplier(.5f)
                .trackingInitialMoveThreshold(100)
                .trackingMultiFingerMoveThreshold(100)
                .build();

        activateLocationComponent(locationComponentOptions, pulsingLocationComponent, true);
    }

}
