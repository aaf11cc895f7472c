/*
 * Builds the broadcast Intent that notifications fire when tapped, addressed explicitly to
 * CommandReceiver with the ACTION string and four extras, and starts a generic action directly
 * through GenericActionManager when launchAction is called.
 */
package com.galnovio.app.gcm;

import android.content.Context;
import android.content.Intent;

import com.galnovio.app.app.GenericActionManager;
import com.galnovio.utils.events.GenericActionPendingIntent;

public class GalnovioActionGenericIntent implements GenericActionPendingIntent.GenericActionPendingIntentBuilder {

    /**
     * CommandReceiver handles a broadcast only when its action equals this string; any other
     * action is logged as an error.
     */
    public static final String ACTION = "com.galnovio.player.GenericCommand";
    public static final String PARAM_APP_ID = "PARAM_APP_ID";
    public static final String PARAM_ACTION_GENERIQUE = "PARAM_ACTION_GENERIQUE";
    public static final String PARAM_TITLE_NOTIF = "PARAM_TITLE_NOTIF";
    public static final String PARAM_MESSAGE_NOTIF = "PARAM_MESSAGE_NOTIF";

    private static final String LOG_TAG = GalnovioActionGenericIntent.class.getSimpleName();

    public GalnovioActionGenericIntent() {

    }

    @Override
    public Intent build(Context context, long appId, String actionGeneric, String title, String mess) {
        final Intent intent = new Intent(context, CommandReceiver.class);
        // The app id is stored as a long, so it must be read back with getLongExtra, as
        // CommandReceiver does; an int lookup would return its default instead.
        intent.putExtra(PARAM_APP_ID, appId);
        intent.putExtra(PARAM_ACTION_GENERIQUE, actionGeneric);
        intent.putExtra(PARAM_TITLE_NOTIF, title);
        intent.putExtra(PARAM_MESSAGE_NOTIF, mess);
        intent.setAction(ACTION);
        return intent;
    }

    @Override
    public void launchAction(Context context, long appId, String actionGeneric) {
        GenericActionManager.getInstance().startAction(context, appId, actionGeneric);
    }
}
