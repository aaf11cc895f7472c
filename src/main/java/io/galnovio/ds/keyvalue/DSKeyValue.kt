package io.galnovio.ds.keyvalue

import android.content.Context

import com.google.gson.Gson

import io.realm.RealmList
import io.galnovio.ds.keyvalue.config.ConfigUtils
import io.galnovio.ds.keyvalue.config.DataExtra
import io.galnovio.ds.keyvalue.model.KeyValueDict
import io.galnovio.ds.keyvalue.model.KeyValueEntry
import io.galnovio.ds.keyvalue.repository.KVRepo
import io.galnovio.swizibase.ds.DSConfig
import io.galnovio.swizibase.ds.DSModule
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig

/**
 * Key/value datasource module; every repository call needs both appConfig and repository, so
 * nothing works before start().
 */
class DSKeyValue : DSModule(), IDSKeyValue {

    companion object {
        private val LOG_TAG = DSKeyValue::class.java.simpleName

        /**
         * Prefix of every stored dictionary id; changing it orphans dictionaries already stored
         * under the old prefix.
         */
        var TYPE = "KEY_VALUE"

        /**
         * Builds the stored id, e.g. 42 gives "KEY_VALUE_42".
         */
        private fun getId(idGalnovioConfig: Long): String {
            return "${TYPE}_${idGalnovioConfig}"
        }

        /**
         * Private dictionaries get their own prefix, e.g. 42 gives "private_KEY_VALUE_42", so they
         * never collide with the public one.
         */
        private fun getPrivateId(idGalnovioConfig: Long): String {
            return "private_${getId(idGalnovioConfig)}"
        }

        private fun getIds(idGalnovioConfig: List<Long>): List<String> {
            return idGalnovioConfig.map { getId(it) }
        }
    }

    private var gson: Gson? = null

    private var appConfig: IConfig? = null

    private var repository: KVRepo? = null

    override fun getType() = TYPE

    /**
     * Order matters: appConfig and repository must be set before reload() or any lookup.
     */
    override fun start(ctx: Context, appConfig: IConfig) {
        Log.d(false, LOG_TAG, "start DSKeyValue INSTANCE=${this}")
        this.appConfig = appConfig
        repository = KVRepo(appConfig)
        gson = Gson()
        reload()
    }

    override fun loadConfig(aConfig: DSConfig) {
        Log.d(false, LOG_TAG, "loadConfig configIdDS=${aConfig.idDS} INSTANCE=${this}")

        // Configs of another datasource type are only logged and ignored.
        if (TYPE.equals(aConfig.typeDS)) {
            var existing = getDict(aConfig)

            // A new id is converted as is; a known id is merged so stored entries are not simply
            // replaced.
            val newKeyValueDict = if (null == existing) {
                Log.d(false, LOG_TAG, "loadConfig nouvelle config")
                convertConfig(aConfig)
            } else {
                Log.d(false, LOG_TAG, "loadConfig merge de config")
                mergeKeyValue(existing, aConfig)
            }

            newKeyValueDict?.let {
                insertOrUpdate(it)
            }

        } else {
            Log.d(false, LOG_TAG, "DSConfig Type incorrect = $aConfig")
        }
    }

    private fun mergeKeyValue(oldKV: KeyValueDict, aConfig: DSConfig): KeyValueDict? {
        // Returns null when appConfig or repository is missing, in which case loadConfig stores
        // nothing.
        return appConfig?.let { config -> convertConfig(aConfig)?.let { repository?.mergeKeyValue(config, oldKV, it) } }
    }

    private fun insertOrUpdate(existing: KeyValueDict) {
        appConfig?.let { repository?.insertOrUpdate(it, existing) }
    }

    private fun getDict(aConfig: DSConfig): KeyValueDict? {
        // Throws if idDS is null.
        return getDict(aConfig.idDS!!)
    }

    private fun getDict(id: Long): KeyValueDict? {
        return appConfig?.let { repository?.getDict(it, getId(id)) }
    }

