/*
 * Holds search state for a venue and keeps a search history backed by a local database. On
 * creation it opens the database and loads the project's history on an IO coroutine. addInHistory
 * later replaces any entry that has the same title. Every access to the in-memory history goes
 * through historyLock, because the coroutines touch it from IO threads.
 */
package io.galnovio.mod.pellatro.ui.view.search

import android.content.Context
import android.os.Build
import io.pellatro.mapwizesdk.api.Place
import io.galnovio.mod.pellatro.core.ResourcePlace
import io.galnovio.mod.pellatro.db.PellatroDBManager
import io.galnovio.mod.pellatro.db.PellatroRepoLocal
import io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.history.HistoryElement
import io.galnovio.utils.config.IConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class SearchDataManager(context: Context, config: IConfig) {

    /**
     * With a SupervisorJob, a failing coroutine does not cancel the others in searchDataScope.
     */
    private val job = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.IO + job

    private val searchDataScope = CoroutineScope(coroutineContext)

    var fromResource = false
    var currentVenueId : String? = null
    var mainSearch : List<Any> = arrayListOf()
        get() = if(fromResource){
             ressPlace
        } else{
            field
        }

    var mainFrom : List<Place> = arrayListOf()
    var ressPlace : List<ResourcePlace> = arrayListOf()
    var allResourcesPlace : List<ResourcePlace> = arrayListOf()

    private val historyLock = Any()

    /**
     * history returns a copy of this list taken when it is read.
     */
    internal var historyPlace : ArrayList<HistoryElement> = arrayListOf()
    val history: List<HistoryElement>
        get() = synchronized(historyLock) { ArrayList(historyPlace) }

    internal var model : PellatroRepoLocal
    init {
        val db = PellatroDBManager.getDatabase(context)
        model = PellatroRepoLocal(db)

        // Loading is asynchronous, so reads of history before it finishes see an empty list.
        searchDataScope.launch {
            val loaded = model.getHistory(config.projectId)
            synchronized(historyLock) { historyPlace.addAll(loaded) }

        }
    }

    fun addInHistory(item: HistoryElement) {
        searchDataScope.launch {

            // Lookup is by title, e.g. adding "Lobby" finds any stored "Lobby" entry, deletes it
            // from the database, and removes it in memory.
            val existing = synchronized(historyLock) { historyPlace.firstOrNull { it.title == item.title } }
            existing?.let { model.deleteHistoryElement(it) }
            // removeIf needs API 24; below that the old entry stays in memory beside the new one.
            if(Build.VERSION.SDK_INT>=24){
                synchronized(historyLock) { historyPlace.removeIf {it.title == item.title} }
            }
            // The child coroutine stores the new element, then appends it to the end of the
            // in-memory list.
            launch {
                model.storeHistoryElement(item)
                synchronized(historyLock) { historyPlace.add(item) }
            }
        }
    }

}
