/*
 * Draws route lines on a Mapbox map: a wide direction line with a narrower main-colour line on top
 * of it from the same source, and a separate white navigation line. The constructor adds sources
 * and layers to the map's current style, so that style must already be loaded, and it anchors them
 * to the layer "place-symbol-layer". It then snapshots each layer's properties as defaults.
 * applyDirectionOptions overlays caller options on those defaults, while the set and clear methods
 * replace source GeoJSON.
 */
package io.pellatro.mapwizesdk.map;

import androidx.core.content.ContextCompat;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.PropertyFactory;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import io.pellatro.mapwizesdk.R;
import io.pellatro.mapwizesdk.api.GeoJSONBuilder;
import io.pellatro.mapwizesdk.api.Route;
import io.pellatro.mapwizesdk.utils.ColorUtils;

import java.util.List;

import org.json.JSONException;

class RouteLineManager {
    private GeoJsonSource directionSource;
    private LineLayer directionLineLayer;
    private LineLayer dashLayer;
    private GeoJsonSource navigationSource;
    private LineLayer navigationLayer;
    private LineOptions backgroundOptions;
    private LineOptions foregroundOptions;
    private LineOptions progressOptions;
    private MapboxMap map;

    RouteLineManager(MapView mapView, MapboxMap map) {
        this.map = map;
        // The dash layer also reads this source, so one GeoJSON update redraws both direction
        // layers.
        directionSource = new GeoJsonSource("direction-line-layer");
        this.map.getStyle().addSource(directionSource);
        directionLineLayer = new LineLayer("direction-line-layer", "direction-line-layer");
        // The background colour is whatever ColorUtils.darkerColor derives from the main colour
        // resource.
        directionLineLayer.setProperties(
                PropertyFactory.lineColor(ColorUtils.darkerColor(ContextCompat.getColor(mapView.getContext(), R.color.pellatro_main_color))),
                PropertyFactory.lineWidth(6f),
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineCap("round")
        );
        // Inserted below the place symbol layer so route lines draw beneath it.
        this.map.getStyle().addLayerBelow(directionLineLayer, "place-symbol-layer");

        dashLayer = new LineLayer("direction-dash-layer", "direction-line-layer");
        dashLayer.setProperties(
                PropertyFactory.lineColor(ContextCompat.getColor(mapView.getContext(), R.color.pellatro_main_color)),
                PropertyFactory.lineWidth(4f),
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineCap("round")
        );
        // Sits directly on top of the 6-wide background line, so the 4-wide line leaves 1 unit of
        // the background colour showing on each side.
        this.map.getStyle().addLayerAbove(dashLayer, "direction-line-layer");

        navigationSource = new GeoJsonSource("navigation-layer");
        this.map.getStyle().addSource(navigationSource);
        navigationLayer = new LineLayer("navigation-layer", "navigation-layer");
        navigationLayer.setProperties(
                PropertyFactory.lineColor("white"),
                PropertyFactory.lineWidth(6f),
                PropertyFactory.lineJoin("round"),
                PropertyFactory.lineCap("round")
        );
        this.map.getStyle().addLayerBelow(navigationLayer, "place-symbol-layer");
        // Defaults are read after the constructor's own properties are set, so null options later
        // restore exactly this styling.
        backgroundOptions = readLineOptions(directionLineLayer);
        foregroundOptions = readLineOptions(dashLayer);
        progressOptions = readLineOptions(navigationLayer);
    }

