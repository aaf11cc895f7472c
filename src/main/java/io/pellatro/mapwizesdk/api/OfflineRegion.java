package io.pellatro.mapwizesdk.api;

/**
 * The OfflineRegion is a Java representation of a downloaded region.
 * A Region is associate to a {@link Venue}, a {@link Universe}, a minimum Zoom and a maximum Zoom.
 */
public class OfflineRegion {

    /**
     * Venue and universe together identify the stored region. The zoom bounds must match for a
     * re-download to be accepted.
     */
    private Venue venue;
    private Universe universe;
    private int minZoom;
    private int maxZoom;

    /**
     * Package-private, so instances come only from the SDK: either a new download request or a
     * database read.
     */
    OfflineRegion(Venue venue, Universe universe, int minZoom, int maxZoom) {
        this.venue = venue;
        this.universe = universe;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
    }

    /**
     * 
     * @return the maximum zoom
     */
    public int getMaxZoom() {
        return maxZoom;
    }

    /**
     * 
     * @return the minimum zoom
     */
    public int getMinZoom() {
        return minZoom;
    }

    /**
     * 
     * @return the universe
     */
    public Universe getUniverse() {
        return universe;
    }

    /**
     * 
     * @return the venue
     */
    public Venue getVenue() {
        return venue;
    }

    @Override
    public String toString() {
        // Requires non-null venue and universe, since their ids are read directly.
        return "OfflineRegion{" +
                "venue=" + venue.getId() +
                ", universe=" + universe.getId() +
                ", minZoom=" + minZoom +
                ", maxZoom=" + maxZoom +
                '}';
    }
}
