/*
 * Process-wide entry point that stamps events with an install identifier and application name,
 * queues them in the local database and uploads the queue. start must run before getInstance,
 * which otherwise logs an error and returns null. Each operation returns at once while telemetry
 * is disabled in the configuration.
 */
package io.pellatro.mapwizesdk.telemetry;

import android.util.Log;

import io.pellatro.mapwizesdk.api.ApiCallback;
import io.pellatro.mapwizesdk.core.PellatroConfiguration;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;

public class Telemetry {

    private static Telemetry instance;

    private TelemetryDatabase database;
    private PellatroConfiguration configuration;
    private String uuid;
    private String applicationName;

    /**
     * Passed as forceSend, which adds test=true to the upload URL.
     */
    private Boolean testMode = false;

    /**
     * Reuses the identifier stored in the database and creates and saves one only when none
     * exists, so it stays the same across launches.
     */
    private Telemetry(PellatroConfiguration configuration, String applicationName) {
        this.database = TelemetryDatabase.getInstance(configuration.getContext());
        this.configuration = configuration;
        this.uuid = this.database.getUuid();
        this.applicationName = applicationName;
        if (this.uuid == null) {
            this.uuid = this.generateUuid();
        }
    }

    public static Telemetry getInstance() {
        if (instance == null) {
            Log.e("PellatroTelemetry", "Telemetry not started. Please use Telemetry.start()");
        }
        return instance;
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore their arguments.
     */
    public static Telemetry start(PellatroConfiguration configuration, String applicationName) {
        if (instance == null) {
            instance = new Telemetry(configuration, applicationName);
        }
        return instance;
    }

    public void logEvent(Event event) {
        if (!configuration.isTelemetryEnabled()) {
            return;
        }
        // Both stamps must come before saveEvent, because the event is serialized to JSON at save
        // time.
        event.setUuid(this.uuid);
        event.setApplicationName(this.applicationName);
        this.database.saveEvent(event);
    }

    public void pushEvents() {
        if (!configuration.isTelemetryEnabled()) {
            return;
        }
        // Blocks the calling thread until a callback fires or 5 seconds pass; a timeout or an
        // interrupt returns without cancelling the request.
        final CountDownLatch countDownLatch = new CountDownLatch(1);
        this.pushEvents(new ApiCallback<Object>() {
            @Override
            public void onSuccess(Object result) {
                countDownLatch.countDown();
            }

            @Override
            public void onFailure(Throwable throwable) {
                countDownLatch.countDown();
            }
        });

        try {
            countDownLatch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    private String generateUuid() {
        String uuid = UUID.randomUUID().toString();
        this.database.saveUuid(uuid);
        return uuid;
    }

    protected void pushEvents(final ApiCallback<Object> callback) {
        if (!configuration.isTelemetryEnabled()) {
            return;
        }
        // Snapshot taken before posting: on success only these rows are deleted, so events logged
        // during the request wait for the next push. On failure nothing is deleted.
        final List<StoredEvent> events = this.database.getEvents();
        try {
            TelemetryApi.postEvents(configuration, TelemetryApi.toJsonArray(events), this.testMode, new ApiCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean result) {
                    // Also reached for a 404, with result false, so those events are removed too.
                    database.deleteEvents(events);
                    callback.onSuccess(result);
                }

                @Override
                public void onFailure(Throwable throwable) {
                    callback.onFailure(throwable);
                }
            });
        } catch (JSONException e) {
            // No callback fires here, so the blocking overload waits the full 5 seconds.
            e.printStackTrace();
        }
    }

}
