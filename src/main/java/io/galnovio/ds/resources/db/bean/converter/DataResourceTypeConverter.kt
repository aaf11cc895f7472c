/*
 * Converts one ResourceType value to and from a JSON string with Gson, with each method
 * independent of the other.
 */
package io.galnovio.ds.resources.db.bean.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.galnovio.ds.resources.db.bean.ResourceType
import java.io.Serializable
import java.lang.reflect.Type

class DataResourceTypeConverter : Serializable {

    /**
     * Parsing returns null when the JSON is empty or the literal null.
     */
    fun toList(json: String): ResourceType? {
        val type: Type = object : TypeToken<ResourceType>() {}.type
        return Gson().fromJson(json, type)
    }

    fun toJson(torrent: ResourceType?): String {
        val type: Type = object : TypeToken<ResourceType>() {}.type
        return Gson().toJson(torrent, type)
    }

}
