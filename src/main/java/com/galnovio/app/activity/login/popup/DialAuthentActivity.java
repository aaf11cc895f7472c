/*
 * Shows the login and sign-up screen as a popup, offering password login, sign-up, Facebook and
 * Twitter login, and a forgotten-password link. onCreate builds the window and wires the
 * MaterialLoginView listener and the two social SDK buttons. Every login path ends in a LoginCore
 * call that reports to the shared cbLogin callback. Social logins come back through
 * onActivityResult, which passes each result to both SDKs so their callbacks can fire. Sign-up
 * goes through subscribe and then userSubscribe, which hash the password, send the request through
 * DataProvider and keep progressDialog open until the answer arrives; structure update events
 * re-run refreshGUI so the forgotten-password link follows the server settings.
 */
package com.galnovio.app.activity.login.popup;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.galnovio.app.R;
import com.galnovio.app.activity.login.BaseAuthentActivity;
import com.galnovio.app.activity.login.LostPasswordActivity;
import com.galnovio.app.activity.login.material.MaterialLoginView;
import com.galnovio.app.activity.login.material.MaterialLoginViewListener;
import com.galnovio.app.login.LoginCore;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.common.WSUser;
import com.galnovio.dataprovider.data.request.UpdateUserRequest;
import com.galnovio.dataprovider.data.response.ApplicationStructure;
import com.galnovio.utils.Log;
import com.galnovio.utils.NetUtils;
import com.galnovio.utils.SharedPreferencesUtils;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.FromNetworkEnum;
import com.galnovio.utils.datatype.SubcriptionTypeEnum;
import com.galnovio.utils.events.message.UpdateStructureMessage;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.security.NoSuchAlgorithmException;

public class DialAuthentActivity extends BaseAuthentActivity {

    /**
     * Intent extra key; when true the popup gets a full-screen theme and a black background
     * instead of a transparent one.
     */
    public static final String ADD_BG = "ADD_BG";
    private static final String LOG_TAG = "DialAuthentActivity";
    /**
     * The material login and sign-up form; its listener is set in initClassicAuthentification.
     */
    private MaterialLoginView login;

    private LoginButton btRealFacebookLogin;
    private TwitterLoginButton btRealTwitterLogin;
    private CallbackManager callbackManager;
    /**
     * Created anew for each sign-up request and dismissed in that request's callback; null until
     * the first sign-up.
     */
    private ProgressDialog progressDialog;
    private View cl_back_login;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // sans fond on applique une transparence
        boolean addBg = getIntent().getBooleanExtra("ADD_BG", false);
        // The theme has to be set before super.onCreate and setContentView, or the activity is
        // built with the default theme.
        if(addBg){
            setTheme(R.style.Theme_FullScreen);
        }
        super.onCreate(savedInstanceState);

        // requestFeature must run before setContentView, since Android rejects it once content has
        // been added.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dial_authent_mat);
        if (addBg) {
            getWindow().setBackgroundDrawable( new ColorDrawable(Color.BLACK));
        } else {
            // 0x00000000 is fully transparent ARGB, so without the extra the activity behind stays
            // visible.
            getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        }

        cl_back_login = findViewById(R.id.cl_back_login);

        login = (MaterialLoginView) findViewById(R.id.login);

        hideKeyboard();

        // Needs login to be assigned first, since it sets the form's listener.
        initClassicAuthentification();

        /**
         * @info initialisation des bouton founis par l'api
         */

        btRealTwitterLogin = (TwitterLoginButton)findViewById(R.id.btRealTwitterLogin);
        btRealFacebookLogin = (LoginButton)findViewById(R.id.btRealFacebookLogin);

