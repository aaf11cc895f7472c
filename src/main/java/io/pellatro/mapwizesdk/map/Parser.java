/*
 * Converts JSON objects into the map module's option, location, preview, event and marker types.
 * Each parse method reads only the keys that are present and passes them to the matching builder,
 * so absent keys keep the builder's defaults. Nested objects are handled by calling the other
 * parse methods: direction options into marker and line options, click events into place or venue
 * previews, and navigation info into indoor locations. Numeric reads use optDouble, which gives
 * NaN for a missing or non-numeric value, so several results carry NaN rather than null. The class
 * holds no state beyond its log tag.
 */
package io.pellatro.mapwizesdk.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.util.Base64;
import android.util.Log;

import com.mapbox.mapboxsdk.geometry.LatLng;

import io.indoorlocation.core.IndoorLocation;
import io.pellatro.mapwizesdk.api.LatLngFloor;
import io.pellatro.mapwizesdk.api.PellatroApi;
import io.pellatro.mapwizesdk.core.PellatroConfiguration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Internal parser for JSON objects
 */
public class Parser {

    public static final String TAG = Parser.class.getName();

    /**
     * Expects a non-null object. A missing coordinate becomes NaN rather than failing, so
     * {"latitude": 48.8} gives latitude 48.8 and longitude NaN.
     */
    public static LatLng parseLatLng(JSONObject object){
        double latitude = object.optDouble("latitude");
        double longitude = object.optDouble("longitude");
        return new LatLng(latitude, longitude);
    }

    /**
     * Every key is optional and guarded by has(), so only supplied properties override the
     * builder's defaults. The declared JSONException comes from getJSONArray when titleOffset is
     * present but is not an array.
     */
    public static MarkerOptions parseMarkerOptions(JSONObject object) throws JSONException {
        MarkerOptions.Builder builder = new MarkerOptions.Builder();

        if(object.has("iconName")){
            builder.iconName(object.optString("iconName"));
        }

        if(object.has("title")){
            builder.title(object.optString("title"));
        }

        if(object.has("iconScale")){
            builder.iconScale((float)object.optDouble("iconScale"));
        }

        if(object.has("titleColor")){
            builder.titleColor(object.optString("titleColor"));
        }

        if(object.has("titleAnchor")){
            builder.titleAnchor(object.optString("titleAnchor"));
        }

        if(object.has("iconAnchor")){
            builder.iconAnchor(object.optString("iconAnchor"));
        }

        // has() is also true for an explicit JSON null, so isNull is checked as well before the
        // array is read.
        if(object.has("titleOffset") && !object.isNull("titleOffset")){
            JSONArray titleOffsetJson = object.getJSONArray("titleOffset");
            if(titleOffsetJson != null){
                // Each entry is narrowed to float, so [2, -1.5] becomes {2.0f, -1.5f}, and a
                // non-numeric entry becomes NaN.
                Float[] titleOffset = new Float[titleOffsetJson.length()];
                for(int i=0; i<titleOffsetJson.length(); i++){
                    titleOffset[i] = (float)titleOffsetJson.optDouble(i);
                }
                builder.titleOffset(titleOffset);
            }
        }

        if(object.has("titleFontSize")){
            builder.titleFontSize((float)object.optDouble("titleFontSize"));
        }

        return builder.build();
    }

    /**
     * Follows the same pattern as marker options: each present key is passed to the builder, and
     * the rest keep the builder's defaults.
     */
    public static LineOptions parseLineOptions(JSONObject object) throws JSONException {
        LineOptions.Builder builder = new LineOptions.Builder();

        if(object.has("lineWidth")){
            builder.lineWidth((float)object.optDouble("lineWidth"));
        }

        if(object.has("lineColor")){
            builder.lineColor(object.optString("lineColor"));
        }

        if(object.has("lineBlur")){
            builder.lineBlur((float)object.optDouble("lineBlur"));
        }

        if(object.has("lineOpacity")){
            builder.lineOpacity((float)object.optDouble("lineOpacity"));
        }

        if(object.has("lineMiterLimit")){
            builder.lineMiterLimit((float)object.optDouble("lineMiterLimit"));
        }

        if(object.has("lineRoundLimit")){
            builder.lineRoundLimit((float)object.optDouble("lineRoundLimit"));
        }

        if(object.has("lineJoin")){
            builder.lineJoin(object.optString("lineJoin"));
        }

        if(object.has("lineCap")){
            builder.lineCap(object.optString("lineCap"));
        }

        if(object.has("lineDashPattern") && !object.isNull("lineDashPattern")){
            // Unlike titleOffset, this read uses optJSONArray, so a non-array value yields null
            // and the dash pattern is skipped instead of throwing.
            JSONArray lineDashPatternJson = object.optJSONArray("lineDashPattern");
            if(lineDashPatternJson != null){
                Float[] lineDashPattern = new Float[lineDashPatternJson.length()];
                for(int i=0; i<lineDashPatternJson.length(); i++){
                    lineDashPattern[i] = (float)lineDashPatternJson.optDouble(i);
                }
                builder.lineDashPattern(lineDashPattern);
            }
        }

        return builder.build();
    }

