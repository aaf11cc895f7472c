/*
 * Wraps one WSUser, taken from the data.common package, in an AuthenticatedRequest subclass.
 */
package com.galnovio.dataprovider.data.request;

import com.galnovio.dataprovider.data.common.WSUser;

/**
 * DTO
 */
public class UpdateUserRequest extends AuthenticatedRequest {


    private WSUser user;

    public WSUser getUser() {
        return user;
    }

    public void setUser(WSUser user) {
        this.user = user;
    }
}
