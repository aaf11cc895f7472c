/*
 * Gson deserializer that turns a JSON object into a String-to-String HashMap.
 */
package io.galnovio.pluginweb.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class StringStringMapDeserializer :
    JsonDeserializer<HashMap<String, String>> {

    /**
     * Keeps only string primitives and drops numbers, booleans, nulls, arrays and nested objects,
     * e.g. {"a":"x","b":1} gives {a=x}; an element that is not an object makes asJsonObject throw.
     */
    override fun deserialize(
        elem: JsonElement,
        type: Type,
        jsonDeserializationContext: JsonDeserializationContext
    ): HashMap<String, String> = elem.asJsonObject
        .entrySet()
        .filter { it.value.isJsonPrimitive }
        .filter { it.value.asJsonPrimitive.isString }
        .map { Pair(it.key, it.value.asString) }
        .toMap(HashMap())
}
