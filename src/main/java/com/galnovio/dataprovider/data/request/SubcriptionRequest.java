/*
 * Wraps a single WSUser from the io.galnovio.domain package in an AuthenticatedRequest subclass;
 * the user stays null until setUser is called.
 */
package com.galnovio.dataprovider.data.request;

import io.galnovio.dataprovider.common.request.AuthenticatedRequest;
import io.galnovio.domain.WSUser;

/**
 *
 * DTO
 */
public class SubcriptionRequest extends AuthenticatedRequest {

    private WSUser user;


    public WSUser getUser() {
        return user;
    }

    public void setUser(WSUser user) {
        this.user = user;
    }

}
