/*
 * Converts a list of Media to and from a JSON array string via Gson; each method makes a new Gson.
 */
package io.galnovio.ds.resources.db.bean.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.galnovio.ds.resources.db.bean.Media
import java.io.Serializable
import java.lang.reflect.Type

class DataListMediasConverter : Serializable {

    fun toList(json: String): List<Media>? {
        val type: Type = object : TypeToken<List<Media>>() {}.type
        return Gson().fromJson(json, type)
    }

    /**
     * A null list is written as the JSON literal null.
     */
    fun toJson(torrent: List<Media>?): String {
        val type: Type = object : TypeToken<List<Media>>() {}.type
        return Gson().toJson(torrent, type)
    }

}
