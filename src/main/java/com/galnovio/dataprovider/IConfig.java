/*
 * Holds the per-app settings (context, language, app id, secret key) that subclasses combine with
 * their own endpoints and HTTP client. It also produces the authentication tokens. Most token
 * methods hash a secret joined with System.currentTimeMillis() using SHA-256, and save that moment
 * in the time field. A caller therefore reads getTime() after getting a token to send the matching
 * timestamp. On a device without SHA-256 each token method logs and returns null.
 */
package com.galnovio.dataprovider;

import android.content.Context;

import com.galnovio.utils.Log;
import com.galnovio.utils.NetUtils;
import com.galnovio.utils.SharedPreferencesUtils;

import java.security.NoSuchAlgorithmException;

import okhttp3.OkHttpClient;

public abstract class IConfig {


	private static final String interfaceVersion = "1.0.0";
	protected Context mContext;
	private long mAppId;
	private String secretKey;

	/**
	 * Timestamp of the most recent time-based token. Every token method except getExternalToken
	 * and getTokenForAuthent overwrites it.
	 */
	private long	time;

	private String mLang;


	private static final String VIEWER_SECRET = "secret";

	public abstract String getUrlBO();

	public abstract String getUrlStorage();

	public abstract OkHttpClient getClient();

	public abstract String getCountly();


	public IConfig(Context context, String mLang, long  appId, String secretKey) {
		mContext = context;
		this.mLang=mLang;
		this.mAppId = appId;
		this.secretKey = secretKey;
	}

	public long getTime() {
		return time;
	}

	public String getInterfaceVersion() {
		return interfaceVersion;
	}


	public String getLang() {
		return mLang;
	}

	public void setLang(String mLang) {
		this.mLang = mLang;
	}

	/**
	 * The string hashed is the key followed by the decimal millis, e.g. key abc and time 123 hash
	 * abc123.
	 */
	public String getPublicToken() {
		String token;
		try {
			time = System.currentTimeMillis();
			token = NetUtils.SHA256(secretKey + time);
		} catch (NoSuchAlgorithmException e) {
			token = null;
			Log.e(LOG_TAG, "Pas de SHA256 sur ce téléphone");
		}
		return token;
	}

	public long getAppId() {
		return mAppId;
	}

	public void setAppId(long mAppId) {
		this.mAppId = mAppId;
	}

	public String getSecretKey() {
		return secretKey;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	/**
	 * getPrivateToken runs first and refreshes time. If no session id is stored, the fallback
	 * hashes key, time and login with that same fresh timestamp; otherwise the session-based token
	 * is returned as is.
	 */
	public String getTokenForAuthent(String login) {
		String token = null;
		String tokenExterne = getPrivateToken();
		if (tokenExterne == null) {
			try {
				token = NetUtils.SHA256(secretKey + time + login);
			} catch (NoSuchAlgorithmException e) {
				Log.e(LOG_TAG, "Pas de SHA256 sur ce téléphone");
			}
		} else {
			token = tokenExterne;
		}
		return token;
	}

	/**
	 * The session id is looked up under the app id followed by "sessionId". time is updated even
	 * when none is stored and the result is null.
	 */
	public String getPrivateToken() {
		String token = null;
		try {
			time = System.currentTimeMillis();
			String sessionId = SharedPreferencesUtils.getValueSharedPrefString(mContext, mAppId + "sessionId");
			if (sessionId != null) {
				token = NetUtils.SHA256(sessionId + time);
			}else{Log.d(LOG_TAG,"il n'y a pas de sessionID...");}
		} catch (NoSuchAlgorithmException e) {
			Log.e(LOG_TAG, "Pas de SHA256 sur ce téléphone");
		}
		return token;
	}

	/**
	 * The password is hashed first, and that hex digest is hashed again together with the viewer
	 * constant and the current time.
	 */
	public String getViewerTokenPassword(String password) {
		String token = null;
		try {
			time = System.currentTimeMillis();
			String passwordSha = NetUtils.SHA256(password);
			Log.d(LOG_TAG, "on utilise le gwToken");
			token = NetUtils.SHA256(VIEWER_SECRET + time + passwordSha);
		} catch (NoSuchAlgorithmException e) {
			Log.e(LOG_TAG, "Pas de SHA256 sur ce téléphone");
		}
		return token;
	}
	
	/**
	 * Uses a single "viewerSessionId" preference that is shared across app ids, unlike
	 * getPrivateToken.
	 */
	public String getViewerToken() {
		String token = null;
		try {
			time = System.currentTimeMillis();
			String sessionId = SharedPreferencesUtils.getValueSharedPrefString(mContext, "viewerSessionId");
			if (sessionId != null) {
				Log.d(LOG_TAG, "on utilise le sessionID");
				token = NetUtils.SHA256(sessionId + time);
			}else{Log.d(LOG_TAG,"il n'y a pas de sessionID...");}
		} catch (NoSuchAlgorithmException e) {
			Log.e(LOG_TAG, "Pas de SHA256 sur ce téléphone");
		}
		return token;
	}


	/**
	 * There is no time component, so the same login always gives the same token, and time is left
	 * untouched.
	 */
	public String getExternalToken(String login) {
		String token=null;
		try {
			Log.d(LOG_TAG, "on utilise le externalToken");
			token = NetUtils.SHA256(secretKey + login);
		} catch (NoSuchAlgorithmException e) {
			Log.e(LOG_TAG, "Pas de SHA256 sur ce téléphone");
		}
		return token;
	}

	private static final String LOG_TAG = IConfig.class.getSimpleName();

}
