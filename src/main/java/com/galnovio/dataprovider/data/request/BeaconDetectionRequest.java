/*
 * Carries a batch of BeaconDetect entries in a request that extends AuthenticatedRequest.
 */
package com.galnovio.dataprovider.data.request;

import io.galnovio.dataprovider.common.request.AuthenticatedRequest;

import java.util.List;

/**
 * DTO
 */
public class BeaconDetectionRequest extends AuthenticatedRequest {

    /**
     * Null until setDetections is called; the setter keeps the caller's list reference, so later
     * edits to that list show through the getter.
     */
    private List<BeaconDetect> detections;


    public List<BeaconDetect> getDetections() {
        return detections;
    }

    public void setDetections(List<BeaconDetect> detections) {
        this.detections = detections;
    }

}
