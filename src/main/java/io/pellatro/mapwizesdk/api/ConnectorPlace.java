package io.pellatro.mapwizesdk.api;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import com.mapbox.mapboxsdk.geometry.LatLng;

/**
 * A connector place with a decoded icon. Coordinates are kept as a "lat,,,,lng" string.
 */
public class ConnectorPlace {
    private String id;
    private String venueId;
    private String coordinates;
    private Double floor;
    private String iconName;
    private Bitmap icon;
    private String type;




    ConnectorPlace(String id, String venueId, LatLng coordinates, Double floor, String iconName, String iconData, String type) {
        this.id = id;
        this.venueId = venueId;

        if (coordinates != null) {
            // Joins latitude and longitude with ",,,," and getCoordinates splits on it. Example:
            // 48.8 and 2.3 become "48.8,,,,2.3". When coordinates is null, the field stays null.
            this.coordinates = coordinates.getLatitude() + ",,,," + coordinates.getLongitude();
        }
        this.floor = floor;
        this.iconName = iconName;
        // Keeps the text after "base64,". If that marker is missing, the whole text is kept. A
        // null iconData throws here.
        int prefixIndex = iconData.indexOf("base64,");
        String base64 = prefixIndex < 0 ? iconData : iconData.substring(prefixIndex + "base64,".length());
        byte[] decodedString = Base64.decode(base64, Base64.DEFAULT);
        // BitmapFactory returns null when the bytes are not a decodable image, so icon may be
        // null.
        this.icon = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);

        this.type = type;
    }

    /**
     * Coordinates getter.
     *
     * @return LatLng An object containing the geographic coordinates.
     */
    public LatLng getCoordinates() {
        // Throws if the place was built without coordinates, because the stored string is then
        // null.
        String[] coordinatesArray = coordinates.split(",,,,");
        return new LatLng(Double.parseDouble(coordinatesArray[0]), Double.parseDouble(coordinatesArray[1]));
    }

    /**
     * Getter for the floor.
     *
     * @return Double the floor where the place is located.
     */
    public Double getFloor() {
        return floor;
    }

    /**
     * Getter for the Bitmap image representing the icon of the place.
     *
     * @return Bitmap the icon of the place.
     */
    public Bitmap getIcon() {
        return icon;
    }

    /**
     * Getter for the icon name.
     *
     * @return String the icon name of the place.
     */
    public String getIconName() {
        return iconName;
    }

    /**
     * Getter for the place identifier.
     *
     * @return String the internal identifier of this place.
     */
    public String getId() {
        return id;
    }

    /**
     * Getter for the type.
     *
     * @return the place's type.
     */
    public String getType() {
        return type;
    }

    /**
     * Getter for the venue identifier.
     *
     * @return String the internal identifier of the venue owning this place.
     */
    public String getVenueId() {
        return venueId;
    }

    @Override
    public String toString() {
        return "ConnectorPlace{" +
                "id='" + id + '\'' +
                ", venueId='" + venueId + '\'' +
                ", coordinates='" + coordinates + '\'' +
                ", floor=" + floor +
                ", iconName='" + iconName + '\'' +
                ", icon=" + icon +
                ", type='" + type + '\'' +
                '}';
    }
}
