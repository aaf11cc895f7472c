/*
 * Builds file system paths for the app and checks whether the Google Maps package is installed.
 * Videos and images go under the public Movies directory, while datasources, plugins and PDFs go
 * under the app cache directory. The datasource, plugin and PDF path getters create the
 * directories they need on disk as a side effect, and the plugin unzip path is derived from the
 * plugin path.
 */
package com.galnovio.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

import java.io.File;
import io.galnovio.utils.Log;

public class AppUtils {


    private static final String LOG_TAG = AppUtils.class.getSimpleName();

	/**
	 * Computed once, when the class is first loaded, from the shared Movies directory.
	 */
	public static String BASE_VIDEO_LOCAL = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).getAbsolutePath();

    /**
     * Returns false both when context or its package manager is null (logging an error) and when
     * the Maps package is not found.
     */
    public static boolean isGoogleMapsInstalled(Context context) {
        if (context != null && context.getPackageManager() != null) {
            try {
                context.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        } else Log.e(LOG_TAG, "Can't retrieve context or package manager");
        return false;
	}
	
	public static String getPathFor(long id,long idEvent,String nom, boolean video) {
		// For example, id 3, idEvent 7, nom "intro" and video true give BASE_VIDEO_LOCAL +
		// "/3_7_intro.mp4"; with video false the name ends in ".png".
		return BASE_VIDEO_LOCAL+File.separator + id+"_"+idEvent +"_" + nom + ((video) ? ".mp4" : ".png");
	}
	
	/**
	 * Get dir path for all local files
	 */
	public static String getRootPath(Context context) {
		return context.getCacheDir().getAbsolutePath();
	}

	public static String getRootPathDatasource(Context context) {
		return getRootPath(context)+File.separator+"datasource";
	}
	
	public static String getRootPathPlugin(Context context) {
		return getRootPath(context)+File.separator+"plugins";
	}

	
	public static String getPathPluginUnzip(Context context,long idModule,long idVersion,String dateVersion)
	{
		// With idModule 5, idVersion 2 and dateVersion "v1" this gives
		// ".../plugins/5/2/v1_unzip/". Only the ".../plugins/5/2/" directory is created, by
		// getPathPlugin; the _unzip directory itself is not created here.
		return getPathPlugin(context,idModule,idVersion,dateVersion)+"_unzip"+File.separator;
	}

    public static long getDatePluginUnzip(Context context,long idModule,long idVersion,String dateVersion) {
        String unzipPath = getPathPlugin(context, idModule, idVersion, dateVersion)+"_unzip"+File.separator;
        File fileUnzip = new File(unzipPath);
        // Returns the directory's modification time in milliseconds, or -1 when the unzip
        // directory does not exist yet.
        return (fileUnzip.exists()) ? fileUnzip.lastModified() : -1;
    }
	
	public static String getPathPlugin(Context context, long idModule,long idVersion, String dateVersion) {
		
		String path = getRootPathPlugin(context)+File.separator+idModule+File.separator+idVersion+File.separator;
		File file = new File(path);
		// mkdirs creates only the idModule/idVersion directories; dateVersion is appended after,
		// so no file or directory with that name is created.
		if (!file.exists()) file.mkdirs();
		return file.getAbsolutePath()+File.separator+dateVersion;
	}

	public static String getPathDataSource(Context context,String id) {
		String path = AppUtils.getRootPathDatasource(context)+File.separator+id+File.separator;
		File file = new File(path);
		// The returned path has no trailing separator, because File.getAbsolutePath drops it.
		if (!file.exists()) file.mkdirs();
		return file.getAbsolutePath();
	}
	
	public static String getPathPdf(Context context,String id) {
		String path = context.getCacheDir().getAbsolutePath()+File.separator+"pdf"+File.separator;
		File file = new File(path);
		if (!file.exists()) file.mkdirs();
		// The pdf directory is created, but the returned file path only names id + ".pdf" inside
		// it; the file itself is not created.
		return path+id+".pdf";
	}
}
