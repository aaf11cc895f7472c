/*
 * Realm record keyed by id, holding a list of DataPellatroEntry objects and a datasource type
 * string.
 */
package io.galnovio.domain.app.datasource

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.enums.DatasourceEnum
import java.util.Locale

open class DataPellaTro: RealmObject(){

    @PrimaryKey
    var id: Long = 0
    var label: String?=null
    var universId: String?=null
    var polstarApiKey: String?=null
    var pellaTroPois: RealmList<DataPellatroEntry>?=null
    var datasourceType: String? = null

    fun getDsType():DatasourceEnum?{
        if (datasourceType == null){
            return null
        }
        // Uppercased with Locale.ROOT so matching ignores case and device locale; unknown names
        // make valueOf throw.
        return DatasourceEnum.valueOf(datasourceType!!.toUpperCase(Locale.ROOT))
    }
}
