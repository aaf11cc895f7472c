/*
 * Converts one Properties object to and from a JSON string with Gson, building a new Gson on every
 * call.
 */
package io.galnovio.ds.resources.db.bean.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.galnovio.ds.resources.db.bean.Properties
import java.io.Serializable
import java.lang.reflect.Type

class DataPropertiesConverter : Serializable {

    fun toList(json: String): Properties? {
        val type: Type = object : TypeToken<Properties>() {}.type
        return Gson().fromJson(json, type)
    }

    /**
     * A null Properties is written as the text null.
     */
    fun toJson(torrent: Properties?): String {
        val type: Type = object : TypeToken<Properties>() {}.type
        return Gson().toJson(torrent, type)
    }

}
