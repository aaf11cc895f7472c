/*
 * Copies an IndoorLocation so a user position can act as a direction point. The constructor copies
 * the provider, latitude, longitude, floor, time and accuracy. The two interface methods expose
 * only parts of these values.
 */
package io.pellatro.mapwizesdk.map;

import io.indoorlocation.core.IndoorLocation;
import io.pellatro.mapwizesdk.api.DirectionPoint;
import io.pellatro.mapwizesdk.api.DirectionPointWrapper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Indoor location of the user that can be used as a direction point.
 */
public class PellatroIndoorLocation extends IndoorLocation implements DirectionPoint {

    /**
     * A null indoorLocation throws NullPointerException; accuracy is copied separately because the
     * superclass constructor call shown does not take it.
     */
    public PellatroIndoorLocation(IndoorLocation indoorLocation) {
        super(indoorLocation.getProvider(), indoorLocation.getLatitude(), indoorLocation.getLongitude(), indoorLocation.getFloor(), indoorLocation.getTime());
        setAccuracy(indoorLocation.getAccuracy());
    }

    @Override
    public DirectionPointWrapper toDirectionWrapper() {
        // Only latitude, longitude and floor go into the wrapper; provider, time and accuracy are
        // left out.
        return new DirectionPointWrapper.Builder().latitude(this.getLatitude()).longitude(this.getLongitude()).floor(this.getFloor()).build();
    }

    @Override
    public String toJSONString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // Accuracy is not written to the JSON, even though the constructor copies it.
            jsonObject.put("provider", this.getProvider());
            jsonObject.put("latitude", this.getLatitude());
            jsonObject.put("longitude", this.getLongitude());
            jsonObject.put("floor", this.getFloor());
            jsonObject.put("time", this.getTime());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
