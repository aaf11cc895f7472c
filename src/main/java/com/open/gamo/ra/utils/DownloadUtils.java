/*
 * Downloads a URL with OkHttp and streams the body into a file at iDestPath, returning false
 * instead of throwing when any IOException occurs.
 */
package com.open.gamo.ra.utils;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.galnovio.utils.Log;

import java.io.File;
import java.io.IOException;

import okio.BufferedSink;
import okio.Okio;

public class DownloadUtils {

	private final static String LOG_TAG = "DownloadUtils";

	public static boolean downloadFile(String iURL, String iDestPath){

		Log.d(LOG_TAG, "downloadFile : "+iURL);

		OkHttpClient client = new OkHttpClient();
		Request lRequest = new Request.Builder().url(iURL).build();

		boolean lSuccess = true;

		try {

			// Blocking call; a non-2xx status is not an exception here, so it is checked
			// before anything is written to the file.
			Response  lResponse = client.newCall(lRequest).execute();
			// The body is closed before throwing so the connection is released; the throw lands in
			// the catch below, which returns false.
			if (!lResponse.isSuccessful()) {
				lResponse.body().close();
				throw new IOException("Unexpected code " + lResponse.code());
			}
			BufferedSink sink = null;
			try {
				// The file is created or overwritten, and writeAll copies until the response
				// source is exhausted.
				sink = Okio.buffer(Okio.sink(new File(iDestPath)));
				sink.writeAll(lResponse.body().source());
			} finally {
				// Nested finally keeps the response body closed even if closing the sink throws.
				try {
					if (sink != null) sink.close();
				} finally {
					lResponse.body().close();
				}
			}

		} catch (IOException e1) {

			e1.printStackTrace();
			Log.e(LOG_TAG, "Exception " + e1.getMessage());
			lSuccess = false;
		}

		Log.d(LOG_TAG, "file saved at : "+iDestPath);
		return lSuccess;

	}

}
