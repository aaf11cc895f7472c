/*
 * Provides a Gson set up for Realm entities, and adapters that turn JSON arrays into Realm lists.
 * Every read of gson builds a new lenient instance, and serialize and deserialize both go through
 * that getter. The instance ignores fields declared on RealmObject itself and handles Date through
 * DateGson. DateGson writes UTC time to the second with a literal Z, and reads dates with or
 * without milliseconds, returning null when neither form parses. The two array adapters are not
 * registered on gson, so they take effect only where they are attached separately.
 */
package io.galnovio.ds.planner.v2.utils

import android.util.Log

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

import io.realm.RealmList
import io.realm.RealmObject
import io.galnovio.ds.planner.v2.entity.RealmCLong
import io.galnovio.ds.planner.v2.entity.RealmCString

import java.io.IOException
import java.lang.reflect.Type
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

internal object RealmParserUtil {

    private val LOG_TAG = RealmParserUtil::class.java.simpleName

    /**
     * Replacement for the default GSon
     *
     * @return GSon
     **/
    val gson: Gson
        get() = GsonBuilder()
            .setLenient() // read and write JSON leniently {@see com.google.gson.stream.JsonReader.lenient} & {@see com.google.gson.stream.JsonWriter.lenient}
            .setExclusionStrategies(object : ExclusionStrategy {
                /**
                 * The Realm fields that should be excluded
                 *
                 * @param f the field object that is under test
                 * @return true if the field should be ignored; otherwise false
                 */
                override fun shouldSkipField(f: FieldAttributes): Boolean {
                    // Compares the declaring class exactly, so only fields declared on RealmObject
                    // itself are skipped; fields that subclasses declare are still written and
                    // read.
                    return f.declaringClass == RealmObject::class.java
                }

                // No whole class is ever excluded; filtering happens only field by field.
                override fun shouldSkipClass(clazz: Class<*>): Boolean {
                    return false
                }
            })
            .registerTypeAdapter(Date::class.java, DateGson()) // override Date parsing
            .create()

    /**
     * Builds a fresh Gson through the getter on every call, then writes the object, Dates
     * included, as JSON text.
     */
    fun serialize(`object`: Any): String {
        return gson.toJson(`object`)
    }


    /**
     * The result is typed only as Any, so callers cast it to the class that matches type; Dates
     * inside go through DateGson.deserialize.
     */
    fun deserialize(objectString: String, type: Type): Any {
        return gson.fromJson<Any>(objectString, type)
    }

    /**
     * Converts Date in both directions; one instance holds a single formatter that every serialize
     * call on it shares.
     */
    class DateGson : JsonDeserializer<Date>, JsonSerializer<Date> {

        /**
         * The Z in this pattern is quoted, so it is printed as a letter and the actual offset
         * comes only from the GMT zone set below.
         */
        private val dateFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)

        /**
         * Without this the formatter would print device-local time while still ending in Z; with
         * it, epoch 0 serializes as 1970-01-01T00:00:00Z.
         */
        init {
            (dateFormat as SimpleDateFormat).timeZone = TimeZone.getTimeZone("GMT")
        }

        override fun serialize(
            date: Date, typeOfSrc: Type, context:
            JsonSerializationContext
        ): JsonElement {
            // SimpleDateFormat keeps mutable state, so calls that share dateFormat take turns on
            // its lock.
            synchronized(dateFormat) {
                val dateFormatAsString = dateFormat.format(date)
                return JsonPrimitive(dateFormatAsString)
            }
        }

        override fun deserialize(
            json: JsonElement, typeOfT: Type, context:
            JsonDeserializationContext
        ): Date? {
            try {
                // These parsers are created on each call, so reading needs no lock; they use the
                // device locale, unlike the writer.
                val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault())
                var asString = json.asString
                // Turns a trailing Z into +0000 so the Z pattern letter can read it, e.g.
                // ...05.123Z becomes ...05.123+0000. Input without milliseconds, like the
                // serialized form, is read by whole seconds.
                asString = asString.replace("Z$".toRegex(), "+0000")
                return try {
                    df.parse(asString)
                } catch (e: ParseException) {
                    // If this second pattern also fails, its ParseException reaches the outer
                    // catch; an explicit offset such as +0200 is kept and read by the Z letter.
                    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).parse(asString)
                }
            } catch (e: ParseException) {
                Log.e(LOG_TAG, "Error with :" + json.asString)
                Log.e(LOG_TAG, "Exception", e)

                // A malformed date becomes null after logging, instead of failing the whole
                // document parse.
                return null
            }

        }
    }

    /**
     * Reads a JSON array of numbers into a RealmList, one RealmCLong per element, in the same
     * order.
     */
    class ArrayToLongTypeAdapter : TypeAdapter<RealmList<RealmCLong>>() {
        override fun read(`in`: JsonReader): RealmList<RealmCLong> {
            val list = RealmList<RealmCLong>()
            // Any token other than the start of an array yields an empty list, and so does an
            // empty array.
            if (`in`.peek() == JsonToken.BEGIN_ARRAY) {
                `in`.beginArray()
                while (`in`.hasNext()) {
                    list.add(RealmCLong(`in`.nextLong()))
                }
                `in`.endArray()
            }
            return list
        }

        override fun write(out: JsonWriter, value: RealmList<RealmCLong>) {

        }
    }

    /**
     * Writes and reads a RealmList of RealmCString as a flat JSON array of strings, keeping
     * element order.
     */
    class ArrayToStringTypeAdapter : TypeAdapter<RealmList<RealmCString>>() {
        @Throws(IOException::class)
        override fun write(out: JsonWriter, value: RealmList<RealmCString>) {
            // Each element contributes only its value, so a list written here reads back as the
            // same strings in the same order.
            out.beginArray()
            for (string in value) {
                out.value(string.value)
            }
            out.endArray()
        }

        @Throws(IOException::class)
        override fun read(read: JsonReader): RealmList<RealmCString> {
            val list = RealmList<RealmCString>()
            if (read.peek() == JsonToken.BEGIN_ARRAY) {
                read.beginArray()
                while (read.hasNext()) {
                    // nextString also accepts a number token and returns its text, so the array
                    // [1] gives one RealmCString holding "1".
                    val s = read.nextString()
                    list.add(RealmCString(s))
                }
                read.endArray()
            }
            return list
        }
    }

}
