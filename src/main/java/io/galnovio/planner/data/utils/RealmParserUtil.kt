/*
 * Provides Gson setup and adapters for moving Realm entities to and from JSON. The gson property
 * builds a lenient instance that ignores fields declared on RealmObject and routes every Date
 * through DateGson. DateGson writes GMT timestamps and reads them with or without milliseconds.
 * ArrayToStringTypeAdapter maps a RealmList of RealmCString to a plain JSON array of strings and
 * back.
 */
package io.galnovio.planner.data.utils

import android.util.Log
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import io.realm.RealmList
import io.realm.RealmObject
import io.galnovio.planner.data.entity.RealmCString
import java.util.TimeZone
import java.io.IOException
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object RealmParserUtil {

    private val LOG_TAG = RealmParserUtil::class.java.simpleName

    /**
     * A getter, so each read of gson builds a new Gson with a new DateGson, and two reads never
     * return the same instance.
     */
    val gson: Gson
        get() = GsonBuilder()
                .setLenient()
                .setExclusionStrategies(object : ExclusionStrategy {

                    override fun shouldSkipField(f: FieldAttributes): Boolean {
                        // Skips only fields whose declaring class is RealmObject itself, so
                        // base-class internals stay out of the JSON while fields declared on
                        // subclasses are kept.
                        return f.declaringClass == RealmObject::class.java
                    }

                    override fun shouldSkipClass(clazz: Class<*>?): Boolean {
                        return false
                    }
                })
                .registerTypeAdapter(Date::class.java, DateGson())
                .create()

    class DateGson : JsonDeserializer<Date>, JsonSerializer<Date> {
        // Writes in GMT with a literal Z and no milliseconds, so serialized values fail the first
        // pattern in deserialize and are read back by the second.
        private val dateFormat : DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.getDefault()).also {
            it.timeZone = TimeZone.getTimeZone("GMT")
        }

        override fun serialize(date: Date?, type: Type, jsonSerializationContext: JsonSerializationContext): JsonElement {
            // SimpleDateFormat keeps mutable state, so the shared dateFormat is locked while
            // formatting in case one adapter instance runs on several threads.
            synchronized(dateFormat) {
                return JsonPrimitive(dateFormat.format(date))
            }
        }

        override fun deserialize(jsonElement: JsonElement, type: Type, jsonDeserializationContext: JsonDeserializationContext): Date? {
            var date: Date? = null
            try {
                // Tries milliseconds first; a trailing Z is turned into +0000 so the Z pattern accepts
                // it. A value without milliseconds, like the serialized form, is parsed by whole seconds.
                val value = jsonElement.asString.replace("Z$".toRegex(), "+0000")
                // A new SimpleDateFormat per attempt shares no parse state; the +0000 suffix sets
                // the offset, so the device's default zone does not shift the result.
                date = try {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault()).parse(value)
                } catch (e: ParseException) {
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).parse(value)
                }
            } catch (e: ParseException) {
                Log.e(LOG_TAG, "Error with :" + jsonElement.asString)
                Log.e(RealmParserUtil.LOG_TAG, "Exception", e)
            }

            return date
        }
    }

    class ArrayToStringTypeAdapter : TypeAdapter<RealmList<RealmCString>>() {

        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: RealmList<RealmCString>) {
            out.beginArray()
            for (s in value) {
                out.value(s.value)
            }
            out.endArray()
        }

        @Throws(IOException::class)
        override fun read(`in`: JsonReader): RealmList<RealmCString> {
            // Wraps each JSON string in a new RealmCString, in the order read.
            val list = RealmList<RealmCString>()

            // Any token other than an array start yields an empty list.
            if (`in`.peek() == JsonToken.BEGIN_ARRAY) {
                `in`.beginArray()
                while (`in`.hasNext()) {
                    val s = RealmCString(`in`.nextString())
                    list.add(s)
                }
                `in`.endArray()
            }

            return list
        }
    }

}
