/*
 * Callback reporting a downloaded file's path with NO_ERROR or ERROR.
 */
package io.galnovio.dataprovider.utils

interface IFileProvided {

    companion object {
        const val NO_ERROR = 0
        const val ERROR = 1
    }

    fun onFileDownloaded(error: Int, path: String)
}
