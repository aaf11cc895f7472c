/*
 * Realm-stored, labelled set of DataParamEntry values for one datasource type. dsType derives the
 * enum on each read and returns null when datasourceType is unset.
 */
package io.galnovio.domain.app.datasource

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.enums.DatasourceEnum

import java.util.Locale

open class DataApiKey : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var label: String? = null
    var datasourceType: String? = null
    var list: RealmList<DataParamEntry>? = null

    val dsType: DatasourceEnum?
        get() = if (datasourceType == null) null else DatasourceEnum.valueOf(datasourceType!!.toUpperCase(Locale.ROOT))
}
