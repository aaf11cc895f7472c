/*
 * Event row read back from the database, holding the row id used to delete it and its JSON text.
 */
package io.pellatro.mapwizesdk.telemetry;

import org.json.JSONException;
import org.json.JSONObject;

class StoredEvent {
    private int rowid;
    private String json;

    StoredEvent(int rowid, String json) {
        this.rowid = rowid;
        this.json = json;
    }

    int getRowId() {
        return this.rowid;
    }

    /**
     * Parses again on each call and throws if the text is not a JSON object.
     */
    JSONObject toJSONObject() throws JSONException {
        return new JSONObject(this.json);
    }
}
