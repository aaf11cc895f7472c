/*
 * Directed edge from a source to a destination vertex, carrying a penalty and two string-keyed
 * maps of durations and average speeds. The maps are kept and returned as the very instances
 * passed in, so changes made through a getter alter the edge. toString prints all five fields.
 */
package io.pellatro.mapwizesdk.api;

import java.util.Map;

class GraphEdge {

    private Vertex source;
    private Vertex destination;
    private double penalty;
    /**
     * Keys are whatever strings the caller supplies, and a lookup of an absent key gives null
     * rather than zero.
     */
    private Map<String, Double> durationByMode;
    private Map<String, Double> averageSpeedByMode;

    public GraphEdge(Vertex source, Vertex destination, double penalty, Map<String, Double> durationByMode, Map<String, Double> averageSpeedByMode) {
        this.source = source;
        this.destination = destination;
        this.penalty = penalty;
        this.durationByMode = durationByMode;
        this.averageSpeedByMode = averageSpeedByMode;
    }

    Map<String, Double> getAverageSpeedByMode() {
        return averageSpeedByMode;
    }

    Vertex getDestination() {
        return destination;
    }

    Map<String, Double> getDurationByMode() {
        return durationByMode;
    }

    Vertex getSource() {
        return source;
    }

    @Override
    public String toString() {
        return "OLEdge{" +
                "source=" + source +
                ", destination=" + destination +
                ", penalty=" + penalty +
                ", durationByMode=" + durationByMode +
                ", averageSpeedByMode=" + averageSpeedByMode +
                '}';
    }
}