    /**
     * Icon name keys and display flags go straight to the builder, and optBoolean turns a
     * non-boolean value into false. Nested marker and line styles are parsed by the two methods
     * above, and any JSONException they raise propagates out of this method.
     */
    public static DirectionOptions parseDirectionOptions(JSONObject object) throws JSONException {
        DirectionOptions.Builder builder = new DirectionOptions.Builder();

        if(object.has("startMarkerIconName")){
            builder.startMarkerIcon(object.optString("startMarkerIconName"));
        }
        if(object.has("endMarkerIconName")){
            builder.endMarkerIcon(object.optString("endMarkerIconName"));
        }
        if(object.has("displayStartMarker")){
            builder.displayStartMarker(object.optBoolean("displayStartMarker"));
        }
        if(object.has("displayEndMarker")){
            builder.displayEndMarker(object.optBoolean("displayEndMarker"));
        }
        if(object.has("centerOnStart")){
            builder.centerOnStart(object.optBoolean("centerOnStart"));
        }
        if(object.has("displayStartingFloor")){
            builder.displayStartingFloor(object.optBoolean("displayStartingFloor"));
        }

        // The isNull check skips an explicit JSON null, so the nested parser is not called with
        // it.
        if(object.has("startMarkerOptions") && !object.isNull("startMarkerOptions")) {
            builder.startMarkerOptions(parseMarkerOptions(object.optJSONObject("startMarkerOptions")));
        }

        if(object.has("endMarkerOptions") && !object.isNull("endMarkerOptions")) {
            builder.endMarkerOptions(parseMarkerOptions(object.optJSONObject("endMarkerOptions")));
        }

        if(object.has("backgroundLineOptions") && !object.isNull("backgroundLineOptions")) {
            builder.backgroundLineOptions(parseLineOptions(object.optJSONObject("backgroundLineOptions")));
        }
        if(object.has("foregroundLineOptions") && !object.isNull("foregroundLineOptions")) {
            builder.foregroundLineOptions(parseLineOptions(object.optJSONObject("foregroundLineOptions")));
        }
        if(object.has("progressLineOptions") && !object.isNull("progressLineOptions")) {
            builder.progressLineOptions(parseLineOptions(object.optJSONObject("progressLineOptions")));
        }

        return builder.build();
    }



    /**
     * The floor is kept as a double. Keys with an "Id" suffix are passed to builder methods
     * without it, so universeId goes to universe.
     */
    public static MapOptions parseMapOptions(JSONObject object){
        MapOptions.Builder builder = new MapOptions.Builder();

        if(object.has("floor")){
            builder.floor(object.optDouble("floor"));
        }

        if(object.has("language")){
            builder.language(object.optString("language"));
        }

        if(object.has("universeId")){
            builder.universe(object.optString("universeId"));
        }

        if(object.has("centerOnVenueId")){
            builder.centerOnVenue(object.optString("centerOnVenueId"));
        }

        if(object.has("centerOnPlaceId")){
            builder.centerOnPlace(object.optString("centerOnPlaceId"));
        }

        // optJSONArray returns null when the value is not an array, so a string or null here is
        // ignored. Each element is read with optString, which turns a number into its text form.
        if(object.has("restrictContentToVenueIds") && object.optJSONArray("restrictContentToVenueIds") != null){
            JSONArray restrictedVenueIdsJSONArray = object.optJSONArray("restrictContentToVenueIds");
            List<String> restrictedVenueIds = new ArrayList<>();
            for(int i=0; i<restrictedVenueIdsJSONArray.length(); i++){
                restrictedVenueIds.add(restrictedVenueIdsJSONArray.optString(i));
            }
            builder.restrictContentToVenueIds(restrictedVenueIds);
        }

        if(object.has("restrictContentToOrganizationId")){
            builder.restrictContentToOrganization(object.optString("restrictContentToOrganizationId"));
        }

        if(object.has("logoClickable")){
            builder.logoClickable(object.optBoolean("logoClickable"));
        }


        return builder.build();
    }

