/*
 * Presents the login screen, with native login and password fields plus Facebook and Twitter
 * buttons, and sends whichever credentials the user supplies to LoginCore with the cbLogin
 * callback. onCreate binds the views, builds a Form with fixed password validators, applies the
 * current application structure through updateData, and wires the listeners. updateData shows or
 * hides each login method from the structure's flags and re-registers the login-field validator.
 * onActivityResult forwards results to the Facebook CallbackManager and the Twitter button, which
 * is how both SDK flows report back. A structure update event triggers a fresh STRUCTURES fetch,
 * and its result goes back through updateData.
 */
package com.galnovio.app.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.galnovio.app.R;
import com.galnovio.app.login.LoginCore;
import com.galnovio.app.utils.validator.Form;
import com.galnovio.app.utils.validator.Validate;
import com.galnovio.app.utils.validator.galnovio_validator.MPasswordValidator;
import com.galnovio.app.utils.validator.validator.NotEmptyValidator;
import com.galnovio.dataprovider.BaseDataProvider;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.response.ApplicationResponse;
import com.galnovio.dataprovider.data.response.ApplicationStructure;
import com.galnovio.genericui.layout.MAToolbar;
import com.galnovio.genericui.utils.ViewUtils;
import com.galnovio.genericui.view.MAEditTextView;
import com.galnovio.utils.Log;
import com.galnovio.utils.SharedPreferencesUtils;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.FromNetworkEnum;
import com.galnovio.utils.datatype.SubcriptionTypeEnum;
import com.galnovio.utils.events.message.UpdateStructureMessage;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterLoginButton;

/**
 * activity to connect user
 */
public class AuthentificationActivity extends BaseAuthentActivity {
    private static final String LOG_TAG = AuthentificationActivity.class.getSimpleName();
	private View linkedInButton;
	private TwitterLoginButton twitterButton;
	private LoginButton fbLoginButton;
    private CallbackManager callbackManager;
	/**
	 * Holds the field validators. The password validator is added once in onCreate; the login
	 * validator is replaced on each updateData call.
	 */
	private Form mContactForm;
    /**
     * The current login-field Validate. It is kept so updateData can remove it before adding a new
     * one, leaving only one login validator in the form across refreshes.
     */
    private Validate mailField;

    private TextView btConnect;
    private TextView btSignup;
    private TextView btLostPassword;
    
    private MAEditTextView etLogin;
    private MAEditTextView etPassword;
    
    private LinearLayout llNativeAuth;
    
    private View backButton;
    private View thirdPartyLogin;

    private MAToolbar mToolbar;

    //---------------------------------------------------------------
    // Consumer Key
    //---------------------------------------------------------------
    final public static String CONSUMER_KEY = "YOUR_CONSUMER_KEY";
    //---------------------------------------------------------------
    // Consumer Secret
    //---------------------------------------------------------------
    final public static String CONSUMER_SECRET = "YOUR_CONSUMER_SECRET";
    //---------------------------------------------------------------
    // The OAuth callback scheme and host
    //---------------------------------------------------------------
    public static final String OAUTH_CALLBACK_SCHEME = "x-oauthflow-linkedin";
    public static final String OAUTH_CALLBACK_HOST = "oeslk";
    final public static String OAUTH_CALLBACK_URL = OAUTH_CALLBACK_SCHEME + "://" + OAUTH_CALLBACK_HOST;

