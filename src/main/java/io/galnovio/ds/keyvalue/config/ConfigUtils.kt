/*
 * Builds KeyValueEntry model objects from config entries by copying id, name, param, scope and
 * value one field at a time.
 */
package io.galnovio.ds.keyvalue.config

import io.galnovio.ds.keyvalue.model.KeyValueEntry

object ConfigUtils {
    fun convertFrom(list: List<DataExtraEntry>?): List<KeyValueEntry> {
        val result: MutableList<KeyValueEntry> = ArrayList()
        // A null input list gives an empty result, and entry order is kept.
        list?.forEach { dataExtraEntry: DataExtraEntry -> result.add(convertFrom(dataExtraEntry)) }
        return result
    }

    private fun convertFrom(entry: DataExtraEntry): KeyValueEntry {
        val kvEntry = KeyValueEntry()
        kvEntry.id = entry.id
        kvEntry.name = entry.name
        kvEntry.param = entry.param
        kvEntry.scope = entry.scope
        kvEntry.value = entry.value
        return kvEntry
    }
}
