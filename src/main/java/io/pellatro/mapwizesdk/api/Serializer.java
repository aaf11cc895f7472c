/*
 * Converts the SDK's map, venue, place, direction, location, error and configuration objects into
 * org.json objects and arrays, and tags almost every object with an "objectClass" string naming
 * its kind. All methods are stateless static helpers that call one another to build nested trees:
 * a venue nests universes and translations, and a direction nests routes, bounds, waypoints and,
 * recursively, its subdirections. The methods suffixed RN emit the same kinds in a different
 * shape. Those variants use named LatLng objects where the plain ones use bare coordinate arrays,
 * and flat fields where the plain ones nest them. Apart from the few null-tolerant helpers, a
 * method dereferences its argument at once, so a null input throws NullPointerException.
 */
package io.pellatro.mapwizesdk.api;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import io.indoorlocation.core.IndoorLocation;
import io.pellatro.mapwizesdk.core.PellatroConfiguration;
import io.pellatro.mapwizesdk.map.ClickEvent;
import io.pellatro.mapwizesdk.map.DirectionOptions;
import io.pellatro.mapwizesdk.map.FollowUserMode;
import io.pellatro.mapwizesdk.map.LineOptions;
import io.pellatro.mapwizesdk.map.MapOptions;
import io.pellatro.mapwizesdk.map.PellatroIndoorLocation;
import io.pellatro.mapwizesdk.map.Marker;
import io.pellatro.mapwizesdk.map.MarkerOptions;
import io.pellatro.mapwizesdk.map.NavigationException;
import io.pellatro.mapwizesdk.map.NavigationInfo;
import io.pellatro.mapwizesdk.map.PlacePreview;
import io.pellatro.mapwizesdk.map.VenuePreview;

import java.io.ByteArrayOutputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds only static members. TAG is the one field, and no method reads or writes any other shared
 * state, so calls can be made in any order.
 */
public class Serializer {

    /**
     * The fully qualified class name, used as the Log tag when serializeClickEvent meets an event
     * type it cannot map.
     */
    public static final String TAG = Serializer.class.getName();

    // Marker
    public static JSONObject serializeMarker(Marker marker) throws JSONException {
        // Writes only the icon name and title from the marker's options; scale, colours, anchors
        // and offsets are left out here, unlike serializeMarkerOptions. Both the marker and its
        // options must be non-null, because their getters are called directly. If a getter returns
        // null, org.json's put removes the key, so the field is simply absent from the output
        // rather than written as JSON null.
        JSONObject markerObject = new JSONObject();
        markerObject.put("objectClass", "Marker");
        markerObject.put("uuid", marker.getUuid());
        MarkerOptions markerOptions = marker.getMarkerOptions();
        markerObject.put("markerIconName", markerOptions.getIconName());
        markerObject.put("title", markerOptions.getTitle());
        // The position is nested as its own tagged object rather than flattened into the marker,
        // so readers find latitude, longitude and floor under "latLngFloor".
        JSONObject latLngFloorObject = serializeLatLngFloor(marker.getLatLngFloor());
        markerObject.put("latLngFloor", latLngFloorObject);
        return markerObject;
    }

    /**
     * Each of the five marker and line option blocks is written only when present, so a caller
     * that set none gets an object with just the scalar settings below. The nested blocks come
     * from the private helpers serializeMarkerOptions and serializeLineOptions, which add their
     * own "objectClass" tags.
     */
    public static JSONObject serializeDirectionOptions(DirectionOptions directionOptions) throws JSONException {
        JSONObject directionOptionsObject = new JSONObject();
        directionOptionsObject.put("objectClass", "DirectionOptions");
        if (directionOptions.getStartMarkerOptions() != null) {
            directionOptionsObject.put("startMarkerOptions", serializeMarkerOptions(directionOptions.getStartMarkerOptions()));
        }
        if (directionOptions.getEndMarkerOptions() != null) {
            directionOptionsObject.put("endMarkerOptions", serializeMarkerOptions(directionOptions.getEndMarkerOptions()));
        }
        if (directionOptions.getBackgroundLineOptions() != null) {
            directionOptionsObject.put("backgroundLineOptions", serializeLineOptions(directionOptions.getBackgroundLineOptions()));
        }
        if (directionOptions.getForegroundLineOptions() != null) {
            directionOptionsObject.put("foregroundLineOptions", serializeLineOptions(directionOptions.getForegroundLineOptions()));
        }
        if (directionOptions.getProgressLineOptions() != null) {
            directionOptionsObject.put("progressLineOptions", serializeLineOptions(directionOptions.getProgressLineOptions()));
        }
        // These six values are written every time. The four flags always appear as JSON booleans,
        // while a null icon name drops its key, because put with a null value removes the mapping.
        directionOptionsObject.put("startMarkerIconName", directionOptions.getStartMarkerIconName());
        directionOptionsObject.put("endMarkerIconName", directionOptions.getEndMarkerIconName());
        directionOptionsObject.put("displayStartMarker", directionOptions.isDisplayStartMarker());
        directionOptionsObject.put("displayEndMarker", directionOptions.isDisplayEndMarker());
        directionOptionsObject.put("centerOnStart", directionOptions.isCenterOnStart());
        directionOptionsObject.put("displayStartingFloor", directionOptions.isDisplayStartingFloor());
        return directionOptionsObject;
    }

    /**
     * Copies every visual setting of a marker option set, including scale, colours and anchors,
     * which serializeMarker leaves out. It is private and reached only through
     * serializeDirectionOptions.
     */
    private static JSONObject serializeMarkerOptions(MarkerOptions markerOptions) throws JSONException {
        JSONObject markerOptionsObject = new JSONObject();
        markerOptionsObject.put("objectClass", "MarkerOptions");
        markerOptionsObject.put("iconName", markerOptions.getIconName());
        markerOptionsObject.put("title", markerOptions.getTitle());
        markerOptionsObject.put("iconScale", markerOptions.getIconScale());
        markerOptionsObject.put("titleColor", markerOptions.getTitleColor());
        markerOptionsObject.put("titleAnchor", markerOptions.getTitleAnchor());
        markerOptionsObject.put("iconAnchor", markerOptions.getIconAnchor());
        // The offset array is optional. When it is null the "titleOffset" key is left out
        // entirely, not written as an empty array.
        if (markerOptions.getTitleOffset() != null) {
            Float[] titleOffsetList = markerOptions.getTitleOffset();
            JSONArray titleOffsetArray = new JSONArray();
            // Each Float is appended in order, so an offset of {0f, 12f} becomes the JSON array
            // [0,12].
            for (Float elt : titleOffsetList) {
                titleOffsetArray.put(elt);
            }
            markerOptionsObject.put("titleOffset", titleOffsetArray);
        }
        markerOptionsObject.put("titleFontSize", markerOptions.getTitleFontSize());
        return markerOptionsObject;
    }

    /**
     * Serializes stroke settings for one route line; it is reached only through
     * serializeDirectionOptions for the background, foreground and progress lines.
     */
    private static JSONObject serializeLineOptions(LineOptions lineOptions) throws JSONException {
        JSONObject lineOptionsObject = new JSONObject();
        lineOptionsObject.put("objectClass", "LineOptions");
        lineOptionsObject.put("lineWidth", lineOptions.getLineWidth());
        lineOptionsObject.put("lineColor", lineOptions.getLineColor());
        lineOptionsObject.put("lineBlur", lineOptions.getLineBlur());
        lineOptionsObject.put("lineOpacity", lineOptions.getLineOpacity());
        lineOptionsObject.put("lineMiterLimit", lineOptions.getLineMiterLimit());
        lineOptionsObject.put("lineRoundLimit", lineOptions.getLineRoundLimit());
        lineOptionsObject.put("lineJoin", lineOptions.getLineJoin());
        lineOptionsObject.put("lineCap", lineOptions.getLineCap());
        // The dash pattern is optional and is copied element by element, so {2f, 1f} becomes
        // [2,1]; when it is null the key is omitted.
        if (lineOptions.getLineDashPattern() != null) {
            Float[] lineDashPattern = lineOptions.getLineDashPattern();
            JSONArray lineDashPatternArray = new JSONArray();
            for (Float elt : lineDashPattern) {
                lineDashPatternArray.put(elt);
            }
            lineOptionsObject.put("lineDashPattern", lineDashPatternArray);
        }
        return lineOptionsObject;
    }

