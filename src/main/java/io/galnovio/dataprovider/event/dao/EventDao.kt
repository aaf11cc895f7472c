/*
 * Room data-access object for the logs, events and pushes tables, with queries mostly scoped by
 * projectId. LiveData-returning queries are re-emitted by Room whenever their table changes.
 * Plain-return queries and writes run on the calling thread, so callers run them off the main
 * thread, as LogCollector does on its database dispatcher.
 */
package io.galnovio.dataprovider.event.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import io.galnovio.dataprovider.event.model.GalnovioEvent
import io.galnovio.dataprovider.event.model.GalnovioLog
import io.galnovio.dataprovider.event.model.GalnovioPush

@Dao
abstract class EventDao {

    /**
     * Removes every log row for every project.
     */
    @Query("DELETE FROM LOGS")
    abstract fun clearLog()

    /**
     * REPLACE means a push whose primary key already exists overwrites the stored row instead of
     * failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storePush(event: GalnovioPush)

    /**
     * Uses Room's default ABORT strategy, so inserting an event whose primary key already exists
     * throws.
     */
    @Insert
    abstract fun storeEvent(event: GalnovioEvent)

    @Query("SELECT * FROM PUSHS WHERE projectId = :projectId ORDER BY createdAt DESC")
    abstract fun getPushs(projectId: Long): LiveData<List<GalnovioPush>>

    @Insert
    abstract fun storeLog(event: GalnovioLog)

    /**
     * Overloads getLog by parameter type: an Int? argument selects this lookup by row id.
     */
    @Query("SELECT * FROM LOGS WHERE id = :logId")
    abstract fun getLog(logId: Int?): LiveData<GalnovioLog>

    @Query("SELECT * FROM LOGS WHERE id = :logId")
    abstract fun getLogSync(logId: Int?): GalnovioLog

    /**
     * A Long projectId, as LogCollector passes, selects this overload; the newest logs come first.
     */
    @Query("SELECT * FROM LOGS WHERE projectId = :projectId ORDER BY dateReceived DESC")
    abstract fun getLog(projectId: Long?): LiveData<List<GalnovioLog>>

    @Query("SELECT * FROM EVENTS WHERE id = :eventId")
    abstract fun getEvent(eventId: Int?): LiveData<GalnovioEvent>

    @Query("SELECT * FROM EVENTS WHERE id = :eventId")
    abstract fun getEventSync(eventId: Int?): GalnovioEvent

    @Query("SELECT * FROM EVENTS WHERE projectId = :projectId ORDER BY registered DESC")
    abstract fun getEvents(projectId: Long?): LiveData<List<GalnovioEvent>>

    @Query("SELECT * FROM PUSHS WHERE pushId = :pushId")
    abstract fun getPush(pushId: Int): LiveData<GalnovioPush>

    /**
     * type = 1 marks public pushes; unlike getPublicPushs, modal pushes are not filtered out.
     */
    @Query("SELECT * FROM PUSHS WHERE projectId = :projectId AND type = 1 ORDER BY createdAt DESC")
    abstract fun getLiveDataPublicPushs(projectId: Long): LiveData<List<GalnovioPush>>

    /**
     * Sorting newest first and taking one row yields the latest public push, or null when the
     * project has none.
     */
    @Query("SELECT * FROM PUSHS WHERE projectId = :projectId AND type = 1 ORDER BY createdAt DESC LIMIT 1")
    abstract fun getLastPublicPush(projectId: Long): GalnovioPush?

    @Query("SELECT * FROM PUSHS WHERE pushId = :pushId")
    abstract fun getPushSync(pushId: Long): GalnovioPush?

    @Query("SELECT * FROM PUSHS WHERE projectId = :projectId AND type = 1 AND displayModal = 0 ORDER BY createdAt DESC")
    abstract fun getPublicPushs(projectId: Long): List<GalnovioPush>

    /**
     * Booleans bind as SQLite 1 or 0, so the defaults match type = 1 and unread rows.
     */
    @Query("SELECT * FROM PUSHS WHERE projectId = :projectId AND type = :display AND readTag = :read ORDER BY createdAt DESC")
    abstract fun getPublicPushsUnRead(projectId: Long, display: Boolean = true, read: Boolean = false): List<GalnovioPush>

    /**
     * Same as the unread query but keeps both read and unread pushes.
     */
    @Query("SELECT * FROM PUSHS WHERE projectId = :projectId AND type = :display ORDER BY createdAt DESC")
    abstract fun getPublicPushsWithRead(projectId: Long, display: Boolean = true): List<GalnovioPush>

    /**
     * Rows are matched by primary key; pushes with no stored row change nothing.
     */
    @Update
    abstract fun updatePush(push: List<GalnovioPush>)

    /**
     * Deletes only public pushes, so other push types for the project remain.
     */
    @Query("DELETE FROM pushs WHERE projectId = :projectId and type = 1")
    abstract fun deletePublicPush(projectId: Long)

    /**
     * DISTINCT collapses repeated ms values, and rows with a null ms are skipped.
     */
    @Query("SELECT DISTINCT ms FROM EVENTS WHERE spaceId = :spaceId AND appId = :appId AND ms IS NOT NULL")
    abstract fun getSectionListHaveEvents(spaceId: Long, appId: Long): List<String>
}