    /**
     * Returns NONE both for an unknown mode string and for a missing key, but only the missing key
     * is logged.
     */
    public static FollowUserMode parseFollowUserMode(JSONObject object){
        if(object.has("followUserMode")){
            String modeName = object.optString("followUserMode");
            switch (modeName) {
                case "follow_user":
                    return FollowUserMode.FOLLOW_USER;
                case "follow_user_and_heading":
                    return FollowUserMode.FOLLOW_USER_AND_HEADING;
                default:
                    return FollowUserMode.NONE;
            }
        }
        Log.e(TAG, "Can't find the followUserMode property on the json object");
        return FollowUserMode.NONE;
    }

    /**
     * The API key is read unconditionally, so if it is absent, optString passes an empty string to
     * the builder.
     */
    public static PellatroConfiguration parsePellatroConfiguration(JSONObject object, Context context){
        String apiKey = object.optString("apiKey");
        PellatroConfiguration.Builder builder =  new PellatroConfiguration.Builder(context, apiKey);

        // A full serverUrl takes precedence. The scheme and host pair is used only when serverUrl
        // is absent and both parts are present.
        if(object.has("serverUrl")){
            builder.serverUrl(object.optString("serverUrl"));
        } else if(object.has("serverScheme") && object.has("serverHost")){
            builder.serverUrl(object.optString("serverScheme"), object.optString("serverHost"));
        }

        if(object.has("styleUrl")){
            builder.styleUrl(object.optString("styleUrl"));
        }

        if(object.has("cacheSize")){
            builder.cacheSize(object.optInt("cacheSize"));
        }

        if(object.has("refreshInterval")){
            builder.refreshInterval(object.optInt("refreshInterval"));
        }

        if(object.has("telemetryEnabled")){
            builder.telemetryEnable(object.optBoolean("telemetryEnabled"));
        }

        return builder.build();
    }

    /**
     * The opt readers do not throw, so a missing latitude, longitude or accuracy becomes NaN and a
     * missing time becomes 0.
     */
    public static IndoorLocation parseIndoorLocation(JSONObject object) {
        Location loc = new Location(object.optString("provider"));
        loc.setLatitude(object.optDouble("latitude"));
        loc.setLongitude(object.optDouble("longitude"));
        loc.setTime(object.optLong("time"));
        loc.setAccuracy((float)object.optDouble("accuracy"));
        Double floor = null;
        // isNull is true both for a JSON null and for an absent key, so in either case the floor
        // stays null and an IndoorLocation without a floor is built.
        if(!object.isNull("floor")) {
            floor = object.optDouble("floor");
        }
        return new IndoorLocation(loc, floor);
    }

    public static PellatroIndoorLocation parsePellatroIndoorLocation(JSONObject object) {
        return new PellatroIndoorLocation(parseIndoorLocation(object));
    }


