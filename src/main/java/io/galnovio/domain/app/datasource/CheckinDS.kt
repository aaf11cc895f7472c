/*
 * Realm-stored check-in datasource, keyed by id, that links a user, POI and group to a planner and
 * carries timing values plus a service URL and API key. typeDS stays a raw string, and getDsType
 * upper-cases it with Locale.ROOT, so lower-case and upper-case spellings of one name resolve to
 * the same constant.
 */
package io.galnovio.domain.app.datasource

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.enums.DatasourceEnum

import java.util.Locale

open class CheckinDS : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var typeDS: String? = null
    var idUser: String? = null
    var idPoi: String? = null
    var idGroup: String? = null
    var name: String? = null
    var category: String? = null
    var type: String? = null
    var delayBeforeCheckin: Long = 0
    var withCheckin: Long = 0
    var plannerId: String? = null
    var plannerType: String? = null
    var duration: Long = 0

    var urlMS: String? = null
    var apiKey: String? = null
    var plannerName: String? = null

    fun getDsType(): DatasourceEnum? {
        return if (typeDS == null) null else DatasourceEnum.valueOf(typeDS!!.toUpperCase(Locale.ROOT))
    }
}
