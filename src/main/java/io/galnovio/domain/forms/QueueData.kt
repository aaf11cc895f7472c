package io.galnovio.domain.forms

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

/**
 * A form query waiting for the network; type is a QueryType value.
 */
open class QueueData(
    @PrimaryKey
    var id: String = "",
    var queryName: String? = null,
    var type: Int? = null,
    var formName: String? = null,
    var criteria: String? = null,
    var data: String? = null,
    var fields: String? = null,
    var testCounter: Int = 0
) : RealmObject()
