/*
 * Runs SDK start-up on an AsyncTask worker thread and reports each stage through
 * Initializer.Callback. doInBackground first calls fetchApiConfiguration, which loads the cached
 * Session from DataStore. When a network is up, it authenticates, fetches the app configuration
 * and, for a STANDARD licence, the affected signals, then builds an ApiConfiguration from the
 * resulting session. Only if that succeeds does createDetectors check runtime permissions and keep
 * the detectors this device supports. The private fields carry state from one step to the next, so
 * the call order matters, and every network call is synchronous. onPostExecute hands the overall
 * result to onFinished.
 */
package com.talnolio.sdk.common.initializer.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v4.content.ContextCompat;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.talnolio.sdk.api.WebServices;
import com.talnolio.sdk.common.TalnoLio;
import com.talnolio.sdk.common.configuration.SdkLicenseType;
import com.talnolio.sdk.common.configuration.api.ApiConfiguration;
import com.talnolio.sdk.common.configuration.api.JavaApiConfiguration;
import com.talnolio.sdk.common.configuration.sdk.SdkConfiguration;
import com.talnolio.sdk.common.detection.Detector;
import com.talnolio.sdk.common.detection.DetectorFactory;
import com.talnolio.sdk.common.initializer.Initializer;
import com.talnolio.sdk.common.log.ActivityLogger;
import com.talnolio.sdk.common.messages.Messenger;
import com.talnolio.sdk.common.model.AppConfiguration;
import com.talnolio.sdk.common.model.Session;
import com.talnolio.sdk.common.model.Signal;
import com.talnolio.sdk.common.model.User;
import com.talnolio.sdk.common.persistence.DataStore;
import com.talnolio.sdk.common.utils.Timber;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Takes no input and publishes no progress; the Boolean from doInBackground is what onPostExecute
 * receives.
 */
class BaseInitializerTask extends AsyncTask<Void, Void, Boolean> {

    private final Context context;
    private final DataStore dataStore;
    private final DetectorFactory detectorFactory;
    private final SdkConfiguration sdkConfiguration;
    private final ActivityLogger activityLogger;
    private final Messenger messenger;
    private final Initializer.Callback callback;

    /**
     * Set by fetchApiConfiguration and read by createDetectors; it stays null whenever
     * configuration fails.
     */
    private ApiConfiguration apiConfiguration;
    private Map<Detector.Type, Detector> detectors;
    /**
     * Filled by checkPermission with permissions that are not granted; entries are only added,
     * never removed, in this class.
     */
    private ArrayList<String> requiredPermissions = new ArrayList<>();

    private WebServices webServices;
    /**
     * Becomes true after a successful authentication, or when offline with a cached session whose
     * auth is valid; it gates the final validation in fetchApiConfiguration.
     */
    private boolean IS_API_KEY_VALID = false;
    private String authToken;
    /**
     * Replaced by a fresh Session at the start of authenticate, then filled with the user,
     * application and signals before it may be persisted.
     */
    private Session newSession = new Session();
    private AppConfiguration application = new AppConfiguration();

    public BaseInitializerTask(Context context, WebServices webServices, DetectorFactory detectorFactory,
                               SdkConfiguration sdkConfiguration, ActivityLogger activityLogger, Messenger messenger, DataStore dataStore, Initializer.Callback callback) {
        this.context = context;
        this.dataStore = dataStore;
        this.detectorFactory = detectorFactory;
        this.sdkConfiguration = sdkConfiguration;
        this.webServices = webServices;
        this.activityLogger = activityLogger;
        this.messenger = messenger;
        this.callback = callback;
    }

    /**
     * Runs on the worker thread, so onApiConfigurationReady and onDetectorsReady are invoked off
     * the main thread; a false result from either step skips every later step.
     */
    @Override
    protected Boolean doInBackground(Void[] params) {
        if (!fetchApiConfiguration()) {
            return false;
        } else {
            callback.onApiConfigurationReady(apiConfiguration);
            if (!createDetectors()) return false;
            else {
                callback.onDetectorsReady(detectors);
                return true;
            }
        }
    }

