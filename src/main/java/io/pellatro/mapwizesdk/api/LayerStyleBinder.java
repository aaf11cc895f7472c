/*
 * Indexes the given style sheets by id and attaches the matching one to each layer whose type is
 * exactly "GeoJSON"; layers of other types are left unchanged.
 */
package io.pellatro.mapwizesdk.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class LayerStyleBinder {

    private Map<String, StyleSheet> styleSheets = new HashMap<>();

    LayerStyleBinder(Venue venue, Universe universe, List<Place> places, List<Layer> layers, List<ConnectorPlace> connectorPlaces, List<StyleSheet> styleSheets) {
        for (StyleSheet styleSheet : styleSheets) {
            // With duplicate ids the later style sheet replaces the earlier one.
            this.styleSheets.put(styleSheet.getId(), styleSheet);
        }

        for (Layer layer : layers) {
            if (layer.getType().equals("GeoJSON")) {
                // An unknown style sheet id sets null on the layer.
                layer.setStyleSheet(this.styleSheets.get(layer.getStyleSheetId()));
            }
        }
    }
}
