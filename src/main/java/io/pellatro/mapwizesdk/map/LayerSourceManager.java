/*
 * Converts a list of API layers into a map style configuration on a background thread and hands
 * the result to a listener. loadLayers interrupts any previous request and submits a LayerLoadTask
 * to a single-thread executor, so normally only the newest request delivers. The task sorts layers
 * by type: "Tiles" layers become a raster source plus a raster layer, "GeoJSON" layers become a
 * feature source plus a class-based style, and other types are dropped. The tile converter reads
 * the shared Context for the app's files directory.
 */
package io.pellatro.mapwizesdk.map;

import android.content.Context;
import android.graphics.Color;

import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.sources.TileSet;

import io.pellatro.mapwizesdk.api.Layer;
import io.pellatro.mapwizesdk.api.StyleClass;
import io.pellatro.mapwizesdk.api.StyleSheet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

class LayerSourceManager {
    /**
     * Runs on the executor thread, not the main thread, and is skipped when the interrupt is seen
     * before delivery.
     */
    interface LayersListener {
        void onLayersLoaded(MapStyleBundle.StyleConfig styleConfig);
    }

    class LayerLoadTask implements Runnable {
        LayersListener callback;
        private List<Layer> layers;

        LayerLoadTask(List<Layer> layers,
                      LayersListener callback) {
            this.layers = layers;
            this.callback = callback;
        }

        /**
         * Cancellation is cooperative: loadLayers cancels the Future with interruption, and this
         * reads the worker's interrupt flag, so the task stops only at the checks in run.
         */
        private boolean isCancelled()
        {
            return Thread.currentThread().isInterrupted();
        }

