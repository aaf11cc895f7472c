/*
 * Mutable string list plus error text; clear() empties the list and resets error to an empty
 * string for reuse.
 */
package io.galnovio.pluginweb.wifi

data class PluginWifiData(var data: ArrayList<String> = ArrayList(), var error: String? = "") {
    fun clear() {
        data.clear()
        error = ""
    }
}
