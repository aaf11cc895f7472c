/*
 * Wraps the history DAO in suspend functions that run each query on the IO dispatcher, so callers
 * on the main thread can await the result without blocking it. Each method fetches the DAO from
 * the database and runs exactly one query inside withContext.
 */
package io.galnovio.mod.pellatro.db

import io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.history.HistoryElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class PellatroRepoLocal(val db : PellatroDBManager) {

    companion object {
        val LOG_TAG: String = PellatroRepoLocal::class.java.simpleName
    }

    /**
     * Because this is a SupervisorJob, one failing query does not cancel it, so later calls can
     * still run under it.
     */
    private val job = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.IO + job

    suspend fun getHistory(applicationId: Long) : List<HistoryElement> {

        return  withContext(coroutineContext) {
              db.resourcesModel().getHistoryElements(applicationId)
        }
    }

    suspend fun storeHistoryElement(historyElement: HistoryElement) {
        withContext(coroutineContext) {
            db.resourcesModel().storeHistory(historyElement)
        }

    }

    suspend fun clearHistoryElement(applicationId: Long) {
        withContext(coroutineContext) {
            db.resourcesModel().clearHistoryElement(applicationId)
        }
    }

    suspend fun deleteHistoryElement(element: HistoryElement) {
        withContext(coroutineContext) {
            db.resourcesModel().deleteHistoryElement(element);

        }
    }
}