        @Override
        public void run() {
            try {
                List<MapStyleBundle.RasterSourceSpec> rasterSourceSpecs = new ArrayList<>();
                List<MapStyleBundle.RasterLayerSpec> rasterLayerSpecs = new ArrayList<>();
                List<MapStyleBundle.GeoJsonSpec> geoJsonSpecs = new ArrayList<>();
                List<MapStyleBundle.LayerStyle> layerStyles = new ArrayList<>();

                if (isCancelled())
                    return;

                for (Layer layer : layers) {
                    // A layer that cannot be converted is skipped; the others are still delivered.
                    try {
                        // Types are compared exactly, case included. Both specs are built before
                        // either list is touched, so a throw from one converter leaves the paired
                        // lists the same length.
                        if (layer.getType().equals("Tiles")) {
                            MapStyleBundle.RasterSourceSpec sourceSpec = toTileLayer(layer);
                            MapStyleBundle.RasterLayerSpec layerSpec = toZoomLayer(layer);
                            rasterSourceSpecs.add(sourceSpec);
                            rasterLayerSpecs.add(layerSpec);
                        }
                        if (layer.getType().equals("GeoJSON")) {
                            MapStyleBundle.GeoJsonSpec geoJsonSpec = toFeatureLayer(layer);
                            MapStyleBundle.LayerStyle layerStyle = toStyledLayer(layer);
                            geoJsonSpecs.add(geoJsonSpec);
                            layerStyles.add(layerStyle);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // A request superseded during conversion stops here without calling back.
                if (isCancelled())
                    return;

                if (!isCancelled()) {
                    MapStyleBundle.StyleConfig config = new MapStyleBundle.StyleConfig(
                            rasterSourceSpecs, rasterLayerSpecs, geoJsonSpecs, layerStyles
                    );
                    callback.onLayersLoaded(config);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs tasks one at a time in submission order, so a new load waits rather than overlapping an
     * older one.
     */
    private ExecutorService executor;
    private Context context;
    /**
     * Future of the latest submitted task, kept only so the next load can interrupt it.
     */
    private Future pendingTask;

    LayerSourceManager(Context context) {
        this.context = context;
        executor = Executors.newSingleThreadExecutor();
    }

    private MapStyleBundle.GeoJsonSpec toFeatureLayer(Layer layer) {
        return new MapStyleBundle.GeoJsonSpec(
                layer.getId(),
                layer.getFeatures()
        );
    }

    /**
     * Visible zoom range of the raster layer, kept apart from the tile source range set in
     * toTileLayer.
     */
    private MapStyleBundle.RasterLayerSpec toZoomLayer(Layer layer) {
        return new MapStyleBundle.RasterLayerSpec(layer.getId(), layer.getMinZoom(), layer.getMaxZoom());
    }

    private MapStyleBundle.RasterSourceSpec toTileLayer(Layer layer) {
        // Prefer tiles already stored on the device over the remote template
        String url = new File(context.getFilesDir() + "/layers/" + layer.getId()).exists() ? "file://" + context.getFilesDir() + "/layers/" + layer.getId() + "/{z}/{x}/{y}.png" : layer.getTilesUrlTemplate();
        TileSet tileSet = new TileSet("2.1.0", url);
        float south = (float) layer.getBounds().getSouthWest().getLatitude();
        float north = (float) layer.getBounds().getNorthEast().getLatitude();
        float west = (float) layer.getBounds().getSouthWest().getLongitude();
        float east = (float) layer.getBounds().getNorthEast().getLongitude();
        // TileSet takes bounds as west, south, east, north, so the two corners are split into
        // longitude and latitude; the values are narrowed to float.
        tileSet.setBounds(
                west, south, east, north);
        // intValue truncates, so 18.7 becomes 18; a null zoom throws, and the per-layer catch
        // drops that layer.
        tileSet.setMaxZoom(layer.getTilesMaxZoom().intValue());
        tileSet.setMinZoom(layer.getTilesMinZoom().intValue());
        MapStyleBundle.RasterSourceSpec tileLayer = new MapStyleBundle.RasterSourceSpec(
                layer.getId(),
                tileSet,
                256
        );
        return tileLayer;
    }

    void loadLayers(List<Layer> layers, LayersListener callback)
    {
        // A task still queued never starts; a running one only gets its interrupt flag set and
        // still delivers if it has passed its last check.
        if (pendingTask != null) {
            pendingTask.cancel(true);
        }
        pendingTask = executor.submit(new LayerLoadTask(layers, callback));
    }

    private MapStyleBundle.LayerStyle toStyledLayer(Layer layer)
    {
        StyleSheet styleSheet = layer.getStyleSheet();
        // One stop slot per style class, filled in the same order, so index runs from 0 to size-1
        // and every slot gets set.
        Expression.Stop[] fillColorStops = new Expression.Stop[styleSheet.getStyleClasses().size()];
        Expression.Stop[] fillOpacityStops = new Expression.Stop[styleSheet.getStyleClasses().size()];
        Expression.Stop[] lineColorStops = new Expression.Stop[styleSheet.getStyleClasses().size()];
        Expression.Stop[] lineOpacityStops = new Expression.Stop[styleSheet.getStyleClasses().size()];

        int index = 0;
        for (StyleClass sc: styleSheet.getStyleClasses()) {
            // A class with an empty fill still gets stops, so its features draw white at opacity 0
            // (hidden) instead of the default. getFillColor must not return null.
            if (sc.getFillColor().length() > 0) {
                fillColorStops[index] = Expression.stop(Expression.literal(sc.getName()), Expression.literal(sc.getFillColor()));
                fillOpacityStops[index] = Expression.stop(
                        Expression.literal(sc.getName()),
                        Expression.literal(sc.getFillOpacity())
                );
            } else {
                fillColorStops[index] = Expression.stop(
                        Expression.literal(sc.getName()),
                        Expression.literal("#FFFFFF")
                );
                fillOpacityStops[index] = Expression.stop(
                        Expression.literal(sc.getName()),
                        Expression.literal(0.0f)
                );
            }

            if (sc.getStrokeColor().length() > 0) {
                lineColorStops[index] = Expression.stop(Expression.literal(sc.getName()), Expression.literal(sc.getStrokeColor()));
                lineOpacityStops[index] = Expression.stop(Expression.literal(sc.getName()), Expression.literal(sc.getStrokeOpacity()));
            } else {
                lineColorStops[index] = Expression.stop(
                        Expression.literal(sc.getName()),
                        Expression.literal("#FFFFFF")
                );
                lineOpacityStops[index] = Expression.stop(
                        Expression.literal(sc.getName()),
                        Expression.literal(0.0f)
                );
            }
            index = index + 1;
        }
        // Each feature's "class" property picks its stop. Example: class A with fill #FF0000 at
        // 0.5 draws red at half opacity, class B with no fill draws nothing, and an unlisted class
        // C draws opaque green.
        Expression fillColor = Expression.match(
                Expression.get("class"), Expression.color(Color.GREEN), fillColorStops
        );
        Expression fillOpacity = Expression.match(
                Expression.get("class"), Expression.literal(1.0f), fillOpacityStops
        );
        Expression lineColor = Expression.match(
                Expression.get("class"), Expression.color(Color.GREEN), lineColorStops
        );
        Expression lineOpacity = Expression.match(
                Expression.get("class"), Expression.literal(1.0f), lineOpacityStops
        );
        return new MapStyleBundle.LayerStyle(
                fillColor,
                fillOpacity,
                lineColor,
                lineOpacity,
                layer.getId(),
                layer.getMinZoom(),
                layer.getMaxZoom()
        );
    }
}
