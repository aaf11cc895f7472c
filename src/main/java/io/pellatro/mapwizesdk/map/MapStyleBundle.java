/*
 * StyleConfig holds plain specs for raster sources, raster layers, GeoJSON sources and layer
 * styles, and its build() turns them into Mapbox source and layer objects gathered in a
 * MapStyleBundle. Every LayerStyle yields three layers (fill, fill extrusion, line) that all read
 * the source whose id equals the style's name. commonSourceIds then compares two built bundles by
 * source id. Nothing here adds the objects to a map; the caller has to add the returned sources
 * and layers to a style.
 */
package io.pellatro.mapwizesdk.map;

import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillExtrusionLayer;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.layers.RasterLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.RasterSource;
import com.mapbox.mapboxsdk.style.sources.Source;
import com.mapbox.mapboxsdk.style.sources.TileSet;

import java.util.ArrayList;
import java.util.List;

import static com.mapbox.mapboxsdk.style.expressions.Expression.has;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.fillOpacity;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineColor;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.lineOpacity;

/**
 * The constructor is private, so bundles come from StyleConfig.build(), which always fills all six
 * lists with non-null (possibly empty) lists.
 */
class MapStyleBundle {

    List<RasterSource> rasterSources;
    List<RasterLayer> rasterLayers;
    List<GeoJsonSource> geoJsonSources;
    List<FillLayer> fillLayers;
    List<LineLayer> lineLayers;
    List<FillExtrusionLayer> fillExtrusionLayers;

    /**
     * Returns the ids of a's raster sources that also appear among b's raster sources, followed by
     * the ids of a's GeoJSON sources that also appear among b's GeoJSON sources. Raster ids are
     * never matched against GeoJSON ids. A null bundle gives an empty list, and order follows a.
     * For example, a with raster [r1, r2] and b with raster [r2] gives [r2]. An id listed twice in
     * a is added twice.
     */
    static List<String> commonSourceIds(MapStyleBundle a, MapStyleBundle b) {
        List<String> common = new ArrayList<>();
        if (a == null || b == null) return common;

        for (Source s1 : a.rasterSources) {
            boolean found = false;
            // The inner loop has no break, so it keeps scanning after a match; found only records
            // that at least one match exists.
            for (Source s2 : b.rasterSources) {
                if (s1.getId().equals(s2.getId())) {
                    found = true;
                }
            }
            if (found) common.add(s1.getId());
        }

        for (Source s1 : a.geoJsonSources) {
            boolean found = false;
            for (Source s2 : b.geoJsonSources) {
                if (s1.getId().equals(s2.getId())) {
                    found = true;
                }
            }
            if (found) common.add(s1.getId());
        }

        return common;
    }

    private MapStyleBundle(List<RasterSource> rasterSources, List<RasterLayer> rasterLayers,
                           List<GeoJsonSource> geoJsonSources, List<FillLayer> fillLayers,
                           List<LineLayer> lineLayers, List<FillExtrusionLayer> fillExtrusionLayers) {
        this.rasterSources = rasterSources;
        this.rasterLayers = rasterLayers;
        this.geoJsonSources = geoJsonSources;
        this.fillLayers = fillLayers;
        this.lineLayers = lineLayers;
        this.fillExtrusionLayers = fillExtrusionLayers;
    }

    /**
     * name is used both as the source id that the layers read and as the suffix of their layer
     * ids. A null minZoom or maxZoom leaves that bound unset.
     */
    static class LayerStyle {
        Expression fillColor;
        Expression fillOpacity;
        Expression lineColor;
        Expression lineOpacity;
        String name;
        Float minZoom;
        Float maxZoom;

        LayerStyle(Expression fillColor, Expression fillOpacity, Expression lineColor, Expression lineOpacity, String name, Float minZoom, Float maxZoom) {
            this.fillColor = fillColor;
            this.fillOpacity = fillOpacity;
            this.lineColor = lineColor;
            this.lineOpacity = lineOpacity;
            this.name = name;
            this.minZoom = minZoom;
            this.maxZoom = maxZoom;
        }
    }

    /**
     * data is handed as-is to the GeoJsonSource constructor as its GeoJSON content.
     */
    static class GeoJsonSpec {
        String id;
        String data;

        GeoJsonSpec(String id, String data) {
            this.id = id;
            this.data = data;
        }
    }

    static class RasterLayerSpec {
        String id;
        Float minZoom;
        Float maxZoom;

        /**
         * A null minZoom or maxZoom leaves that bound unset on the built raster layer.
         */
        RasterLayerSpec(String id, Float minZoom, Float maxZoom) {
            this.id = id;
            this.minZoom = minZoom;
            this.maxZoom = maxZoom;
        }
    }

    static class RasterSourceSpec {
        String id;
        TileSet tileSet;
        int tileSize;

