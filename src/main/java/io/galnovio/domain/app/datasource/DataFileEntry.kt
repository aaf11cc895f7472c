/*
 * Realm-stored record of a single datasource file, holding its name, content URL and a
 * modification value. dsType upper-cases datasourceType with Locale.ROOT before the enum lookup
 * and returns null when it is unset.
 */
package io.galnovio.domain.app.datasource

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.enums.DatasourceEnum

import java.util.Locale

/**
 * Ensemble des éléments de file d'un datasource
 */
open class DataFileEntry : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var filename: String? = null
    var contentUrl: String? = null
    var datasourceType: String? = null
    var modification: Long = 0

    val dsType: DatasourceEnum?
        get() = if (datasourceType == null) null else DatasourceEnum.valueOf(datasourceType!!.toUpperCase(Locale.ROOT))
}
