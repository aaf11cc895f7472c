/*
 * Realm-stored record of check-in states keyed by id. It holds three RealmCString lists: checked,
 * not-checked and validated entries. Gson reads each list through
 * RealmParserUtil.ArrayToStringTypeAdapter, which @field attaches to the backing field.
 */
package io.galnovio.planner.data.entity

import com.google.gson.annotations.JsonAdapter
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.planner.data.utils.RealmParserUtil

open class CheckinStatus(
    @PrimaryKey
    var id: String? = null,

    @field:JsonAdapter(RealmParserUtil.ArrayToStringTypeAdapter::class)
    var checked: RealmList<RealmCString>? = null,

    @field:JsonAdapter(RealmParserUtil.ArrayToStringTypeAdapter::class)
    var notchecked: RealmList<RealmCString>? = null,

    @field:JsonAdapter(RealmParserUtil.ArrayToStringTypeAdapter::class)
    var validated: RealmList<RealmCString>? = null
) : RealmObject()
