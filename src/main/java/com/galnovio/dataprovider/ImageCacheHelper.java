/*
 * Keeps a per-vitrine on-disk cache of media images and resolves an image URL to a cached file.
 * checkLocal with a URL splits the URL path into a name part and a numeric media id, and reads the
 * modification query parameter; these three values form the file name. It then looks for that
 * file, falls back to copying a named app asset into it, and finally passes the URL and target
 * path to ImageProvider.dlBinary. All file names come from getLocalMediaDir and getLocalMediaImg,
 * so clearAll empties the same directory the lookups read.
 */
package com.galnovio.dataprovider;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.Nullable;

import com.galnovio.utils.FileUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.TextUtils;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

public class ImageCacheHelper {

    private static final String LOG_TAG = ImageCacheHelper.class.getSimpleName();

    private static final boolean DEBUG_CACHE_IMAGE = true;
    private static final String MEDIA_CACHE_DIR = "media";

    /**
     * Builds the app-specific external Pictures directory followed by <vitrineId>_media/media, so
     * vitrine 12 gives .../12_media/media.
     */
    public static String getLocalMediaDir(Context context, long vitrineId) {
        String userData = context.getFilesDir().getAbsolutePath();
        File f;
        if (android.os.Build.VERSION.SDK_INT <= 21) {
            f = context.getFilesDir();
            userData = f.getAbsolutePath();
        }
        f= context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        userData = f.getAbsolutePath()+File.separator+vitrineId+"_"+MEDIA_CACHE_DIR+File.separator+MEDIA_CACHE_DIR;
        return userData;
    }

    @Nullable
    public static File getLocalMediaImg(Context context, long vitrineId, String mediaUrl, long mediaId, String mediaLastMo) {
        // Name pattern is <mediaUrl>_<mediaId>_<mediaLastMo>.png, and a null mediaLastMo is
        // concatenated as the text null, so photo, 42 and no modification give photo_42_null.png.
        // The file may not exist yet; callers check exists().
        File ret = new File(getLocalMediaDir(context, vitrineId) + File.separator+ mediaUrl+"_" + mediaId + "_" + mediaLastMo + ".png" );
        return ret;
    }

    @Nullable
    public static File checkLocal(long vitrineId, Context context, String urlWithId) {
        return checkLocal(vitrineId, context, urlWithId, null, false);
    }

    /**
     * If path file exist or null if the media isn't present in local
     */
    @Nullable
    public static File checkLocal(long vitrineId, Context context, String urlWithId, String assetName, boolean forceAsset) {
        if ((urlWithId == null)) {
            return null;
        }

        File ret = null;

        Uri  uri =Uri.parse(urlWithId);
        String mediaId="";
        String mediaUrl="";
        // The URL path needs at least two segments. For a path ending in photo/42 with query
        // modification=7, mediaUrl is photo, mediaId is 42 and mediaLastMo is 7.
        List<String> segments =uri.getPathSegments();
        mediaId =segments.get(segments.size()-1);
        mediaUrl= segments.get(segments.size()-2);

        String mediaLastMo = uri.getQueryParameter("modification");

        // A non-numeric last segment leaves id null, so nothing is looked up or downloaded and
        // null is returned.
        Long id = null;
        try {
            id = Long.parseLong(mediaId);
        } catch (NumberFormatException e) {
            Log.e(false, LOG_TAG, "ERROr PARSING LONG  " + mediaId);
        }

        if (id != null) {
            ret = checkLocal(vitrineId, context, mediaUrl, id, mediaLastMo);
            // forceAsset re-copies the asset even over an existing cached file. The download
            // starts only when neither the cache nor the asset yields an existing file.
            if ((ret == null || !ret.exists()) || forceAsset) {
                ret = checkAsset(vitrineId, context, mediaUrl, id, mediaLastMo, assetName);
                if (ret == null || !ret.exists()) {
                    // ret is not reassigned after this call, so in this branch the caller does not
                    // receive the download target.
                    ImageProvider.dlBinary(vitrineId, context, urlWithId, getLocalMediaImg(context, vitrineId, mediaUrl, id, mediaLastMo).getAbsolutePath());
                }
            }

            if (ret != null) {
                Log.e(false, LOG_TAG, "Url fichier local: " + ret.getAbsolutePath());
            } else {
                Log.e(false, LOG_TAG, "Url fichier local: null");
            }
        } else {
            Log.d(false, LOG_TAG, "Aucun id de media: " + mediaId+" lastMo="+mediaLastMo);
        }

        return ret;
    }

    @Nullable
    private static File checkAsset(long vitrineId, Context context, String mediaUrl, Long mediaId, String mediaLastMo, String assetName) {
        File ret = null;
        if (TextUtils.isNotEmpty(assetName)) {

            InputStream asset = null;
            OutputStream output = null;
            try {
                boolean found = false;
                // list("") covers only the root of the assets folder, so a name inside a subfolder
                // is never matched.
                String[] assetList = context.getAssets().list("");
                if (assetList != null) {
                    for (String str : assetList) {
                        if (str.equalsIgnoreCase(assetName))
                            found = true;
                    }
                }
                if (!found) {
                    Log.e(DEBUG_CACHE_IMAGE, LOG_TAG, "Le fichier  " + assetName + " n'est pas dans les assets2");
                    return ret;
                }
                asset = context.getAssets().open(assetName);
                if (asset ==  null) {
                    Log.e(DEBUG_CACHE_IMAGE, LOG_TAG, "Le fichier  " + assetName + " n'est pas dans les assets1");
                    return ret;
                }

                ret = getLocalMediaImg(context, vitrineId, mediaUrl, mediaId, mediaLastMo);
                // The parent directories are created first, so the media directory exists before
                // createNewFile and the stream open the file.
                ret.getParentFile().mkdirs();
                if (!ret.exists()) {
                    ret.createNewFile();
                }
                // FileOutputStream truncates the file, so a forced copy replaces the previously
                // cached bytes.
                output = new FileOutputStream(ret);

                copyFile(asset, output);
                asset.close();
                output.flush();
                output.close();
                Log.d(DEBUG_CACHE_IMAGE, LOG_TAG, "On déplace le fichier des assets vers le cache local "+assetName);
            } catch (IOException e) {
                ret = null;
                e.printStackTrace();
            } finally {
                // Closing here releases both streams when copying throws part way; closeQuietly
                // ignores a null stream.
                closeQuietly(asset);
                closeQuietly(output);
            }
        }

        return ret;
    }
    /**
     * Closes c when it is not null. Any IOException is printed rather than thrown, so cleanup
     * cannot replace the outcome of the caller's try block.
     */
    private static void closeQuietly(Closeable c) {
        if (c == null) {
            return;
        }
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Streams 1 KB chunks until read returns -1. out is neither flushed nor closed here; the
     * caller does that.
     */
    private static void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while((read = in.read(buffer)) != -1){
            out.write(buffer, 0, read);
        }
    }


    @Nullable
    public static File checkLocal(long vitrineId, Context context, String urlId, long mediaId, String mediaLastMo) {
        File ret = getLocalMediaImg(context, vitrineId, urlId, mediaId, mediaLastMo);
        if (ret.exists()) {
            return ret;
        } else {
            return null;
        }
    }

    /**
     * Suppression des images du cache
     */
    public static void clearAll(Context context, long idEvent)
    {
        Log.d(false, LOG_TAG, "Clear all");
        String userData = getLocalMediaDir(context, idEvent);
        File f = new File(userData);
        if (f.exists()) {
            try {
                FileUtils.cleanDirectory(f);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
