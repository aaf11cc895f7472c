/*
 * Contract for recognising an emitter in a scan result and building its Emitter object.
 */
package com.talnolio.sdk.bluetoothle.emitter;

import android.bluetooth.BluetoothDevice;

import com.google.common.base.Optional;

public interface EmitterFactory {

    Optional<String> getEmitterId(BluetoothDevice device, byte[] scanRecord);
    Emitter newEmitter(BluetoothDevice device, byte[] scanRecord);
}
