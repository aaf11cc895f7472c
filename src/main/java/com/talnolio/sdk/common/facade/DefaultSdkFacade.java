/*
 * Builds the SDK's shared services on first request and caches them, wiring each from the others
 * through the provide methods. Each service is then reused. Web services are the exception: they
 * can be replaced when a token arrives and the cached instance has none. Dependencies set the
 * build order: the activity logger pulls in web services, the data store and the messenger, and
 * the initializer pulls in the detector factory, web services, data store and activity logger.
 */
package com.talnolio.sdk.common.facade;

import android.content.Context;
import android.support.annotation.Nullable;

import com.talnolio.sdk.api.WebServices;
import com.talnolio.sdk.common.configuration.sdk.SdkConfiguration;
import com.talnolio.sdk.common.detection.DefaultDetectorFactory;
import com.talnolio.sdk.common.detection.DetectorFactory;
import com.talnolio.sdk.common.initializer.Initializer;
import com.talnolio.sdk.common.initializer.base.BaseInitializer;
import com.talnolio.sdk.common.log.ActivityLogger;
import com.talnolio.sdk.common.log.DefaultActivityLogger;
import com.talnolio.sdk.common.messages.DefaultMessengerFactory;
import com.talnolio.sdk.common.messages.Messenger;
import com.talnolio.sdk.common.persistence.DataStore;
import com.talnolio.sdk.common.persistence.JsonDataStore;
import com.talnolio.sdk.common.utils.Timber;

public class DefaultSdkFacade implements SdkFacade {

    private final SdkConfiguration sdkConfiguration;

    private Messenger messenger = null;
    private WebServices webServices = null;
    private ActivityLogger activityLogger = null;
    private DetectorFactory detectorFactory = null;
    private Initializer initializer = null;

    private final Context context;

    public DefaultSdkFacade(Context context, SdkConfiguration sdkConfiguration) {
        this.context = context;
        this.sdkConfiguration = sdkConfiguration;
    }

    @Override
    public SdkConfiguration provideSdkConfiguration() {
        return sdkConfiguration;
    }

    @Override
    public Initializer provideInitializer(Messenger messenger) {
        // Only the first call builds the initializer, so any messenger passed on a later call is
        // ignored. The messenger passed here need not be the one from provideMessenger.
        if(initializer == null) {
            initializer = new BaseInitializer(
                    context,
                    provideSdkConfiguration(),
                    provideDetectorFactory(),
                    provideWebServices(),
                    provideDataStore(),
                    provideActivityLogger(),
                    messenger
            );
        }

        return initializer;
    }

    /**
     * Cached by provideDataStore and shared by the initializer and the activity logger.
     */
    private DataStore dataStore = null;

    @Override
    public Messenger provideMessenger() {
        if(messenger == null) {
            SdkConfiguration configuration = provideSdkConfiguration();
            // The configured messenger type picks which implementation the factory returns.
            messenger = new DefaultMessengerFactory(context).newMessenger(configuration.getMessengerType());
        }
        return messenger;
    }

    @Override
    public WebServices provideWebServices() {
        return provideWebServices(null);
    }

    @Override
    public WebServices provideWebServices(@Nullable String token) {
        // A new instance is made when none is cached, or when the cached one has no token and a
        // non-null token is given. For example, after provideWebServices() builds a tokenless
        // instance, provideWebServices("x") replaces it, but a later call with another token keeps
        // the "x" instance. Objects already built with the old instance are not updated here.
        boolean createNewWebServives = webServices == null || (!webServices.hasToken() && token != null);
        if(createNewWebServives) {
            Timber.d("Generating new webservice with token: %s", token);
            webServices = new WebServices(context, provideSdkConfiguration(), token);
        }
        return webServices;
    }

    @Override
    public ActivityLogger provideActivityLogger() {
        if(activityLogger == null) {
            SdkConfiguration configuration = provideSdkConfiguration();
            // The no-token overload reuses whatever instance is cached, with or without a token.
            WebServices webServices = provideWebServices();
            DataStore dataStore = provideDataStore();
            activityLogger = new DefaultActivityLogger(context, configuration, webServices, dataStore, provideMessenger());
        }
        return activityLogger;
    }

    @Override
    public DetectorFactory provideDetectorFactory() {
        if(detectorFactory == null) {
            Messenger messenger = provideMessenger();
            detectorFactory = new DefaultDetectorFactory(context, messenger);
        }
        return detectorFactory;
    }

    @Override
    public DataStore provideDataStore() {
        if(dataStore == null) {
            dataStore = new JsonDataStore(context, false);
        }
        return dataStore;
    }

}
