/*
 * Reports that the map can't be used when the map, its loaded style or the view is missing, or the
 * view is destroyed.
 */
package io.pellatro.mapwizesdk.map;

import com.mapbox.mapboxsdk.maps.MapView;
import com.mapbox.mapboxsdk.maps.MapboxMap;

class MapReadiness {

    static boolean isUnavailable(MapView mapView, MapboxMap mapboxMap) {
        return (mapboxMap == null || mapboxMap.getStyle() == null || mapView == null || mapView.isDestroyed());
    }
}