    /**
     * Nests the full venue serialization but only a reduced universe (id and name). The region's
     * venue and universe must both be non-null, since both helpers dereference their argument.
     */
    public static JSONObject serializeOfflineRegion(OfflineRegion offlineRegion) throws JSONException {
        JSONObject offlineRegionObject = new JSONObject();
        offlineRegionObject.put("objectClass", "OfflineRegion");
        JSONObject venueObject = serializeVenue(offlineRegion.getVenue());
        offlineRegionObject.put("venue", venueObject);
        JSONObject universeObject = serializeUniverse(offlineRegion.getUniverse());
        offlineRegionObject.put("universe", universeObject);
        offlineRegionObject.put("minZoom", offlineRegion.getMinZoom());
        offlineRegionObject.put("maxZoom", offlineRegion.getMaxZoom());
        return offlineRegionObject;
    }

    public static JSONObject serializeUserInfo(UserInfo userInfo) throws JSONException {
        JSONObject userInfoObject = new JSONObject();
        userInfoObject.put("objectClass", "UserInfo");
        userInfoObject.put("displayName", userInfo.getDisplayName());
        userInfoObject.put("email", userInfo.getEmail());
        // The organization list is optional. A null list omits the key, while an empty list still
        // writes "organizations": [].
        if (userInfo.getOrganizations() != null) {
            List<Organization> organizations = userInfo.getOrganizations();
            JSONArray organizationArray = new JSONArray();
            // Each organization is reduced to its id and name by serializeOrganization; the order
            // of the list is kept.
            for (int i = 0; i < organizations.size(); i++) {
                Organization organization = organizations.get(i);
                JSONObject organizationObject = serializeOrganization(organization);
                organizationArray.put(organizationObject);
            }
            userInfoObject.put("organizations", organizationArray);
        }
        return userInfoObject;
    }

    /**
     * Identifiers are written under "_id" here, as in the other entity serializers (venue, place,
     * universe, translation, layer, direction mode, place preview), so readers must use that key,
     * not "id".
     */
    public static JSONObject serializeOrganization(Organization organization) throws JSONException {
        JSONObject organizationObject = new JSONObject();
        organizationObject.put("objectClass", "Organization");
        organizationObject.put("_id", organization.getId());
        organizationObject.put("name", organization.getName());
        return organizationObject;
    }

    /**
     * Builds the full venue tree. Several values are written under two keys ("icon" and "iconUrl",
     * "marker" and "markerCoordinate"), so readers may use either name. The supported languages,
     * universes and translations must be non-null lists, because each is walked with a for-each
     * loop. The updated value must be non-null as well, because getTime() is called on it.
     */
    public static JSONObject serializeVenue(Venue venue) throws JSONException {
        JSONObject venueObject = new JSONObject();
        venueObject.put("objectClass", "Venue");
        venueObject.put("_id", venue.getId());
        venueObject.put("name", venue.getName());
        venueObject.put("alias", venue.getAlias());
        venueObject.put("defaultLanguage", venue.getDefaultLanguage());

        // An empty language list still yields "supportedLanguages": [], so the key is always
        // present.
        JSONArray supportedLanguagesArray = new JSONArray();
        for (String elt : venue.getSupportedLanguages()) {
            supportedLanguagesArray.put(elt);
        }
        venueObject.put("supportedLanguages", supportedLanguagesArray);
        venueObject.put("icon", venue.getIconUrl());
        venueObject.put("iconUrl", venue.getIconUrl());
        venueObject.put("iconBase64", venue.getIconBase64());

        // The base64 icon is also written into a small "cache" object under the key "30", the same
        // layout serializePlace and serializePlaceRN use; a null icon leaves that object empty.
        JSONObject cacheObject = new JSONObject();
        cacheObject.put("30", venue.getIconBase64());
        venueObject.put("cache", cacheObject);

        // The serialize overload used here returns null for a null coordinate, and put then drops
        // both keys. Otherwise the same JSONObject instance is stored under both names, so
        // mutating one of them after this point would change the other.
        JSONObject markerCoordinateObject = serialize(venue.getMarkerCoordinate());
        venueObject.put("marker", markerCoordinateObject);
        venueObject.put("markerCoordinate", markerCoordinateObject);

        // Also goes through the null-tolerant serialize overload, so a missing default center just
        // omits "defaultCenter".
        venueObject.put("defaultCenter", serialize(venue.getDefaultCenter()));
        venueObject.put("defaultZoom", venue.getDefaultZoom());
        venueObject.put("defaultFloor", venue.getDefaultFloor());
        venueObject.put("defaultPitch", venue.getDefaultPitch());
        venueObject.put("defaultBearing", venue.getDefaultBearing());
        // The stored geometry string is parsed back into a JSONObject so it nests as structured
        // JSON rather than as a quoted string. A string that is not a JSON object makes the
        // constructor throw JSONException, which aborts the whole venue.
        venueObject.put("geometry", new JSONObject(venue.getGeometryAsString()));
        List<Universe> universes = venue.getUniverses();
        venueObject.put("universes", serializeUniverses(universes));
        venueObject.put("translations", serializeTranslations(venue.getTranslations()));
        venueObject.put("areQrcodesDeployed", venue.getAreQrcodesDeployed());
        venueObject.put("areIbeaconsDeployed", venue.getAreIbeaconsDeployed());
        // Written as the numeric value getTime() returns, not as a formatted date string.
        venueObject.put("updated", venue.getUpdated().getTime());
        venueObject.put("data", venue.getData());
        venueObject.put("indoorLocationProviders", venue.getIndoorLocationProviders());
        return venueObject;
    }

    /**
     * Reduces a universe to its id and name only. It is the per-item step for serializeUniverses
     * and is used directly for an offline region's universe.
     */
    public static JSONObject serializeUniverse(Universe universe) throws JSONException {
        JSONObject universeObject = new JSONObject();
        universeObject.put("objectClass", "Universe");
        universeObject.put("_id", universe.getId());
        universeObject.put("name", universe.getName());
        return universeObject;
    }

    /**
     * Maps the enum to lowercase strings: FOLLOW_USER_AND_HEADING to "follow_user_and_heading" and
     * FOLLOW_USER to "follow_user". Every other constant falls into the default branch and becomes
     * "none". A null argument throws NullPointerException, because Java's switch on an enum
     * dereferences it.
     */
    public static JSONObject serializeFollowUserMode(FollowUserMode followUserMode) throws JSONException {
        JSONObject followUserModeObject = new JSONObject();
        followUserModeObject.put("objectClass", "FollowUserMode");
        switch (followUserMode) {
            case FOLLOW_USER_AND_HEADING:
                followUserModeObject.put("followUserMode", "follow_user_and_heading");
                break;
            case FOLLOW_USER:
                followUserModeObject.put("followUserMode", "follow_user");
                break;
            default:
                followUserModeObject.put("followUserMode", "none");
        }
        return followUserModeObject;
    }

    /**
     * A compact summary of a place for click events. The center goes through the
     * serializeLatLngFloor overload that matches the declared type of getDefaultCenter(), which
     * decides whether a "floor" key appears.
     */
    public static JSONObject serializePlacePreview(PlacePreview placePreview) throws JSONException {
        JSONObject placePreviewObject = new JSONObject();
        placePreviewObject.put("objectClass", "PlacePreview");
        placePreviewObject.put("_id", placePreview.getId());
        placePreviewObject.put("title", placePreview.getTitle());
        placePreviewObject.put("subtitle", placePreview.getSubtitle());
        placePreviewObject.put("iconUrl", placePreview.getIconUrl());
        placePreviewObject.put("defaultCenter", serializeLatLngFloor(placePreview.getDefaultCenter()));
        placePreviewObject.put("defaultZoom", placePreview.getDefaultZoom());
        return placePreviewObject;
    }

