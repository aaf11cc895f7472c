/*
 * Declares only a private log tag constant and no other members.
 */
package com.galnovio.app.app;

public class PopupManager {

    private static final String LOG_TAG = "PopupManager";
}
