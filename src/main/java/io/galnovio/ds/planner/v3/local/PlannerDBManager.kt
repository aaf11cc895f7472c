/*
 * Creates the Room database that holds the auth, calendar and slot tables, with a separate
 * database file for each planner config. Columns whose types Room cannot store directly go through
 * the registered converters.
 */
package io.galnovio.ds.planner.v3.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import io.galnovio.domain.app.datasource.PlannerDS
import io.galnovio.ds.planner.v3.local.bean.CalendarDB
import io.galnovio.ds.planner.v3.local.bean.PlannerAuth
import io.galnovio.ds.planner.v3.local.bean.SlotDB
import io.galnovio.ds.planner.v3.local.converter.DataDateConverter
import io.galnovio.ds.planner.v3.local.converter.DataListResourcesConverter
import io.galnovio.ds.planner.v3.local.converter.DataListStringConverter
import io.galnovio.ds.planner.v3.local.converter.DataPropertiesConverter

@Database(entities = [PlannerAuth::class, CalendarDB::class, SlotDB::class], version = 2, exportSchema = false)
@TypeConverters(DataDateConverter::class, DataListStringConverter::class, DataPropertiesConverter::class, DataListResourcesConverter::class)
abstract class PlannerDBManager : RoomDatabase() {

    abstract fun plannerModel(): PlannerDAO

    companion object {
        /**
         * Each config gets its own file name: config id 7 opens "PlannerDatabase7". Each call
         * builds a new instance. Because of the destructive fallback, raising the version without
         * a migration drops and recreates all tables, so the stored data is lost.
         */
        fun getDatabase(context: Context, config: PlannerDS): PlannerDBManager {
            return Room.databaseBuilder(
                context.applicationContext,
                PlannerDBManager::class.java, "PlannerDatabase" + config.id
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }
}
