/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno.naosdk, a private library that cannot be had):
 * power mode of a geofencing handle.
 */
package com.telmeno.naosdk.api.external;

public enum TPOWERMODE {
    LOW,
    HIGH
}
