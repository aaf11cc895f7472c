/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno.naosdk, a private library that cannot be had):
 * one geofence of a site, a circle around a point.
 */
package com.telmeno.naosdk.api.external;

public class NAOGeofenceData {
    private final int id;
    private final String name;
    private final String message;
    private final double latitude;
    private final double longitude;
    private final float radius;

    public NAOGeofenceData(int id, String name, String message, double latitude, double longitude, float radius) {
        this.id = id;
        this.name = name;
        this.message = message;
        this.latitude = latitude;
        this.longitude = longitude;
        this.radius = radius;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    boolean contains(android.location.Location location) {
        float[] distance = new float[1];
        android.location.Location.distanceBetween(latitude, longitude, location.getLatitude(), location.getLongitude(), distance);
        return distance[0] <= radius;
    }

    @Override
    public String toString() {
        return "NAOGeofenceData{id=" + id + ", name=" + name + "}";
    }
}
