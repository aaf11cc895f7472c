/*
 * Turns each Bluetooth LE scan result into a listener notification. The emitter range folds the
 * device, RSSI and scan record into an emitter log. That log's emitter is matched against the
 * configured authorized signals. The receiver's distance estimate from the filtered RSSI is then
 * mapped to a proximity. Processing stops without notifying when either the emitter log or the
 * matching signal is absent.
 */
package com.talnolio.sdk.bluetoothle.analysis;

import android.bluetooth.BluetoothDevice;

import com.google.common.base.Optional;
import com.talnolio.sdk.bluetoothle.emitter.Emitter;
import com.talnolio.sdk.bluetoothle.emitter.EmitterFactoryImpl;
import com.talnolio.sdk.bluetoothle.emitter.EmitterLog;
import com.talnolio.sdk.bluetoothle.emitter.EmitterRange;
import com.talnolio.sdk.bluetoothle.emitter.EmitterRangeImpl;
import com.talnolio.sdk.bluetoothle.emitter.RssiFilterFactory;
import com.talnolio.sdk.bluetoothle.receiver.Receiver;
import com.talnolio.sdk.common.configuration.api.ApiConfiguration;
import com.talnolio.sdk.common.detection.Proximity;
import com.talnolio.sdk.common.model.Signal;

public class SimpleAnalyzer implements Analyzer {

    private final EmitterRange emitterRange;
    private final Optional<Listener> listener;
    private final ApiConfiguration apiConfiguration;
    private final Receiver receiver;

    public SimpleAnalyzer(ApiConfiguration apiConfiguration, Receiver receiver, Listener listener) {
        this.apiConfiguration = apiConfiguration;
        this.receiver = receiver;
        // A null listener is allowed, and notifications are then skipped.
        this.listener = Optional.fromNullable(listener);
        // One emitter range is built per analyzer and reused for every scan result.
        this.emitterRange = new EmitterRangeImpl(new EmitterFactoryImpl(), new RssiFilterFactory());
    }

    @Override
    public void analyseScanResult(final BluetoothDevice device, final int rssi, final byte[] scanRecord) {
        // Without a log there is no emitter to look up, so the scan result is dropped.
        Optional<EmitterLog> emitterLogResult = emitterRange.update(device, rssi, scanRecord);
        if (!emitterLogResult.isPresent()) {
            return;
        }

        Optional<Signal> signalForEmitter = getSignalForEmitter(emitterLogResult.get().getEmitter());
        if (!signalForEmitter.isPresent()) {
            return;
        }

        Proximity proximity = Proximity.UNKNOWN;
        if (emitterLogResult.isPresent()) {
            EmitterLog emitterLog = emitterLogResult.get();
            // Proximity comes from the log's filtered RSSI rather than the raw rssi argument.
            proximity = Proximity.fromDistance(receiver.estimateDistanceToEmitter(emitterLog.getEmitter(), emitterLog.getFilteredRssi()));
        }
        notifySignalDetected(signalForEmitter.get(), proximity);
    }

    private void notifySignalDetected(Signal signal, Proximity proximity) {
        if (listener.isPresent()) {
            listener.get().onSignalDetected(signal, proximity);
        }
    }

    private Optional<Signal> getSignalForEmitter(Emitter emitter) {
        for (Signal signal : this.apiConfiguration.getAuthorizedSignals()) {

        }
        return Optional.<Signal>absent();
    }

}
