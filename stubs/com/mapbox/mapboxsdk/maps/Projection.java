/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): screen pixels
 * to and from positions, in Web Mercator with 512-dp tiles around the camera target, the view's
 * size and density; bearing and tilt are left out.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.PointF;
import android.view.View;

import com.mapbox.mapboxsdk.camera.CameraPosition;
import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;
import com.mapbox.mapboxsdk.geometry.VisibleRegion;

/**
 * At zoom 0 and density 2 the world is 1024 px wide, so longitude 90 sits 256 px right of a target
 * at longitude 0, even with the camera tilted or turned, where the SDK would place it elsewhere.
 */
public class Projection {

    private final MapboxMap map;
    private final View view;

    Projection(MapboxMap map, View view) {
        this.map = map;
        this.view = view;
    }

    private double worldSize() {
        return 512 * view.getResources().getDisplayMetrics().density * Math.pow(2, map.getCameraPosition().zoom);
    }

    private static double worldX(double longitude, double size) {
        return (longitude + 180) / 360 * size;
    }

    private static double worldY(double latitude, double size) {
        double phi = Math.toRadians(latitude);
        return (1 - Math.log(Math.tan(Math.PI / 4 + phi / 2)) / Math.PI) / 2 * size;
    }

    public PointF toScreenLocation(LatLng latLng) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize();
        double x = worldX(latLng.getLongitude(), size) - worldX(camera.target.getLongitude(), size) + view.getWidth() / 2.0;
        double y = worldY(latLng.getLatitude(), size) - worldY(camera.target.getLatitude(), size) + view.getHeight() / 2.0;
        return new PointF((float) x, (float) y);
    }

    public LatLng fromScreenLocation(PointF point) {
        CameraPosition camera = map.getCameraPosition();
        double size = worldSize();
        double x = worldX(camera.target.getLongitude(), size) + point.x - view.getWidth() / 2.0;
        double y = worldY(camera.target.getLatitude(), size) + point.y - view.getHeight() / 2.0;
        double longitude = x / size * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size))));
        return new LatLng(latitude, longitude);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng northWest = fromScreenLocation(new PointF(0, 0));
        LatLng southEast = fromScreenLocation(new PointF(view.getWidth(), view.getHeight()));
        return new VisibleRegion(new LatLngBounds.Builder().include(northWest).include(southEast).build());
    }
}
