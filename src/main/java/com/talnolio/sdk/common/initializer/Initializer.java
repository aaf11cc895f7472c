/*
 * Declares the contract for starting the SDK: run takes a Callback that receives error codes and
 * messages, the API configuration, the ready detectors and a final success flag.
 */
package com.talnolio.sdk.common.initializer;

import android.support.annotation.Nullable;

import com.talnolio.sdk.common.configuration.api.ApiConfiguration;
import com.talnolio.sdk.common.detection.Detector;

import java.util.Map;

/**
 * Initializes the SDK.
 */
public interface Initializer {

    void run(final Callback callback);

    interface Callback {

        void onError(int errorCode, @Nullable String errorMessage);

        void onApiConfigurationReady(ApiConfiguration apiConfiguration);

        void onDetectorsReady(Map<Detector.Type, Detector> detectors);

        void onFinished(boolean success);

    }

}
