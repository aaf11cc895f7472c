/*
 * Realm library module limited to KeyValueEntry and KeyValueDict, which KVRepo passes to its
 * configuration.
 */
package io.galnovio.ds.keyvalue.repository

import io.realm.annotations.RealmModule
import io.galnovio.ds.keyvalue.model.KeyValueDict
import io.galnovio.ds.keyvalue.model.KeyValueEntry

@RealmModule(
    library = true,
    classes = [KeyValueEntry::class, KeyValueDict::class]
)
class Schema
