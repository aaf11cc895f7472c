package io.galnovio.ds.keyvalue

import io.galnovio.ds.keyvalue.model.KeyValueDict

/**
 * Access to key/value dictionaries by datasource id; the private variants use a separate
 * dictionary for each section.
 */
interface IDSKeyValue {
    /** Récupération de la valeur du dictionnaire correspondant au nameDict et dont la clef est paramName
     *
     * @param dsKeyValue  identifiant du ds KeyValue de la section dans laquelle on est
     * @param paramName nom de la clé à récupérer
     * @param nameDict  null pour le dictionnaire par défaut, nom du dictionnaire dans lequel il faut récupérer la donnée
     * @return la valeur de la clé [paramName]
     */
    abstract fun findValue(dsKeyValue: List<Long>, paramName: String, nameDict: String? = null): String?

    /** Récupération du dictionnaire
     *
     * @param dsKeyValue  identifiant du ds KeyValue de la section dans laquelle on est
     * @param nameDict  null pour le dictionnaire par défaut, nom du dictionnaire dans lequel il faut récupérer la donnée
     * @return le dictionnaire
     */
    abstract fun findDict(dsKeyValue: List<Long>, nameDict: String?): KeyValueDict?

    /** Récupération de la valeur privée du dictionnaire correspondant au idSection et paramName
     *
     * @param didSection identifiant de la section dans laquelle on est
     * @param paramName nom de la clé à récupérer
     * @return la valeur privée associée à la clé [paramName]
     */
    abstract fun findPrivateValue(didSection: Long, paramName: String): String?

    /** Récupération du dictionnaire
     *
     * @param idSection identifiant du dictionnaire de la section dans laquelle on est
     * @return le dictionnaire
     */
    abstract fun findPrivateDict(idSection: Long): KeyValueDict?

    /** stock a value at the key param in the currentSection dictionary
     *
     * @param keyValueIds ID du dsKeyValue à stocker
     * @param kvName  null for store in the default dictionary, nom du dictionnaire dans lequel il faut référencé la key value passée en paramètre
     * @param key     clé sous laquelle référencé la valeur à stocker
     * @param value   valeur à stocker
     * @return l'état de l'enregistrement. True si réussite, false sinon
     */
    abstract fun storeValue(keyValueIds: List<Long>, kvName: String, key: String, value: String): Boolean


    /** stock a private value at the key param in the currentSection dictionary
     *
     * @param idSection ID du dsKeyValue à stocker
     * @param key     clé sous laquelle référencé la valeur à stocker
     * @param value   valeur à stocker
     * @return l'état de l'enregistrement. True si réussite, false sinon
     */
    abstract fun storePrivateValue(idSection: Long, key: String, value: String): Boolean

    /** Delete a value at the key param in the currentSection dictionary
     *
     * @param keyValueIds ID du dsKeyValue dont on veux supprimer la valeur
     * @param kvName      null for store in the default dictionary, nom du dictionnaire dans lequel il faut référencé la key value passée en paramètre
     * @param key         clé de la valeur à supprimer
     * @return l'état de la suppression. True si réussite, false sinon
     */
    abstract fun deleteValue(keyValueIds: List<Long>, kvName: String, key: String): Boolean

    /** Delete a private value at the key param in the currentSection dictionary
     *
     * @param idSection ID du dsKeyValue dont on veux supprimer la valeur
     * @param key         clé de la valeur à supprimer
     * @return l'état de la suppression. True si réussite, false sinon
     */
    abstract fun deletePrivateValue(idSection: Long, key: String): Boolean
}

/**
 * Scope values that an entry's scope field can take.
 */
const val SCOPE_USER = "USER"
const val SCOPE_APP = "APP"
const val SCOPE_SECTION = "SECTION"

/**
 * Known parameter names; PARAM_CUSTOM stands for any other use.
 */
const val PARAM_COLOR_NAVBAR = "COLOR_NAVBAR"
const val PARAM_VISIBILITY = "VISIBILITY"
const val PARAM_CUSTOM = "CUSTOM"
