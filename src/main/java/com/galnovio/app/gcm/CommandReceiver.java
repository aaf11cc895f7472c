package com.galnovio.app.gcm;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import com.galnovio.app.R;
import com.galnovio.app.activity.SplashScreenActivity;
import com.galnovio.app.app.GenericActionManager;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.genericui.notification.NotifUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.events.EventManager;
import com.galnovio.utils.events.message.DeepLinkingMessage;

/**
 * Receives the broadcast built by GalnovioActionGenericIntent when a push notification is tapped, and
 * routes its generic action to the loaded app, a deep-linking listener or the splash screen.
 */
public class CommandReceiver extends BroadcastReceiver {

	private static final String LOG_TAG = CommandReceiver.class.getSimpleName();

	@Override
	public void onReceive(Context context, Intent intent) {
		// -1 means the intent carried no app id; title, message and action may each be null.
		final long appId = intent.getLongExtra(GalnovioActionGenericIntent.PARAM_APP_ID,-1);
		final String actionGeneric = intent.getStringExtra(GalnovioActionGenericIntent.PARAM_ACTION_GENERIQUE);
		final String title = intent.getStringExtra(GalnovioActionGenericIntent.PARAM_TITLE_NOTIF);
		final String message = intent.getStringExtra(GalnovioActionGenericIntent.PARAM_MESSAGE_NOTIF);

		final long currentAppId = DataProvider.getInstance().getAppId();

		Log.e(LOG_TAG, "onReceive:" + intent.getAction()+" actionGen="+actionGeneric+" for appId="+appId+" currentAppId="+currentAppId);

		if(GalnovioActionGenericIntent.ACTION.equals(intent.getAction())) {
			// si ce n'est pas l'application courante on repousse une notification icitte
			if(currentAppId != appId && currentAppId >= 0){
				Toast.makeText(context,"L'application n'est pas chargée",Toast.LENGTH_SHORT).show();

				final String defaultChannelName = context.getString(R.string.notification_viewer_channel_name);
				final String defaultChannelId = context.getString(R.string.notification_viewer_channel_id);

				// The re-posted notification carries the same extras in a one-shot broadcast of its
				// own request code, so tapping it comes back through this receiver with its action.
				Notification notification = NotifUtils.buildNotification(context, defaultChannelId, defaultChannelName, false, R.drawable.ic_push, title, message,
						PendingIntent.getBroadcast(context, (int) (Math.random() * 100000000), new GalnovioActionGenericIntent().build(context, appId, actionGeneric, title, message), PendingIntent.FLAG_ONE_SHOT), false, true, new NotificationCompat.Action[0]);

				NotifUtils.sendNotification(context, appId, notification, null, -1);
			} else {
				// Lors du dev player natif : gestion du fait que l'on a des listener sur le deeplinking
				if(EventManager.getInstance().hasListenerForEvent(DeepLinkingMessage.class)) {
					Log.e(LOG_TAG, "Il y a des listeners pour le deeplinking, on balance l'event");
					// pas d'action lancee => on ignore
					if (actionGeneric == null || actionGeneric.trim().equals("")) {
						Log.d(LOG_TAG, "Pas d'action de défini pour cette notification, on ne fait rien");
					} else {
						// on execute l'action generique
						GenericActionManager.getInstance().startAction(context, appId, actionGeneric);
					}
				}else {
					Log.e(LOG_TAG, "Il y a pas de listeners pour le deeplinking, on lance l'activité");

					// NEW_TASK is required because a receiver's context is not an Activity;
					// SINGLE_TOP reuses a splash screen already on top.
					final Intent intentStart = SplashScreenActivity.getIntent(context, appId, actionGeneric);
					intentStart.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

					context.startActivity(intentStart);
				}
			}
		}else {
		Log.e(LOG_TAG, "Error onReceive ACTION:"+ GalnovioActionGenericIntent.ACTION +" intent.getAction()="+intent.getAction());
	}
	}

}
