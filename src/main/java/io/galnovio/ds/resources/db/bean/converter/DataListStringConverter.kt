/*
 * Converts a list of strings to a JSON array string and back through Gson.
 */
package io.galnovio.ds.resources.db.bean.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable
import java.lang.reflect.Type

class DataListStringConverter : Serializable {

    fun toList(json: String): List<String>? {
        val type: Type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(json, type)
    }

    /**
     * Called without an argument, the default empty list yields "[]", while an explicit null
     * yields "null".
     */
    fun toJson(torrent: List<String>? = emptyList()): String {
        val type: Type = object : TypeToken<List<String>>() {}.type
        return Gson().toJson(torrent, type)
    }

}
