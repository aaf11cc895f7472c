/*
 * Serializes a list of ResourceManager into a JSON array string and parses it back with Gson; the
 * two methods share only the TypeToken pattern.
 */
package io.galnovio.ds.resources.db.bean.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.galnovio.ds.resources.db.bean.ResourceManager
import java.io.Serializable
import java.lang.reflect.Type

class DataListResourceManagerConverter : Serializable {

    fun toList(json: String): List<ResourceManager>? {
        val type: Type = object : TypeToken<List<ResourceManager>>() {}.type
        // Gson returns null for empty input, which the nullable return type admits.
        return Gson().fromJson(json, type)
    }

    fun toJson(torrent: List<ResourceManager>?): String {
        val type: Type = object : TypeToken<List<ResourceManager>>() {}.type
        return Gson().toJson(torrent, type)
    }

}
