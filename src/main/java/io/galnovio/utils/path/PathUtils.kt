/*
 * Saves an HTTP response body to a file and can then extract it as a zip archive. The
 * three-argument overload runs the two-argument copy first and unzips only when that copy returns
 * true; copy and unzip errors come back as false.
 */
package io.galnovio.utils.path

import com.galnovio.utils.ZipUtils

import io.galnovio.utils.Log

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

import okhttp3.ResponseBody

object PathUtils {
    private val LOG_TAG = this::class.java.simpleName

    /**
     * Returns true only when both the download and the extraction succeed; unzip or IO errors are
     * printed and become false.
     */
    fun writeResponseBodyToDisk(zipFile: File, unzipFile: File, body: ResponseBody): Boolean {
        return if (writeResponseBodyToDisk(zipFile, body)) {
            try {
                ZipUtils.unzip(zipFile, unzipFile)
                true
            } catch (e: ZipUtils.UnzipException) {
                e.printStackTrace()
                false
            } catch (e: IOException) {
                e.printStackTrace()
                false
            }
        } else {
            false
        }
    }

    fun writeResponseBodyToDisk(destFile: File, body: ResponseBody): Boolean {
        if (!destFile.exists()) {
            if (!destFile.parentFile.exists()) {
                destFile.parentFile.mkdirs()
            }
            destFile.createNewFile()
        }

        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null

        try {
            // Copies in 4096-byte chunks, writing only the read bytes each pass, e.g. a 10000-byte
            // body gives writes of 4096, 4096 and 1808.
            val fileReader = ByteArray(4096)

            inputStream = body.byteStream()
            outputStream = FileOutputStream(destFile)

            while (true) {
                val read = inputStream!!.read(fileReader)

                if (read == -1) {
                    break
                }

                outputStream.write(fileReader, 0, read)
            }

            outputStream.flush()

            return true
        } catch (e: IOException) {
            Log.e(LOG_TAG, "Error writing file : $e")
            return false
        } finally {
            // Runs on success and failure alike, so the finish log does not mean the copy worked.
            inputStream?.close()
            outputStream?.close()
            Log.d(false, LOG_TAG, "finish file download " + destFile.name)
        }
    }
}
