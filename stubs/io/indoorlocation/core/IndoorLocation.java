/*
 * Stand-in for the IndoorLocation library's core (io.indoorlocation:core, not served here): an
 * Android Location that also carries a floor number (null when unknown). Only the members the app
 * calls exist.
 */
package io.indoorlocation.core;

import android.location.Location;

public class IndoorLocation extends Location {

    private Double floor;

    public IndoorLocation(Location location, Double floor) {
        super(location);
        this.floor = floor;
    }

    public IndoorLocation(String provider, double latitude, double longitude, Double floor, long time) {
        super(provider);
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(time);
        this.floor = floor;
    }

    public Double getFloor() {
        return floor;
    }

    @Override
    public String toString() {
        return "IndoorLocation{provider=" + getProvider() + ", latitude=" + getLatitude() + ", longitude=" + getLongitude()
                + ", floor=" + floor + ", time=" + getTime() + '}';
    }
}
