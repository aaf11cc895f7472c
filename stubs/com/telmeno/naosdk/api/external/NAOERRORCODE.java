/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno.naosdk, a private library that cannot be had):
 * error codes.
 */
package com.telmeno.naosdk.api.external;

public enum NAOERRORCODE {
    INVALID_API_KEY,
    NO_LOCATION_PERMISSION,
    GENERIC_ERROR
}
