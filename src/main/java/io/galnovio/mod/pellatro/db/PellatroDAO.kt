/*
 * Room data-access interface for history rows grouped by applicationId: it reads all rows for one
 * id, inserts or replaces a single row, deletes one given row, or deletes every row for an id.
 */
package io.galnovio.mod.pellatro.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.history.HistoryElement

@Dao
abstract class PellatroDAO {

    @Query("SELECT * FROM historyelement WHERE applicationId = :applicationId")
    abstract fun getHistoryElements(applicationId: Long): List<HistoryElement>

    /**
     * On a key clash the stored row is overwritten, so storing the same element twice leaves one
     * row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storeHistory(element: HistoryElement)

    @Query("DELETE FROM historyelement WHERE applicationId = :applicationId")
    abstract fun clearHistoryElement(applicationId: Long)

    @Delete
    abstract fun deleteHistoryElement(element: HistoryElement)
}
