/*
 * Two-step password reset screen. The first step validates an email address and asks DataProvider
 * to send a reset code. Only when that call returns 0 are the code field, the new-password field
 * and the change button enabled. The second step sends the email, the code and the new password.
 * Each step shows a non-cancelable progress dialog that its callback dismisses. The activity
 * listens on the default EventBus while resumed and refreshes when structure data changes.
 */
package com.galnovio.app.activity.login;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galnovio.app.R;
import com.galnovio.app.utils.validator.Form;
import com.galnovio.app.utils.validator.Validate;
import com.galnovio.app.utils.validator.galnovio_validator.MEmailValidator;
import com.galnovio.app.utils.validator.validator.NotEmptyValidator;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.request.ChangePasswordRequest;
import com.galnovio.dataprovider.data.request.ContentRequest;
import com.galnovio.dataprovider.data.response.ElementStyle;
import com.galnovio.genericui.layout.MAToolbar;
import com.galnovio.genericui.view.MAEditTextView;
import com.galnovio.utils.ColorUtils;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.datatype.ElementNameEnum;
import com.galnovio.utils.events.message.UpdateStructureMessage;

import de.greenrobot.event.EventBus;

public class LostPasswordActivity extends LoginActivity {
    private static final String LOG_TAG = LostPasswordActivity.class.getSimpleName();

    private MAEditTextView etMail;
    private MAEditTextView etCode;
    private MAEditTextView etNewPass;
    private TextView btValidate;
    private TextView btChangePass;
    private MAToolbar mToolbar;
    private View backButton;

    private ProgressDialog progressDialog;

    private EventBus bus;

    private Form mContactForm;
    private Form mChangePassForm;

