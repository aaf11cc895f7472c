/*
 * Keeps lists of several datasource kinds in one Realm object and offers helpers that save them to
 * a Realm or delete stored rows. With a null kind, store upserts the whole object and its linked
 * lists in one transaction. With a kind, it upserts just that list, or only its entries whose id
 * equals idDS; the ALL kind deletes instead. clear sends each kind to a delete helper that finds
 * rows by "id" when idDS is zero or more, and all rows otherwise, then deletes them from a
 * snapshot inside the helper's own transaction. So clear must be called when the realm has no
 * transaction open.
 */
package io.galnovio.domain.app.datasource

import android.util.Log
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.app.commons.TypePoiResponse
import io.galnovio.domain.enums.DatasourceEnum

/**
 * Realm model class; it is declared open because Realm subclasses its model classes. Each
 * RealmList field holds the entries of one datasource kind.
 */
open class Datasource : RealmObject() {

    /**
     * The primary key lets copyToRealmOrUpdate at 37 replace a stored Datasource with the same id
     * instead of adding a second one.
     */
    @PrimaryKey
    var id: Long = 0

    /**
     * These lists are stored as links only when the whole object is saved with a null kind; with a
     * kind, store upserts their elements as separate rows.
     */
    var poiTypes = RealmList<TypePoiResponse>()
    var dataApiKeyTypes = RealmList<DataApiKey>()
    var dataFileTypes = RealmList<DataFile>()
    var pellatroVenues = RealmList<DataPellaTro>()

    /**
     * Each list below matches one DatasourceEnum kind in store and one class passed to clearDS.
     */
    var dataPlanners = RealmList<PlannerDS>()
    var dataCheckins = RealmList<CheckinDS>()
    var dataChats = RealmList<ChatDS>()
    var dataResourceManagers = RealmList<ResourceDS>()
    var dataGenerics = RealmList<GenericDS>()
    var dataForms = RealmList<FormDS>()

