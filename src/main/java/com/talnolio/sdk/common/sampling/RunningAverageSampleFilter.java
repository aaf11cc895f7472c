/*
 * Smooths sensor readings with a trimmed mean over recent samples. addSample appends timestamped
 * samples. Before each read, refreshSamples moves samples older than the expiration time into a
 * reuse pool and sorts the rest by value, so getFilteredValue can skip the lowest and highest
 * entries by index. Every public method and the refresh are synchronized on the filter, which
 * guards the shared list and pool.
 */
package com.talnolio.sdk.common.sampling;

import com.google.common.base.Objects;
import com.google.common.collect.Lists;
import com.talnolio.sdk.common.utils.Timber;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Stack;

/**
 * Noise filter to smooth sensor measures.
 */
public class RunningAverageSampleFilter implements SampleFilter {

    /**
     * Age in milliseconds after which a sample is dropped, used when the no-argument constructor
     * is called.
     */
    private static final long DEFAULT_SAMPLE_EXPIRATION_MS = 20000L;

    private final long sampleExpirationTime;
    private List<Sample> samples;
    /**
     * Expired Sample objects wait here until newSample reuses them instead of allocating new ones.
     */
    private final Stack<Sample> samplePool;

    public RunningAverageSampleFilter() {
        this(DEFAULT_SAMPLE_EXPIRATION_MS);
    }

    public RunningAverageSampleFilter(final long expirationTime) {
        super();
        sampleExpirationTime = expirationTime;
        samples = Lists.newArrayList();
        samplePool = new Stack<Sample>();
    }

    @Override
    public synchronized void addSample(final float value) {
        Timber.v("Adding sample: %s", value);
        final Sample sample = newSample(value);
        // The list stays in arrival order here; each read sorts it again after removing expired
        // samples.
        samples.add(sample);
    }

    @Override
    public synchronized boolean isValueAvailable() {
        // Drops expired samples before counting the stored ones.
        refreshSamples();
        return samples.size() != 0;
    }

    @Override
    public synchronized float getFilteredValue() {

        refreshSamples();

        final int length = samples.size();
        int beginIndex = 0;
        int endIndex = length - 1;
        // With 20 samples, begin is 3 and end is 16, so the 14 middle values are averaged. With 3
        // samples, begin and end are both 1, which leaves only the median. Two or fewer samples
        // are averaged whole, and with none the division is 0/0, which gives NaN.
        if (length > 2) {
            // exclude the lowest and the highest values, to reduce the influence of noise
            beginIndex = (length / 10) + 1;
            endIndex = length - (length / 10) - 2;
        }

        float sum = 0;
        for (int index = beginIndex; index <= endIndex; ++index) {
            sum += samples.get(index).value;
        }
        final float filteredValue = sum / (endIndex - beginIndex + 1);

        Timber.v("Running average based on %s measurements: %s", length, filteredValue);
        return filteredValue;
    }

    private synchronized void refreshSamples() {
        final long now = System.currentTimeMillis();
        final List<Sample> freshSamples = Lists.newArrayListWithCapacity(samples.size());
        for (final Sample sample : samples) {
            // A sample expires as soon as its age reaches the expiration time; it does not need to
            // exceed it.
            if (now - sample.timestamp >= sampleExpirationTime) {
                samplePool.push(sample);
            } else {
                freshSamples.add(sample);
            }
        }
        samples = freshSamples;

        // Sorting by value moves the extremes to both ends of the list, and the index trimming in
        // getFilteredValue depends on that.
        Collections.sort(samples);
    }

    private Sample newSample(final float value) {
        final Sample sample;
        // Reuses a pooled object when one is available; both fields are overwritten below, so no
        // stale data survives.
        if (samplePool.isEmpty()) {
            sample = new Sample();
        } else {
            sample = samplePool.pop();
        }

        sample.value = value;
        sample.timestamp = System.currentTimeMillis();
        return sample;
    }

    /**
     * compareTo orders samples by value alone, which is all the sort and trimming need.
     */
    private class Sample implements Comparable<Sample> {

        long timestamp;
        float value;

        @Override
        public int compareTo(
            @SuppressWarnings("NullableProblems") final RunningAverageSampleFilter.Sample another) {
            return Float.compare(value, another.value);
        }

        @Override
        public boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || !(o instanceof Sample)) {
                return false;
            }

            final Sample sample = (Sample) o;

            return timestamp == sample.timestamp;
        }

        @Override
        public int hashCode() {
            return Objects.hashCode(timestamp, value);
        }
    }
}
