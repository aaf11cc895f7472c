package io.galnovio.ds.keyvalue.config

import com.google.gson.Gson

/**
 * Datasource keyValue objects for config.
 */
data class DataExtra(
    /**
     * Titre du dict
     */
    var label: String?,
    var list: List<DataExtraEntry>?,
) {
    companion object {
        /**
         * Returns null when gson is null; the result can also be null when json is null or empty.
         */
        fun parseExtra(gson: Gson?, json: String?): DataExtra? {
            return gson?.fromJson(json, DataExtra::class.java)
        }
    }
}
