/*
 * Runs the viewer sign-in screen. It checks the login and password fields and can store the
 * password encrypted under a key-store alias, with its IV, in shared preferences. It then sends
 * the credentials through DataProvider. On success it saves the session id and login, starts push
 * registration and opens ViewerListAppActivity in a fresh task. Once Dexter reports the
 * phone-state permission as granted, a stored encrypted password is decrypted and sent through the
 * same authent path to sign in automatically. The demo button also uses authent, with fixed demo
 * credentials.
 */
package com.galnovio.app.viewer;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.galnovio.app.R;
import com.galnovio.app.gcm.RegistrationIntentService;
import com.galnovio.app.utils.KeyStoreUtils;
import com.galnovio.app.utils.secure.DeCryptor;
import com.galnovio.app.utils.secure.EnCryptor;
import com.galnovio.app.utils.validator.Form;
import com.galnovio.app.utils.validator.Validate;
import com.galnovio.app.utils.validator.galnovio_validator.MEmailValidator;
import com.galnovio.app.utils.validator.galnovio_validator.MPasswordValidator;
import com.galnovio.app.utils.validator.validator.NotEmptyValidator;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.request.AuthenticatedRequest;
import com.galnovio.dataprovider.data.response.AuthenticationResponse;
import com.galnovio.utils.Log;
import com.galnovio.utils.NetUtils;
import com.galnovio.utils.SharedPreferencesUtils;
import com.galnovio.utils.TextUtils;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.SignatureException;
import java.security.UnrecoverableEntryException;
import java.security.cert.CertificateException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Displays the connection screen. Username and password to enter
 */
public class ViewerAuthentActivity extends ViewerBaseActivity {

    private static final String LOG_TAG = ViewerAuthentActivity.class.getSimpleName();
    // identifies the request sent to the permissionResult method
    private static final int REQUEST_READ_PHONE_STAT = 0;

    private EditText etLogin;
    private EditText etPassword;
    private TextView tvValider;
    private CheckBox cbRememberMe;
    private Toolbar mToolbar;
    private ImageView ivLogoInfo;
    private TextView tvDemo;

    /**
     * Holds the login and password validators built in onCreate. validate() asks it first whether
     * the fields are empty, then applies the full rules.
     */
    private Form mContactForm;

    /**
     * Created anew by each showProgressDialog call and dismissed when the authentication callback
     * finishes; only the latest dialog is referenced.
     */
    private ProgressDialog progressDialog;

    /**
     * Set from a successful authentication response and handed to the app list screen; it stays
     * null if showListApp is reached without a sign-in in this activity.
     */
    private AuthenticationResponse mProfilUser;

    /**
     * Login used by the demo button; a successful sign-in with it never replaces the remembered
     * real login.
     */
    private static final String COMPTE_DEMO = "demo@sample.example";
    private static final String COMPTE_DEMO_PWD = "DEMO_PASSWORD";
    /**
     * Recovers the stored password from its ciphertext and IV using the key-store entry under
     * SAMPLE_ALIAS.
     */
    private DeCryptor decryptor;
    /**
     * validate calls getIv right after encryptText and saves that IV beside the ciphertext;
     * checkAutoConnect passes both back to the decryptor.
     */
    private EnCryptor encryptor;
    /**
     * validate and checkAutoConnect must use the same alias, so the stored ciphertext is read back
     * with the entry that wrote it.
     */
    private static final String SAMPLE_ALIAS = "MYALIAS";

