/*
 * Login and sign-up screen that gathers credentials through a MaterialLoginView listener and sends
 * classic, Facebook and Twitter logins to LoginCore with the shared cbLogin callback. The social
 * buttons in the login view do not log in themselves; they forward clicks to the SDK buttons,
 * whose results come back through onActivityResult. Sign-up builds a WSUser with a SHA-256
 * password and posts it through DataProvider.userSubcribe, with a progress dialog open until the
 * callback runs. The background colour and the forgot-password link follow DataProvider style and
 * structure, and are refreshed again whenever a structure update event arrives.
 */
package com.galnovio.app.activity.login.material;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.galnovio.app.R;
import com.galnovio.app.activity.login.BaseAuthentActivity;
import com.galnovio.app.activity.login.LostPasswordActivity;
import com.galnovio.app.login.LoginCore;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.common.WSUser;
import com.galnovio.dataprovider.data.request.UpdateUserRequest;
import com.galnovio.dataprovider.data.response.ApplicationStructure;
import com.galnovio.genericui.layout.MAToolbar;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.NetUtils;
import com.galnovio.utils.SharedPreferencesUtils;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.datatype.FromNetworkEnum;
import com.galnovio.utils.datatype.SubcriptionTypeEnum;
import com.galnovio.utils.events.message.UpdateStructureMessage;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

import java.security.NoSuchAlgorithmException;

public class MaterialAuthentActivity extends BaseAuthentActivity {
    // ========================================================================
    // Class members
    // ========================================================================
    private static final String LOG_TAG = "MaterialAuthentActivity";

    // ========================================================================
    // Class members
    // ========================================================================

    private CallbackManager callbackManager;
    /**
     * Receives clicks forwarded from onTwitterLoginClick, and must also receive activity results,
     * or its callback never runs.
     */
    private TwitterLoginButton btRealTwitterLogin;
    /**
     * Kept as a field so the userSubscribe callback can dismiss it; a new dialog replaces it on
     * each sign-up.
     */
    private ProgressDialog progressDialog;

    /**
     * Receives clicks forwarded from onFacebookLoginClick; it asks only for the "email" read
     * permission.
     */
    private LoginButton btRealFacebookLogin;
    /**
     * Supplies the form fields and button events through the listener set in
     * initClassicAuthentification.
     */
    private MaterialLoginView login;
    /**
     * Its colour is set in refreshGUI from the global background style.
     */
    private View cl_back_login;
    private MAToolbar mToolbar;

    // ========================================================================
    // Activity member
    // ========================================================================
    
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Create GUI
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or every lookup returns null.
        setContentView(R.layout.act_authent_mat);

        cl_back_login = findViewById(R.id.cl_back_login);
        login = (MaterialLoginView) findViewById(R.id.login);
        mToolbar = (MAToolbar) findViewById(R.id.toolbar_actionbar);
        View buttonBack = findViewById(R.id.buttonBack);

        // Set actionbar
        setSupportActionBar(mToolbar);
        // The action bar is installed first so the title applies to the toolbar.
        setToolbarTitle(getString(R.string.title_identification));
        
        buttonBack.setVisibility(View.VISIBLE);
        
