/*
 * Describes one map layer: identity, floor, tile source settings, zoom limits, universes, and an
 * optional polygon geometry stored as raw GeoJSON text. Values arrive through the package-private
 * constructor, except the style sheet, which is attached later with setStyleSheet. The geometry is
 * parsed on each call to getGeometry, and getPolygon builds on that to return the outer ring as
 * coordinates. The class is Parcelable, with writeToParcel and the Parcel constructor sharing one
 * field order.
 */
package io.pellatro.mapwizesdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.geojson.Point;
import com.mapbox.geojson.Polygon;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class Layer implements Parcelable{

    private String id;
    private String name;
    private Double floor;
    private String type;
    private String tilesUrlTemplate;
    private String tilesSource;
    private String venueId;
    /**
     * May be null; getTilesMinZoom substitutes 15 in that case.
     */
    private Integer tilesMinZoom;
    private Integer tilesMaxZoom;
    private List<Universe> universes;
    private String features;
    private String styleSheetId;
    private Integer order;
    private LatLngBounds bounds;
    /**
     * Unparsed geometry JSON; it is parsed again on each getGeometry call, with no cached result.
     */
    private String geometryJson;
    /**
     * Not set by the constructor; stays null until setStyleSheet is called.
     */
    private StyleSheet styleSheet;
    private Float minZoom;
    private Float maxZoom;

    private Map<Integer, String> zoomStyles;



    Layer(String id, String name, Double floor, String type, String tilesUrlTemplate, String tilesSource, Map<Integer, String> zoomStyles, String venueId, Integer tilesMinZoom, Integer tilesMaxZoom, List<Universe> universes, String features, String styleSheetId, Integer order, String geometryJson, LatLngBounds bounds, Float minZoom, Float maxZoom) {
        this.id = id;
        this.name = name;
        this.floor = floor;
        this.type = type;
        this.tilesUrlTemplate = tilesUrlTemplate;
        this.tilesSource = tilesSource;
        this.zoomStyles = zoomStyles;
        this.venueId = venueId;
        this.tilesMinZoom =tilesMinZoom;
        this.tilesMaxZoom = tilesMaxZoom;
        this.universes = universes;
        this.features = features;
        this.styleSheetId = styleSheetId;
        this.order = order;
        this.geometryJson = geometryJson;
        this.bounds = bounds;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    String getGeometryJson(){ return geometryJson;}

    /**
     * Returns the stored map itself, so callers share it with this layer.
     */
    Map<Integer, String> getZoomStyles() {
        return zoomStyles;
    }

    String getTilesSource() {
        return tilesSource;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public String getFeatures() {
        return features;
    }

    public Double getFloor() {
        return floor;
    }

    /**
     * Returns null when the JSON cannot be parsed, since the JSONException is swallowed; a
     * geometry of another type makes the Polygon cast throw ClassCastException.
     */
    public Polygon getGeometry(){
        Polygon geometry = null;
        try {
            geometry = (Polygon)Parser.parseGeometry(geometryJson);
        } catch (JSONException e) {}
        return geometry;
    }

    public String getId() {
        return id;
    }

    public Float getMaxZoom() {
        return maxZoom;
    }

    public Float getMinZoom() {
        return minZoom;
    }

    public String getName() {
        return name;
    }

    public Integer getOrder() {
        return order;
    }


    /**
     * Takes only the first ring of the polygon, which in GeoJSON is the exterior boundary, so
     * holes are dropped; each Point is converted with latitude first for LatLngFloor and the floor
     * left null. Requires getGeometry to return a polygon; a null result throws
     * NullPointerException.
     */
    public List<LatLngFloor> getPolygon() {
        Polygon geometry = getGeometry();
        List<List<Point>> coordinates = geometry.coordinates();
        List<Point> firstGroup = coordinates.get(0);
        List<LatLngFloor> latLngFloorList = new ArrayList<>();
        for (Point point: firstGroup) {
            latLngFloorList.add(new LatLngFloor(point.latitude(), point.longitude(), null));
        }
        return latLngFloorList;
    }

    public StyleSheet getStyleSheet() {
        return styleSheet;
    }

    public String getStyleSheetId() {
        return styleSheetId;
    }

    public Integer getTilesMaxZoom() {
        return tilesMaxZoom;
    }
    
    public Integer getTilesMinZoom(){
        // Example: a layer built with a null tilesMinZoom reports 15, while one built with 12
        // reports 12.
        return tilesMinZoom != null ? tilesMinZoom : 15;
    }

    public String getTilesUrlTemplate() {
        return tilesUrlTemplate;
    }

    public String getType() {
        return type;
    }

    public List<Universe> getUniverses() {
        return universes;
    }

    public String getVenueId() {
        return venueId;
    }

    public void setStyleSheet(StyleSheet styleSheet) {
        this.styleSheet = styleSheet;
    }

    @Override
    public String toString() {
        return "Layer{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", floor=" + floor +
                ", type='" + type + '\'' +
                ", tilesUrlTemplate='" + tilesUrlTemplate + '\'' +
                ", venueId='" + venueId + '\'' +
                ", tilesMaxZoom=" + tilesMaxZoom +
                ", universes=" + getUniverses() +
                '}';
    }

    /**
     * Nullable numbers are written as a flag byte, 0 for null and 1 followed by the value, because
     * Parcel has no null for primitives. The Parcel constructor must read the same fields in
     * exactly this order; inserting or moving a write without the matching read shifts every later
     * value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        if (floor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(floor);
        }
        dest.writeString(this.type);
        dest.writeString(this.tilesUrlTemplate);
        dest.writeString(this.tilesSource);
        dest.writeString(this.venueId);
        if (this.tilesMaxZoom == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.tilesMaxZoom);
        }
        // Universes are written as a typed list and read back with Universe.CREATOR.
        dest.writeTypedList(this.universes);
        dest.writeString(this.features);
        dest.writeString(this.styleSheetId);
        if (order == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(this.order);
        }
        dest.writeString(this.geometryJson);
        // Bounds are written in their own Parcelable form and restored using the LatLngBounds
        // class loader.
        dest.writeParcelable(this.bounds, flags);
    }

    /**
     * Mirrors writeToParcel field for field; each flag byte read decides whether a value follows.
     */
    protected Layer(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        if (in.readByte() == 0) {
            floor = null;
        } else {
            floor = in.readDouble();
        }
        this.type = in.readString();
        this.tilesUrlTemplate = in.readString();
        this.tilesSource = in.readString();
        this.venueId = in.readString();
        if (in.readByte() == 0) {
            this.tilesMaxZoom = null;
        } else {
            this.tilesMaxZoom = in.readInt();
        }
        this.universes = in.createTypedArrayList(Universe.CREATOR);
        this.features = in.readString();
        this.styleSheetId = in.readString();
        if (in.readByte() == 0) {
            order = null;
        } else {
            order = in.readInt();
        }
        this.geometryJson = in.readString();
        this.bounds = in.readParcelable(LatLngBounds.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Lets Android recreate a Layer from a parcel through the protected constructor.
     */
    public static final Parcelable.Creator<Layer> CREATOR = new Parcelable.Creator<Layer>() {
        @Override
        public Layer createFromParcel(Parcel source) {
            return new Layer(source);
        }

        @Override
        public Layer[] newArray(int size) {
            return new Layer[size];
        }
    };
}