    /**
     * Duration, distance and location delta are always written. Each of the two locations is
     * nested only when present, which lets readers tell a missing constrained location from one at
     * the origin.
     */
    public static JSONObject serializeNavigationInfo(NavigationInfo navigationInfo) throws JSONException {
        JSONObject navigationInfoObject = new JSONObject();
        navigationInfoObject.put("objectClass", "NavigationInfo");
        navigationInfoObject.put("duration", navigationInfo.getDuration());
        navigationInfoObject.put("distance", navigationInfo.getDistance());
        navigationInfoObject.put("locationDelta", navigationInfo.getLocationDelta());
        // Both locations use serializeIndoorLocation, so they carry the base "IndoorLocation" tag
        // even when the runtime object is a more specific subclass.
        if (navigationInfo.getReportedLocation() != null) {
            navigationInfoObject.put("reportedLocation", serializeIndoorLocation(navigationInfo.getReportedLocation()));
        }
        if (navigationInfo.getConstrainedLocation() != null) {
            navigationInfoObject.put("constrainedLocation", serializeIndoorLocation(navigationInfo.getConstrainedLocation()));
        }
        return navigationInfoObject;
    }

    /**
     * Copies the provider, coordinates, floor and time of a location. Android's org.json rejects
     * NaN and infinite numbers, so a location with such a latitude or longitude makes put throw
     * JSONException.
     */
    public static JSONObject serializeIndoorLocation(IndoorLocation location) throws JSONException {
        JSONObject locationObject = new JSONObject();
        locationObject.put("objectClass", "IndoorLocation");
        locationObject.put("provider", location.getProvider());
        locationObject.put("latitude", location.getLatitude());
        locationObject.put("longitude", location.getLongitude());
        locationObject.put("floor", location.getFloor());
        locationObject.put("time", location.getTime());
        return locationObject;
    }

    /**
     * Reuses the base location serialization and then overwrites "objectClass". The overwrite
     * works because put replaces an existing mapping, and it must come after the base call, or the
     * base tag would win. The result differs from serializeIndoorLocation only in that tag.
     */
    public static JSONObject serializePellatroIndoorLocation(PellatroIndoorLocation pellatroIndoorLocation) throws JSONException {
        JSONObject pellatroIndoorLocationObject = serializeIndoorLocation(pellatroIndoorLocation);
        pellatroIndoorLocationObject.put("objectClass", "PellatroIndoorLocation");
        return pellatroIndoorLocationObject;
    }

    /**
     * A null list returns null, so a caller's put drops the key instead of failing. Its output is
     * the same as serializeDirectionPointWrappers, so a change to one list method should be
     * mirrored in the other.
     */
    public static JSONArray serialize(List<DirectionPointWrapper> directionPointWrappers) throws JSONException {
        if (directionPointWrappers == null) {
            return null;
        }
        JSONArray directionPointWrapperArray = new JSONArray();
        for (DirectionPointWrapper directionPointWrapper : directionPointWrappers) {
            // Each element goes through the single-wrapper overload, which returns null for a null
            // element, and that null is what gets appended.
            directionPointWrapperArray.put(serialize(directionPointWrapper));
        }
        return directionPointWrapperArray;
    }

    /**
     * Writes only the fields that are set, so a wrapper that names only a place produces just
     * "objectClass" and "placeId". Latitude is written as both "latitude" and "lat", and longitude
     * as "longitude", "lon" and "lng", so readers using any of those names find it. For latitude
     * 48.8, longitude 2.3 and floor 1, that gives keys objectClass, latitude, lat, longitude, lon,
     * lng and floor. The body matches serializeDirectionPointWrapper, so both must change
     * together.
     */
    public static JSONObject serialize(DirectionPointWrapper directionPointWrapper) throws JSONException {
        if (directionPointWrapper == null) {
            return null;
        }
        JSONObject directionPointWrapperObject = new JSONObject();
        directionPointWrapperObject.put("objectClass", "DirectionPointWrapper");
        if (directionPointWrapper.getLatitude() != null) {
            directionPointWrapperObject.put("latitude", directionPointWrapper.getLatitude());
            directionPointWrapperObject.put("lat", directionPointWrapper.getLatitude());
        }
        if (directionPointWrapper.getLongitude() != null) {
            directionPointWrapperObject.put("longitude", directionPointWrapper.getLongitude());
            directionPointWrapperObject.put("lon", directionPointWrapper.getLongitude());
            directionPointWrapperObject.put("lng", directionPointWrapper.getLongitude());
        }
        if (directionPointWrapper.getFloor() != null) {
            directionPointWrapperObject.put("floor", directionPointWrapper.getFloor());
        }
        if (directionPointWrapper.getPlaceId() != null) {
            directionPointWrapperObject.put("placeId", directionPointWrapper.getPlaceId());
        }
        if (directionPointWrapper.getPlaceListId() != null) {
            directionPointWrapperObject.put("placeListId", directionPointWrapper.getPlaceListId());
        }
        if (directionPointWrapper.getVenueId() != null) {
            directionPointWrapperObject.put("venueId", directionPointWrapper.getVenueId());
        }
        return directionPointWrapperObject;
    }

    // Place
    public static JSONObject serializePlace(Place place) throws JSONException {
        // Builds the full place tree. Presentation fields are grouped under a nested "style"
        // object, while serializePlaceRN writes the same fields at top level. The universes and
        // translations must be non-null lists, because their helpers loop over them.
        JSONObject placeObject = new JSONObject();
        placeObject.put("objectClass", "Place");
        placeObject.put("_id", place.getId());
        placeObject.put("venueId", place.getVenueId());
        placeObject.put("name", place.getName());
        placeObject.put("alias", place.getAlias());

        // Same "cache" layout as the venue: the base64 icon sits under the key "30", and the
        // object is always present even when the icon is null.
        JSONObject cacheObject = new JSONObject();
        cacheObject.put("30", place.getIconBase64());
        placeObject.put("cache", cacheObject);

        JSONObject styleObject = new JSONObject();
        // The marker URL comes from getIcon(), while the top-level "iconUrl" written at the end
        // comes from getIconUrl(); the two are separate getters.
        styleObject.put("markerUrl", place.getIcon());
        styleObject.put("fillColor", place.getFillColor());
        styleObject.put("strokeColor", place.getStrokeColor());
        styleObject.put("markerDisplay", place.getMarkerDisplay());
        styleObject.put("strokeWidth", place.getStrokeWidth());
        styleObject.put("fillOpacity", place.getFillOpacity());
        styleObject.put("strokeOpacity", place.getStrokeOpacity());
        placeObject.put("style", styleObject);

        List<Universe> universes = place.getUniverses();
        placeObject.put("universes", serializeUniverses(universes));
        placeObject.put("translations", serializeTranslations(place.getTranslations()));
        placeObject.put("isSearchable", place.getSearchable());
        placeObject.put("isVisible", place.getVisible());
        placeObject.put("isClickable", place.getClickable());
        placeObject.put("order", place.getOrder());
        placeObject.put("floor", place.getFloor());
        // Both coordinates go through the null-tolerant serialize overloads, so a place without a
        // marker or entrance simply lacks that key. The RN variant fails on a null coordinate
        // instead.
        placeObject.put("marker", serialize(place.getMarkerCoordinate()));
        placeObject.put("entrance", serialize(place.getEntranceCoordinate()));
        // Unlike the venue, a place may lack geometry, and then the key is skipped. When present,
        // the string must parse as a JSON object, or JSONException aborts the place.
        if (place.getGeometryAsString() != null) {
            placeObject.put("geometry", new JSONObject(place.getGeometryAsString()));
        }
        placeObject.put("data", place.getData());
        placeObject.put("minZoom", place.getMinZoom());
        placeObject.put("maxZoom", place.getMaxZoom());
        placeObject.put("placeTypeId", place.getPlaceTypeId());
        placeObject.put("iconUrl", place.getIconUrl());
        return placeObject;
    }

    // Place List
    public static JSONObject serializePlaceList(Placelist placeList) throws JSONException {
        // The tag here is "Placelist", with a lowercase l, which differs from the method name. The
        // translations and placeIds must be non-null, while the universes are optional.
        JSONObject placeListObject = new JSONObject();
        placeListObject.put("objectClass", "Placelist");
        placeListObject.put("_id", placeList.getId());
        placeListObject.put("venueId", placeList.getVenueId());
        placeListObject.put("name", placeList.getName());
        placeListObject.put("alias", placeList.getAlias());
        placeListObject.put("translations", serializeTranslations(placeList.getTranslations()));



        // Only the place list treats a null universe list as optional. Venue, place and layer pass
        // theirs straight to serializeUniverses, which needs a non-null list.
        if (placeList.getUniverses() != null) {
            List<Universe> universes = placeList.getUniverses();
            placeListObject.put("universes", serializeUniverses(universes));
        }

        // The place ids are copied in list order, and an empty list still writes "placeIds": [].
        JSONArray placeIdsArray = new JSONArray();
        for (String elt : placeList.getPlaceIds()) {
            placeIdsArray.put(elt);
        }
        placeListObject.put("placeIds", placeIdsArray);
        // The icon URL is written under both "icon" and "iconUrl", as for venues.
        placeListObject.put("icon", placeList.getIconUrl());
        placeListObject.put("iconUrl", placeList.getIconUrl());
        placeListObject.put("isSearchable", placeList.isSearchable());
        placeListObject.put("data", placeList.getData());
        return placeListObject;
    }

