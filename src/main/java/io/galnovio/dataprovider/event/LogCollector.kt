package io.galnovio.dataprovider.event

import android.util.Log

import androidx.lifecycle.LiveData

import io.galnovio.dataprovider.event.dao.EventDao
import io.galnovio.dataprovider.event.dao.EventDatabase
import io.galnovio.dataprovider.event.model.GalnovioLog
import io.galnovio.utils.AppExecutors
import io.galnovio.utils.base.ILogCollector
import io.galnovio.utils.config.IConfig

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Writes and clears log rows on the database dispatcher so callers never block on Room.
 */
internal class LogCollector(appExecutors: AppExecutors, val db: EventDatabase) : ILogCollector {

    /**
     * This is the backing field for the coroutineContext for this class. This ensures all coroutines started by this
     * repository are children of the same, parent job.
     */
    private val job: CompletableJob = SupervisorJob()

    /**
     * Combine our job with the dispatcher provided by the [AppExecutors.dbContext].
     *
     * This will ensure that all coroutines created using this CoroutineContext (which will be every coroutine in
     * this class since we've defined it on the [repoScope]) are children of [job] and will
     * use the thread pool backing the database.
     */
    private val coroutineContext = appExecutors.dbContext + job


    /**
     * A [CoroutineScope] tied to this repository, and the context defined by our [coroutineContext].
     *
     * This means that any coroutine launched on this coroutineScope will be a child of [job] and will use the
     * [CoroutineDispatcher] backing our [coroutineContext].
     *
     * So if we launch a coroutine using this coroutineScope, our coroutine will be:
     * - A child of [job], meaning if [job] is cancelled all children (every coroutine launched in this repository)
     *   will be cancelled too.
     * - Launched using the thread pool backing our database, so any database operations we call without specifying
     *   a new [CoroutineDispatcher] will be executed in the database thread pool which is prioritized for database
     *   queries.
     */
    private val repoScope = CoroutineScope(coroutineContext)

    /**
     * Every DAO call here runs through repoScope, off the caller's thread.
     */
    private var model: EventDao = db.eventModel()


    /**
     * Fire-and-forget: returns before the rows are deleted, and a failure is not reported to the
     * caller.
     */
    override fun clearLog() {
        repoScope.launch {
            model.clearLog()
        }
    }

    /**
     * Room runs LiveData queries on its own executor, so this needs no coroutine.
     */
    fun getLog(projectId: Long): LiveData<List<GalnovioLog>> {
        return model.getLog(projectId)
    }

    override fun showLog(config: IConfig, tag: String, message: String) {
        // Taken before launching so the stored time is when the call was made, not when the queued
        // insert runs.
        val dateReceived = System.currentTimeMillis()
        repoScope.launch {
            val log = buildLog(config, tag, message, dateReceived)
            model.storeLog(log)
        }
    }

    private fun buildLog(
        config: IConfig,
        tag: String,
        message: String,
        dateReceived: Long
    ): GalnovioLog {
        val resp = GalnovioLog()

        resp.projectId = config.projectId
        resp.appId = config.appId
        resp.spaceId = config.spaceId
        resp.dateReceived = dateReceived
        // Every collected entry is stored at DEBUG priority whatever the tag or message.
        resp.priority = Log.DEBUG
        resp.tag = tag
        resp.message = message

        return resp
    }
}
