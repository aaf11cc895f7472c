/*
 * Helpers for planner slots: format dates as GMT timestamps, resolve a slot's POI and room
 * resources to PoiResponse details through the quick data access, join their titles, and check
 * whether a user is one of a slot's presenters or professors. The object shares one
 * SimpleDateFormat, and each format call sets its time zone first.
 */
package io.galnovio.planner

import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.commons.PoiResponse
import io.galnovio.ds.planner.common.ResourceType
import io.galnovio.ds.planner.common.Resources
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.common.getIdUser
import io.galnovio.utils.Log
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

object PlannerUtils {
    const val LOG_TAG = "PlannerUtils"
    const val NB_DAYS_START_PLANNER = -30
    const val NB_DAYS_END_PLANNER = 180

    private val sdf: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'")
    /**
     * A null date returns an empty string. Any other date is formatted in GMT with a literal
     * trailing Z, in the form yyyy-MM-ddTHH:mm:ssZ.
     */
    fun plannerDateFormat(date: Date?): String {
        sdf.timeZone = TimeZone.getTimeZone("GMT")
        return if (date == null) "" else sdf.format(date)
    }

    fun getSalles(slot: Slot?): MutableList<PoiResponse> {
        val res = mutableListOf<PoiResponse>()
        if (slot == null) {
            Log.e(TAG = LOG_TAG, msg = "getSalles timeslotId=null")
            return res
        }
        // Only POI or ROOM resources are kept. Ids starting with "swz_rs:" and non-numeric ids are
        // skipped with an error log. Ids with no detail found are dropped, so the result can be
        // shorter than the filtered list.
        slot.resources.filter { it.type == ResourceType.POI.value || it.type == ResourceType.ROOM.value }.forEach {
            Log.d(TAG = LOG_TAG, msg = "getSalles poiId=${it.id}")
            if (it.id.startsWith("swz_rs:")) {
                Log.e(TAG = LOG_TAG, msg = "poi ressource associé : ${it.id} on ne traite pas pour l'instant")
            } else {
                it.id.toLongOrNull().let { id ->
                    if (id != null) {
                        val poi = Injection.provideQuickDataAccess().getPoiDetail(id)
                        if (poi != null) {
                            res.add(poi)
                            Log.d(TAG = LOG_TAG, msg = "poi pellatro associé : id=${poi.id} title=${poi.title}")
                        } else {
                            Log.d(TAG = LOG_TAG, msg = "poi pellatro associé : aucun")
                        }
                    } else {
                        Log.e(TAG = LOG_TAG, msg = "poi inconnu associé : ${it.id} on ne traite pas pour l'instant $id")
                    }
                }
            }
        }
        return res
    }

    fun getSallesStr(slot: Slot?): String {
        // If two resolved rooms are titled A and B, the result is "A, B". A null slot, or a slot
        // with no resolvable rooms, gives "".
        return getSalles(slot).map { it.title }.joinToString(separator = ", ")
    }

    fun canForceCheckin(slot: Slot?, idUser: String): Boolean {
        // An empty user id, a null slot or null resources gives false. Otherwise the result is
        // true when the string form of any presenter or professor resource's getIdUser equals
        // idUser.
        if (idUser.isEmpty()) return false
        val list = slot?.resources?.filter {
            it.type == ResourceType.PRESENTER.value || it.type == ResourceType.PROFESSOR.value
        } ?: return false
        return list.any { idUser == it.getIdUser()?.toString() }
    }

}