    /**
     * Null input returns null, and every filter field is optional, so only the criteria the caller
     * set reach the output. For example, a filter with just venueId "v1" and floor 2 yields
     * objectClass, venueId and floor only. Visibility is written under "isVisible", and the area
     * bounds go out as four separate min and max keys.
     */
    public static JSONObject serializeApiFilter(ApiFilter apiFilter) throws JSONException {
        if (apiFilter == null) {
            return null;
        }
        JSONObject apiFilterObject = new JSONObject();
        apiFilterObject.put("objectClass", "ApiFilter");
        if (apiFilter.getVenueId() != null) {
            apiFilterObject.put("venueId", apiFilter.getVenueId());
        }
        if (apiFilter.getVisible() != null) {
            apiFilterObject.put("isVisible", apiFilter.getVisible());
        }
        if (apiFilter.getAlias() != null) {
            apiFilterObject.put("alias", apiFilter.getAlias());
        }
        if (apiFilter.getName() != null) {
            apiFilterObject.put("name", apiFilter.getName());
        }
        if (apiFilter.getOrganizationId() != null) {
            apiFilterObject.put("organizationId", apiFilter.getOrganizationId());
        }
        if (apiFilter.getUniverseId() != null) {
            apiFilterObject.put("universeId", apiFilter.getUniverseId());
        }
        if (apiFilter.getFloor() != null) {
            apiFilterObject.put("floor", apiFilter.getFloor());
        }
        if (apiFilter.getLatitudeMin() != null) {
            apiFilterObject.put("latitudeMin", apiFilter.getLatitudeMin());
        }
        if (apiFilter.getLatitudeMax() != null) {
            apiFilterObject.put("latitudeMax", apiFilter.getLatitudeMax());
        }
        if (apiFilter.getLongitudeMin() != null) {
            apiFilterObject.put("longitudeMin", apiFilter.getLongitudeMin());
        }
        if (apiFilter.getLongitudeMax() != null) {
            apiFilterObject.put("longitudeMax", apiFilter.getLongitudeMax());
        }
        // The venue ids are copied by index into a new JSONArray, which keeps the list order; an
        // empty list writes an empty array.
        if (apiFilter.getVenueIds() != null) {
            List<String> venueIds = apiFilter.getVenueIds();
            JSONArray venueIdsArray = new JSONArray();
            for (int i = 0; i < venueIds.size(); i++) {
                String venueId = venueIds.get(i);
                venueIdsArray.put(venueId);
            }
            apiFilterObject.put("venueIds", venueIdsArray);
        }
        return apiFilterObject;
    }

    /**
     * Encodes the bitmap as a PNG, then as base64, and tags the result "IconBase64" rather than
     * naming the bitmap type. PNG is lossless, so Android ignores the quality argument of 100.
     */
    public static JSONObject serializeBitmap(Bitmap bitmap) throws JSONException {
        JSONObject bitmapObject = new JSONObject();
        bitmapObject.put("objectClass", "IconBase64");
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();

        // Base64.DEFAULT wraps lines and adds line breaks to the encoded text, so a reader of
        // "iconBase64" must accept embedded newlines.
        String encoded = Base64.encodeToString(byteArray, Base64.DEFAULT);
        bitmapObject.put("iconBase64", encoded);
        return bitmapObject;
    }

    /**
     * Writes the path as an array of [latitude, longitude] pairs, latitude first. Two points
     * therefore become [[48.1,2.2],[48.2,2.3]]. The RN route variant writes tagged LatLng objects
     * instead, and a null list throws here.
     */
    public static JSONArray serializePath(List<LatLng> points) throws JSONException {
        JSONArray pointsArray = new JSONArray();
        for (LatLng point : points) {
            JSONArray pointArray = new JSONArray();
            pointArray.put(point.getLatitude());
            pointArray.put(point.getLongitude());
            pointsArray.put(pointArray);
        }
        return pointsArray;
    }

    /**
     * Writes the bounds as a flat four-number array in the order south, west, north, east. Bounds
     * with south 48.0, west 2.0, north 48.5 and east 2.5 become [48.0,2.0,48.5,2.5]. Layers and
     * the RN variants use the serializeLatLngBounds object form instead.
     */
    public static JSONArray serializeBounds(LatLngBounds bounds) throws JSONException {
        JSONArray px = new JSONArray();
        px.put(bounds.getLatSouth());
        px.put(bounds.getLonWest());
        px.put(bounds.getLatNorth());
        px.put(bounds.getLonEast());
        return px;
    }

    /**
     * Serializes a direction, and its subdirections recursively through serializeDirections, so
     * the depth of the output follows the nesting of the input. The routes go under the singular
     * key "route", whereas serializeDirectionRN uses "routes". Routes, subdirections and bounds
     * must be non-null. The waypoints, from and to may be null and are then left out.
     */
    public static JSONObject serializeDirection(Direction direction) throws JSONException {
        JSONObject directionObject = new JSONObject();
        directionObject.put("objectClass", "Direction");
        directionObject.put("from", serializeDirectionPointWrapper(direction.getFrom()));
        directionObject.put("to", serializeDirectionPointWrapper(direction.getTo()));
        directionObject.put("distance", direction.getDistance());
        directionObject.put("traveltime", direction.getTraveltime());
        directionObject.put("route", serializeRoutes(direction.getRoutes()));
        directionObject.put("bounds", serializeBounds(direction.getBounds()));
        directionObject.put("waypoints", serializeDirectionPointWrappers(direction.getWaypoints()));
        directionObject.put("subdirections", serializeDirections(direction.getSubdirections()));
        return directionObject;
    }

    /**
     * Recurses through serializeDirection for each element; the list must be non-null, and an
     * empty list ends the recursion with [].
     */
    public static JSONArray serializeDirections(List<Direction> directions) throws JSONException {
        JSONArray directionsArray = new JSONArray();
        for (Direction direction : directions) {
            directionsArray.put(serializeDirection(direction));
        }
        return directionsArray;
    }

    /**
     * Applies serializeRoute to each route in order, which gives the bounds-as-array and
     * path-as-pairs shape; the list must be non-null.
     */
    public static JSONArray serializeRoutes(List<Route> routes) throws JSONException {
        JSONArray routesArray = new JSONArray();
        for (Route route : routes) {
            routesArray.put(serializeRoute(route));
        }
        return routesArray;
    }

    /**
     * Returns null for null input, so direction, distance and request serializers can pass an
     * optional point and have put drop the key. Otherwise it writes the same optional fields and
     * key aliases as serialize(DirectionPointWrapper).
     */
    public static JSONObject serializeDirectionPointWrapper(DirectionPointWrapper directionPointWrapper) throws JSONException {
        if (directionPointWrapper == null) {
            return null;
        }
        JSONObject directionPointWrapperObject = new JSONObject();
        directionPointWrapperObject.put("objectClass", "DirectionPointWrapper");
        if (directionPointWrapper.getLatitude() != null) {
            directionPointWrapperObject.put("latitude", directionPointWrapper.getLatitude());
            directionPointWrapperObject.put("lat", directionPointWrapper.getLatitude());
        }
        if (directionPointWrapper.getLongitude() != null) {
            directionPointWrapperObject.put("longitude", directionPointWrapper.getLongitude());
            directionPointWrapperObject.put("lon", directionPointWrapper.getLongitude());
            directionPointWrapperObject.put("lng", directionPointWrapper.getLongitude());
        }
        if (directionPointWrapper.getFloor() != null) {
            directionPointWrapperObject.put("floor", directionPointWrapper.getFloor());
        }
        if (directionPointWrapper.getPlaceId() != null) {
            directionPointWrapperObject.put("placeId", directionPointWrapper.getPlaceId());
        }
        if (directionPointWrapper.getPlaceListId() != null) {
            directionPointWrapperObject.put("placeListId", directionPointWrapper.getPlaceListId());
        }
        if (directionPointWrapper.getVenueId() != null) {
            directionPointWrapperObject.put("venueId", directionPointWrapper.getVenueId());
        }
        return directionPointWrapperObject;
    }

