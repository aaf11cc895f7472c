/*
 * Holds a floor number with a display name and compares floors either to each other or to a bare
 * floor number.
 */
package io.pellatro.mapwizesdk.api;

import java.util.Objects;

public class Floor {
    private Double number;
    private String name;

    public Floor(Double number, String name) {
        this.number = number;
        this.name = name;
    }

    /**
     * A null floor matches only a null number, and a floor whose number is null never matches,
     * even against null. Example: Floor(1.0, "A") with 1.0 gives true, Floor(null, "G") with null
     * gives false.
     */
    public static boolean areSameFloor(Floor floor, Double otherNumber) {
        return (floor == null && otherNumber == null) || (floor != null && floor.getNumber() != null && floor.getNumber().equals(otherNumber));
    }

    /**
     * Same rule as the other overload with the arguments swapped.
     */
    public static boolean areSameFloor(Double number, Floor floor) {
        return (number == null && floor == null) || (floor != null && floor.getNumber() != null && floor.getNumber().equals(number));
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || Floor.class != o.getClass()) return false;

        Floor floor = (Floor) o;

        return number.equals(floor.number)
                && name.equals(floor.name);
    }

    //Getter
    public String getName() {
        return name;
    }

    public Double getNumber() {
        return number;
    }

    @Override
    public int hashCode() {
        return Objects.hash(number, name);
    }

    @Override
    public String toString() {
        return "Floor{" +
                "number=" + number +
                ", name='" + name + '\'' +
                '}';
    }
}
