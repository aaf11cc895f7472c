/*
 * Turns one Properties object into JSON text with Gson and parses it back, though the parsing
 * method is named toList.
 */
package io.galnovio.ds.planner.v3.local.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.galnovio.ds.planner.common.Properties
import java.io.Serializable

class DataPropertiesConverter : Serializable {
    fun toList(json: String): Properties {
        val type = object : TypeToken<Properties>() {}.type
        return Gson().fromJson(json, type)
    }

    fun toJson(torrent: Properties?): String {
        val type = object : TypeToken<Properties>() {}.type
        // Passing null gives the JSON text "null", which toList reads back as null.
        return Gson().toJson(torrent, type)
    }
}
