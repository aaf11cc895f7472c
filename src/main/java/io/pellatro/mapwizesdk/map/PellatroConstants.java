/*
 * Shared constants for the map code: names of map sources and layers, keys of feature properties,
 * default icon names, text styling values and fixed web addresses. The class holds no state and is
 * only read from; toCustomKey builds the one derived key.
 */
package io.pellatro.mapwizesdk.map;

/**
 * Class containing a list of Strings and various constants
 */
public class PellatroConstants {
    /**
     * Each name is a plain string id; any code or style that refers to the same source or layer by
     * the literal string, not through this constant, will no longer match if the value here
     * changes.
     */
    public static final String MARKER_SYMBOL_SOURCE_NAME = "marker-symbol-source";
    public static final String MARKER_LINE_SOURCE_NAME = "marker-line-source";
    public static final String PLACE_SYMBOL_SOURCE_NAME = "place-symbol-source";
    public static final String DIRECTION_MARKER_SYMBOL_SOURCE_NAME = "direction-marker-symbol-source";
    public static final String ONE_MARKER_SYMBOL_LAYER_NAME = "one-marker-symbol-layer";
    public static final String MARKER_SYMBOL_LAYER_NAME = "marker-symbol-layer";
    public static final String CONNECTOR_PLACE_SYMBOL_LAYER_NAME = "connector-plac-symbol-layer";
    public static final String MARKER_STROKE_LAYER_NAME = "marker-stroke-layer";
    public static final String PLACE_SYMBOL_LAYER_NAME = "place-symbol-layer";
    public static final String PLACE_POLYGON_SOURCE_NAME = "place-fill-source";
    public static final String PLACE_FILL_LAYER_NAME = "place-fill-layer";
    public static final String PLACE_STROKE_LAYER_NAME = "place-stroke-layer";
    public static final String VENUE_POLYGON_LAYER_NAME = "venue-polygon-layer";
    public static final String VENUE_SOURCE_NAME = "venue-source";
    public static final String VENUE_LAYER_NAME = "venue-layer";
    public static final String DIRECTION_MARKER_SYMBOL_LAYER_NAME = "direction-marker-layer";
    /**
     * These are full web addresses with a scheme, unlike PELLATRO_STYLE_BASE_URL below, which is a
     * bare host.
     */
    public static final String TELEMETRY_INFO_URL = "https://www.mapbox.com/telemetry/";
    public static final String IMPROVE_THIS_MAP_URL = "https://www.mapbox.com/map-feedback/";
    public static final String ABOUT_OPEN_MAP_TILES_URL ="https://www.openmaptiles.org";
    public static final String ABOUT_MAPBOX_URL = "https://www.mapbox.com/about/maps/";
    public static final String ABOUT_OPEN_STREET_MAP_URL = "http://www.openstreetmap.org/about/";
    public static final String ABOUT_PELLATRO_URL = "https://www.pellatro.io/";
    /**
     * A bare host name with no scheme or path; it is the same host as in the default style URL
     * that PellatroConfiguration.Builder builds from the API key.
     */
    public static final String PELLATRO_STYLE_BASE_URL = "outdoor.pellatro.io";


    public static final String PELLATRO_TILES_TYPE = "Tiles";
    public static final String PELLATRO_GEOJSON_TYPE = "GeoJSON";

    // Custom properties to pellatro styles
    public static final String ID_PROPERTY = "_id";

