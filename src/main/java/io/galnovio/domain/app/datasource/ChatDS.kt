/*
 * Realm-stored description of a chat datasource, keyed by id. It holds ids linking it to a POI, a
 * user and a group, a service URL with its API key, and a list of ChatRoomTag entries. typeDS is
 * kept as a raw string and only turned into a DatasourceEnum through getDsType, so a stored value
 * that matches no constant fails when read, not when saved.
 */
package io.galnovio.domain.app.datasource

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.app.datasource.beans.ChatRoomTag
import io.galnovio.domain.enums.DatasourceEnum

import java.util.Locale

open class ChatDS : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var typeDS: String? = null
    var idPoi: String? = null
    var idUser: String? = null
    var idGroup: String? = null
    var name: String? = null
    var category: String? = null
    var type: String? = null

    var urlMS: String? = null
    var apiKey: String? = null
    var tags: RealmList<ChatRoomTag>? = null

    fun getDsType(): DatasourceEnum? {
        // Upper-cases with the root locale before valueOf, which throws if the name matches no
        // DatasourceEnum constant.
        return if (typeDS == null) null else DatasourceEnum.valueOf(typeDS!!.toUpperCase(Locale.ROOT))
    }
}