    companion object {
        private val LOG_TAG = Datasource::class.java.simpleName

        // idDS below zero selects every entry of the chosen list; zero or more selects only
        // entries with that id. Example: with kind POI, idDS 5 and poiTypes ids [3, 5], only the
        // entry with id 5 is upserted.
        fun store(realm: Realm, dataType: DatasourceEnum?, idDS: Long, datasources: Datasource) {
            Log.d(LOG_TAG, "store dataType=" + dataType)
            if (dataType == null) {
                // The null kind upserts the Datasource itself, and its lists go with it, in one
                // transaction.
                realm.beginTransaction()
                realm.copyToRealmOrUpdate(datasources)
                realm.commitTransaction()
            } else {
                realm.beginTransaction()
                // Every kind except ALL runs inside the transaction opened at 40 and closed at
                // 107.
                when (dataType) {
                    DatasourceEnum.POI ->
                        if (idDS < 0)
                            // The iterable form upserts each element of the list by its own
                            // primary key.
                            realm.copyToRealmOrUpdate(datasources.poiTypes)
                        else
                            datasources.poiTypes.filter { idDS == it.id }.forEach { realm.copyToRealmOrUpdate(it) }
                    DatasourceEnum.KEY_VALUE ->
                        if (idDS < 0)
                            realm.copyToRealmOrUpdate(datasources.dataApiKeyTypes)
                        else
                            datasources.dataApiKeyTypes.filter { idDS == it.id }.forEach { realm.copyToRealmOrUpdate(it) }
                    DatasourceEnum.FILE ->
                        if (idDS < 0)
                            realm.copyToRealmOrUpdate(datasources.dataFileTypes)
                        else
                            datasources.dataFileTypes.filter { idDS == it.id }.forEach { realm.copyToRealmOrUpdate(it) }
                    DatasourceEnum.PELLATRO ->
                        if (idDS < 0)
                            realm.copyToRealmOrUpdate(datasources.pellatroVenues)
                        else
                            datasources.pellatroVenues.filter { idDS == it.id }.forEach { realm.copyToRealmOrUpdate(it) }

                    DatasourceEnum.FORM ->
                        if (idDS < 0)
                            realm.copyToRealmOrUpdate(datasources.dataForms)
                        else
                            datasources.dataForms.filter { idDS == it.id }.forEach { realm.copyToRealmOrUpdate(it) }

                    DatasourceEnum.CHECKIN ->
                        if (idDS < 0)
                            realm.copyToRealmOrUpdate(datasources.dataCheckins)
                        else
                            datasources.dataCheckins.filter { idDS == it.id }.forEach { realm.copyToRealmOrUpdate(it) }

                    DatasourceEnum.PLANNER ->
                        if (idDS < 0)
                            realm.copyToRealmOrUpdate(datasources.dataPlanners)
                        else
                            datasources.dataPlanners.filter { idDS == it.id }.forEach { realm.copyToRealmOrUpdate(it) }

                    DatasourceEnum.CHAT ->
                        if (idDS < 0)
                            realm.copyToRealmOrUpdate(datasources.dataChats)
                        else
                            datasources.dataChats.filter { idDS == it.id }.forEach { realm.copyToRealmOrUpdate(it) }

                    DatasourceEnum.GENERIC ->
                        if (idDS < 0)
                            realm.copyToRealmOrUpdate(datasources.dataGenerics)
                        else
                            datasources.dataGenerics.filter { idDS == it.id }.forEach { realm.copyToRealmOrUpdate(it) }

                    DatasourceEnum.RESOURCE_MANAGER ->
                        if (idDS < 0)
                            realm.copyToRealmOrUpdate(datasources.dataResourceManagers)
                        else
                            datasources.dataResourceManagers.filter { idDS == it.id }.forEach { realm.copyToRealmOrUpdate(it) }

                    // ALL does not store anything here; it removes stored rows of every kind,
                    // filtered by idDS. The clear helpers open their own transactions.
                    DatasourceEnum.ALL -> {
                        // The transaction from 40 is committed first because each clear helper
                        // opens its own, and the reopened one at 104 gives the commit at 107 an
                        // open transaction to close.
                        realm.commitTransaction()
                        clearAll(realm, idDS)
                        realm.beginTransaction()
                    }
                }
                realm.commitTransaction()
            }
        }

        // Each helper commits on its own, so if one throws, the kinds before it stay deleted. With
        // the default -1, every row of all ten types is removed; with idDS 7, only rows whose id
        // is 7 are removed from each type.
        private fun clearAll(realm: Realm, idDS: Long = -1){
            clearDataApiKey(realm, idDS)
            clearDSFile(realm, idDS)
            clearDSPellaTro(realm, idDS)
            clearDS(realm, FormDS::class.java, idDS)
            clearDS(realm, CheckinDS::class.java, idDS)
            clearDS(realm, PlannerDS::class.java, idDS)
            clearDS(realm, ChatDS::class.java, idDS)
            clearDS(realm, GenericDS::class.java, idDS)
            clearDS(realm, ResourceDS::class.java, idDS)
            clearPOI(realm, idDS)
        }

        // A null kind and ALL both lead to clearAll; the default idDS of -1 deletes every row of
        // the chosen kind.
        fun clear(realm: Realm, dataType: DatasourceEnum?, idDS: Long = -1) {
            if (dataType == null) {
                clearAll(realm, idDS)
            }else
                when (dataType) {
                    DatasourceEnum.POI -> clearPOI(realm, idDS)
                    DatasourceEnum.KEY_VALUE -> clearDataApiKey(realm, idDS)
                    DatasourceEnum.FILE -> clearDSFile(realm, idDS)
                    DatasourceEnum.PELLATRO -> clearDSPellaTro(realm, idDS)
                    DatasourceEnum.FORM -> clearDS(realm, FormDS::class.java, idDS)
                    DatasourceEnum.CHECKIN -> clearDS(realm, CheckinDS::class.java, idDS)
                    DatasourceEnum.PLANNER -> clearDS(realm, PlannerDS::class.java, idDS)
                    DatasourceEnum.CHAT -> clearDS(realm, ChatDS::class.java, idDS)
                    DatasourceEnum.GENERIC -> clearDS(realm, GenericDS::class.java, idDS)
                    DatasourceEnum.RESOURCE_MANAGER -> clearDS(realm, ResourceDS::class.java, idDS)
                    DatasourceEnum.ALL -> clearAll(realm, idDS)
                }
        }

        // The zero-or-more test matches the one in store, so idDS 0 means the row with id 0, not
        // all rows.
        private fun clearPOI(realm: Realm, idDS: Long) {
            val datasources: RealmResults<TypePoiResponse>
            if(idDS >= 0)
                // The field name "id" is given as a string, so it must match the persisted field
                // name in TypePoiResponse.
                datasources = realm.where(TypePoiResponse::class.java).equalTo("id", idDS).findAll()
            else
                datasources = realm.where(TypePoiResponse::class.java).findAll()

            // Managed snapshot: only managed objects can be deleted from the realm
            val datasourcesSnapshot = datasources.createSnapshot().iterator()
            // The query runs before the transaction opens; only the deletions happen inside it.
            realm.beginTransaction()
            while (datasourcesSnapshot.hasNext()) {
                datasourcesSnapshot.next().deleteFromRealm()
            }
            realm.commitTransaction()
        }

        private fun clearDataApiKey(realm: Realm, idDS: Long) {
            // Same pattern as clearPOI, applied to DataApiKey rows.
            Log.d(LOG_TAG, "clear dataapikey")
            val datasources: RealmResults<DataApiKey>
            if(idDS >= 0)
                datasources = realm.where(DataApiKey::class.java).equalTo("id", idDS).findAll()
            else
                datasources = realm.where(DataApiKey::class.java).findAll()

            // Iterating a snapshot keeps the set of rows fixed while they are deleted, whereas
            // live results would shrink as each row is removed.
            val datasourcesSnapshot = datasources.createSnapshot().iterator()
            realm.beginTransaction()
            while (datasourcesSnapshot.hasNext()) {
                datasourcesSnapshot.next().deleteFromRealm()
            }
            realm.commitTransaction()
        }

        // Deletes DataFile rows by the same id rule.
        private fun clearDSFile(realm: Realm, idDS: Long) {
            val datasources: RealmResults<DataFile>
            if(idDS >= 0)
                datasources = realm.where(DataFile::class.java).equalTo("id", idDS).findAll()
            else
                datasources = realm.where(DataFile::class.java).findAll()

            val datasourcesSnapshot = datasources.createSnapshot().iterator()
            realm.beginTransaction()
            while (datasourcesSnapshot.hasNext()) {
                datasourcesSnapshot.next()?.deleteFromRealm()
            }
            realm.commitTransaction()
        }

        // Deletes DataPellaTro rows by the same id rule.
        private fun clearDSPellaTro(realm: Realm, idDS: Long) {
            val datasources: RealmResults<DataPellaTro>
            if(idDS >= 0)
                datasources = realm.where(DataPellaTro::class.java).equalTo("id", idDS).findAll()
            else
                datasources = realm.where(DataPellaTro::class.java).findAll()

            val datasourcesSnapshot = datasources.createSnapshot().iterator()
            realm.beginTransaction()
            while (datasourcesSnapshot.hasNext()) {
                datasourcesSnapshot.next().deleteFromRealm()
            }
            realm.commitTransaction()
        }

        // Generic form of the helpers above, used for the six kinds whose classes extend
        // RealmObject. It needs each class passed in to have a field named "id" for the filtered
        // query.
        private fun <T : RealmObject> clearDS(realm: Realm, type: Class<T>, idDS: Long = -1) {
            Log.d(LOG_TAG, "Nettoyage DS de type : $type")
            val datasources: RealmResults<T>
            if(idDS >= 0)
                datasources = realm.where(type).equalTo("id", idDS).findAll()
            else
                datasources = realm.where(type).findAll()

            // An empty result gives an empty snapshot, so the transaction opens and commits with
            // no deletions.
            val datasourcesSnapshot = datasources.createSnapshot().iterator()
            realm.beginTransaction()
            while (datasourcesSnapshot.hasNext()) {
                datasourcesSnapshot.next().deleteFromRealm()
            }
            realm.commitTransaction()
        }

    }

}
