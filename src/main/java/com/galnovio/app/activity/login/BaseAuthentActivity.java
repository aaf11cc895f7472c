/*
 * Handles what happens after a login attempt for login screens built on LoginActivity. onCreate
 * reads the post-login destination from intent extras: a private section with its id, a generic
 * action, or neither. cbLogin hands each authentication result to manageLoginResult. On success it
 * stores the user in DataProvider and the session in shared preferences, then reloads application
 * data before navigating and finishing. On failure it maps the error code to a message. The
 * private-section flag is kept across recreation through onSaveInstanceState.
 */
package com.galnovio.app.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.galnovio.app.R;
import com.galnovio.app.activity.FullScreenAdsActivity;
import com.galnovio.app.activity.GalnovioCentralActivity;
import com.galnovio.app.login.LoginCore;
import com.galnovio.dataprovider.BaseDataProvider;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.response.ApplicationResponse;
import com.galnovio.dataprovider.data.response.AuthenticationResponse;
import com.galnovio.utils.Log;
import com.galnovio.utils.SharedPreferencesUtils;
import com.galnovio.utils.datatype.DataDescrEnum;

public class BaseAuthentActivity  extends LoginActivity {
    private static final String LOG_TAG = BaseAuthentActivity.class.getSimpleName();

    private boolean privateSection;
    private long paramIdSection;
    private String mAction;

    /**
     * Callback to pass to an authentication call; it forwards the error code and response
     * unchanged to manageLoginResult.
     */
    protected DataProvider.SimpleCallBack<AuthenticationResponse> cbLogin = new DataProvider.SimpleCallBack<AuthenticationResponse>() {
        @Override
        public void onFinish(int error, AuthenticationResponse data) {
            manageLoginResult(error, data);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mAction = getIntent().getStringExtra("PARAM_ACTION_GENERIQUE");
        privateSection = getIntent().getBooleanExtra("PARAM_ACTION_RUBRIQUE_PRIVEE",
                savedInstanceState != null && savedInstanceState.getBoolean("PARAM_ACTION_RUBRIQUE_PRIVEE", false));
        // Defaults to 0 when no section id was passed.
        paramIdSection = getIntent().getLongExtra("PARAM_ID_SECTION", 0);

        // The toast shows only on a fresh start, not on recreation. Removing the extra means later
        // reads rely on the saved bundle instead.
        if (privateSection && savedInstanceState == null) {
            getIntent().removeExtra("PARAM_ACTION_RUBRIQUE_PRIVEE");
            Toast.makeText(this, com.galnovio.app.R.string.need_connected, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the fallback read in onCreate.
        outState.putBoolean("PARAM_ACTION_RUBRIQUE_PRIVEE", privateSection);
    }

    protected void refreshGUI(final boolean appliUpToDate) {

    }

    /**
     * Success requires error <= 0 and a non-null response. For example, error 0 with a response
     * stores the session and refreshes data, while error 401 shows the bad-password message.
     * Failure handling is posted to the UI thread.
     */
    protected void manageLoginResult(final int error, final AuthenticationResponse response){
        if (error <= 0 && response != null) {
            Log.d(LOG_TAG, "Result userAuthenticate sessionId="+response.getSessionId());
            // save user
            DataProvider.getInstance().setUserData(response.getUser());
            // save data
            //Put it into shared preferences
            long id = DataProvider.getInstance().getAppId();
            // Keys are prefixed with the app id, so app id 12 writes "12sessionId", "12login" and
            // "12tokenValidity", keeping each app id's entries apart.
            SharedPreferencesUtils.setValueSharedPrefString(BaseAuthentActivity.this, id + "sessionId", response.getSessionId());
            SharedPreferencesUtils.setValueSharedPrefString(BaseAuthentActivity.this, id + "login", response.getUser().getLogin());
            // The validity is multiplied by 1000 as a long, so a validity of 3600 is stored as
            // 3600000 without int overflow.
            SharedPreferencesUtils.setValueSharedPrefLong(BaseAuthentActivity.this, id + "tokenValidity", response.getValidity() * 1000L);

            // refresh application
            DataProvider.getInstance().getData(
                    LOG_TAG + "-manageLoginResult", id, null, -1, BaseDataProvider.DepotType.WS_ONLY, false, new DataProvider.DataCallback<ApplicationResponse>() {
                        @Override
                        public void data_provided(DataDescrEnum dataType, int offset, ApplicationResponse data) {
                            // Destination order: a private section wins, then a generic action,
                            // otherwise the full-screen activity. The progress indicator is hidden
                            // and this activity finishes in every branch.
                            if (privateSection) {
                                Intent i = GalnovioCentralActivity.getIntent(getApplicationContext(), privateSection, paramIdSection);
                                startActivity(i);
                                BaseAuthentActivity.this.finish();
                            }
                            // if a redirection action is specified launch GalnovioCentralActivity
                            else if (mAction != null) {
                                Intent i = GalnovioCentralActivity.getIntent(getApplicationContext(), mAction);
                                startActivity(i);
                            }
                            // else ask for full screen visible
                            else {
                                Intent i = FullScreenAdsActivity.getIntent(getApplicationContext(), 200);
                                startActivity(i);
                            }
                            // ProgressBar
                            LoginCore.hideProgress();
                            // finish
                            BaseAuthentActivity.this.finish();
                        }

                        @Override
                        public void data_error(DataDescrEnum type, int errorcode, String errorMsg) {
                            // If the refresh fails, the session already saved stays stored, the
                            // activity stays open and a generic error is shown.
                            Log.e(LOG_TAG, "Refresh data_error error=" + errorcode);
                            LoginCore.displayMessage(BaseAuthentActivity.this, com.galnovio.app.R.string.login_error_other);
                            LoginCore.hideProgress();
                        }
                    });
        } else {
            Log.e(LOG_TAG, "Error in userAuthenticate " + error);
            // Error 401 shows the bad-password message and records an analytics error, 100 shows
            // the no-internet message, and any other code shows the generic message. The progress
            // indicator is hidden in all cases.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (error == 401) {
                        LoginCore.displayMessage(BaseAuthentActivity.this, com.galnovio.app.R.string.login_error_401);

                        AnalyticsUtils.recordError("EV_BAD_PASSWORD", null);
                    } else if (error == 100) {
                        LoginCore.displayMessage(BaseAuthentActivity.this, com.galnovio.app.R.string.login_error_no_internet);
                    } else {
                        LoginCore.displayMessage(BaseAuthentActivity.this, com.galnovio.app.R.string.login_error_other);
                    }
                    LoginCore.hideProgress();
                }
            });
        }
    }
}
