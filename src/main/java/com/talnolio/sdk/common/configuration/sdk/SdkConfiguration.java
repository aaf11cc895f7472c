/*
 * Declares the values the SDK is set up from: frequency channels, requested detector types,
 * messenger type, API key and credentials.
 */
package com.talnolio.sdk.common.configuration.sdk;

import com.talnolio.sdk.audio.channel.FrequencyChannel;
import com.talnolio.sdk.common.detection.Detector;
import com.talnolio.sdk.common.messages.Messenger;
import com.talnolio.sdk.common.model.Credentials;

import java.util.List;
import java.util.Set;

/**
 * Generic SDK configuration.
 *
 * This can have multiple implementations.
 */
public interface SdkConfiguration {

    List<FrequencyChannel> getChannels();

    /**
     * DefaultDetectorFactory builds one detector for each entry of this set.
     */
    Set<Detector.Type> getRequestedDetectorTypes();

    Messenger.Type getMessengerType();

    String getApiKey();

    Credentials getCredentials();

}