    private fun convertConfig(aConfig: DSConfig): KeyValueDict? {
        var keyValueDict = KeyValueDict()

        // datas is parsed with gson, which is null before start().
        val dataExtra = DataExtra.parseExtra(gson, aConfig.datas)

        keyValueDict.id = getId(aConfig.idDS!!)
        keyValueDict.datasourceType = TYPE
        keyValueDict.label = dataExtra?.label
        // The entry list is always set, empty when the config has no list, never null.
        val list = RealmList<KeyValueEntry>()
        dataExtra?.list?.let {
            list.addAll(ConfigUtils.convertFrom(it))
        }
        keyValueDict.list = list

        return keyValueDict
    }

    private fun printDict(id: Long) {
        val dict = getDict(id)
        var strRep = ""

        dict?.list?.forEach {
            // Builds a debug string only; each entry ends with a comma, including the last.
            strRep += "{id:${it.id},name:${it.name},scope:${it.scope},param:${it.param},value:${it.value}},"
        }

        Log.d(false, LOG_TAG, "Dict(${dict?.id}-${dict?.label}) => [$strRep]")
    }

    /** Suppression de tout les DSKeyValue
     */
    override fun cleanAll() {
        Log.d(false, LOG_TAG, "cleanAll")
        appConfig?.let { repository?.clearAll(it) }
    }

    /** Suppression du DSKeyValue ciblé par aConfig
     *
     * @param aConfig : cible à supprimer
     */
    override fun clean(aConfig: DSConfig) {
        Log.d(false, LOG_TAG, "clean idDS=${aConfig.idDS}")
        // Removes only the public dictionary; the private one of the same id is left in place.
        appConfig?.let { repository?.clearDict(it, getId(aConfig.idDS!!)) }
    }

    /** Récupération de la valeur du dsKeyValue correspondant au currentSection dans le dictionnaire correspondant au nameDict et dont la clef est paramName
     *
     * @param dsKeyValue  identifiant du ds KeyValue de la section dans laquelle on est
     * @param paramName nom de la clé à récupérer
     * @param nameDict  null pour le dictionnaire par défaut, nom du dictionnaire dans lequel il faut récupérer la donnée
     * @return la valeur de la clé [paramName] de la section dont l'id est passé en paramètre.
     */
    override fun findValue(dsKeyValue: List<Long>, paramName: String, nameDict: String?): String? {
        var res: String? = null
        repository?.let {
            // Throws if repository was set but appConfig is null; returns null when the key is not
            // found.
            val responsesList = it.findValue(appConfig!!, getIds(dsKeyValue), paramName, nameDict)
            res = responsesList?.value
        } ?: Log.e(LOG_TAG, "findValue repository not yet init INSTANCE=$this")
        return res
    }

    override fun findDict(dsKeyValue: List<Long>, nameDict: String?): KeyValueDict? {
        var res: KeyValueDict? = null
        repository?.let {
            res = it.findDict(appConfig!!, getIds(dsKeyValue), nameDict)
        } ?: Log.e(LOG_TAG, "findDict repository not yet init INSTANCE=$this")
        return res
    }

    /** Récupération de la valeur privée du dsKeyValue correspondant au idSection et paramName
     *
     * @param didSection identifiant de la section dans laquelle on est
     * @param paramName nom de la clé à récupérer
     * @return la valeur privée associée à la clé [paramName] de la section dont l'id est passé en paramètre.
     */
    override fun findPrivateValue(didSection: Long, paramName: String): String? {
        Log.d(false, LOG_TAG, "findPrivateValue idSection=$didSection paramName=$paramName")
        var res: String? = null
        repository?.let {
            // Private lookups always use the default dictionary, so nameDict is passed as null.
            val responsesList = it.findValue(appConfig!!, listOf(getPrivateId(didSection)), paramName, null)
            res = responsesList?.value
        } ?: Log.e(LOG_TAG, "findPrivateValue repository not yet init INSTANCE=$this")
        return res
    }

    override fun findPrivateDict(idSection: Long): KeyValueDict? {
        var res: KeyValueDict? = null
        repository?.let {
            res = it.findDict(appConfig!!, listOf(getPrivateId(idSection)), null)
        } ?: Log.e(LOG_TAG, "findPrivateDict repository not yet init INSTANCE=$this")
        return res
    }

