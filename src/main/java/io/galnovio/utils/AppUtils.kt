/*
 * Builds file locations for per-user, per-project and per-app storage, and checks whether the Maps
 * app is installed. getLoginAppDirectory creates a user folder under config.basePath. The player,
 * project and app chain sits under the cache directory, and generateDirectory creates each level
 * by calling the level above it. The media, font, plugin, package-folder and zip getters do not
 * create the location they return.
 */
package io.galnovio.utils

import android.content.Context
import android.content.pm.PackageManager

import io.galnovio.utils.config.IConfig

import java.io.File

object AppUtils {
    private val LOG_TAG = AppUtils::class.java.simpleName
    const val packageMedia = "packageMedia"
    const val packagefont = "font"

    fun getLoginAppDirectory(config: IConfig): File {
        // Falls back to the folder name newSession when no user is set; for example, userId 42
        // gives basePath/42.
        val login: String = if (config.userId != null) "" + config.userId else "newSession"
        val appDirectory = File(config.basePath, login)
        if (!appDirectory.exists()) {
            // The mkdirs result is only logged, so the File is returned even when creation fails.
            val d = appDirectory.mkdirs()
            Log.d(LOG_TAG, "getLoginAppDirectory Création du repertoire de l'utilisateur " + appDirectory.absolutePath + " -> " + d)
        }
        return appDirectory
    }

    private fun getRootPathDatasource(config: IConfig): String {
        return getLoginAppDirectory(config).absolutePath + File.separator + "datasource"
    }

    fun getPathDataSource(config: IConfig, mDatasourceName: String): String {
        // For example, the name sales gives <user dir>/datasource/sales, which is created if
        // absent.
        val path = getRootPathDatasource(config) + File.separator + mDatasourceName + File.separator
        val directory = File(path)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        return directory.absolutePath
    }

    fun getRootPathPlugin(config: IConfig): String {
        return getLoginAppDirectory(config).absolutePath + File.separator + "plugins"
    }

    fun getPathPdf(context: Context, id: String): String {
        val rootPath = context.cacheDir.absolutePath + File.separator + "pdf" + File.separator
        val directory = File(rootPath)
        if (!directory.exists()) {
            directory.mkdirs()
        }
        // Only the folder is created, not the PDF itself; id abc gives <cacheDir>/pdf/abc.pdf.
        return "" + rootPath + id + ".pdf"
    }

    fun getAppPackageMediaPath(config: IConfig): File {
        // Depends only on basePath and not on the user, so every user resolves to the same folder.
        return File(config.basePath.toString() + File.separator + packageMedia + File.separator)
    }

    fun getAppPackageFontPath(config: IConfig): File {
        return File(config.basePath.toString() + File.separator + packagefont + File.separator)
    }

    fun getAppPackagePath(context: Context, projectId: Long?, appId: Long?, folderName: String): File {
        val root = getAppDirectory(context, projectId, appId)
        return File(root.absolutePath + File.separator + folderName + File.separator)
    }

    fun getZipAppPackagePath(context: Context, projectId: Long?, appId: Long?, zipFileName: String): File {
        val root = getAppDirectory(context, projectId, appId)
        return File(root.absolutePath + File.separator + zipFileName)
    }

    fun getProjectDirectory(context: Context, config: IConfig?): File {
        return getProjectDirectory(context, config?.projectId)
    }

    fun getProjectDirectory(context: Context, projectId: Long?): File {
        val player = getPlayerDirectory(context)
        // A null projectId is embedded as text, which gives the folder project-null; app-null
        // arises the same way.
        return generateDirectory(context, player, "project-$projectId")
    }

    fun getAppDirectory(context: Context, projectId: Long?, appId: Long?): File {
        val project = getProjectDirectory(context, projectId)
        return generateDirectory(context, project, "app-$appId")
    }

    fun getPlayerDirectory(context: Context): File {
        return generateDirectory(context, null, "player")
    }

    /**
     * A null parent places the folder directly in the cache directory. The folder is created if
     * absent, and the mkdirs result is ignored.
     */
    private fun generateDirectory(context: Context, folder: File?, folderName: String): File {
        val file: File = if (folder != null) {
            File(folder, folderName)
        } else {
            val basePath = context.cacheDir
            File(basePath, folderName)
        }
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    fun isGoogleMapsInstalled(aContext: Context?): Boolean {
        var result: Boolean
        // A null context yields false without logging; only a missing package manager is logged.
        if (null == aContext) {
            result = false
        } else if (null == aContext.packageManager) {
            Log.e(LOG_TAG, "Can't retrieve context or package manager")
            result = false
        } else {
            try {
                // Throws NameNotFoundException when the package is not found, and the catch turns
                // that into false.
                aContext.packageManager.getApplicationInfo(
                    "com.google.android.apps.maps",
                    0
                )
                result = true
            } catch (e: PackageManager.NameNotFoundException) {
                result = false
            }
        }
        return result
    }
}
