package io.galnovio.core.gcm

import android.app.IntentService
import android.content.Intent
import com.google.android.gms.tasks.Tasks
import com.google.firebase.iid.FirebaseInstanceId
import io.galnovio.utils.Log

/**
 * Gets the push token of this installation and hands it to TokenUpdateProcess, which sends it to
 * the server when it changed.
 */
class RegistrationIntentService : IntentService(LOG_TAG) {

    override fun onHandleIntent(intent: Intent?) {
        try {
            val token = Tasks.await(FirebaseInstanceId.getInstance().instanceId).token
            Log.d(false, LOG_TAG, "Push registration token received")
            TokenUpdateProcess.updateToken(applicationContext, token)
        } catch (e: Exception) {
            // Any failure, including in getting the token, is only logged; the next start retries.
            Log.e(LOG_TAG, "Failed to complete token refresh", e)
        }
    }

    companion object {
        private val LOG_TAG = RegistrationIntentService::class.java.simpleName
    }
}
