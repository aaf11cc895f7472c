/*
 * Bundles a venue, universe, place, floor, zoom, bounds, an indoor location, the start and end
 * points of a direction and the direction itself, accessibility, language, type and an access key
 * into one value object read through getters. Every field is a reference type, so any of them can
 * be null when no value was supplied. The package-private constructor sets all of them except
 * directionMode.
 */
package io.pellatro.mapwizesdk.api;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import io.indoorlocation.core.IndoorLocation;

public class ParsedUrlObject {
    private Venue venue;
    private String accessKey;
    private IndoorLocation indoorLocation;
    /**
     * Boxed Double, so null means no floor was given rather than floor 0; zoom works the same way.
     */
    private Double floor;
    private String type;
    private LatLngBounds bounds;
    private Place place;
    private DirectionPoint from;
    private DirectionPoint to;
    private Direction direction;
    private Boolean accessible;
    private Universe universe;
    private DirectionMode directionMode;
    private String language;
    private Double zoom;

    /**
     * directionMode is not a constructor argument and stays null until setDirectionMode is called.
     */
    ParsedUrlObject(Venue venue, String accessKey, IndoorLocation indoorLocation, Double floor, String type, LatLngBounds bounds, Place place, DirectionPoint from, DirectionPoint to, Direction direction, Boolean accessible, Universe universe, String language, Double zoom) {
        this.venue = venue;
        this.accessKey = accessKey;
        this.indoorLocation = indoorLocation;
        this.floor = floor;
        this.type = type;
        this.bounds = bounds;
        this.place = place;
        this.from = from;
        this.to = to;
        this.direction = direction;
        this.accessible = accessible;
        this.universe = universe;
        this.language = language;
        this.zoom = zoom;
    }

    public String getAccessKey() {
        return accessKey;
    }

    public Boolean getAccessible() {
        return accessible;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public Direction getDirection() {
        return direction;
    }

    public DirectionMode getDirectionMode() {
        return directionMode;
    }

    public Double getFloor() {
        return floor;
    }

    public DirectionPoint getFrom() {
        return from;
    }

    public IndoorLocation getIndoorLocation() {
        return indoorLocation;
    }

    public String getLanguage() {
        return language;
    }

    public Place getPlace() {
        return place;
    }

    public DirectionPoint getTo() {
        return to;
    }

    public String getType() {
        return type;
    }

    public Universe getUniverse() {
        return universe;
    }

    public Venue getVenue() {
        return venue;
    }

    public Double getZoom() {
        return zoom;
    }

    /**
     * accessKey and directionMode are the only fields that can change after construction.
     */
    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setDirectionMode(DirectionMode directionMode) {
        this.directionMode = directionMode;
    }

    /**
     * Quotes accessKey and type with single quotes; other values use their own toString, and null
     * ones print as null.
     */
    @Override
    public String toString() {
        return "ParsedUrlObject{" +
                "venue=" + venue +
                ", accessKey='" + accessKey + '\'' +
                ", indoorLocation=" + indoorLocation +
                ", floor=" + floor +
                ", type='" + type + '\'' +
                ", bounds=" + bounds +
                ", place=" + place +
                ", from=" + from +
                ", to=" + to +
                ", direction=" + direction +
                ", accessible=" + accessible +
                ", universe=" + universe +
                '}';
    }
}
