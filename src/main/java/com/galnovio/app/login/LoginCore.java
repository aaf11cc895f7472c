/*
 * Static helpers for the login screens: keyboard show and hide, a simple OK dialog, and request
 * building for authentication, external sign-up, lost password and password change, each handed to
 * DataProvider with the caller's callback. A single static progress dialog is shared by these
 * calls; the methods that open it never close it, so the caller must call hideProgress once its
 * callback has run. Authentication and external sign-up first remove the stored session id kept
 * under the current app id.
 */
package com.galnovio.app.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.galnovio.app.R;
import com.galnovio.dataprovider.DataProvider;
import com.galnovio.dataprovider.data.request.AuthenticatedRequest;
import com.galnovio.dataprovider.data.request.ChangePasswordRequest;
import com.galnovio.dataprovider.data.request.ContentRequest;
import com.galnovio.dataprovider.data.request.ExternalSubscriptionRequest;
import com.galnovio.dataprovider.data.response.AuthenticationResponse;
import com.galnovio.utils.NetUtils;
import com.galnovio.utils.SharedPreferencesUtils;
import com.galnovio.utils.datatype.FromNetworkEnum;

import java.security.NoSuchAlgorithmException;

public class LoginCore {

	/**
	 * Holds the last dialog shown by these helpers; hideProgress dismisses it but keeps the
	 * reference.
	 */
	private static ProgressDialog progressDialog;

	public static void hideKeyboard(Activity activity) {
		// Without a focused view there is no window token to close the keyboard from, so nothing
		// happens.
		if (activity != null && activity.getCurrentFocus() != null) {
			InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			inputManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
		}
	}

	public static void showKeyboard(Activity activity, EditText editText) {
		if (activity != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
		}
	}

	public static AlertDialog displayMessage(Context activity, int idMessage) {
		// The OK button's listener is empty; tapping it only closes the dialog through the
		// builder's default button behaviour.
		return new AlertDialog.Builder(activity).setMessage(activity.getString(idMessage)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}

	public static void hideProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	public static void externalAuthent(Activity activity, FromNetworkEnum source, final String token, String secretToken, String pseudo, final DataProvider.SimpleCallBack<AuthenticationResponse> callBack) {

		// Dismisses any dialog still shown before the shared reference is replaced, so an earlier
		// one is not left on screen out of reach.
		hideProgress();

		progressDialog = new ProgressDialog(activity);
		progressDialog.setCancelable(false);
		progressDialog.setMessage(activity.getString(R.string.login_in_progress));
		progressDialog.show();

		DataProvider dataProvider = DataProvider.getInstance();
		SharedPreferencesUtils.removeValueSharedPref(activity, dataProvider.getAppId()+ "sessionId");

		final ExternalSubscriptionRequest lparam = new ExternalSubscriptionRequest();
		lparam.setExternalToken(token);
		if(secretToken != null)
			lparam.setExternalSecretToken(secretToken);
		lparam.setLogin(pseudo);
		lparam.setFromNetwork(source);

		dataProvider.userExternalSubscribe(lparam, callBack);
	}

	public static void authent(Activity activity, final String login, final String password, boolean dialog, DataProvider.SimpleCallBack<AuthenticationResponse> callBack) {
		hideProgress();

		// With dialog false no new dialog is shown, and the reference still points to the earlier
		// one that hideProgress has just dismissed.
		if (dialog) {
			// progress dialog
			progressDialog = new ProgressDialog(activity);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(activity.getString(R.string.login_in_progress));
			progressDialog.show();
		}
		authent(activity,login,password,callBack);
	}

	public static void authent(Activity activity, final String login, final String password, final DataProvider.SimpleCallBack<AuthenticationResponse> callBack) {
		hideKeyboard(activity);

		DataProvider dataProvider = DataProvider.getInstance();
		SharedPreferencesUtils.removeValueSharedPref(activity, dataProvider.getAppId()+ "sessionId");

		AuthenticatedRequest lparams = new AuthenticatedRequest();
		lparams.setLogin(login);
		try {
			// The password is sent as its SHA-256 digest; if the algorithm is missing the
			// exception is only printed and the request goes out without a hash.
			String passwordHashed = NetUtils.SHA256(password);
			lparams.setHash(passwordHashed);

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// When the application structure reports isAuthWS, the clear password is sent alongside
		// the hash.
		if(dataProvider.getApplicationStructure().isAuthWS()) {
			lparams.setPassword(password);
		}
		lparams.setPlayerToken(SharedPreferencesUtils.getViewerTokenJWT(activity));

		dataProvider.userAuthenticate(lparams, callBack);
	}

	public static void lostPassword(Activity activity, final String login, boolean dialog,  DataProvider.SimpleCallBack<Boolean> callBack) {
		if (dialog) {
			// progress dialog
			progressDialog = new ProgressDialog(activity);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(activity.getString(R.string.login_in_progress));
			progressDialog.show();
		}

		// Only the login is sent; the Boolean answer of DataProvider.forgotPassword reaches
		// callBack unchanged.
		ContentRequest lparams = new ContentRequest();
		lparams.setLogin(login);

		DataProvider dataProvider = DataProvider.getInstance();
		dataProvider.forgotPassword(lparams, callBack);
	}

	public static void changePass(Activity activity, final String login, final String pass, final String code, boolean dialog,  DataProvider.SimpleCallBack<Boolean> callBack) {
		if (dialog) {
			// progress dialog
			progressDialog = new ProgressDialog(activity);
			progressDialog.setCancelable(false);
			progressDialog.setMessage(activity.getString(R.string.login_in_progress));
			progressDialog.show();
		}

		// The login, the code and the new password go out as given, with no hashing, unlike in
		// authent.
		ChangePasswordRequest lparams = new ChangePasswordRequest();
		lparams.setLogin(login);
		lparams.setCode(code);
		lparams.setNewPassword(pass);

		DataProvider dataProvider = DataProvider.getInstance();
		dataProvider.changePassword(lparams, callBack);
	}
}
