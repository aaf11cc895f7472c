/*
 * Shows the signed-in user's profile in text fields that stay disabled until the toolbar edit
 * button is pressed. Edit enables the fields and swaps in the toolbar save button. Save compares
 * the fields with the stored user and writes any change into that user inside a Realm transaction.
 * It then sends an update request and reports the result in a message. Back in edit mode rebinds
 * the stored user and leaves edit mode. Disconnect is handed to the host activity.
 */
package com.galnovio.app.fragment.myaccount.classic;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovio.app.R;
import com.galnovio.app.activity.BaseActivity;
import com.galnovio.app.activity.GalnovioCentralActivity;
import com.galnovio.app.fragment.myaccount.MyAccountBaseFragment;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.common.WSUser;
import com.galnovio.dataprovider.data.request.UpdateUserRequest;
import com.galnovio.genericui.view.MAButton;
import com.galnovio.genericui.view.MAEditTextView;
import com.galnovio.utils.NetUtils;

import io.realm.Realm;

import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * Fragment de l'affichage des informations d'un compte utilisateur.
 */
public class MyAccountFragment extends MyAccountBaseFragment {

    private static final String LOG_TAG = "MyAccountFragment";

    private MAEditTextView etName;
    private MAEditTextView etFirstname;
    private MAEditTextView etMail;
    private MAEditTextView etPassword;
    private MAEditTextView etCompany;
    private MAEditTextView etPhone;
    private MAEditTextView etCellPhone;
    private MAEditTextView etWebsite;
    private MAEditTextView etRole;
    private MAButton btDisconnect;
    /**
     * Both buttons belong to the host activity's toolbar, not to this layout; a visible save
     * button is what marks edit mode.
     */
    private View mButtonEdit;
    private View mButtonSave;
    /**
     * Fields toggled together by setEnableAll; etPassword is not in the list, so its enabled state
     * is never changed here.
     */
    private ArrayList<MAEditTextView> mListEditableComponent;
    /**
     * Login the server currently knows the account by. It changes only after a successful update,
     * so a request always names the login from before the edit.
     */
    private String currentLogin;
    private ProgressDialog progressDialog;

    public static MyAccountFragment getFragment() {
        return new MyAccountFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_myaccount, container, false);

        // récupération des composants
        btDisconnect = (MAButton) view.findViewById(R.id.btDisconnect);
        etName = (MAEditTextView) view.findViewById(R.id.et_name);
        etFirstname = (MAEditTextView) view.findViewById(R.id.et_firstname);
        etPassword = (MAEditTextView) view.findViewById(R.id.et_password);
        etMail = (MAEditTextView) view.findViewById(R.id.et_mail);
        etCompany = (MAEditTextView) view.findViewById(R.id.et_company);
        etWebsite = (MAEditTextView) view.findViewById(R.id.et_website);
        etRole = (MAEditTextView) view.findViewById(R.id.et_role);
        etPhone = (MAEditTextView) view.findViewById(R.id.et_phone);
        etCellPhone = (MAEditTextView) view.findViewById(R.id.et_cellphone);
        mListEditableComponent = new ArrayList<>();
        mListEditableComponent.add(etName);
        mListEditableComponent.add(etFirstname);
        mListEditableComponent.add(etMail);
        mListEditableComponent.add(etCompany);
        mListEditableComponent.add(etCellPhone);
        mListEditableComponent.add(etPhone);
        mListEditableComponent.add(etWebsite);
        mListEditableComponent.add(etRole);
        // Every listed field starts disabled, which is view mode.
        setEnableAll(false);

