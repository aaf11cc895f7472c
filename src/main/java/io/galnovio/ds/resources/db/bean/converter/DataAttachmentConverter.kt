/*
 * Turns one Attachment into a JSON string and back with Gson; each call builds its own Gson, so
 * the methods share no state.
 */
package io.galnovio.ds.resources.db.bean.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.galnovio.ds.resources.db.bean.Attachment
import java.io.Serializable
import java.lang.reflect.Type

class DataAttachmentConverter : Serializable {

    fun toList(json: String): Attachment {
        // The anonymous TypeToken subclass captures the target type for Gson.
        val type: Type = object : TypeToken<Attachment>() {}.type
        return Gson().fromJson(json, type)
    }

    fun toJson(torrent: Attachment): String {
        val type: Type = object : TypeToken<Attachment>() {}.type
        return Gson().toJson(torrent, type)
    }

}
