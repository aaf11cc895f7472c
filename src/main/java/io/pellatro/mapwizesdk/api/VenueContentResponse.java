/*
 * Read-only result of a venue content request. It pairs the venue id, universe id and floor order
 * that the content belongs to with the returned layers and GeoJSON FeatureCollection. Instances
 * are created inside the package and read only through getters.
 */
package io.pellatro.mapwizesdk.api;

import com.mapbox.geojson.FeatureCollection;

import java.util.List;

public class VenueContentResponse {
    private String venueId;
    private String universeId;
    private Double floorOrder;
    private List<Layer> layers;
    private FeatureCollection featureCollection;

    /**
     * Keeps the given list and collection references as they are, without copying.
     */
    VenueContentResponse(String venueId, String universeId, Double floorOrder, List<Layer> layers,
                         FeatureCollection featureCollection) {
        this.venueId = venueId;
        this.universeId = universeId;
        this.floorOrder = floorOrder;
        this.layers = layers;
        this.featureCollection = featureCollection;
    }

    public FeatureCollection getFeatureCollection() {
        return featureCollection;
    }

    public Double getFloorOrder() {
        return floorOrder;
    }

    public List<Layer> getLayers() {
        return layers;
    }

    public String getUniverseId() {
        return universeId;
    }

    public String getVenueId() {
        return venueId;
    }
}
