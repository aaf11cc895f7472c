/*
 * Stores key/value dictionaries in a Realm database and answers lookups against them. Every public
 * method opens a Realm from getConfig, runs its query or its writes in a transaction of its own,
 * and closes the Realm before returning, so lookup results are handed back as unmanaged copies
 * made with copyFromRealm. The database directory is fixed once in init, and the file name depends
 * on whether the config is in player mode. USER-scoped entries are the ones added through
 * insertOrUpdateValue, and mergeKeyValue carries them over when a dictionary is replaced.
 */
package io.galnovio.ds.keyvalue.repository

import com.galnovio.utils.TextUtils

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import io.realm.RealmQuery
import io.galnovio.ds.keyvalue.DSKeyValue
import io.galnovio.ds.keyvalue.model.KeyValueDict
import io.galnovio.ds.keyvalue.model.KeyValueEntry
import io.galnovio.utils.AppUtils
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig

import java.io.File

class KVRepo(aConfig: IConfig) {
    companion object {
        private val LOG_TAG = KVRepo::class.java.simpleName
        /**
         * Collects the entries of aDict whose scope is exactly "USER", keeping list order; a null
         * dict or a null list gives an empty list. The entries are the same objects, not copies.
         */
        private fun getAllUserScope(aDict: KeyValueDict?): RealmList<KeyValueEntry> {
            val list = RealmList<KeyValueEntry>()
            val currentList = aDict?.list
            if (currentList != null) {
                for (entry in currentList) {
                    if ("USER" == entry.scope) {
                        list.add(entry)
                    }
                }
            }
            return list
        }
    }

    private val realmDir: File

