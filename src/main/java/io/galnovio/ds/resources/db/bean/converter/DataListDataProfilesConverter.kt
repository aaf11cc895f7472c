/*
 * Maps a list of DataProfile to a JSON array string and back with Gson, holding no state between
 * calls.
 */
package io.galnovio.ds.resources.db.bean.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.galnovio.ds.resources.db.bean.DataProfile
import java.io.Serializable
import java.lang.reflect.Type

class DataListDataProfilesConverter : Serializable {

    fun toList(json: String): List<DataProfile> {
        // The TypeToken keeps the DataProfile element type, so Gson builds DataProfile objects
        // rather than generic maps.
        val type: Type = object : TypeToken<List<DataProfile>>() {}.type
        return Gson().fromJson(json, type)
    }

    fun toJson(torrent: List<DataProfile>?): String {
        val type: Type = object : TypeToken<List<DataProfile>>() {}.type
        return Gson().toJson(torrent, type)
    }

}
