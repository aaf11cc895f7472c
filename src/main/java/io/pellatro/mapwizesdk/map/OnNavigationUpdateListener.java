package io.pellatro.mapwizesdk.map;

import android.util.Log;

/**
 * Callbacks for startNavigation. Only navigationDidStop has a default, which only logs a warning.
 */
public interface OnNavigationUpdateListener {
    /**
     * Called when the navigation is about to start
     */
    void navigationWillStart();
    /**
     * Called when the navigation started
     */
    void navigationDidStart();
    /**
     * Call to check if navigation should recompute when new position is set
     * @param navigationInfo current navigation frame
     * @return true if should recompute
     */
    boolean shouldRecomputeNavigation(NavigationInfo navigationInfo);
    /**
     * Called when the navigation stopped
     */
    default void navigationDidStop() {
        // Only logs a warning, so stopping navigation goes unnoticed unless this method is
        // overridden.
        Log.w("OnNavigationUpdate", "Please implement the navigationDidStop on the OnNavigationUpdateListener");
    }

    /**
     * Called when navigation failed to start or update
     * @param t the throwable
     */
    void navigationDidFail(Throwable t);
}
