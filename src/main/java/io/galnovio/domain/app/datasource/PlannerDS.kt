/*
 * Realm-stored planner data source keyed by id, pairing connection fields and owner ids with
 * planner details, and mapping its typeDS text to a DatasourceEnum on request.
 */
package io.galnovio.domain.app.datasource

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.enums.DatasourceEnum
import java.util.Locale

open class PlannerDS : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var name: String? = null
    var category: String? = null
    var type: String? = null
    var urlMS: String? = null
    var apiKey: String? = null
    var secretKey: String? = null
    var idUser: String? = null
    var idGroup: String? = null
    var idPoi: String? = null
    var typeDS: String? = null
    var plannerId: String? = null
    var plannerName: String? = null
    var plannerVersion: String? = null
    var plannerType: String? = null
    var duration: Long = 0


    /**
     * Upper-cases typeDS so lookup ignores case; an unmatched name makes valueOf throw.
     */
    fun getDsType(): DatasourceEnum? {
        return typeDS?.toUpperCase(Locale.ROOT)?.let { DatasourceEnum.valueOf(it) }
    }
}
