/*
 * Declares the Room queries for the planner's local store. Auth records are looked up by config
 * id, calendars are grouped by owner, and slots are grouped by calendar. Every insert uses
 * REPLACE, so saving a row whose primary key already exists overwrites that row instead of
 * failing.
 */
package io.galnovio.ds.planner.v3.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.galnovio.ds.planner.v3.local.bean.CalendarDB
import io.galnovio.ds.planner.v3.local.bean.PlannerAuth
import io.galnovio.ds.planner.v3.local.bean.SlotDB

@Dao
abstract class PlannerDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storeAuth(auth:PlannerAuth)

    /**
     * Returns null when no auth row has been stored for this config id.
     */
    @Query("SELECT * FROM PlannerAuth WHERE configId = :configId")
    abstract fun getDirectAuth(configId: Long): PlannerAuth?

    @Delete
    abstract fun deleteDirectAuth(auth: PlannerAuth)

    /**
     * Removes only CalendarDB rows. SlotDB rows that point at these calendars stay and must be
     * deleted through the slot queries.
     */
    @Query("DELETE FROM CalendarDB WHERE ownerId = :resourceId")
    abstract fun deleteCalendarForOwner(resourceId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveCalendar(calendar: CalendarDB)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveCalendars(calendar: List<CalendarDB>)

    /**
     * A null resourceId is compared as SQL NULL, which equals nothing. It therefore yields an
     * empty list, not the calendars that have no owner.
     */
    @Query("SELECT * FROM CalendarDB WHERE ownerId = :resourceId")
    abstract fun getCalendarForOwner(resourceId: String?): List<CalendarDB>

    @Query("SELECT * FROM CalendarDB WHERE id = :id")
    abstract fun getCalendarWithId(id: String): CalendarDB?

    @Query("DELETE FROM CalendarDB WHERE id = :id")
    abstract fun deleteCalendarWithId(id: String)

    @Query("SELECT * FROM CalendarDB")
    abstract fun getAllCalendar(): List<CalendarDB>

    @Delete
    abstract fun deleteCalendar(calendar: CalendarDB)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveSlot(slot: SlotDB)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveSlots(slots: List<SlotDB>)

    @Delete
    abstract fun deleteSlot(slot: SlotDB)

    @Query("SELECT * FROM SlotDB WHERE calendarId = :calendarId")
    abstract fun getSlotsForCalendar(calendarId: String): List<SlotDB>

    /**
     * Both conditions must match, so a slot id that exists under a different calendar returns
     * null.
     */
    @Query("SELECT * FROM SlotDB WHERE calendarId = :calendarId AND id = :slotId")
    abstract fun getSlot(calendarId: String, slotId: String): SlotDB?

    @Query("DELETE FROM SlotDB WHERE calendarId = :calendarId AND id = :slotId")
    abstract fun deleteSlotWithId(calendarId: String, slotId: String)

    // A null filter is not applied
    @Query("SELECT * FROM SlotDB WHERE (:calendarId IS NULL OR calendarId = :calendarId) AND (:startDate IS NULL OR startDate >= :startDate) AND (:endDate IS NULL OR endDate <= :endDate)")
    abstract fun filterSlot(
        calendarId: String? = null,
        startDate: Long? = null,
        endDate: Long? = null
    ): List<SlotDB>
}
