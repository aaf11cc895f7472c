/*
 * Turns venues and routes into GeoJSON FeatureCollection objects built with org.json. Venue export
 * pairs each venue with two features, a point feature holding default view settings and a feature
 * using the venue's own geometry, while route export produces one LineString feature per path.
 * Private helpers build the individual features and geometries, and all coordinates are written
 * longitude first as GeoJSON requires.
 */
package io.pellatro.mapwizesdk.api;

import com.mapbox.mapboxsdk.geometry.LatLng;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeoJSONBuilder {


    /**
     * The feature array holds two entries per venue, detailed point first, so three venues yield
     * six features in the order v1-point, v1-shape, v2-point, and so on. Any JSONException from a
     * helper aborts the whole export.
     */
    static String venuesToGeoJson(List<Venue> venues) throws JSONException {
        JSONObject object = new JSONObject();
        object.accumulate("type", "FeatureCollection");
        JSONArray array = new JSONArray();
        for (Venue venue: venues) {
            array.put(venueToDetailedFeature(venue));
            array.put(venueToFeature(venue));
        }
        object.accumulate("features", array);
        return  object.toString();
    }

    private static JSONObject venueToFeature(Venue venue) throws JSONException {
        JSONObject feature = new JSONObject();
        feature.accumulate("type", "Feature");
        // The venue's geometry string is parsed back into an object so it nests as JSON rather
        // than as a quoted string; malformed text throws JSONException.
        feature.accumulate("geometry", new JSONObject(venue.getGeometryAsString()));
        JSONObject properties = new JSONObject();
        properties.accumulate("icon-url", venue.getIconUrl());
        // The plain title comes from the first translation, so the venue needs at least one; an
        // empty list throws IndexOutOfBoundsException.
        properties.accumulate("title", venue.getTranslations().get(0).getTitle());
        properties.accumulate("_id", venue.getId());
        // Adds one title_<language> key per translation; since accumulate turns a repeated key
        // into an array, two translations with the same language give an array of titles.
        for (Translation tranSlation: venue.getTranslations()) {
            properties.accumulate("title_" +tranSlation.getLanguage(), tranSlation.getTitle());
        }
        feature.accumulate("properties", properties);
        return feature;
    }
    /**
     *
     * @param routes routes to export
     * @return a GeoJSON FeatureCollection containing a LineString Feature for each Route.
     * @throws JSONException
     */
    public static JSONObject getRoute(List<Route> routes) throws JSONException {
        JSONObject mainObject = new JSONObject();
        mainObject.accumulate("type", "FeatureCollection");
        JSONArray featureArray = new JSONArray();
        // Same LineString construction as pathToFeature, applied to each route's path; unlike
        // getRoutes this returns the JSONObject instead of its string.
        for (Route route: routes) {
            JSONObject geometry = new JSONObject();
            geometry.accumulate("type", "LineString");
            JSONArray coordinates = new JSONArray();
            for (LatLng latLng : route.getPath()) {
                JSONArray coordinate = new JSONArray();
                // GeoJSON positions are [longitude, latitude], so the order is reversed from
                // LatLng's accessors.
                coordinate.put(latLng.getLongitude());
                coordinate.put(latLng.getLatitude());
                coordinates.put(coordinate);
            }
            geometry.accumulate("coordinates", coordinates);
            JSONObject feature = new JSONObject();
            feature.accumulate("type", "Feature");
            feature.accumulate("geometry", geometry);
            feature.accumulate("properties", new JSONObject());
            featureArray.put(feature);
        }
        mainObject.accumulate("features", featureArray);
        return  mainObject;
    }

    /**
     *
     * @param pathList array of polyline
     * @return a GeoJSON FeatureCollection containing a LineString Feature for each list of LatLng.
     * @throws JSONException
     */
    public static String getRoutes(List<List<LatLng>> pathList) throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.accumulate("type", "FeatureCollection");
        JSONArray jsonArray = new JSONArray();
        for (List<LatLng> path: pathList) {
            JSONObject feature = pathToFeature(path);
            jsonArray.put(feature);
        }
        jsonObject.accumulate("features", jsonArray);
        return jsonObject.toString();
    }

    private static JSONObject venueToDetailedFeature(Venue venue) throws JSONException {
        JSONObject feature = new JSONObject();
        feature.accumulate("type", "Feature");
        // Geometry is the venue's marker coordinate as a Point, not its outline.
        feature.accumulate("geometry", pointToGeometry(venue.getMarkerCoordinate()));
        JSONObject properties = new JSONObject();
        properties.accumulate("icon-url", venue.getIconUrl());
        properties.accumulate("title", venue.getTranslations().get(0).getTitle());
        properties.accumulate("_id", venue.getId());
        properties.accumulate("default-zoom", venue.getDefaultZoom());
        properties.accumulate("default-bearing", venue.getDefaultBearing());
        properties.accumulate("default-pitch", venue.getDefaultPitch());
        properties.accumulate("default-floor", venue.getDefaultFloor());
        // The default center is written as a nested object with named latitude and longitude keys,
        // unlike the coordinate arrays used in geometries; a null center throws
        // NullPointerException.
        JSONObject defaultCenter = new JSONObject();
        defaultCenter.accumulate("latitude", venue.getDefaultCenter().getLatitude());
        defaultCenter.accumulate("longitude", venue.getDefaultCenter().getLongitude());
        properties.accumulate("default-center", defaultCenter);
        for (Translation tranSlation: venue.getTranslations()) {
            properties.accumulate("title_" +tranSlation.getLanguage(), tranSlation.getTitle());
        }
        feature.accumulate("properties", properties);
        return feature;
    }

    /**
     * Builds one LineString feature with empty properties; an empty path gives a LineString with
     * an empty coordinates array.
     */
    private static JSONObject pathToFeature(List<LatLng> pathList) throws JSONException {
        JSONObject geometry = new JSONObject();
        geometry.accumulate("type", "LineString");
        JSONArray coordinates = new JSONArray();
        for (LatLng latLng : pathList) {
            JSONArray coordinate = new JSONArray();
            coordinate.put(latLng.getLongitude());
            coordinate.put(latLng.getLatitude());
            coordinates.put(coordinate);
        }
        geometry.accumulate("coordinates", coordinates);
        JSONObject feature = new JSONObject();
        feature.accumulate("type", "Feature");
        feature.accumulate("geometry", geometry);
        feature.accumulate("properties", new JSONObject());
        return feature;
    }

    /**
     * Point geometry with a single [longitude, latitude] pair.
     */
    private static JSONObject pointToGeometry(LatLng latLng) throws JSONException {
        JSONObject geometry = new JSONObject();
        geometry.accumulate("type", "Point");
        JSONArray coordinates = new JSONArray();
        coordinates.put(latLng.getLongitude());
        coordinates.put(latLng.getLatitude());
        geometry.accumulate("coordinates", coordinates);
        return geometry;
    }
}
