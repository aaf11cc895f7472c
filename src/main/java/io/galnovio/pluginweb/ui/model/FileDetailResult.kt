package io.galnovio.pluginweb.ui.model

/**
 * One downloaded file, by its local path.
 */
class FileDetailResult {
    var file: String? = null
}
