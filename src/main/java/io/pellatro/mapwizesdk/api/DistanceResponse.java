/*
 * Pairs one origin point with a list of destinations that each carry distance and travel time, and
 * serializes the pair through Serializer.
 */
package io.pellatro.mapwizesdk.api;

import java.util.List;

import org.json.JSONException;

public class DistanceResponse {
    private DirectionPointWrapper from;
    private List<DirectionPointWrapperAndDistance> distances;

    DistanceResponse(DirectionPointWrapper from, List<DirectionPointWrapperAndDistance> distances) {
        this.from = from;
        this.distances = distances;
    }

    /**
     * Returns the stored list itself, so changes made by a caller are visible through this
     * response.
     */
    public List<DirectionPointWrapperAndDistance> getDistances() {
        return distances;
    }

    public DirectionPointWrapper getFrom() {
        return from;
    }

    public String toJSONString() {
        // Null when serialization fails, since the exception is only printed.
        String result = null;
        try {
            result = Serializer.serializeDistanceReponse(this).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
