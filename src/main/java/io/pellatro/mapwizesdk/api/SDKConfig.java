/*
 * Immutable holder for a single white-label flag, set once at construction and read through
 * isWhiteLabel.
 */
package io.pellatro.mapwizesdk.api;

public class SDKConfig {

    private boolean whiteLabel;

    public SDKConfig(boolean whiteLabel) {
        this.whiteLabel = whiteLabel;
    }

    public boolean isWhiteLabel() {
        return whiteLabel;
    }
}
