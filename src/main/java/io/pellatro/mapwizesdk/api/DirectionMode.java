package io.pellatro.mapwizesdk.api;

import io.pellatro.mapwizesdk.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * PellatroObject that represent a direction mode. This object contains the transportation mode used
 * to create the Direction.
 *
 */
public class DirectionMode {
    private String id;
    private String name;
    private double averageSpeed;
    private String type;
    private Integer drawableId;

    /**
     * Maps a mode type to its drawable. Lookups are case-sensitive, and the map is read-only after
     * class initialization.
     */
    private static final Map<String, Integer> drawableIds;
    static {
        Map<String, Integer> aMap = new HashMap<>();
        aMap.put("WALK", R.drawable.mwz_mode_walk);
        aMap.put("RUN", R.drawable.mwz_mode_run);
        aMap.put("ACCESSIBLE", R.drawable.mwz_mode_accessible);
        aMap.put("BIKE", R.drawable.mwz_mode_bike);
        aMap.put("BOAT", R.drawable.mwz_mode_boat);
        aMap.put("BUS", R.drawable.mwz_mode_bus);
        aMap.put("CAR", R.drawable.mwz_mode_car);
        aMap.put("RAILWAY", R.drawable.mwz_mode_railway);
        aMap.put("SUBWAY", R.drawable.mwz_mode_subway);
        aMap.put("TRANSIT", R.drawable.mwz_mode_transit);
        aMap.put("PLANE", R.drawable.mwz_mode_plane);
        aMap.put("TRUCK", R.drawable.mwz_mode_truck);
        aMap.put("TROLLEY", R.drawable.mwz_mode_trolley_2);
        aMap.put("STROLLER", R.drawable.mwz_mode_stroller);
        aMap.put("SUN", R.drawable.mwz_mode_sun);
        aMap.put("RAIN", R.drawable.mwz_mode_rain);
        aMap.put("SNOW", R.drawable.mwz_mode_snow);
        aMap.put("BADGE", R.drawable.mwz_mode_badge);
        aMap.put("HELMET", R.drawable.mwz_mode_safety_helmet);
        aMap.put("HELICOPTER", R.drawable.mwz_mode_helicopter);
        drawableIds = Collections.unmodifiableMap(aMap);
    }

    DirectionMode(String id, String name, double averageSpeed, String type) {
        this.id = id;
        this.name = name;
        this.averageSpeed = averageSpeed;
        this.type = type;
        // Types not in the map, or a null type, leave drawableId null, so callers of getDrawableId
        // must handle null.
        this.drawableId = DirectionMode.drawableIds.get(type);
    }

    /**
     * DirectionMode equals(). Return true if two DirectionMode have the same id.
     *
     * @param o DirectionMode to compare
     * @return true if the Mode is equal
     */
    @Override
    public boolean equals(Object o) {
        // Equality is by id alone, and a null id throws here.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DirectionMode direction = (DirectionMode) o;
        return id.equals(direction.id);
    }

    /**
     * DirectionMode Getter
     *
     * @return averageSpeed
     */
    public double getAverageSpeed() {
        return averageSpeed;
    }

    /**
     * DirectionMode Getter
     *
     * @return drawableId
     */
    public Integer getDrawableId() {
        return drawableId;
    }

    /**
     * DirectionMode Getter
     *
     * @return id
     */
    public String getId() {
        return id;
    }

    /**
     * DirectionMode Getter
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * DirectionMode Getter
     *
     * @return type
     */
    public String getType() {
        return type;
    }

    /**
     * Give a hash code for the DirectionMode Object
     *
     * @return Integer internal hash of the mode
     */
    @Override
    public int hashCode() {
        // Hashes only id, matching equals, so modes equal by id hash the same.
        return Objects.hash(id);
    }

    /**
     * Return a String Object describing the DirectionMode Object.
     *
     * @return String string describing the DirectionMode Object
     */
    @Override
    public String toString() {
        return "DirectionMode{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", averageSpeed=" + averageSpeed +
                ", type='" + type + '\'' +
                ", drawableId=" + drawableId +
                '}';
    }
}
