/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno.naosdk, a private library that cannot be had):
 * the alert fired on entering a geofence, carrying the geofence's id, name and message.
 */
package com.telmeno.naosdk.api.external;

public class NaoAlert {
    private final int id;
    private final String name;
    private final String content;

    public NaoAlert(int id, String name, String content) {
        this.id = id;
        this.name = name;
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "NaoAlert{id=" + id + ", name=" + name + "}";
    }
}
