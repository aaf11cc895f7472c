/*
 * Turns a list of strings into a JSON array string with Gson and parses it back.
 */
package io.galnovio.ds.planner.v3.local.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.io.Serializable

class DataListStringConverter : Serializable {
    fun toList(json: String): List<String> {
        val type = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(json, type)
    }

    fun toJson(torrent: List<String>?): String {
        val type = object : TypeToken<List<String>>() {}.type
        // A null list is written by Gson as the text "null", not as an empty array.
        return Gson().toJson(torrent, type)
    }
}
