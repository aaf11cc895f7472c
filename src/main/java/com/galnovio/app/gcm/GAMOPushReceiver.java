/*
 * Handles incoming cloud messages by their "type" field: a "PUBLIC" push becomes a visible
 * notification whose tap broadcasts a GalnovioActionGenericIntent to CommandReceiver, while a
 * "TECHNICAL" push starts its "gamo_action" at once through GenericActionManager. Matching on the
 * type ignores case, a null or other type is logged as unknown, and a message with no "type" key
 * is dropped without any log beyond the first line.
 */
package com.galnovio.app.gcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GcmListenerService;
import com.galnovio.app.R;
import com.galnovio.app.app.GenericActionManager;
import com.galnovio.genericui.notification.NotifUtils;
import com.galnovio.utils.Log;

public class GAMOPushReceiver extends GcmListenerService {

	private static final String LOG_TAG = GAMOPushReceiver.class.getSimpleName();

	@Override
	public void onMessageReceived(String from, Bundle data) {
		Log.e(LOG_TAG, "onMessageReceived from=" + from + " data=" + data);

		if (data.containsKey("type")) {
			String type = data.getString("type");
			if (type != null && type.equalsIgnoreCase("PUBLIC")) {
				managePublicPush(from, data);
			} else if (type != null && type.equalsIgnoreCase("TECHNICAL")) {
				managePrivatePush(from, data);
			} else {
				Log.e(LOG_TAG, "Type de notification inconnu : " + type);
			}
		}
	}

	private void managePublicPush(String from, Bundle data) {
		Log.d(LOG_TAG, "managePublicPush  data: " + data);
		String title = data.getString("title");
		String message = data.getString("message");

		long appId = -1;
		// A present "app_id" must hold a decimal number or Long.parseLong throws; when the key is
		// absent the id stays -1 and is passed on to the intent and the notification unchanged.
		if(data.containsKey("app_id")) appId = Long.parseLong(data.getString("app_id"));
		String gamo_action = null;
		if(data.containsKey("gamo_action")) gamo_action = data.getString("gamo_action");

		// Casting the current time in milliseconds to int gives a request code that differs for
		// pushes arriving at different milliseconds, so each notification gets its own
		// PendingIntent carrying its own extras instead of an earlier matching one.
		PendingIntent pendingIntent = PendingIntent.getBroadcast(GAMOPushReceiver.this,(int) System.currentTimeMillis(),new GalnovioActionGenericIntent().build(GAMOPushReceiver.this, appId, gamo_action, title, message),PendingIntent.FLAG_ONE_SHOT);

		Notification notification = NotifUtils.buildNotification(GAMOPushReceiver.this, getString(R.string.notification_push_channel_id), getString(R.string.notification_push_channel_name), false, R.drawable.ic_push, title, message,
				pendingIntent, false, true, new NotificationCompat.Action[0]);

		NotifUtils.sendNotification(this, appId,notification, null, -1);
	}

	private void managePrivatePush(String from, Bundle data) {
		Log.d(LOG_TAG, "managePrivatePush data: " + data);
		GenericActionManager gam = GenericActionManager.getInstance();

		String content = null;
		if(data.containsKey("gamo_action")) {
			content = data.getString("gamo_action");
		}
		long appId = -1;
		if(data.containsKey("app_id")) {
			appId = Long.parseLong(data.getString("app_id"));
		}

		long projectId = -1;
		if(data.containsKey("project_id")) {
			projectId = Long.parseLong(data.getString("project_id"));
		}

		// The action runs only when "gamo_action" is present; without it the push is only logged.
		if(content != null) {
			// The action is started with the app id; projectId is parsed but not used here.
			gam.startAction(GAMOPushReceiver.this,appId,content);
		}
		else {
			Log.e(LOG_TAG, "Aucune action pour ce push privée data=" + data);
		}
	}
}
