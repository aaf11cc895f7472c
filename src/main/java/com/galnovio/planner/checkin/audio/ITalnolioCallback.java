package com.galnovio.planner.checkin.audio;

/**
 * Receives the outcome of one audio detection session run by TalnoLioDetector.
 */
public interface ITalnolioCallback {

    void onAudioDetected(String code);

    void onTimeout();
}
