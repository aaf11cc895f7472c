/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno.naosdk, a private library that cannot be had):
 * whether a position fix is available.
 */
package com.telmeno.naosdk.api.external;

public enum TNAOFIXSTATUS {
    NAO_FIX_AVAILABLE,
    NAO_FIX_UNAVAILABLE
}
