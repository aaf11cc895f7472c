/*
 * Fetches the instance ID token for the push scope and registers it with the server through
 * DataProvider.pushRegister, but only when the token or the device language differs from what was
 * last stored. The stored pair lives in shared preferences under keys prefixed with the current
 * app id and is written only after the server answers true, so after a failed registration the
 * next run sends again. Any exception in onHandleIntent, the token fetch included, is caught and
 * only logged.
 */
package com.galnovio.app.gcm;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.request.PushRegistrationRequest;
import com.galnovio.utils.Log;
import com.galnovio.utils.SharedPreferencesUtils;

import java.util.Locale;

/**
 * Utilisé lors du refreh du token
 */
public class RegistrationIntentService extends IntentService {

    private static final String LOG_TAG = RegistrationIntentService.class.getSimpleName();

    public RegistrationIntentService() {
        // The name given to IntentService names its worker thread; onHandleIntent runs there, off
        // the main thread, one intent at a time.
        super(LOG_TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {

        try {
            InstanceID instanceID = InstanceID.getInstance(this);
            // getToken blocks on the network, which is why it runs inside onHandleIntent on the
            // worker thread.
            String token = instanceID.getToken("YOUR_GCM_SENDER_ID", GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

            Log.i(LOG_TAG, "GCM Registration Token received");

            // Both values are read under the current app id, so app 42 reads "42tokenGCM" and
            // "42langGCM" and each app id keeps its own pair.
            final String tokenOld = SharedPreferencesUtils.getValueSharedPrefString(getApplicationContext(), DataProvider.getInstance().getAppId()+ "tokenGCM");
            final String langOld = SharedPreferencesUtils.getValueSharedPrefString(getApplicationContext(), DataProvider.getInstance().getAppId()+ "langGCM");
            final String lang = getLang();

            // A null token, or one matching the stored token and language, needs no registration;
            // any change is registered under the current app id.
            if(token == null || (tokenOld != null && token.equals(tokenOld) && lang.equals(langOld))){
                Log.d(LOG_TAG, "Token GCM absent ou inchangé, pas d'envoi au serveur");
            }else {
                sendRegistrationToServer(this, DataProvider.getInstance().getAppId(), token,lang);
            }
        } catch (Exception e) {
            Log.d(LOG_TAG, "Failed to complete token refresh", e);
        }
    }

    /**
     * Persist registration to third-party servers.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        Log.d(LOG_TAG, "Envoi du token au serveur");

        DataProvider dataProvider = DataProvider.getInstance();
        final PushRegistrationRequest lparams = new PushRegistrationRequest();
        lparams.setRegistrationId(token);
        lparams.setViewer(true);

        dataProvider.pushRegister(lparams, new DataProvider.SimpleCallBack<Boolean>() {
            @Override
            public void onFinish(int errorCode, Boolean response) {
                if (response != null && response.booleanValue() == true) {
                    String lang    = getLang();
                    SharedPreferencesUtils.setValueSharedPrefString(getApplicationContext(), DataProvider.getInstance().getAppId() + "tokenGCM", token);
                    SharedPreferencesUtils.setValueSharedPrefString(getApplicationContext(), DataProvider.getInstance().getAppId() + "langGCM", lang);
                }
            }
        });
    }

    /**
     * Persist registration to third-party servers.
     *
     * @param token The new token.
     */
    public static void sendRegistrationToServer(final Context ctx, final long appId, final String token, final String lang) {
        Log.d(LOG_TAG, "sendRegistrationToServer Envoi du token au serveur");

        DataProvider dataProvider = DataProvider.getInstance();
        final PushRegistrationRequest lparams = new PushRegistrationRequest();
        lparams.setRegistrationId(token);
        lparams.setViewer(true);
        // An app id of zero or below is left out of the request and only logged; registration
        // still goes ahead.
        if(appId > 0) {
            lparams.setAppId(appId);
        } else {
            Log.e(LOG_TAG, "sendRegistrationToServer pas d'id d'app: ");
        }

        dataProvider.pushRegister(lparams, new DataProvider.SimpleCallBack<Boolean>() {
            @Override
            public void onFinish(int errorCode, Boolean response) {
                // Preferences are written only when errorCode is 0 and the response is true; the
                // keys use the provider's app id at callback time, not the appId argument.
                if (errorCode == 0) {
                    if (response != null && response.booleanValue() == true) {
                        SharedPreferencesUtils.setValueSharedPrefString(ctx, DataProvider.getInstance().getAppId() + "tokenGCM", token);
                        SharedPreferencesUtils.setValueSharedPrefString(ctx, DataProvider.getInstance().getAppId() + "langGCM", lang);
                    }
                }
            }
        });
    }

    /**
     * Returns the default locale's language code, such as "fr"; a change in it alone is enough for
     * onHandleIntent to register again.
     */
    private String getLang() {
        return Locale.getDefault().getLanguage();
    }
}