    @Override
    protected void onPostExecute(Boolean success) {
        callback.onFinished(success);
    }

    private boolean createDetectors() {
        // Guards the required order: detectors are only built once fetchApiConfiguration has
        // produced a configuration.
        if (apiConfiguration == null) return false;

        // True only when RECORD_AUDIO is missing; other missing permissions are reported but do
        // not stop detector creation.
        if (arePermissionsRequired()) return false;

        // Keyed by detector type, so a later detector of the same type replaces an earlier one.
        // For example, two requested detectors where one is unsupported leave one entry, and the
        // method returns true.
        detectors = Maps.newEnumMap(Detector.Type.class);
        for (Detector detector : detectorFactory.createFromConfiguration(sdkConfiguration).values()) {
            if (detector.isSupported()) {
                detectors.put(detector.getType(), detector);
            } else {
                Timber.e("Detector has been requested for type %1$s but is not supported on this device", detector.getType().name());
            }
        }

        if (detectors.isEmpty()) {
            callback.onError(8194, "Either you have not configured any detector, or this device does not support them");
            return false;
        } else {
            return true;
        }
    }

    private boolean authenticate() {
        // newSession is replaced before the request, so after a failed attempt it holds a blank
        // Session rather than older data.
        Session session = new Session();
        newSession = session;
        Call<User> call = webServices.authApi().authenticate(sdkConfiguration.getCredentials().username,
                sdkConfiguration.getCredentials().password);

        try {
            // execute() blocks until the response arrives, which is why this runs inside
            // doInBackground.
            Response<User> authenticatedUser = call.execute();

            if (!authenticatedUser.isSuccessful()) {
                Timber.e("Error while authenticating the application... HTTP %d; %s",
                        authenticatedUser.code(), authenticatedUser.errorBody());
                return false;
            }
            if (authenticatedUser.code() == 404) {
                Timber.e("Error while authenticating the application... HTTP %d; %s",
                        authenticatedUser.code(), authenticatedUser.errorBody());
                callback.onError(8193, "Invalid API key. Please, refer to your portal.example account to get an API key for your application.");
                return false;
            }

            // A successful response with a null body falls through and returns false without
            // calling onError.
            if (authenticatedUser.body() != null) {
                session.user = authenticatedUser.body();

                if (session.user != null &&
                        session.user.auth.token != null &&
                        !session.user.auth.token.isEmpty()) {

                    // Later requests in fetchApiAppConfiguration and fetchSignals go through this
                    // replacement WebServices instance.
                    webServices = TalnoLio.get().getFacade().provideWebServices(authToken);
                    IS_API_KEY_VALID = true;
                    return true;
                } else {
                    // An empty or null token is treated like an I/O failure: it is caught below,
                    // logged, and the method returns false.
                    throw new IOException();
                }
            }
        } catch (IOException e) {
            Timber.e(e, "Invalid or non-existing credentials...");
        }
        return false;
    }

