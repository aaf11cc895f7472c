package com.galnovio.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.util.Base64
import android.webkit.MimeTypeMap
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Deletes the file, or the directory with everything in it; throws when something stays.
 */
@Throws(IOException::class)
fun File.forceDelete() {
    if (exists() && !deleteRecursively()) throw IOException("Unable to delete $absolutePath")
}

/**
 * Deletes the directory and its content; false when something could not be deleted.
 */
fun deleteDirectory(directory: File): Boolean = directory.deleteRecursively()

fun File.encodeToB64(): String = Base64.encodeToString(readBytes(), Base64.NO_WRAP)

/**
 * The content resolver answers for content:// URIs, the file extension for the others.
 */
fun Uri.getMimeType(context: Context): String? =
    if (scheme == ContentResolver.SCHEME_CONTENT) context.contentResolver.getType(this)
    else MimeTypeMap.getSingleton().getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(toString()).lowercase())

/**
 * Copies the stream and closes both; false when the copy failed.
 */
fun InputStream.copyFile(out: OutputStream): Boolean = try {
    use { input -> out.use { input.copyTo(it) } }
    true
} catch (e: IOException) {
    e.printStackTrace()
    false
}
