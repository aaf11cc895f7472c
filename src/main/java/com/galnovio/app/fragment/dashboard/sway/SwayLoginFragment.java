/*
 * Runs a login screen whose login and password fields are reused for three modes: sign-in,
 * requesting a password reset code, and entering that code with a new password. mCurrentForm
 * records the mode. The Enter-key listeners branch on it, and showForgotPassword,
 * showChangePassCode and launchAnimation change it and re-point btConnect to the matching handler.
 * Validation goes through three Form objects: they share one password Validate built in
 * onCreateView and a login Validate rebuilt by refreshData. A successful sign-in stores session
 * values in shared preferences and reloads app data from the web service. It then asks the
 * listener for the home page and posts update events.
 */
package com.galnovio.app.fragment.dashboard.sway;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;

import com.galnovio.app.R;
import com.galnovio.app.activity.login.SignupActivity;
import com.galnovio.app.app.GenericActionManager;
import com.galnovio.app.login.LoginCore;
import com.galnovio.app.utils.validator.Form;
import com.galnovio.app.utils.validator.Validate;
import com.galnovio.app.utils.validator.galnovio_validator.MEmailValidator;
import com.galnovio.app.utils.validator.galnovio_validator.MPasswordValidator;
import com.galnovio.app.utils.validator.validator.NotEmptyValidator;
import com.galnovio.dataprovider.BaseDataProvider;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.response.ApplicationResponse;
import com.galnovio.dataprovider.data.response.ApplicationStructure;
import com.galnovio.dataprovider.data.response.AuthenticationResponse;
import com.galnovio.genericui.utils.RightDrawableOnTouchListener;
import com.galnovio.genericui.utils.ViewUtils;
import com.galnovio.genericui.view.MAButton;
import com.galnovio.genericui.view.MAImageView;
import com.galnovio.genericui.view.MATextView;
import com.galnovio.utils.Log;
import com.galnovio.utils.SharedPreferencesUtils;
import com.galnovio.utils.datatype.DataDescrEnum;
import com.galnovio.utils.events.EventManager;
import com.galnovio.utils.events.message.UpdateStructureMessage;

/**
 * {@link Fragment} for authentication into the app
 */
public class SwayLoginFragment extends Fragment {

    private static final String LOG_TAG = "SwayLoginFragment";
    /**
     * Mode values held in mCurrentForm: LOGIN_FORM is sign-in, REQUEST_CHANGE_FORM asks for a
     * reset code with the password field hidden, and CHANGE_PASS_FORM takes the received code in
     * edLogin and a new password in edPassword.
     */
    private static final int CHANGE_PASS_FORM = 1;
    private static final int LOGIN_FORM = 0;
    private static final int REQUEST_CHANGE_FORM = 2;

    /**
     * Read by both Enter-key listeners and reset to LOGIN_FORM by launchAnimation whenever it
     * finds another mode.
     */
    private int mCurrentForm = LOGIN_FORM;

    private EditText edLogin, edPassword;
    /**
     * Hints read from the layout before any mode change, so launchAnimation can restore them after
     * showChangePassCode has replaced them.
     */
    private CharSequence mLoginHint, mPasswordHint;


    /**
     * Login saved when a reset code is requested; while in CHANGE_PASS_FORM edLogin holds the code
     * instead, so this value is sent as the account to changePass and put back into edLogin
     * afterwards.
     */
    private String currentLogin;
    private Button btConnect;
    private MAButton btCreateAccount;
    private MAImageView btBackSwayLogin;
    private MAImageView btShowSetting;
    private MATextView tvForgotPassword;

    /**
     * Validator for edLogin, replaced on each refreshData. The previous instance is removed from
     * both forms first, so repeated refreshes do not stack login checks.
     */
    private Validate loginField;


    /**
     * Until refreshData runs, mContactForm checks only the password and mRequestPwdForm checks
     * nothing. mChangePwdForm only ever holds the password Validate.
     */
    private Form mContactForm, mRequestPwdForm, mChangePwdForm;
    /**
     * Set through setSwayListener; showHomePage does nothing while it is null.
     */
    private SwayDashFragment.SwayDashListener mSwayListener;



    /**
     * Attaches an empty argument bundle; no arguments are read back later.
     */
    public static SwayLoginFragment newInstance() {
        SwayLoginFragment fragment = new SwayLoginFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }


    /**
     * A null transformation method shows the password as plain text until maskPassword restores
     * the dots.
     */
    private void unmaskPassword() {
        edPassword.setTransformationMethod(null);
    }

