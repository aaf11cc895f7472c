/*
 * Holds one loggable event: a type, an id, the API key, a send counter and a string map of
 * details, all exposed to Jackson through @JsonProperty. Every instance is stamped with a
 * deviceTime entry when built. The fluent addLogData and setUserAnalytics calls then add further
 * entries, and later keys replace earlier ones.
 */
package com.talnolio.sdk.common.log;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;
import com.google.common.collect.Maps;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

public class LogEvent {
    /**
     * A shared SimpleDateFormat is not thread-safe, so every use of it is synchronized on it. The
     * pattern appends a literal 'Z' without converting to UTC, so the time is the device's local
     * time.
     */
    private static final DateFormat TIMESTAMP_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US);

    //---------------------------------------
    // Inner classes
    //---------------------------------------
    public enum Type {
        NEW_DETECTION,
        SIGNAL_UPDATE,
    }

    //---------------------------------------
    // Members
    //---------------------------------------
    @JsonProperty
    long sendCount = 0l;
    /**
     * A plain HashMap, so entry order is not kept; it holds deviceTime, the analytics fields and
     * the event-specific keys.
     */
    @JsonProperty
    Map<String, String> logData = Maps.newHashMap();
    @JsonProperty
    String apiKey;
    /**
     * The factories fill this with System.currentTimeMillis() at creation.
     */
    @JsonProperty
    long id;
    @JsonProperty
    Type type;

    //---------------------------------------
    // Constructors
    //---------------------------------------
    protected LogEvent() {
        // The public constructor delegates here, so each event carries deviceTime from the moment
        // it was built.
        synchronized (TIMESTAMP_FORMAT) {
            addLogData("deviceTime", TIMESTAMP_FORMAT.format(new Date()));
        }
    }

    public LogEvent(String apiKey, long id, Type type) {
        this();
        this.apiKey = apiKey;
        this.id = id;
        this.type = type;
    }

    //---------------------------------------
    // Factories
    //---------------------------------------
    static LogEvent create(String apiKey, long id, Type type) {
        return new LogEvent(apiKey, id, type);
    }

    //---------------------------------------
    // Public Methods
    //---------------------------------------
    public void incrementSendCount() {
        // Bumped by enqueueEvent before the limit check, so the count includes the current
        // attempt.
        ++sendCount;
    }

    public long getSendCount() {
        return sendCount;
    }

    public LogEvent setUserAnalytics(UserAnalytics userAnalytics) {
        addLogData(userAnalytics.asMap());
        return this;
    }

    public long getId() {
        return id;
    }

    public String getApiKey() {
        return apiKey;
    }

    public Type getType() {
        return type;
    }

    /**
     * Returns the live map, not a copy, so changes made through it alter the event.
     */
    public Map<String, String> getLogData() {
        return logData;
    }

    /**
     * Missing keys come back as "" rather than null, which lets eventExists call equalsIgnoreCase
     * without null checks.
     */
    public String getLogData(String key) {
        return Strings.nullToEmpty(logData.get(key));
    }

    public LogEvent addLogData(String key, String value) {
        logData.put(key, value);
        return this;
    }

    /**
     * putAll overwrites existing keys, so on a shared key the last call wins.
     */
    public LogEvent addLogData(Map<String, String> map) {
        logData.putAll(map);
        return this;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("sendCount", sendCount)
                .add("id", id)
                .add("apiKey", apiKey)
                .add("type", type)
                .add("logData", logData)
                .toString();
    }
}
