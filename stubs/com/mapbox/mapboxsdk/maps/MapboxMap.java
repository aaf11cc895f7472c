/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): the map. It
 * keeps the camera (zoom 0 to 25.5, tilt 0 to 60; a camera change lands at once, animated or not,
 * and the idle listeners hear of it from the main thread's queue), the style (handed to the
 * loaded callback from that queue; it is not fetched), the location component and the click
 * listeners. queryRenderedFeatures picks, from the given layers' GeoJSON sources, the features the
 * layer shows at the current zoom (its zoom range and filter) under the point: within 12 dp of a
 * point feature, or inside a polygon.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.camera.CameraUpdate;
import com.mapbox.mapboxsdk.camera.CameraUpdateFactory;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.location.LocationComponent;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the SDK, which hit-tests whatever the renderer drew from any kind of source,
 * queryRenderedFeatures here only scans GeoJSON sources, so layers on vector or raster sources
 * never yield a hit.
 */
public final class MapboxMap {

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnMapClickListener {
        boolean onMapClick(@NonNull LatLng point);
    }

    public interface OnMapLongClickListener {
        boolean onMapLongClick(@NonNull LatLng point);
    }

    private final MapView mapView;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection;
    private final LocationComponent locationComponent;
    private final List<OnCameraIdleListener> cameraIdleListeners = new ArrayList<>();
    private final List<OnMapClickListener> clickListeners = new ArrayList<>();
    private final List<OnMapLongClickListener> longClickListeners = new ArrayList<>();
    private CameraPosition cameraPosition = new CameraPosition(new LatLng(0, 0), 0, 0, 0);
    private Style style;

    MapboxMap(MapView mapView) {
        this.mapView = mapView;
        this.projection = new Projection(this, mapView);
        this.locationComponent = new LocationComponent(this);
    }

    public Style getStyle() {
        return style;
    }

    public void setStyle(String uri, Style.OnStyleLoaded callback) {
        Style loading = new Style(uri);
        mainHandler.post(() -> {
            style = loading;
            callback.onStyleLoaded(loading);
        });
    }

    @NonNull
    public CameraPosition getCameraPosition() {
        return cameraPosition;
    }

    public void setCameraPosition(@NonNull CameraPosition cameraPosition) {
        moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    public void moveCamera(CameraUpdate update) {
        CameraPosition to = update.getCameraPosition(this);
        cameraPosition = new CameraPosition(
                to.target != null ? new LatLng(to.target) : cameraPosition.target,
                to.zoom >= 0 ? Math.min(to.zoom, 25.5) : cameraPosition.zoom,
                to.tilt >= 0 ? Math.min(to.tilt, 60) : cameraPosition.tilt,
                to.bearing >= 0 ? to.bearing % 360 : cameraPosition.bearing);
        mainHandler.post(() -> {
            for (OnCameraIdleListener listener : new ArrayList<>(cameraIdleListeners)) {
                listener.onCameraIdle();
            }
        });
    }

    public void animateCamera(CameraUpdate update, int durationMs) {
        moveCamera(update);
    }

    public Projection getProjection() {
        return projection;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public LocationComponent getLocationComponent() {
        return locationComponent;
    }

    public void addOnCameraIdleListener(OnCameraIdleListener listener) {
        cameraIdleListeners.add(listener);
    }

    public void addOnMapClickListener(OnMapClickListener listener) {
        clickListeners.add(listener);
    }

    public void addOnMapLongClickListener(OnMapLongClickListener listener) {
        longClickListeners.add(listener);
    }

    void dispatchClick(PointF point, boolean longClick) {
        LatLng latLng = projection.fromScreenLocation(point);
        if (longClick) {
            for (OnMapLongClickListener listener : new ArrayList<>(longClickListeners)) {
                if (listener.onMapLongClick(latLng)) {
                    return;
                }
            }
        } else {
            for (OnMapClickListener listener : new ArrayList<>(clickListeners)) {
                if (listener.onMapClick(latLng)) {
                    return;
                }
            }
        }
    }

    @NonNull
    public List<Feature> queryRenderedFeatures(@NonNull PointF coordinates, String... layerIds) {
        // With no layer ids the loop below never runs and the result is empty, whereas the SDK
        // then searches every rendered layer.
        return queryRenderedFeatures(coordinates, null, layerIds);
    }

    @NonNull
    public List<Feature> queryRenderedFeatures(@NonNull PointF coordinates, Expression filter, String... layerIds) {
        List<Feature> hits = new ArrayList<>();
        if (style == null) {
            return hits;
        }
        double zoom = cameraPosition.zoom;
        LatLng at = projection.fromScreenLocation(coordinates);
        float slop = 12 * mapView.getResources().getDisplayMetrics().density;
        for (String layerId : layerIds) {
            Layer layer = style.getLayer(layerId);
            Source source = layer == null ? null : style.getSource(layer.getSourceId());
            if (!(source instanceof GeoJsonSource) || zoom < layer.getMinZoom() || zoom >= layer.getMaxZoom()) {
                continue;
            }
            for (Feature feature : ((GeoJsonSource) source).querySourceFeatures(null)) {
                if (layer.getFilter() != null && !Boolean.TRUE.equals(layer.getFilter().evaluate(feature, zoom))
                        || filter != null && !Boolean.TRUE.equals(filter.evaluate(feature, zoom))) {
                    continue;
                }
                // Only Point and Polygon geometries can hit, and a polygon is tested against its
                // first ring alone, so a tap in a hole counts as inside and line strings and
                // multi-geometries never hit, unlike the SDK, whose hit test also picks line
                // features.
                if (feature.geometry() instanceof Point) {
                    Point point = (Point) feature.geometry();
                    PointF screen = projection.toScreenLocation(new LatLng(point.latitude(), point.longitude()));
                    if (Math.hypot(screen.x - coordinates.x, screen.y - coordinates.y) <= slop) {
                        hits.add(feature);
                    }
                } else if (feature.geometry() instanceof Polygon && inside(at, ((Polygon) feature.geometry()).coordinates().get(0))) {
                    hits.add(feature);
                }
            }
        }
        return hits;
    }

    private static boolean inside(LatLng at, List<Point> ring) {
        boolean inside = false;
        for (int i = 0, j = ring.size() - 1; i < ring.size(); j = i++) {
            Point a = ring.get(i);
            Point b = ring.get(j);
            if ((a.latitude() > at.getLatitude()) != (b.latitude() > at.getLatitude())
                    && at.getLongitude() < (b.longitude() - a.longitude()) * (at.getLatitude() - a.latitude()) / (b.latitude() - a.latitude()) + a.longitude()) {
                inside = !inside;
            }
        }
        return inside;
    }
}
