/*
 * Floor-aware coordinate tagged with a venue id, which is mutable through a setter. Its wrapper
 * and JSON forms add the venue id to what the parent provides, and its parcel form appends the id
 * after the parent's fields.
 */
package io.pellatro.mapwizesdk.api;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;

public class LatLngFloorInVenue extends LatLngFloor implements Parcelable{

    String venueId;

    /**
     * Copies the coordinates and the floor.
     */
    public LatLngFloorInVenue(LatLngFloor latLngFloor, String venueId) {
        super(latLngFloor, latLngFloor.getFloor());
        this.venueId = venueId;
    }

    public String getVenueId() {
        return venueId;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    @Override
    public DirectionPointWrapper toDirectionWrapper(){
        // Unlike the parent, the wrapper carries the venue id; place ids remain null.
        return new DirectionPointWrapper.Builder()
                .latitude(this.getLatitude())
                .longitude(this.getLongitude())
                .floor(this.getFloor())
                .venueId(this.getVenueId())
                .build();
    }

    //Serialization
    @Override
    public String toJSONString() {
        String result = null;
        try {
            result = Serializer.serializeLatLngFloorInVenue(this).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Latitude and longitude are unboxed for the parent constructor, so a null for either throws
     * NullPointerException; floor may be null.
     */
    public LatLngFloorInVenue(Double latitude, Double longitude, Double floor, String venueId) {
        super(latitude, longitude, floor);
        this.venueId = venueId;
    }

    /**
     * The venue id is read last because writeToParcel writes it after the parent's coordinates and
     * floor.
     */
    protected LatLngFloorInVenue(Parcel in) {
        super(in);
        this.venueId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.venueId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Its own CREATOR hides the parent's, so unparcelling this type yields a LatLngFloorInVenue
     * rather than a LatLngFloor.
     */
    public static final Creator<LatLngFloorInVenue> CREATOR = new Creator<LatLngFloorInVenue>() {
        @Override
        public LatLngFloorInVenue createFromParcel(Parcel in) {
            return new LatLngFloorInVenue(in);
        }

        @Override
        public LatLngFloorInVenue[] newArray(int size) {
            return new LatLngFloorInVenue[size];
        }
    };
}
