/*
 * Extends the direction point with a distance and a travel time, both primitive doubles so never
 * null, and serializes through its own Serializer method.
 */
package io.pellatro.mapwizesdk.api;

import org.json.JSONException;

public class DirectionPointWrapperAndDistance extends DirectionPointWrapper{

    private double distance;
    private double traveltime;

    DirectionPointWrapperAndDistance(Double latitude, Double longitude, Double floor, String venueId, String placeId, String placeListId, double distance, double traveltime) {
        super(latitude, longitude, floor, venueId, placeId, placeListId);
        this.distance = distance;
        this.traveltime = traveltime;
    }

    public double getDistance(){
        return this.distance;
    }

    public double getTraveltime(){
        return this.traveltime;
    }

    @Override
    public String toJSONString() {
        // Overrides the parent so the JSON also goes through the distance-aware serializer; on
        // JSONException the result stays null.
        String result = null;
        try {
            result = Serializer.serializeDirectionPointWrapperAndDistance(this).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
}
