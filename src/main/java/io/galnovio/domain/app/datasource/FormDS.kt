package io.galnovio.domain.app.datasource

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.enums.DatasourceEnum
import java.util.Locale

/**
 * Realm model classes must be open so the library can subclass them; every field needs a default
 * because Realm builds instances through the no-argument constructor.
 */
open class FormDS : RealmObject() {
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
    var refreshForms: Long = 60

    fun getDsType(): DatasourceEnum? {
        // Null typeDS gives null, but any text matching no DatasourceEnum constant makes valueOf
        // throw IllegalArgumentException. Uppercasing uses the root locale.
        return typeDS?.toUpperCase(Locale.ROOT)?.let { DatasourceEnum.valueOf(it) }
    }
}
