/*
 * Room database holding resources, reachabilities, auth and types for a single ResourceDS. Its DAO
 * gives access to all four tables. getDatabase names the database file after the config id, so
 * each data source gets its own file. A schema version change with no migration path wipes and
 * rebuilds the tables, which loses any cached data. Type converters let the entities keep list,
 * property, media and attachment fields in table columns.
 */
package io.galnovio.ds.resources.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import io.galnovio.domain.app.datasource.ResourceDS
import io.galnovio.ds.resources.db.bean.Reachability
import io.galnovio.ds.resources.db.bean.ResourceAuth
import io.galnovio.ds.resources.db.bean.ResourceManager
import io.galnovio.ds.resources.db.bean.ResourceType
import io.galnovio.ds.resources.db.bean.converter.DataAttachmentConverter
import io.galnovio.ds.resources.db.bean.converter.DataListDataProfilesConverter
import io.galnovio.ds.resources.db.bean.converter.DataListMediasConverter
import io.galnovio.ds.resources.db.bean.converter.DataListResourceManagerConverter
import io.galnovio.ds.resources.db.bean.converter.DataListSearchElementsConverter
import io.galnovio.ds.resources.db.bean.converter.DataListStringConverter
import io.galnovio.ds.resources.db.bean.converter.DataPropertiesConverter
import io.galnovio.ds.resources.db.bean.converter.DataResourceTypeConverter

/**
 * Version 2 with exportSchema set makes Room write the schema to the configured schema location at
 * build time.
 */
@Database(
    entities = [
        ResourceManager::class, Reachability::class, ResourceAuth::class, ResourceType::class
    ],
    version = 2,
    exportSchema = true
)

/**
 * The converters map field types that Room cannot store directly.
 */
@TypeConverters(
    DataResourceTypeConverter::class, DataListResourceManagerConverter::class, DataListStringConverter::class,
    DataListDataProfilesConverter::class, DataPropertiesConverter::class, DataListMediasConverter::class,
    DataAttachmentConverter::class, DataListSearchElementsConverter::class
)
abstract class ResourcesDBManager : RoomDatabase() {

    abstract fun resourcesModel(): ResourcesDAO

    companion object {
        /**
         * Builds a new database instance on every call, so callers should keep the result. For
         * example, config id 3 opens "ResourceDatabase3".
         */
        fun getDatabase(context: Context, config: ResourceDS): ResourcesDBManager {
            val instance = Room.databaseBuilder(
                context.applicationContext,
                ResourcesDBManager::class.java,
                "ResourceDatabase${config.id}"
            ).fallbackToDestructiveMigration().build()

            return instance
        }
    }
}
