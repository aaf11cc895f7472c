/*
 * Builds one shared Gson instance that reads Realm model classes from JSON. Fields declared by
 * RealmObject itself are excluded. Hand-written adapters turn a bare JSON number into RealmLong
 * and a JSON object into GeoUser, including its list of group ids.
 */
package io.galnovio.dataprovider.utils

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.TypeAdapter
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import io.realm.RealmList
import io.realm.RealmObject
import io.galnovio.domain.app.commons.RealmLong
import io.galnovio.domain.app.content.GeoUser
import java.io.IOException

object GsonHelper {

    val gson = initGson()

    private fun initGson(): Gson {
        val geoUserType = object : TypeToken<GeoUser>() {}.type
        val tokenRealmLong = object : TypeToken<RealmLong>() {}.type
        return GsonBuilder()
            .setExclusionStrategies(object : ExclusionStrategy {
                override fun shouldSkipClass(clazz: Class<*>): Boolean {
                    return false
                }

                // Only fields declared on the RealmObject base class are skipped; fields of its
                // subclasses are still handled.
                override fun shouldSkipField(f: FieldAttributes): Boolean {
                    return f.declaringClass == RealmObject::class.java
                }
            })
            .registerTypeAdapter(tokenRealmLong, object : TypeAdapter<RealmLong>() {
                @Throws(IOException::class)
                override fun write(out: JsonWriter, value: RealmLong) {
                    // serialization is not supported
                }

                @Throws(IOException::class)
                override fun read(reader: JsonReader): RealmLong {
                    // Expects a bare number: 42 gives RealmLong(42), while a JSON null throws.
                    val long = reader.nextLong()
                    return RealmLong(long)
                }

            }) // need to register our pojo into Gson
            .registerTypeAdapter(geoUserType, object : TypeAdapter<GeoUser>() {
                @Throws(io.realm.internal.IOException::class)
                override fun write(out: JsonWriter, value: GeoUser) {
                    // serialization is not supported
                }

                @Throws(IOException::class)
                override fun read(reader: JsonReader): GeoUser {
                    reader.beginObject()
                    val geoUser = GeoUser()
                    while (reader.hasNext()) {
                        // The id, coordinates and lastSeen are read with nextLong or nextDouble,
                        // so a JSON null for them throws instead of leaving the field empty.
                        when(reader.nextName()){
                            "id" -> geoUser.id = reader.nextLong()
                            "firstname" -> geoUser.firstname = reader.nextStringOrNull()
                            "lastname" -> geoUser.lastname =reader.nextStringOrNull()
                            "email" -> geoUser.email =reader.nextStringOrNull()
                            "lastLongitude" -> geoUser.lastLongitude =reader.nextDouble()
                            "lastLatitude" -> geoUser.lastLatitude =reader.nextDouble()
                            "lastSeen" -> geoUser.lastSeen =reader.nextLong()
                            "groups" -> {
                                // Each array element must be a number, and the built list replaces
                                // any groups already on the object.
                                reader.beginArray()
                                val groups = RealmList<RealmLong>()
                                while(reader.hasNext()){
                                    groups.add(RealmLong(reader.nextLong()))
                                }
                                reader.endArray()
                                geoUser.groups = groups
                            }
                            else -> reader.skipValue()// skip fields this parser doesn't handle
                        }
                    }
                    reader.endObject()
                    return geoUser
                }
            })
            .create()
    }

    /**
     * Consumes a JSON null with nextNull so the reader moves past it, then returns null; calling
     * nextString on a null token would throw.
     */
    private fun JsonReader.nextStringOrNull(): String? =
        if (peek() == JsonToken.NULL) { nextNull(); null } else nextString()
}
