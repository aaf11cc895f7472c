/*
 * Shows the signed-in user's profile from DataProvider's cached user and lets the user edit it in
 * place. onCreateView wires the layout views, the host toolbar's edit and save buttons and the
 * links to disconnect, settings and legal mentions, then fills the fields. The edit button enables
 * the fields. Save compares them with the cached user, writes any changes into it inside a Realm
 * transaction, and sends an update request keyed by the last accepted login. The save button's
 * visibility doubles as the edit-mode flag read by back handling, and quitting edit mode rebinds
 * the stored values.
 */
package com.galnovio.app.fragment.myaccount.dynamic;

import android.app.ProgressDialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galnovio.app.R;
import com.galnovio.app.activity.BaseActivity;
import com.galnovio.app.activity.GalnovioCentralActivity;
import com.galnovio.app.app.GenericActionManager;
import com.galnovio.app.cgu.LegalMentionActivity;
import com.galnovio.app.fragment.myaccount.MyAccountBaseFragment;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.dataprovider.analytics.AnalyticsUtils;
import com.galnovio.dataprovider.data.common.WSUser;
import com.galnovio.dataprovider.data.request.UpdateUserRequest;
import com.galnovio.genericui.utils.ShapeHelper;
import com.galnovio.genericui.view.MAButton;
import com.galnovio.genericui.view.MAEditTextView;
import com.galnovio.genericui.view.MAShapeImageView;
import com.galnovio.genericui.view.MATextView;
import com.galnovio.genericui.view.MAView;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.datatype.EnumShapeIcon;

import io.realm.Realm;

public class MyAccountDynamicFragment extends MyAccountBaseFragment {

    private static final String LOG_TAG = MyAccountDynamicFragment.class.getSimpleName();

    /**
     * Builds a bare instance with no arguments; everything it shows is read from DataProvider when
     * the view is created.
     */
    public static MyAccountDynamicFragment getFragment() {
        return new MyAccountDynamicFragment();
    }

    private MAEditTextView etName;
    private MAEditTextView etFirstname;
    private MAEditTextView etFullName;
    private MAEditTextView etMail;
    private MAEditTextView etRole;
    private MAEditTextView etPhone;
    private MAEditTextView etCellPhone;
    private MAShapeImageView imPhoto;
    private MAButton btDisconnect;
    private MATextView etDeclConf;
    private MATextView etParametre;

    private View mButtonEdit;
    private View mButtonSave;
    /**
     * Login the server last accepted for this account. It is set when binding and replaced only
     * after a successful update, so requests can still name the account after the mail field is
     * edited.
     */
    private String currentLogin;
    /**
     * A new dialog is created for each save and dismissed in the update callback.
     */
    private ProgressDialog progressDialog;

