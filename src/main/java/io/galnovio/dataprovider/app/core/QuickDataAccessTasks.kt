package io.galnovio.dataprovider.app.core

import android.content.Context
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.commons.PoiResponse
import io.galnovio.domain.app.commons.SimpleId
import io.galnovio.domain.app.commons.TypePoiResponse

/*
 * Bodies of QuickDataAccess's writes and lookups; they run on its db context, with its Realm.
 */

internal fun clearAllTask(aContext: Context, appId: Long, access: QuickDataAccess) {
    access.realm.beginTransaction()
    access.realm.deleteAll()
    access.realm.commitTransaction()
}

internal fun storeUserDataTask(data: WSUser, access: QuickDataAccess) {
    access.realm.beginTransaction()
    access.realm.copyToRealmOrUpdate(data)
    access.realm.commitTransaction()
}

internal fun removeSimpleContentTask(id: String, access: QuickDataAccess) {
    access.realm.beginTransaction()
    access.realm.where(SimpleSwContent::class.java).equalTo("id", id).findAll().deleteAllFromRealm()
    access.realm.commitTransaction()
}

/**
 * Keeps the POI types (and their POIs) of a map, so their details can be read by id.
 */
internal fun preparePoiTask(items: List<TypePoiResponse>?, access: QuickDataAccess) {
    if (items.isNullOrEmpty()) return
    access.realm.beginTransaction()
    access.realm.copyToRealmOrUpdate(items)
    access.realm.commitTransaction()
}

/**
 * The POI of these types that stands for the indoor place named identifier.
 */
internal fun getPoiAnnexeTask(listPOIType: List<SimpleId>, access: QuickDataAccess, identifier: String): PoiResponse? {
    val ids = listPOIType.map { it.id }
    return access.realm.where(TypePoiResponse::class.java).findAll()
        .filter { it.id in ids }
        .flatMap { it.pois ?: emptyList() }
        .firstOrNull { it.pellatroPlace == identifier || it.pellatroAlias == identifier }
        ?.let { access.realm.copyFromRealm(it) }
}

internal fun storeProfilesTask(response: Array<WSUser>?, access: QuickDataAccess) {
    if (response.isNullOrEmpty()) return
    access.realm.beginTransaction()
    access.realm.copyToRealmOrUpdate(response.toList())
    access.realm.commitTransaction()
}

internal fun getProfilesTask(userIds: List<Long>, access: QuickDataAccess): List<WSUser> =
    access.realm.copyFromRealm(access.realm.where(WSUser::class.java).`in`("id", userIds.toTypedArray()).findAll())
