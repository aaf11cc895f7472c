package io.pellatro.mapwizesdk.map;

/**
 * <p>
 * Parameters that define the behavior of following the user location
 * </p>
 * <p>
 * <ul>
 *     <li> {@link #NONE} : The map is not following the location of the user.</li>
 *     <li> {@link #FOLLOW_USER} : The map is following the location of the user.</li>
 *     <li> {@link #FOLLOW_USER_AND_HEADING} : The map is following the location and the heading of the user.</li>
 * </ul>
 * </p>
 * */
public enum FollowUserMode {
    /**
     * Exactly one mode is active at a time. NONE is the only one in which the map ignores user
     * location updates.
     */
    NONE, FOLLOW_USER, FOLLOW_USER_AND_HEADING
}
