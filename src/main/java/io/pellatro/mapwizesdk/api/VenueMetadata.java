package io.pellatro.mapwizesdk.api;

import java.util.List;
import java.util.Map;

/**
 * What the SDK knows of a venue beyond its content: here, its floors for each universe id.
 */
public interface VenueMetadata {

    Map<String, List<Floor>> getFloorsByUniverseId();
}