        // Edition
        mButtonEdit = ((GalnovioCentralActivity) MyAccountFragment.this.getActivity()).getToolbar().findViewById(R.id.buttonTweet);
        mButtonSave = ((GalnovioCentralActivity) MyAccountFragment.this.getActivity()).getToolbar().findViewById(R.id.buttonSave);
        mButtonSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateUserData();
            }
        });


        mButtonEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchEditMode();
            }
        });

        // With no loaded user, bindUserData is skipped, so the fields keep their layout defaults
        // and the disconnect button keeps its layout visibility.
        if (DataProvider.getInstance().getUserData() != null) {
            bindUserData();
        }

        btDisconnect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disconnect();
            }
        });

        AnalyticsUtils.recordActivity(this, "SCR_MY_ACCOUNT", null);
        return view;
    }

    private void disconnect() {
        ((BaseActivity) getActivity()).onDisconnect();
    }

    /**
     * Bind les informations d'un {@link com.galnovio.dataprovider.data.common.WSUser}
     * dans les composants de la vue.
     */
    private void bindUserData() {
        // The login fills both the mail field and currentLogin, so editing the mail field changes
        // the login that is sent on save.
        WSUser userResponse = DataProvider.getInstance().getUserData();
        // Initialisation des données
        if (userResponse != null) {
            String lastname = userResponse.getLastname();
            String firstname = userResponse.getFirstname();
            String mail = userResponse.getLogin();
            String company = userResponse.getCompany();
            String role = userResponse.getFunction();
            // The user's phone goes into the cell phone field; etPhone is never filled, and its
            // text is never read on save.
            String phone = userResponse.getPhone();
            currentLogin = userResponse.getLogin();
            etName.setText(lastname);
            etFirstname.setText(firstname);
            etCellPhone.setText(phone);
            etCompany.setText(company);
            etMail.setText(mail);
            etRole.setText(role);
            btDisconnect.setVisibility(View.VISIBLE);
        } else {
            etName.setText("");
            etFirstname.setText("");
            etCellPhone.setText("");
            etCompany.setText("");
            etMail.setText("");
            etRole.setText("");
            btDisconnect.setVisibility(View.GONE);
        }

        // Binding always ends in view mode and hides company and role, but their values are still
        // set, compared and sent on save.
        setEnableAll(false);
        etCompany.setVisibility(View.GONE);
        etRole.setVisibility(View.GONE);
    }

    /**
     * Activer ou désactiver l'ensemble des champs éditable.
     *
     * @param enable boolean
     */
    private void setEnableAll(boolean enable) {
        for (MAEditTextView editTextView : mListEditableComponent) {
            editTextView.setEnabled(enable);
        }
    }

    /**
     * Active le mode édition la page.
     */
    private void launchEditMode() {
        // Showing save and hiding edit makes allowBackPressed return false while editing.
        mButtonSave.setVisibility(View.VISIBLE);

        // activation des champs
        setEnableAll(true);

        // Etat bouton
        mButtonEdit.setVisibility(View.GONE);
    }

    /**
     * Met à jours les données utilisateurs.
     */
    private void updateUserData() {
        // Assumes a loaded user whose first name, last name and login are non-null; any
        // null one throws here.
        WSUser userData = DataProvider.getInstance().getUserData();

        String firstname = etFirstname.getText().toString();
        String lastname = etName.getText().toString();
        final String login = etMail.getText().toString();
        String company = etCompany.getText().toString();
        String phone = etCellPhone.getText().toString();
        String function = etRole.getText().toString();

        boolean updateUser = false;

        // Each field is compared with the stored value, and any difference sets updateUser.
        // Function and phone are compared from the field side, so a null stored value counts as a
        // change: stored phone null and field "" gives true.
        if (!userData.getFirstname().equals(firstname)) {
            updateUser = true;
        }
        if (!userData.getLastname().equals(lastname)) {
            updateUser = true;
        }
        if (!function.equals(userData.getFunction())) {
            updateUser = true;
        }
        if (!userData.getLogin().equals(login)) {
            updateUser = true;
        }
        // Company is checked in two steps so that a null stored company does not throw. Because
        // the field's text is never null, a null stored company always counts as a change.
        if (userData.getCompany() != null && !userData.getCompany().equals(company)) {
            updateUser = true;
        }
        if (userData.getCompany() == null && company != null) {
            updateUser = true;
        }
        if (!phone.equals(userData.getPhone())) {
            updateUser = true;
        }

        // With no change nothing is stored or sent, but edit mode is still left below.
        if(updateUser) {
            // mise à jours de la bdd
            WSUser user = new WSUser();
            user.setFirstname(firstname);
            user.setLastname(lastname);
            user.setLogin(login);
            user.setPhone(phone);
            user.setCompany(company);
            user.setFunction(function);
            try {
                // The password field is never filled by binding, so an empty field sends no
                // password and the account keeps its own.
                if (etPassword.getText().length() > 0) {
                    // The password is sent as its SHA256 hash from NetUtils; if the algorithm is
                    // unavailable, the request goes without a password.
                    user.setPassword(NetUtils.SHA256(etPassword.getText().toString()));
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
            // set user.
            Realm realm = Realm.getDefaultInstance();
            // The stored user's setters run between beginTransaction and commitTransaction, and
            // the instance is closed right after the commit.
            realm.beginTransaction();
            // The stored user is updated in place, so its id and other fields are kept.
            userData.setFirstname(firstname);
            userData.setLastname(lastname);
            userData.setLogin(login);
            userData.setPhone(phone);
            userData.setCompany(company);
            userData.setFunction(function);
            DataProvider.getInstance().setUserData(userData);
            realm.commitTransaction();
            realm.close();

            // request update user
            UpdateUserRequest updateUserRequest = new UpdateUserRequest();
            updateUserRequest.setUser(user);
            // The request names the account by currentLogin, the login from before this edit,
            // while the new login travels in the user object.
            updateUserRequest.setLogin(currentLogin);

            // block UI
            progressDialog = new ProgressDialog(getContext());
            // The dialog cannot be cancelled, so it blocks input until the callback dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.login_update));
            progressDialog.show();

            DataProvider.getInstance().userUpdateDetail(updateUserRequest, new DataProvider.SimpleCallBack<Boolean>() {
                @Override
                public void onFinish(int error, Boolean result) {
                    int msg = R.string.other_error;
                    // Error 0 shows account_updated and moves currentLogin to the new login, so
                    // the next update names it. 100 shows the no-internet message, and any other
                    // code keeps other_error.
                    switch (error) {
                        case 0:
                            msg = R.string.account_updated;
                            currentLogin = login;
                            break;
                        case 100:
                            msg = R.string.no_internet;
                            break;
                    }

                    progressDialog.dismiss();
                    // notifier utilisateur
                    displayMessage(getContext(), msg);
                }
            });
        }

        // Désactivation des champs
        mButtonEdit.setVisibility(View.VISIBLE);
        // Edit mode is left at once, before the request finishes, and also when nothing changed.
        mButtonSave.setVisibility(View.GONE);
        setEnableAll(false);
    }

    @Override
    public boolean allowBackPressed() {
        // Returns false while save is visible, that is, while in edit mode.
        return mButtonSave.getVisibility() == View.GONE;
    }

    @Override
    public void onBackPressed() {
        quitEditMode();
    }

    /**
     * Rebinding from the stored user throws away unsaved edits and disables the fields through
     * bindUserData, then restores the toolbar buttons to view mode.
     */
    private void quitEditMode() {
        // réinitialisation des champs modifiés
        bindUserData();
        mButtonEdit.setVisibility(View.VISIBLE);
        mButtonSave.setVisibility(View.GONE);
    }

}
