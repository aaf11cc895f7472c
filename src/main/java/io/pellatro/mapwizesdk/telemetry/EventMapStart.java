/*
 * Event named map_start that carries only the common fields.
 */
package io.pellatro.mapwizesdk.telemetry;

import org.json.JSONException;

public class EventMapStart extends Event {

    public EventMapStart() {
        super("map_start");
    }

    /**
     * Returns null when serialization throws a JSONException.
     */
    @Override
    public String toJSONString() {
        try {
            return this.toJSONObject().toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