    /**
     * Generate an intent for the starting of current page
     * @param context
     * @return a new intent with modules parameters
     */
    public static Intent getIntent(Context context) {
        // Builds a plain explicit intent with no extras, so the screen opens with its login filled
        // only from stored preferences.
        Intent intent = new Intent(context, ViewerAuthentActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viewer_authent);

        etLogin = (EditText)findViewById(R.id.et_login);
        etPassword = (EditText)findViewById(R.id.et_password);
        tvValider = (TextView)findViewById(R.id.bt_connect);
        tvDemo = (TextView)findViewById(R.id.bt_demo);
        cbRememberMe = (CheckBox) findViewById(R.id.cbRememberMe);
        mToolbar = (Toolbar) findViewById(R.id.toolbar_actionbar);
        ivLogoInfo = (ImageView) findViewById(R.id.ivLogoInfo);
        TextView tvBotAppName = (TextView) findViewById(R.id.tvBotAppName);
        // The toolbar must be installed as the support action bar before getSupportActionBar is
        // used below, or that call returns null.
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        setToolbarInfo(getString(R.string.title_player), getResources().getDrawable(R.drawable.ic_launcher_gamo));

        String sAppName = tvBotAppName.getText().toString();
        if ("" != null && !"".equals("")) {
            tvBotAppName.setText(sAppName + " - 2.5.4");
        }

        // Hides any soft keyboard tied to the focused view; nothing happens when no view has
        // focus.
        hideKeyboard();

        // Lets the Enter key in the password field submit the form like the connect button.
        etPassword.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // If the event is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    validate();
                    // Returning true consumes the Enter key-down so the field does not also handle
                    // it; key-up events and other keys fall through with false.
                    return true;
                }
                return false;
            }
        });

        tvValider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validate();
            }
        });

        tvDemo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginDemo();
            }
        });

        ivLogoInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAbout();
            }
        });

        // The login must be non-empty and pass the email check, and the password must be non-empty
        // and pass the password rule; each failing check reports its own error string.
        mContactForm = new Form();
        Validate validatorLogin = new Validate(etLogin);
        validatorLogin.addValidator(new NotEmptyValidator(this));
        validatorLogin.addValidator(new MEmailValidator(this, R.string.email_invalid));
        Validate validatorPwd = new Validate(etPassword);
        validatorPwd.addValidator(new NotEmptyValidator(this));
        validatorPwd.addValidator(new MPasswordValidator(this, R.string.password_invalid));
        mContactForm.addValidates(validatorLogin);
        mContactForm.addValidates(validatorPwd);

        // Load old login
        String login = SharedPreferencesUtils.getValueSharedPrefString(this, "viewerUserRealLogin");
        // Prefills only the remembered real login, which demo sign-ins never overwrite.
        if (TextUtils.isNotEmpty(login)) {
            etLogin.setText(login);
        }


        // If DeCryptor fails to build, decryptor stays null and checkAutoConnect skips the
        // auto-connect attempt.
        encryptor = new EnCryptor();
        try {
            decryptor = new DeCryptor();
        } catch (CertificateException | NoSuchAlgorithmException | KeyStoreException | IOException e) {
            e.printStackTrace();
        }

        // Requests READ_PHONE_STATE. Automatic sign-in runs only after a grant, a denial leaves
        // manual sign-in, and when a rationale is due the request simply continues to the system
        // prompt.
        Dexter.withActivity(this)
                .withPermission(Manifest.permission.READ_PHONE_STATE)
                .withListener(new PermissionListener() {
                    @Override
                    public void onPermissionGranted(PermissionGrantedResponse response) {
                        checkAutoConnect();
                    }
                    @Override
                    public void onPermissionDenied(PermissionDeniedResponse response) {
                    }
                    @Override
                    public void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
                        token.continuePermissionRequest();
                    }
                }).check();

    }

    /**
     * Sends the fixed demo credentials straight to authent, skipping form validation and leaving
     * the remembered password as it was.
     */
    private void loginDemo() {
        authent(COMPTE_DEMO, COMPTE_DEMO_PWD);
    }

    /**
     * Decodes the Base64 ciphertext and IV saved by validate, decrypts the password and signs in
     * with the remembered login. Nothing happens if either stored value is missing or blank, if no
     * login is stored, or if the decryptor could not be built.
     */
    private void checkAutoConnect() {
        String login = SharedPreferencesUtils.getValueSharedPrefString(ViewerAuthentActivity.this, "viewerUserRealLogin");

        String password = SharedPreferencesUtils.getValueSharedPrefString(ViewerAuthentActivity.this, "HASH_PASS_TOKEN");
        String iv = SharedPreferencesUtils.getValueSharedPrefString(ViewerAuthentActivity.this, "HASH_IV");

        // Both ciphertext and IV must be present; validate and showErrorLogin always write or
        // remove the two together.
        if (password!=null && password.trim().length()>0 && iv!=null && iv.trim().length()>0) {

            byte[] encryptedText = Base64.decode(password, Base64.DEFAULT);
            byte[] ivBytes = Base64.decode(iv, Base64.DEFAULT);
            if (login != null && encryptedText != null && decryptor != null) {
                try {
                    password = decryptor.decryptData(SAMPLE_ALIAS, encryptedText, ivBytes);
                } catch (UnrecoverableEntryException | NoSuchAlgorithmException | KeyStoreException | NoSuchPaddingException | NoSuchProviderException | IOException | InvalidKeyException e) {
                    Log.e(LOG_TAG, "decryptData() called with: " + e.getMessage(), e);
                    // A null password marks the failure, so the check below skips authent instead
                    // of sending an unusable value.
                    password = null;
                } catch (IllegalBlockSizeException | BadPaddingException | InvalidAlgorithmParameterException e) {
                    e.printStackTrace();
                    password = null;
                }
                KeyStoreUtils keyStoreUtils = new KeyStoreUtils();
                if (password != null) {
                    // Automatic sign-in takes the same path as manual sign-in, so a rejected
                    // stored password is cleared by showErrorLogin.
                    authent(login, password);
                }
            }

        }

    }

    /**
     * Checks whether the phone state permission is granted, requesting it when no rationale
     * has to be shown.
     * @return True if the permission is granted, false otherwise.
     */
    private boolean hasPermissions()
    {
        // Below API 23 the permission counts as granted, because permissions are granted at
        // install time there.
        boolean havePermissions =  false;
        if ( Build.VERSION.SDK_INT < 23 ||
                (checkSelfPermission( Manifest.permission.READ_PHONE_STATE )
                        == PackageManager.PERMISSION_GRANTED) )
        {
            havePermissions = true;
        }

        if ( !havePermissions )
        {
            // When a rationale should be shown, nothing is requested and false is still returned.
            if (!shouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE))
            {
                String [] permissions = { Manifest.permission.READ_PHONE_STATE };
                // REQUEST_READ_PHONE_STAT tags this request so its result can be recognised.
                requestPermissions( permissions, REQUEST_READ_PHONE_STAT);
            }
        }
        return havePermissions;
    }


    /**
     * @param strLink
     *            UrlDeploiement : mise à jour
     */
    private void goToStore(String strLink) {
        // A null link is ignored; any other string is parsed and opened with ACTION_VIEW by
        // whichever app handles that URI.
        if(strLink == null){
            return;
        }
        Uri uriLink = Uri.parse(strLink);
        startActivity(new Intent(Intent.ACTION_VIEW, uriLink));
    }

    /**
     * Basic connection verification
     */
    private void checkConnected() {
        String sessionId = SharedPreferencesUtils.getValueSharedPrefString(this,"viewerSessionId");
        // Any stored session id, even an empty string, counts as signed in and jumps to the app
        // list.
        if (sessionId != null) {
            showListApp();
        }
    }

    /**
     * Runs the emptiness check first. If a field is empty, the full validate() still runs so every
     * field shows its error, and a generic message is then displayed. If both checks pass, the
     * remembered password is updated and authent is called.
     */
    private void validate() {
        // The login is trimmed but the password is sent as typed, so leading or trailing spaces in
        // it are kept.
        String login = etLogin.getText().toString().trim();
        String password = etPassword.getText().toString();

        // valid form
        if(mContactForm.validateNotEmpty()){
            // valid login/pwd
            if(mContactForm.validate()) {
                if (cbRememberMe.isChecked()) {
                    try {
                        byte[] encryptedText = encryptor.encryptText(SAMPLE_ALIAS, password);
                        // Flag 0 equals Base64.DEFAULT, the same encoding checkAutoConnect decodes
                        // with.
                        String passwordHashed = Base64.encodeToString(encryptedText, 0);
                        String iv = Base64.encodeToString(encryptor.getIv(), Base64.DEFAULT);
                        SharedPreferencesUtils.setValueSharedPrefString(this, "HASH_PASS_TOKEN", passwordHashed);
                        SharedPreferencesUtils.setValueSharedPrefString(this, "HASH_IV", iv);
                    } catch (UnrecoverableEntryException | NoSuchAlgorithmException | NoSuchProviderException | KeyStoreException | IOException | NoSuchPaddingException | InvalidKeyException e) {
                        Log.e(LOG_TAG, "onClick() called with: " + e.getMessage(), e);
                    } catch (InvalidAlgorithmParameterException | SignatureException | IllegalBlockSizeException | BadPaddingException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Unticking remember-me removes both values, so the next launch does not sign
                    // in automatically.
                    SharedPreferencesUtils.removeValueSharedPref(this, "HASH_PASS_TOKEN");
                    SharedPreferencesUtils.removeValueSharedPref(this, "HASH_IV");
                }
                authent(login, password);
            }
        }
        else
        {
            mContactForm.validate();
            displayMessage(R.string.message_form_error);
        }
    }

    /**
     * Display progress loader
     */
    private void showProgressDialog() {
        // The dialog cannot be closed with back or an outside touch. Its Cancel button only
        // dismisses it and does not stop the request already sent.
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.login_in_progress));
        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        progressDialog.show();
    }

    /**
     * Authent
     *
     * @param login
     * @param password
     */
    public void authent(final String login, final String password) {
        // Every sign-in path (form, demo and automatic) enters here. The dialog is shown before
        // the request so the callback has one to dismiss.
        showProgressDialog();
        hideKeyboard();

        /** Log in to GAMO */
        DataProvider mDataProvider = DataProvider.getInstance();

        // Save the login temporarily
        SharedPreferencesUtils.setValueSharedPrefString(this, "viewerUserLogin", login);

        authentGAMO(login, password);
    }

    /**
     * Proceeds the authentication in GAMO
     * @param login
     * @param password
     */
    private void authentGAMO(final String login, final String password) {
        // Wraps the login and password in a request and lets DataProvider report the outcome
        // through the callback.
        DataProvider mDataProvider = DataProvider.getInstance();
        AuthenticatedRequest authenticatedRequest = new AuthenticatedRequest();
        authenticatedRequest.setLogin(login);
        authenticatedRequest.setPassword(password);
        mDataProvider.viewerAuthenticate(authenticatedRequest, new DataProvider.SimpleCallBack<AuthenticationResponse>() {
            @Override
            public void onFinish(int errorCode, AuthenticationResponse data) {
                // Success needs an error code of zero or less and a response. A positive code goes
                // to showErrorLogin; a non-positive code with a null response shows no message but
                // still dismisses the dialog.
                if (errorCode <= 0 && data != null) {

                    Log.d(LOG_TAG, "Result viewerAuthenticate");
                    registerGCM();

                    // Stored before showListApp, which passes it to the next screen.
                    mProfilUser = data;

                    // Save session id
                    SharedPreferencesUtils.setValueSharedPrefString(ViewerAuthentActivity.this, "viewerSessionId", data.getSessionId());
                    // Save the definitive login
                    SharedPreferencesUtils.setValueSharedPrefString(ViewerAuthentActivity.this, "viewerUserLogin", login);
                    // A demo sign-in leaves untouched the remembered login that onCreate prefills
                    // and checkAutoConnect uses.
                    if (!login.equals(COMPTE_DEMO)) {
                        // Save the definitive login
                        SharedPreferencesUtils.setValueSharedPrefString(ViewerAuthentActivity.this, "viewerUserRealLogin", login);
                    }

                    showListApp();
                } else {
                    // erreur dans le login password
                    showErrorLogin(errorCode);
                }

                // Runs for both outcomes; after a success, showListApp has already called finish
                // on this activity.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

            }
        });
    }

    /**
     * Register the device for push notifications, once the authentification is ok
     */
    private void registerGCM() {
        // Starts the push registration service only when NetUtils reports Google Play services as
        // usable; otherwise it just logs.
        if (NetUtils.checkPlayServices(this)) {
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }else{
            Log.d(LOG_TAG, "PlayService incorrect");
        }
    }

    private void showErrorLogin(final int errorCode) {
        // Codes of zero or below are ignored. Any positive code clears the stored ciphertext and
        // IV so automatic sign-in does not retry them; 401 and 100 get specific messages, while a
        // code such as 500 gets the generic one.
        if (errorCode > 0) {
            Log.e(LOG_TAG, "Error in viewerAuthenticate " + errorCode);
            SharedPreferencesUtils.removeValueSharedPref(ViewerAuthentActivity.this, "HASH_PASS_TOKEN");
            SharedPreferencesUtils.removeValueSharedPref(ViewerAuthentActivity.this, "HASH_IV");
            // runOnUiThread makes the alert dialog get built on the UI thread whichever thread the
            // callback runs on.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (errorCode == 401) {
                        displayMessage(R.string.login_error_401);
                    } else if (errorCode == 100){
                        displayMessage(R.string.login_error_no_internet);
                    } else {
                        displayMessage(R.string.login_error_other);
                    }
                }
            });
        }
    }

    /**
     * Shows the first activity of the application.
     */
    private void showListApp() {
        // go to the first activity of the device
        // first, pass the info of the user
        Intent intentApp = ViewerListAppActivity.getIntent(this,mProfilUser);

        // Copies the intent so launch flags can be added. NEW_TASK with CLEAR_TASK removes this
        // screen and everything under it, so back does not return to sign-in.
        Intent intent = new Intent(intentApp);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        startActivity(intent);
        finish();
    }

    private void showAbout() {
        // Opens the legal and information screen on top of this one.
        startActivity(ViewerLegalMentionActivity.getIntent(this));
    }

    /**
     * Hide the keyboard - utils
     */
    private void hideKeyboard() {
        // getCurrentFocus returns null when no view has focus, leaving no window token to hide the
        // keyboard from.
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * Show the keyboard - utils
     */
    private void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard visible until it is explicitly hidden.
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
    }

    private void displayMessage(int resId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The OK handler is empty because the alert dialog dismisses itself when a button is
        // pressed.
        builder.setMessage(getString(resId)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.show();
    }

}
