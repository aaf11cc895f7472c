/*
 * Realm-stored resource data source keyed by id, holding connection fields and owner ids, with
 * typeDS text mapped to a DatasourceEnum on request.
 */
package io.galnovio.domain.app.datasource

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.enums.DatasourceEnum
import java.util.Locale

open class ResourceDS : RealmObject() {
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

    /**
     * Returns null only when typeDS is null; unknown names throw from valueOf.
     */
    fun getDsType(): DatasourceEnum? {
        return typeDS?.toUpperCase(Locale.ROOT)?.let { DatasourceEnum.valueOf(it) }
    }
}
