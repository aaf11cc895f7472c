/*
 * Static helpers for MapState: choosing a default floor and checking membership of a language,
 * floor number or universe in the venue's lists. The membership checks expect non-null lists.
 */
package io.pellatro.mapwizesdk.map;

import io.pellatro.mapwizesdk.api.Floor;
import io.pellatro.mapwizesdk.api.Universe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class MapUtils {
    static Floor findTopFloor(List<Floor> floors) {
        if (floors == null) {
            return null;
        }
        List<Floor> floorsAscendant = new ArrayList<>(floors);
        Collections.reverse(floorsAscendant);
        if (floorsAscendant.size() > 0) {
            // Starting from the reversed list's last element means walking the original list from
            // its start. For [-1, 0, 1] this returns 0, the first non-negative floor.
            Floor selectedFloor = floorsAscendant.get(floorsAscendant.size() - 1);
            int rank = 2;
            while (selectedFloor.getNumber() < 0) {
                if (rank > floorsAscendant.size()) {
                    // When every floor is negative, the original first floor is returned. For [-2,
                    // -1] that is -2. An empty list returns null.
                    return floorsAscendant.get(floorsAscendant.size() - 1);
                }
                selectedFloor = floorsAscendant.get(floorsAscendant.size() - rank);
                rank++;
            }
            return selectedFloor;
        }
        return null;
    }

    static boolean containsString(String stringToFind, List<String> strings) {
        for (String language : strings) {
            if (stringToFind.equals(language)) {
                return true;
            }
        }
        return false;
    }

    static boolean containsFloor(Double floorNumberToFind, List<Floor> floors) {
        if (floorNumberToFind == null) {
            return false;
        }
        // Compares with Double.equals, so the floor numbers must match exactly.
        for (Floor floor : floors) {
            if (floorNumberToFind.equals(floor.getNumber())) {
                return true;
            }
        }
        return false;
    }

    static boolean containsUniverse(Universe universeToFind, List<Universe> universes) {
        for (Universe universe : universes) {
            // Universes are matched by id, not by object identity.
            if (universeToFind.getId().equals(universe.getId())) {
                return true;
            }
        }
        return false;
    }
}
