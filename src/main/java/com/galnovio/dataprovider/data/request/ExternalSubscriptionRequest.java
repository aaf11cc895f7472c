/*
 * Carries two external token strings and a network choice in an AuthenticatedRequest subclass; the
 * network is kept as a String and converted to and from FromNetworkEnum by its accessors.
 */
package com.galnovio.dataprovider.data.request;

import com.galnovio.utils.datatype.FromNetworkEnum;

/**
 * DTO
 */
public class ExternalSubscriptionRequest extends AuthenticatedRequest {

    private String externalSecretToken;

    /**
     * Holds the enum's value() form; getFromNetwork maps it back through FromNetworkEnum.fromValue
     * on every call.
     */
    private String fromNetwork;

    private String externalToken;

    public String getExternalSecretToken() {
        return externalSecretToken;
    }

    public void setExternalSecretToken(String externalSecretToken) {
        this.externalSecretToken = externalSecretToken;
    }


    public final FromNetworkEnum getFromNetwork() {
        return FromNetworkEnum.fromValue(fromNetwork);
    }

    public final void setFromNetwork(FromNetworkEnum subscriptionType) {
        // Calls value() on the argument, so passing null throws a NullPointerException.
        this.fromNetwork = subscriptionType.value();
    }


    public String getExternalToken() {
        return externalToken;
    }

    public void setExternalToken(String externalToken) {
        this.externalToken = externalToken;
    }
}
