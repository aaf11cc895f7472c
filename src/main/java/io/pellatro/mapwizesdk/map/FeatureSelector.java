/*
 * Tracks which venue polygon should be selected for a map position and reports changes through a
 * listener. Each submitSelection call cancels the previous request and queues a SelectionTask on a
 * single background thread. The task reads and writes the shared selectedFeature. A containing
 * polygon is preferred over one whose bounds only overlap the view, and the current selection is
 * kept while the point stays inside it. The listener runs on the executor thread, and only when
 * the selected `_id` changes or the selection is cleared.
 */
package io.pellatro.mapwizesdk.map;

import com.mapbox.geojson.Feature;
import com.mapbox.geojson.FeatureCollection;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import io.pellatro.mapwizesdk.api.LatLngFloor;
import io.pellatro.mapwizesdk.utils.GeometryUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

class FeatureSelector {
    /**
     * One worker thread runs tasks one at a time in submit order. Combined with the cancel in
     * submitSelection, only the most recent request normally finishes.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Volatile because the task writes it on the executor thread while clearSelection may write it
     * from the caller's thread.
     */
    private volatile Feature selectedFeature;
    private Future pendingTask;

    void submitSelection(FeatureCollection venuePolygons, LatLngBounds bounds, LatLngFloor coordinate, Double zoom, SelectionListener selectionListener) {
        // cancel(true) interrupts a running task, which stops at its next interrupt check. A
        // queued task that has not started is dropped.
        if (pendingTask != null) {
            pendingTask.cancel(true);
        }
        pendingTask = executor.submit(new SelectionTask(venuePolygons, bounds, coordinate, zoom, selectionListener));
    }

    void clearSelection() {
        this.selectedFeature = null;
    }

    /**
     * Only the first ring, the outer boundary, is converted. Any holes in the polygon are ignored
     * by the inside tests.
     */
    private List<LatLng> toLatLngRing(Polygon polygon) {
        List<Point> points = polygon.coordinates().get(0);
        List<LatLng> ring = new ArrayList<>();
        for (Point point : points) {
            ring.add(new LatLng(point.latitude(), point.longitude()));
        }
        return ring;
    }

    interface SelectionListener {
        void onFeatureSelected(String venueId);
    }

    class SelectionTask implements Runnable {
        FeatureCollection features;
        LatLngBounds viewBounds;
        LatLngFloor floor;
        Double zoom;
        SelectionListener listener;

        SelectionTask(FeatureCollection features, LatLngBounds viewBounds, LatLngFloor floor, Double zoom, SelectionListener listener) {
            this.features = features;
            this.viewBounds = viewBounds;
            this.floor = floor;
            this.zoom = zoom;
            this.listener = listener;
        }

        @Override
        public void run() {
            // zoom is unboxed here, so it must be non-null. Below 15 the selection is cleared, and
            // the listener gets null only if something was selected before.
            if (zoom < 15) {
                if (selectedFeature != null) {
                    selectedFeature = null;
                    listener.onFeatureSelected(null);
                }
                return;
            }

            if (Thread.currentThread().isInterrupted()) return;

            List<Feature> nearFeatures = new ArrayList<>();
            List<Feature> containingFeatures = new ArrayList<>();

            // If a feature is already selected, check if the target is still inside it
            Feature currentFeature = selectedFeature;
            // While the point stays inside the current selection, the task returns without
            // scanning the other features. This keeps the selection stable while the position
            // moves within one venue.
            if (currentFeature != null) {
                Polygon venuePolygon = (Polygon) currentFeature.geometry();
                List<LatLng> outerRing = toLatLngRing(venuePolygon);
                if (GeometryUtils.pointInside(floor, outerRing)) {
                    return;
                }
            }

            if (Thread.currentThread().isInterrupted()) return;

            // Calculate both "inside" and "near" (but not inside) features
            for (int i = 0; i < features.features().size(); i++) {
                Feature feature = features.features().get(i);
                // Point features are skipped. Every other geometry is cast to Polygon, so the
                // collection may hold only points and polygons.
                if (!(feature.geometry() instanceof Point)) {
                    Polygon venuePolygon = (Polygon) feature.geometry();
                    // A feature with no geometry ends the whole task here and leaves the selection
                    // as it was.
                    if (venuePolygon == null) {
                        return;
                    }

                    // Check if the venue polygon bounds intersect the view
                    if (Thread.currentThread().isInterrupted()) return;

                    List<LatLng> outerRing = new ArrayList<>();
                    for (Point point : venuePolygon.coordinates().get(0)) {
                        outerRing.add(new LatLng(point.latitude(), point.longitude()));
                    }

                    LatLngBounds venueBounds = new LatLngBounds.Builder().includes(outerRing).build();
                    // intersect returns null when the boxes do not overlap. "Near" therefore means
                    // the polygon's bounding box overlaps the view, not the polygon itself.
                    if (viewBounds.intersect(venueBounds) != null) {
                        nearFeatures.add(feature);
                    }

                    List<LatLng> outerRingAgain = toLatLngRing(venuePolygon);
                    if (GeometryUtils.pointInside(floor, outerRingAgain)) {
                        containingFeatures.add(feature);
                    }
                }
            }

            if (Thread.currentThread().isInterrupted()) return;

            // A near feature is chosen only when no feature contains the point, and the first in
            // collection order wins. Comparing `_id` keeps the listener silent when the same venue
            // is picked again.
            if (nearFeatures.size() > 0 && containingFeatures.size() == 0) {
                if (selectedFeature == null || !selectedFeature.getStringProperty("_id").equals(nearFeatures.get(0).getStringProperty("_id"))) {
                    selectedFeature = nearFeatures.get(0);
                    listener.onFeatureSelected(selectedFeature.getStringProperty("_id"));
                }
                return;
            }

            if (containingFeatures.size() > 0) {
                if (selectedFeature == null || !selectedFeature.getStringProperty("_id").equals(containingFeatures.get(0).getStringProperty("_id"))) {
                    selectedFeature = containingFeatures.get(0);
                    listener.onFeatureSelected(selectedFeature.getStringProperty("_id"));
                }
                return;
            }

            // Nothing contains the point and nothing is in view, so any existing selection is
            // cleared and reported as null.
            if (selectedFeature != null) {
                selectedFeature = null;
                listener.onFeatureSelected(null);
            }
        }
    }
}
