/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno.naosdk, a private library that cannot be had):
 * result of NAOServicesConfig.enableOnSiteWakeUp.
 */
package com.telmeno.naosdk.api.external;

public enum TNAOWAKEUP_REGISTER_STATUS {
    REGISTERED,
    UNREGISTERED
}