    public static final String MARKER_DISPLAY_PROPERTY = "marker-display";
    public static final String ICON_IMAGE_PROPERTY = "icon-url";
    public static final String MARKER_ICON_SCALE_PROPERTY = "marker-icon-scale";
    public static final String MARKER_ICON_NAME_PROPERTY = "marker-icon-name";
    public static final String MARKER_TITLE_OFFSET_FIRST_PROPERTY = "marker-offset";
    public static final String MARKER_ICON_ANCHOR_PROPERTY = "marker-icon-anchor";
    public static final String MARKER_TITLE_ANCHOR_PROPERTY = "marker-anchor";
    public static final String MARKER_TITLE_FONT_SIZE_PROPERTY = "marker-font-size";
    public static final String MARKER_TITLE_COLOR_PROPERTY = "marker-title-color";
    public static final String IS_HIDDEN_PROPERTY = "is-hidden";
    public static final String DEFAULT_PITCH_PROPERTY = "default-pitch";
    public static final String DEFAULT_BEARING_PROPERTY = "default-bearing";
    public static final String DEFAULT_ZOOM_PROPERTY = "default-zoom";
    public static final String DEFAULT_CENTER_PROPERTY = "default-center";
    public static final String DEFAULT_FLOOR_PROPERTY = "default-floor";

    public static final String FLOOR_PROPERTY = "floor";

    public static final String FILL_COLOR_PROPERTY = "fill-color";
    public static final String FILL_OPACITY_PROPERTY = "fill-opacity";
    public static final String STROKE_COLOR_PROPERTY = "stroke-color";
    public static final String STROKE_WIDTH_PROPERTY = "stroke-width";
    public static final String STROKE_OPACITY_PROPERTY = "stroke-opacity";
    public static final String POLYGON_DISPLAY_PROPERTY = "polygon-display";

    /**
     * Unlike the keys above, these hold values, not property names: a text anchor of left, a title
     * size of 12 and a two-number label offset.
     */
    public static final String TITLE_ANCHOR_PROPERTY = "left";
    public static final Float TITLE_SIZE_PROPERTY = 12f;
    public static final Float[] LABEL_OFFSET = {1f, -0f};

    public static final String MAPBOX_ANNOTATION_LAYER_NAME = "com.mapbox.annotations.points";

    public static final String SUBTITLE_PROPERTY = "subtitle_";
    public static final String TITLE_PROPERTY = "title_";

    public static final double PLACE_MIN_ZOOM = 18;
    public static final double PLACE_MAX_ZOOM = 100;

    /**
     * GeoJSON text for a FeatureCollection with an empty features array, which is valid data that
     * draws nothing.
     */
    public static final String EMPTY_FEATURE_COLLECTION = "{\"type\":\"FeatureCollection\", \"features\":[]}";
    /**
     * DirectionOptions.Builder uses DEFAULT_DIRECTION_START_MARKER_NAME as the default start icon
     * and DEFAULT_MARKER_NAME, not DEFAULT_DIRECTION_END_MARKER_NAME, as the default end icon.
     */
    public static final String DEFAULT_MARKER_NAME = "pellatro_default_marker_icon";
    public static final String DEFAULT_DIRECTION_START_MARKER_NAME = "pellatro_default_direction_start_marker_icon";
    public static final String DEFAULT_DIRECTION_END_MARKER_NAME = "pellatro_default_direction_end_marker_icon";
    public static final String OBJECT_CLASS = "object-class";
    public static final String ENTERING_ZOOM_PROPERTY = "entering-zoom";
    public static final Float TITLE_HALO_WIDTH_PROPERTY = 1f;
    public static final String TITLE_HALO_COLOR_PROPERTY = "white";
    public static final String IS_VISIBLE_PROPERTY = "is-visible";
    public static final String IS_CLICKABLE_PROPERTY = "is-clickable";
    /**
     * Each font constant is an array holding a single font name, regular or bold.
     */
    public static final String[] TEXT_FONTS_PROPERTY = {"Open Sans Regular"};
    public static final String[] TEXT_FONTS_PROPERTY_BOLD = {"Open Sans Bold"};
    public static final String ICON_ANCHOR_PROPERTY = "center";
    public static final String ORDER_PROPERTY = "order";

    /**
     * Prefixes a key with custom_, so color becomes custom_color; a null key gives custom_null
     * through string concatenation. It is package-private, so only code in this package builds
     * such keys.
     */
    static String toCustomKey(String key) {
        return "custom_" + key;
    }
}
