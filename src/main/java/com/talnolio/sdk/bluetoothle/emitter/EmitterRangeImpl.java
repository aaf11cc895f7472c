/*
 * Keeps one EmitterLog per recognised emitter id, created on first sighting with a fresh filter.
 * Each update ignores unrecognised devices, records the rssi, and then drops every log not updated
 * within 45 seconds. Expiry therefore only happens when some scan result arrives.
 */
package com.talnolio.sdk.bluetoothle.emitter;

import android.bluetooth.BluetoothDevice;

import com.google.common.base.Optional;
import com.google.common.collect.Maps;
import com.talnolio.sdk.common.sampling.SampleFilterFactory;
import com.talnolio.sdk.common.utils.Timber;

import java.util.Iterator;
import java.util.Map;

public class EmitterRangeImpl implements EmitterRange {

    private final static long DEFAULT_EXPIRATION_MS = 45000;
    private final EmitterFactory emitterFactory;
    private final SampleFilterFactory rssiFilterFactory;
    /**
     * Keyed by the id from getEmitterId, so two devices whose names end in the same STS_ suffix
     * share one log.
     */
    private Map<String, EmitterLog> logs;

    public EmitterRangeImpl(EmitterFactory emitterFactory, SampleFilterFactory rssiFilterFactory) {
        this.emitterFactory = emitterFactory;
        this.rssiFilterFactory = rssiFilterFactory;
        logs = Maps.newHashMap();
    }

    @Override
    public Optional<EmitterLog> update(BluetoothDevice device, int signalStrength, byte[] scanRecord) {
        Optional<String> deviceSerial = emitterFactory.getEmitterId(device, scanRecord);
        if (!deviceSerial.isPresent()) {
            Timber.v("Device %s is not recognised by the TalnoLio SDK", device.getName());
            return Optional.absent();
        }

        EmitterLog log = logs.get(deviceSerial.get());
        if (log == null) {
            // On first sighting the factory derives the id twice: once above and again inside
            // newEmitter.
            log = new EmitterLog(emitterFactory.newEmitter(device, scanRecord), rssiFilterFactory.newSampleFilter());
            logs.put(deviceSerial.get(), log);
        }
        log.update(signalStrength);

        // Expiry runs after the current log is stamped, so that log always survives. For example,
        // a log last updated 46000 ms ago is removed, while one at exactly 45000 ms stays because
        // the test is strictly greater.
        long now = System.currentTimeMillis();
        Iterator<Map.Entry<String, EmitterLog>> i = logs.entrySet().iterator();
        while (i.hasNext()) {
            long timeSinceLastUpdate = now - i.next().getValue().getLastUpdateTime();
            if (timeSinceLastUpdate > DEFAULT_EXPIRATION_MS) {
                i.remove();
            }
        }

        return Optional.of(log);
    }

    @Override
    public Optional<EmitterLog> getEmitterLog(String beaconId) {
        // Returns absent for ids never seen or already expired; a stale log can still be returned
        // until the next update prunes it.
        return Optional.fromNullable(logs.get(beaconId));
    }
}