    /**
     * Returns null without decoding when iconBase64 is absent. BitmapFactory also returns null
     * when the decoded bytes are not a supported image.
     */
    public static Bitmap parseBitmap(JSONObject object){
        if(object.has("iconBase64")){
            String iconBase64 = object.optString("iconBase64");
            // Everything after the "base64," prefix is kept. If the prefix is absent, the whole
            // string is decoded.
            int prefixIndex = iconBase64.indexOf("base64,");
            // The offset 7 is the length of "base64,", so "...;base64,XYZ" yields "XYZ".
            String substring = prefixIndex < 0 ? iconBase64 : iconBase64.substring(prefixIndex + 7);
            byte[] decodedString = Base64.decode(substring, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        } else {
            Log.e(""+ TAG, "Can't find the bitmap property on the json object");
            return null;
        }
    }

    /**
     * The event type is encoded as 0 for a map click, 1 for a place click and 2 for a venue click.
     * Each preview is parsed only for its own type and only when its object is present. An unknown
     * type is logged, and the event is built without a type being set.
     */
    public static ClickEvent parseClickEvent(JSONObject object, PellatroApi api) throws JSONException {
        ClickEvent.Builder builder = new ClickEvent.Builder();
        // The position is read for every event, before the type is examined.
        builder.setLatLngFloor(io.pellatro.mapwizesdk.api.Parser.parseLatLngFloor(object.optJSONObject("latLngFloor")));
        switch (object.optString("eventType")){
            case "map_click":
                builder.setEventType(0);
                break;
            case "place_click":
                builder.setEventType(1);
                JSONObject placePreviewObject = object.optJSONObject("placePreview");
                if(placePreviewObject != null) {
                    builder.setPlacePreview(parsePlacePreview(placePreviewObject, api));
                }
                break;
            case "venue_click":
                builder.setEventType(2);
                JSONObject venuePreviewObject = object.optJSONObject("venuePreview");
                if(venuePreviewObject != null) {
                    builder.setVenuePreview(parseVenuePreview(venuePreviewObject, api));
                }
                break;
            default:
                Log.e(TAG, "can't find click object");
        }
        return builder.build();
    }

    /**
     * Numeric fields are boxed from optDouble, so a missing zoom, bearing, floor or pitch becomes
     * NaN, never null. defaultCenter is expected to be a JSON object, because parseLatLng reads
     * from it directly.
     */
    public static VenuePreview parseVenuePreview(JSONObject object, PellatroApi api){
        String id = object.optString("_id");
        String title = object.optString("title");
        String iconUrl = object.optString("iconUrl");
        LatLng defaultCenter = parseLatLng(object.optJSONObject("defaultCenter"));
        Double defaultZoom = object.optDouble("defaultZoom");
        Double defaultBearing = object.optDouble("defaultBearing");
        Double defaultFloor = object.optDouble("defaultFloor");
        Double defaultPitch = object.optDouble("defaultPitch");
        return new VenuePreview(id, title, iconUrl, defaultCenter, defaultZoom, defaultBearing, defaultFloor, defaultPitch, api);
    }

    /**
     * The center keeps its floor, unlike the venue's plain LatLng, and a missing defaultZoom
     * becomes NaN.
     */
    public static PlacePreview parsePlacePreview(JSONObject object, PellatroApi api){
        String id = object.optString("_id");
        String title = object.optString("title");
        String subtitle = object.optString("subtitle");
        String iconUrl = object.optString("iconUrl");
        LatLngFloor defaultCenter = io.pellatro.mapwizesdk.api.Parser.parseLatLngFloor(object.optJSONObject("defaultCenter"));
        Double defaultZoom = object.optDouble("defaultZoom");
        return new PlacePreview(id, title, subtitle, iconUrl, defaultCenter, defaultZoom, api);
    }

    /**
     * Distance, duration and locationDelta become NaN when missing. Each location stays null
     * unless its key holds a JSON object.
     */
    public static NavigationInfo parseNavigationInfo(JSONObject object) {
        Double distance = object.optDouble("distance");
        Double duration = object.optDouble("duration");
        Double locationDelta = object.optDouble("locationDelta");
        IndoorLocation reportedLocation = null;
        JSONObject reportedLocationJSON = object.optJSONObject("reportedLocation");
        if(reportedLocationJSON != null) {
            reportedLocation = parseIndoorLocation(reportedLocationJSON);
        }
        IndoorLocation constrainedLocation = null;
        JSONObject constrainedLocationJSON = object.optJSONObject("constrainedLocation");
        if(constrainedLocationJSON != null) {
            constrainedLocation = parseIndoorLocation(constrainedLocationJSON);
        }
        NavigationInfo navigationInfo = new NavigationInfo();
        navigationInfo.setDistance(distance);
        navigationInfo.setDuration(duration);
        navigationInfo.setLocationDelta(locationDelta);
        navigationInfo.setReportedLocation(reportedLocation);
        navigationInfo.setConstrainedLocation(constrainedLocation);
        return navigationInfo;
    }

    /**
     * The marker id comes from the "uuid" key, and only the title and icon name are carried into
     * its options. Returns null when latLngFloor is absent or its parsed value is null, so callers
     * must check the result.
     */
    public static io.pellatro.mapwizesdk.map.Marker parseMarker(JSONObject object, PellatroApi api) {
        String id = object.optString("uuid");
        String title = object.optString("title");
        String markerIconName = object.optString("markerIconName");
        LatLngFloor latLngFloor;
        if(object.has("latLngFloor")) {
            latLngFloor = io.pellatro.mapwizesdk.api.Parser.parseLatLngFloor(object.optJSONObject("latLngFloor"));
        } else {
            latLngFloor = null;
        }
        if (latLngFloor == null) {
            return null;
        } else {
            MarkerOptions markerOptions = new MarkerOptions.Builder().title(title).iconName(markerIconName).build();
            return new io.pellatro.mapwizesdk.map.Marker(id, latLngFloor, markerOptions);
        }
    }
}
