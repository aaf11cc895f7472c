/*
 * Finds the first key, in entry order, mapped to a value; null if the map is null or lacks it.
 */
package com.galnovio.app.fragment.dashboard.flow

fun <K, V> Map<K, V>?.findKeyByValue(value: V): K? {
    if (this == null || !this.containsValue(value)) {
        return null
    }

    return this.entries.first { it.value == value }.key
}