    /**
     * Falls back to a temp directory named from project, user and space ids when the directory
     * cannot be created.
     */
    init {
        var dir = AppUtils.getLoginAppDirectory(aConfig)
        // No separator is inserted between the login directory path and the datasource folder
        // name.
        dir = File(dir.absolutePath + aConfig.getFolderDS())
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                // createTempFile creates a uniquely named file; deleting it and then calling
                // mkdirs reuses that unique path as the Realm directory.
                dir = File.createTempFile("" + aConfig.projectId + "_" + aConfig.userId + "_" + aConfig.spaceId + "_" + "KV", ".realm")
                dir.delete()
                dir.mkdirs()
            }
        }
        realmDir = dir
    }

    private fun getConfig(aConfig: IConfig): RealmConfiguration {
        // Player mode names the file after the app id and other modes after the project id, giving
        // one Realm file per id.
        val id = if (aConfig.isPlayer) aConfig.appId else aConfig.projectId
        return RealmConfiguration.Builder()
            .directory(realmDir)
            .name("" + DSKeyValue.TYPE + "_" + id)
            .schemaVersion(1) // must be bumped when the schema changes
            .deleteRealmIfMigrationNeeded()
            .migration(Migration())
            .modules(Schema())
            .build()
    }

    fun insertOrUpdate(aConfig: IConfig, aDict: KeyValueDict) {
        val realm = Realm.getInstance(getConfig(aConfig))
        realm.beginTransaction()
        // Realm's insertOrUpdate also writes the linked entries, overwriting stored rows that
        // share a primary key.
        realm.insertOrUpdate(aDict)
        realm.commitTransaction()
        realm.close()
    }

    fun getDict(aConfig: IConfig, id: String): KeyValueDict? {
        val realm = Realm.getInstance(getConfig(aConfig))
        val kvDict = realm
            .where(KeyValueDict::class.java)
            .equalTo("id", id)
            .findFirst()
        val result: KeyValueDict? =
            if (kvDict != null) {
                // Copied out because managed objects cannot be read once the Realm is closed.
                realm.copyFromRealm(kvDict)
            } else {
                null
            }
        realm.close()
        return result
    }

    fun clearDict(aConfig: IConfig, id: String) {
        val realm = Realm.getInstance(getConfig(aConfig))
        val kvDict = realm
            .where(KeyValueDict::class.java)
            .equalTo("id", id)
            .findFirst()
        if (kvDict != null) {
            realm.beginTransaction()
            // Deletes the dict row only; its entries stay in the entry table.
            kvDict.deleteFromRealm()
            realm.commitTransaction()
        }
        realm.close()
    }

    fun clearAll(aConfig: IConfig) {
        val realm = Realm.getInstance(getConfig(aConfig))
        realm.beginTransaction()
        // Empties every table in this Realm file, dictionaries and entries alike.
        realm.deleteAll()
        realm.commitTransaction()
        realm.close()
    }

    /**
     * Les valeurs de newKV remplacent celles de oldKV, sauf les valeurs de scope USER de oldKV qui sont conservées.
     *
     * @return renvoi le keyvalue merged.
     */
    fun mergeKeyValue(aConfig: IConfig, oldKV: KeyValueDict, newKV: KeyValueDict): KeyValueDict {
        var oldKV2: KeyValueDict? = oldKV
        val realm = Realm.getInstance(getConfig(aConfig))
        // A managed oldKV is copied first, so the edits below run outside any transaction and
        // leave the stored dict untouched.
        if (oldKV2!!.isValid && oldKV2.isManaged) {
            oldKV2 = realm.copyFromRealm(oldKV2)
        }
        oldKV2!!.label = newKV.label
        oldKV2.datasourceType = newKV.datasourceType
        val currentUserList = getAllUserScope(oldKV2) // les valeurs de scope USER restent
        // The list object of newKV is shared, so USER entries merged below are added to newKV's
        // list too.
        oldKV2.list = newKV.list
        var currentList = oldKV2.list
        if (currentList != null && currentList.size > 0) {
            // conserver les USER et ajouter à newKV list
            var currentEntry: KeyValueEntry?
            for (entry in currentUserList!!) {
                // Each USER entry replaces the new entry with the same id, or is appended when no
                // id matches. Example: new ids [1, 2] and USER ids [2, 5] give [1, USER 2, USER
                // 5].
                var index = -1
                for (i in currentList!!.indices) {
                    currentEntry = currentList.get(i)
                    if (currentEntry != null && currentEntry.id == entry.id) {
                        index = i
                        break
                    }
                }
                if (index > -1) {
                    currentList!![index]=(entry)
                } else {
                    currentList!!.add(entry!!)
                }
            }
        } else {
            // With an empty or null new list, the result holds only the USER entries.
            if (currentList == null) {
                currentList = RealmList<KeyValueEntry>()
            }
            for (entry in currentUserList!!) {
                currentList.add(entry!!)
            }
            oldKV2.list = currentList
        }
        realm.close()
        return oldKV2
    }

    /**
     * Matches dicts whose id is in ids, further restricted to a label equal to nameDict when that
     * is non-empty, and returns unmanaged copies; no match gives an empty list.
     */
    private fun getAllDict(realm: Realm, ids: List<String>, nameDict: String?): List<KeyValueDict> {
        val result: MutableList<KeyValueDict> = ArrayList()
        val idArrays = ids.toTypedArray()
        var request: RealmQuery<KeyValueDict>
        request = if (TextUtils.isEmpty(nameDict)) {
            realm.where(KeyValueDict::class.java).`in`("id", idArrays)
        } else {
            val temp = realm.where(KeyValueDict::class.java).equalTo("label", nameDict)
            temp.and().`in`("id", idArrays)
        }

        val dicts = request.findAll()
        if (dicts != null && dicts.isValid && dicts.size > 0) {
            result.addAll(realm.copyFromRealm<KeyValueDict>(dicts)!!)
        }
        return result
    }

    fun findValue(appConfig: IConfig, ids: List<String>, paramName: String, nameDict: String?): KeyValueEntry? {
        Log.d(false, LOG_TAG, "findValue paramName=" + paramName + " nameDict=" + nameDict + " ids=" + ids)
        val realm = Realm.getInstance(getConfig(appConfig))
        var result: KeyValueEntry? = null
        if (!realm.isClosed && !realm.isEmpty) {
            val idicts = getAllDict(realm, ids, nameDict)
            if (idicts.isNotEmpty()) {
                // Every matching dict is scanned and a later hit overwrites an earlier one, so the
                // result comes from the last dict in query order holding paramName; within one
                // dict the first entry with that name is taken.
                for (idict in idicts) {
                    if (idict.list != null) {
                        val optional = idict.list!!.find { it -> it.name.equals(paramName) }
                        val temp: KeyValueEntry? = if (optional != null) optional else null
                        if (temp != null) {
                            result = if (temp.isManaged) realm.copyFromRealm(temp) else temp
                        }
                    } else {
                        Log.d(false, LOG_TAG, "findValue aucune valeur dans ce dict " + idict.label + " idDict=" + idict.id)
                    }
                }
            }
        } else {
            Log.e(LOG_TAG, "realm n'est plus disponible => paramName=" + paramName + " nameDict=" + nameDict + " ids=" + ids)
        }
        realm.close()
        Log.d(false, LOG_TAG, "findValue result=" + result)
        return result
    }

    fun findDict(appConfig: IConfig, ids: List<String>, nameDict: String?): KeyValueDict? {
        val realm = Realm.getInstance(getConfig(appConfig))

        // First matching dict in query order, already an unmanaged copy, or null.
        val firstOrNull = getAllDict(realm, ids, nameDict).firstOrNull()
        val result = firstOrNull
        realm.close()
        return result
    }

    /**
     * Returns false when no stored dict has dict.id; otherwise updates the value of the entry
     * named key, or creates that entry.
     */
    fun insertOrUpdateValue(appConfig: IConfig, dict: KeyValueDict, key: String, value: String): Boolean {
        var result = true
        val realm = Realm.getInstance(getConfig(appConfig))
        val storedDict = realm.where(KeyValueDict::class.java).equalTo("id", dict.id).findFirst()
        if (storedDict != null) {
            var entry: KeyValueEntry? = null
            if (storedDict.list != null) {
                // Searches only this dict's entries, not the whole table.
                entry = storedDict.list!!.where().equalTo("name", key).findFirst()
            }
            realm.beginTransaction()
            if (entry != null) {
                Log.d(false, LOG_TAG, "insertOrUpdateValue update de ${entry.name} id=${entry.id} dans le dict id=${dict.id} dictLabel=${dict.label} value à insérér=${value}")
                entry.value = value
                realm.insertOrUpdate(entry)
            } else {
                // The new id is the largest entry id across all dicts plus one, so 1 when the
                // table is empty and 8 when the maximum is 7; it is read inside the write
                // transaction.
                entry = realm.createObject<KeyValueEntry>(KeyValueEntry::class.java, (realm.where(KeyValueEntry::class.java).max("id") ?: 0).toLong() + 1)
                entry.name = key
                entry.value = value
                // USER scope makes mergeKeyValue keep this entry when the dict is later replaced.
                entry.scope = "USER"
                entry.param = "CUSTOM"
                realm.insertOrUpdate(entry)
                if (storedDict.list == null) {
                    Log.d(false, LOG_TAG, "insertOrUpdateValue new list")
                    storedDict.list = RealmList<KeyValueEntry>(entry)
                } else {
                    Log.d(false, LOG_TAG, "insertOrUpdateValue add to list")
                    storedDict.list!!.add(entry)
                }
                realm.insertOrUpdate(storedDict)
                Log.d(false, LOG_TAG, "insertOrUpdateValue insert de ${entry.name} id=${entry.id} dans le dict id=${dict.id} dictLabel=${dict.label} value à insérér=${value}")
            }
            realm.commitTransaction()
        } else {
            result = false
        }
        realm.close()
        return result
    }

    fun deleteValue(appConfig: IConfig, entry: KeyValueEntry): Boolean {
        val realm = Realm.getInstance(getConfig(appConfig))
        realm.beginTransaction()
        // Looks up by id across the whole entry table; deleting the row also drops it from any
        // dict list. When nothing matches, false is returned and the empty transaction is still
        // committed.
        val storedValue = realm.where(KeyValueEntry::class.java).equalTo("id", entry.id).findFirst()
        var result = false
        if (storedValue != null) {
            storedValue.deleteFromRealm()
            result = true
        } else {
            Log.e(false, LOG_TAG, "deleteValue : aucune valeur a supprimer : " + entry.id)
        }
        realm.commitTransaction()
        realm.close()
        return result
    }
}
