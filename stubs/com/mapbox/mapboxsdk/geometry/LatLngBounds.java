/*
 * Stand-in for the Mapbox Maps SDK for Android, whose renderer is native only (libmapbox-gl.so) and
 * can't load here: a latitude/longitude box. As in the SDK, a builder needs at least two points.
 */
package com.mapbox.mapboxsdk.geometry;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class LatLngBounds implements Parcelable {

    private final double latitudeNorth;
    private final double latitudeSouth;
    private final double longitudeEast;
    private final double longitudeWest;

    LatLngBounds(double north, double east, double south, double west) {
        this.latitudeNorth = north;
        this.longitudeEast = east;
        this.latitudeSouth = south;
        this.longitudeWest = west;
    }

    /**
     * The SDK's from checks its arguments, throwing IllegalArgumentException for NaN or
     * out-of-range latitudes or when latNorth is below latSouth; this stub builds any box,
     * inverted ones included.
     */
    public static LatLngBounds from(double latNorth, double lonEast, double latSouth, double lonWest) {
        return new LatLngBounds(latNorth, lonEast, latSouth, lonWest);
    }

    public double getLatNorth() {
        return latitudeNorth;
    }

    public double getLatSouth() {
        return latitudeSouth;
    }

    public double getLonEast() {
        return longitudeEast;
    }

    public double getLonWest() {
        return longitudeWest;
    }

    public LatLng getSouthWest() {
        return new LatLng(latitudeSouth, longitudeWest);
    }

    public LatLng getNorthEast() {
        return new LatLng(latitudeNorth, longitudeEast);
    }

    /** The overlap of the two boxes, or null when they don't meet. */
    public LatLngBounds intersect(LatLngBounds box) {
        double west = Math.max(longitudeWest, box.longitudeWest);
        double east = Math.min(longitudeEast, box.longitudeEast);
        double south = Math.max(latitudeSouth, box.latitudeSouth);
        double north = Math.min(latitudeNorth, box.latitudeNorth);
        if (west > east || south > north) {
            return null;
        }
        return new LatLngBounds(north, east, south, west);
    }

    @Override
    public String toString() {
        return "N:" + latitudeNorth + "; E:" + longitudeEast + "; S:" + latitudeSouth + "; W:" + longitudeWest;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(latitudeNorth);
        dest.writeDouble(longitudeEast);
        dest.writeDouble(latitudeSouth);
        dest.writeDouble(longitudeWest);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LatLngBounds> CREATOR = new Creator<LatLngBounds>() {
        @Override
        public LatLngBounds createFromParcel(Parcel in) {
            return new LatLngBounds(in.readDouble(), in.readDouble(), in.readDouble(), in.readDouble());
        }

        @Override
        public LatLngBounds[] newArray(int size) {
            return new LatLngBounds[size];
        }
    };

    public static final class Builder {

        private final List<LatLng> points = new ArrayList<>();

        public Builder include(LatLng latLng) {
            points.add(latLng);
            return this;
        }

        public Builder includes(List<? extends LatLng> latLngs) {
            points.addAll(latLngs);
            return this;
        }

        public LatLngBounds build() {
            if (points.size() < 2) {
                // The SDK throws its own InvalidLatLngBoundsException here, not
                // IllegalStateException, so a handler written for one type does not catch the
                // other.
                throw new IllegalStateException("Cannot create a LatLngBounds from " + points.size() + " items");
            }
            double north = -90;
            double south = 90;
            double east = -180;
            double west = 180;
            for (LatLng point : points) {
                north = Math.max(north, point.getLatitude());
                south = Math.min(south, point.getLatitude());
                east = Math.max(east, point.getLongitude());
                west = Math.min(west, point.getLongitude());
            }
            return new LatLngBounds(north, east, south, west);
        }
    }
}
