/*
 * Keeps form views and a queue of pending query entries in an on-disk Realm database, one file per
 * app or project and data source. The constructor creates the folder and opens one Realm instance,
 * and every method then runs its body with runBlocking on that same database context, so each call
 * blocks its caller until the work ends. Each write is wrapped in its own transaction. Reads
 * return detached copies made with copyFromRealm, so results stay usable after close.
 */
package io.galnovio.ds.forms.db

import io.realm.Realm
import io.realm.RealmConfiguration
import io.galnovio.domain.FormsSchema
import io.galnovio.domain.forms.FormsData
import io.galnovio.domain.forms.QueryType
import io.galnovio.domain.forms.QueueData
import io.galnovio.ds.forms.DSForms
import io.galnovio.utils.AppExecutors
import io.galnovio.utils.AppUtils
import io.galnovio.utils.config.IConfig
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking

class FormsDBRepo(
    val appConfig: IConfig,
    idDataSource: Long,
    appExecutor: AppExecutors
) {
    /**
     * Assigned once in init and shared by every method.
     */
    lateinit var realm: Realm

    /**
     * Included in every runBlocking context, so all database work runs as children of this one
     * job.
     */
    private val parentJob = SupervisorJob()

    private val coroutineContext: CoroutineContext = appExecutor.dbContext + parentJob
    private var realmDir = AppUtils.getLoginAppDirectory(appConfig)

    init {
        // The folder suffix is joined to the path as plain text, with no separator added.
        realmDir = File(realmDir.absolutePath + appConfig.getFolderDS())
        if (!realmDir.exists()) {
            realmDir.mkdirs()
        }

        // Realm instances are confined to the thread that opened them, so this one is opened on
        // the same context that every later call uses.
        runBlocking(coroutineContext) {
            realm = Realm.getInstance(realmConfiguration(idDataSource))
        }
    }

    private fun realmConfiguration(idDataSource: Long): RealmConfiguration {
        // Player builds key the file by app id, others by project id.
        val id = if (appConfig.isPlayer) appConfig.appId else appConfig.projectId
        // With id 7 and data source 3, the file is named TYPE_7_3, where TYPE is the DSForms.TYPE
        // value.
        val realmConfigName = "${DSForms.TYPE}_${id}_${idDataSource}"
        return RealmConfiguration.Builder()
            .directory(realmDir).name(realmConfigName)
            .schemaVersion(1).modules(FormsSchema())
            .deleteRealmIfMigrationNeeded()
            .migration(Migration())
            .build()
    }

    /**
     * Deletes every object in the Realm, so queue entries go as well as views; does nothing once
     * closed.
     */
    fun clean() {
        runBlocking(coroutineContext) {
            if (!realm.isClosed) {
                realm.beginTransaction()
                realm.deleteAll()
                realm.commitTransaction()
            }
        }
    }

    fun close() {
        runBlocking(coroutineContext) {
            if (!realm.isClosed) {
                realm.close()
            }
        }
    }

    fun createOrRefreshView(view: FormsData){
        runBlocking(coroutineContext) {
            realm.beginTransaction()
            realm.copyToRealmOrUpdate(view)
            realm.commitTransaction()
        }
    }

    fun getViews(): List<FormsData>? {
        var results: List<FormsData>? = listOf()
        runBlocking(coroutineContext) {
            val data = realm.where(FormsData::class.java).findAll()
            results = data?.let{ realm.copyFromRealm(it) }
        }
        return results
    }

    fun getView(viewName: String): FormsData? {
        var results: FormsData? = null
        runBlocking(coroutineContext) {
            if (!realm.isClosed) {
                val data = realm.where(FormsData::class.java).equalTo("viewName", viewName).findFirst()
                // A missing view yields an empty FormsData, and null comes back only when the
                // Realm is closed.
                results = data?.let{ realm.copyFromRealm(it) } ?: FormsData()
            }
        }
        return results
    }

    fun clearData(): Boolean {
        var results: Boolean? = null
        runBlocking(coroutineContext) {
            if (!realm.isClosed) {
                realm.beginTransaction()
                val items = realm.where(FormsData::class.java).findAll()
                results = items?.deleteAllFromRealm()
                realm.commitTransaction()
            }
        }
        // Gives false when the Realm is closed or no view was stored.
        return results == true
    }

    fun getQueue(type: QueryType? = null): List<QueueData> {
        var results: List<QueueData> = listOf()
        runBlocking(coroutineContext) {
            val query = realm.where(QueueData::class.java)
            // Without a type, all queue entries are read.
            val items = if(type != null) query.equalTo("type", type.value).findAll() else query.findAll()
            // Nothing found leaves the default empty list.
            if(items != null && items.isNotEmpty()){
                val data = realm.copyFromRealm(items)
                results = data
            }
        }
        return results
    }

    fun clearQueue(type: QueryType? = null): Boolean {
        var results: Boolean? = null
        runBlocking(coroutineContext) {
            if (!realm.isClosed) {
                realm.beginTransaction()
                val query = realm.where(QueueData::class.java)
                val items = if(type != null) query.equalTo("type", type.value).findAll() else query.findAll()
                results = items?.deleteAllFromRealm()
                realm.commitTransaction()
            }
        }
        return results == true
    }

    fun removeFromQueue(id: String): Boolean {
        var success = false
        // A blank id skips the database and returns false.
        if(id.isNotBlank()){
            runBlocking(coroutineContext) {
                realm.beginTransaction()
                val data = realm.where(QueueData::class.java).equalTo("id", id).findFirst()
                // True only when a matching entry existed and was deleted.
                success = data != null
                data?.deleteFromRealm()
                realm.commitTransaction()
            }
        }
        return success
    }

    fun increaseTestCounter(id: String) {
        if(id.isNotBlank()){
            runBlocking(coroutineContext) {
                realm.beginTransaction()
                val data = realm.where(QueueData::class.java).equalTo("id", id).findFirst()
                // An unknown id changes nothing, but the empty transaction is still committed.
                data?.let { it.testCounter = it.testCounter + 1 }
                realm.commitTransaction()
            }
        }
    }

    /**
     * Removes entries whose testCounter is strictly above counter: with counter 3, entries at 4 or
     * more go and those at 3 stay. The block receives their non-null query names inside the open
     * transaction, before deletion.
     */
    fun cleanQueueWithTestCounter(counter: Int, block: ((List<String>) -> Unit)? = null) {
        runBlocking(coroutineContext) {
            realm.beginTransaction()
            val items = realm.where(QueueData::class.java).greaterThan("testCounter", counter).findAll()
            if(block != null) {
                val names = items.mapNotNull { it.queryName }
                block(names)
            }

            items.deleteAllFromRealm()
            realm.commitTransaction()
        }
    }

    fun addQueueData(queueData: QueueData) {
        runBlocking(coroutineContext) {
            // A blank id stores nothing; otherwise an existing row with the same primary key is
            // overwritten.
            if(queueData.id.isNotBlank()){
                realm.beginTransaction()
                realm.copyToRealmOrUpdate(queueData)
                realm.commitTransaction()
            }
        }
    }

    /**
     * True only when one entry matches both the query name and the type.
     */
    fun queueDataExist(type: QueryType, queryName: String): Boolean {
        var success = false
        runBlocking(coroutineContext) {
            val data = realm.where(QueueData::class.java)
                .equalTo("queryName",queryName)
                .equalTo("type", type.value)
                .findFirst()
            success = data != null
        }
        return success
    }
}
