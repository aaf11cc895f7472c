/*
 * Extension functions on PluginWebConfig that manage a plugin's zip archive on disk. They check
 * whether the zip at pathZip exists, and replace it with a fresh download from urlDl through the
 * core repository. They also check for, or copy, a bundled copy from the app's "plugins" assets
 * folder, and unzip the archive to pathUnzip. An asset matches when its name starts with idSection
 * plus an underscore and ends with filename, ignoring case. prepare reads the zip at pathZip, so
 * that file must already be there from downloadNew or manageLocal.
 */
package io.galnovio.pluginweb.core

import android.content.Context
import com.galnovio.utils.ZipUtils
import com.galnovio.utils.copyFile
import com.galnovio.utils.forceDelete
import io.galnovio.dataprovider.Injection
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.Log
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

const val TAG = "PluginWebConfigExtension"

/**
 * Returns false when pathZip is null; otherwise returns whether a file exists at that path.
 */
fun PluginWebConfig.checkLocal() = this.pathZip?.let { File(it).exists() } ?: false


suspend fun PluginWebConfig.downloadNew(): Resource<Boolean> {
    val pathZip = this.pathZip ?: ""
    val zipFile = File(pathZip)
    // Any earlier archive is deleted first, so the download never starts on top of an old file.
    if (zipFile.exists())
        zipFile.forceDelete()
    Log.d(false, TAG, "Download this : $urlDl")
    // The repository's Resource is returned as is; success or failure is not inspected here.
    return Injection.provideGalnovioCoreRepository().downloadUrl(url = urlDl, destPath = pathZip)


}



fun PluginWebConfig.isReallyInAsset(ctx: Context): Boolean {
    var result = false
    try {
        val files = ctx.assets.list("plugins")
        if (files != null) {
            for (filename in files) {
                // Example: with idSection 12 and filename "a.zip", the asset "12_a.zip" matches on
                // the prefix and then on the case-insensitive suffix, while "12_b.zip" only logs a
                // mismatch.
                if (filename.startsWith("${idSection}_")) {
                    if (filename.endsWith(this.filename, true)) {
                        // The loop keeps scanning after a match, and result only ever goes from
                        // false to true.
                        result = true
                    } else {
                        Log.d(false, TAG, "Le plugin n'est pas le bon à priori ${this.filename} != $filename")
                    }
                }
            }
        }
    } catch (e: IOException) {
        // Listing fails before the loop runs, so false is returned and no availability message is
        // logged.
        e.printStackTrace()
        return result
    }
    try {
        if (!result) {
            Log.e(TAG, "Ce plugin n'est pas disponible dans les asset de l'application : ${this.filename}")
        } else {
            Log.d(false, TAG, "Ce plugin est disponible dans les asset de l'application : ${this.filename}")
        }
    } catch (e: IOException) {
        e.printStackTrace()
    }

    return result
}

fun PluginWebConfig.manageLocal(ctx: Context): Boolean {
    var result = false
    try {
        val files = ctx.assets.list("plugins")
        if (files != null) {
            for (filename in files) {
                if (filename.startsWith("${idSection}_")) {
                    if (filename.endsWith(this.filename, true)) {
                        val inputStream = ctx.assets.open("plugins/$filename")
                        // Each matching asset is written to the same pathZip, and FileOutputStream
                        // truncates it, so with several matches the last copy remains and result
                        // reflects that copy.
                        val outputStream = FileOutputStream(pathZip!!)
                        Log.d(false, TAG, "Copie local du plugins : $filename vers $pathZip")
                        result = inputStream.copyFile(outputStream)


                    } else {
                        Log.d(false, TAG, "Le plugin n'est pas le bon à priori ${this.filename} != $filename")
                    }
                }
            }
        }
        if (!result) {
            Log.e(TAG, "Ce plugin n'est pas disponible dans les asset de l'application")
        }

    } catch (e: IOException) {

    }

    return result
}


fun PluginWebConfig.prepare(): Boolean {
    Log.d(false, TAG, "prepare pathZip = $pathZip to UnzipPath=$pathUnzip")
    var result = false
    try {
        // result becomes true only if unzip returns without throwing; unzip and I/O errors are
        // logged and give false.
        ZipUtils.unzip(File(pathZip!!), File(pathUnzip!!))
        result = true
    } catch (e: ZipUtils.UnzipException) {
        e.printStackTrace()
        Log.e(TAG, "UnzipException ${e.message}", e)
    } catch (e: IOException) {
        e.printStackTrace()
        Log.e(TAG, "IOException ${e.message}", e)
    }
    return result
}
