/*
 * Bundles a venue and a universe with lists of places, layers, connector places and style sheets.
 * The package-private constructor stores each reference as given, and every field is final, so no
 * reference changes after construction.
 */
package io.pellatro.mapwizesdk.api;

import java.util.List;

/**
 * Everything a venue holds for one universe, as parsed from an offline content payload.
 */
public class VenueContent {

    private final Venue venue;
    private final Universe universe;
    private final List<Place> places;
    private final List<Layer> layers;
    private final List<ConnectorPlace> connectorPlaces;
    private final List<StyleSheet> styleSheets;

    VenueContent(Venue venue, Universe universe, List<Place> places, List<Layer> layers, List<ConnectorPlace> connectorPlaces, List<StyleSheet> styleSheets) {
        this.venue = venue;
        this.universe = universe;
        this.places = places;
        this.layers = layers;
        this.connectorPlaces = connectorPlaces;
        this.styleSheets = styleSheets;
    }
}
