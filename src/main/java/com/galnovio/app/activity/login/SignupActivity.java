/*
 * Account creation screen. It validates last name, first name, email and password, then builds a
 * WSUser whose password is the SHA-256 hash of the typed text. It sends the user through
 * DataProvider.userSubcribe behind a progress dialog. On success it stores the login under the
 * app-id key, then shows a blocking dialog whose OK button finishes the activity. On failure it
 * records an analytics error and shows a message chosen by error code.
 */
package com.galnovio.app.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.galnovio.app.R;
import com.galnovio.app.utils.validator.Form;
import com.galnovio.app.utils.validator.Validate;
import com.galnovio.app.utils.validator.galnovio_validator.MEmailValidator;
import com.galnovio.app.utils.validator.galnovio_validator.MPasswordValidator;
import com.galnovio.app.utils.validator.validator.NotEmptyValidator;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.common.WSUser;
import com.galnovio.dataprovider.data.request.UpdateUserRequest;
import com.galnovio.genericui.layout.MAToolbar;
import com.galnovio.genericui.view.MAEditTextView;
import com.galnovio.utils.Log;
import com.galnovio.utils.NetUtils;
import com.galnovio.utils.SharedPreferencesUtils;
import com.galnovio.utils.datatype.SubcriptionTypeEnum;

import java.security.NoSuchAlgorithmException;

public class SignupActivity extends LoginActivity {
    private static final String LOG_TAG = SignupActivity.class.getSimpleName();

    private MAEditTextView etLastName;
    private MAEditTextView etFirstName;
    private MAEditTextView etMail;
    private MAEditTextView etAddress;
    private MAEditTextView etAge;
    private MAEditTextView etMobile;
    private MAEditTextView etPassword;

    private TextView btSignup;

    private ProgressDialog progressDialog;

    private Form mContactForm;
    private MAToolbar mToolbar;
    private View backButton;

    /**
     * Builds the intent that opens this screen.
     */
    public static Intent getIntent(Context context){
        return new Intent(context, SignupActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_signup);


        etLastName = (MAEditTextView) findViewById(R.id.et_name);
        etFirstName = (MAEditTextView) findViewById(R.id.et_firstname);
        etMail = (MAEditTextView) findViewById(R.id.et_mail);
        etPassword = (MAEditTextView) findViewById(R.id.et_password);
        etMobile = (MAEditTextView) findViewById(R.id.et_mobile);
        etAddress = (MAEditTextView) findViewById(R.id.et_address);
        etAge = (MAEditTextView) findViewById(R.id.et_age);
        btSignup = (TextView) findViewById(R.id.bt_signup);

        mToolbar = (MAToolbar) findViewById(R.id.toolbar_actionbar);
        backButton =  findViewById(R.id.buttonBack);

        setSupportActionBar(mToolbar);
        setToolbarTitle(getString(R.string.title_inscription));
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignupActivity.this.onBackPressed();
            }
        });

        btSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifForm();
            }
        });

        // add validator
        mContactForm = new Form();

        Validate validateLastName = new Validate(etLastName);
        validateLastName.addValidator(new NotEmptyValidator(this));

        Validate validateFirstName = new Validate(etFirstName);
        validateFirstName.addValidator(new NotEmptyValidator(this));

        Validate validateMail = new Validate(etMail);
        validateMail.addValidator(new NotEmptyValidator(this));
        validateMail.addValidator(new MEmailValidator(this, R.string.email_invalid));

        Validate validatePassword = new Validate(etPassword);
        validatePassword.addValidator(new NotEmptyValidator(this));
        validatePassword.addValidator(new MPasswordValidator(this,R.string.password_invalid));

        mContactForm.addValidates(validateLastName);
        mContactForm.addValidates(validateFirstName);
        mContactForm.addValidates(validateMail);
        mContactForm.addValidates(validatePassword);

        AnalyticsUtils.recordActivity(this, "SCR_SIGNUP", null);

    }

    /**
     * Any empty required field only produces a form error message; no request is sent.
     */
    private void verifForm() {
        if(mContactForm.validateNotEmpty()) {
            if (mContactForm.validate()) {
                // perform subscribe call
                hideKeyboard();
                progressDialog = new ProgressDialog(SignupActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getString(R.string.subscribe_in_progress));
                // Cancel only dismisses the dialog; the request keeps running and its callback
                // still executes.
                progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getString(android.R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                progressDialog.show();

                // The email address is used as the login.
                final WSUser user = new WSUser();
                user.setLogin(etMail.getText().toString());
                user.setFirstname(etFirstName.getText().toString());
                user.setLastname(etLastName.getText().toString());

                // If SHA-256 is unavailable, the exception is only printed and the request
                // proceeds without setPassword having been called.
                try {
                    user.setPassword(NetUtils.SHA256(etPassword.getText().toString()));
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
                userSubscribe(user);

            }
        }else{
            displayMessage(this, R.string.message_form_error);
        }
    }

    private void userSubscribe(final WSUser userData) {
        // init user data
        final DataProvider instance = DataProvider.getInstance();

        UpdateUserRequest updateUserRequest = new UpdateUserRequest();
        // A fixed network value is set on the user before it is wrapped in the request.
        userData.setFromNetwork("GAMO");
        updateUserRequest.setUser(userData);

        // call DP
        instance.userSubcribe(updateUserRequest, new DataProvider.SimpleCallBack<Boolean>() {
            @Override
            public void onFinish(final int error, final Boolean r) {
                // stop progress bar
                progressDialog.dismiss();
                // Success requires a non-null true result. The error code is not consulted here,
                // and a null or false result goes to the error branch.
                if (r!=null && r == true) {
                    Log.d(LOG_TAG, "user subscribe ok");
                    AnalyticsUtils.recordEvent("EV_SIGNUP_OK", null);
                    // display success

                    String message = getString(R.string.signup_success);
                    // A private subscription type appends a second line to the success message.
                    if (instance.getApplicationStructure() != null && instance.getApplicationStructure().getSubscriptionType() == SubcriptionTypeEnum.PRIVATE.value()) {
                        message += "\n";
                        message += getString(R.string.signup_success_private);
                    }

                    // store login in shared preferences
                    SharedPreferencesUtils.setValueSharedPrefString(SignupActivity.this, DataProvider.getInstance().getAppId() + "login", userData.getLogin());

                    // No dialog is shown on an activity that is finishing.
                    if (SignupActivity.this.isFinishing()) {
                        return;
                    }

                    // The dialog cannot be cancelled, so OK is the only way to close it, and OK
                    // finishes the activity.
                    new AlertDialog.Builder(SignupActivity.this)
                            .setMessage(message)
                            .setCancelable(false)
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    SignupActivity.this.finish();
                                }
                            })
                            .show();
                } else { // display error
                    // The analytics error is recorded before the finishing check, so it is counted
                    // even when no message is shown.
                    Log.e(LOG_TAG, "Error " + error);
                    AnalyticsUtils.recordError("EV_AUTH_BAD_SIGNUP", null);
                    if (SignupActivity.this.isFinishing()) {
                        return;
                    }
                    // Error 500 gets its own message; every other failure shows the generic signup
                    // error.
                    if (error == 500) {
                        SignupActivity.this.displayMessage(SignupActivity.this, R.string.signup_error_500);
                    } else {
                        SignupActivity.this.displayMessage(SignupActivity.this, R.string.signup_error_other).show();
                    }
                }
            }

        });
    }

}
