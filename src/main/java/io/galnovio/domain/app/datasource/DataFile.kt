/*
 * Realm-stored, labelled group of DataFileEntry items for one datasource type, with the type
 * resolved to a DatasourceEnum on each read.
 */
package io.galnovio.domain.app.datasource

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.enums.DatasourceEnum

import java.util.Locale

open class DataFile : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var label: String? = null
    var datasourceType: String? = null
    var list: RealmList<DataFileEntry>? = null

    val dsType: DatasourceEnum?
        get() = if (datasourceType == null) null else DatasourceEnum.valueOf(datasourceType!!.toUpperCase(Locale.ROOT))

    /**
     * Joins label and id, so "docs" and 7 give "docs_7", and a null label yields "null_7".
     */
    val folderName: String
        get() = this.label + "_" + this.id
}
