/*
 * Two state strings plus six console int constants; each hex literal exceeds Int.MAX_VALUE, so
 * toInt wraps it to a negative Int.
 */
package io.galnovio.pluginweb

object PluginUtils {
    const val STATE_LOADING = "loading"
    const val STATE_NO_CONTENT = "no_content"

    val CONSOLE_INFO: Int = 0xFF4CAF50.toInt()
    val CONSOLE_WARNING: Int = 0xFFFFC107.toInt()
    val CONSOLE_ERROR: Int = 0xFFF44336.toInt()
    val CONSOLE_DEBUG: Int = 0xFF2196F3.toInt()
    val CONSOLE_ASSERT: Int = 0xFF9C27B0.toInt()
    val GALNOVIO_CONSOLE: Int = 0xF38B7D7D.toInt()
}
