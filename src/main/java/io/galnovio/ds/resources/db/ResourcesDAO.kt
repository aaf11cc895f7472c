/*
 * Room DAO over the four tables of ResourcesDBManager. The methods are blocking, not suspend. The
 * database builder does not allow main-thread queries, so every method must be called off the main
 * thread. Each insert uses REPLACE, so a row with an existing primary key overwrites the stored
 * row instead of failing. Deletes clear either one space's resources or every reachability.
 */
package io.galnovio.ds.resources.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import io.galnovio.ds.resources.db.bean.Reachability
import io.galnovio.ds.resources.db.bean.ResourceAuth
import io.galnovio.ds.resources.db.bean.ResourceManager
import io.galnovio.ds.resources.db.bean.ResourceType

@Dao
abstract class ResourcesDAO {
    /**
     * Writes the whole list in one call; duplicate keys within it keep the last row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveResources(resources: List<ResourceManager>)

    @Query("SELECT * FROM ResourceManager WHERE spaceId = :spaceId")
    abstract fun getResourcesWithSpaceId(spaceId: String): List<ResourceManager>


    @Query("SELECT * FROM ResourceManager")
    abstract fun getResourcesAll(): List<ResourceManager>

    /**
     * Looks up a resource by primary key.
     */
    @Query("SELECT * FROM ResourceManager WHERE id = :id")
    abstract fun getResourcesWithId(id: String): ResourceManager


    /**
     * Resources of other spaces are not touched.
     */
    @Query("DELETE FROM ResourceManager WHERE spaceId = :spaceId")
    abstract fun clearResourceForSpace(spaceId : String)


    /**
     * Deletes every reachability, whatever its space.
     */
    @Query("DELETE FROM Reachability")
    abstract fun clearReachabilities()

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveReachabilities(items: List<Reachability>)


    @Query("SELECT * FROM Reachability")
    abstract fun getReachabilities(): List<Reachability>


    @Query("SELECT * FROM Reachability WHERE spaceId = :spaceId")
    abstract fun getReachabilitiesWithSpaceId(spaceId: String): List<Reachability>

    /**
     * LIMIT 1 makes the query return at most one auth row per config id.
     */
    @Query("SELECT * FROM ResourceAuth WHERE idGalnovioDs = :configId LIMIT 1")
    abstract fun getDirectAuth(configId : Long): ResourceAuth

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun storeAuth(auth: ResourceAuth)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveResource(resource: ResourceManager)


    @Query("SELECT * FROM ResourceType")
    abstract fun getTypes(): List<ResourceType>
    /**
     * Replaces stored types that share a primary key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveTypes(resources: List<ResourceType>)

}