    private void maskPassword() {
        edPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's view is attached to the container by the
        // fragment framework, not here.
        View rootView = inflater.inflate(R.layout.frag_sway_login, container, false);

        edLogin = (EditText) rootView.findViewById(R.id.edLogin);
        edPassword = (EditText) rootView.findViewById(R.id.edPassword);
        // Captured right after inflation, while the fields still carry their layout hints.
        mLoginHint = edLogin.getHint();
        mPasswordHint = edPassword.getHint();

        btConnect = (Button) rootView.findViewById(R.id.btConnect);

        btBackSwayLogin = (MAImageView) rootView.findViewById(R.id.btBackSwayLogin);
        btShowSetting = (MAImageView) rootView.findViewById(R.id.btShowSetting);
        btCreateAccount = (MAButton) rootView.findViewById(R.id.btCreateAccount);
        tvForgotPassword = (MATextView) rootView.findViewById(R.id.tvForgotPassword);






        btBackSwayLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHomePage();
            }
        });

        btShowSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Settings open through GenericActionManager, using the current app id and a fixed
                // settings action string.
                long appId = DataProvider.getInstance().getAppId();
                GenericActionManager.getInstance().startAction(SwayLoginFragment.this.getContext(), appId, "gamo://settings");
            }
        });

        tvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForgotPassword();
            }
        });


        btCreateAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCreateAccount();
            }
        });


        // The password is shown only while the right-hand drawable is held: ACTION_DOWN unmasks
        // and ACTION_UP masks again. Returning false does not report the touch as consumed.
        edPassword.setOnTouchListener(new RightDrawableOnTouchListener(edPassword) {
            @Override
            public boolean onDrawableTouch(MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        unmaskPassword();
                    }

                    break;
                    case MotionEvent.ACTION_UP: {
                        maskPassword();
                    }

                    break;
                }
                return false;
            }
        });

        mContactForm = new Form();
        mRequestPwdForm = new Form();
        mChangePwdForm = new Form();

        // A single Validate instance is added to both the sign-in and change-password forms. The
        // same non-empty and MPasswordValidator rules therefore apply to the current password and
        // to a new one.
        Validate validate = new Validate(edPassword);
        validate.addValidator(new NotEmptyValidator(getActivity()));
        validate.addValidator(new MPasswordValidator(getActivity(), R.string.password_invalid));
        mContactForm.addValidates(validate);
        mChangePwdForm.addValidates(validate);

        edLogin.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Enter on the login field submits the reset request in REQUEST_CHANGE_FORM, where the
        // password field is hidden; in the other modes it moves focus to the password. Only a
        // key-down Enter is consumed.
        edLogin.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (mCurrentForm == REQUEST_CHANGE_FORM) {
                            verifFormForgot();
                        } else {
                            edPassword.requestFocus();
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        // Enter on the password submits sign-in or the password change, depending on the mode. In
        // REQUEST_CHANGE_FORM it is consumed with no action.
        edPassword.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_ENTER) {
                        if (mCurrentForm == LOGIN_FORM) {
                            verifFormAuthent();
                        } else if (mCurrentForm == CHANGE_PASS_FORM) {
                            verifFormChange();
                        }
                        return true;
                    }
                }
                return false;
            }
        });

        // Sign-in is the initial click target; the mode switches later swap in onClickForgot or
        // onClickChangePass.
        btConnect.setOnClickListener(onClickAuthent);
        return rootView;
    }

    private void showCreateAccount() {
        startActivity(SignupActivity.getIntent(getContext()));
    }

    /**
     * A true argument fades the password out over 150 ms, then sets it to GONE and turns the
     * button into the reset request. A false argument makes the password visible at the start so
     * the fade-in can be seen, and restores the connect button at the end. Because the button is
     * rebound only when the animation ends, a click during the 150 ms still reaches the previous
     * handler.
     */
    private void animForgotPassword(boolean forgotLoginForm) {
        if (!forgotLoginForm) {
            Animation out = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
            out.setDuration(150);
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    edPassword.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    btConnect.setText(R.string.login_connect);
                    btConnect.setOnClickListener(onClickAuthent);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            edPassword.startAnimation(out);
        } else {

            Animation out = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_out);
            out.setDuration(150);
            out.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    edPassword.setVisibility(View.GONE);
                    btConnect.setText(R.string.btn_change_password);
                    btConnect.setOnClickListener(onClickForgot);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            edPassword.startAnimation(out);
        }

    }

    /**
     * The forgot-password link and create-account button are shown or hidden together, driven by
     * isForgottenPwdActive; a missing structure hides both. The null check covers calls made
     * before onCreateView has set the views.
     */
    @Override
    public void onResume() {
        super.onResume();

        ApplicationStructure appStruct = DataProvider.getInstance().getApplicationStructure();
        if (tvForgotPassword != null) {
            if (appStruct != null && appStruct.isForgottenPwdActive()) {
                tvForgotPassword.setVisibility(View.VISIBLE);
                btCreateAccount.setVisibility(View.VISIBLE);
            } else {
                tvForgotPassword.setVisibility(View.GONE);
                btCreateAccount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Repeats onResume's visibility rule and also rebuilds the login validator. The mContactForm
     * null check skips that rebuild before onCreateView.
     */
    public void refreshData() {
        ApplicationStructure appStruct = DataProvider.getInstance().getApplicationStructure();

        if (tvForgotPassword != null) {
            if (appStruct != null && appStruct.isForgottenPwdActive()) {
                tvForgotPassword.setVisibility(View.VISIBLE);
                btCreateAccount.setVisibility(View.VISIBLE);
            } else {
                tvForgotPassword.setVisibility(View.GONE);
                btCreateAccount.setVisibility(View.GONE);
            }
        }
        if (mContactForm != null) {
            mContactForm.removeValidates(loginField);
            mRequestPwdForm.removeValidates(loginField);
            loginField = new Validate(edLogin);

            loginField.addValidator(new NotEmptyValidator(getActivity()));
            // The email format check is added only when no structure is loaded or isAuthWS is
            // false. For example, with isAuthWS true a login such as "jdoe" passes as long as it
            // is not empty.
            if (appStruct == null || !appStruct.isAuthWS()) {
                loginField.addValidator(new MEmailValidator(getActivity(), R.string.login_invalid));
            }

            mContactForm.addValidates(loginField);
            mRequestPwdForm.addValidates(loginField);
        }
    }


    /**
     * Click handlers are kept as fields so the same instances can be swapped back and forth on
     * btConnect.
     */
    private View.OnClickListener onClickAuthent = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            verifFormAuthent();
        }
    };

    private View.OnClickListener onClickForgot = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            verifFormForgot();
        }
    };


    private View.OnClickListener onClickChangePass = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            verifFormChange();
        }
    };

    /**
     * Validates the login form and authenticates the user
     */
    private void verifFormAuthent() {
        Log.d(false, LOG_TAG, "verifFormAuthent");

        // The generic form error appears only when both fields are empty. If only one is empty,
        // mContactForm.validate catches it through NotEmptyValidator and reports it per field.
        if (ViewUtils.isFieldEmpty(edLogin) && ViewUtils.isFieldEmpty(edPassword)) {
            LoginCore.displayMessage(getActivity(), R.string.message_form_error);
        } else if (mContactForm.validate()) {
            LoginCore.hideKeyboard(getActivity());

            // Every path through manageLoginResult, the handler behind cbLogin, ends with
            // LoginCore.hideProgress.
            LoginCore.authent(getActivity(), edLogin.getText().toString(), edPassword.getText().toString(), true, cbLogin);
        } else {
            Log.d(false, LOG_TAG, "verifFormAuthent: Erreur dans le formulaire");
        }
    }

    /**
     * Verification of the forgotten password form
     */
    private void verifFormForgot() {
        Log.d(false, LOG_TAG, "verifFormForgot");

        // Only emptiness is tested here. The email rule, when present, is enforced by
        // mRequestPwdForm through loginField.
        if (ViewUtils.isFieldEmpty(edLogin)) {
            LoginCore.displayMessage(getActivity(), R.string.message_form_error);
        } else if (mRequestPwdForm.validate()) {
            LoginCore.hideKeyboard(getActivity());

            // Saved before the request, because on success showChangePassCode clears edLogin so
            // the code can be typed into it.
            currentLogin = edLogin.getText().toString();
            LoginCore.lostPassword(getActivity(), currentLogin, true, new DataProvider.SimpleCallBack<Boolean>() {
                @Override
                public void onFinish(int code, Boolean response) {
                    LoginCore.hideProgress();
                    // Result code 0 moves to CHANGE_PASS_FORM. Any other code shows the error and
                    // leaves the screen in REQUEST_CHANGE_FORM.
                    if (code == 0) {
                        // all ok
                        LoginCore.displayMessage(getActivity(), R.string.forgotpassword_confirm);
                        showChangePassCode();
                    } else {
                        LoginCore.displayMessage(getActivity(), R.string.changePasswordErrod);
                    }
                }
            });
        } else {
            Log.d(false, LOG_TAG, "verifFormForgot : Erreur dans le formulaire");
        }
    }

    private void verifFormChange() {
        Log.d(false, LOG_TAG, "verifFormChange");

        // Unlike sign-in, both fields are required here, so one empty field is enough to show the
        // generic error. The code in edLogin gets no check beyond this one.
        if (ViewUtils.isFieldEmpty(edLogin) || ViewUtils.isFieldEmpty(edPassword)) {
            LoginCore.displayMessage(getActivity(), R.string.message_form_error);
        } else if (mChangePwdForm.validate()) {

            String newPass = edPassword.getText().toString();
            // Inside the callback below, the name code refers to the int result parameter, which
            // hides this local string holding the entered code.
            String code = edLogin.getText().toString();
            LoginCore.hideKeyboard(getActivity());

            LoginCore.changePass(getActivity(), currentLogin, newPass, code, true, new DataProvider.SimpleCallBack<Boolean>() {
                @Override
                public void onFinish(int code, Boolean response) {
                    LoginCore.hideProgress();
                    if (code == 0) {
                        // all ok
                        LoginCore.displayMessage(getActivity(), R.string.changePasswordOK);
                    } else {
                        LoginCore.displayMessage(getActivity(), R.string.changePasswordErrod);
                    }
                    // Success or failure, the fields are reset to the saved login and an empty
                    // password, and the home page is requested. mCurrentForm and the code hints
                    // stay as they are until launchAnimation resets them.
                    edPassword.setText("");
                    edLogin.setText(currentLogin);
                    showHomePage();
                }
            });
        } else {
            Log.d(false, LOG_TAG, "verifFormChange : Erreur dans le formulaire");
        }
    }

    /**
     * A GONE password field is taken to mean request mode, so each tap toggles. The field only
     * becomes GONE when the fade-out ends, so a second tap within 150 ms picks request mode again.
     */
    private void showForgotPassword() {
        if (edPassword.getVisibility() == View.GONE) {

            mCurrentForm = LOGIN_FORM;
            edLogin.setImeOptions(EditorInfo.IME_ACTION_NEXT);
            animForgotPassword(false);
        } else {
            mCurrentForm = REQUEST_CHANGE_FORM;
            edLogin.setImeOptions(EditorInfo.IME_ACTION_DONE);
            animForgotPassword(true);
        }
    }

    /**
     * Re-shows the password field for the new password and turns edLogin into the code input with
     * its own hint. The button is bound to the change handler.
     */
    private void showChangePassCode() {
        mCurrentForm = CHANGE_PASS_FORM;
        Animation out = AnimationUtils.loadAnimation(getContext(), android.R.anim.fade_in);
        out.setDuration(150);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                edPassword.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        edPassword.startAnimation(out);

        edLogin.setText("");
        edLogin.setHint(R.string.login_code_receive);
        edLogin.setImeOptions(EditorInfo.IME_ACTION_NEXT);

        edPassword.setText("");
        edPassword.setHint(R.string.Login_new_password);

        btConnect.setText(R.string.btn_change_password);
        btConnect.setOnClickListener(onClickChangePass);
    }


    public void setSwayListener(SwayDashFragment.SwayDashListener swayListener) {
        mSwayListener = swayListener;
    }


    private void showHomePage() {
        if (mSwayListener != null) {
            mSwayListener.showPageHome();
        }
    }


    /**
     * Any mode other than sign-in is reverted immediately, restoring hints, the password field and
     * the connect handler; in CHANGE_PASS_FORM the saved login is also put back. Without the null
     * check, calls made before onCreateView would fail.
     */
    public void launchAnimation(float fraction, float position, float offset) {
        if (edLogin != null && btConnect != null && btBackSwayLogin != null) {


            if (mCurrentForm != LOGIN_FORM) {
                if (mCurrentForm == CHANGE_PASS_FORM) {
                    edLogin.setText(currentLogin);
                    edPassword.setText("");
                }
                edLogin.setHint(mLoginHint);
                edPassword.setHint(mPasswordHint);
                edPassword.setVisibility(View.VISIBLE);
                btConnect.setText(R.string.login_connect);
                btConnect.setOnClickListener(onClickAuthent);
                mCurrentForm = LOGIN_FORM;
            }
            edLogin.setImeOptions(EditorInfo.IME_ACTION_NEXT);


            // Example: fraction 400, offset 0.5 and position 1 give 400 * 0.5 / 4 * 1 = 50. The
            // login field moves up 50 pixels and the button moves down 50.
            float translationX = fraction * (1 - offset) / 4 * position;
            edLogin.setTranslationY(-translationX);
            btConnect.setTranslationY(translationX);

            // With offset 0.5 the back icon is scaled to half size and rotated 4 * 360 * 0.5 = 720
            // degrees. The create-account button moves down 100 and the forgot link moves down
            // 125.
            btBackSwayLogin.setScaleX(1 - offset);
            btBackSwayLogin.setScaleY(1 - offset);
            btBackSwayLogin.setRotation(4 * (360f * offset));

            btCreateAccount.setTranslationY(200 * offset);
            tvForgotPassword.setTranslationY(250f * offset);
        }

    }

    /**
     * Forwards every authentication result, successful or not, to manageLoginResult.
     */
    protected DataProvider.SimpleCallBack<AuthenticationResponse> cbLogin = new DataProvider.SimpleCallBack<AuthenticationResponse>() {
        @Override
        public void onFinish(int error, AuthenticationResponse response) {
            manageLoginResult(error, response);
        }
    };

    /**
     * Manage Login Response
     */
    protected void manageLoginResult(final int error, AuthenticationResponse response) {

        // Success requires an error value of zero or less and a non-null response. An error of 0
        // or less with a null response falls to the error branch and shows the generic message.
        if (error <= 0 && response != null) {
            Log.d(false, LOG_TAG, "Result userAuthenticate sessionId=" + response.getSessionId());

            DataProvider.getInstance().setUserData(response.getUser());
            long appId = DataProvider.getInstance().getAppId();
            // Keys are prefixed with the app id, so app 42 stores "42sessionId" and "42login" and
            // keeps one set of values per app.
            SharedPreferencesUtils.setValueSharedPrefString(getActivity(), appId + "sessionId", response.getSessionId());
            SharedPreferencesUtils.setValueSharedPrefString(getActivity(), appId + "login", response.getUser().getLogin());
            // Multiplying by 1000L makes the product long arithmetic before it is stored. After
            // this, app data is fetched again from the web service only.
            SharedPreferencesUtils.setValueSharedPrefLong(getActivity(), appId + "tokenValidity", response.getValidity() * 1000L);

            // refresh
            DataProvider.getInstance().getData(LOG_TAG + "-manageLoginREsult", appId, null, -1L, BaseDataProvider.DepotType.WS_ONLY, false, new DataProvider.DataCallback<ApplicationResponse>() {
                @Override
                public void data_provided(DataDescrEnum dataDescrId, int objectId, ApplicationResponse data) {
                    // Runs only after the reload. Home page first, then refreshData applies the
                    // newly loaded structure to link visibility and login validation. Then the
                    // progress is hidden and a full structure update and a connect event are
                    // posted.
                    showHomePage();
                    refreshData();
                    LoginCore.hideProgress();
                    UpdateStructureMessage message = new UpdateStructureMessage(DataDescrEnum.ALL);
                    EventManager.getInstance().postEvent(message);
                    EventManager.getInstance().postEventConnect();
                }

                @Override
                public void data_error(DataDescrEnum dataDescrId, int errorCode, String msg) {
                    // The session values stored above remain in place even though the reload
                    // failed; only the generic error is shown.
                    Log.e(LOG_TAG, "Refresh data_error error=" + errorCode);
                    LoginCore.displayMessage(getActivity(), R.string.login_error_other);
                    LoginCore.hideProgress();
                }
            });
        } else {
            Log.e(false, LOG_TAG, "Error in userAuthenticate " + error);

            // With no activity, the fragment cannot show a message, so the progress is still
            // hidden before returning.
            final Activity activity = getActivity();
            if (activity == null) {
                LoginCore.hideProgress();
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 401 shows the bad-password message and records an EV_BAD_PASSWORD analytics
                    // error. 100 shows the no-internet message, and every other code the generic
                    // one.
                    if (error == 401) {
                        LoginCore.displayMessage(activity, R.string.login_error_401);
                        AnalyticsUtils.recordError("EV_BAD_PASSWORD", null);
                    } else if (error == 100) {
                        LoginCore.displayMessage(activity, R.string.login_error_no_internet);
                    } else {
                        LoginCore.displayMessage(activity, R.string.login_error_other);
                    }
                    LoginCore.hideProgress();
                }
            });
        }
    }


}
