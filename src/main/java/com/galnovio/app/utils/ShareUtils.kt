/*
 * Builds Android share chooser intents for an app store link, content text and picture files, with
 * one ACTION_SEND intent per installed activity that can handle the share. Every public entry
 * point funnels into the private share, which builds the message, attaches a FileProvider URI when
 * a file is given, and then starts a chooser or shows a toast. shareGalery first shows a
 * non-cancelable dialog and downloads the header picture on an AsyncTask. onPostExecute then calls
 * share with or without the file, and share dismisses the dialog stored in progressDialog at its
 * end.
 */
package com.galnovio.app.utils

import android.app.AlertDialog
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Parcelable
import android.widget.Toast
import androidx.core.content.FileProvider
import io.galnovio.core.R
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.structure.ApplicationDetail
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.MediaTypeEnum
import java.io.File
import java.io.IOException
import kotlinx.coroutines.runBlocking

object ShareUtils {
    /**
     * Read once in init, so later changes to the structure data are not seen here; when the data
     * is missing it stays null.
     */
    private val appName: String?

    private const val FOLDER_GALLERY_SHARE = "/GalleryShare/"


    /**
     * Runs on the first access to ShareUtils, so the data provider must be ready before any share
     * call.
     */
    init {
        val data: ApplicationDetail? = Injection.provideQuickDataAccess().getData(DataDescrEnum.STRUCTURES)
        appName = data?.appName
    }

    /**
     * Share a link to the app on the Play Store
     */
    fun shareApp(ctx: Context) {
        val packageName = ctx.packageName
        val uri = "https://play.google.com/store/apps/details?id=$packageName"
        val content = CommonSwContent()
        content.title =
            ctx.getString(R.string.more_information_about_event, appName)
        val content1 = SimpleSwContent()
        content1.url = uri
        content1.type = MediaTypeEnum.URL.value
        content.content = content1
        // The app name already reaches the title through the string resource argument, so no
        // prefix is added here; with no header set, share picks up the Play Store URI from
        // content.content.
        share(ctx, content, null, false)
    }


    /**
     * Share a content, prefixed by the app name
     */
    fun shareData(ctx: Context, content: CommonSwContent) {
        share(ctx, content, null, true)
    }


    private fun shareDataAndPicture(ctx: Context, content: CommonSwContent, file: File) {
        share(ctx, content, file, true)
    }

    /**
     * Share from share button within gallery/list.
     * When the content has a header picture, it is downloaded first and shared with the text.
     */
    fun shareGalery(ctx: Context, content: CommonSwContent) {
        // Resolves to the header url, or null when either the header or its url is missing.
        val url = if (content.header != null && content.header?.url != null)
            content.header?.url
        else
            null
        if (null != url) {
            // Kept in the object field so that share can dismiss it after the download; a second
            // call before the first finishes replaces the reference.
            progressDialog = AlertDialog.Builder(ctx)
                .setCancelable(false)
                .setMessage(ctx.getString(R.string.loading))
                .setView(R.layout.spinner).create()
            progressDialog?.show()
            // The picture is fetched off the main thread; the share itself then runs on the main
            // thread in onPostExecute.
            ShareAsyncTask(ctx, url, content).execute()
        } else {
            shareData(ctx, content)
        }
    }

    /**
     * Share a picture file
     */
    fun shareSelfie(ctx: Context, file: File) {
        share(ctx, null, file, true)
    }


    /**
     * Share a content whose title is prefixed by the "view on" app name text
     */
    fun shareDataSimple(ctx: Context, content: CommonSwContent) {
        // Prefixes the title only for this share; the caller's title is restored afterwards.
        val originalTitle = content.title
        content.title =
            ctx.getString(R.string.share_view_on, appName) + " :\n" + content.title
        share(ctx, content, null, false)
        content.title = originalTitle
    }


