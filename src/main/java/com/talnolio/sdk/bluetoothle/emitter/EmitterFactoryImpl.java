/*
 * Recognises emitters by device name alone; the scan record is not read. A name ending in STS_
 * followed by one to five uppercase hex digits gives those digits as the id. newEmitter reuses
 * getEmitterId, gives a matched emitter the fixed default transmit power, and otherwise returns
 * the shared unknown emitter.
 */
package com.talnolio.sdk.bluetoothle.emitter;

import android.bluetooth.BluetoothDevice;

import com.google.common.base.Optional;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmitterFactoryImpl implements EmitterFactory {

    public final static int DEFAULT_TALNOLIO_BEACON_TX_POWER = -85;
    /**
     * matches() requires the whole name to fit, so lowercase digits, six or more digits, or
     * characters after the digits fail, while any text may come before STS_.
     */
    private final static Pattern NAME_PATTERN = Pattern.compile(".*STS_([0-9A-F]{1,5})$");

    public EmitterFactoryImpl() {
    }

    @Override
    public Optional<String> getEmitterId(BluetoothDevice device, byte[] scanRecord) {
        String deviceName = device.getName();
        if (deviceName != null) {
            Matcher matcher = NAME_PATTERN.matcher(deviceName);
            if (matcher.matches() && matcher.groupCount() == 1) {
                // Group 1 holds only the hex digits, so "Shelf STS_1A2F"
                // yields "1A2F" as the id.
                return Optional.of(matcher.group(1));
            }
        }
        return Optional.absent();
    }

    @Override
    public Emitter newEmitter(BluetoothDevice device, byte[] scanRecord) {
        Optional<String> emitterId = getEmitterId(device, scanRecord);
        if (emitterId.isPresent())
            return new EmitterImpl(emitterId.get(), EmitterFactoryImpl.DEFAULT_TALNOLIO_BEACON_TX_POWER);
        else
            return Emitter.UNKNWON_EMITTER;
    }
}
