/*
 * Holds venue icons and a GeoJSON FeatureCollection, either supplied directly or derived from a
 * list of Venue objects.
 */
package io.pellatro.mapwizesdk.api;

import com.mapbox.geojson.FeatureCollection;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class VenuesResponse {
    private List<PellatroIcon> pellatroIcons;
    private FeatureCollection featureCollection;

    VenuesResponse(List<PellatroIcon> pellatroIcons, FeatureCollection featureCollection) {
        this.pellatroIcons = pellatroIcons;
        this.featureCollection = featureCollection;
    }

    public FeatureCollection getFeatureCollection() {
        return featureCollection;
    }

    public List<PellatroIcon> getPellatroIcons() {
        return pellatroIcons;
    }

    /**
     * Adds one icon per venue, in list order, then converts the venues to GeoJSON. If the
     * conversion throws JSONException, featureCollection stays null.
     */
    VenuesResponse(List<Venue> venues) {
        this.pellatroIcons = new ArrayList<>();
        for (Venue venue : venues) {
            this.pellatroIcons.add(new PellatroIcon(venue.getIconUrl(), venue.getIconBase64()));
        }
        try {
            this.featureCollection = FeatureCollection.fromJson(GeoJSONBuilder.venuesToGeoJson(venues));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
