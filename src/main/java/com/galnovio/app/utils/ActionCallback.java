/*
 * Callback that reports a single boolean result back to its caller.
 */
package com.galnovio.app.utils;

public interface ActionCallback {
    void onCallback(boolean b);
}