    @Override
	protected void onCreate(final Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

		setContentView(R.layout.act_authent);

        etLogin = (MAEditTextView)findViewById(R.id.et_login);
        etPassword = (MAEditTextView)findViewById(R.id.et_password);

        btSignup = (TextView)findViewById(R.id.bt_signup);
        fbLoginButton = (LoginButton) findViewById(R.id.facebook_login);
        btConnect = (TextView)findViewById(R.id.bt_connect);
        btLostPassword = (TextView)findViewById(R.id.bt_lostpassword);
        twitterButton = (TwitterLoginButton) findViewById(R.id.twitter_login);
        linkedInButton = findViewById(R.id.linkedinButtonConnect);
        thirdPartyLogin = findViewById(R.id.login_third_party);

        backButton = findViewById(R.id.buttonBack);
        llNativeAuth = (LinearLayout)findViewById(R.id.llNativeAuth);

        mToolbar = (MAToolbar) findViewById(R.id.toolbar_actionbar);

        // Created before the Facebook button registers its callback below. onActivityResult uses
        // the same instance to deliver the Facebook login result.
        callbackManager = CallbackManager.Factory.create();

        backButton.setVisibility(View.VISIBLE);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mContactForm = new Form();

        // The password must be non-empty and must pass MPasswordValidator, which receives
        // R.string.password_invalid as its message id.
        Validate passwordField = new Validate(etPassword);

        passwordField.addValidator(new NotEmptyValidator(this));
        passwordField.addValidator(new MPasswordValidator(this, R.string.password_invalid));

        mContactForm.addValidates(passwordField);

        // Applied before the listeners are wired. If no structure is loaded yet, updateData
        // changes nothing and the layout's visibility stays until refreshGUI delivers a structure.
        updateData(DataProvider.getInstance().getApplicationStructure());

        setSupportActionBar(mToolbar);
        setToolbarTitle(getString(R.string.title_identification));

        hideKeyboard();

        linkedInButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
            }
        });

        // Clears any current Facebook session, so a Facebook login from this screen goes through
        // the SDK flow and yields a new token.
        LoginManager.getInstance().logOut();

        etPassword.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(final View v, final int keyCode, final KeyEvent event) {
                // Enter submits once, on key down. The key-up and all other keys return false, so
                // normal key handling continues.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    verifForm();
                    return true;
                }
                return false;
            }
        });
        btConnect.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                verifForm();
            }
        });

        btLostPassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                startActivity(LostPasswordActivity.getIntent(getApplicationContext()));
            }
        });

        btSignup.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View v) {
                startActivity(SignupActivity.getIntent(getApplicationContext()));
            }
        });

        twitterButton.setCallback(new com.twitter.sdk.android.core.Callback<TwitterSession>() {

            @Override
            public void success(final Result<TwitterSession> result) {

                Log.d(LOG_TAG, result.data.getUserName() + "\r\n" + result.data.getUserId());

                // Twitter sends both the token and its secret, with the user name as the
                // identifier.
                LoginCore.externalAuthent(AuthentificationActivity.this,
                        FromNetworkEnum.TWITTER,
                        result.data.getAuthToken().token,
                        result.data.getAuthToken().secret,
                        result.data.getUserName(),
                        cbLogin);
            }

            @Override
            public void failure(final TwitterException exception) {
            }
        });

        fbLoginButton.setReadPermissions("email");
        fbLoginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                // Facebook sends only the token, with a null secret and the Facebook user id as
                // the identifier. Nothing happens when no access token is returned.
                if (loginResult.getAccessToken() != null) {
                    String token = loginResult.getAccessToken().getToken();

                    LoginCore.externalAuthent(AuthentificationActivity.this,
                            FromNetworkEnum.FACEBOOK,
                            token,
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

        AnalyticsUtils.recordActivity(this, "SCR_AUTHENTIFICATION", null);
    }

    /**
     * Applies the login options from a structure. It returns early and changes nothing for a null
     * structure, a null subscription type, or any type other than MIXED or PRIVATE, so PUBLIC
     * leaves the layout's visibility as it is.
     */
    private void updateData(ApplicationStructure structOrigin){

        if(structOrigin != null){
            String subscriptionType = structOrigin.getSubscriptionType();

            if(subscriptionType == null){
                return;
            }
            else if(SubcriptionTypeEnum.fromValue(subscriptionType) != SubcriptionTypeEnum.MIXED
                    && SubcriptionTypeEnum.fromValue(subscriptionType) != SubcriptionTypeEnum.PRIVATE){
                return;
            }

            thirdPartyLogin.setVisibility(View.VISIBLE);

            if(structOrigin.isAuthFacebook()){
                fbLoginButton.setVisibility(View.VISIBLE);
            }
            else {
                fbLoginButton.setVisibility(View.GONE);
            }

            if(structOrigin.isAuthTwitter()){
                twitterButton.setVisibility(View.VISIBLE);
            }
            else {
                twitterButton.setVisibility(View.GONE);
            }

            // Native fields appear when Gamo or WS auth is enabled. Signup then follows the
            // forgotten-password flag together with lost password: with isAuthWS true and the flag
            // false, the fields show but both buttons are gone.
            if(structOrigin.isAuthGamo() || structOrigin.isAuthWS()){
                llNativeAuth.setVisibility(View.VISIBLE);

                btSignup.setVisibility(View.VISIBLE);

                if(structOrigin.isForgottenPwdActive()){
                    btLostPassword.setVisibility(View.VISIBLE);
                    btSignup.setVisibility(View.VISIBLE);
                }
                else {
                    btLostPassword.setVisibility(View.GONE);
                    btSignup.setVisibility(View.GONE);
                }
            }
            else {
                llNativeAuth.setVisibility(View.GONE);
                btSignup.setVisibility(View.GONE);
                btLostPassword.setVisibility(View.GONE);
            }

            // The old login validator is removed before a new one is added. Without this, repeated
            // calls from refreshGUI would stack duplicate NotEmpty checks on the login field.
            mContactForm.removeValidates(mailField);

            mailField = new Validate(etLogin);

            mailField.addValidator(new NotEmptyValidator(this));

            mContactForm.addValidates(mailField);
        }
	}
    
    @Override
	protected void onNewIntent(final Intent i){
        super.onNewIntent(i);
	}

    /**
     * Checks the contact form, then authenticates
     */
    private void verifForm() {
        //si tout les champs sont vides
    	if ((ViewUtils.isFieldEmpty(etLogin)) && (ViewUtils.isFieldEmpty(etPassword))) {
    		// When both fields are empty, one general error message is shown instead of the
    		// per-field validator errors.
    		LoginCore.displayMessage(this, R.string.message_form_error);
        }
        else {
        	// LoginCore.authent is reached only when the form validates, and the keyboard is
        	// hidden just before the request.
        	if (mContactForm.validate()) {
                hideKeyboard();
                LoginCore.authent(this, etLogin.getText().toString(), etPassword.getText().toString(), true, cbLogin);
        	}
    	}
    }
        
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both SDK handlers get every result, because both login buttons start their flows from
        // this activity and report back here.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        twitterButton.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        super.onResume();

        // The saved login is stored under the app id followed by "login", so app 42 reads
        // "42login". When a saved value exists, focus moves to the password field.
        String login = SharedPreferencesUtils.getValueSharedPrefString(this, DataProvider.getInstance().getAppId() + "login");
        if (login != null) {
            etLogin.setText(login);
            etPassword.requestFocus();
        } else {
            etLogin.requestFocus();
        }
        // The password is always cleared on resume, so coming back to this screen never shows a
        // previously typed password.
        etPassword.getText().clear();
        showKeyboard(etPassword);
    }

    @Override
    public void onEvent(final UpdateStructureMessage message) {
        // Only ALL or STRUCTURES updates trigger a refresh; other data types are ignored here.
        if ((message.typeData == DataDescrEnum.ALL) || (message.typeData == DataDescrEnum.STRUCTURES)) {
            refreshGUI(false);
        }
    }

    @Override
    protected void refreshGUI(boolean firstRefresh) {

        super.refreshGUI(firstRefresh);

        long app_id = DataProvider.getInstance().getAppId();

        // Requests STRUCTURES for the current app id, with -1L and fromBool(firstRefresh) passed
        // through to DataProvider. The result is applied through updateData only when a structure
        // is present; errors are only logged.
        DataProvider.getInstance().getData(LOG_TAG + "-refreshGUI", app_id, DataDescrEnum.STRUCTURES, -1L, BaseDataProvider.fromBool(firstRefresh), false, new DataProvider.DataCallback<ApplicationResponse>() {
            @Override
            public void data_provided(DataDescrEnum type, int id, ApplicationResponse response) {
                if(response != null && response.getStructure() != null){
                    updateData(response.getStructure());
                }
            }

            @Override
            public void data_error(DataDescrEnum type, int codeError, String mess) {
                Log.e(LOG_TAG, "refreshGUI authentification data_error mess="+mess);
            }
        });
    }
}
