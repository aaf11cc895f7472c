/*
 * Checked exception with one fixed message: no user location inside the building.
 */
package io.pellatro.mapwizesdk.map;

public class NavigationException extends Exception {

    public NavigationException() {
        super("No user location found inside the building");
    }

}
