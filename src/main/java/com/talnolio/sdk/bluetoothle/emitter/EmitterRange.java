/*
 * Contract for tracking recognised emitters: each scan result goes to update, and logs are looked
 * up by emitter id.
 */
package com.talnolio.sdk.bluetoothle.emitter;

import android.bluetooth.BluetoothDevice;

import com.google.common.base.Optional;

public interface EmitterRange {

    Optional<EmitterLog> update(BluetoothDevice device, int rssi, byte[] scanRecord);
    Optional<EmitterLog> getEmitterLog(String emitterId);
}
