/*
 * Turns signal updates and detections into log events, keeps them in an in-memory queue mirrored
 * to the DataStore, and drains that queue on one background worker. Each log call goes through
 * enqueueEvent, which drops duplicates and events at the send limit, persists the queue, and
 * starts the worker if none is running and the device is online. The worker first reloads the
 * queue from the store, then polls events one by one and hands each to sendEvent. The queue and
 * logSender are only touched while holding the pendingEvents lock.
 */
package com.talnolio.sdk.common.log;

import android.content.Context;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.collect.Lists;
import com.talnolio.sdk.api.WebServices;
import com.talnolio.sdk.audio.channel.FrequencyChannel;
import com.talnolio.sdk.common.configuration.sdk.SdkConfiguration;
import com.talnolio.sdk.common.messages.Messenger;
import com.talnolio.sdk.common.persistence.DataStore;
import com.talnolio.sdk.common.utils.ContextUtils;
import com.talnolio.sdk.common.utils.Timber;

import java.util.Collection;
import java.util.Queue;

public class DefaultActivityLogger implements ActivityLogger {
    /**
     * Checked after the increment: a new event goes from 0 to 1 and is queued, and one whose count
     * reaches 3 is dropped.
     */
    public static final long MAX_SEND_RETRIES = 3l;
    private final WebServices webServices;
    private final UserAnalytics userAnalytics;
    private final SdkConfiguration sdkConfiguration;
    private final Context context;
    private final Queue<LogEvent> pendingEvents;
    private final Messenger messenger;
    private final DataStore dataStore;

    /**
     * Non-null while a worker is draining the queue; it is checked and cleared only under the
     * pendingEvents lock, which keeps at most one worker alive.
     */
    private Thread logSender = null;

    private Runnable pendingEventProcessor = new Runnable() {
        @Override
        public void run() {
            reloadPendingEvents();

            for (; ; ) {
                LogEvent event;
                synchronized (pendingEvents) {
                    Timber.d("Will process an event. Queue size: %d", pendingEvents.size());
                    event = pendingEvents.poll();
                    // Clearing logSender under the same lock that processEventQueue checks means a
                    // concurrent enqueue either finds the worker still polling or finds null and
                    // starts a new one, so no queued event is left without a worker.
                    if (event == null) {
                        logSender = null;
                        break;
                    }
                    Timber.d("Polled event. New size: %d", pendingEvents.size());
                }

                // Called outside the lock so enqueue calls are not blocked while an event is
                // handled.
                sendEvent(event);
            }
        }
    };

    public DefaultActivityLogger(Context context, SdkConfiguration sdkConfiguration, WebServices webServices, DataStore dataStore, Messenger messenger) {
        this.context = context;
        this.dataStore = dataStore;
        this.sdkConfiguration = sdkConfiguration;
        this.webServices = webServices;
        pendingEvents = Lists.newLinkedList();
        this.messenger = messenger;
        userAnalytics = new UserAnalytics(messenger);
        userAnalytics.fill(context);
    }

    @Override
    public void logSignalUpdate(String code, String oldState, String newState) {
        if (enqueueEvent(LogEventFactory.newSignalUpdateEvent(sdkConfiguration.getApiKey(), code, oldState, newState, userAnalytics)))
            Timber.d("Enqueued signal update event: code=%s, oldState=%s, newState=%s", code, oldState, newState);
    }

    @Override
    public void logDetection(String code, FrequencyChannel channel, String state) {
        // The factory calls toString on channel and this line calls name(), so channel must not be
        // null.
        if (enqueueEvent(LogEventFactory.newSignalDetectionEvent(sdkConfiguration.getApiKey(), code, channel, state, userAnalytics)))
            Timber.d("Enqueued log detection event: code=%s, channel=%s, state=%s", code, channel.name(), state);
    }

    /**
     * Returns false only for a duplicate; an event dropped at MAX_SEND_RETRIES still returns true,
     * so the queue is persisted and processing is triggered either way.
     */
    private boolean enqueueEvent(LogEvent event) {
        boolean r = true;
        synchronized (pendingEvents) {
            if (!LogEventFactory.eventExists(event, pendingEvents)) {
                event.incrementSendCount();
                if (event.getSendCount() < MAX_SEND_RETRIES) {
                    pendingEvents.offer(event);
                } else {
                    Timber.d("Event has failed %d times to be sent. Aborting.", event.getSendCount());
                }
            } else {
                r = false;
            }
        }

        // Persisting first matters because the worker's first step replaces the in-memory queue
        // with the stored contents.
        if (r) {
            persistPendingEvents();
            processEventQueue();
        }
        return r;
    }

    private void processEventQueue() {
        synchronized (pendingEvents) {
            // While offline no worker starts, and queued events wait for a later enqueue made
            // while online.
            if (logSender == null && ContextUtils.isOnline(context)) {
                logSender = new Thread(pendingEventProcessor);
                logSender.start();
            }
        }
    }

    private void persistPendingEvents() {
        synchronized (pendingEvents) {
            Timber.d("PendingEvents: %s", pendingEvents.toString());
            dataStore.persistPendingLogEvents(pendingEvents);
        }
    }

    /**
     * Replaces rather than merges, so the stored copy wins over whatever the in-memory queue held.
     */
    private void reloadPendingEvents() {
        synchronized (pendingEvents) {
            final Collection<LogEvent> loadedEvents = dataStore.loadPendingLogEvents();
            pendingEvents.clear();
            pendingEvents.addAll(loadedEvents);
        }
    }

    private String serialize(Object object, boolean pretty) {
        String serialized;
        try {
            ObjectMapper mapper = new ObjectMapper();
            if (pretty) {
                serialized = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(object);
            } else {
                serialized = mapper.writeValueAsString(object);
            }
        } catch (JsonProcessingException e) {
            Timber.d("Could not serialize object: %s", object == null ? "null" : object.toString());
            serialized = "";
        }
        return serialized;
    }

    private void sendEvent(LogEvent event) {
    }
}
