/*
 * Represents one place of a venue: identity, names and translations, style values, floor and zoom
 * range, flags, an icon, coordinates, a GeoJSON geometry and free-form data. The constructor
 * decodes a base64 icon into a Bitmap once and stores the marker and entrance coordinates as
 * delimited strings, which the getters split again on each call, while the geometry stays a JSON
 * string that Parser reads whenever getGeometry or getBounds runs. Equality and hashing use only
 * the id. Instances turn into JSON through Serializer and travel between Android components as a
 * Parcelable whose write and read methods keep the same field order.
 */
package io.pellatro.mapwizesdk.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.mapbox.geojson.Geometry;
import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class Place implements PellatroObject, DirectionPoint, Parcelable {

    private String id;
    private String venueId;
    private String name;
    private String alias;
    private String iconUrl;
    private String iconBase64;
    private Bitmap icon;
    private String fillColor;
    private String strokeColor;
    private Double fillOpacity;
    private Double strokeOpacity;
    private Integer strokeWidth;
    private Integer order;
    private Double floor;
    private Boolean searchable;
    private Boolean visible;
    private Boolean clickable;
    /**
     * Latitude, longitude and floor joined by ",,,,", so latitude 45.5 and longitude 4.8 begin
     * "45.5,,,,4.8,,,,"; null when the constructor got no coordinate.
     */
    private String markerCoordinateString;
    private String entranceCoordinateString;
    private String geometryString;
    private List<Universe> universes;
    private List<Translation> translations;
    private Boolean markerDisplay;
    private String placeTypeId;
    private Double minZoom;
    private Double maxZoom;
    /**
     * Not written to the parcel, so a Place rebuilt from a Parcel has null data.
     */
    private JSONObject data;

    /**
     * minZoom and maxZoom arrive as primitives and are boxed, so a constructed Place never has
     * them null; the wrapper arguments may be null and are stored as given.
     */
    Place(String id,
          String venueId,
          String name,
          String alias,
          String iconUrl,
          String iconBase64,
          String fillColor,
          String strokeColor,
          Double fillOpacity,
          Double strokeOpacity,
          Integer strokeWidth,
          Integer order,
          Double floor,
          Boolean searchable,
          Boolean visible,
          Boolean clickable,
          LatLngFloor markerCoordinate,
          LatLngFloor entranceCoordinate,
          String geometryString,
          List<Universe> universes,
          List<Translation> translations,
          String placeTypeId,
          Boolean markerDisplay,
          JSONObject data,
          double minZoom,
          double maxZoom) {
        this.id = id;
        this.venueId = venueId;
        this.name = name;
        this.alias = alias;
        this.iconUrl = iconUrl;
        this.iconBase64 = iconBase64;
        if (iconBase64 != null) {
            // Decodes whatever follows "base64,", so a data-URI prefix is stripped. Without that
            // marker, the whole string is decoded. An undecodable image leaves icon null.
            int prefixIndex = iconBase64.indexOf("base64,");
            byte[] decodedString = Base64.decode(prefixIndex < 0 ? iconBase64 : iconBase64.substring(prefixIndex + 7), Base64.DEFAULT);
            this.icon = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        }
        this.fillColor = fillColor;
        this.strokeColor = strokeColor;
        this.fillOpacity = fillOpacity;
        this.strokeOpacity = strokeOpacity;
        this.strokeWidth = strokeWidth;
        this.order = order;
        this.floor = floor;
        this.searchable = searchable;
        this.visible = visible;
        this.clickable = clickable;
        if (markerCoordinate != null) {
            this.markerCoordinateString = markerCoordinate.getLatitude() + ",,,," + markerCoordinate.getLongitude() + ",,,," + markerCoordinate.getFloor();
        }
        if (entranceCoordinate != null) {
            this.entranceCoordinateString = entranceCoordinate.getLatitude() + ",,,," + entranceCoordinate.getLongitude() + ",,,," + entranceCoordinate.getFloor();
        }
        this.geometryString = geometryString;
        this.universes = universes;
        this.translations = translations;
        this.markerDisplay = markerDisplay;
        this.data = data;
        this.placeTypeId = placeTypeId;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    @Override
    public boolean equals(Object obj) {
        if(this == obj) return true;
        // Comparing exact classes instead of using instanceof means a subclass instance never
        // equals a plain Place, which keeps equals symmetric.
        if((obj == null) || (obj.getClass() != Place.class))return false;
        Place p = (Place) obj;
        // Only ids are compared, so two places with different names or geometry but the same id
        // are equal; hashCode likewise hashes only the id.
        return (this.id.equals(p.id));
    }

    @Override
    public String getAlias() {
        return alias;
    }

    /**
     * A Point geometry gets a box 0.0001 degrees of latitude above and below the point with zero
     * width in longitude; any other geometry is cast to Polygon and the box covers every point of
     * every ring, holes included.
     */
    public LatLngBounds getBounds() {
        if (this.getGeometry() instanceof  Point) {
            Point point = (Point) this.getGeometry();
            // About 11 metres of latitude on each side.
            double delta = 0.0001;
            LatLngBounds bounds = new LatLngBounds.Builder()
                    .include(new com.mapbox.mapboxsdk.geometry.LatLng(point.latitude() - delta, point.longitude()))
                    .include(new com.mapbox.mapboxsdk.geometry.LatLng(point.latitude() + delta, point.longitude()))
                    .build();
            return bounds;
        } else {
            Polygon polygon = (Polygon) this.getGeometry();
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for (List<Point> points : polygon.coordinates()) {
                for (Point point : points) {
                    builder.include(new com.mapbox.mapboxsdk.geometry.LatLng(point.latitude(), point.longitude()));
                }
            }
            return builder.build();
        }
    }


    public Boolean getClickable() {
        return clickable;
    }

    @Override
    public JSONObject getData() {
        return data;
    }

    public LatLngFloor getEntranceCoordinate() {
        if (entranceCoordinateString == null) {
            return null;
        }
        // split gives latitude, longitude and floor, but only the first two are read and the floor
        // comes from this place's floor field: a string starting "45.5,,,,4.8,,,," yields 45.5 and
        // 4.8 on the place's floor, whatever floor was written.
        String[] split = entranceCoordinateString.split(",,,,");
        return new LatLngFloor(Double.parseDouble(split[0]), Double.parseDouble(split[1]), floor);
    }

    public String getFillColor() {
        return fillColor;
    }

    public Double getFillOpacity() {
        return fillOpacity;
    }

    public Double getFloor() {
        return floor;
    }

    /**
     * Parses geometryString anew on every call and returns null when it is not valid JSON, so each
     * caller gets a fresh Geometry object.
     */
    public Geometry getGeometry() {
        try {
            return Parser.parseGeometry(geometryString);
        } catch (JSONException e) {
            return null;
        }
    }

    public String getGeometryAsString() {
        return geometryString;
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
        return id;
    }

    /**
     * The wrapper carries only this place's id, no coordinates.
     */
    @Override
    public DirectionPointWrapper toDirectionWrapper() {
        return new DirectionPointWrapper.Builder().placeId(this.id).build();
    }

    public LatLngFloor getMarkerCoordinate() {
        if (markerCoordinateString == null) {
            return null;
        }
        // Decoded the same way as the entrance coordinate, with the floor taken from the place.
        String[] split = markerCoordinateString.split(",,,,");
        return new LatLngFloor(Double.parseDouble(split[0]), Double.parseDouble(split[1]), floor);
    }

    public Boolean getMarkerDisplay() {
        return markerDisplay;
    }

    public Double getMaxZoom() {
        return maxZoom;
    }

    public Double getMinZoom() {
        return minZoom;
    }

    @Override
    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }

    public String getPlaceTypeId() {
        return placeTypeId;
    }

    public Boolean getSearchable() {
        return searchable;
    }

    public String getStrokeColor() {
        return strokeColor;
    }

    public Double getStrokeOpacity() {
        return strokeOpacity;
    }

    public Integer getStrokeWidth() {
        return strokeWidth;
    }

    public Style getStyle() {
        // Builds a new Style from the icon URL, stroke, fill and marker display values on each
        // call.
        return new Style(iconUrl,strokeColor,strokeOpacity,strokeWidth,fillColor,fillOpacity, markerDisplay, true,null);
    }

    @Override
    public Translation getTranslation(String lang) {
        // Returns the first translation whose language equals lang exactly; if none matches, the
        // first in the list is used, so a null lang gets that fallback and an empty list throws
        // IndexOutOfBoundsException.
        for (Translation translationIterator : translations) {
            if (translationIterator.getLanguage().equals(lang)) {
                return translationIterator;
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

    public String getVenueId() {
        return venueId;
    }

    public Boolean getVisible() {
        return visible;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    @Override
    public String toJSONString() {
        // Prints the stack trace and returns null when Serializer throws JSONException.
        try {
            return Serializer.serializePlace(this).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }



    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Field order here must match Place(Parcel) exactly. Nullable Double and Integer fields are
     * written as a presence byte, 0 absent and 1 present, followed by the value; nullable Booleans
     * use one byte, 0 null, 1 true, 2 false. Coordinates and geometry travel as their stored
     * strings, so nothing is parsed here.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.venueId);
        dest.writeString(this.name);
        dest.writeString(this.alias);
        dest.writeString(this.iconUrl);
        dest.writeString(this.iconBase64);
        // The decoded Bitmap travels along with its base64 text, so the reader does not decode the
        // icon again.
        dest.writeParcelable(this.icon, flags);
        dest.writeString(this.fillColor);
        dest.writeString(this.strokeColor);
        if (this.fillOpacity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.fillOpacity);
        }
        if (this.strokeOpacity == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.strokeOpacity);
        }
        if (this.strokeWidth == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.strokeWidth);
        }
        if (this.order == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.order);
        }
        if (this.floor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(this.floor);
        }
        dest.writeByte((byte) (this.searchable == null ? 0 : this.searchable ? 1 : 2));
        dest.writeByte((byte) (this.visible == null ? 0 : this.visible ? 1 : 2));
        dest.writeByte((byte) (this.clickable == null ? 0 : this.clickable ? 1 : 2));
        dest.writeString(this.markerCoordinateString);
        dest.writeString(this.entranceCoordinateString);
        dest.writeString(this.geometryString);
        dest.writeTypedList(this.universes);
        dest.writeTypedList(this.translations);
        dest.writeByte((byte) (this.markerDisplay == null ? 0 : this.markerDisplay ? 1 : 2));
        dest.writeString(this.placeTypeId);
        // Written without a presence byte, since the main constructor always gives these values.
        dest.writeDouble(this.minZoom);
        dest.writeDouble(this.maxZoom);
    }

    /**
     * Reads fields in the order writeToParcel wrote them; a Boolean byte of 2 becomes false
     * because only 1 maps to true, and data is not read and stays null.
     */
    protected Place(Parcel in) {
        this.id = in.readString();
        this.venueId = in.readString();
        this.name = in.readString();
        this.alias = in.readString();
        this.iconUrl = in.readString();
        this.iconBase64 = in.readString();
        // Bitmap's class loader lets the parcel recreate the icon.
        this.icon = in.readParcelable(Bitmap.class.getClassLoader());
        this.fillColor = in.readString();
        this.strokeColor = in.readString();
        if (in.readByte() == 0) {
            this.fillOpacity = null;
        } else {
            this.fillOpacity = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.strokeOpacity = null;
        } else {
            this.strokeOpacity = in.readDouble();
        }
        if (in.readByte() == 0) {
            this.strokeWidth = null;
        } else {
            this.strokeWidth = in.readInt();
        }
        if (in.readByte() == 0) {
            this.order = null;
        } else {
            this.order = in.readInt();
        }
        if (in.readByte() == 0) {
            this.floor = null;
        } else {
            this.floor = in.readDouble();
        }
        byte tmpSearchable = in.readByte();
        this.searchable = tmpSearchable == 0 ? null : tmpSearchable == 1;
        byte tmpVisible = in.readByte();
        this.visible = tmpVisible == 0 ? null : tmpVisible == 1;
        byte tmpClickable = in.readByte();
        this.clickable = tmpClickable == 0 ? null : tmpClickable == 1;
        this.markerCoordinateString = in.readString();
        this.entranceCoordinateString = in.readString();
        this.geometryString = in.readString();
        // Lists are rebuilt with the Universe and Translation creators, matching the
        // writeTypedList calls.
        this.universes = in.createTypedArrayList(Universe.CREATOR);
        this.translations = in.createTypedArrayList(Translation.CREATOR);
        byte tmpMarkerDisplay = in.readByte();
        this.markerDisplay = tmpMarkerDisplay == 0 ? null : tmpMarkerDisplay == 1;
        this.placeTypeId = in.readString();
        this.minZoom = in.readDouble();
        this.maxZoom = in.readDouble();
    }

    /**
     * Lets Android recreate Place objects and arrays from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<Place> CREATOR = new Parcelable.Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel source) {
            return new Place(source);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };
}
