/*
 * Builds a Gson set up to read Realm-backed models from JSON. An exclusion strategy drops every
 * field declared by RealmObject itself, and two adapters are registered for exact types. RealmLong
 * is read from a bare JSON number, and GeoUser is read key by key, with its group ids collected
 * into a RealmList. Each call to getGSon builds a new, independent instance.
 */
package io.galnovio.dataprovider.utils.realm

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

object GsonGalnovioHelper {


    /**
     * Nothing is cached, so callers that parse often may want to keep the returned Gson rather
     * than rebuild it.
     */
    fun getGSon(): Gson {
        // The anonymous TypeToken subclass captures the full type, and the adapter below is
        // matched against that exact type.
        val token = object : TypeToken<GeoUser>() {

        }.type
        val tokenLong = object : TypeToken<RealmLong>() {

        }.type
        return GsonBuilder().setExclusionStrategies(object : ExclusionStrategy {
            override fun shouldSkipClass(clazz: Class<*>): Boolean {
                return false
            }

            override fun shouldSkipField(f: FieldAttributes): Boolean {
                // Fields declared by RealmObject itself are not serialized
                return f.declaringClass == RealmObject::class.java
            }
        }).registerTypeAdapter(tokenLong, object : TypeAdapter<RealmLong>() {
            @Throws(java.io.IOException::class)
            override fun write(out: JsonWriter, value: RealmLong) {
            }

            @Throws(java.io.IOException::class)
            override fun read(input: JsonReader): RealmLong {
                // A value of 42 yields RealmLong(42), while a JSON null here throws instead of
                // producing an empty wrapper.
                return RealmLong(input.nextLong())
            }
        }).registerTypeAdapter(token,
                        object : TypeAdapter<GeoUser>() {
                            @Throws(java.io.IOException::class)
                            override fun read(input: JsonReader): GeoUser {
                                // The user starts from its default field values, so any key absent
                                // from the JSON leaves that field at its default.
                                val user = GeoUser()
                                input.beginObject()
                                while (input.hasNext()) {
                                    // Unknown keys are skipped so new server fields do not break
                                    // parsing; a JSON null name or email reads as null, on
                                    // another known key it throws from the typed next call.
                                    when (input.nextName()) {
                                        "id" -> user.id = input.nextLong()
                                        "email" -> user.email = input.nextStringOrNull()
                                        "firstname" -> user.firstname = input.nextStringOrNull()
                                        "lastname" -> user.lastname = input.nextStringOrNull()
                                        "lastSeen" -> user.lastSeen = input.nextLong()
                                        "lastLatitude" -> user.lastLatitude = input.nextDouble()
                                        "lastLongitude" -> user.lastLongitude = input.nextDouble()
                                        "groups" -> {
                                            // Groups must be an array of numbers: [3, 7] becomes a
                                            // list holding RealmLong(3) then RealmLong(7), and a
                                            // null groups value throws at beginArray.
                                            input.beginArray()
                                            val listGrp = RealmList<RealmLong>()
                                            while (input.hasNext()) {
                                                listGrp.add(RealmLong(input.nextLong()))
                                            }
                                            input.endArray()
                                            // The list replaces whatever was there, so if the key
                                            // appears twice the last array wins, and an empty
                                            // array gives an empty list.
                                            user.groups = listGrp
                                        }
                                        else -> input.skipValue()
                                    }
                                }
                                // endObject throws if the reader is not at the closing brace,
                                // which the loop above guarantees after consuming every key.
                                input.endObject()
                                return user
                            }

                            @Throws(io.realm.internal.IOException::class)
                            override fun write(out: JsonWriter, value: GeoUser) {
                            }

                        }).create()
    }

    /**
     * The null token has to be consumed with nextNull so the reader moves past it; peeking alone
     * would leave it in place for the next nextName call.
     */
    private fun JsonReader.nextStringOrNull(): String? =
        if (peek() == JsonToken.NULL) { nextNull(); null } else nextString()

}
