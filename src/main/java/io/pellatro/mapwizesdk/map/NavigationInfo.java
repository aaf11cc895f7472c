/*
 * Mutable record of one navigation update: distance, duration, location delta, and the reported
 * and constrained indoor locations. The setters are package-private, so only code in this package
 * fills it in and outside callers can only read. Any number that is never set reads as 0.0, and
 * any location that is never set reads as null.
 */
package io.pellatro.mapwizesdk.map;

import io.indoorlocation.core.IndoorLocation;

public class NavigationInfo {
    private double distance;
    private double duration;
    private double locationDelta;
    private IndoorLocation reportedLocation;
    private IndoorLocation constrainedLocation;

    void setDistance(double distance) {
        this.distance = distance;
    }

    void setDuration(double duration) {
        this.duration = duration;
    }

    void setLocationDelta(double locationDelta) {
        this.locationDelta = locationDelta;
    }

    public IndoorLocation getConstrainedLocation() {
        return constrainedLocation;
    }

    public double getDistance() {
        return distance;
    }

    public double getDuration() {
        return duration;
    }

    public double getLocationDelta() {
        return locationDelta;
    }

    public IndoorLocation getReportedLocation() {
        return reportedLocation;
    }

    void setConstrainedLocation(IndoorLocation location) {
        this.constrainedLocation = location;
    }

    void setReportedLocation(IndoorLocation indoorLocation) {
        this.reportedLocation = indoorLocation;
    }

}