    /**
     * Unlike serializeRouteRN, this leaves out "traveltime" and writes the bounds and path as
     * plain arrays. The bounds and path must be non-null.
     */
    public static JSONObject serializeRoute(Route route) throws JSONException {
        JSONObject routeObject = new JSONObject();
        routeObject.put("objectClass", "Route");
        routeObject.put("floor", route.getFloor());
        routeObject.put("fromFloor", route.getFromFloor());
        routeObject.put("toFloor", route.getToFloor());
        routeObject.put("isStart", route.getStart());
        routeObject.put("isEnd", route.getEnd());
        routeObject.put("distance", route.getDistance());
        routeObject.put("timeToEnd", route.getTimeToEnd());
        routeObject.put("bounds", serializeBounds(route.getBounds()));
        routeObject.put("connectorTypeTo", route.getConnectorTypeTo());
        routeObject.put("connectorTypeFrom", route.getConnectorTypeFrom());
        routeObject.put("path", serializePath(route.getPath()));
        return routeObject;
    }

    /**
     * The query, venue, organization and universe values are written every time, and nulls drop
     * out through put. The venue id list is copied only when present.
     */
    public static JSONObject serializeSearchParams(SearchParams params) throws JSONException {
        JSONObject searchParamsObject = new JSONObject();
        searchParamsObject.put("objectClass", "SearchParams");
        searchParamsObject.put("query", params.getQuery());
        searchParamsObject.put("venueId", params.getVenueId());
        if (params.getVenueIds() != null) {
            List<String> venueIds = params.getVenueIds();
            JSONArray venueIdsArray = new JSONArray();
            for (int i = 0; i < venueIds.size(); i++) {
                String venueId = venueIds.get(i);
                venueIdsArray.put(venueId);
            }
            searchParamsObject.put("venueIds", venueIdsArray);
        }
        searchParamsObject.put("organizationId", params.getOrganizationId());
        searchParamsObject.put("universeId", params.getUniverseId());
        // The object class array from getObjectClass() goes out under the plural key
        // "objectClasses". It is built with the JSONArray array constructor, which copies each
        // element.
        String[] objectClasses = params.getObjectClass();
        if (objectClasses != null) {
            JSONArray objectClassesArray = new JSONArray(objectClasses);
            searchParamsObject.put("objectClasses", objectClassesArray);
        }
        return searchParamsObject;
    }

    /**
     * Only the code and message are kept; the message comes from getMessage() but is written under
     * "errorMessage".
     */
    public static JSONObject serializePellatroApiError(PellatroApiError pellatroApiError) throws JSONException {
        JSONObject pellatroApiErrorObject = new JSONObject();
        pellatroApiErrorObject.put("objectClass", "PellatroApiError");
        pellatroApiErrorObject.put("errorCode", pellatroApiError.getErrorCode());
        pellatroApiErrorObject.put("errorMessage", pellatroApiError.getMessage());
        return pellatroApiErrorObject;
    }

    /**
     * Only the cause's message is kept, not its type or stack. If the cause exists but has a null
     * message, put drops the "cause" key, just as if there were no cause.
     */
    public static JSONObject serializeOfflineException(OfflineException offlineException) throws JSONException {
        JSONObject offlineExceptionObject = new JSONObject();
        offlineExceptionObject.put("objectClass", "OfflineException");
        offlineExceptionObject.put("errorMessage", offlineException.getMessage());
        if (offlineException.getCause() != null) {
            offlineExceptionObject.put("cause", offlineException.getCause().getMessage());
        }
        return offlineExceptionObject;
    }

    /**
     * The text comes from toString() rather than a message getter, so "errorMessage" holds
     * whatever that method returns.
     */
    public static JSONObject serializePellatroParseError(PellatroParseError parseError) throws JSONException {
        JSONObject parseErrorObject = new JSONObject();
        parseErrorObject.put("objectClass", "PellatroParseError");
        parseErrorObject.put("errorMessage", parseError.toString());
        return parseErrorObject;
    }

    /**
     * Keeps only the message of the navigation exception; put drops the key if it is null.
     */
    public static JSONObject serializeNavigationException(NavigationException navigationException) throws JSONException {
        JSONObject navigationExceptionObject = new JSONObject();
        navigationExceptionObject.put("objectClass", "NavigationException");
        navigationExceptionObject.put("errorMessage", navigationException.getMessage());
        return navigationExceptionObject;
    }

    /**
     * Keeps the order of the results. Each element is dispatched by type through
     * serializePellatroObject, so an element of an unsupported type shows up as an empty object
     * {}.
     */
    public static JSONArray serializeSearchResponse(List<PellatroObject> pellatroObjects) throws JSONException {
        JSONArray searchResponseArray = new JSONArray();
        for (PellatroObject pellatroObject : pellatroObjects) {
            searchResponseArray.put(serializePellatroObject(pellatroObject));
        }
        return searchResponseArray;
    }

    /**
     * Dispatch is by runtime type, checking Place first, then Venue, then Placelist. Any other
     * PellatroObject yields an empty JSONObject with no "objectClass".
     */
    public static JSONObject serializePellatroObject(PellatroObject pellatroObject) throws JSONException {
        if (pellatroObject instanceof Place) {
            return serializePlace((Place) pellatroObject);
        } else if (pellatroObject instanceof Venue) {
            return serializeVenue((Venue) pellatroObject);
        } else if (pellatroObject instanceof Placelist) {
            return serializePlaceList((Placelist) pellatroObject);
        }
        // A null argument also ends up here, because instanceof is false for null, so null yields
        // an empty object rather than an exception.
        return new JSONObject();
    }

    /**
     * Uses the plain per-entry serializer, which nests each target point under "to";
     * serializeDistanceReponseRN flattens those fields instead.
     */
    public static JSONObject serializeDistanceReponse(DistanceResponse distanceResponse) throws JSONException {
        JSONObject distanceResponseObject = new JSONObject();
        distanceResponseObject.put("objectClass", "DistanceResponse");
        distanceResponseObject.put("from", serializeDirectionPointWrapper(distanceResponse.getFrom()));
        distanceResponseObject.put("distances", serializeDirectionPointWrapperAndDistances(distanceResponse.getDistances()));
        return distanceResponseObject;
    }

    /**
     * Puts the point fields in an untagged nested "to" object and keeps distance and travel time
     * at the top. All six point fields are written every time, with nulls dropping out, and no
     * lat, lon or lng aliases are added. For example, a place id and distance 42 give "to" holding
     * "placeId" next to "distance": 42 at the top.
     */
    public static JSONObject serializeDirectionPointWrapperAndDistance(DirectionPointWrapperAndDistance directionPointWrapperAndDistance) throws JSONException {
        JSONObject directionPointWrapperAndDistanceObject = new JSONObject();
        JSONObject directionPointWrapperObject = new JSONObject();
        directionPointWrapperAndDistanceObject.put("objectClass", "DirectionPointWrapperAndDistance");
        directionPointWrapperObject.put("latitude", directionPointWrapperAndDistance.getLatitude());
        directionPointWrapperObject.put("longitude", directionPointWrapperAndDistance.getLongitude());
        directionPointWrapperObject.put("floor", directionPointWrapperAndDistance.getFloor());
        directionPointWrapperObject.put("placeId", directionPointWrapperAndDistance.getPlaceId());
        directionPointWrapperObject.put("venueId", directionPointWrapperAndDistance.getVenueId());
        directionPointWrapperObject.put("placeListId", directionPointWrapperAndDistance.getPlaceListId());
        directionPointWrapperAndDistanceObject.put("to", directionPointWrapperObject);
        directionPointWrapperAndDistanceObject.put("distance", directionPointWrapperAndDistance.getDistance());
        directionPointWrapperAndDistanceObject.put("traveltime", directionPointWrapperAndDistance.getTraveltime());
        return directionPointWrapperAndDistanceObject;
    }

