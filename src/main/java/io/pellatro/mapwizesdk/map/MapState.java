/*
 * Holds the loaded venue data and the user's current choices of universe, floor and language for
 * one map. Unset choices are resolved lazily on read. The universe falls back to the first in the
 * list, the floor to the venue default or findTopFloor, and the language to the venue default.
 * Setters check a value against the venue data before storing it. They return whether it was
 * accepted, or for floors whether it changed.
 */
package io.pellatro.mapwizesdk.map;

import io.pellatro.mapwizesdk.api.DirectionMode;
import io.pellatro.mapwizesdk.api.Floor;
import io.pellatro.mapwizesdk.api.StyleSheet;
import io.pellatro.mapwizesdk.api.Universe;
import io.pellatro.mapwizesdk.api.Venue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MapState {

    private Venue venue;

    private Map<String, List<Floor>> floorsByUniverse;

    private Map<String, StyleSheet> styleSheets;

    private String language;
    private Universe selectedUniverse;

    private List<Universe> universes;
    private Double selectedFloorNumber;
    private Map<String, List<DirectionMode>> directionModesByUniverse;

    MapState(Venue venue, List<Universe> universeList, Map<String, List<Floor>> floorsByUniverse, Map<String, StyleSheet> styleSheets, Map<String, List<DirectionMode>> directionModesByUniverse) {
        this.venue = venue;
        this.universes = universeList;
        this.floorsByUniverse = floorsByUniverse;
        this.styleSheets = styleSheets;
        this.directionModesByUniverse = directionModesByUniverse;
    }

    void setUniverses(List<Universe> universes) {
        this.universes = universes;
    }

    public StyleSheet getStyleSheet(String styleSheetId) {
        return styleSheets.get(styleSheetId);
    }

    Floor getSelectedFloor() {
        // Compute selected floor if not selected
        if (selectedFloorNumber == null) {
            Floor selectedFloor = null;
            // Goes through getSelectedUniverse so the first universe is used when none is selected yet.
            List<Floor> floorsForSelectedUniverse = floorsByUniverse.get(getSelectedUniverse().getId());
            if (floorsForSelectedUniverse != null) {
                for (Floor floor : floorsForSelectedUniverse) {
                    // The loop does not break, so if several floors match the default number, the
                    // last one wins.
                    if (floor.getNumber().equals(venue.getDefaultFloor())) {
                        selectedFloor = floor;
                    }
                }
            }
            if (selectedFloor == null) {
                // Reading the field directly is valid here because the getSelectedUniverse call
                // above has already set it.
                selectedFloor = MapUtils.findTopFloor(floorsByUniverse.get(selectedUniverse.getId()));
            }
            // If no floor was found, the number stays null and the next call repeats the search.
            if (selectedFloor != null) {
                selectedFloorNumber = selectedFloor.getNumber();
            }
        }
        List<Floor> floors = floorsByUniverse.get(getSelectedUniverse().getId());
        if (floors != null) {
            for (Floor floor : floors) {
                if (floor.getNumber().equals(selectedFloorNumber)) {
                    return floor;
                }
            }
        }
        // Fallback used when the universe has no floor list or no floor matches. The returned
        // object does not come from floorsByUniverse.
        return new Floor(0.0, "Default");
    }

    List<Floor> getFloorsForSelectedUniverse() {
        return floorsByUniverse.get(getSelectedUniverse().getId());
    }

    String getLanguage() {
        // The default is cached on first read. A later setLanguage replaces it only with a
        // supported language.
        if (this.language == null) {
            this.language = venue.getDefaultLanguage();
        }
        return language;
    }

    Universe getSelectedUniverse() {
        if (selectedUniverse == null) {
            // universes must be non-empty here, or the get throws.
            selectedUniverse = universes.get(0);
        }
        if (selectedUniverse.getName().length() == 0) {
            selectedUniverse = universes.get(universes.indexOf(selectedUniverse));
        }
        return selectedUniverse;
    }

    Venue getVenue() {
        return venue;
    }

    List<Universe> getUniverses() {
        return universes;
    }

    List<DirectionMode> getDirectionModes() {
        // This method reads the field rather than calling getSelectedUniverse. Until a universe is
        // resolved it returns an empty list, and afterwards it returns null if the map has no
        // entry for that id.
        if (selectedUniverse == null) {
            return new ArrayList<>();
        }
        return directionModesByUniverse.get(selectedUniverse.getId());
    }

    boolean setLanguage(String language) {
        if (MapUtils.containsString(language, venue.getSupportedLanguages())) {
            this.language = language;
            return true;
        }
        return false;
    }

    boolean setSelectedUniverse(Universe selectedUniverse) {
        // Null is accepted and resets the choice, so the next getSelectedUniverse falls back to
        // the first universe. Other universes must match an existing id.
        if (selectedUniverse == null || MapUtils.containsUniverse(selectedUniverse, universes)) {
            this.selectedUniverse = selectedUniverse;
            return true;
        }
        return false;
    }

    public void setDirectionModesByUniverse(Map<String, List<DirectionMode>> directionModesByUniverse) {
        this.directionModesByUniverse = directionModesByUniverse;
    }

    void setFloorsByUniverse(Map<String, List<Floor>> floorsByUniverse) {
        this.floorsByUniverse = floorsByUniverse;
    }

    boolean setSelectedFloor(Double floor) {
        // Clearing always succeeds and makes getSelectedFloor recompute a default on its next
        // call.
        if (floor == null) {
            this.selectedFloorNumber = null;
            return true;
        } else if (MapUtils.containsFloor(floor, getFloorsForSelectedUniverse())) {
            // Returns false both for an unknown floor and for the floor already selected. For
            // example, with 1.0 selected, setSelectedFloor(1.0) returns false.
            if (selectedFloorNumber == null || !selectedFloorNumber.equals(floor)) {
                selectedFloorNumber = floor;
                return true;
            }
        }
        return false;
    }
}