    /** stock a value at the key param in the currentSection dictionary
     *
     * @param keyValueIds ID du dsKeyValue à stocker
     * @param kvName  null for store in the default dictionary, nom du dictionnaire dans lequel il faut référencé la key value passée en paramètre
     * @param key     clé sous laquelle référencé la valeur à stocker
     * @param value   valeur à stocker
     */
    override fun storeValue(keyValueIds: List<Long>, kvName: String, key: String, value: String): Boolean {
        // Starts true, and is set to false when the repository is missing or the dictionary is not
        // found.
        var res = true
        repository?.let {
            // Values are only added to an existing dictionary; an unknown kvName makes the call
            // return false.
            it.findDict(appConfig!!, getIds(keyValueIds), kvName)?.let {
                res = repository!!.insertOrUpdateValue(appConfig!!, it, key, value)
            } ?: run {
                res = false
                Log.e(LOG_TAG, "storeValue DSKeyValue inconnu $kvName")
            }
        } ?: run {
            res = false
            Log.e(LOG_TAG, "storeValue repository not yet init INSTANCE=$this")
        }

        return res
    }

    /** stock a value at the key param in the currentSection dictionary
     *
     * @param idSection ID du dsKeyValue à stocker en privé
     * @param key     clé sous laquelle référencé la valeur à stocker
     * @param value   valeur à stocker
     */
    override fun storePrivateValue(idSection: Long, key: String, value: String): Boolean {

        // Unlike storeValue, a missing private dictionary is created first, with an empty label.
        var dict = findPrivateDict(idSection)

        var res = false
        if (dict == null) {
            dict = KeyValueDict().apply {
                this.id = getPrivateId(idSection)
                this.label = ""
                this.datasourceType = TYPE
            }
            // The new dictionary must be stored before a value is inserted into it.
            insertOrUpdate(dict!!)
        }

        repository?.let {
            // If repository is null, res stays false and only an error is logged.
            res = it.insertOrUpdateValue(appConfig!!, dict!!, key, value)
        } ?: Log.e(LOG_TAG, "storePrivateValue repository not yet init INSTANCE=$this")

        return res
    }

    /** Delete a value at the key param in the currentSection dictionary
     *
     * @param keyValueIds ID du dsKeyValue dont on veux supprimer la valeur
     * @param kvName      null for store in the default dictionary, nom du dictionnaire dans lequel il faut référencé la key value passée en paramètre
     * @param key         clé de la valeur à supprimer
     * @return l'état de la suppression. True si réussite, false sinon
     */
    override fun deleteValue(keyValueIds: List<Long>, kvName: String, key: String): Boolean {
        var res = true

        // The entry is looked up first so that the found object itself is deleted; a missing key
        // returns false.
        repository?.let { repo ->
            var responsesList = repo.findValue(appConfig!!, getIds(keyValueIds), key, kvName)

            responsesList?.let {
                res = repo.deleteValue(appConfig!!, it)
            } ?: run {
                res = false
                Log.e(LOG_TAG, "deleteValue DSKeyValue key $key")
            }
        }
                ?: run {
                    res = false
                    Log.e(LOG_TAG, "deleteValue repository not yet init INSTANCE=$this")
                }


        return res
    }

    /** Delete a value at the key param in the currentSection dictionary
     *
     * @param idSection ID du dsKeyValue dont on veux supprimer la valeur
     * @param key         clé de la valeur à supprimer
     * @return l'état de la suppression. True si réussite, false sinon
     */
    override fun deletePrivateValue(idSection: Long, key: String): Boolean {

        var res = false

        // Returns false when there is no private dictionary for idSection, without logging
        // anything.
        findPrivateDict(idSection)?.let { dict ->
            repository?.let { repo ->
                if (dict.id != null) {
                    // The lookup uses the stored dict id rather than rebuilding it from idSection.
                    var responsesList = repo.findValue(appConfig!!, listOf(dict.id!!), key, null)

                    responsesList?.let {
                        res = repo.deleteValue(appConfig!!, it)
                    } ?: run {
                        res = false
                        Log.e(LOG_TAG, "deleteValue DSKeyValue key $key")
                    }
                } else {
                    res = false
                    Log.e(LOG_TAG, "deleteValue DSKeyValue inconsistency with private keyvalue $key")
                }
            }
                    ?: run {
                        res = false
                        Log.e(LOG_TAG, "storePrivateValue repository not yet init INSTANCE=$this")
                    }
        }

        return res
    }

    /**
     * Intentionally left empty; start() still calls it.
     */
    override fun reload() {
    }

    override fun stop() {

    }

}