    private MAView sepName, sepFirstname, sepMail, sepRole, sepPhone, sepCellPhone, sepFullName;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_myaccount_dynamic, container, false);

        //init view
        btDisconnect = (MAButton) v.findViewById(R.id.btDisconnect);
        imPhoto = (MAShapeImageView) v.findViewById(R.id.imPhoto);
        etFullName = (MAEditTextView) v.findViewById(R.id.et_fullname);
        etFirstname = (MAEditTextView)  v.findViewById(R.id.et_firstname);
        etName = (MAEditTextView) v.findViewById(R.id.et_name);
        etMail = (MAEditTextView) v.findViewById(R.id.et_mail);
        etRole = (MAEditTextView) v.findViewById(R.id.et_role);
        etPhone = (MAEditTextView) v.findViewById(R.id.et_phone);
        etCellPhone = (MAEditTextView) v.findViewById(R.id.et_cellphone);

        sepName = (MAView)v.findViewById(R.id.sepName);
        sepMail = (MAView)v.findViewById(R.id.sepMail);
        sepRole = (MAView)v.findViewById(R.id.sepRole);
        sepPhone = (MAView)v.findViewById(R.id.sepPhone);
        sepCellPhone = (MAView)v.findViewById(R.id.sepCellPhone);

        etParametre = (MATextView)v.findViewById(R.id.etParametre);
        etDeclConf = (MATextView)v.findViewById(R.id.etDeclConf);

        // Starts in view mode before any data is bound: full name shown, first and last name rows
        // hidden, every field disabled.
        setEnableAll(false);
        // Assumes the host activity is a GalnovioCentralActivity; any other host throws
        // ClassCastException here. The edit and save buttons live in the shared toolbar, not in
        // this layout.
        mButtonEdit = ((GalnovioCentralActivity)getActivity()).getToolbar().findViewById(R.id.buttonTweet);
        mButtonSave = ((GalnovioCentralActivity)getActivity()).getToolbar().findViewById(R.id.buttonSave);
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

        // With no cached user the fields keep their layout contents; the empty-user branch of
        // bindUserData is reached only later, through quitEditMode.
        if (DataProvider.getInstance().getUserData() != null) {
            bindUserData();
        }

        btDisconnect.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view){
                disconnect();
            }

        });

        etParametre.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view){
                displaySettings();
            }

        });

        etDeclConf.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view){
                displayLegal();
            }

        });



        // Analytics
        AnalyticsUtils.recordActivity(this, "SCR_MY_ACCOUNT", null);

        return v;
    }



    /**
     * Opens the legal mentions screen as a separate activity on top of the host.
     */
    private void displayLegal(){
        startActivity(LegalMentionActivity.getIntent(getActivity()));
    }

    /**
     * Goes through the generic action manager with a settings URI for the current app id rather
     * than starting a screen directly.
     */
    private void displaySettings(){

        long appId = DataProvider.getInstance().getAppId();
        GenericActionManager.getInstance().startAction(getContext(), appId, "gamo://settings");

    }

    /**
     * Disconnection is handed to the host, which must be a BaseActivity for this cast to succeed.
     */
    private void disconnect(){

        ((BaseActivity)getActivity()).onDisconnect();

    }



    /**
     * Outside edit mode only the combined full name, mail, cell phone and role rows can become
     * visible. The photo and phone rows are always hidden; the last name and first name rows show
     * only in edit mode.
     */
    @SuppressWarnings("deprecation")
    private void bindUserData() {

        // The cached user is read again on every call, so rebinding after a back press restores
        // the stored values over any unsaved edits.
        final WSUser user = DataProvider.getInstance().getUserData();

        int shape = ShapeHelper.getShape(EnumShapeIcon.HEXA_VERTICAL);
        imPhoto.setShapeResId(shape);
        imPhoto.setVisibility(View.GONE);

        etPhone.setVisibility(View.GONE);
        sepPhone.setVisibility(View.GONE);

        if (user != null) {

            final String lastname = user.getLastname();
            final String surname = user.getFirstname();
            final String mail = user.getLogin();
            final String position = user.getFunction();
            final String cellPhone = user.getPhone();

            currentLogin = user.getLogin();

            etName.setText(lastname);
            etFirstname.setText(surname);
            // A null last name leaves the last name part empty.
            // Example: "Ana" and "Diaz" give "Ana DIAZ".
            etFullName.setText(surname + " " + (lastname != null ? lastname.toUpperCase() : ""));

            etName.setVisibility(View.GONE);
            etFirstname.setVisibility(View.GONE);
            sepName.setVisibility(View.GONE);
            etCellPhone.setText(cellPhone);
            etPhone.setText(cellPhone);
            etMail.setText(mail);
            etRole.setText(position);

            // Counts which of the mail, cell phone and role rows end up visible; the count only
            // drives the mail separator below. Example: mail and role set with no cell phone gives
            // 2, and the mail separator stays; a mail alone gives 1, and it is hidden.
            int nbItems = 0;

            if(TextUtils.isEmpty(mail)){
                etMail.setVisibility(View.GONE);
                sepMail.setVisibility(View.GONE);
            } else {
                etMail.setVisibility(View.VISIBLE);
                sepMail.setVisibility(View.VISIBLE);
                nbItems++;
            }

            if(TextUtils.isEmpty(cellPhone)){
                etCellPhone.setVisibility(View.GONE);
                sepCellPhone.setVisibility(View.GONE);
            } else {
                etCellPhone.setVisibility(View.VISIBLE);
                sepCellPhone.setVisibility(View.VISIBLE);
                nbItems++;
            }

            if(TextUtils.isEmpty(position)){
                etRole.setVisibility(View.GONE);
                sepRole.setVisibility(View.GONE);
            } else {
                etRole.setVisibility(View.VISIBLE);
                sepRole.setVisibility(View.VISIBLE);
                nbItems++;
            }

            // Mail's separator is dropped when exactly one row shows, and otherwise shows only
            // with the mail row.
            if(nbItems == 1){
                sepMail.setVisibility(View.GONE);
            }
            else if(!TextUtils.isEmpty(mail)){
                sepMail.setVisibility(View.VISIBLE);
            }

            // The disconnect button shows only while a user is cached.
            btDisconnect.setVisibility(View.VISIBLE);
            // Only reached with a non-null user, which refreshPhoto needs for its id.
            refreshPhoto(user);

        } else {
            etName.setText("");
            etFirstname.setText("");
            etCellPhone.setText("");
            etFullName.setText("");
            etMail.setText("");
            etRole.setText("");
            btDisconnect.setVisibility(View.GONE);
        }

        // Rebinding always ends in view mode, whichever branch ran.
        setEnableAll(false);
    }


    /**
     * Hides the image view first. It becomes visible only if the asynchronous load reports result
     * 0 and stays hidden otherwise. The URL comes from DataProvider, keyed by the user id turned
     * into a string.
     */
    private void refreshPhoto(final WSUser user) {
        imPhoto.setVisibility(View.GONE);
        String uriPhoto = DataProvider.getInstance().getPhotoProfilUser("" + user.getId());
        ImageProvider.drawableFromUrl(imPhoto.getContext(), uriPhoto, new ImageProvider.IDrawableProvided() {
            @Override
            public void onImageProvided(int result, Drawable d, int width, int height) {
                if (result == 0) {
                    Log.d(LOG_TAG, "image récupéré pour : " + user.getFirstname());
                    imPhoto.setImageDrawable(d);
                    imPhoto.invalidate();
                    imPhoto.setVisibility(View.VISIBLE);
                } else {
                    imPhoto.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * True enables all fields and false disables them. The toolbar buttons are not touched here;
     * callers switch those themselves.
     */
    private void setEnableAll(boolean value) {
        etFullName.setEnabled(value);
        // Edit mode swaps the combined full name for the first and last name fields that save reads.
        etFullName.setVisibility(value ? View.GONE : View.VISIBLE);
        etFirstname.setVisibility(value ? View.VISIBLE : View.GONE);
        etName.setVisibility(value ? View.VISIBLE : View.GONE);
        etCellPhone.setEnabled(value);
        etFirstname.setEnabled(value);
        etMail.setEnabled(value);
        etName.setEnabled(value);
        etPhone.setEnabled(value);
        etRole.setEnabled(value);
    }


    /**
     * Showing save and hiding edit also makes allowBackPressed return false until edit mode ends.
     */
    private void launchEditMode() {
        mButtonSave.setVisibility(View.VISIBLE);
        setEnableAll(true);
        mButtonEdit.setVisibility(View.GONE);
    }


    /**
     * Reads the five edited fields. Only if any differs from the cached user does it persist them
     * and send them to the server; with no change nothing is saved or sent.
     */
    private void updateUserData() {
        boolean hasChange = false;
        WSUser user = DataProvider.getInstance().getUserData();
        String newFirstname = etFirstname.getText().toString();
        String newLastname = etName.getText().toString();
        final String newLogin = etMail.getText().toString();
        String newCellPhone = etCellPhone.getText().toString();
        String newFunction = etRole.getText().toString();

        // Each check puts the field text first, so a null stored value just counts as a change.
        if (!newFirstname.equals(user.getFirstname())) {
            hasChange = true;
        }
        if (!newLastname.equals(user.getLastname())) {
            hasChange = true;
        }
        if (!newFunction.equals(user.getFunction())) {
            hasChange = true;
        }
        if (!newLogin.equals(user.getLogin())) {
            hasChange = true;
        }
        if (!newCellPhone.equals(user.getPhone())) {
            hasChange = true;
        }

        if (hasChange) {
            // The setters run inside a write transaction on the default Realm instance, which is
            // committed and closed before the network call starts.
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();

            // The stored user is updated in place, so its id and other fields are kept.
            final WSUser modifiedUser = user;
            modifiedUser.setFirstname(newFirstname);
            modifiedUser.setLastname(newLastname);
            modifiedUser.setLogin(newLogin);
            modifiedUser.setPhone(newCellPhone);
            modifiedUser.setFunction(newFunction);

            DataProvider.getInstance().setUserData(modifiedUser);

            realm.commitTransaction();
            realm.close();
            // The full name is refreshed here because bindUserData is not rerun after a save; the
            // last name is upper-cased as when binding.
            etFullName.setText(newFirstname + " " + newLastname.toUpperCase());

            UpdateUserRequest updateUserRequest = new UpdateUserRequest();
            // The request still carries a fresh object with the edited fields only.
            WSUser requestUser = new WSUser();
            requestUser.setFirstname(newFirstname);
            requestUser.setLastname(newLastname);
            requestUser.setLogin(newLogin);
            requestUser.setPhone(newCellPhone);
            requestUser.setFunction(newFunction);
            updateUserRequest.setUser(requestUser);
            // Sends the login the server last accepted, not the edited one, so the server can
            // find the account even if the mail changed.
            updateUserRequest.setLogin(currentLogin);

            // Being non-cancelable, the dialog blocks interaction until the callback dismisses it.
            progressDialog = new ProgressDialog(getContext());
            progressDialog.setCancelable(false);
            progressDialog.setMessage(getString(R.string.login_update));
            progressDialog.show();

            DataProvider.getInstance().userUpdateDetail(updateUserRequest, new DataProvider.SimpleCallBack<Boolean>() {
                @Override
                public void onFinish(int status, Boolean data) {
                    // Status 0 shows account_updated and adopts the new login as currentLogin.
                    // Status 100 shows no_internet, and any other status shows other_error; in
                    // both of those cases currentLogin keeps its old value.
                    int errorMessage = R.string.other_error;
                    switch (status) {
                        case 0:
                            errorMessage = R.string.account_updated;
                            currentLogin = newLogin;
                            break;
                        case 100:
                            errorMessage = R.string.no_internet;
                            break;
                        default:
                            errorMessage = R.string.other_error;
                            break;
                    }
                    // Message pour dire si change passe
                    progressDialog.dismiss();
                    displayMessage(getContext(), errorMessage);

                }
            });
        }
        // Runs whether or not anything changed and without waiting for the server reply, so view
        // mode returns while the request may still be pending.
        mButtonEdit.setVisibility(View.VISIBLE);
        mButtonSave.setVisibility(View.GONE);
        setEnableAll(false);
    }

    /**
     * Back is allowed only outside edit mode, that is while the save button is hidden.
     */
    @Override
    public boolean allowBackPressed(){
        return mButtonSave.getVisibility() == View.GONE ;
    }

    @Override
    public void onBackPressed() {
        quitEditMode();
    }

    /**
     * Discards unsaved edits: bindUserData rewrites every field from the cached user and disables
     * them, then the toolbar buttons go back to view mode.
     */
    private void quitEditMode() {
        bindUserData();
        mButtonEdit.setVisibility(View.VISIBLE);
        mButtonSave.setVisibility(View.GONE);
    }
}
