/*
 * Smooths a stream of float samples with an exponential moving average. Each sample pulls the
 * filtered value toward itself by the fraction armaSpeed, and a value counts as available once any
 * sample has arrived.
 */
package com.talnolio.sdk.common.sampling;

import com.talnolio.sdk.common.utils.Timber;

/** Simple autoregressive moving average filter (ARMA filter). */
public class ArmaSampleFilter implements SampleFilter {

    private static float DEFAULT_ARMA_SPEED = 0.1f;
    private float armaSpeed;
    private boolean isInitialized;
    private float filteredValue;

    public ArmaSampleFilter() {
        this(DEFAULT_ARMA_SPEED);
    }

    public ArmaSampleFilter(float armaSpeed) {
        this.armaSpeed = armaSpeed;
        this.isInitialized = false;
        // Placeholder returned by getFilteredValue until the first sample arrives; only
        // isInitialized shows whether the value is real.
        this.filteredValue = Float.MIN_VALUE;
    }

    @Override
    public void addSample(float value) {
        Timber.v("Adding sample: %s", value);

        if (!isInitialized) {
            filteredValue = value;
            isInitialized = true;
        }
        // With speed 0.1, filtered 10 and sample 20: 10 - 0.1 * (10 - 20) = 11. On the first
        // sample both values are equal, so this step leaves the value unchanged.
        filteredValue = filteredValue - (armaSpeed * (filteredValue - value));
    }

    @Override
    public boolean isValueAvailable() {
        return isInitialized;
    }

    @Override
    public float getFilteredValue() {
        Timber.v("ARMA filtered value is %s", filteredValue);
        return filteredValue;
    }

}