    /**
     * The list must be non-null; each entry is serialized in order, and an empty list yields [].
     */
    public static JSONArray serializeDirectionPointWrapperAndDistances(List<DirectionPointWrapperAndDistance> distances) throws JSONException {

        JSONArray directionPointWrapperAndDistanceArray = new JSONArray();
        for (DirectionPointWrapperAndDistance directionPointWrapperAndDistance : distances) {
            directionPointWrapperAndDistanceArray.put(serializeDirectionPointWrapperAndDistance(directionPointWrapperAndDistance));
        }
        return directionPointWrapperAndDistanceArray;
    }

    /**
     * Null-tolerant like serialize(List), and it gives the same output for the same input;
     * waypoints and request destinations use this one.
     */
    public static JSONArray serializeDirectionPointWrappers(List<DirectionPointWrapper> directionPointWrappers) throws JSONException {
        if (directionPointWrappers == null) {
            return null;
        }
        JSONArray directionPointWrapperArray = new JSONArray();
        for (DirectionPointWrapper directionPointWrapper : directionPointWrappers) {
            directionPointWrapperArray.put(serializeDirectionPointWrapper(directionPointWrapper));
        }
        return directionPointWrapperArray;
    }

    /**
     * The list must be non-null, and each translation is serialized in order; venue, place, place
     * list and the RN place all rely on this.
     */
    public static JSONArray serializeTranslations(List<Translation> translations) throws JSONException {
        JSONArray translationArray = new JSONArray();
        for (Translation translation : translations) {
            translationArray.put(serializeTranslation(translation));
        }
        return translationArray;
    }

    /**
     * The subtitle is written under both "subTitle" and "subtitle", so readers using either
     * spelling find it.
     */
    public static JSONObject serializeTranslation(Translation translation) throws JSONException {
        JSONObject translationObject = new JSONObject();
        translationObject.put("objectClass", "Translation");
        translationObject.put("_id", translation.getId());
        translationObject.put("title", translation.getTitle());
        translationObject.put("subTitle", translation.getSubtitle());
        translationObject.put("subtitle", translation.getSubtitle());
        translationObject.put("details", translation.getDetails());
        translationObject.put("language", translation.getLanguage());
        return translationObject;
    }

    /**
     * The list must be non-null; each universe is reduced by serializeUniverse to its id and name.
     */
    public static JSONArray serializeUniverses(List<Universe> universes) throws JSONException {
        JSONArray universeArray = new JSONArray();
        for (Universe universe : universes) {
            universeArray.put(serializeUniverse(universe));
        }
        return universeArray;
    }

    /**
     * Copies the connection, cache and telemetry settings, with each getter's value written
     * unchanged under a key of the same name.
     */
    public static JSONObject serializePellatroConfiguration(PellatroConfiguration configuration) throws JSONException {
        JSONObject configurationObject = new JSONObject();
        configurationObject.put("objectClass", "PellatroConfiguration");
        configurationObject.put("apiKey", configuration.getApiKey());
        configurationObject.put("serverScheme", configuration.getServerScheme());
        configurationObject.put("serverHost", configuration.getServerHost());
        configurationObject.put("serverUrl", configuration.getServerUrl());
        configurationObject.put("styleUrl", configuration.getStyleUrl());
        configurationObject.put("cacheSize", configuration.getCacheSize());
        configurationObject.put("refreshInterval", configuration.getRefreshInterval());
        configurationObject.put("telemetryEnabled", configuration.isTelemetryEnabled());
        return configurationObject;
    }

    /**
     * A floor is reduced to its number and display name.
     */
    public static JSONObject serializeFloor(Floor floor) throws JSONException {
        JSONObject floorObject = new JSONObject();
        floorObject.put("objectClass", "Floor");
        floorObject.put("number", floor.getNumber());
        floorObject.put("name", floor.getName());
        return floorObject;
    }

    /**
     * Several keys differ from their getters: "tilesZipUrl" comes from getTilesSource,
     * "featureCollection" from getFeatures, and "styleSheet" from getStyleSheetId. The bounds must
     * be non-null. They are written twice, as four scalar min and max keys and again as a nested
     * LatLngBounds object. The universes must be non-null, and the geometry string must parse as a
     * JSON object.
     */
    public static JSONObject serializeLayer(Layer layer) throws JSONException {
        JSONObject layerObject = new JSONObject();
        layerObject.put("objectClass", "Layer");
        layerObject.put("_id", layer.getId());
        layerObject.put("venueId", layer.getVenueId());
        layerObject.put("name", layer.getName());
        layerObject.put("floor", layer.getFloor());
        layerObject.put("type", layer.getType());
        layerObject.put("tilesUrlTemplate", layer.getTilesUrlTemplate());
        layerObject.put("tilesZipUrl", layer.getTilesSource());
        layerObject.put("tilesMaxZoom", layer.getTilesMaxZoom());
        layerObject.put("featureCollection", layer.getFeatures());
        layerObject.put("styleSheet", layer.getStyleSheetId());
        List<Universe> universes = layer.getUniverses();
        layerObject.put("universes", serializeUniverses(universes));
        layerObject.put("order", layer.getOrder());
        layerObject.put("geometry", new JSONObject(layer.getGeometryJson()));
        // The minimum latitude is the south edge and the maximum is the north edge, and likewise
        // west and east for longitude, mirroring the scalar keys used in ApiFilter.
        layerObject.put("latitudeMin", layer.getBounds().getLatSouth());
        layerObject.put("latitudeMax", layer.getBounds().getLatNorth());
        layerObject.put("longitudeMin", layer.getBounds().getLonWest());
        layerObject.put("longitudeMax", layer.getBounds().getLonEast());
        layerObject.put("bounds", serializeLatLngBounds(layer.getBounds()));
        // The zoom limits are optional. Only the set ones are written, so readers must treat a
        // missing key as no limit from this object.
        if (layer.getMinZoom() != null) {
            layerObject.put("minZoom", layer.getMinZoom());
        }
        if (layer.getMaxZoom() != null) {
            layerObject.put("maxZoom", layer.getMaxZoom());
        }
        return layerObject;
    }

    /**
     * Copies the drawing settings of a style as flat fields; no field is optional here, and nulls
     * just drop their key.
     */
    public static JSONObject serializeStyle(Style style) throws JSONException {
        JSONObject styleObject = new JSONObject();
        styleObject.put("objectClass", "Style");
        styleObject.put("fillColor", style.getFillColor());
        styleObject.put("fillOpacity", style.getFillOpacity());
        styleObject.put("markerDisplay", style.getMarkerDisplay());
        styleObject.put("shapeDisplay", style.getShapeDisplay());
        styleObject.put("strokeColor", style.getStrokeColor());
        styleObject.put("strokeOpacity", style.getStrokeOpacity());
        styleObject.put("strokeWidth", style.getStrokeWidth());
        styleObject.put("iconName", style.getIconName());
        styleObject.put("title", style.getTitle());
        return styleObject;
    }

    /**
     * Copies the mode's id, name, average speed, type and drawable id; serializeDirectionRN nests
     * this whole object, while a direction request sends only the id.
     */
    public static JSONObject serializeDirectionMode(DirectionMode directionMode) throws JSONException {
        JSONObject directionModeObject = new JSONObject();
        directionModeObject.put("objectClass", "DirectionMode");
        directionModeObject.put("_id", directionMode.getId());
        directionModeObject.put("name", directionMode.getName());
        directionModeObject.put("averageSpeed", directionMode.getAverageSpeed());
        directionModeObject.put("type", directionMode.getType());
        directionModeObject.put("drawableId", directionMode.getDrawableId());
        return directionModeObject;
    }

