/*
 * Keeps planners and their timeslots in a local Realm file named from the config and returns them
 * as detached copies. Each suspend method switches to the IO dispatcher, opens an instance through
 * mRealm, runs one query or transaction and closes that instance. Writes stamp each timeslot with
 * its planner id first; deletes target everything, all timeslots, or a date window.
 */
package io.galnovio.ds.planner.v2.local

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.exceptions.RealmMigrationNeededException
import io.galnovio.ds.planner.common.ConfigPlanner
import io.galnovio.ds.planner.v2.entity.Planner
import io.galnovio.ds.planner.v2.entity.Timeslot
import io.galnovio.utils.Log
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class PlannerRealm(val config: ConfigPlanner) {

    /**
     * A failing block does not cancel this supervisor job for later calls; withContext still
     * rethrows to the caller.
     */
    private val job = SupervisorJob()
    private val coroutineContext = Dispatchers.IO + job

    companion object {
        private val LOG_TAG = PlannerRealm::class.java.simpleName
    }

    /**
     * Each read opens an instance, so methods keep the one they got in a local and close that one.
     */
    private val mRealm : Realm
        get() = Realm.getInstance(configRealm)

    private val configRealm : RealmConfiguration
        get() {
            val projectOrPlayer = if (config.isPlayer) config.appId else config.projectId
            // For example isPlayer false, projectId P1, id 7 and localUserId u2 give
            // planner_P1_7_u2; a null localUserId drops the last part.
            val nameRealm = "planner_" + projectOrPlayer + "_" + config.id + if (config.localUserId != null) "_" + config.localUserId else ""
            return RealmConfiguration.Builder()
                .name(nameRealm)
                .schemaVersion(1)
                .modules(PlannerSchema())
                .deleteRealmIfMigrationNeeded()
                .migration(Migration())
                .build()
        }

    suspend fun close() {
        withContext(coroutineContext) { mRealm.close() }
    }

    suspend fun clear() {
        withContext(coroutineContext) {
            Log.d(false, LOG_TAG, "clean local data for : " + config.id)
            val realm = mRealm
            realm.beginTransaction()
            // Removes planners and timeslots alike.
            realm.deleteAll()
            realm.commitTransaction()
            realm.close()
        }
    }

    suspend fun getTimeSlots(start: Date?, end: Date?, inclusive: Boolean?): List<Timeslot>? {
        var timeslots : List<Timeslot>? = null

        withContext(coroutineContext) {
            try {
                val realm = mRealm
                var req = realm.where(Timeslot::class.java)
                // With inclusive true a slot still running at start (endDate >= start) matches
                // even if it began earlier; with false only slots starting at or after start
                // match. inclusive must be non-null whenever start is given.
                if (start != null) {
                    req = if (inclusive!!) {
                        req.greaterThanOrEqualTo("endDate", start)
                    } else {
                        req.greaterThanOrEqualTo("startDate", start)
                    }
                }
                // The upper bound always tests endDate.
                if (end != null) {
                    req = req.lessThanOrEqualTo("endDate", end)
                }
                // Sorted by startDate ascending and copied out so the list outlives the closed
                // instance; no match yields null, not an empty list.
                val result = req.findAll().sort("startDate")
                if (result != null && result.size > 0) {
                    Log.d(false, LOG_TAG, "getTimeSlots : " + result.size + " result start= " + start + " pathRealm=" + realm.path)
                    timeslots = realm.copyFromRealm(result)
                } else {
                    Log.d(false, LOG_TAG, "getTimeSlots : 0 result start= " + start + " pathRealm=" + realm.path)
                    val test = realm.where(Timeslot::class.java).findAll()
                    Log.d(false, LOG_TAG, "getTimeSlots : contenu size=" + test.size)
                }
                realm.close()
            } catch (e: RealmMigrationNeededException) {
                Log.e(LOG_TAG, "Migration des données nécessaires, il faut vider le cache...")
            }
        }
        return timeslots
    }

    suspend fun clearTimeSlot() {
        withContext(coroutineContext){
            val realm = mRealm
            realm.beginTransaction()
            // Result<RealmObject> ; => return boolean true si supprimé non trouve false sinon
            val result = realm.where(Timeslot::class.java).findAll().deleteAllFromRealm()
            Log.d(false, LOG_TAG, "Suppression resultat : " + result)
            realm.commitTransaction()
            realm.close()
        }
    }

    suspend fun clear(start: Date?, end: Date?) {
        withContext(coroutineContext){
            val realm = mRealm
            realm.beginTransaction()
            Log.d(false, LOG_TAG, "Suppression timeslot entre " + start + " et " + end)
            var tmp = realm.where(Timeslot::class.java)
            // Deletes slots lying wholly inside the window (startDate >= start, endDate <= end); a
            // null bound leaves that side open, and both null delete every timeslot.
            if (start != null) {
                tmp = tmp.greaterThanOrEqualTo("startDate", start)
            }
            if (end != null) {
                tmp = tmp.lessThanOrEqualTo("endDate", end)
            }
            val result = tmp.findAll().deleteAllFromRealm()
            Log.d(false, LOG_TAG, "Suppression resultat : " + result)
            realm.commitTransaction()
            realm.close()
        }
    }

    suspend fun getDetailTimeslot(timeslotId: String?): Timeslot? {
        var timeslot : Timeslot? = null
        withContext(coroutineContext){
            val realm = mRealm
            // A null or unknown id finds nothing and returns null.
            val data = realm.where(Timeslot::class.java).equalTo("id", timeslotId).findFirst()
            if (data != null) {
                timeslot = realm.copyFromRealm(data)
            }
            realm.close()
        }
        return timeslot
    }

    suspend fun storePlanners(data: Array<Planner>?) {
        withContext(coroutineContext){
            val realm = mRealm
            realm.beginTransaction()
            try {
                if (data != null) {
                    for (calendar in data) {
                        // Stamping calendarId before insertion lets stored slots be traced to
                        // their planner.
                        if (calendar.timeslots != null) {
                            for (timeslot in calendar.timeslots!!) {
                                timeslot.calendarId = calendar.id
                            }
                        }
                        realm.insertOrUpdate(calendar)
                    }
                }
                realm.commitTransaction()
            } catch (e: Throwable) {
                if (realm.isInTransaction) realm.cancelTransaction()
                throw e
            } finally {
                realm.close()
            }
        }
    }

    suspend fun storePlanner(data: Planner?) {
        withContext(coroutineContext){
            val realm = mRealm
            // A null data throws here before any write.
            Log.d(false, LOG_TAG, "Stockage de : configId=" + config.id + " PlannerId=" + data!!.id + " timeslots size=" + data.timeslots?.size + " path=" + realm.path)
            val timeslots = data.timeslots
            if (timeslots != null) {
                for (timeslot in timeslots) {
                    timeslot.calendarId = data.id
                }
            }
            realm.beginTransaction()
            realm.insertOrUpdate(data)
            realm.commitTransaction()
            realm.close()
        }
    }

    suspend fun getListPlanners(): List<Planner>? {
        var listPlanners : List<Planner>? = null
        withContext(coroutineContext){
            try {
                val realm = mRealm
                // An empty store yields an empty list; null comes only from the caught migration
                // exception.
                val realmQuery = realm.where(Planner::class.java).findAll()
                if (realmQuery != null) {
                    listPlanners = realm.copyFromRealm(realmQuery)
                }
                realm.close()
            } catch (e: RealmMigrationNeededException) {
                Log.e(LOG_TAG, "Migration des données nécessaires, il faut vider le cache...")
            }
        }
        return listPlanners
    }
}
