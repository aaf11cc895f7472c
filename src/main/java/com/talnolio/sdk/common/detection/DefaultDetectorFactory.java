/*
 * Builds detectors for the types that a configuration requests, each sharing the Android context
 * and messenger given at construction. createFromConfiguration loops over the requested types and
 * calls create for each, so a single unsupported type throws and no map is returned.
 */
package com.talnolio.sdk.common.detection;

import android.content.Context;

import com.google.common.collect.Maps;
import com.talnolio.sdk.audio.detection.AudioDetector;
import com.talnolio.sdk.bluetoothle.detection.BluetoothLeDetector;
import com.talnolio.sdk.common.configuration.sdk.SdkConfiguration;
import com.talnolio.sdk.common.messages.Messenger;

import java.util.Map;

public class DefaultDetectorFactory implements DetectorFactory {

    private Context context;
    private Messenger messenger;

    public DefaultDetectorFactory(Context context, Messenger messenger) {
        this.context = context;
        this.messenger = messenger;
    }

    @Override
    public Map<Detector.Type, Detector> createFromConfiguration(SdkConfiguration configuration) {
        Map<Detector.Type, Detector> map = Maps.newHashMap();
        // The result has one entry per requested type; an empty set yields an empty map.
        for (Detector.Type type : configuration.getRequestedDetectorTypes()) {
            map.put(type, create(type, configuration));
        }
        return map;
    }

    @Override
    public Detector create(Detector.Type type, SdkConfiguration configuration) {
        // The configuration argument is not read here; only the type picks which detector is
        // built.
        switch (type) {
            case BLUETOOTH_LE:
                return new BluetoothLeDetector(context, messenger);
            case AUDIO:
                return new AudioDetector(context, messenger);
            default:
                throw new RuntimeException("Unsupported detector type");
        }
    }

}
