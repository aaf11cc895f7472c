/*
 * Keeps a device-side Realm store of check-in data for one app and check-in service pair. It holds
 * Checkin definitions, per-timeslot CheckinStatus lists of checked and validated users, and
 * LocalCheckinInfo records that start as NOT_SYNC until setCheckinAsSend gives them another state.
 * Every method goes through the nullable realm, so if opening failed, reads return null, an empty
 * list or false, and writes are skipped. Each write runs in its own transaction.
 */
package io.galnovio.planner.data

import android.content.Context
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.exceptions.RealmMigrationNeededException
import io.galnovio.planner.data.entity.Checkin
import io.galnovio.planner.data.entity.CheckinStatus
import io.galnovio.planner.data.entity.LocalCheckinInfo
import io.galnovio.planner.data.utils.CheckinSchema
import io.galnovio.planner.data.utils.LocalCheckinState
import io.galnovio.planner.data.utils.Migration
import io.galnovio.utils.Log

class CheckinRealm (private val context: Context, appId: Long, dscheckinId: Long) {

    /**
     * Stays null when opening the database failed, which turns every later call into a no-op.
     */
    private var realm: Realm? = null

    companion object {
        private val LOG_TAG = CheckinRealm::class.java.simpleName
    }

    init {
        init(appId, dscheckinId)
    }


    fun init(appId: Long, dscheckinId: Long) {

        // The file name joins both ids, e.g. appId 3 and dscheckinId 12 give checkin_3_12, so each
        // pair has its own database and clear only empties that one.
        val config = RealmConfiguration.Builder()
            .name("checkin_${appId}_${dscheckinId}")
            .schemaVersion(1)
            .modules(CheckinSchema())
            .deleteRealmIfMigrationNeeded()
            .migration(Migration())
            .build()

        try {
            realm = Realm.getInstance(config)
        } catch (ex: RealmMigrationNeededException) {
            Log.e(
                LOG_TAG,
                "Migration des données nécessaires, il faut vider le cache..."
            )
        }


    }

    fun close() {
        realm?.close()
    }

    /**
     * Removes every object of every stored class in this database, including unsent
     * LocalCheckinInfo records.
     */
    fun clear() {
        realm?.beginTransaction()
        realm?.deleteAll()
        realm?.commitTransaction()
    }


    fun getDetailCheckin(idCheckin: String?): Checkin? {
        return realm?.where(Checkin::class.java)?.equalTo("id", idCheckin)?.findFirst()
    }

    fun getDetailCheckinForTimeslot(timeslotId: String?): Checkin? {
        return realm?.where(Checkin::class.java)?.equalTo("timeslotId", timeslotId)?.findFirst()
    }

    fun saveNewCheckin(idConfig: Long, checkin: Checkin, timeslotId: String, audioCode: String?, signature: String?, time: Long) {
        Log.d(false, LOG_TAG, "saveNewCheckin timeslotId=$timeslotId audio=$audioCode signature=$signature")
        // Whether audio and signature were required is taken from the check-in's detectors at save
        // time; a missing detector counts as not required.
        val givenAudio = checkin.detectors?.audio?.isMandatory ?: false
        val givenSignature = checkin.detectors?.sign?.isMandatory ?: false
        val info = LocalCheckinInfo(timeslotId, checkin.id, audioCode, signature, time, LocalCheckinState.NOT_SYNC.ordinal, givenAudio, givenSignature, idConfig = idConfig)
        realm?.beginTransaction()
        realm?.copyToRealmOrUpdate(info)
        realm?.commitTransaction()
    }

    fun getAllCheckins(): List<Checkin> {
        return realm?.where(Checkin::class.java)?.findAll() ?: listOf()
    }

    fun haveSoundDetector(): Boolean {
        val allCheckins = realm?.where(Checkin::class.java)?.findAll()
        return allCheckins?.any { it?.detectors?.audio?.isMandatory == true } ?: false
    }

    fun haveBLEDetector(): Boolean {
        val allCheckins = realm?.where(Checkin::class.java)?.findAll()
        // True as soon as any check-in has a detectors object, whatever detector types it
        // contains.
        return allCheckins?.any { it.detectors != null } ?: false
    }

    fun getAllUnsendCheckin(): List<LocalCheckinInfo> {
        // The state is stored as the enum ordinal, so reordering LocalCheckinState would change
        // which stored rows match.
        return realm?.where(LocalCheckinInfo::class.java)?.equalTo("syncState", LocalCheckinState.NOT_SYNC.ordinal)?.findAll() ?: listOf()
    }

    fun getUnsendCheckin(checkinID: String?): List<LocalCheckinInfo> {
        return realm?.where(LocalCheckinInfo::class.java)?.equalTo("syncState", LocalCheckinState.NOT_SYNC.ordinal)?.and()?.equalTo("checkinId", checkinID)?.findAll() ?: listOf()
    }

    fun getLocalCheckin(): List<LocalCheckinInfo> {
        return realm?.where(LocalCheckinInfo::class.java)?.findAll() ?: listOf()
    }

    fun setCheckinAsSend(localCheckinInfo: LocalCheckinInfo, state : Int) {
        // If localCheckinInfo is a managed object, its fields may only change inside a write
        // transaction, hence the assignments follow beginTransaction. timeCheckin is overwritten
        // with the current time, replacing the time given at save.
        realm?.beginTransaction()
        localCheckinInfo.syncState = state
        localCheckinInfo.timeCheckin = System.currentTimeMillis()
        realm?.insertOrUpdate(localCheckinInfo)
        realm?.commitTransaction()
    }

    fun addSignatureForLocal(localCheckinInfo: LocalCheckinInfo, signaturePath: String?) {
        Log.d(false, LOG_TAG, "addSignatureForLocal checkinId=${localCheckinInfo.checkinId} signature=$signaturePath")
        realm?.beginTransaction()
        localCheckinInfo.signaturePath = signaturePath
        realm?.insertOrUpdate(localCheckinInfo)
        realm?.commitTransaction()
    }

    fun storeCheckin(data : Checkin?) {
        realm?.beginTransaction()
        realm?.insertOrUpdate(data)
        realm?.commitTransaction()
    }

    fun storeCheckinStatus(data : CheckinStatus?) {
        realm?.beginTransaction()
        realm?.insertOrUpdate(data)
        realm?.commitTransaction()
    }

    fun getStatusCheckin(timeSlotId : String?, userId : String) : Boolean {
        // CheckinStatus ids are timeslot ids. The result is true when the user id string, e.g.
        // "42", appears among the checked values, and false when no status exists for the
        // timeslot.
        return realm?.where(CheckinStatus::class.java)?.equalTo("id", timeSlotId)?.findFirst()?.checked?.any { it.value == userId} ?: false
    }

    fun getStatusCheckinValidation(timeSlotId : String?, userId : String) : Boolean {
        return realm?.where(CheckinStatus::class.java)?.equalTo("id", timeSlotId)?.findFirst()?.validated?.any { it.value == userId} ?: false
    }

}
