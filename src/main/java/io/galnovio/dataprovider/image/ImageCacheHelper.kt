/*
 * Manages media files for the app on local storage. checkLocal finds the Uri for a content item by
 * looking first in the bundled assets, then in the app's media folder, and otherwise starts a
 * background download into that folder. checkLocalDateFile removes aged files from the same
 * folder, and clearLocalMediaDir deletes a per-app "media" folder under the app's private files
 * directory.
 */
package io.galnovio.dataprovider.image

import android.content.Context
import android.content.res.AssetManager
import android.net.Uri
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.SimpleSwContent
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.AppUtils
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object ImageCacheHelper {

    private val LOG_TAG = ImageCacheHelper::class.java.simpleName

    private const val MEDIA_CACHE_DIR = "media"

    /**
     * Shape is <filesDir>/<appId>/media, so each app id gets its own folder.
     */
    private fun getLocalMediaDir(ctx : Context, config : IConfig) : String{
        return ctx.filesDir.absolutePath + File.separator + config.appId + File.separator + MEDIA_CACHE_DIR
    }

    /**
     * Returns false both when the folder is missing and when recursive deletion fails, so false
     * alone doesn't tell these cases apart.
     */
    fun clearLocalMediaDir(ctx: Context, config: IConfig): Boolean {
        val localPath = getLocalMediaDir(ctx, config)
        val path = File(localPath)
        return if (path.exists())
            path.deleteRecursively()
        else
            false
    }

    fun getLocalPath(config: IConfig, filename: String): File {
        return File(AppUtils.getAppPackageMediaPath(config), filename)
    }

    // Deletes cached media files older than two weeks
    fun checkLocalDateFile(config: IConfig)
    {
        val rootPath = AppUtils.getAppPackageMediaPath(config)

        val now = Calendar.getInstance()

        // listFiles returns null when the path is not a readable directory, and the safe call then
        // skips the loop; the result of each delete is ignored.
        rootPath.listFiles {
            file ->
            val filelocatedate = Calendar.getInstance()
            filelocatedate.time = Date(file.lastModified())
            // A file last modified on day 1 gets a threshold of day 15, and it is deleted on the
            // first run after that moment.
            filelocatedate.add(Calendar.WEEK_OF_MONTH, 2)
            return@listFiles now.after(filelocatedate)
        }?.forEach {
            it.delete()
        }
    }


    /**
     * Returns an asset Uri, a file Uri or null; outside player mode a bundled asset wins over the
     * cache, while player mode reads the cache only.
     */
    fun checkLocal(config: IConfig, asset: AssetManager, simpleSwContent: SimpleSwContent): Uri? {
        var path: Uri? = null
        val filename = simpleSwContent.filename

        if (filename != null) {
            if (!config.isPlayer && isAssetExists(asset, filename))
                path = Uri.parse("file:///android_asset/$filename")
            else {
                val file = getLocalPath(config, filename)
                val stringPath = file.absolutePath
                if (file.exists()) {
                    Log.d(false, LOG_TAG, "checkLocal $filename existe ici : $stringPath")
                    path = Uri.fromFile(file)
                } else {
                    Log.d(false, LOG_TAG, "checkLocal $filename n'existe pas ici : $stringPath")
                    val url = simpleSwContent.url

                    if (url != null) {
                        // The download runs in the background and this method does not wait for
                        // it, so the check below can still find no file and return null; a later
                        // call then finds the downloaded file.
                        GlobalScope.launch {  // launch new coroutine in background and continue
                            Injection.provideGalnovioCoreRepository()?.apply {
                                val result = downloadUrl(url, file.absolutePath)

                                when (result.status) {
                                    Status.SUCCESS -> Log.d(false, LOG_TAG, "Image récupérée avec succès : ${file.name} stocké dans ${file.absolutePath} result = $result")
                                    else -> Log.e(LOG_TAG, "Erreur lors de la récupération de l'image ${simpleSwContent.id} name=${simpleSwContent.filename} result=$result")
                                }
                            } ?: kotlin.run {
                                Log.d(false, LOG_TAG, "Can't find GalnovioCoreRepository")
                            }
                        }

                    }

                    path = if (file.exists())
                        Uri.fromFile(file)
                    else
                        null
                }
            }
        }
        return path

    }

    /**
     * Tests that an asset exists by opening it: an IOException counts as absent, and an error
     * while closing it is ignored.
     */
    private fun isAssetExists(asset: AssetManager, pathInAssetsDir: String): Boolean {
        var st: InputStream?
        try {
            st = asset.open(pathInAssetsDir)
        } catch (e: IOException) {
            return false
        }

        if (st != null) {
            try {
                st.close()
            } catch (e: IOException) {
            }

            return true
        }

        return false
    }
}
