/*
 * Room database holding the log, event and push tables, with a factory that opens it by name.
 */
package io.galnovio.dataprovider.event.dao

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

import io.galnovio.dataprovider.event.model.GalnovioEvent
import io.galnovio.dataprovider.event.model.GalnovioLog
import io.galnovio.dataprovider.event.model.GalnovioPush

/**
 * Raising version without migrations triggers the destructive fallback below, wiping all stored
 * rows.
 */
@Database(entities = [GalnovioLog::class, GalnovioEvent::class, GalnovioPush::class], version = 5)
abstract class EventDatabase : RoomDatabase() {

    abstract fun eventModel(): EventDao

    companion object {

        /**
         * Builds a new instance on each call, as nothing is cached here.
         */
        fun getDatabase(context: Context): EventDatabase {
            // Uses the application context, so the database does not hold on to an Activity.
            return Room.databaseBuilder(
                context.applicationContext,
                EventDatabase::class.java,
                "DebugDatabase"
            )
                .fallbackToDestructiveMigration()
                .build()
        }


    }
}
