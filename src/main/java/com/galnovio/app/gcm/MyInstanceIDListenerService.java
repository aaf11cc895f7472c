package com.galnovio.app.gcm;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * A pour but d'être notifié lorsque yne nouveau token est dispo
 */
public class MyInstanceIDListenerService extends InstanceIDListenerService {
	/**
	 * Android calls this when the InstanceID token is first generated or replaced.
	 */
	private static final String LOG_TAG = "MyInstanceIDListenerService";

	/**
	 * Called if InstanceID token is updated. This may occur if the security of
	 * the previous token had been compromised. Note that this is called when the InstanceID token
	 * is initially generated so this is where you would retrieve the token.
	 */
	@Override
	public void onTokenRefresh() {
		// Token fetching does network work, so it is handed to an IntentService worker thread.
		Intent intent = new Intent(this, RegistrationIntentService.class);
		startService(intent);
	}
}
