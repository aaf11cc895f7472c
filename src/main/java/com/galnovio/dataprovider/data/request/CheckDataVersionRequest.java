/*
 * Wraps a list of ContentRequest entries in a request derived from AuthenticatedRequest.
 */
package com.galnovio.dataprovider.data.request;

import io.galnovio.dataprovider.app.core.ws.request.ContentRequest;
import io.galnovio.dataprovider.common.request.AuthenticatedRequest;

import java.util.List;

/**
 *
 * DTO
 */
public class CheckDataVersionRequest extends AuthenticatedRequest {

    /**
     * Null until set; the getter and setter pass the same list reference through, so the request
     * sees later changes made to it.
     */
    private List<ContentRequest> checkRequests;

    public List<ContentRequest> getCheckRequests() {
        return checkRequests;
    }

    public void setCheckRequests(List<ContentRequest> checkRequests) {
        this.checkRequests = checkRequests;
    }
}
