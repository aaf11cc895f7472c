/*
 * Static factory methods each create one Mapbox source or layer under a fixed id, add it to the
 * map's current style and return it. Each method returns null, and touches nothing, when the map
 * or its style is null. Layers refer to their sources by id and are placed relative to other
 * layers by id. That makes the call order matter: the venue layer comes before the place symbol,
 * place fill and connector layers; the place fill layer before the place stroke layer; the place
 * symbol layer before the marker symbol and marker stroke layers; and the marker symbol layer
 * before the one-marker and direction marker layers. Several layers read per-feature properties,
 * with a custom key checked before the plain one.
 */
package io.pellatro.mapwizesdk.map;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;

import com.mapbox.mapboxsdk.maps.MapboxMap;
import com.mapbox.mapboxsdk.style.expressions.Expression;
import com.mapbox.mapboxsdk.style.layers.FillLayer;
import com.mapbox.mapboxsdk.style.layers.LineLayer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;

import static com.mapbox.mapboxsdk.style.expressions.Expression.*;
import static com.mapbox.mapboxsdk.style.layers.PropertyFactory.*;

class StyleLayerFactory {

    /**
     * Shows Point features of object-class "place" whose marker-display (custom key first, then
     * plain) is true. A feature is shown only from min-zoom (default 15) up to but excluding
     * max-zoom (default 50), unless it has isPromoted, which shows it at any zoom. For example, at
     * zoom 14 a feature with no min-zoom fails 14 ≥ 15 and is hidden unless it is promoted.
     */
    static SymbolLayer createPlaceSymbolLayer(Context context, MapboxMap mapboxMap) {
        if (mapboxMap == null || mapboxMap.getStyle() == null) return null;
        SymbolLayer placeSymbolLayer = new SymbolLayer("place-symbol-layer", "place-symbol-source");
        placeSymbolLayer.setFilter(
                all(
                        toBool(coalesce(get(PellatroConstants.toCustomKey("marker-display")), get("marker-display"))),
                        toBool(eq(get("object-class"), "place")),
                        eq(geometryType(), "Point"),
                        any(
                                all(
                                        gte(zoom(), coalesce(get("min-zoom"), literal(15.0))),
                                        lt(zoom(), coalesce(get("max-zoom"), literal(50.0)))
                                ),
                                has("isPromoted")
                        )
                )
        );
        // Compute pixel size for iconSize
        float textSize = 0.7f;
        // applyDimension turns 0.7 dp into pixels using the display density, and the result is
        // used as the icon scale. At density 2.0 the scale is 1.4, so icons grow with screen
        // density.
        float textSizePixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, context.getResources().getDisplayMetrics());
        // Because textOptional is true, the icon can still be placed when its label collides.
        // symbolSortKey orders overlapping symbols by the coalesced "order" property.
        placeSymbolLayer.setProperties(

                textOptional(true),
                iconImage(CustomPropertyExpression.coalescedProperty("icon-url")),
                iconSize(textSizePixel),

                textField(CustomPropertyExpression.coalescedProperty("title_")),
                textAnchor("left"),
                textSize(PellatroConstants.TITLE_SIZE_PROPERTY),
                textOffset(PellatroConstants.LABEL_OFFSET),
                textHaloColor("white"),
                textHaloWidth(PellatroConstants.TITLE_HALO_WIDTH_PROPERTY),
                textFont(PellatroConstants.TEXT_FONTS_PROPERTY),

                symbolSortKey(CustomPropertyExpression.coalescedProperty("order"))
        );
        // Stacking above "venue-layer" means createVenueLayer has to have run first.
        mapboxMap.getStyle().addLayerAbove(placeSymbolLayer, "venue-layer");
        return placeSymbolLayer;
    }

    /**
     * Icons come from each feature's icon-url through the "{icon-url}" token. Titles use the
     * custom title key, falling back to "title".
     */
    static SymbolLayer createVenueLayer(Context context, MapboxMap mapboxMap) {
        if (mapboxMap == null || mapboxMap.getStyle() == null) return null;
        SymbolLayer venueLayer = new SymbolLayer("venue-layer", "venue-source");
        float textSize = 0.7f;
        float textSizePixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, textSize, context.getResources().getDisplayMetrics());
        // The step makes the text size 0 below zoom 14 and 12 from zoom 14 on, so venue labels
        // only appear from zoom 14.
        venueLayer.setProperties(
                iconImage("{icon-url}"),
                textField(coalesce(get(PellatroConstants.toCustomKey("title_")), get("title"))),
                textAnchor("left"),
                iconSize(textSizePixel),
                textSize(
                        step(
                                zoom(),
                                literal(0f),
                                stop(14f, 12)
                        )
                ),
                textOffset(PellatroConstants.LABEL_OFFSET),
                textOptional(true),
                textHaloColor("white"),
                textHaloWidth(PellatroConstants.TITLE_HALO_WIDTH_PROPERTY),
                textFont(PellatroConstants.TEXT_FONTS_PROPERTY)
        );
        // toBool turns a missing is-hidden into false, so venues without that property are shown
        // and only those with a truthy is-hidden are dropped.
        venueLayer.setFilter(
                all(
                        neq(toBool(get("is-hidden")), true),
                        eq(geometryType(), "Point")
                )
        );
        // The venue layer is placed below the layer with id "com.mapbox.annotations.points" rather
        // than relative to layers from this factory, so the other layers can stack on it.
        mapboxMap.getStyle().addLayerBelow(venueLayer, "com.mapbox.annotations.points");
        return venueLayer;
    }

    /**
     * Reads Point features from "marker-line-source", the same source whose Polygons the marker
     * stroke layer outlines. Both icons and z-order by viewport y ignore collisions with one
     * another. The label uses the given color and is offset 1 em right and 1 em up.
     */
    static SymbolLayer createOneMarkerLayer(Context context, MapboxMap mapboxMap, String color) {
        if (mapboxMap == null || mapboxMap.getStyle() == null) return null;
        SymbolLayer oneMarkerLayer = new SymbolLayer("one-marker-symbol-layer", "marker-line-source");
        oneMarkerLayer.setFilter(
                all(
                        eq(geometryType(), "Point")
                )
        );

        // Compute pixel size for iconSize
        float iconSize = 0.3f;
        float iconSizePixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconSize, context.getResources().getDisplayMetrics());

        oneMarkerLayer.setProperties(
                textOptional(true),
                iconImage(get("marker-icon-name")),
                symbolZOrder("viewport-y"),
                iconSize(iconSizePixel),

                textField(get("title_")),
                iconAllowOverlap(true),
                textAnchor("left"),
                textSize(PellatroConstants.TITLE_SIZE_PROPERTY),
                textColor(literal(color)),
                textOffset(new Float[]{1f, -1f}),
                textHaloColor("white"),
                textHaloWidth(PellatroConstants.TITLE_HALO_WIDTH_PROPERTY),
                textFont(PellatroConstants.TEXT_FONTS_PROPERTY_BOLD)


        );
        // Stacking above "marker-symbol-layer" means createMarkerSymbolLayer has to have run
        // first.
        mapboxMap.getStyle().addLayerAbove(oneMarkerLayer, "marker-symbol-layer");
        return oneMarkerLayer;
    }

    static GeoJsonSource createMarkerSymbolSource(MapboxMap mapboxMap) {
        if (mapboxMap == null || mapboxMap.getStyle() == null) return null;
        // The source is created without data under a fixed id, so calling this twice on the same
        // style tries to add a second source with the same id.
        GeoJsonSource geoJsonSource = new GeoJsonSource("marker-symbol-source");
        mapboxMap.getStyle().addSource(geoJsonSource);
        return geoJsonSource;
    }

    /**
     * Fills Polygon features from "place-symbol-source" whose polygon-display (custom key first,
     * then plain) is true, using the same zoom window and isPromoted exception as the place symbol
     * layer.
     */
    static FillLayer createPlaceFillLayer(MapboxMap mapboxMap) {
        if (mapboxMap == null || mapboxMap.getStyle() == null) return null;
        FillLayer fillLayer = new FillLayer("place-fill-layer", "place-symbol-source");

        fillLayer.setFilter(
                all(
                        eq(geometryType(), "Polygon"),
                        toBool(coalesce(get(PellatroConstants.toCustomKey("polygon-display")), get("polygon-display"))),
                        any(
                                all(
                                        gte(zoom(), coalesce(get("min-zoom"), literal(15.0))),
                                        lt(zoom(), coalesce(get("max-zoom"), literal(50.0)))
                                ),
                                has("isPromoted")
                        )
                )
        );

        // The layer is added to the style before its paint properties are set; the properties are
        // applied afterwards through the returned layer object.
        mapboxMap.getStyle().addLayerAbove(fillLayer, "venue-layer");

        // Color and opacity are read per feature, custom key first, so each place polygon can have
        // its own fill.
        Expression fillColor = CustomPropertyExpression.coalescedProperty("fill-color");
        Expression fillOpacity = CustomPropertyExpression.coalescedProperty("fill-opacity");

        fillLayer.setProperties(
                fillColor(fillColor),
                fillOpacity(fillOpacity)
        );
        return fillLayer;
    }

    static LineLayer createPlaceStrokeLayer(MapboxMap mapboxMap) {
        if (mapboxMap == null || mapboxMap.getStyle() == null) return null;
        LineLayer placeStrokeLayer = new LineLayer("place-stroke-layer", "place-symbol-source");

        // Uses the same filter as the place fill layer, so every filled place polygon also gets an
        // outline.
        placeStrokeLayer.setFilter(
                all(
                        eq(geometryType(), "Polygon"),
                        toBool(coalesce(get(PellatroConstants.toCustomKey("polygon-display")), get("polygon-display"))),
                        any(
                                all(
                                        gte(zoom(), coalesce(get("min-zoom"), literal(15.0))),
                                        lt(zoom(), coalesce(get("max-zoom"), literal(50.0)))
                                ),
                                has("isPromoted")
                        )
                )
        );
        // Stacking above "place-fill-layer" means createPlaceFillLayer has to have run first, and
        // outlines draw over fills.
        mapboxMap.getStyle().addLayerAbove(placeStrokeLayer, "place-fill-layer");

        Expression lineColor = CustomPropertyExpression.coalescedProperty("stroke-color");
        Expression lineOpacity = CustomPropertyExpression.coalescedProperty("stroke-opacity");
        // The width grows linearly from 0 at zoom 15 to the feature's stroke-width at zoom 21 and
        // is clamped outside that range. With stroke-width 4, zoom 18 gives (18 − 15) / (21 − 15)
        // × 4 = 2 pixels.
        Expression linePixelWidth = interpolate(
                linear(),
                zoom(),
                stop(15f, 0.0),
                stop(21f, toNumber(CustomPropertyExpression.coalescedProperty("stroke-width")))
        );

        placeStrokeLayer.setProperties(
                lineColor(lineColor),
                lineOpacity(lineOpacity),
                lineWidth(linePixelWidth)
        );
        return placeStrokeLayer;
    }

    static GeoJsonSource createPlaceSymbolSource(MapboxMap mapboxMap) {
        if (mapboxMap == null || mapboxMap.getStyle() == null) return null;
        // "place-symbol-source" is the source read by the place symbol, place fill, place stroke
        // and connector layers.
        GeoJsonSource geoJsonSource = new GeoJsonSource("place-symbol-source");
        mapboxMap.getStyle().addSource(geoJsonSource);
        return geoJsonSource;
    }

    /**
     * Paints venue-source features red at opacity 0, so the layer draws nothing visible. It sits
     * below "venue-layer".
     */
    static FillLayer createVenuePolygonLayer(MapboxMap mapboxMap) {
        if (mapboxMap == null || mapboxMap.getStyle() == null) return null;
        FillLayer polygonLayer = new FillLayer("venue-polygon-layer", "venue-source");
        mapboxMap.getStyle().addLayerBelow(polygonLayer, "venue-layer");
        Expression fillColor = color(Color.RED);
        Expression fillOpacity = literal(0.0);
        polygonLayer.setProperties(
                fillColor(fillColor),
                fillOpacity(fillOpacity)
        );
        return polygonLayer;
    }

    static GeoJsonSource createVenueSource(MapboxMap mapboxMap) {
        if (mapboxMap == null || mapboxMap.getStyle() == null) return null;
        // "venue-source" feeds both the venue symbol layer and the venue polygon layer.
        GeoJsonSource geoJsonSource = new GeoJsonSource("venue-source");
        mapboxMap.getStyle().addSource(geoJsonSource);
        return geoJsonSource;
    }

    static GeoJsonSource createDirectionMarkerSource(MapboxMap mapboxMap) {
        if (mapboxMap == null || mapboxMap.getStyle() == null) return null;
        GeoJsonSource geoJsonSource = new GeoJsonSource("direction-marker-symbol-source");
        mapboxMap.getStyle().addSource(geoJsonSource);
        return geoJsonSource;
    }

    static GeoJsonSource createMarkerLineSource(MapboxMap mapboxMap) {
        if (mapboxMap == null || mapboxMap.getStyle() == null) return null;
        // "marker-line-source" feeds the one-marker layer (Points) and the marker stroke layer
        // (Polygons).
        GeoJsonSource geoJsonSource = new GeoJsonSource("marker-line-source");
        mapboxMap.getStyle().addSource(geoJsonSource);
        return geoJsonSource;
    }

    static SymbolLayer createMarkerSymbolLayer(Context context, MapboxMap mapboxMap, String color) {
        if (mapboxMap == null || mapboxMap.getStyle() == null) return null;
        SymbolLayer markerSymbolLayer = new SymbolLayer("marker-symbol-layer", "marker-symbol-source");

        // Compute pixel size for iconSize
        float iconSize = 0.3f;
        float iconSizePixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconSize, context.getResources().getDisplayMetrics());
        // Each coalesce lets a feature override the default. Icon scale falls back to 0.3 dp in
        // pixels, icon anchor to "center", text anchor to "left", font size to the title size,
        // color to the given color, and offset to the label offset. Icons ignore placement, so
        // they don't hide other symbols, while the text still takes part in collision checks.
        markerSymbolLayer.setProperties(
                textOptional(true),
                iconImage(get("marker-icon-name")),
                iconSize(coalesce(get("marker-icon-scale"), literal(iconSizePixel))),
                iconAnchor(coalesce(get("marker-icon-anchor"), literal("center"))),

                textField(get("title_")),
                iconIgnorePlacement(true),
                textIgnorePlacement(false),
                textAnchor(coalesce(get("marker-anchor"), literal("left"))),
                textSize(coalesce(get("marker-font-size"), literal(PellatroConstants.TITLE_SIZE_PROPERTY))),
                textColor(coalesce(get("marker-title-color"), literal(color))),
                textOffset(coalesce(get("marker-offset"), literal(PellatroConstants.LABEL_OFFSET))),
                textHaloColor("white"),
                textHaloWidth(PellatroConstants.TITLE_HALO_WIDTH_PROPERTY),
                textFont(PellatroConstants.TEXT_FONTS_PROPERTY_BOLD)


        );

        // Stacking above "place-symbol-layer" means createPlaceSymbolLayer has to have run first.
        // The one-marker and direction marker layers then stack above this layer.
        mapboxMap.getStyle().addLayerAbove(markerSymbolLayer, "place-symbol-layer");
        return markerSymbolLayer;
    }

    /**
     * Shows features of object-class "connectorPlace" inside the min-zoom/max-zoom window, with
     * defaults 15 and 50. Unlike the place layers, there is no isPromoted exception and no
     * geometry filter. The icon scale is fixed at 1.8 and does not depend on screen density.
     */
    static SymbolLayer createConnectorPlaceLayer(MapboxMap mapboxMap) {
        if (mapboxMap == null || mapboxMap.getStyle() == null) return null;
        SymbolLayer connectorLayer = new SymbolLayer("connector-plac-symbol-layer", "place-symbol-source");

        connectorLayer.setFilter(
                all(
                        all(
                                gte(zoom(), coalesce(get("min-zoom"), literal(15.0))),
                                lt(zoom(), coalesce(get("max-zoom"), literal(50.0)))
                        ),
                        toBool(eq(get("object-class"), "connectorPlace"))
                )
        );

        connectorLayer.setProperties(
                iconImage(CustomPropertyExpression.coalescedProperty("icon-url")),
                iconSize(1.8f)
        );
        mapboxMap.getStyle().addLayerAbove(connectorLayer, "venue-layer");
        return connectorLayer;
    }

    /**
     * Outlines Polygon features from "marker-line-source" in the given color at full opacity and a
     * fixed 2.5 px width, below "place-symbol-layer".
     */
    static LineLayer createMarkerStrokeLayer(MapboxMap mapboxMap, String color) {
        if (mapboxMap == null || mapboxMap.getStyle() == null) return null;
        LineLayer markerStrokeLayer = new LineLayer("marker-stroke-layer", "marker-line-source");

        markerStrokeLayer.setFilter(
                all(
                        eq(geometryType(), "Polygon")
                )
        );

        mapboxMap.getStyle().addLayerBelow(markerStrokeLayer, "place-symbol-layer");

        Expression fillColor = literal(color);
        Expression fillOpacity = literal(1f);
        Expression fillPixelWidth = literal(2.5f);

        markerStrokeLayer.setProperties(
                lineColor(fillColor),
                lineOpacity(fillOpacity),
                lineWidth(fillPixelWidth)
        );

        return markerStrokeLayer;
    }

    /**
     * Works like the one-marker layer but reads "direction-marker-symbol-source". Text overlap is
     * allowed as well as icon overlap, so labels are never dropped for collisions, and the text
     * color is fixed black instead of the color argument.
     */
    static SymbolLayer createDirectionMarkerLayer(Context context, MapboxMap mapboxMap, String color) {
        if (mapboxMap == null || mapboxMap.getStyle() == null) return null;
        SymbolLayer directionMarkerLayer = new SymbolLayer("direction-marker-layer", "direction-marker-symbol-source");

        // Compute pixel size for iconSize
        float iconSize = 0.3f;
        float iconSizePixel = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, iconSize, context.getResources().getDisplayMetrics());

        directionMarkerLayer.setProperties(
                textOptional(true),
                iconImage(get("marker-icon-name")),
                symbolZOrder("viewport-y"),
                iconSize(iconSizePixel),

                textField(get("title_")),
                iconAllowOverlap(true),
                textAllowOverlap(true),
                textAnchor("left"),
                textSize(PellatroConstants.TITLE_SIZE_PROPERTY),
                textColor(literal("#000000")),
                textOffset(PellatroConstants.LABEL_OFFSET),
                textHaloColor("white"),
                textHaloWidth(PellatroConstants.TITLE_HALO_WIDTH_PROPERTY),
                textFont(PellatroConstants.TEXT_FONTS_PROPERTY_BOLD)

        );

        // Stacking above "marker-symbol-layer" means createMarkerSymbolLayer has to have run
        // first.
        mapboxMap.getStyle().addLayerAbove(directionMarkerLayer, "marker-symbol-layer");
        return directionMarkerLayer;
    }
}