    /**
     * The destination "to" is a list, unlike the single "from", so one request can target several
     * points. Waypoint optimisation is nested under "options", the mode is reduced to "modeId",
     * and the stairs preference goes out as "isAccessible". The last two are written only when
     * set.
     */
    public static JSONObject serializeDirectionRequestObject(DirectionRequestObject directionRequestObject) throws JSONException {
        JSONObject directionRequestObjectObject = new JSONObject();
        directionRequestObjectObject.put("objectClass", "DirectionRequestObject");
        directionRequestObjectObject.put("from", serializeDirectionPointWrapper(directionRequestObject.getFrom()));
        directionRequestObjectObject.put("to", serializeDirectionPointWrappers(directionRequestObject.getTo()));
        directionRequestObjectObject.put("waypoints", serializeDirectionPointWrappers(directionRequestObject.getWaypoints()));
        directionRequestObjectObject.put("sortByTraveltime", directionRequestObject.isSortByTraveltime());
        JSONObject options = new JSONObject();
        options.put("waypointOptimize", directionRequestObject.isWaypointOptimize());
        directionRequestObjectObject.put("options", options);
        if (directionRequestObject.getDirectionMode() != null) {
            directionRequestObjectObject.put("modeId", directionRequestObject.getDirectionMode().getId());
        }
        if (directionRequestObject.getAvoidStairs() != null) {
            directionRequestObjectObject.put("isAccessible", directionRequestObject.getAvoidStairs());
        }
        return directionRequestObjectObject;
    }

    /**
     * Writes latitude, longitude and floor under the tag "LatLngFloor"; the argument must be
     * non-null.
     */
    public static JSONObject serializeLatLngFloor(LatLngFloor latLngFloor) throws JSONException {
        JSONObject latLngFloorObject = new JSONObject();
        latLngFloorObject.put("objectClass", "LatLngFloor");
        latLngFloorObject.put("latitude", latLngFloor.getLatitude());
        latLngFloorObject.put("longitude", latLngFloor.getLongitude());
        latLngFloorObject.put("floor", latLngFloor.getFloor());
        return latLngFloorObject;
    }

    /**
     * Despite its name, this overload writes the tag "LatLng" and no floor. Java picks between the
     * two serializeLatLngFloor overloads by the argument's compile-time type, so changing a
     * getter's declared type switches the output shape callers get.
     */
    public static JSONObject serializeLatLngFloor(LatLng latLng) throws JSONException {
        JSONObject latLngObject = new JSONObject();
        latLngObject.put("objectClass", "LatLng");
        latLngObject.put("latitude", latLng.getLatitude());
        latLngObject.put("longitude", latLng.getLongitude());
        return latLngObject;
    }

    /**
     * Null-tolerant version of serializeLatLng, with the same output. Venue and place use it so
     * that a missing coordinate just omits its key.
     */
    public static JSONObject serialize(LatLng latLng) throws JSONException {
        if (latLng == null) {
            return null;
        }
        JSONObject latLngObject = new JSONObject();
        latLngObject.put("objectClass", "LatLng");
        latLngObject.put("latitude", latLng.getLatitude());
        latLngObject.put("longitude", latLng.getLongitude());
        return latLngObject;
    }

    /**
     * The position is always written. The integer event type is mapped to a string: 0 to
     * "map_click", 1 to "place_click" and 2 to "venue_click".
     */
    public static JSONObject serializeClickEvent(ClickEvent clickEvent) throws JSONException {
        JSONObject clickEventObject = new JSONObject();
        clickEventObject.put("objectClass", "ClickEvent");
        clickEventObject.put("latLngFloor", serializeLatLngFloor(clickEvent.getLatLngFloor()));

        switch (clickEvent.getEventType()) {
            case 0:
                clickEventObject.put("eventType", "map_click");
                break;
            case 1:
                clickEventObject.put("eventType", "place_click");
                // For a place click, the place preview must be non-null, because
                // serializePlacePreview dereferences it; the venue click branch needs a non-null
                // venue preview in the same way.
                clickEventObject.put("placePreview", serializePlacePreview(clickEvent.getPlacePreview()));
                break;
            case 2:
                clickEventObject.put("eventType", "venue_click");
                clickEventObject.put("venuePreview", serializeVenuePreview(clickEvent.getVenuePreview()));
                break;
            default:
                // An unknown event type is only logged. The object is still returned, with no
                // "eventType" key, so readers must handle its absence.
                Log.e(TAG, "can't find click object");
                break;
        }

        return clickEventObject;
    }

    /**
     * The RN shape of a place: the style fields sit at top level instead of in a nested "style",
     * the base64 icon appears both directly and in the "cache" object, and the coordinates use the
     * keys "markerCoordinate" and "entranceCoordinate". Unlike serializePlace, a null coordinate
     * throws here, because serializeLatLngFloor dereferences its argument.
     */
    public static JSONObject serializePlaceRN(Place place) throws JSONException {
        JSONObject placeObject = new JSONObject();
        placeObject.put("objectClass", "Place");
        placeObject.put("_id", place.getId());
        placeObject.put("venueId", place.getVenueId());
        placeObject.put("name", place.getName());
        placeObject.put("alias", place.getAlias());
        placeObject.put("iconUrl", place.getIconUrl());
        placeObject.put("iconBase64", place.getIconBase64());

        JSONObject cacheObject = new JSONObject();
        cacheObject.put("30", place.getIconBase64());
        placeObject.put("cache", cacheObject);

        placeObject.put("markerUrl", place.getIcon());
        placeObject.put("fillColor", place.getFillColor());
        placeObject.put("strokeColor", place.getStrokeColor());
        placeObject.put("markerDisplay", place.getMarkerDisplay());
        placeObject.put("strokeWidth", place.getStrokeWidth());
        placeObject.put("fillOpacity", place.getFillOpacity());
        placeObject.put("strokeOpacity", place.getStrokeOpacity());

        List<Universe> universes = place.getUniverses();
        placeObject.put("universes", serializeUniverses(universes));
        placeObject.put("translations", serializeTranslations(place.getTranslations()));
        placeObject.put("isSearchable", place.getSearchable());
        placeObject.put("isVisible", place.getVisible());
        placeObject.put("isClickable", place.getClickable());
        placeObject.put("order", place.getOrder());
        placeObject.put("floor", place.getFloor());
        placeObject.put("markerCoordinate", serializeLatLngFloor(place.getMarkerCoordinate()));
        placeObject.put("entranceCoordinate", serializeLatLngFloor(place.getEntranceCoordinate()));
        if (place.getGeometryAsString() != null) {
            placeObject.put("geometry", new JSONObject(place.getGeometryAsString()));
        }
        placeObject.put("data", place.getData());
        placeObject.put("placeTypeId", place.getPlaceTypeId());
        placeObject.put("minZoom", place.getMinZoom());
        placeObject.put("maxZoom", place.getMaxZoom());
        return placeObject;
    }

    /**
     * RN shape of a direction: the routes are built with serializeRouteRN under the plural key
     * "routes", the bounds become a named southWest and northEast object, and the mode is nested
     * when present. Subdirections recurse through this same method, so every level keeps the RN
     * shape. Routes and subdirections must be non-null lists.
     */
    public static JSONObject serializeDirectionRN(Direction direction) throws JSONException {
        JSONObject directionObject = new JSONObject();
        directionObject.put("objectClass", "Direction");
        directionObject.put("from", serializeDirectionPointWrapper(direction.getFrom()));
        directionObject.put("to", serializeDirectionPointWrapper(direction.getTo()));
        directionObject.put("distance", direction.getDistance());
        directionObject.put("traveltime", direction.getTraveltime());

        if (direction.getMode() != null) {
            directionObject.put("mode", serializeDirectionMode(direction.getMode()));
        }

        JSONArray routesArray = new JSONArray();
        for (Route route : direction.getRoutes()) {
            routesArray.put(serializeRouteRN(route));
        }

        directionObject.put("routes", routesArray);
        directionObject.put("bounds", serializeLatLngBounds(direction.getBounds()));
        directionObject.put("waypoints", serializeDirectionPointWrappers(direction.getWaypoints()));

        JSONArray subDirectionsArray = new JSONArray();
        for (Direction subDirection : direction.getSubdirections()) {
            subDirectionsArray.put(serializeDirectionRN(subDirection));
        }

        directionObject.put("subdirections", subDirectionsArray);
        return directionObject;
    }

