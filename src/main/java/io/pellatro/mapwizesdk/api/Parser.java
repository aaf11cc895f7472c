/*
 * Converts JSON text and org.json values into the SDK's model objects: venues, places, placelists,
 * layers, stylesheets, directions and routes, distance results, routing graphs, search parameters
 * and hits, filters, offline regions and error values. The class holds no state, and every method
 * is static. Most String overloads only build a JSONObject or JSONArray and hand it to the object
 * overload, and list parsers call the single-item parser for each element in array order. Required
 * keys are read with get* calls, which throw JSONException when absent. Optional keys use opt*
 * calls, has checks or sentinel defaults such as Double.MAX_VALUE, which are then turned into
 * null. Composite parsers such as parseVenueContent, parseDirection, parseUrlObject and parseGraph
 * call the smaller parsers for their nested objects.
 */
package io.pellatro.mapwizesdk.api;

import android.location.Location;

import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import io.indoorlocation.core.IndoorLocation;
import io.pellatro.mapwizesdk.map.NavigationException;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Parser {


    /* */
    /* Translations */
    /* */

    public static Translation parseTranslation(JSONObject jsonObject) throws JSONException {
        // A null input gives null rather than an exception, so callers can pass optJSONObject
        // results for absent keys straight through.
        if (jsonObject == null) {
            return null;
        }
        // Only _id is required, because getString throws JSONException when it is missing; every
        // other field falls back to an empty string through optString.
        String id = jsonObject.getString("_id");
        String title = jsonObject.optString("title");
        String subtitle = "";
        // The camel-cased subTitle key wins when both spellings are present; with neither key,
        // subtitle stays empty.
        if (jsonObject.has("subTitle")) {
            subtitle = jsonObject.optString("subTitle");
        } else if (jsonObject.has("subtitle")) {
            subtitle = jsonObject.optString("subtitle");
        }
        String details = jsonObject.optString("details");
        String language = jsonObject.optString("language");
        return new Translation(id, title, subtitle, details, language);
    }


    /**
     * A null array gives null, not an empty list. Elements are read with optJSONObject, so an
     * element that is not a JSON object gives a null from parseTranslation and adds a null entry
     * at that position.
     */
    public static List<Translation> parseTranslations(JSONArray jsonArray) throws JSONException {
        if (jsonArray == null) {
            return null;
        }
        List<Translation> translations = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            translations.add(parseTranslation(jsonArray.optJSONObject(i)));
        }
        return translations;
    }


    /* */
    /* Geometry */
    /* */

    public static Geometry parseGeometry(String s) throws JSONException {
        return parseGeometry(new JSONObject(s));
    }


    /**
     * Dispatches on the GeoJSON type member: Polygon and Point go to their Mapbox factories, any
     * other type returns null, and a missing type throws JSONException from getString.
     */
    public static Geometry parseGeometry(JSONObject j) throws JSONException {
        if (j == null) {
            return null;
        }
        Geometry geometry = null;
        if (j.getString("type").equals("Polygon")) {
            geometry = parseGeometryPolygon(j);
        }
        if (j.getString("type").equals("Point")) {
            geometry = parseGeometryPoint(j);
        }
        return geometry;
    }

    public static Geometry parseGeometryPolygon(JSONObject j) {
        if (j == null) {
            return null;
        }
        // The object is serialized back to text because the Mapbox GeoJSON factories take a JSON
        // string; the same round trip is used for points below.
        return Polygon.fromJson(j.toString());
    }

    public static Geometry parseGeometryPoint(JSONObject j) {
        if (j == null) {
            return null;
        }
        return Point.fromJson(j.toString());
    }


    /* */
    /* Floor */
    /* */

    public static Floor parseFloor(JSONObject j) {
        // optDouble gives NaN when number is absent or cannot be converted, and optString gives an
        // empty name.
        Double number = j.optDouble("number");
        String name = j.optString("name");
        return new Floor(number, name);
    }


    /* */
    /* LatLngFloor */
    /* */

    public static LatLngFloor parseLatLngFloor(JSONObject j) {
        if (j == null) {
            return null;
        }
        // No key is required: each missing coordinate, and a missing floor, becomes NaN.
        double latitude = j.optDouble("latitude");
        double longitude = j.optDouble("longitude");
        double floor = j.optDouble("floor");
        return new LatLngFloor(latitude, longitude, floor);

    }


    /**
     * Reads the same coordinates as parseLatLngFloor but ignores any floor key and stores a null
     * floor, so the result carries only a position.
     */
    public static LatLngFloor parseLatLng(JSONObject j) {
        if (j == null) {
            return null;
        }
        double latitude = j.optDouble("latitude");
        double longitude = j.optDouble("longitude");
        return new LatLngFloor(latitude, longitude, null);
    }

    /* */
    /* LatLngFloorInVenue */
    /* */

    public static LatLngFloor parseLatLngFloorInVenue(JSONObject j) {
        if (j == null) {
            return null;
        }
        double latitude = j.optDouble("latitude");
        double longitude = j.optDouble("longitude");
        double floor = j.optDouble("floor");
        // venueId becomes an empty string when absent; the LatLngFloorInVenue is returned through
        // its LatLngFloor type.
        String venueId = j.optString("venueId");
        return new LatLngFloorInVenue(latitude, longitude, floor, venueId);
    }


    /* */
    /* LatLngBounds */
    /* */

    public static LatLngBounds parseLatLngBounds(JSONObject j) {
        // Each corner goes through parseLatLng, so only latitude and longitude are used, and the
        // builder then spans both corners.
        LatLngFloor southWest = parseLatLng(j.optJSONObject("southWest"));
        LatLngFloor northEast = parseLatLng(j.optJSONObject("northEast"));
        return new LatLngBounds.Builder().include(southWest).include(northEast).build();

    }



    /* */
    /* Place */
    /* */

    public static Place parsePlace(String s) throws JSONException {
        return parsePlace(new JSONObject(s));
    }

    public static Place parsePlace(JSONObject j) throws JSONException {
        // _id, venueId, name and alias are required, so a missing one throws JSONException and no
        // place is built.
        String id = j.getString("_id");
        String venueId = j.getString("venueId");
        String name = j.getString("name");
        String alias = j.getString("alias");
        String icon;
        JSONObject cache = j.optJSONObject("cache");
        if (cache != null) {
            // The icon is null if the cache object exists but has no "30" entry.
            icon = cache.optString("30", null);
        } else {
            icon = null;
        }

        // Style values are resolved in three layers: these defaults, then the place type's style,
        // then the place's own style, with each later layer overwriting only the fields it
        // supplies.
        String markerUrl = "";
        String fillColor = "#FF0000";
        String strokeColor = "#FF0000";
        Boolean markerDisplay = false;
        Integer strokeWidth = 0;
        Double fillOpacity = 0.0;
        Double strokeOpacity = 0.0;

        JSONObject placeType = j.optJSONObject("placeType");
        if (placeType != null) {
            JSONObject placeTypeStyle = placeType.optJSONObject("style");
            if (placeTypeStyle != null) {
                // A string field overrides only when it is present, not JSON null and not empty,
                // so an empty markerUrl in the type style keeps the empty default.
                if (!placeTypeStyle.isNull("markerUrl") && !placeTypeStyle.getString("markerUrl").equals("")) {
                    markerUrl = placeTypeStyle.getString("markerUrl");
                }
                if (!placeTypeStyle.isNull("fillColor") && !placeTypeStyle.getString("fillColor").equals("")) {
                    // Colors are lower-cased on the way in, so #AB12CD is stored as #ab12cd.
                    fillColor = placeTypeStyle.getString("fillColor").toLowerCase();
                }
                if (!placeTypeStyle.isNull("strokeColor") && !placeTypeStyle.getString("strokeColor").equals("")) {
                    strokeColor = placeTypeStyle.getString("strokeColor").toLowerCase();
                }
                // Boolean and numeric fields override whenever they are present and not null;
                // getBoolean, getInt and getDouble throw JSONException if the value cannot be
                // converted.
                if (!placeTypeStyle.isNull("markerDisplay")) {
                    markerDisplay = placeTypeStyle.getBoolean("markerDisplay");
                }
                if (!placeTypeStyle.isNull("strokeWidth")) {
                    strokeWidth = placeTypeStyle.getInt("strokeWidth");
                }
                if (!placeTypeStyle.isNull("fillOpacity")) {
                    fillOpacity = placeTypeStyle.getDouble("fillOpacity");
                }
                if (!placeTypeStyle.isNull("strokeOpacity")) {
                    strokeOpacity = placeTypeStyle.getDouble("strokeOpacity");
                }
            }
        }

        // The place's own style is applied last, so it wins field by field. Example: a type style
        // fillColor #00FF00 with a place style fillColor of "" leaves #00ff00, while a place style
        // fillColor #0000FF gives #0000ff.
        JSONObject style = j.optJSONObject("style");
        if (style != null) {
            if (!style.isNull("markerUrl") && !style.getString("markerUrl").equals("")) {
                markerUrl = style.getString("markerUrl");
            }
            if (!style.isNull("fillColor") && !style.getString("fillColor").equals("")) {
                fillColor = style.getString("fillColor").toLowerCase();
            }
            if (!style.isNull("strokeColor") && !style.getString("strokeColor").equals("")) {
                strokeColor = style.getString("strokeColor").toLowerCase();
            }
            if (!style.isNull("markerDisplay")) {
                markerDisplay = style.getBoolean("markerDisplay");
            }
            if (!style.isNull("strokeWidth")) {
                strokeWidth = style.getInt("strokeWidth");
            }
            if (!style.isNull("fillOpacity")) {
                fillOpacity = style.getDouble("fillOpacity");
            }
            if (!style.isNull("strokeOpacity")) {
                strokeOpacity = style.getDouble("strokeOpacity");
            }
        }


        // parseUniverses and parseTranslations return null, not empty lists, when their arrays are
        // absent.
        List<Universe> universes = parseUniverses(j.optJSONArray("universes"));
        List<Translation> translations = parseTranslations(j.optJSONArray("translations"));
        // Missing flags become false through optBoolean.
        Boolean isSearchable = j.optBoolean("isSearchable");
        Boolean isVisible = j.optBoolean("isVisible");
        Boolean isClickable = j.optBoolean("isClickable");
        JSONArray jsonTags = j.optJSONArray("tags");
        // tags is always a non-null list, empty when the key is absent.
        List<String> tags = new ArrayList<>();
        if (jsonTags != null) {
            for (int i = 0; i < jsonTags.length(); i++) {
                tags.add(jsonTags.getString(i));
            }
        }
        // A missing order becomes 0.
        Integer order = j.optInt("order");
        // Double.MAX_VALUE marks an absent or non-numeric floor and is turned into null, so a
        // place without a floor gets null instead of NaN; a floor of 2 stays 2.0.
        Double floor = j.optDouble("floor", Double.MAX_VALUE);
        if (floor == Double.MAX_VALUE) {
            floor = null;
        }
        // Marker and entrance keep only latitude and longitude; absent keys give null through
        // parseLatLng.
        LatLngFloor marker = parseLatLng(j.optJSONObject("marker"));
        LatLngFloor entrance = parseLatLng(j.optJSONObject("entrance"));
        // geometry is kept as raw JSON text and is {} when the key is missing.
        String geometry = new JSONObject("{}").toString();
        if (j.has("geometry")) {
            geometry = j.optJSONObject("geometry").toString();
        }
        String placeTypeId = j.optString("placeTypeId");
        JSONObject data = j.optJSONObject("data");
        // When absent or not numeric, minZoom defaults to 18 and maxZoom to 100.
        double minZoom = j.optDouble("minZoom", 18);
        double maxZoom = j.optDouble("maxZoom", 100);

        // Arguments are positional and must follow the Place constructor's order, with markerUrl
        // fifth and the cached icon sixth.
        return new Place(id, venueId, name, alias, markerUrl, icon, fillColor, strokeColor, fillOpacity, strokeOpacity,  strokeWidth, order, floor, isSearchable, isVisible, isClickable, marker, entrance, geometry, universes, translations, placeTypeId, markerDisplay, data, minZoom, maxZoom);
    }


    /**
     * Reads a flat place object whose style fields sit at the top level instead of in nested style
     * objects. No top-level key is required: missing strings become empty, numbers NaN or 0, and
     * flags false.
     */
    public static Place parsePlaceRN(JSONObject j) throws JSONException {
        String id = j.optString("_id");
        String venueId = j.optString("venueId");
        String name = j.optString("name");
        String alias = j.optString("alias");
        String iconUrl = j.optString("iconUrl");
        List<Universe> universes = parseUniverses(j.optJSONArray("universes"));
        List<Translation> translations = parseTranslations(j.optJSONArray("translations"));
        // iconBase64 stays null when absent, unlike most strings here, which fall back to an empty
        // string.
        String iconBase64 = null;
        if (j.has("iconBase64")) {
            iconBase64 = j.optString("iconBase64");
        }
        String fillColor = j.optString("fillColor");
        Double fillOpacity = j.optDouble("fillOpacity");
        String strokeColor = j.optString("strokeColor");
        Double strokeOpacity = j.optDouble("strokeOpacity");
        int strokeWidth = j.optInt("strokeWidth");
        Boolean markerDisplay = j.optBoolean("markerDisplay");
        int order = j.optInt("order");
        // Unlike parsePlace, a missing floor here becomes NaN rather than null.
        Double floor = j.optDouble("floor");
        Boolean isSearchable = j.optBoolean("isSearchable");
        Boolean isVisible = j.optBoolean("isVisible");
        Boolean isClickable = j.optBoolean("isClickable");
        // Marker and entrance coordinates keep their floor through parseLatLngFloor, whereas
        // parsePlace drops it.
        LatLngFloor markerCoordinate = null;
        if (j.has("markerCoordinate")) {
            markerCoordinate = parseLatLngFloor(j.optJSONObject("markerCoordinate"));
        }
        LatLngFloor entranceCoordinate = null;
        if (j.has("entranceCoordinate")) {
            entranceCoordinate = parseLatLngFloor(j.optJSONObject("entranceCoordinate"));
        }
        String placeTypeId = j.optString("placeTypeId");
        // There are no zoom defaults here: a missing minZoom or maxZoom becomes NaN.
        double minZoom = j.optDouble("minZoom");
        double maxZoom = j.optDouble("maxZoom");
        JSONObject data = j.optJSONObject("data");
        JSONObject geometryObject = j.optJSONObject("geometry");
        String geometry = geometryObject != null ? geometryObject.toString() : "{}";

        // iconUrl and iconBase64 fill the constructor slots that parsePlace uses for markerUrl and
        // the cached icon.
        return new Place(id, venueId, name, alias, iconUrl, iconBase64, fillColor, strokeColor, fillOpacity, strokeOpacity, strokeWidth, order, floor, isSearchable, isVisible, isClickable, markerCoordinate, entranceCoordinate, geometry, universes, translations, placeTypeId, markerDisplay, data, minZoom, maxZoom);
    }


    /**
     * Each element must be a JSON object with the keys parsePlace requires; one bad element throws
     * and no list is returned.
     */
    public static List<Place> parsePlaces(JSONArray jsonArray) throws JSONException {
        List<Place> places = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            places.add(parsePlace(jsonArray.getJSONObject(i)));
        }
        return places;
    }

    public static List<Place> parsePlaces(String s) throws JSONException {
        List<Place> places = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(s);
        for (int i = 0; i < jsonArray.length(); i++) {
            places.add(parsePlace(jsonArray.getJSONObject(i)));
        }
        return places;
    }


    /**
     * Every top-level key is optional, and an absent key leaves its field null in the result.
     * Present keys are read with get* calls, so a present key of the wrong type throws
     * JSONException.
     */
    public static ParsedUrlObject parseUrlObject(String s) throws JSONException {

        JSONObject j = new JSONObject(s);
        Venue venue = null;
        if (j.has("venue")) {
            venue = parseVenue(j.getJSONObject("venue"));
        }
        Place place = null;
        if (j.has("place")) {
            place = parsePlace(j.getJSONObject("place"));
        }
        String accessKey = null;
        if (j.has("accessKey")) {
            accessKey = j.getString("accessKey");
        }
        IndoorLocation indoorLocation = null;
        if (j.has("indoorLocation")) {
            // Builds an Android Location with the provider name url. Once indoorLocation is
            // present, latitude, longitude, timestamp and accuracy are all required, and timestamp
            // goes to setTime, which takes milliseconds since the epoch.
            JSONObject indoor = j.getJSONObject("indoorLocation");
            Location location = new Location("url");
            location.setLatitude(indoor.getDouble("latitude"));
            location.setLongitude(indoor.getDouble("longitude"));
            location.setTime(indoor.getLong("timestamp"));
            // Accuracy is narrowed to float because Location stores it as a float.
            location.setAccuracy((float)indoor.getDouble("accuracy"));
            Double floorIndoor = null;
            // The indoor floor stays null when it is missing or JSON null.
            if (!indoor.isNull("floor")) {
                floorIndoor = indoor.getDouble("floor");
            }
            indoorLocation = new IndoorLocation(location, floorIndoor);
        }
        String alignmentMode = null;
        if (j.has("type")) {
            // The type key supplies the alignment mode string.
            alignmentMode = j.getString("type");
        }

        Double floor = null;
        if (j.has("floor")) {
            // A present floor that is JSON null or not numeric falls back to Double.MAX_VALUE and
            // then to null.
            floor = j.optDouble("floor", Double.MAX_VALUE);
            if (floor == Double.MAX_VALUE) {
                floor = null;
            }

        }
        Universe universe = null;
        if (j.has("universe")) {
            universe = parseUniverse(j.getJSONObject("universe"));
        }
        LatLngBounds bounds = null;
        if (j.has("bounds")) {
            // bounds is an array of two [latitude, longitude] pairs. LatLngBounds.from takes
            // north, east, south and west, so the second pair is the north-east corner and the
            // first pair the south-west corner. Example: [[48.1, 2.2], [48.3, 2.4]] gives north
            // 48.3, east 2.4, south 48.1 and west 2.2.
            JSONArray bB = j.getJSONArray("bounds");
            JSONArray xB1 = bB.getJSONArray(0);
            JSONArray xB2 = bB.getJSONArray(1);
            bounds = LatLngBounds.from(xB2.getDouble(0), xB2.getDouble(1), xB1.getDouble(0), xB1.getDouble(1));
        }

        Direction direction = null;
        if (j.has("direction")) {
            direction = parseDirection(j.getJSONObject("direction"));
        }
        DirectionPoint from = null;
        if (j.has("from")) {
            JSONObject fromObject = j.getJSONObject("from");
            // objectClass selects how the start point is read. A beacon nests lat and lon under
            // location and keeps floor on the outer object, a place is a full place object, and a
            // location has lat, lon and floor directly; any other class leaves from null.
            String objectClass = fromObject.getString("objectClass");
            if (objectClass.equals("beacon")) {
                JSONObject locationFrom = fromObject.getJSONObject("location");
                from = new LatLngFloor(locationFrom.getDouble("lat"), locationFrom.getDouble("lon"), fromObject.getDouble("floor"));
            }
            if (objectClass.equals("place")) {
                from = parsePlace(fromObject);
            }
            if (objectClass.equals("location")) {
                from = new LatLngFloor(fromObject.getDouble("lat"), fromObject.getDouble("lon"), fromObject.getDouble("floor"));
            }
        }
        DirectionPoint to = null;
        if (j.has("to")) {
            JSONObject toObject = j.getJSONObject("to");
            // The destination accepts the same three object classes as from and reads them the
            // same way, using the short lat and lon keys.
            String objectClass = toObject.getString("objectClass");
            if (objectClass.equals("beacon")) {
                JSONObject locationFrom = toObject.getJSONObject("location");
                to = new LatLngFloor(locationFrom.getDouble("lat"), locationFrom.getDouble("lon"), toObject.getDouble("floor"));
            }
            if (objectClass.equals("place")) {
                to = parsePlace(toObject);
            }
            if (objectClass.equals("location")) {
                to = new LatLngFloor(toObject.getDouble("lat"), toObject.getDouble("lon"), toObject.getDouble("floor"));
            }
        }
        Boolean accessibility = null;
        if (j.has("accessibility")) {
            accessibility = j.getBoolean("accessibility");
        }
        String language = null;
        if (j.has("language")) {
            language = j.getString("language");
        }
        Double zoom = null;
        if (j.has("zoom")) {
            zoom = j.getDouble("zoom");
        }

        // Positional arguments: floor comes before alignmentMode, and from and to follow place.
        return new ParsedUrlObject(venue, accessKey, indoorLocation,floor,  alignmentMode, bounds, place, from, to, direction, accessibility, universe, language, zoom);
    }


    /* */
    /* Place List */
    /* */

    public static List<Placelist> parsePlacelists(String s) throws JSONException {
        List<Placelist> placelists = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(s);
        for (int i = 0; i < jsonArray.length(); i++) {
            placelists.add(parsePlacelist(jsonArray.getJSONObject(i)));
        }

        return placelists;
    }

    public static Placelist parsePlacelist(String s) throws JSONException {
        return parsePlacelist(new JSONObject(s));
    }

    /**
     * _id, name, alias, venueId, translations, placeIds and isSearchable are required; universes,
     * icon and data are optional.
     */
    public static Placelist parsePlacelist(JSONObject j) throws JSONException {
        String id = j.getString("_id");
        String name = j.getString("name");
        String alias = j.getString("alias");
        String venueId = j.getString("venueId");
        // translations is read with getJSONArray, so a missing array throws here even though
        // parseTranslations accepts null.
        List<Translation> translations = parseTranslations(j.getJSONArray("translations"));
        List<Universe> universes = parseUniverses(j.optJSONArray("universes"));
        List<String> placeIds = new ArrayList<>();
        JSONArray jsonPlaceIds = j.getJSONArray("placeIds");
        for (int i = 0; i < jsonPlaceIds.length(); i++) {
            placeIds.add(jsonPlaceIds.getString(i));
        }

        String icon = null;
        // icon is preferred over iconUrl; with neither key, icon stays null.
        if (j.has("icon")) {
            icon = j.optString("icon");
        } else if (j.has("iconUrl")) {
            icon = j.optString("iconUrl");
        }

        boolean isSearchable = j.getBoolean("isSearchable");
        JSONObject data = j.optJSONObject("data");

        return new Placelist(id, name, alias, translations, universes, placeIds, icon, isSearchable, venueId, data);
    }



    /* */
    /* StyleClass */
    /* */

    public static StyleClass parseStyleClass(String id, String className, JSONObject j) {
        // The style class id is the parent id with the class name appended, so a parent s1 and a
        // class wall give s1wall.
        String uniqId = id + className;
        String fillColor = j.optString("fillColor");
        String strokeColor = j.optString("strokeColor");
        // Opacities and stroke width default to 1 when absent and are narrowed to float for the
        // StyleClass; missing colors become empty strings.
        Double fillOpacity = j.optDouble("fillOpacity", 1);
        Double strokeOpacity = j.optDouble("strokeOpacity", 1);
        Double strokeWidth = j.optDouble("strokeWidth", 1);

        return new StyleClass(uniqId, className, fillOpacity.floatValue(), fillColor, strokeOpacity.floatValue(), strokeWidth.floatValue(), strokeColor);
    }


    /**
     * Builds one StyleClass per key, where the key is the class name and its value is the style
     * object; a value that is not an object throws JSONException.
     */
    public static List<StyleClass> parseStyleClasses(String parentId, JSONObject j) throws JSONException {
        List<StyleClass> styleClasses = new ArrayList<>();
        Iterator<String> keys = j.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            styleClasses.add(parseStyleClass(parentId, key, j.getJSONObject(key)));
        }
        return styleClasses;
    }






    /* */
    /* Style */
    /* */

    public static Style parseStyle(String s) throws JSONException {
        // Only keys that are present reach the builder, so absent keys keep whatever the builder
        // holds unless set.
        JSONObject j = new JSONObject(s);
        Style.Builder styleBuilder = new Style.Builder();
        if (j.has("fillColor")) {
            styleBuilder.fillColor(j.optString("fillColor"));
        }
        if (j.has("fillOpacity")) {
            styleBuilder.fillOpacity(j.optDouble("fillOpacity"));
        }
        if (j.has("strokeColor")) {
            styleBuilder.strokeColor(j.optString("strokeColor"));
        }
        if (j.has("strokeOpacity")) {
            styleBuilder.strokeOpacity(j.optDouble("strokeOpacity"));
        }
        if (j.has("strokeWidth")) {
            styleBuilder.strokeWidth(j.optInt("strokeWidth"));
        }
        if (j.has("markerDisplay")) {
            styleBuilder.markerDisplay(j.optBoolean("markerDisplay"));
        }
        if (j.has("shapeDisplay")) {
            styleBuilder.shapeDisplay(j.optBoolean("shapeDisplay"));
        }
        // The iconName key feeds the builder's icon setter.
        if (j.has("iconName")) {
            styleBuilder.icon(j.optString("iconName"));
        }
        if (j.has("title")) {
            styleBuilder.title(j.optString("title"));
        }
        return styleBuilder.build();
    }


    /* */
    /* Api Filter */
    /* */

    public static ApiFilter parseApiFilter(String s) throws JSONException {
        JSONObject j = new JSONObject(s);
        // alias, venueId, name and organizationId are always passed, as empty strings when absent;
        // the remaining criteria are set only when their keys exist.
        ApiFilter.Builder builder = new ApiFilter.Builder()
            .alias(j.optString("alias"))
            .venueId(j.optString("venueId"))
            .name(j.optString("name"))
            .organizationId(j.optString("organizationId"));
        if (j.has("floor")) {
            // floor and isVisible use get* calls, so a present value of the wrong type throws
            // JSONException.
            builder.floor(j.getDouble("floor"));
        }
        if (j.has("isVisible")) {
            builder.isVisible(j.getBoolean("isVisible"));
        }
        if (j.has("venueIds")) {
            JSONArray jsonVenueIds = j.getJSONArray("venueIds");
            List<String> venueIds = new ArrayList<>();
            for (int i = 0; i < jsonVenueIds.length(); i++) {
                venueIds.add(jsonVenueIds.getString(i));
            }
            builder.venueIds(venueIds);
        }
        if (j.has("universeId")) {
            builder.universeId(j.optString("universeId"));
        }
        // Each coordinate limit is set on its own, so a filter may carry only some of the four
        // limits.
        if (j.has("latitudeMin")) {
            builder.latitudeMin(j.optDouble("latitudeMin"));
        }
        if (j.has("latitudeMax")) {
            builder.latitudeMax(j.optDouble("latitudeMax"));
        }
        if (j.has("longitudeMin")) {
            builder.longitudeMin(j.optDouble("longitudeMin"));
        }
        if (j.has("longitudeMax")) {
            builder.longitudeMax(j.optDouble("longitudeMax"));
        }
        return builder.build();
    }


    /* */
    /* Venue Content */
    /* */

    public static VenueContent parseVenueContent(JSONObject json, JSONArray arrayPlace) throws JSONException {
        // All five keys are required, while the places come from the separate arrayPlace argument
        // rather than from json.
        JSONObject venueObject = json.getJSONObject("venue");
        JSONArray layerArray = json.getJSONArray("layers");
        JSONArray connectorPlaceArray = json.getJSONArray("connectorPlaces");
        JSONObject universeObject = json.getJSONObject("universe");
        JSONArray stylesheetArray = json.getJSONArray("stylesheets");

        Venue venue = parseVenue(venueObject);
        List<Layer> layers = parseLayers(layerArray);
        List<ConnectorPlace> connectorPlaces = parseConnectorPlaces(connectorPlaceArray);
        Universe universe = parseUniverse(universeObject);
        List<StyleSheet> stylesheets = parseStyleSheets(stylesheetArray);
        List<Place> places = parsePlaces(arrayPlace);

        return new VenueContent(venue, universe, places , layers, connectorPlaces, stylesheets);
    }


    /* */
    /* Distance */
    /* */

    public static DistanceResponse parseDistanceResponseForRN(JSONObject j) throws JSONException {
        // Reads the flat form, where each element of distances holds the target's coordinates,
        // ids, distance and traveltime side by side; parseDistanceResponse expects the target
        // nested under to.
        DirectionPointWrapper from = parseDirectionPointWrapper(j.getJSONObject("from"));
        List<DirectionPointWrapperAndDistance> distanceArray = new ArrayList<>();

        JSONArray js = j.getJSONArray("distances");

        for (int i = 0 ; i < js.length() ; i++){
            distanceArray.add(Parser.parseDirectionPointWrapperAndDistance((js.getJSONObject(i))));

        }

        return new DistanceResponse(from, distanceArray);
    }

    /**
     * Coordinates stay null when absent instead of NaN. Ids become empty strings, and distance and
     * traveltime become NaN when missing.
     */
    public static DirectionPointWrapperAndDistance parseDirectionPointWrapperAndDistance(JSONObject j) throws JSONException {

        Double latitude = null;
        Double longitude = null;
        Double floor = null;
        if (j.has("latitude")) {
            latitude = j.getDouble("latitude");
        }
        if (j.has("longitude")) {
            longitude =  j.getDouble("longitude");
        }
        if (j.has("floor")) {
            floor = j.getDouble("floor");
        }
        String venueId = j.optString("venueId");
        String placeId = j.optString("placeId");
        String placeListId = j.optString("placeListId");
        double distance = j.optDouble("distance");
        double traveltime = j.optDouble("traveltime");

        return new DirectionPointWrapperAndDistance(latitude, longitude, floor, venueId, placeId, placeListId, distance, traveltime);
    }

    public static DistanceResponse parseDistanceResponse(String s) throws JSONException {
        return parseDistanceResponse( new JSONObject(s));
    }


    /**
     * Each entry of distances nests the target under to, with distance and traveltime beside it.
     * Unlike the flat form, distance and traveltime are required here and throw when missing.
     */
    public static DistanceResponse parseDistanceResponse(JSONObject j) throws JSONException {
        DirectionPointWrapper from = parseDirectionPointWrapper(j.getJSONObject("from"));
        List<DirectionPointWrapperAndDistance> distances = new ArrayList<>();

        JSONArray jsonArray = j.getJSONArray("distances");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonDistance = jsonArray.getJSONObject(i);
            JSONObject jsonTo = jsonDistance.getJSONObject("to");


            Double latitude = null;
            Double longitude = null;
            Double floor = null;

            // Target coordinates are null when absent, so a target can be given by its venueId,
            // placeId or placeListId alone.
            if (jsonTo.has("latitude")) {
                latitude = jsonTo.getDouble("latitude");
            }
            if (jsonTo.has("longitude")) {
                longitude = jsonTo.getDouble("longitude");
            }
            if (jsonTo.has("floor")) {
                floor = jsonTo.getDouble("floor");
            }

            String venueId = jsonTo.optString("venueId");
            String placeId = jsonTo.optString("placeId");
            String placeListId = jsonTo.optString("placeListId");

            Double distance = jsonDistance.getDouble("distance");
            Double traveltime = jsonDistance.getDouble("traveltime");

            DirectionPointWrapperAndDistance directionPointWrapperAndDistance = new DirectionPointWrapperAndDistance(latitude, longitude, floor, venueId, placeId, placeListId, distance, traveltime);
            distances.add(directionPointWrapperAndDistance);
        }
        return new DistanceResponse(from, distances);
    }


    /* */
    /* Direction */
    /* */

    public static Direction parseDirection(String s) throws JSONException {
        return parseDirection(new JSONObject(s));
    }

    /**
     * from, to, distance and traveltime are required. The route list comes from route, or from
     * routes when route is not an array.
     */
    public static Direction parseDirection(JSONObject j) throws JSONException {
        DirectionPointWrapper from = parseDirectionPointWrapper(j.getJSONObject("from"));
        DirectionPointWrapper to = parseDirectionPointWrapper(j.getJSONObject("to"));
        Double distance = j.getDouble("distance");
        Double traveltime = j.getDouble("traveltime");
        List<Route> routes = new ArrayList<>();
        JSONArray jsonArray = j.optJSONArray("route");
        if (jsonArray == null) {
            jsonArray = j.optJSONArray("routes");
        }

        for (int i = 0; i < jsonArray.length(); i++) {
            routes.add(parseRoute(jsonArray.getJSONObject(i)));
        }

        LatLngBounds bounds = null;
        // bounds may be a four-number array, padded by parseBounds, or an object with southWest
        // and northEast, read without padding by parseLatLngBounds; any other form leaves bounds
        // null.
        if (j.optJSONArray("bounds") != null) {
            bounds = parseBounds(j.getJSONArray("bounds"));
        } else {
            JSONObject bs = j.optJSONObject("bounds");
            if (bs != null) {
                bounds = parseLatLngBounds(bs);
            }
        }

        List<DirectionPointWrapper> waypoints = new ArrayList<>();
        JSONArray waypointsArray = j.optJSONArray("waypoints");
        if (waypointsArray != null) {
            for (int i = 0; i < waypointsArray.length(); i++) {
                waypoints.add(parseDirectionPointWrapper(waypointsArray.getJSONObject(i)));
            }
        }

        // Subdirections are parsed recursively with this same method, so each one must carry its
        // own from, to, distance, traveltime and route array.
        List<Direction> subdirections = new ArrayList<>();
        JSONArray subdirectionsArray = j.optJSONArray("subdirections");
        if (subdirectionsArray != null) {
            for (int i = 0; i < subdirectionsArray.length(); i++) {
                subdirections.add(parseDirection(subdirectionsArray.getJSONObject(i)));
            }
        }

        DirectionMode mode = null;
        if (j.has("mode")) {
            // When mode is present it must be an object with _id, name, type and averageSpeed.
            mode = parseDirectionMode(j.getJSONObject("mode"));
        }


        return new Direction(from, to, distance, traveltime, routes, bounds, waypoints, subdirections, mode);
    }


    /**
     * Reads a flat array in the order south latitude, west longitude, north latitude, east
     * longitude. Example: [48.85, 2.35, 48.86, 2.36] gives a south-west corner of (48.849, 2.349)
     * and a north-east corner of (48.861, 2.361).
     */
    public static LatLngBounds parseBounds(JSONArray bounds) throws JSONException {

        // Pads the bounds slightly on each side
        LatLng southWest = new LatLng(bounds.getDouble(0) - 0.001, bounds.getDouble(1) - 0.001);
        LatLng northEast = new LatLng(bounds.getDouble(2) + 0.001, bounds.getDouble(3) + 0.001);
        return new LatLngBounds.Builder().include(southWest).include(northEast).build();
    }


    public static Route parseRoute(JSONObject json) throws JSONException {
        Double floor = null;
        // The three floor values are null when missing or JSON null, and isStart and isEnd default
        // to false.
        if (!json.isNull("floor")) {
            floor = json.getDouble("floor");
        }
        Double fromFloor = null;
        if (!json.isNull("fromFloor")) {
            fromFloor = json.getDouble("fromFloor");
        }
        Double toFloor = null;
        if (!json.isNull("toFloor")) {
            toFloor = json.getDouble("toFloor");
        }
        Boolean isStart = json.optBoolean("isStart", false);
        Boolean isEnd = json.optBoolean("isEnd", false);
        // distance, timeToEnd and path are required, while a missing traveltime becomes NaN.
        Double distance = json.getDouble("distance");
        Double traveltime = json.optDouble("traveltime");
        Double timeToEnd = json.getDouble("timeToEnd");


        LatLngBounds bounds = null;
        if (json.optJSONArray("bounds") != null) {
            bounds = parseBounds(json.getJSONArray("bounds"));
        } else {
            JSONObject bs = json.optJSONObject("bounds");
            if (bs != null) {
                bounds = parseLatLngBounds(bs);
            }
        }

        String connectorTypeTo = json.optString("connectorTypeTo");
        String connectorTypeFrom = json.optString("connectorTypeFrom");

        List<LatLng> path = new ArrayList<>();
        // Path points come in two shapes, and both may appear in one array. An object with
        // latitude and longitude is read by parseLatLng into a LatLngFloor, which the list takes
        // as a LatLng; otherwise the element must be a [latitude, longitude] array.
        JSONArray jsonArray = json.getJSONArray("path");
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject point = jsonArray.optJSONObject(i);
            if (point != null) {
                path.add(Parser.parseLatLng(point));
            } else {
                path.add( new LatLng(jsonArray.getJSONArray(i).getDouble(0), jsonArray.getJSONArray(i).getDouble(1)));
            }
        }
        // Positional arguments: traveltime and timeToEnd come before bounds and distance, which
        // differs from the reading order above.
        return new Route(floor, fromFloor, toFloor, isStart, isEnd, traveltime, timeToEnd, bounds,distance, connectorTypeTo, connectorTypeFrom, path);
    }


    /* */
    /* DirectionMode */
    /* */

    public static DirectionMode parseDirectionMode(JSONObject j) throws JSONException {
        // All four fields are required, and averageSpeed is passed before type in the constructor.
        String id = j.getString("_id");
        String name = j.getString("name");
        String type = j.getString("type");
        double averageSpeed = j.getDouble("averageSpeed");
        return new DirectionMode(id, name, averageSpeed, type);
    }


    /* */
    /* DirectionPointWrapper */
    /* */



    public static DirectionPointWrapper parseDirectionPointWrapper(JSONObject j) throws JSONException {

        // Coordinates and floor are null when absent, so a point can be given only by venueId,
        // placeId or placeListId; those ids become empty strings when absent.
        Double latitude = null;
        Double longitude = null;
        Double floor = null;
        if (j.has("latitude")) {
            latitude = j.getDouble("latitude");
        }
        if (j.has("longitude")) {
            longitude = j.getDouble("longitude");
        }
        if (j.has("floor")) {
            floor = j.getDouble("floor");
        }

        String venueId = j.optString("venueId");
        String placeId = j.optString("placeId");
        String placeListId = j.optString("placeListId");

        return new DirectionPointWrapper(latitude, longitude, floor, venueId, placeId, placeListId);
    }


    /* */
    /* DirectionPoint */
    /* */

    public static DirectionPoint parseDirectionPoint(String s) throws JSONException {
        return parseDirectionPoint(new JSONObject(s));
    }

    /**
     * Each element goes through the objectClass dispatch of parseDirectionPoint, so an
     * unrecognised class adds a null entry.
     */
    public static List<DirectionPoint> parseDirectionPoints(String s) throws JSONException {
        JSONArray jsonArray = new JSONArray(s);
        List<DirectionPoint> directionPoints = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            directionPoints.add(parseDirectionPoint(jsonArray.getJSONObject(i)));
        }
        return directionPoints;
    }

    public static DirectionPoint parseDirectionPoint(JSONObject j) throws JSONException {
        // Dispatch is on the exact, case-sensitive objectClass: a missing key throws and an
        // unrecognised value returns null. Example: objectClass LatLngFloor with floor 1 uses
        // parseLatLngFloor, while an absent or null floor uses parseLatLng and gives a null floor
        // instead of NaN.
        String objectClass = j.getString("objectClass");
        switch (objectClass) {
            case "Placelist":
                return Parser.parsePlacelist(j);
            case "Place":
                return Parser.parsePlace(j);
            case "LatLngFloorInVenue":
                return Parser.parseLatLngFloorInVenue(j);
            case "LatLngFloor":
                return !j.isNull("floor") ? Parser.parseLatLngFloor(j) : Parser.parseLatLng(j);
        }
        return null;
    }


    /* */
    /* Connector Place */
    /* */

    public static ConnectorPlace parseConnectorPlace(String s) throws JSONException {
        return parseConnectorPlace(new JSONObject(s));
    }

    public static ConnectorPlace parseConnectorPlace(JSONObject j) throws JSONException {
        String iconUrl;
        // _id, venueId, icon, latitude, longitude and type are required.
        String id = j.getString("_id");
        String venueId = j.getString("venueId");
        String icon = j.getString("icon");
        // When icon holds the text null, which is also what Android's getString returns for a JSON
        // null, the type string is used as the icon URL instead.
        if (icon == null || icon.equals("null")) {
            iconUrl = j.optString("type", null);
        } else {
            iconUrl = icon;
        }
        JSONObject cache = j.optJSONObject("cache");
        String iconBase64 = null;
        // When a cache object exists it must contain the 30 key, or getString throws
        // JSONException.
        if (cache != null) {
            iconBase64 = cache.getString("30");
        }
        Double latitude = j.getDouble("latitude");
        Double longitude = j.getDouble("longitude");
        // Double.MAX_VALUE marks an absent floor and is turned into null.
        Double floor = j.optDouble("floor", Double.MAX_VALUE);
        if (floor == Double.MAX_VALUE) {
            floor = null;
        }
        String type = j.getString("type");
        LatLng location = new LatLng(latitude, longitude);

        return new ConnectorPlace(id, venueId, location, floor, iconUrl, iconBase64, type);
    }


    public static List<ConnectorPlace> parseConnectorPlaces(JSONArray jsonArray) throws JSONException {
        List<ConnectorPlace> connectorPlaces = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            connectorPlaces.add(parseConnectorPlace(jsonArray.getJSONObject(i)));
        }
        return connectorPlaces;
    }


    public static List<ConnectorPlace> parseConnectorPlaces(String s) throws JSONException {
        List<ConnectorPlace> connectorPlaces = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(s);
        for (int i = 0; i < jsonArray.length(); i++) {
            connectorPlaces.add(parseConnectorPlace(jsonArray.getJSONObject(i)));
        }
        return connectorPlaces;
    }


    /* */
    /* SDKConfig */
    /* */

    public static SDKConfig parseSDKConfig(String s) throws JSONException {
        JSONObject j = new JSONObject(s);
        // A missing whitelabel flag means false.
        boolean isWhiteLabel = j.optBoolean("whitelabel", false);
        return new SDKConfig(isWhiteLabel);
    }

    /* */
    /* Universe */
    /* */

    public static Universe parseUniverse(JSONObject j) throws JSONException {
        // Both _id and name are required.
        String id = j.getString("_id");
        String name = j.getString("name");
        return new Universe(id, name);
    }

    public static Universe parseUniverse(String s)  throws JSONException {
        return parseUniverse(new JSONObject(s));
    }

    /**
     * Strict variant: a null array gives null, and every element must be a full universe object.
     */
    public static List<Universe> parseFullUniverses(JSONArray array) throws JSONException {
        if (array == null){
            return null;
        }
        List<Universe> universes = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            universes.add(parseUniverse(array.getJSONObject(i)));
        }
        return universes;
    }


    /**
     * Lenient variant: a null array gives null, and each element may be a full object or a bare id
     * string, which becomes a Universe with an empty name. Example: ["u1", {"_id": "u2", "name":
     * "Main"}] gives (u1, "") and (u2, Main).
     */
    public static List<Universe> parseUniverses(JSONArray array) throws JSONException {
        if (array == null){
            return null;
        }
        List<Universe> universes = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            universes.add(array.optJSONObject(i) != null ?
                parseUniverse(array.optJSONObject(i)) :
                new Universe(array.optString(i), ""));
        }
        return universes;
    }

    /**
     * Requires every element to be an object, like parseFullUniverses, but takes text and never
     * returns null.
     */
    public static List<Universe> parseUniverses(String s) throws JSONException {
        List<Universe> universes = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(s);
        for (int i = 0; i < jsonArray.length(); i++) {
            universes.add(parseUniverse(jsonArray.getJSONObject(i)));
        }
        return universes;
    }


    /* */
    /* Graph */
    /* */

    public static Graph parseGraph(String s) throws JSONException {
        // Nodes and edges sit under the data object. All nodes are parsed first and indexed by id
        // in verticesMap, because parseEdge resolves each edge's endpoints from that map; parsing
        // edges first would find no vertices.
        List<Vertex> vertices = new ArrayList<>();
        List<GraphEdge> edges = new ArrayList<>();
        Map<String, Vertex> verticesMap = new HashMap<>();

        JSONObject j = new JSONObject(s).getJSONObject("data");
        JSONArray jsonNodes = j.getJSONArray("nodes");
        JSONArray jsonEdges = j.getJSONArray("edges");
        for (int i = 0; i < jsonNodes.length(); i++) {
            JSONObject jsonNode = jsonNodes.getJSONObject(i);
            Vertex vertex = parseNode(jsonNode);
            vertices.add(vertex);
            verticesMap.put(vertex.getId(), vertex);
        }

        for (int i = 0; i < jsonEdges.length(); i++) {
            JSONObject jsonEdge = jsonEdges.getJSONObject(i);
            GraphEdge edge = parseEdge(jsonEdge, verticesMap);
            edges.add(edge);
        }
        return new Graph(vertices, edges);
    }


    /* */
    /* Graph Node */
    /* */

    static Vertex parseNode(JSONObject json) throws JSONException {
        // The node id comes from v, and its position and floor from the nested value object; floor
        // is NaN when absent, and the connector is null when absent.
        String id = json.getString("v");
        JSONObject j = json.getJSONObject("value");
        double latitude = j.getDouble("lat");
        double longitude = j.getDouble("lon");
        Double floor = j.optDouble("floor");
        LabelHolder labelHolder = parseConnector(j.optJSONObject("connector"));
        return new Vertex(id, labelHolder, new LatLng(latitude, longitude), floor, false);
    }


    static LabelHolder parseConnector(JSONObject json) throws JSONException {
        if (json == null) {
            return null;
        }
        // Once a connector object is present, isAccessible, type and direction are all required.
        boolean accessibility = json.getBoolean("isAccessible");
        String type = json.getString("type");
        String direction = json.getString("direction");
        return new LabelHolder(accessibility, type, direction);
    }


    /* */
    /* Graph Edge */
    /* */

    static GraphEdge parseEdge(JSONObject j, Map<String, Vertex> verticesMap) throws JSONException {
        // The endpoint ids v and w are looked up in the map built by parseGraph, and an id with no
        // matching node gives null from the map.
        Vertex v = verticesMap.get(j.getString("v"));
        Vertex w = verticesMap.get(j.getString("w"));
        JSONObject value = j.getJSONObject("value");
        Map<String, Double> durationPerMode = new HashMap<>();
        Map<String, Double> modes = new HashMap<>();
        // penalty, durationsPerMode and modes are all required inside value.
        double penalty = value.getDouble("penalty");
        JSONObject jsonDuration = value.getJSONObject("durationsPerMode");
        // durationsPerMode is copied key by key into a map from mode key to duration.
        Iterator<String> jsonDurationKeys = jsonDuration.keys();
        while (jsonDurationKeys.hasNext()) {
            String key = jsonDurationKeys.next();
            durationPerMode.put(key, jsonDuration.getDouble(key));
        }
        JSONArray jsonModes = value.getJSONArray("modes");
        // modes maps each mode's _id to its averageSpeed, so a repeated _id keeps the last speed
        // read.
        for (int i = 0; i < jsonModes.length(); i++) {
            JSONObject jsonMode = jsonModes.getJSONObject(i);
            modes.put(jsonMode.getString("_id"), jsonMode.getDouble("averageSpeed"));
        }
        return new GraphEdge(v, w, penalty, durationPerMode, modes);
    }


    /* */
    /* Layer */
    /* */

    public static Layer parseLayer(String s) throws JSONException {
        return parseLayer(new JSONObject(s));
    }

    public static List<Layer> parseLayers(JSONArray jsonArray) throws JSONException {
        List<Layer> layers = new ArrayList<>();
        for (int i = 0; i < jsonArray.length(); i++) {
            layers.add(parseLayer(jsonArray.getJSONObject(i)));
        }
        return layers;
    }

    public static List<Layer> parseLayers(String s) throws JSONException {
        List<Layer> layers = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(s);
        for (int i = 0; i < jsonArray.length(); i++) {
            layers.add(parseLayer(jsonArray.getJSONObject(i)));
        }
        return layers;
    }

    /**
     * _id, name, type and venueId are required; the other fields get defaults or become null.
     */
    public static Layer parseLayer(JSONObject j) throws JSONException {
        String id = j.getString("_id");
        String name = j.getString("name");
        // Double.MAX_VALUE marks an absent floor and is turned into null.
        Double floor = j.optDouble("floor", Double.MAX_VALUE);
        if (floor.equals(Double.MAX_VALUE)) {
            floor = null;
        }
        String type = j.getString("type");
        String tilesUrlTemplate = j.optString("tilesUrlTemplate");
        String tilesZipUrl = j.optString("tilesZipUrl");
        // An absent tilesByZoomZipUrls gives an empty map, not null.
        Map<Integer, String> tilesByZoomZipUrls = parseZipUrlByZoom(j.optJSONObject("tilesByZoomZipUrls"));
        String venueId = j.getString("venueId");
        // tilesMinZoom defaults to 15, while a missing tilesMaxZoom becomes 0.
        Integer tilesMinZoom = j.optInt("tilesMinZoom", 15);
        Integer tilesMaxZoom = j.optInt("tilesMaxZoom");
        String featureCollection = j.optString("featureCollection");
        String styleSheet = j.optString("styleSheet");
        List<Universe> universes = parseUniverses(j.optJSONArray("universes"));


        Integer order = j.optInt("order");

        String geometry = "{}";
        // The geometry is parsed as a Polygon and serialized again, so a present geometry must be
        // a JSON object in polygon form; without it the geometry is {}.
        if (j.has("geometry")) {
            geometry = Polygon.fromJson(j.getJSONObject("geometry").toString()).toJson();
        }

        // Double.MAX_VALUE marks each missing limit, and bounds come from the four flat limits
        // only when all four are present.
        Double minLat = j.optDouble("latitudeMin", Double.MAX_VALUE);
        Double maxLat = j.optDouble("latitudeMax", Double.MAX_VALUE);
        Double minLng = j.optDouble("longitudeMin", Double.MAX_VALUE);
        Double maxLng = j.optDouble("longitudeMax", Double.MAX_VALUE);

        LatLngBounds bounds = null;
        if (!minLat.equals(Double.MAX_VALUE) && !maxLat.equals(Double.MAX_VALUE) && !minLng.equals(Double.MAX_VALUE) && !maxLng.equals(Double.MAX_VALUE)) {
            LatLng southWest = new LatLng(minLat, minLng);
            LatLng northEast = new LatLng(maxLat, maxLng);
            bounds = new LatLngBounds.Builder().include(southWest).include(northEast).build();
        }

        // The bounds object is a fallback, used only when the four flat limits did not produce
        // bounds.
        JSONObject boundsJson = j.optJSONObject("bounds");
        if (bounds == null && boundsJson != null) {
            bounds = parseLatLngBounds(boundsJson);
        }

        // Double.MIN_VALUE marks a missing zoom, which becomes a null Float; present zooms are
        // narrowed to float.
        double minZoom = j.optDouble("minZoom", Double.MIN_VALUE);
        double maxZoom = j.optDouble("maxZoom", Double.MIN_VALUE);
        Float minZoomF = minZoom != Double.MIN_VALUE ? (float) minZoom : null;
        Float maxZoomF = maxZoom != Double.MIN_VALUE ? (float) maxZoom : null;

        return new Layer(id, name, floor, type, tilesUrlTemplate, tilesZipUrl, tilesByZoomZipUrls, venueId, tilesMinZoom, tilesMaxZoom, universes, featureCollection, styleSheet, order, geometry, bounds, minZoomF, maxZoomF);
    }

    /**
     * Keys are zoom levels written as text and converted with Integer.parseInt, so {"16": "a.zip"}
     * maps 16 to a.zip, and a non-integer key throws NumberFormatException. A null object gives an
     * empty map.
     */
    public static Map<Integer, String> parseZipUrlByZoom(JSONObject json) throws JSONException {
        Map<Integer, String> zipUrlByZoom = new HashMap<>();
        if (json == null) {
            return zipUrlByZoom;
        }
        Iterator<String> jsonZipUrlByZoomKeys = json.keys();
        while(jsonZipUrlByZoomKeys.hasNext()) {
            String zoom = jsonZipUrlByZoomKeys.next();
            zipUrlByZoom.put(Integer.parseInt(zoom), json.getString(zoom));
        }

        return zipUrlByZoom;
    }

    /* */
    /* Stylesheet */
    /* */

    public static List<StyleSheet> parseStyleSheets(JSONArray json) throws JSONException {
        List<StyleSheet> styleSheets = new ArrayList<>();
        for (int i = 0; i < json.length(); i++) {
            styleSheets.add(parseStyleSheet(json.getJSONObject(i)));
        }
        return styleSheets;
    }

    public static StyleSheet parseStyleSheet(String s) throws JSONException {
        return parseStyleSheet(new JSONObject(s));
    }

    /**
     * The stylesheet _id is passed to parseStyleClasses as the prefix of every class id, and style
     * must be an object keyed by class name.
     */
    public static StyleSheet parseStyleSheet(JSONObject j) throws JSONException {
        String id = j.getString("_id");
        String name = j.getString("name");
        List<StyleClass> styleClasses = parseStyleClasses(id, j.getJSONObject("style"));

        return new StyleSheet(id, name, styleClasses);
    }


    /* */
    /* Venue */
    /* */
    public static Venue parseVenue(String s) throws JSONException {
        return parseVenue(new JSONObject(s));
    }

    public static Venue parseVenue(JSONObject j) throws JSONException {
        // _id, name, alias, defaultLanguage and supportedLanguages are required.
        String id = j.getString("_id");
        String name = j.getString("name");
        String alias = j.getString("alias");
        String defaultLanguage = j.getString("defaultLanguage");
        JSONArray supportedLanguagesArray = j.getJSONArray("supportedLanguages");
        List<String> supportedLanguages = new ArrayList<>();
        for (int i = 0; i < supportedLanguagesArray.length(); i++) {
            supportedLanguages.add(supportedLanguagesArray.getString(i));
        }
        String defaultIcon = "https://cdn.example/sdk/web/images/venue-50.png";
        // A present icon is used unless it is the text null or empty, in which case the default is
        // restored; without icon, iconUrl is used; with neither key the default stays.
        String iconUrl = defaultIcon;
        if (j.has("icon")) {
            iconUrl = j.optString("icon", defaultIcon);
            if ("null".equals(iconUrl) || "".equals(iconUrl)) {
                iconUrl = defaultIcon;
            }
        } else if (j.has("iconUrl")) {
            iconUrl = j.optString("iconUrl");
        }

        String iconBase64 = null;
        // iconBase64 is first taken from cache under the 30 key, then replaced by a top-level
        // iconBase64 when that key exists.
        if (j.has("cache")) {
            JSONObject cache = j.optJSONObject("cache");
            if (cache != null && cache.has("30")) {
                iconBase64 = cache.optString("30");
            }
        }
        if (j.has("iconBase64")) {
            iconBase64 = j.optString("iconBase64");
        }

        LatLngFloor marker = null;
        // marker is preferred over markerCoordinate, and either one keeps only latitude and
        // longitude.
        if (j.has("marker")) {
            marker = parseLatLng(j.optJSONObject("marker"));
        } else if (j.has("markerCoordinate")) {
            marker = parseLatLng(j.optJSONObject("markerCoordinate"));
        }
        // defaultCenter is null when absent.
        LatLngFloor defaultCenter = parseLatLng(j.optJSONObject("defaultCenter"));
        Double defaultZoom = null;
        // defaultZoom is null when missing or JSON null.
        if (!j.isNull("defaultZoom")) {
            defaultZoom = j.getDouble("defaultZoom");
        }
        String geometry = "{}";
        if (j.has("geometry")) {
            geometry = j.optJSONObject("geometry").toString();
        }
        List<Universe> universes = parseUniverses(j.optJSONArray("universes"));
        List<Translation> translations = parseTranslations(j.optJSONArray("translations"));
        Boolean areQrcodesDeployed = j.optBoolean("areQrcodesDeployed");
        Boolean areIbeaconsDeployed = j.optBoolean("areIbeaconsDeployed");
        // updated is parsed with this pattern in the device's default time zone. DateFormat.parse
        // stops once the pattern is matched, so trailing text such as fractional seconds is
        // ignored, and a missing or unparseable value falls back to the current time.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date d;
        try {
            d = format.parse(j.optString("updated"));
        } catch (ParseException e) {
            d = new Date();
        }

        JSONObject data = j.optJSONObject("data");
        JSONObject indoorLocationProviders = j.optJSONObject("indoorLocationProviders");

        // Double.MIN_VALUE marks an absent defaultFloor, defaultBearing or defaultPitch and is
        // passed on as is.
        double defaultFloor = j.optDouble("defaultFloor", Double.MIN_VALUE);
        double defaultBearing = j.optDouble("defaultBearing", Double.MIN_VALUE);
        // A negative bearing is shifted by one full turn, so -90 becomes 270.
        if (defaultBearing < 0) {
            defaultBearing += 360;
        }
        double defaultPitch = j.optDouble("defaultPitch", Double.MIN_VALUE);

        return new Venue(id, name, alias, defaultLanguage, supportedLanguages, iconUrl, iconBase64, marker, defaultCenter, defaultZoom, geometry, universes, translations, areQrcodesDeployed, areIbeaconsDeployed, d, data, indoorLocationProviders, defaultFloor, defaultBearing, defaultPitch);
    }


    public static List<Venue> parseVenues(String s) throws JSONException {
        List<Venue> venues = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(s);
        for (int i = 0 ; i < jsonArray.length(); i ++) {
            venues.add(parseVenue(jsonArray.getJSONObject(i)));
        }
        return venues;
    }


    public static List<Venue> parseVenues(JSONArray jsonArray) throws JSONException {
        List<Venue> venues = new ArrayList<>();
        for (int i = 0 ; i < jsonArray.length(); i ++) {
            venues.add(parseVenue(jsonArray.getJSONObject(i)));
        }
        return venues;
    }

    /* */
    /* User Info  */
    /* */

    public static UserInfo parseUser(String s) throws JSONException {
        JSONObject j = new JSONObject(s);
        // A missing displayName or email becomes an empty string, and a missing organizations
        // array gives an empty list.
        String displayName = j.optString("displayName");
        String email = j.optString("email");
        List<Organization> organizations = parseOrganizations(j.optJSONArray("organizations"));

        return new UserInfo(displayName, email, organizations);
    }


    /* */
    /* Search Params */
    /* */


    public static SearchParams parseSearchParams(String s) throws JSONException {
        JSONObject jsonObject = new JSONObject(s);
        // venueIds is always a list, empty when the key is absent, and optString turns each
        // element into text.
        JSONArray jsonArray = jsonObject.optJSONArray("venueIds");
        ArrayList<String> venueIds = new ArrayList<>();
        if (jsonArray != null) {
            for (int i = 0 ; i < jsonArray.length() ; ++i) {
                venueIds.add(jsonArray.optString(i));
            }
        }

        // The four single-value criteria are always set, as empty strings when absent.
        SearchParams.Builder builder = new SearchParams.Builder()
            .setVenueId(jsonObject.optString("venueId"))
            .setVenueIds(venueIds)
            .setOrganizationId(jsonObject.optString("organizationId"))
            .setQuery(jsonObject.optString("query"))
            .setUniverseId(jsonObject.optString("universeId"));

        JSONArray objectClassArray = jsonObject.optJSONArray("objectClass");
        // objectClass is used unless it is absent or empty, in which case objectClasses is read;
        // with neither, no object class is set on the builder.
        if (objectClassArray == null || objectClassArray.length() == 0) {
            objectClassArray = jsonObject.optJSONArray("objectClasses");
        }
        if (objectClassArray != null) {
            String[] arr = new String[objectClassArray.length()];
            for (int i = 0 ; i < objectClassArray.length() ; ++i) {
                arr[i] = objectClassArray.getString(i);
            }
            builder.setObjectClass(arr);
        }

        return builder.build();
    }


    /* */
    /* Search Response */
    /* */


    public static List<PellatroObject> parseSearchResponse(String jsonString) throws JSONException {
        // The hits array is required. Only hits whose objectClass is place, venue or placeList are
        // kept, each parsed by its full parser, and any other class is skipped.
        List<PellatroObject> list = new ArrayList<>();
        JSONObject jsonObject = new JSONObject(jsonString);
        JSONArray hits = jsonObject.getJSONArray("hits");
        for (int i = 0 ; i < hits.length() ; ++i) {
            JSONObject hitObject = hits.getJSONObject(i);
            PellatroObject obj = null;
            String objectClass = hitObject.getString("objectClass");
            if ("place".equals(objectClass)) {
                obj = parsePlace(hitObject);
            }
            else if ("venue".equals(objectClass)) {
                obj = parseVenue(hitObject);
            }
            else if ("placeList".equals(objectClass)) {
                obj = parsePlacelist(hitObject);
            }
            if (obj != null) {
                list.add(obj);
            }
        }

        return list;
    }


    /* */
    /* Offline Region */
    /* */


    public static OfflineRegion parseOfflineRegion(JSONObject jsonObject) throws JSONException {

        // venue and universe stay null when absent, and minZoom and maxZoom become 0.
        Venue venue = null;
        JSONObject venueJson = jsonObject.optJSONObject("venue");
        if (venueJson != null) {
            venue = parseVenue(venueJson);
        }

        Universe universe = null;
        JSONObject universeJson = jsonObject.optJSONObject("universe");
        if (universeJson != null) {
            universe = parseUniverse(universeJson);
        }

        int minZoom = jsonObject.optInt("minZoom");
        int maxZoom = jsonObject.optInt("maxZoom");

        return new OfflineRegion(venue, universe, minZoom, maxZoom);
    }


    public static Organization parseOrganization(JSONObject jsonObject) {

        // Both fields become empty strings when absent.
        String id = jsonObject.optString("_id");
        String name = jsonObject.optString("name");

        return new Organization(id, name);
    }

    public static List<Organization> parseOrganizations(JSONArray jsonArray) throws JSONException {

        List<Organization> organizations = new ArrayList<>();

        // An absent "organizations" array, which optJSONArray returns as null, gives an empty list.
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                organizations.add(parseOrganization(jsonArray.getJSONObject(i)));
            }
        }

        return organizations;
    }


    /* */
    /* Error */
    /* */


    public static PellatroParseError parsePellatroParseError(JSONObject jsonObject) {

        // The input object is not read; each call returns a new PellatroParseError without
        // details.
        return new PellatroParseError();
    }

    public static OfflineException parseOfflineException(JSONObject jsonObject) {

        // The cause text is wrapped in a plain Throwable so it can be passed as the exception's
        // cause, and both strings are empty when absent.
        String errorMessage = jsonObject.optString("errorMessage");
        String cause = jsonObject.optString("cause");

        return new OfflineException(errorMessage, new Throwable(cause));
    }

    public static PellatroApiError parsePellatroApiError(JSONObject jsonObject) {

        // errorCode becomes 0 when absent.
        int errorCode = jsonObject.optInt("errorCode");
        String errorMessage = jsonObject.optString("errorMessage");

        return new PellatroApiError(errorCode, errorMessage);
    }

    public static NavigationException parseNavigationException(JSONObject jsonObject) {
        // The input is ignored, and a NavigationException without a message is returned.
        return new NavigationException();
    }

    public static PellatroIcon parsePellatroIcon(JSONObject jsonObject) {
        // Both values become empty strings when absent.
        String iconKey = jsonObject.optString("iconKey");
        String iconBase64 = jsonObject.optString("iconBase64");

        return new PellatroIcon(iconKey, iconBase64);
    }

    /* */
    /* Has Changed Response */
    /* */


    public static boolean parseHasChangedResponse(String jsonString) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);
        // Returns false when hasChanged is absent.
        return jsonObject.optBoolean("hasChanged", false);
    }


    /* */
    /* JSONArray */
    /* */


    public static JSONArray parseJSONArray(String jsonString) throws JSONException {
        // Turns text into an org.json value and throws JSONException on malformed text, as
        // parseJSONObject below does.
        return new JSONArray(jsonString);
    }

    public static JSONObject parseJSONObject(String jsonString) throws JSONException {
        return new JSONObject(jsonString);
    }

    /**
     * Keeps only elements whose objectClass is place or placeList. Every element must carry
     * objectClass, and other classes are skipped.
     */
    public static List<PellatroObject> parsePellatroObject(String jsonString) throws JSONException {
        List<PellatroObject> list = new ArrayList<>();
        JSONArray jsonArray = new JSONArray(jsonString);
        for (int i = 0 ; i < jsonArray.length() ; ++i) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);

            if (jsonObject.getString("objectClass").equals("place")) {
                list.add(parsePlace(jsonObject));
            }
            if (jsonObject.getString("objectClass").equals("placeList")) {
                list.add(parsePlacelist(jsonObject));
            }
        }

        return list;
    }

}
