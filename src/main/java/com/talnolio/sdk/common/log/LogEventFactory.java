/*
 * Builds the two event kinds with a millisecond-timestamp id, user analytics and event-specific
 * details, and tests whether an equivalent event is already queued.
 */
package com.talnolio.sdk.common.log;

import com.talnolio.sdk.audio.channel.FrequencyChannel;

import java.util.Collection;

public class LogEventFactory {
    public static LogEvent newSignalUpdateEvent(String apiKey, String code, String oldState, String updatedState, UserAnalytics analytics) {
        // Analytics are added before the event keys, so on a key clash the event's own value wins.
        return LogEvent.create(apiKey, System.currentTimeMillis(), LogEvent.Type.SIGNAL_UPDATE)
                .setUserAnalytics(analytics)
                .addLogData("code", code)
                .addLogData("oldState", oldState)
                .addLogData("updatedState", updatedState);
    }

    public static LogEvent newSignalDetectionEvent(String apiKey, String code, FrequencyChannel channel, String state, UserAnalytics analytics) {
        return LogEvent.create(apiKey, System.currentTimeMillis(), LogEvent.Type.NEW_DETECTION)
                .setUserAnalytics(analytics)
                .addLogData("code", code)
                .addLogData("channel", channel.toString())
                .addLogData("state", state);
    }

    /**
     * Matches on content only: id and deviceTime are ignored, and strings compare
     * case-insensitively, so a queued SIGNAL_UPDATE with code "A1" going "off" to "on" matches a
     * new one with "a1" going "OFF" to "ON".
     */
    public static boolean eventExists(LogEvent event, Collection<LogEvent> existing) {
        for (LogEvent e : existing) {
            // The queued event's type chooses which keys are compared; the new event's type is not
            // checked, and a key absent from both reads as "" and matches.
            switch (e.getType()) {
                case SIGNAL_UPDATE:
                    if (e.getLogData("code").equalsIgnoreCase(event.getLogData("code"))
                            && e.getLogData("oldState").equalsIgnoreCase(event.getLogData("oldState"))
                            && e.getLogData("updatedState").equalsIgnoreCase(event.getLogData("updatedState")))
                        return true;
                    break;
                case NEW_DETECTION:
                    if (e.getLogData("code").equalsIgnoreCase(event.getLogData("code"))
                            && e.getLogData("channel").equalsIgnoreCase(event.getLogData("channel"))
                            && e.getLogData("state").equalsIgnoreCase(event.getLogData("state")))
                        return true;
                    break;
                default:
                    break;
            }
        }
        return false;
    }
}
