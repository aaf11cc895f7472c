/*
 * Builds and parses action strings shaped like relative URIs, such as
 * NAME/extra/params?key=value&key2=value2. The builders in the companion join a constant action
 * name, optional path parts and query pairs into such a string. getParams and getArguments use
 * android.net.Uri to split a string back into the path segments after the name and a map of query
 * pairs. Subclasses receive these strings through the three abstract methods, and each instance
 * owns a coroutine scope for background work.
 */
package io.galnovio.utils.base.modules

import android.content.Context
import android.net.Uri
import io.galnovio.utils.Log
import io.galnovio.utils.event.message.GenericActionMessage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class ModuleActionManager {

    /**
     * Because this is a SupervisorJob, a child coroutine that fails does not cancel its siblings
     * or the scope.
     */
    private val job: CompletableJob = SupervisorJob()
    protected val coroutineContext: CoroutineContext = Dispatchers.Default + job
    /**
     * Coroutines launched in this scope run on Dispatchers.Default, off the main thread, so UI
     * work must switch dispatcher.
     */
    val scope = CoroutineScope(coroutineContext)

    companion object {
        private val LOG_TAG = ModuleActionManager::class.java.simpleName

        /* ACTIONS */
        const val ASK_GPS = "UPDATE_SENSORS" // demande de mise à jour de la position
        const val CLEAN_ALL = "CLEAN_ALL"
        const val ACTION_SYNC = "SYNC"
        const val ACTION_FORCE_RECONNECT = "ACTION_FORCE_RECONNECT"
        // MEETME
        const val ACTION_CREATE_MEET_ME = "ACTION_CREATE_MEET_ME"
        // geoloc
        const val ACTION_GET_LOCATION = "ACTION_GET_LOCATION"
        // calendar
        private const val ACTION_PLANNER_UPDATED = "ACTION_PLANNER_UPDATED"
        const val ACTION_REFRESH = "ACTION_REFRESH"
        const val ACTION_LIST_PRODUCT = "ACTION_LIST_PRODUCT"
        const val ACTION_GROUP_PRODUCT = "ACTION_GROUP_PRODUCT"
        const val ACTION_PRODUCT = "ACTION_PRODUCT"
        // ROOM
        const val ACTION_CREATE_ROOM = "ACTION_CREATE_ROOM"
        const val ACTION_BOOK_ROOM = "ACTION_BOOK_ROOM"
        const val ACTION_REMOVE_PLACE = "REMOVEPLACE"
        // SHOW DETAIL
        const val ACTION_SHOW_DETAIL = "ACTION_SHOW_DETAIL" // action pour afficher le détail d'un ou <x> éléments: cf arguments
        const val ACTION_SHOW_MODAL = "ACTION_SHOW_MODAL"  // action pour afficher une modal
        const val ACTION_SHOW_PARTICIPANTS = "ACTION_SHOW_PARTICIPANTS" // action pour afficher la liste des participants
        // QUESTIONS
        const val ACTION_QUESTION = "GET_QUESTIONS"

        const val MODAL = "CRISE_ALERT"


        /* ACTION ARGUMENTS */

        // location arguments
        const val ARG_ONE_SHOT = "oneShot"
        const val ARG_ASK_PERM = "askPerm"
        const val ARG_ASK_POLE = "askTelmeNo"
        const val ARG_ASK_STOP = "askStop"
        const val ARG_ASK_PRE_PGS = "askPreGps"
        const val ARG_MIN_BATTERY = "minBattery"

        const val ARG_API_KEY = "apiKey"

        const val ARG_ID_SECTION = "idSection"

        const val ARG_ID_TIMESLOT = "idTimeslot"

        const val ARG_ID_DETAIL = "idDetail"

        const val ARG_ID_PLANNER = "idPlanner"

        // chat history
        const val ARG_ID_CHILDREN = "idChildren"
        // Differs from ARG_API_KEY only in the case of one letter. Query names are matched
        // exactly, so getArguments returns the key "apikey" for strings built by the planner and
        // timeslot builders.
        private const val ARG_API_KEY_PL = "apikey"
        const val ARG_ID_CHAT_DS = "idChatDS"
        const val ARG_ID_ROOM = "idRoom"
        const val ARG_ID_PLACE = "idPlace"

        // sync
        const val ARG_SYNC_FORCE_DL = "forceDl"
        const val ARG_SYNC_SECTION_ID = "sectionId"

        // modal
        const val ARG_MODAL_API_KEY = "apiKey"
        const val ARG_MODAL_ID_CRISE = "idCrise"
        const val ARG_MODAL_ID_QUESTION = "idQuestion"

        // Builds a location action, e.g. (true, false, "x", null) gives
        // "ACTION_GET_LOCATION/params?oneShot=true&askPerm=false&askTelmeNo=x". A null oneShot or
        // askPerm is written as the text "null", while a null askTelmeNo or preGps drops that
        // pair.
        fun getLocationAction(
            oneShot: Boolean? = false,
            askPerm: Boolean? = false,
            askTelmeNo: String?,
            preGps: Boolean?
        ): String {
            return ACTION_GET_LOCATION + "/params?" +
                    ARG_ONE_SHOT + "=" + oneShot +
                    "&" + ARG_ASK_PERM + "=" + askPerm +
                    returnParam(
                        ARG_ASK_POLE,
                        askTelmeNo
                    ) + returnParam(
                ARG_ASK_PRE_PGS,
                preGps
            )
        }

        // For example, true gives "ACTION_GET_LOCATION/params?askStop=true", and null is written
        // as askStop=null.
        fun getLocationStopAction(stop: Boolean? = false): String {
            return ACTION_GET_LOCATION + "/params?" +
                    ARG_ASK_STOP + "=" + stop
        }

        // Returns "&key=value", or an empty string for null, so an optional pair can be appended
        // without leaving a stray separator. The Boolean? overload below does the same for preGps.
        private fun returnParam(key: String, paramString: String?): String {
            return if (paramString != null) {
                "&$key=$paramString"
            } else ""
        }

        private fun returnParam(key: String, paramString: Boolean?): String {
            return if (paramString != null) {
                "&$key=$paramString"
            } else ""
        }

        fun getMeetMeScreen(idSection: Long): String {
            return ACTION_CREATE_MEET_ME + "/params?" +
                    ARG_ID_SECTION + "=" + idSection
        }

        fun getCreateRoomScreen(apiKey: String, idSection: Long, idChatDS: String): String {
            return ACTION_CREATE_ROOM + "/params?" +
                    ARG_ID_SECTION + "=" + idSection  +
                    "&" +
                    ARG_ID_CHAT_DS + "=" + idChatDS
        }

        // For example, (5, "p1", "x2") gives
        // "ACTION_BOOK_ROOM/params?idSection=5&idPlanner=p1&idPlace=x2".
        fun getBookRoomScreen(idSection: Long, idPlannerDS: String, idPlace: String): String {
            return ACTION_BOOK_ROOM + "/params?" +
                    ARG_ID_SECTION + "=" + idSection +
                    "&" +
                    ARG_ID_PLANNER + "=" + idPlannerDS +
                    "&" +
                    ARG_ID_PLACE + "=" + idPlace
        }

        // Uses the same ACTION_SHOW_DETAIL as getDetailTimeslotScreen, so only the query keys
        // (idChatDS/idRoom versus apikey/idTimeslot) differ between the two strings.
        fun getDetailRoomScreen(idSection: Long, idChatDS: String, idRoom: String): String {
            return ACTION_SHOW_DETAIL + "/params?" +
                    ARG_ID_SECTION + "=" + idSection +
                    "&" +
                    ARG_ID_CHAT_DS + "=" + idChatDS +
                    "&" +
                    ARG_ID_ROOM + "=" + idRoom
        }

        // The result comes entirely from GenericActionMessage.getCreateChatWith with idSection and
        // idUser.
        fun getGoToRoom(idSection: Long, idChatDS: String, idUser: String): String {
            return GenericActionMessage.getCreateChatWith(idSection, idUser)
        }

        // The key here is the lowercase "apikey" (ARG_API_KEY_PL), not "apiKey".
        fun getDetailTimeslotScreen(apiKey: String, idSection: Long, idTimeslot: String): String {
            return ACTION_SHOW_DETAIL + "/params?" +
                    ARG_API_KEY_PL + "=" + apiKey + "&" +
                    ARG_ID_SECTION + "=" + idSection + "&" +
                    ARG_ID_TIMESLOT + "=" + idTimeslot
        }

        fun getParticipantsScreen(apiKey: String, idSection: Long, idTimeslot: String): String {
            return ACTION_SHOW_PARTICIPANTS + "/params?" +
                    ARG_API_KEY_PL + "=" + apiKey + "&" +
                    ARG_ID_SECTION + "=" + idSection + "&" +
                    ARG_ID_TIMESLOT + "=" + idTimeslot
        }

        // The apiKey also becomes a path segment. For example, ("k", "3", "t") gives
        // "ACTION_REFRESH/k/params?apikey=k&idSection=3&idTimeslot=t", for which getParams returns
        // [k, params].
        fun getRefreshAction(apiKey: String, idSection: String, idTimeslot: String): String {
            return ACTION_REFRESH + "/" + apiKey +
                    "/params?" +
                    ARG_API_KEY_PL + "=" + apiKey + "&" +
                    ARG_ID_SECTION + "=" + idSection + "&" +
                    ARG_ID_TIMESLOT + "=" + idTimeslot
        }

        // A bare action name with no path or query, so getParams and getArguments both return
        // empty results for it.
        fun getPlannerRefreshAction(): String {
            return ACTION_REFRESH
        }

        /**
         * Used to order a refresh for a particular planner
         */
        fun getPlannerUpdatedAction(apiKey: String, idPlanner: String?): String {
            // ACTION_PLANNER_UPDATED is private, so this is the only way to build it. For example,
            // ("k", "p9") gives "ACTION_PLANNER_UPDATED/k/params?apikey=k&idPlanner=p9", and a
            // null idPlanner drops the idPlanner pair.
            return if (idPlanner != null) {
                ACTION_PLANNER_UPDATED + "/" + apiKey +
                        "/params?" +
                        ARG_API_KEY_PL + "=" + apiKey + "&" +
                        ARG_ID_PLANNER + "=" + idPlanner
            } else {
                ACTION_PLANNER_UPDATED + "/" + apiKey +
                        "/params?" +
                        ARG_API_KEY_PL + "=" + apiKey
            }
        }

        fun getPluginSyncAction(sectionId: Long?, forceDl: Boolean = false): String {
            // For example, (12, true) gives "SYNC?sectionId=12&forceDl=true". A null sectionId
            // gives plain "SYNC" and ignores forceDl.
            return if (sectionId != null) {
                ACTION_SYNC + "?" +
                        ARG_SYNC_SECTION_ID + "=" + sectionId +
                        "&" + ARG_SYNC_FORCE_DL + "=" + forceDl
            } else {
                ACTION_SYNC
            }
        }

        fun getShowModalAction(apiKey: String, idCrise: String, idQuestion: String): String {
            // Has no path after the name. For example, ("k", "c", "q") gives
            // "ACTION_SHOW_MODAL?apiKey=k&idCrise=c&idQuestion=q", for which getParams returns an
            // empty list.
            return ACTION_SHOW_MODAL + "?" +
                    ARG_MODAL_API_KEY + "=" + apiKey + "&" +
                    ARG_MODAL_ID_CRISE + "=" + idCrise + "&" +
                    ARG_MODAL_ID_QUESTION + "=" + idQuestion
        }

        fun getActionChatForceReconnect(): String {
            return ACTION_FORCE_RECONNECT
        }

        // Returns the path segments after the first one, without the query. For example,
        // "ACTION_REFRESH/k/params?apikey=k" gives [k, params], "SYNC?sectionId=1" gives [], and
        // null gives [].
        fun getParams(action: String?): List<String> {

            val params = if (action != null) {
                val uri = Uri.parse(action)
                val pathSegments = uri.pathSegments
                Log.d(false, LOG_TAG, "getParams : $action => ${pathSegments.size}")
                // Guards subList(1, size), which throws when the list is empty, for example for a
                // string that starts with "?".
                if (pathSegments.isNotEmpty()) {
                    // the first path segment is the action itself
                    val subSegments = pathSegments.subList(1, pathSegments.size)
                    Log.d(false, LOG_TAG, "getParams2 : $action => ${subSegments.size}")
                    subSegments
                } else {
                    pathSegments
                }
            } else {
                emptyList()
            }
            return params
        }

        // Maps each query name once to its decoded value; for a repeated name getQueryParameter
        // keeps the first value. A null action or a string with no query yields an empty mutable
        // map.
        fun getArguments(action: String?): MutableMap<String, String> {
            val params = HashMap<String, String>()

            action?.let {
                val uri = Uri.parse(it)
                val queryMap = uri.queryParameterNames
                if (queryMap != null) {
                    for (param in queryMap) {
                        val value = uri.getQueryParameter(param)
                        if (value != null) {
                            params[param] = value
                            Log.d(false, LOG_TAG, "paramètre : $param val=${params[param]}")
                        }
                    }
                }
            }

            return params
        }
    }

    /**
     * Implementations receive the raw action string; getParams and getArguments above can split
     * it.
     */
    abstract fun isActionForNewScreen(typeMS: String, action: String): Boolean

    abstract fun getScreenForAction(typeMS: String, action: String): ModuleBaseFragment?

    abstract fun parseAndRun(context: Context, action: String)
}
