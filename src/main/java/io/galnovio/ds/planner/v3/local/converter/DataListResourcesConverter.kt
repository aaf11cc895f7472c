/*
 * Turns a list of Resources into a JSON string with Gson and parses such a string back into a
 * typed list.
 */
package io.galnovio.ds.planner.v3.local.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.galnovio.ds.planner.common.Resources
import java.io.Serializable

class DataListResourcesConverter : Serializable {
    fun toList(json: String): List<Resources> {
        // The anonymous TypeToken keeps the element type that erasure would drop, so Gson builds
        // Resources objects, not maps.
        val type = object : TypeToken<List<Resources>>() {}.type
        return Gson().fromJson(json, type)
    }

    fun toJson(torrent: List<Resources>?): String {
        val type = object : TypeToken<List<Resources>>() {}.type
        return Gson().toJson(torrent, type)
    }
}
