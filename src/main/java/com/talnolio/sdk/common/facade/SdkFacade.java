package com.talnolio.sdk.common.facade;

import android.support.annotation.Nullable;

import com.talnolio.sdk.api.WebServices;
import com.talnolio.sdk.common.configuration.sdk.SdkConfiguration;
import com.talnolio.sdk.common.detection.DetectorFactory;
import com.talnolio.sdk.common.initializer.Initializer;
import com.talnolio.sdk.common.log.ActivityLogger;
import com.talnolio.sdk.common.messages.Messenger;
import com.talnolio.sdk.common.persistence.DataStore;

/**
 * Supplies the SDK's configuration and shared services to callers, with one provide method for
 * each. In DefaultSdkFacade each service is built on its first call and then reused.
 * provideWebServices can take a token, and provideInitializer receives the messenger the
 * initializer should use.
 */
public interface SdkFacade {
    SdkConfiguration provideSdkConfiguration();
    WebServices provideWebServices();
    WebServices provideWebServices(@Nullable String token);
    ActivityLogger provideActivityLogger();
    Messenger provideMessenger();
    DetectorFactory provideDetectorFactory();
    Initializer provideInitializer(Messenger initializerMessenger);
    DataStore provideDataStore();
}