        // Register click event for back button
        buttonBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible back button acts exactly like the system back key.
                onBackPressed();
            }
        });
        
        hideKeyboard();
        // The listener only reads btRealTwitterLogin and btRealFacebookLogin when clicked, so
        // setting it before those fields are assigned works.
        initClassicAuthentification();

        this.btRealTwitterLogin = (TwitterLoginButton) findViewById(R.id.btRealTwitterLogin);
        this.btRealFacebookLogin = (LoginButton) findViewById(R.id.btRealFacebookLogin);
        // The manager must exist before registerCallback, and onActivityResult hands results to
        // it; without it, the Facebook callback below never fires.
        this.callbackManager = CallbackManager.Factory.create();
        this.btRealFacebookLogin.setReadPermissions("email");
        this.btRealFacebookLogin.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                // Without an access token nothing happens and the user gets no message.
                if (loginResult.getAccessToken() != null) {
                    String token = loginResult.getAccessToken().getToken();
                    // This local login shadows the field; the Facebook user id serves as the login
                    // name.
                    String login = loginResult.getAccessToken().getUserId();
                    // Facebook passes null as the secret, whereas Twitter supplies both token and
                    // secret.
                    LoginCore.externalAuthent(MaterialAuthentActivity.this, FromNetworkEnum.FACEBOOK, token, null, login, cbLogin);
                }
            }

            // Cancel and error are ignored, so the screen stays as it was.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
            }
        });
        
        this.btRealTwitterLogin.setCallback(new com.twitter.sdk.android.core.Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> twitterSessionResult) {
                Log.d(LOG_TAG, twitterSessionResult.data.getUserName()
                        + "\r\n" + twitterSessionResult.data.getUserId());
                // Twitter sends the auth token, its secret and the screen name, unlike Facebook,
                // which sends the user id.
                LoginCore.externalAuthent(MaterialAuthentActivity.this, FromNetworkEnum.TWITTER,
                        twitterSessionResult.data.getAuthToken().token, twitterSessionResult.data.getAuthToken().secret, twitterSessionResult.data.getUserName(), cbLogin);
            }

            @Override
            public void failure(TwitterException e) {
            }
        });

        // Applies style and structure once at creation; onEvent repeats it later.
        refreshGUI(false);
    }

    /**
     * Both forms check fields in order and stop at the first empty one, clearing errors on those
     * that passed. Example: lastname "Doe", firstname empty, so lastname's error is cleared,
     * firstname gets "firstname empty", and mail and password keep any earlier error.
     */
    private void initClassicAuthentification(){
        login.setListener(new MaterialLoginViewListener() {

            @Override
            public void onRegister(MaterialEditText lastname_subscribe, MaterialEditText firstname_subscribe, MaterialEditText mail_subscribe, MaterialEditText password_subscribe) {
                String lastname = lastname_subscribe.getText().toString();
                if (lastname.isEmpty()) {
                    lastname_subscribe.setError("lastname empty");
                    return;
                }
                lastname_subscribe.setError(null);

                String firstname = firstname_subscribe.getText().toString();
                if (firstname.isEmpty()) {
                    firstname_subscribe.setError("firstname empty");
                    return;
                }
                firstname_subscribe.setError(null);

                String mail = mail_subscribe.getText().toString();
                if (mail.isEmpty()) {
                    mail_subscribe.setError("mail empty");
                    return;
                }
                mail_subscribe.setError(null);

                String password = password_subscribe.getText().toString();
                if (password.isEmpty()) {
                    password_subscribe.setError("pass empty");
                    return;
                }
                password_subscribe.setError(null);

                // The mail address becomes the account login inside subscribe.
                subscribe(mail, firstname, lastname, password);
            }

            @Override
            public void onLogin(MaterialEditText login_user, MaterialEditText login_password) {
                String login = login_user.getText().toString();
                if (login.isEmpty()) {
                    login_user.setError("user empty");
                    return;
                }
                login_user.setError(null);

                String password = login_password.getText().toString();
                if (password.isEmpty()) {
                    login_password.setError("pass empty");
                    return;
                }
                login_password.setError(null);

                // The keyboard is hidden only once both fields passed, so a failed check leaves it
                // open for correction.
                hideKeyboard();
                // Unlike subscribe, this path does not hash the password before handing it on.
                LoginCore.authent(MaterialAuthentActivity.this, login, password, true, cbLogin);
            }

            @Override
            public void onTwitterLoginClick() {
                // Starts the Twitter SDK flow as if its own button were pressed.
                btRealTwitterLogin.performClick();
            }

            @Override
            public void onFacebookLoginClick() {
                btRealFacebookLogin.performClick();
            }

            @Override
            public void onForgotPasswordClick() {
                // The lost-password screen starts on top of this one, which stays in the back
                // stack.
                startActivity(LostPasswordActivity.getIntent(getApplicationContext()));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to both SDK handlers whatever the requestCode, and each reacts to its
        // own.
        super.onActivityResult(requestCode, resultCode, data);
        if (this.callbackManager != null) {
            this.callbackManager.onActivityResult(requestCode, resultCode, data);
        }
        if (this.btRealTwitterLogin != null) {
            btRealTwitterLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void refreshGUI(boolean forceOpen) {
        super.refreshGUI(forceOpen);
        // The style colour is normalized into a form Color.parseColor accepts; an unparseable
        // string makes parseColor throw IllegalArgumentException.
        int backgroundcolor = Color.parseColor(ColorUtils.normalizeColor(DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_GLOBAL_BACK).getColor()));

        cl_back_login.setBackgroundColor(backgroundcolor);

        ApplicationStructure appStructure = DataProvider.getInstance().getApplicationStructure();
        // Without a loaded structure the forgot-password link keeps its current visibility.
        if (appStructure != null) {

            login.setVisibilityForgotPwd(appStructure.isForgottenPwdActive());
        }
    }

    @Override
    public void onEvent(UpdateStructureMessage event) {
        // Only ALL or STRUCTURES updates change what refreshGUI shows, so other data types are
        // ignored.
        if ((event.typeData == DataDescrEnum.ALL) || (event.typeData == DataDescrEnum.STRUCTURES)) {
            refreshGUI(false);
        }
    }

    private void subscribe(String mail, String firstname, String lastname, String password) {
        // The mail doubles as the login, matching what is later stored in shared preferences.
        WSUser user = new WSUser();
        user.setLogin(mail);
        user.setFirstname(firstname);
        user.setLastname(lastname);
        try {
            // If SHA-256 is unavailable the stack trace is printed and userSubscribe still runs,
            // with no password set.
            user.setPassword(NetUtils.SHA256(password));
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        userSubscribe(user);
    }

    private void userSubscribe(final WSUser userData) {
        final DataProvider instance = DataProvider.getInstance();
        UpdateUserRequest params = new UpdateUserRequest();
        // Classic sign-up sets a fixed string here, while social logins pass FromNetworkEnum
        // values to LoginCore.
        userData.setFromNetwork("GAMO");
        params.setUser(userData);

        // Back and outside taps cannot close the dialog; the cancel button only dismisses it and
        // does not stop the request, so onFinish still runs.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(this.getString(R.string.subscribe_in_progress));
        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        progressDialog.show();

        instance.userSubcribe(params, new DataProvider.SimpleCallBack<Boolean>() {
            @Override
            public void onFinish(int error, Boolean result) {
                // Dismissed first so neither result dialog appears on top of the spinner.
                progressDialog.dismiss();
                // A null result counts as failure, the same as false.
                if ((result == null) || (!result)) {
                    //error signin
                    Log.e(LOG_TAG, "Error " + error);
                    AnalyticsUtils.recordError("EV_AUTH_BAD_SIGNUP", null);
                    // No dialog is shown on a finishing activity; the error is still logged and
                    // recorded first.
                    if (MaterialAuthentActivity.this.isFinishing()) {
                        return;
                    }
                    // Server error 500 gets its own message; any other code, including 0, gets the
                    // generic one.
                    if (error == 500) {
                        displayMessage(MaterialAuthentActivity.this, R.string.signup_error_500);
                    } else {
                        displayMessage(MaterialAuthentActivity.this, R.string.signup_error_other);
                    }
                } else {
                    //signin Ok
                    Log.d(LOG_TAG, "user subscribe ok");
                    AnalyticsUtils.recordEvent("EV_SIGNUP_OK", null);
                    String message = getString(R.string.signup_success);
                    // For a private subscription type a second line is appended. For example, the
                    // success text plus "\n" plus the private notice.
                    if ((instance.getApplicationStructure()!=null)&&(instance.getApplicationStructure().getSubscriptionType() == SubcriptionTypeEnum.PRIVATE.value())) {
                        //private application -> display another message
                        message+= "\n" + getString(R.string.signup_success_private);
                    }
                    //store login in properties
                    SharedPreferencesUtils.setValueSharedPrefString(MaterialAuthentActivity.this, DataProvider.getInstance().getAppId() + "login", userData.getLogin());
                    // The login is already stored under the app id plus "login", so it is kept
                    // even if the screen is closing.
                    if (MaterialAuthentActivity.this.isFinishing()) {
                        return;
                    }
                    // The dialog cannot be cancelled, so OK, which finishes this activity, is the
                    // only way out after a successful sign-up.
                    new AlertDialog.Builder(MaterialAuthentActivity.this)
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    finish();
                                }
                            })
                            .show();
                }
            }
        });
    }

}