        /**
         * tileSize goes straight to the RasterSource constructor together with the tile set.
         */
        RasterSourceSpec(String id, TileSet tileSet, int tileSize) {
            this.id = id;
            this.tileSet = tileSet;
            this.tileSize = tileSize;
        }
    }

    static class StyleConfig {
        List<RasterSourceSpec> rasterSourceSpecs;
        List<RasterLayerSpec> rasterLayerSpecs;
        List<GeoJsonSpec> geoJsonSpecs;
        List<LayerStyle> layerStyles;

        StyleConfig(List<RasterSourceSpec> rasterSourceSpecs, List<RasterLayerSpec> rasterLayerSpecs,
                    List<GeoJsonSpec> geoJsonSpecs, List<LayerStyle> layerStyles) {
            this.rasterSourceSpecs = rasterSourceSpecs;
            this.rasterLayerSpecs = rasterLayerSpecs;
            this.geoJsonSpecs = geoJsonSpecs;
            this.layerStyles = layerStyles;
        }

        /**
         * Iterates all four spec lists, so none of them may be null. The specs are turned into
         * sources and layers in list order.
         */
        MapStyleBundle build() {
            List<RasterSource> rasterSources = new ArrayList<>();
            for (RasterSourceSpec r : this.rasterSourceSpecs) {
                RasterSource rasterSource = new RasterSource(r.id, r.tileSet, r.tileSize);
                rasterSources.add(rasterSource);
            }

            List<RasterLayer> rasterLayers = new ArrayList<>();
            for (RasterLayerSpec r : this.rasterLayerSpecs) {
                // The spec id is used both as the layer id and as the source id, so a raster layer
                // only shows tiles when a RasterSourceSpec with the same id exists.
                RasterLayer rasterLayer = new RasterLayer(r.id, r.id);
                if (r.minZoom != null) rasterLayer.setMinZoom(r.minZoom);
                if (r.maxZoom != null) rasterLayer.setMaxZoom(r.maxZoom);
                rasterLayers.add(rasterLayer);
            }

            List<GeoJsonSource> geoJsonSources = new ArrayList<>();
            List<FillLayer> fillLayers = new ArrayList<>();
            List<LineLayer> lineLayers = new ArrayList<>();
            List<FillExtrusionLayer> fillExtrusionLayers = new ArrayList<>();

            for (GeoJsonSpec g : this.geoJsonSpecs) {
                GeoJsonSource geoJsonSource = new GeoJsonSource(g.id, g.data);
                geoJsonSources.add(geoJsonSource);
            }

            // A style named "rooms" produces "fill-rooms", "fillExtrusion-rooms" and "line-rooms",
            // all reading source "rooms". Two styles with the same name would produce duplicate
            // layer ids.
            for (LayerStyle r : this.layerStyles) {
                FillLayer fillLayer = new FillLayer("fill-" + r.name, r.name);
                fillLayer.setProperties(fillColor(r.fillColor), fillOpacity(r.fillOpacity));
                if (r.minZoom != null) fillLayer.setMinZoom(r.minZoom);
                if (r.maxZoom != null) fillLayer.setMaxZoom(r.maxZoom);
                fillLayers.add(fillLayer);

                FillExtrusionLayer fillExtrusionLayer = new FillExtrusionLayer("fillExtrusion-" + r.name, r.name);
                // Only features that carry a "height" property are extruded, to that height. The
                // extrusion reuses the style's fill color at a fixed opacity of 1, so the style's
                // fillOpacity does not apply to it.
                fillExtrusionLayer.setFilter(has("height"));
                fillExtrusionLayer.setProperties(
                        PropertyFactory.fillExtrusionColor(r.fillColor), PropertyFactory.fillExtrusionOpacity(1.0f),
                        PropertyFactory.fillExtrusionHeight(Expression.get("height")));
                if (r.minZoom != null) fillExtrusionLayer.setMinZoom(r.minZoom);
                if (r.maxZoom != null) fillExtrusionLayer.setMaxZoom(r.maxZoom);
                fillExtrusionLayers.add(fillExtrusionLayer);

                LineLayer lineLayer = new LineLayer("line-" + r.name, r.name);
                lineLayer.setProperties(lineColor(r.lineColor), lineOpacity(r.lineOpacity));
                if (r.minZoom != null) {
                    lineLayer.setMinZoom(r.minZoom);
                }
                if (r.maxZoom != null) lineLayer.setMaxZoom(r.maxZoom);
                lineLayers.add(lineLayer);
            }

            // The bundle keeps the lists in the order they were built, which is the order of the
            // specs.
            return new MapStyleBundle(rasterSources, rasterLayers, geoJsonSources, fillLayers, lineLayers, fillExtrusionLayers);
        }
    }
}