    void setNavigationRoutes(List<List<LatLng>> routes) {
        try {
            // A JSON failure is only printed, and the previous navigation line stays on the map.
            navigationSource.setGeoJson(GeoJSONBuilder.getRoutes(routes));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void setDirectionRoutes(List<Route> directionRoutes) {
        try {
            // The same failure handling applies: the old direction line stays on a JSONException.
            directionSource.setGeoJson(GeoJSONBuilder.getRoute(directionRoutes).toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    void clearNavigation() {
        // An empty FeatureCollection removes the line but keeps source and layer in place for
        // later routes.
        navigationSource.setGeoJson("{\"type\":\"FeatureCollection\", \"features\":[]}");
    }

    public void applyDirectionOptions(DirectionOptions directionStyle) {
        // Null resets all three layers to their snapshot defaults.
        if (directionStyle == null) {
            applyLineOptions(null, backgroundOptions, directionLineLayer);
            applyLineOptions(null, foregroundOptions, dashLayer);
            applyLineOptions(null, progressOptions, navigationLayer);
            return;
        }
        // Background, foreground and progress options map to the wide line, the dash line and the
        // navigation line; a null sub-option resets just that layer.
        applyLineOptions(directionStyle.getBackgroundLineOptions(), backgroundOptions, directionLineLayer);
        applyLineOptions(directionStyle.getForegroundLineOptions(), foregroundOptions, dashLayer);
        applyLineOptions(directionStyle.getProgressLineOptions(), progressOptions, navigationLayer);
    }

    void clearDirectionRoutes() {
        directionSource.setGeoJson("{\"type\":\"FeatureCollection\", \"features\":[]}");
    }

    /**
     * Reads the layer's current property values; the constructor calls this right after styling to
     * capture defaults.
     */
    public LineOptions readLineOptions(LineLayer lineLayer) {
        return new LineOptions.Builder()
                .lineWidth(lineLayer.getLineWidth().value)
                .lineColor(lineLayer.getLineColor().value)
                .lineBlur(lineLayer.getLineBlur().value)
                .lineOpacity(lineLayer.getLineOpacity().value)
                .lineMiterLimit(lineLayer.getLineMiterLimit().value)
                .lineRoundLimit(lineLayer.getLineRoundLimit().value)
                .lineJoin(lineLayer.getLineJoin().value)
                .lineCap(lineLayer.getLineCap().value)
                .lineDashPattern(lineLayer.getLineDasharray().value)
                .build();
    }

    private void applyLineOptions(LineOptions lineOptions, LineOptions defaultOptions, LineLayer lineLayer) {
        if (lineOptions != null) {
            // Each property falls back on its own. Example: options that set only a width of 8
            // change the width to 8 and reapply the default colour, blur, join and the rest.
            lineLayer.setProperties(
                    PropertyFactory.lineWidth(lineOptions.getLineWidth() != null ? lineOptions.getLineWidth() : defaultOptions.getLineWidth()),
                    PropertyFactory.lineColor(lineOptions.getLineColor() != null ? lineOptions.getLineColor() : defaultOptions.getLineColor()),
                    PropertyFactory.lineBlur(lineOptions.getLineBlur() != null ? lineOptions.getLineBlur() : defaultOptions.getLineBlur()),
                    PropertyFactory.lineOpacity(lineOptions.getLineOpacity() != null ? lineOptions.getLineOpacity() : defaultOptions.getLineOpacity()),
                    PropertyFactory.lineMiterLimit(lineOptions.getLineMiterLimit() != null ? lineOptions.getLineMiterLimit() : defaultOptions.getLineMiterLimit()),
                    PropertyFactory.lineRoundLimit(lineOptions.getLineRoundLimit() != null ? lineOptions.getLineRoundLimit() : defaultOptions.getLineRoundLimit()),
                    PropertyFactory.lineJoin(lineOptions.getLineJoin() != null ? lineOptions.getLineJoin() : defaultOptions.getLineJoin()),
                    PropertyFactory.lineCap(lineOptions.getLineCap() != null ? lineOptions.getLineCap() : defaultOptions.getLineCap()),
                    PropertyFactory.lineDasharray(lineOptions.getLineDashPattern() != null ? lineOptions.getLineDashPattern() : defaultOptions.getLineDashPattern())
            );

        } else {
            // Reapplies every default so that all earlier custom options are undone.
            lineLayer.setProperties(
                    PropertyFactory.lineWidth(defaultOptions.getLineWidth()),
                    PropertyFactory.lineColor(defaultOptions.getLineColor()),
                    PropertyFactory.lineBlur(defaultOptions.getLineBlur()),
                    PropertyFactory.lineOpacity(defaultOptions.getLineOpacity()),
                    PropertyFactory.lineMiterLimit(defaultOptions.getLineMiterLimit()),
                    PropertyFactory.lineRoundLimit(defaultOptions.getLineRoundLimit()),
                    PropertyFactory.lineJoin(defaultOptions.getLineJoin()),
                    PropertyFactory.lineCap(defaultOptions.getLineCap()),
                    PropertyFactory.lineDasharray(defaultOptions.getLineDashPattern())
            );
        }

    }
}
