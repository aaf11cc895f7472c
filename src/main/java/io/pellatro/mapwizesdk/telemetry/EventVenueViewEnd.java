/*
 * Event named venue_view_end that adds the venueId it was built with to the common fields.
 */
package io.pellatro.mapwizesdk.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

public class EventVenueViewEnd extends Event {

    private String venueId;

    public EventVenueViewEnd(String venueId) {
        super("venue_view_end");
        this.venueId = venueId;
    }

    /**
     * A null venueId leaves its key out, and a JSONException yields null instead of text.
     */
    @Override
    public String toJSONString() {
        try {
            JSONObject jsonObject = this.toJSONObject();
            jsonObject.put("venueId", this.venueId);
            return jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }
}
