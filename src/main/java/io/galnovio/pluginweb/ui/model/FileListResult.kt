/*
 * Holds a folder and its file details; files starts as an empty list.
 */
package io.galnovio.pluginweb.ui.model

class FileListResult {
    var folder: String? = null
    var files: MutableList<FileDetailResult> = ArrayList()
}
