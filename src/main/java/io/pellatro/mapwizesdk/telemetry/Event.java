/*
 * Base for telemetry events. The constructor records the event name, device model, OS release, API
 * level and creation time. Telemetry.logEvent later fills in the install identifier and
 * application name, and subclasses serialize through toJSONString.
 */
package io.pellatro.mapwizesdk.telemetry;

import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class Event {

    private String eventName;
    private String uuid;
    private String platformName;
    private String applicationName;
    private String deviceName;
    private String sdkVersionName;
    private String osVersionName;
    private int apiLevel;
    /**
     * Epoch milliseconds taken at construction, so it marks creation time rather than save or send
     * time.
     */
    private double timestamp;

    public Event(String eventName) {
        this.eventName = eventName;
        this.platformName = "android";
        this.deviceName = Build.MODEL;
        this.sdkVersionName = "3.5.0";
        this.osVersionName = Build.VERSION.RELEASE;
        this.apiLevel = Build.VERSION.SDK_INT;
        this.timestamp = System.currentTimeMillis();
    }

    public abstract String toJSONString();

    /**
     * Returns a fresh object on each call, so subclasses can add keys to it. In org.json a null
     * value removes its key, so an unset uuid or applicationName is left out.
     */
    JSONObject toJSONObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("eventName", eventName);
        jsonObject.put("uuid", uuid);
        jsonObject.put("platformName", platformName);
        jsonObject.put("applicationName", applicationName);
        jsonObject.put("deviceName", deviceName);
        jsonObject.put("sdkVersionName", sdkVersionName);
        jsonObject.put("osVersionName", osVersionName);
        jsonObject.put("apiLevel", apiLevel);
        jsonObject.put("timestamp", timestamp);
        return jsonObject;
    }

    public void setApplicationName(String applicationName) {
        this.applicationName = applicationName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

}