        //callback des réseaux sociaux
        callbackManager = CallbackManager.Factory.create();
        // Requests read access to the user's email along with the Facebook login.
        btRealFacebookLogin.setReadPermissions("email");
        btRealFacebookLogin.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Facebook login passes its token, no secret and the Facebook user id; a result
                // without an access token is ignored.
                if (loginResult.getAccessToken() != null) {
                    String authToken = loginResult.getAccessToken().getToken();
                    LoginCore.externalAuthent(DialAuthentActivity.this,
                            FromNetworkEnum.FACEBOOK,
                            authToken,
                            null,
                            loginResult.getAccessToken().getUserId(),
                            cbLogin);
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException exception) {
            }
        });

        btRealTwitterLogin.setCallback(new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                // Unlike Facebook, Twitter login sends both token and secret, and the user name
                // instead of an id.
                Log.d(LOG_TAG,
                        result.data.getUserName()+"\r\n"+
                                result.data.getUserId());
                LoginCore.externalAuthent(DialAuthentActivity.this,
                        FromNetworkEnum.TWITTER,
                        result.data.getAuthToken().token,
                        result.data.getAuthToken().secret,
                        result.data.getUserName(),
                        cbLogin);
            }

            @Override
            public void failure(TwitterException exception) {
            }
        });

        // Applies the forgot-password visibility once at startup, before any structure event
        // arrives; false means no video.
        refreshGUI(false);

        hideFab();
    }


    private void initClassicAuthentification() {

        // Each form callback validates its own fields; the social callbacks only click the SDK
        // buttons, whose callbacks registered in onCreate do the work.
        login.setListener(new MaterialLoginViewListener() {
            @Override
            public void onRegister(MaterialEditText lastName, MaterialEditText firstName, MaterialEditText mail, MaterialEditText password) {
                String lastNameEd = lastName.getText().toString();
                // Fields are checked in the order last name, first name, mail, password; the first
                // empty one gets an error and stops the sign-up, and each field that passed has
                // its old error cleared.
                if (lastNameEd.isEmpty()) {
                    lastName.setError("lastname empty");
                    return;
                }
                lastName.setError(null);
                String firstnameEd = firstName.getText().toString();
                if (firstnameEd.isEmpty()) {
                    firstName.setError("firstname empty");
                    return;
                }
                firstName.setError(null);

                String mailEd = mail.getText().toString();
                if (mailEd.isEmpty()) {
                    mail.setError("mail empty");
                    return;
                }
                mail.setError(null);
                String passwordEd = password.getText().toString();
                if (passwordEd.isEmpty()) {
                    password.setError("pass empty");
                    return;
                }
                password.setError(null);
                // The mail address is passed as the account login.
                subscribe(mailEd, firstnameEd, lastNameEd, passwordEd);
            }

            @Override
            public void onLogin(MaterialEditText login, MaterialEditText password) {
                String loginStr = login.getText().toString();
                // Same first-empty-field rule as sign-up: an empty user name is reported before
                // the password is checked.
                if (loginStr.isEmpty()) {
                    login.setError("user empty");
                    return;
                }
                login.setError(null);
                String passStr = password.getText().toString();
                if (passStr.isEmpty()) {
                    password.setError("pass empty");
                    return;
                }
                password.setError(null);
                // masque le claviers
                hideKeyboard();

                // demande d'authent
                LoginCore.authent(DialAuthentActivity.this, loginStr, passStr, true, cbLogin);
            }

            @Override
            public void onTwitterLoginClick() {
                // Clicking the SDK button starts its own login flow, which ends in the callback
                // set on it in onCreate.
                btRealTwitterLogin.performClick();
            }

            @Override
            public void onFacebookLoginClick() {
                btRealFacebookLogin.performClick();
            }

            @Override
            public void onForgotPasswordClick() {
                // Opens the lost password screen without closing this popup.
                startActivity(LostPasswordActivity.getIntent(getApplicationContext()));
            }

        });

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both SDKs finish their login through this result; without forwarding it, the success
        // callbacks set in onCreate would never run.
        if (callbackManager != null) {
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (btRealTwitterLogin != null) {
            btRealTwitterLogin.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    protected void refreshGUI(boolean withVideo) {
        super.refreshGUI(withVideo);

        // Sets the form container to fully transparent, so only the window background shows behind
        // the form.
        cl_back_login.setBackgroundColor(0x00000000);
        ApplicationStructure applicationStructure = DataProvider.getInstance().getApplicationStructure();
        // Without a loaded structure the forgot-password link keeps its current visibility.
        if (applicationStructure != null) {
            login.setVisibilityForgotPwd(applicationStructure.isForgottenPwdActive());
        }
    }

    /**
     * @info rafraîchit l'écran quand la structure de l'application est mise à jour
     *
     * @param evt
     */
    @Override
    public void onEvent(UpdateStructureMessage evt) {
        // Only full or structure updates matter here; other data types leave the screen untouched.
        if (evt.typeData == DataDescrEnum.ALL || evt.typeData == DataDescrEnum.STRUCTURES) {
            refreshGUI(false);
        }
    }

    /**
     * Builds the account from the form; the password is sent as NetUtils.SHA256 of the typed text,
     * not as typed.
     */
    private void subscribe(String eLogin, String firstNameEd, String lastNameEd, String passwordEd) {
        WSUser userData = new WSUser();

        userData.setLogin(eLogin);
        userData.setFirstname(firstNameEd);
        userData.setLastname(lastNameEd);

        try {
            userData.setPassword(NetUtils.SHA256(passwordEd));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        userSubscribe(userData);
    }

    /**
     * @param userData
     * @info Purpose: envoie la demande d'inscription de l'utilisateur
     */
    private void userSubscribe(final WSUser userData) {

        final DataProvider instance = DataProvider.getInstance();

        UpdateUserRequest updateUserRequest = new UpdateUserRequest();

        // The fromNetwork value is fixed here for every account created from this form.
        userData.setFromNetwork("GAMO");

        updateUserRequest.setUser(userData);

        progressDialog = new ProgressDialog(this);
        // Back and outside touches do not close it; only the Cancel button or the request callback
        // does.
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.subscribe_in_progress));
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        progressDialog.show();

        instance.userSubcribe(updateUserRequest, new DataProvider.SimpleCallBack<Boolean>() {
            @Override
            public void onFinish(int errorCode, Boolean data) {
                // Dismissed first on both outcomes so it never stays over the result message.
                progressDialog.dismiss();
                // A null data counts as a failure, just like false.
                if ((data != null) && data) {
                    Log.d(LOG_TAG, "user subscribe ok");
                    AnalyticsUtils.recordEvent("EV_SIGNUP_OK", null);
                    String data_msg = getString(R.string.signup_success);
                    // Message additionnel si inscription en privé
                    ApplicationStructure struct = instance.getApplicationStructure();
                    // For a private subscription the success text gets a second line:
                    // signup_success, a newline, then signup_success_private.
                    if(struct != null && (struct.getSubscriptionType() == SubcriptionTypeEnum.PRIVATE.value())) {
                        data_msg += "\n";
                        data_msg += getString(R.string.signup_success_private);
                    }
                    // Remembers the new login under the key app id followed by "login"; with an
                    // app id of 12 the key is "12login".
                    SharedPreferencesUtils.setValueSharedPrefString(DialAuthentActivity.this,
                            DataProvider.getInstance().getAppId()+"login",
                            userData.getLogin());

                    // The answer can arrive after the activity has started finishing, and a dialog
                    // must not be shown on it then; the login is still saved before this check.
                    if (DialAuthentActivity.this.isFinishing()) {
                        return;
                    }
                    new AlertDialog.Builder(DialAuthentActivity.this)
                            .setMessage(data_msg)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Closing the popup is left to the OK button so the user reads
                                    // the message first.
                                    finish();
                                }
                            })
                            .show();
                } else {
                    Log.e(LOG_TAG, "Error " + errorCode);
                    AnalyticsUtils.recordError("EV_AUTH_BAD_SIGNUP", null);

                    if (DialAuthentActivity.this.isFinishing()) {
                        return;
                    }
                    // Error code 500 gets its own message; every other code gets the generic
                    // sign-up error.
                    if (errorCode == 500) {
                        displayMessage(DialAuthentActivity.this, R.string.signup_error_500);
                    } else {
                        displayMessage(DialAuthentActivity.this, R.string.signup_error_other);
                    }
                }
            }
        });
    }


}
