/*
 * Turns a list of SearchElement into a JSON array string and back with Gson, with no state held
 * between calls.
 */
package io.galnovio.ds.resources.db.bean.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.galnovio.ds.resources.db.bean.SearchElement
import java.io.Serializable
import java.lang.reflect.Type

class DataListSearchElementsConverter : Serializable {

    fun toList(json: String): List<SearchElement> {
        // The TypeToken supplies the full generic type so each array entry becomes a
        // SearchElement.
        val type: Type = object : TypeToken<List<SearchElement>>() {}.type
        return Gson().fromJson(json, type)
    }

    fun toJson(torrent: List<SearchElement>?): String {
        val type: Type = object : TypeToken<List<SearchElement>>() {}.type
        return Gson().toJson(torrent, type)
    }

}
