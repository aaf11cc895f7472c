/*
 * Holds one key/value entry with its scope and param for the UI. It is built either by copying a
 * KeyValueEntry, whose name becomes key, or directly from four values.
 */
package io.galnovio.pluginweb.ui.model

import io.galnovio.ds.keyvalue.model.KeyValueEntry

class DataEntry {
    var key: String? = null
    var value: String? = null
    var scope: String? = null
    var param: String? = null

    constructor(entry: KeyValueEntry) {
        key = entry.name
        value = entry.value
        scope = entry.scope
        param = entry.param
    }

    constructor(
        key: String?,
        value: String?,
        scope: String?,
        param: String?
    ) {
        this.key = key
        this.value = value
        this.scope = scope
        this.param = param
    }
}
