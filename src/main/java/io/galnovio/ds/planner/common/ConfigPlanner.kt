/*
 * Mutable holder of planner connection and identity settings that DSPlanner.getConfigPlanner fills
 * for V2 processes. Numeric ids that are not set stay 0, and unset strings stay null.
 */
package io.galnovio.ds.planner.common

class ConfigPlanner {

    var id: Long = 0
    var localUserId: String? = null
    var urlMS: String? = null
    var apiKey: String? = null
    var projectId: Long? = null
    var plannerName: String? = null
    var plannerId: String? = null

    var type: String? = null
    var plannerType: String? = null
    var idUser: Long = 0
    var idGroup: Long = 0
    var idPOI: Long = 0
    var appId: Long = 0

    /**
     * Returns appId in decimal, e.g. 12 gives "12".
     */
    fun getVersionId(): String = "" + appId
    var isPlayer = false

    var category: String? = null

    /**
     * Lists every field except isPlayer and category.
     */
    override fun toString(): String {
        return "ConfigPlanner(id=$id, localUserId=$localUserId, urlMS=$urlMS, apiKey=$apiKey, projectId=$projectId, plannerName=$plannerName, plannerId=$plannerId, type=$type, plannerType=$plannerType, idUser=$idUser, idGroup=$idGroup, idPOI=$idPOI, appId=$appId)"
    }


}
