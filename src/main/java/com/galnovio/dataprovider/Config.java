/*
 * Supplies fixed endpoints to IConfig: the back-office URL (also returned by getBOGW), the storage
 * URL and the statistics URL. It also holds two timing constants and returns no custom HTTP
 * client, passing the context, language, app id and key straight to the base class.
 */
package com.galnovio.dataprovider;

import android.content.Context;

import okhttp3.OkHttpClient;

public class Config extends IConfig{


	private static final String URL_COUNTLY = "https://stats.example";
	public static final String URL_BO_STORAGE = "https://files.example";
	public static final String URL_BO = "https://api.example";
	public static final long SPLASHSCREEN_TIME = 1500;
	public static final long INTERSTITIEL_TIME = 4000;


	public Config(Context context, String lang, long appId, String secretKey) {
		super(context, lang, appId, secretKey);
	}

	@Override
	public String getUrlBO() {
		return URL_BO;
	}

	@Override
	public String getUrlStorage() {
		return URL_BO_STORAGE;
	}


	@Override
	public OkHttpClient getClient() {
		return null;
	}

	@Override
	public String getCountly() {
		return URL_COUNTLY;
	}

	public String getBOGW() {
		return URL_BO;
	}


}
