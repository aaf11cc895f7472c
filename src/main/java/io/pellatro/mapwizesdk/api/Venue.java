/*
 * Venue model built from parsed API data that can be passed between Android components through a
 * Parcel. Several values are stored in flattened forms: supported languages and the marker
 * coordinate are joined with ",,,," and split again by their getters, the geometry is kept as a
 * string and parsed lazily into a cached Geometry, and a base64 icon is decoded to a Bitmap once,
 * in the constructor. writeToParcel and the Parcel constructor must handle fields in the same
 * order.
 */
package io.pellatro.mapwizesdk.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.Base64;

import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Venue implements PellatroObject, Parcelable {

    private String venueId;
    private String venueName;
    private String venueAlias;
    private String defaultLanguage;
    /**
     * Languages joined with ",,,,"; getSupportedLanguages splits them back into a list.
     */
    private String supportedLanguages;
    private String iconUrl;
    private String iconBase64;
    private Bitmap icon;
    /**
     * Stored as "lat,,,,lng,,,,floor", for example "48.8,,,,2.3,,,,1.0". A floor that prints as
     * "null" is read back as a null floor.
     */
    private String markerCoordinateString;
    private LatLng defaultCenter;
    private Double defaultZoom;
    private String geometryAsString;
    /**
     * Cache for getGeometry. Null means not yet parsed, or the last parse failed.
     */
    private Geometry geometry = null;
    private List<Translation> translations;
    private List<Universe> universes;
    private Boolean areQrcodesDeployed;
    private Boolean areIbeaconsDeployed;
    private Double defaultBearing;
    private Double defaultFloor;
    private Double defaultPitch;
    private Date updated;
    private JSONObject data;
    private JSONObject indoorLocationProviders;


    /**
     * defaultOrder is stored as defaultFloor. supportedLanguages is joined right away, so it must
     * not be null.
     */
    Venue(String venueId, String venueName, String venueAlias, String defaultLanguage,
          List<String> supportedLanguages, String iconUrl, String iconBase64,
          LatLngFloor markerCoordinate, LatLng defaultCenter, Double defaultZoom,
          String geometryAsString, List<Universe> universes, List<Translation> translations,
          Boolean areQrcodesDeployed, Boolean areIbeaconsDeployed, Date updated,
          JSONObject data, JSONObject indoorLocationProviders, Double defaultOrder, Double defaultBearing, Double defaultPitch) {
        this.venueId = venueId;
        this.venueName = venueName;
        this.venueAlias = venueAlias;
        this.defaultLanguage = defaultLanguage;
        this.supportedLanguages = TextUtils.join(",,,,", supportedLanguages);
        this.iconUrl = iconUrl;
        this.iconBase64 = iconBase64;
        if (iconBase64 != null) {
            // Drops everything up to and including "base64," (7 characters) so a data URI prefix
            // is skipped; with no prefix, the whole string is decoded.
            int prefixIndex = iconBase64.indexOf("base64,");
            byte[] decodedBytes = Base64.decode(prefixIndex < 0 ? iconBase64 : iconBase64.substring(prefixIndex + 7), 0);
            // decodeByteArray returns null when the bytes are not a decodable image, which leaves
            // icon null.
            this.icon = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        }
        if (markerCoordinate != null) {
            this.markerCoordinateString = markerCoordinate.getLatitude() + ",,,,"
                    + markerCoordinate.getLongitude() + ",,,,"
                    + markerCoordinate.getFloor();
        }
        this.defaultCenter = defaultCenter;
        this.defaultZoom = defaultZoom;
        this.geometryAsString = geometryAsString;
        this.translations = translations;
        this.universes = universes;
        this.areQrcodesDeployed = areQrcodesDeployed;
        this.areIbeaconsDeployed = areIbeaconsDeployed;
        this.updated = updated;
        this.data = data;
        this.indoorLocationProviders = indoorLocationProviders;
        this.defaultFloor = defaultOrder;
        this.defaultBearing = defaultBearing;
        this.defaultPitch = defaultPitch;
    }

    @Override
    public String getAlias() {
        return venueAlias;
    }

    public Boolean getAreIbeaconsDeployed() {
        return areIbeaconsDeployed;
    }

    public Boolean getAreQrcodesDeployed() {
        return areQrcodesDeployed;
    }

    /**
     * A Point adds its single coordinate to the builder. A Polygon adds every vertex of every
     * ring, including inner rings. Any other geometry, or one that fails to parse, gives null.
     */
    public LatLngBounds getBounds() {
        Geometry geometry = getGeometry();
        if(geometry instanceof Point) {
            Point point = (Point)geometry;
            return new LatLngBounds.Builder()
                    .include(new LatLng(point.latitude(), point.longitude())).build();
        } else if (geometry instanceof Polygon) {
            Polygon polygon = (Polygon)geometry;
            LatLngBounds.Builder builder =  new LatLngBounds.Builder();

            for(List<Point> coordinates : polygon.coordinates()) {
                for(Point point : coordinates) {
                    builder.include(new LatLng(point.latitude(), point.longitude()));
                }
            }
            return builder.build();
        } else {
            return null;
        }
    }

    @Override
    public JSONObject getData() {
        return data;
    }

    public Double getDefaultBearing() {
        return defaultBearing;
    }

    public LatLng getDefaultCenter() {
        return defaultCenter;
    }

    public Double getDefaultFloor() {
        return defaultFloor;
    }

    public String getDefaultLanguage() {
        return defaultLanguage;
    }

    public Double getDefaultPitch() {
        return defaultPitch;
    }

    /**
     * Precondition: universes is non-empty. The universe at index 0 is treated as the default.
     */
    public Universe getDefaultUniverse() {
        return universes.get(0);
    }

    public Double getDefaultZoom() {
        return defaultZoom;
    }

    /**
     * After the first successful parse, the cached Geometry is returned. A JSONException returns
     * null without caching, so each later call tries the parse again.
     */
    public Geometry getGeometry() {
        if(geometry != null) {
            return geometry;
        }
        try {
            geometry = Parser.parseGeometry(geometryAsString);
            return geometry;
        } catch (JSONException er) {
            return null;
        }
    }

    public String getGeometryAsString() {
        return geometryAsString;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public String getIconBase64() {
        return iconBase64;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String getId() {
        return venueId;
    }

    public JSONObject getIndoorLocationProviders() {
        return indoorLocationProviders;
    }

    /**
     * Splits the stored string into three parts: parts 0 and 1 are parsed as latitude and
     * longitude, and a part 2 of "null" becomes a null floor.
     */
    public LatLngFloor getMarkerCoordinate() {
        if (markerCoordinateString == null) {
            return null;
        } else {
            String[] coordinates = markerCoordinateString.split(",,,,");
            Double floor = coordinates[2].equals("null") ? null : Double.parseDouble(coordinates[2]);
            return new LatLngFloor(Double.parseDouble(coordinates[0]), Double.parseDouble(coordinates[1]), floor);
        }
    }

    @Override
    public String getName() {
        return venueName;
    }

    /**
     * Reads only the outer ring (index 0), with a null floor for each point; the cast requires the
     * geometry to be a Polygon.
     */
    public List<LatLngFloor> getPolygon() {
        Polygon polygon = (Polygon) getGeometry();
        List<LatLngFloor> markers = new ArrayList<>();
        for(Point pt : polygon.coordinates().get(0)) {
            markers.add(new LatLngFloor(pt.latitude(), pt.longitude(), null));
        }
        return markers;
    }

    /**
     * Splits on ",,,,"; an empty joined string gives a one-element list holding "".
     */
    public List<String> getSupportedLanguages() {
        return Arrays.asList(supportedLanguages.split(",,,,"));
    }

    /**
     * Returns the first translation whose language matches exactly. If none matches, it falls back
     * to the first translation in the list, so an empty list throws.
     */
    @Override
    public Translation getTranslation(String language) {
        for(Translation translation : translations) {
            if (translation.getLanguage().equals(language)) {
                return translation;
            }
        }
        return translations.get(0);
    }

    @Override
    public List<Translation> getTranslations() {
        return translations;
    }

    @Override
    public List<Universe> getUniverses() {
        return universes;
    }

    public Date getUpdated() {
        return updated;
    }

    public void setUniverses(List<Universe> universes) {
        this.universes = universes;
    }

    /**
     * Returns null when serialization throws, after printing the stack trace.
     */
    @Override
    public String toJSONString() {
        try {
            return Serializer.serializeVenue(this).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fields are written in the order the Parcel constructor reads them. defaultZoom is preceded
     * by a presence byte: 0 means null, and 1 means a double follows. The cached geometry is not
     * written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.venueId);
        dest.writeString(this.venueName);
        dest.writeString(this.venueAlias);
        dest.writeString(this.defaultLanguage);
        dest.writeString(this.supportedLanguages);
        dest.writeString(this.iconUrl);
        dest.writeString(this.iconBase64);
        dest.writeParcelable(this.icon, flags);
        dest.writeString(this.markerCoordinateString);
        dest.writeParcelable(this.defaultCenter, flags);
        if (this.defaultZoom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.defaultZoom);
        }
        dest.writeString(this.geometryAsString);
        dest.writeTypedList(this.translations);
        dest.writeTypedList(this.universes);
        // Tri-state bytes: 0 for null, 1 for true, 2 for false.
        dest.writeByte((byte) (areQrcodesDeployed == null ? 0 : areQrcodesDeployed ? 1 : 2));
        dest.writeByte((byte) (areIbeaconsDeployed == null ? 0 : areIbeaconsDeployed ? 1 : 2));
        // These boxed Doubles are written as values, so a null bearing, floor or pitch is kept.
        dest.writeValue(this.defaultBearing);
        dest.writeValue(this.defaultFloor);
        dest.writeValue(this.defaultPitch);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Venue> CREATOR = new Parcelable.Creator<Venue>() {
        @Override
        public Venue createFromParcel(Parcel source) {
            return new Venue(source);
        }

        @Override
        public Venue[] newArray(int size) {
            return new Venue[size];
        }
    };

    /**
     * Reads in writeToParcel's order. Languages and the marker coordinate stay in flattened form,
     * and geometry is parsed again from geometryAsString on the first getGeometry call.
     */
    protected Venue(Parcel in) {
        this.venueId = in.readString();
        this.venueName = in.readString();
        this.venueAlias = in.readString();
        this.defaultLanguage = in.readString();
        this.supportedLanguages = in.readString();
        this.iconUrl = in.readString();
        this.iconBase64 = in.readString();
        this.icon = in.readParcelable(Bitmap.class.getClassLoader());
        this.markerCoordinateString = in.readString();
        this.defaultCenter = in.readParcelable(LatLng.class.getClassLoader());
        if (in.readByte() == 0) {
            this.defaultZoom = null;
        } else {
            this.defaultZoom = in.readDouble();
        }
        this.geometryAsString = in.readString();
        this.translations = in.createTypedArrayList(Translation.CREATOR);
        this.universes = in.createTypedArrayList(Universe.CREATOR);
        byte tmpAreQrcodesDeployed = in.readByte();
        // Byte 0 gives back null, 1 gives true, and any other value gives false.
        this.areQrcodesDeployed = tmpAreQrcodesDeployed == 0 ? null : tmpAreQrcodesDeployed == 1;
        byte tmpAreIbeaconsDeployed = in.readByte();
        this.areIbeaconsDeployed = tmpAreIbeaconsDeployed == 0 ? null : tmpAreIbeaconsDeployed == 1;
        this.defaultBearing = (Double) in.readValue(Double.class.getClassLoader());
        this.defaultFloor = (Double) in.readValue(Double.class.getClassLoader());
        this.defaultPitch = (Double) in.readValue(Double.class.getClassLoader());
    }
}
