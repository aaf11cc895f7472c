/*
 * Mapbox LatLng extended with an optional floor, usable as a DirectionPoint and as an Android
 * Parcelable. A null floor is kept distinct from any number both in memory and in the parcel,
 * where a flag byte precedes the value. Conversion to a direction wrapper and JSON output reuse
 * the coordinates and floor only.
 */
package io.pellatro.mapwizesdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.mapbox.mapboxsdk.geometry.LatLng;

import org.json.JSONException;

public class LatLngFloor extends LatLng implements DirectionPoint, Parcelable {

    private Double floor;

    /**
     * Leaves floor null and the coordinates at the superclass defaults.
     */
    public LatLngFloor() {
    }

    public Double getFloor() {
        return floor;
    }

    @Override
    public DirectionPointWrapper toDirectionWrapper(){
        // Venue, place and place-list ids stay null in the wrapper because this type carries none.
        return new DirectionPointWrapper.Builder()
                .latitude(this.getLatitude())
                .longitude(this.getLongitude())
                .floor(this.getFloor())
                .build();
    }

    //Serialization
    @Override
    public String toJSONString() {
        String result = null;
        try {
            result = Serializer.serializeLatLngFloor(this).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String toString() {
        return "LatLngFloor{" +
                "latitude=" + super.getLatitude() +
                ", longitude=" + super.getLongitude() +
                ", floor=" + floor +
                '}';
    }

    public LatLngFloor(LatLng latLng) {
        super(latLng);
        this.floor = null;
    }

    public LatLngFloor(LatLng latLng, Double floor) {
        super(latLng);
        this.floor = floor;
    }

    public LatLngFloor(double latitude, double longitude, Double floor) {
        super(latitude, longitude);
        this.floor = floor;
    }

    /**
     * Reads the superclass fields first, then the flag byte: 0 means a null floor, any other value
     * means a double follows; the order must match writeToParcel.
     */
    protected LatLngFloor(Parcel in) {
        super(in);
        if (in.readByte() == 0) {
            floor = null;
        } else {
            floor = in.readDouble();
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        if (floor == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeDouble(floor);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Required by Parcelable; without it the type cannot be recreated from a parcel.
     */
    public static final Creator<LatLngFloor> CREATOR = new Creator<LatLngFloor>() {
        @Override
        public LatLngFloor createFromParcel(Parcel in) {
            return new LatLngFloor(in);
        }

        @Override
        public LatLngFloor[] newArray(int size) {
            return new LatLngFloor[size];
        }
    };
}
