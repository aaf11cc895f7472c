/*
 * Copies a KeyValueDict's label and turns each source entry into a DataEntry; a null source list
 * leaves list empty.
 */
package io.galnovio.pluginweb.ui.model

import io.galnovio.ds.keyvalue.model.KeyValueDict

class Dictionnary(entry: KeyValueDict) {
    var label: String? = null
    var list: MutableList<DataEntry> =
        ArrayList<DataEntry>()

    init {
        label = entry.label
        entry.list?.forEach({
            list.add(DataEntry(it))
        })
    }
}