    /**
     * Adds "traveltime", which serializeRoute leaves out. The bounds become a LatLngBounds object,
     * and the path becomes an array of tagged LatLng objects. A point at 48.1, 2.2 becomes an
     * object with objectClass, latitude and longitude instead of the pair [48.1,2.2].
     */
    public static JSONObject serializeRouteRN(Route route) throws JSONException {
        JSONObject routeObject = new JSONObject();
        routeObject.put("objectClass", "Route");
        routeObject.put("floor", route.getFloor());
        routeObject.put("fromFloor", route.getFromFloor());
        routeObject.put("toFloor", route.getToFloor());
        routeObject.put("traveltime", route.getTraveltime());
        routeObject.put("isStart", route.getStart());
        routeObject.put("isEnd", route.getEnd());
        routeObject.put("distance", route.getDistance());
        routeObject.put("timeToEnd", route.getTimeToEnd());
        routeObject.put("bounds", serializeLatLngBounds(route.getBounds()));
        routeObject.put("connectorTypeTo", route.getConnectorTypeTo());
        routeObject.put("connectorTypeFrom", route.getConnectorTypeFrom());

        JSONArray pathArray = new JSONArray();
        for (LatLng latLng : route.getPath()) {
            pathArray.put(serializeLatLng(latLng));
        }

        routeObject.put("path", pathArray);
        return routeObject;
    }

    /**
     * Each distance entry is flattened by serializeDirectionPointWrapperAndDistanceRN instead of
     * being nested under "to". The distances list must be non-null.
     */
    public static JSONObject serializeDistanceReponseRN(DistanceResponse distanceResponse) throws JSONException {
        JSONObject distanceResponseObject = new JSONObject();
        distanceResponseObject.put("objectClass", "DistanceResponse");
        distanceResponseObject.put("from", serializeDirectionPointWrapper(distanceResponse.getFrom()));

        JSONArray distancesArray = new JSONArray();
        for (DirectionPointWrapperAndDistance distance : distanceResponse.getDistances()) {
            distancesArray.put(serializeDirectionPointWrapperAndDistanceRN(distance));
        }

        distanceResponseObject.put("distances", distancesArray);
        return distanceResponseObject;
    }

    /**
     * Not null-tolerant; the serialize(LatLng) overload gives the same output but returns null for
     * null.
     */
    public static JSONObject serializeLatLng(LatLng latLng) throws JSONException {
        JSONObject latLngObject = new JSONObject();
        latLngObject.put("objectClass", "LatLng");
        latLngObject.put("latitude", latLng.getLatitude());
        latLngObject.put("longitude", latLng.getLongitude());
        return latLngObject;
    }

    /**
     * Both corners are nested as tagged LatLng objects. The bounds from the earlier example become
     * southWest {48.0, 2.0} and northEast {48.5, 2.5} rather than a flat array.
     */
    public static JSONObject serializeLatLngBounds(LatLngBounds latLngBounds) throws JSONException {
        JSONObject latLngBoundsObject = new JSONObject();
        latLngBoundsObject.put("objectClass", "LatLngBounds");
        latLngBoundsObject.put("southWest", serializeLatLng(latLngBounds.getSouthWest()));
        latLngBoundsObject.put("northEast", serializeLatLng(latLngBounds.getNorthEast()));
        return latLngBoundsObject;
    }

    /**
     * Adds the venue id to the latitude, longitude and floor fields that serializeLatLngFloor
     * writes; each null getter drops its key.
     */
    public static JSONObject serializeLatLngFloorInVenue(LatLngFloorInVenue latLngFloorInVenue) throws JSONException {
        JSONObject latLngFloorInVegneObject = new JSONObject();
        latLngFloorInVegneObject.put("objectClass", "LatLngFloorInVenue");
        latLngFloorInVegneObject.put("latitude", latLngFloorInVenue.getLatitude());
        latLngFloorInVegneObject.put("longitude", latLngFloorInVenue.getLongitude());
        latLngFloorInVegneObject.put("floor", latLngFloorInVenue.getFloor());
        latLngFloorInVegneObject.put("venueId", latLngFloorInVenue.getVenueId());
        return latLngFloorInVegneObject;
    }

    /**
     * Flat form of a distance entry: the point fields, distance and travel time all sit at the
     * same level under the "DirectionPointWrapperAndDistance" tag, with no "to" wrapper.
     */
    public static JSONObject serializeDirectionPointWrapperAndDistanceRN(DirectionPointWrapperAndDistance directionPointWrapperAndDistance) throws JSONException {
        JSONObject directionPointWrapperAndDistanceObject = new JSONObject();
        directionPointWrapperAndDistanceObject.put("objectClass", "DirectionPointWrapperAndDistance");
        directionPointWrapperAndDistanceObject.put("latitude", directionPointWrapperAndDistance.getLatitude());
        directionPointWrapperAndDistanceObject.put("longitude", directionPointWrapperAndDistance.getLongitude());
        directionPointWrapperAndDistanceObject.put("floor", directionPointWrapperAndDistance.getFloor());
        directionPointWrapperAndDistanceObject.put("placeId", directionPointWrapperAndDistance.getPlaceId());
        directionPointWrapperAndDistanceObject.put("venueId", directionPointWrapperAndDistance.getVenueId());
        directionPointWrapperAndDistanceObject.put("placeListId", directionPointWrapperAndDistance.getPlaceListId());
        directionPointWrapperAndDistanceObject.put("distance", directionPointWrapperAndDistance.getDistance());
        directionPointWrapperAndDistanceObject.put("traveltime", directionPointWrapperAndDistance.getTraveltime());
        return directionPointWrapperAndDistanceObject;
    }

    /**
     * A compact venue summary for click events. The default center goes through serializeLatLng,
     * so it must be non-null here, unlike the venue's own default center.
     */
    public static JSONObject serializeVenuePreview(VenuePreview venuePreview) throws JSONException {
        JSONObject venuePreviewObject = new JSONObject();
        venuePreviewObject.put("objectClass", "VenuePreview");
        venuePreviewObject.put("_id", venuePreview.getId());
        venuePreviewObject.put("title", venuePreview.getTitle());
        venuePreviewObject.put("iconUrl", venuePreview.getIconUrl());
        venuePreviewObject.put("defaultCenter", serializeLatLng(venuePreview.getDefaultCenter()));
        venuePreviewObject.put("defaultZoom", venuePreview.getDefaultZoom());
        venuePreviewObject.put("defaultBearing", venuePreview.getDefaultBearing());
        venuePreviewObject.put("defaultFloor", venuePreview.getDefaultFloor());
        venuePreviewObject.put("defaultPitch", venuePreview.getDefaultPitch());
        return venuePreviewObject;
    }

    /**
     * Most options are written every time, and nulls drop their key. The venue id restriction list
     * is copied in order only when present, and "logoClickable" is always a boolean.
     */
    public static JSONObject serializeMapOptions(MapOptions mapOptions) throws JSONException {
        JSONObject mapOptionsObject = new JSONObject();
        mapOptionsObject.put("objectClass", "MapOptions");
        mapOptionsObject.put("floor", mapOptions.getFloor());
        mapOptionsObject.put("language", mapOptions.getLanguage());
        mapOptionsObject.put("universeId", mapOptions.getUniverseId());
        mapOptionsObject.put("centerOnVenueId", mapOptions.getCenterOnVenueId());
        mapOptionsObject.put("centerOnPlaceId", mapOptions.getCenterOnPlaceId());
        if (mapOptions.getRestrictContentToVenueIds() != null) {
            List<String> restrictContentToVenueIds = mapOptions.getRestrictContentToVenueIds();
            JSONArray restrictContentToVenueIdsArray = new JSONArray();
            for (int i = 0; i < restrictContentToVenueIds.size(); i++) {
                String venueId = restrictContentToVenueIds.get(i);
                restrictContentToVenueIdsArray.put(venueId);
            }
            mapOptionsObject.put("restrictContentToVenueIds", restrictContentToVenueIdsArray);
        }
        mapOptionsObject.put("restrictContentToOrganizationId", mapOptions.getRestrictContentToOrganizationId());
        mapOptionsObject.put("logoClickable", mapOptions.isLogoClickable());
        return mapOptionsObject;
    }

    /**
     * Pairs an icon key with its base64 image data under the "PellatroIcon" tag; either key is
     * omitted if its getter returns null.
     */
    public static JSONObject serializePellatroIcon(PellatroIcon pellatroIcon) throws JSONException {
        JSONObject pellatroIconObject = new JSONObject();
        pellatroIconObject.put("objectClass", "PellatroIcon");
        pellatroIconObject.put("iconKey", pellatroIcon.getIconKey());
        pellatroIconObject.put("iconBase64", pellatroIcon.getIconBase64());
        return pellatroIconObject;
    }

}
