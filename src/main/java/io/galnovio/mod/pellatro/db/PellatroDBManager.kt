/*
 * Declares the Room database that holds the history table and hands out its DAO through
 * resourcesModel().
 */
package io.galnovio.mod.pellatro.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.history.HistoryElement

@Database(entities = [HistoryElement::class] , version = 1 , exportSchema =  false)
abstract class PellatroDBManager : RoomDatabase() {
    abstract fun resourcesModel(): PellatroDAO



    companion object {
        /**
         * Builds a new instance on every call and uses the application context rather than the
         * caller's; when the version changes, the tables are dropped and recreated, losing stored
         * history, instead of being migrated.
         */
        fun getDatabase(context: Context): PellatroDBManager {
            return Room.databaseBuilder(
                context.applicationContext, PellatroDBManager::class.java, "PellatroDatabase")
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