    private boolean fetchApiConfiguration() {
        // Cleared first so that any early return leaves it null, which makes createDetectors stop.
        this.apiConfiguration = null;
        Session session = dataStore.loadSession();
        if (session == null) {
            Timber.d("No cached session could be loaded");
        } else {
            Timber.d("Session loaded from cache: %s", session.toString());
        }

        // The cached signals are kept only to compare their states with the freshly fetched ones
        // in logSignalUpdates.
        List<Signal> previousSignals = session == null ? Lists.<Signal>newArrayList() : session.signals;

        boolean isDataConnectionAvailable = this.isDataConnectionAvailable();
        // Without a cached session, an offline start cannot succeed, so error 8195 is reported
        // here.
        if (session == null && !isDataConnectionAvailable) {
            Timber.e("Not connected to Internet, cannot authenticate the application");
            callback.onError(8195, "Not connected to Internet, cannot authenticate the application");
            return false;
        }

        if (isDataConnectionAvailable) {

            if (!authenticate()) {
                return false;
            }

            String apiKey = sdkConfiguration.getApiKey();

            if (newSession.user == null) {
                newSession.user = new User();
            }

            if (!fetchApiAppConfiguration(apiKey, newSession.user.auth.token)
                    || application == null || application.appliStatus == AppConfiguration.AppStatus.INACTIVE) {
                return false;
            } else {

                newSession.application = application;

                // PREFIX keeps whatever signals the new Session already holds, STANDARD fetches
                // the affected ones, and any other licence type ends with error 8197.
                switch (newSession.application.getSdkLicenseType()) {
                    case PREFIX:
                        break;
                    case STANDARD:
                        newSession.signals = fetchSignals();
                        break;
                    default:
                        callback.onError(8197, "Wrong type of API key for this SDK. The Talnolio SDK only supports our standard and prefixed signals.");
                        return false;
                }

                if (newSession.signals.size() > 0 && newSession.signals.get(0) != null) {
                    newSession.user.id = newSession.signals.get(0).user.id;
                }

                newSession.user.id = newSession.application.userId;

                // From here on, the checks below validate the freshly built session instead of the
                // cached one.
                session = newSession;

                Timber.d("Session to be persisted into cache: %s", newSession.toString());

                if (session != null && session.user.auth.isValid() && session.user != null && session.user.auth != null) {
                    // Only a session whose auth is valid is written to the cache.
                    dataStore.persistSession(session);
                }
            }

        } else if (!isDataConnectionAvailable() && session.user.auth.isValid()) {
            IS_API_KEY_VALID = true;
        }

        if (session != null && IS_API_KEY_VALID) {
            if (!session.user.auth.isValid()) {
                Timber.e("Wrong or non-existing credentials/API key: %s", session.user.error);
                callback.onError(8193, "Wrong or non-existing credentials/API key");
                return false;
            } else if (session.user == null || session.user.auth.token == null) {
                Timber.e("Invalid or inactive credentials/API key");
                callback.onError(8193, "Invalid or inactive credentials/API key");
                return false;
            } else if (session.signals != null && (session.signals.size() < 1 || session.signals.get(0) != null)) {

                logSignalUpdates(previousSignals, session.signals);

                // The token, licence type, prefix and signals all come from the session, so
                // offline runs build the configuration from cached data.
                apiConfiguration = new JavaApiConfiguration.Builder()
                        .authToken(session.user.auth.token)
                        .sdkLicenseType(session.application.getSdkLicenseType())
                        .prefix(session.application.prefix)
                        .authorizedSignals(session.signals)
                        .build();

                if (apiConfiguration == null) {
                    Timber.e("API configuration could not be created");
                    callback.onError(8193, "API configuration could not be created");
                    return false;
                } else {
                    return true;
                }
            } else {
                Timber.e("This application does not have any active signal... ");
                callback.onError(8196, "This application does not have any active signal... ");
                return false;
            }
        } else {
            Timber.e("Cannot check the credentials/API key");
            callback.onError(8193, "Can not check the credentials/API key");
            return false;
        }
    }