    /**
     * Builds one targeted share intent per matching app and shows a chooser
     */
    private fun share(ctx: Context, content: CommonSwContent?, file: File?, addEventName: Boolean) {
        // Packages listed here get no targeted intent, so they never appear in the chooser.
        val packagesNamesToRemove = ArrayList<String>()

        // Instagram is excluded from picture shares.
        if (file != null) {
            packagesNamesToRemove.add("com.instagram.android")
        }
        val finalIntents = ArrayList<Intent>()
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        if (file != null) {
            shareIntent.type = "image/jpeg"
        } else {
            shareIntent.type = "text/plain"
        }
        // Only activities that accept ACTION_SEND of this MIME type are listed; with none found,
        // a toast says that no app can share.
        val resInfo = ctx.packageManager.queryIntentActivities(shareIntent, 0)
        if (!resInfo.isEmpty()) {
            for (info in resInfo) {
                val packageName = info.activityInfo.packageName
                if (packagesNamesToRemove.contains(packageName)) continue
                val targetedShareIntent = Intent()
                targetedShareIntent.component = ComponentName(packageName, info.activityInfo.name)
                targetedShareIntent.action = Intent.ACTION_SEND
                val message = StringBuilder()
                if (addEventName) {
                    message.append(appName + " : \n")
                }
                if (content != null) {
                    // The header link is only shared when no picture is attached
                    val link: String? = if (content.header != null) {
                        if (file == null && null != content.header?.url) content.header?.url else null
                    } else {
                        content.content?.url
                    }

                    // Set first for text, then overwritten to image/jpeg below when a file is
                    // attached.
                    targetedShareIntent.type = "text/plain"

                    message.append(content.title)
                    if (null != content.subtitle && !"".equals(content.subtitle)) {
                        message.append("\n").append(content.subtitle)
                    }
                    if (null != link && !"".equals(link)) {
                        message.append("\n").append(link)
                    }
                }
                if (file != null) {
                    targetedShareIntent.type = "image/jpeg"
                    // The authority is the package name plus ".provider"; it must match a
                    // FileProvider declared by the app, or getUriForFile throws.
                    targetedShareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(ctx, ctx.packageName + ".provider", file))
                }
                // EXTRA_TEXT is set only when something was written. shareSelfie still gets the
                // app-name prefix because addEventName is true.
                if (message.toString() != "") {
                    targetedShareIntent.putExtra(Intent.EXTRA_TEXT, message.toString())
                }
                targetedShareIntent.setPackage(packageName)
                finalIntents.add(targetedShareIntent)
            }
        }
        if (!finalIntents.isEmpty()) {
            // The first intent becomes the chooser's main target and the rest go in as initial
            // intents, so each matching activity is offered once.
            val chooserIntent = Intent.createChooser(
                finalIntents.removeAt(0), ctx.getString(R.string.share_with)
            )
            chooserIntent.putExtra(
                Intent.EXTRA_INITIAL_INTENTS, finalIntents.toTypedArray<Parcelable>()
            )
            ctx.startActivity(chooserIntent)
        } else {
            Toast.makeText(
                ctx,
                ctx.getString(R.string.share_no_apps), Toast.LENGTH_SHORT
            ).show()
        }
        // Reached after either the chooser or the toast, so the loading dialog from shareGalery
        // always closes.
        if (progressDialog != null) {
            progressDialog?.dismiss()
        }
    }

    private var progressDialog: AlertDialog? = null


    private class ShareAsyncTask(private val mContext: Context, private val mURL: String, private val mContent: CommonSwContent) : AsyncTask<Void?, Void?, File?>() {
        override fun doInBackground(vararg voids: Void?): File? {
            var file: File
            // Store the picture in a dedicated folder of the app's external files dir
            val externalFilesDir: File? = mContext.getExternalFilesDir(null)
            val path: File? =
                if (externalFilesDir != null) {
                    // A fixed subfolder of the app's external files dir, created on first use.
                    val folder = File(externalFilesDir.path + FOLDER_GALLERY_SHARE)
                    if (!folder.exists()) {
                        folder.mkdirs()
                    }
                    folder
                } else null

            if (path != null) {
                // Uses a fixed name, so each download replaces the previous picture.
                file = File(path.toString() + "/image.jpg")
            } else {
                try {
                    // Fallback when external storage is unavailable: a temp file in the default
                    // temp directory; if it cannot be created, the share falls back to text only.
                    file = File.createTempFile("image", ".jpg")
                } catch (e: IOException) {
                    e.printStackTrace()
                    return null
                }
            }
            // Runs synchronously on the background thread; a file the download did not write is
            // not returned.
            file.delete()
            dlBinary(mURL, file.absolutePath)
            // A missing or zero-length file counts as a failed download, and onPostExecute then
            // shares the text alone.
            return if (file.exists() && file.length() > 0) file else null
        }

        override fun onPostExecute(file: File?) {
            if (file != null) {
                shareDataAndPicture(mContext, mContent, file)
            } else {
                shareData(mContext, mContent)
            }
        }

    }

    /**
     * runBlocking holds the calling thread until downloadUrl returns; it is only called from
     * doInBackground, off the main thread.
     */
    private fun dlBinary(url: String, path: String) {
        val mGalnovioCoreRepository = Injection.provideGalnovioCoreRepository()
        runBlocking {
            mGalnovioCoreRepository.downloadUrl(url, path, true)
        }
    }
}
