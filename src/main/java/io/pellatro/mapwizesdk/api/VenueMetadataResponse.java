/*
 * Bundles a venue's metadata: the venue itself, its accessible universes, floors and direction
 * modes keyed by universe id, icons, and style sheets. Style sheets arrive as a list and are
 * indexed by id in the constructor; every other value is kept as passed.
 */
package io.pellatro.mapwizesdk.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VenueMetadataResponse implements VenueMetadata {
    private Venue venue;
    private List<Universe> accessibleUniverses;
    private Map<String, List<Floor>> floorsByUniverseId;
    private List<PellatroIcon> pellatroIcons;
    /**
     * Created empty here so the constructor can fill it; it stays empty when the style sheet list
     * is empty.
     */
    private Map<String, StyleSheet> styleSheets = new HashMap<>();
    private Map<String, List<DirectionMode>> modesByUniverseId;

    VenueMetadataResponse(Venue venue, List<Universe> accessibleUniverses,
                          Map<String, List<Floor>> floorsByUniverseId,
                          List<PellatroIcon> pellatroIcons,
                          List<StyleSheet> styleSheets,
                          Map<String, List<DirectionMode>> modesByUniverseId) {
        this.venue = venue;
        this.accessibleUniverses = accessibleUniverses;
        this.floorsByUniverseId = floorsByUniverseId;
        this.pellatroIcons = pellatroIcons;
        // A later style sheet with the same id replaces an earlier one. A null list throws.
        for (StyleSheet styleSheet : styleSheets) {
            this.styleSheets.put(styleSheet.getId(), styleSheet);
        }
        this.modesByUniverseId = modesByUniverseId;
    }

    public List<Universe> getAccessibleUniverses() {
        return accessibleUniverses;
    }

    @Override
    public Map<String, List<Floor>> getFloorsByUniverseId() {
        return floorsByUniverseId;
    }

    public List<PellatroIcon> getPellatroIcons() {
        return pellatroIcons;
    }

    public Map<String, List<DirectionMode>> getModesByUniverseId() {
        return modesByUniverseId;
    }

    public Map<String, StyleSheet> getStyleSheets() {
        return styleSheets;
    }

    public Venue getVenue() {
        return venue;
    }
}