    /**
     * Builds the intent that opens this screen.
     */
    public static Intent getIntent(Context context){
        return new Intent(context, LostPasswordActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_lost_password);

        etMail = (MAEditTextView) findViewById(R.id.et_mail);
        etCode = (MAEditTextView) findViewById(R.id.et_code);
        etNewPass = (MAEditTextView) findViewById(R.id.et_new_pass);
        btValidate = (TextView) findViewById(R.id.bt_validate);
        btChangePass =  (TextView) findViewById(R.id.bt_change_pass);

        mToolbar = (MAToolbar) findViewById(R.id.toolbar_actionbar);
        backButton =  findViewById(R.id.buttonBack);

        // The disabled background colour comes from the style COLOR_BUTTON_TEXT_DISABLED when it
        // exists, otherwise black.
        ElementStyle buttonTextDisabled = DataProvider.getInstance().getStyle(ElementNameEnum.COLOR_BUTTON_TEXT_DISABLED);
        int colorDisable = Color.BLACK;
        if(buttonTextDisabled != null){
            colorDisable = Color.parseColor(ColorUtils.normalizeColor(buttonTextDisabled.getColor()));
        }

        // StateListDrawable uses the first state set that matches. The not-enabled entry must come
        // before the empty set, because the empty set matches every state and would make the
        // background always white.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] {-android.R.attr.state_enabled}, new ColorDrawable(colorDisable));
        states.addState(new int[] {}, new ColorDrawable(Color.WHITE));

        etNewPass.setBackground(states);
        etCode.setBackground(states);

        setSupportActionBar(mToolbar);
        setToolbarTitle(getString(R.string.lost_password));
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LostPasswordActivity.this.onBackPressed();
            }
        });

        btValidate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifForm();
            }
        });

        btChangePass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateChangePassForm();
            }
        });

        // Step two starts disabled and is unlocked only by a successful forgotPassword call.
        etCode.setEnabled(false);
        etNewPass.setEnabled(false);
        btChangePass.setEnabled(false);

        // The email form requires a non-empty, well-formed address. The change form only requires
        // that the code and the new password are non-empty.
        mContactForm =new Form();
        Validate validateMail = new Validate(etMail);
        validateMail.addValidator(new NotEmptyValidator(this));
        validateMail.addValidator(new MEmailValidator(this,R.string.email_invalid));
        mContactForm.addValidates(validateMail);


        mChangePassForm = new Form();
        Validate validateCode = new Validate(etCode);
        validateCode.addValidator(new NotEmptyValidator(this));

        Validate validateNewPass = new Validate(etNewPass);
        validateNewPass.addValidator(new NotEmptyValidator(this));

        mChangePassForm.addValidates(validateCode);
        mChangePassForm.addValidates(validateNewPass);

        AnalyticsUtils.recordActivity(this, "SCR_LOST_PASSWORD", null);

        // Registered here, unregistered in onPause and registered again in onResume.
        bus=de.greenrobot.event.EventBus.getDefault();
        bus.register(this);
    }

    //CHECK CHANGE PASS FORM ********************
    private void validateChangePassForm() {
        // Emptiness is checked before the other validators. If a field is empty, the keyboard
        // opens on the code field when it is empty, otherwise on the new-password field. For
        // example, code "123" with an empty password focuses etNewPass.
        if(mChangePassForm.validateNotEmpty()) {
            if (mChangePassForm.validate()) {


                // perform change password call
                hideKeyboard();
                // The progressDialog field is replaced for each request, and the callback
                // dismisses the dialog stored there.
                progressDialog = new ProgressDialog(LostPasswordActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getString(R.string.lost_password_in_progress));
                progressDialog.show();
                changePass();

            }
        }else{
            displayMessage(this, R.string.lost_password_receive_code);
            showKeyboard(etCode.getText().toString().isEmpty() ? etCode : etNewPass);
        }


    }

    private void changePass()
    {
        ChangePasswordRequest changePasswordRequest = new ChangePasswordRequest();
        // The login is the email field text. That field stays disabled after a successful first
        // step, so it still holds the address the code was requested for.
        changePasswordRequest.setLogin(etMail.getText().toString());
        changePasswordRequest.setCode(etCode.getText().toString());
        changePasswordRequest.setNewPassword(etNewPass.getText().toString());

        DataProvider.getInstance().changePassword(changePasswordRequest, new DataProvider.SimpleCallBack<Boolean>() {
            @Override
            public void onFinish(int error, Boolean data) {
                // stop progress bar
                progressDialog.dismiss();
                // Only error 0 counts as success; any other code shows the error message.
                if (error == 0) {
                    displayMessage(LostPasswordActivity.this, R.string.forgot_password, R.string.changePasswordOK);
                } else {
                    displayMessage(LostPasswordActivity.this, R.string.forgot_password, R.string.changePasswordErrod);
                }
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // onCreate already registered, and onResume runs right after it, so this check prevents a
        // second registration, which EventBus rejects.
        if (!bus.isRegistered(this)) {
            bus.register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering while paused stops event delivery to a screen that is not in the
        // foreground.
        bus.unregister(this);
    }

    // FORGOT PASSWORD ************************************
    private void verifForm() {
        // Blank input shows a form error and focuses the email field. Valid input disables the
        // email field for the duration of the request.
        if (mContactForm.validateNotEmpty()) {
            if (mContactForm.validate()) {
                // perform forgot password call
                hideKeyboard();
                progressDialog = new ProgressDialog(LostPasswordActivity.this);
                progressDialog.setCancelable(false);
                progressDialog.setMessage(getString(R.string.lost_password_in_progress));
                progressDialog.show();
                etMail.setEnabled(false);
                lostPassword(etMail.getText().toString());
            }
        }else{
            displayMessage(this,R.string.message_form_error);
            showKeyboard(etMail);
        }
    }


    private void lostPassword(String login) {

        ContentRequest contentRequest = new ContentRequest();
        contentRequest.setLogin(login);

        DataProvider.getInstance().forgotPassword(contentRequest, new DataProvider.SimpleCallBack<Boolean>() {
            @Override
            public void onFinish(int error, Boolean data) {
                // stop progress bar
                progressDialog.dismiss();
                // Success unlocks step two. Failure leaves step two disabled and re-enables only
                // the email field.
                if (error == 0) {
                    displayMessage(LostPasswordActivity.this, R.string.forgot_password, R.string.forgotpassword_confirm);
                    etCode.setEnabled(true);
                    etNewPass.setEnabled(true);
                    btChangePass.setEnabled(true);
                } else {
                    // The email field is enabled again after a failure, so the address can be
                    // corrected on this screen.
                    etMail.setEnabled(true);
                    displayMessage(LostPasswordActivity.this, R.string.forgot_password, R.string.changePasswordErrod);
                }
            }
        });
    }

    // Event bus
    @Override
    public void onEvent(UpdateStructureMessage message){
        // Only ALL and STRUCTURES updates trigger a refresh; other data types are ignored.
        if(message.typeData == DataDescrEnum.ALL || message.typeData == DataDescrEnum.STRUCTURES) {
            refresh(false, true);
        }
    }

}