    /**
     * Stores the response body in the application field. It returns false on an I/O failure, or
     * when a successful response has a null body or the NONE licence. The STIMCOM and 404 paths
     * call onError and still return true, so the caller re-checks application and its status.
     */
    private boolean fetchApiAppConfiguration(String apiKey, String authToken) {
        Call<AppConfiguration> call = webServices.appApi().fetchAppConfiguration(apiKey, authToken);

        try {
            Response<AppConfiguration> response = call.execute();
            if (response != null) {
                if (response.isSuccessful()) {
                    application = response.body();
                    if (application == null || (application.getSdkLicenseType().equals(SdkLicenseType.NONE))) {
                        callback.onError(8197, "The provided API key exists in our database but is not authorized. Please contact us at support@vendor.example to activate it.");
                        return false;
                    } else if (application.getSdkLicenseType() == SdkLicenseType.STIMCOM) {
                        callback.onError(8197, "The provided API key exists in our database but is not authorized. Please contact us at support@vendor.example to activate it.");
                    }
                } else if (response.code() == 404) {
                    callback.onError(8197, "The provided API key does not exist in our database. Please login to your account on http://portal.example to create an application profile and get a valid API key.");
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns only the non-null signals whose isAffected() is true. For example, a response of [A
     * affected, null, B not affected] gives [A]. Any failure is logged and yields an empty list,
     * without calling onError.
     */
    private List<Signal> fetchSignals() {
        Call<List<Signal>> call = this.webServices.usersApi().fetchUserSignals("Bearer " + newSession.user.auth.token);
        call.request().newBuilder().header("Authorization", "Bearer " + newSession.user.auth.token).build();

        List<Signal> affectedSignals = new ArrayList<>();
        Response<List<Signal>> response = null;

        try {
            // Blocking call made on the worker thread; a non-successful response is turned into an
            // IOException so both failure kinds share the catch block below.
            response = call.execute();
            if (response.isSuccessful() && response.body() != null) {
                for (Signal signal :
                        response.body() != null ? response.body() : new ArrayList<Signal>()) {
                    if (signal != null && signal.isAffected()) {
                        affectedSignals.add(signal);
                    }
                }

            } else {
                Timber.e("Error while fetching authorized signals !" +
                                "\n\tHTTP code: %d" +
                                "\n\tMessage: %s",
                        response.code(),
                        response.errorBody() != null ? response.errorBody().string() : "No error message");

                throw new IOException();
            }
        } catch (IOException e) {

            if (response != null && response.body() != null) {
                Timber.e("HTTP: %d\nResponse from API: %s", response.code(), response.body().toString());
            }

            Timber.e(e, "Could not fetch the authorized signals");
        }
        return affectedSignals;
    }

    /**
     * A missing ConnectivityManager or active network counts as offline; a network that exists but
     * is not connected also returns false.
     */
    private boolean isDataConnectionAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Each new signal is matched to an old one by code; if several old signals match, the last one
     * wins, and an unmatched signal gets the state "new". For example, old {X: active} and new {X:
     * inactive, Y: active} log X active→inactive and Y new→active. Unchanged states are not
     * logged.
     */
    private void logSignalUpdates(List<Signal> oldSignals, List<Signal> newSignals) {
        if (newSignals != null) {
            for (int i = 0; i < newSignals.size(); i++) {
                Signal newSignal = newSignals.get(i);
                String newState = newSignal.state;
                String oldState = "new";
                if (oldSignals != null) {
                    for (int j = 0; j < oldSignals.size(); j++) {
                        Signal oldSignal = oldSignals.get(j);
                        if (newSignal.code.equals(oldSignal.code)) {
                            oldState = oldSignal.state;
                        }
                    }
                }
                if (!oldState.equals(newState)) {
                    activityLogger.logSignalUpdate(newSignal.code, oldState, newState);
                }
            }
        }
    }

    private void checkPermission(String permission) {
        // Null, empty or non-android.permission strings are ignored rather than checked.
        if (permission != null && !permission.isEmpty()) {
            if (permission.contains("android.permission.")) {
                if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                    requiredPermissions.add(permission);
                }
            }
        }
    }

    /**
     * Checks every permission in TalnoLio.REQUIRED_PERMISSIONS. If any is missing, it logs the
     * list and sends it through the messenger. For example, a missing ACCESS_FINE_LOCATION alone
     * sends the message but returns false.
     */
    private boolean arePermissionsRequired() {
        boolean requestPermissions = false;
        for (String permission : TalnoLio.REQUIRED_PERMISSIONS) {
            checkPermission(permission);
        }
        if (requiredPermissions.size() > 0) {
            if (requiredPermissions.contains("android.permission.ACCESS_FINE_LOCATION")) {
                Timber.e("Talnolio: The ACCESS_FINE_LOCATION permission will help us improve our service.");
            }
            // Only a missing RECORD_AUDIO permission blocks the detectors
            if (requiredPermissions.contains("android.permission.RECORD_AUDIO")) {
                Timber.e("Talnolio: The RECORD_AUDIO permission is required in order to detect signals");
                requestPermissions = true;
            }
            String exception = String.format("The Talnolio SDK requires some permissions: %s", requiredPermissions.toString());
            Timber.e(exception);
            messenger.sendOnPermissionRequired(requiredPermissions, exception);
        }
        return requestPermissions;
    }
}
