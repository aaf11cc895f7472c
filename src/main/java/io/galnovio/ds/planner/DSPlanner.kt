/*
 * Registers planner data-source processes keyed by data-source id and hands them out on request.
 * start must run first: it stores the context and app config that loadConfig needs and creates the
 * job behind the coroutine context. loadConfig parses the JSON payload, builds a V2 or V3 process
 * and stores it once per id. getPlannerProcess looks a process up, cleanAll clears the stored
 * processes, and stop cancels the job.
 */
package io.galnovio.ds.planner

import android.content.Context

import com.google.gson.Gson

import io.galnovio.domain.app.datasource.PlannerDS
import io.galnovio.ds.planner.common.ConfigPlanner
import io.galnovio.ds.planner.v2.PlannerV2Process
import io.galnovio.ds.planner.v3.PlannerV3Process
import io.galnovio.swizibase.ds.DSConfig
import io.galnovio.swizibase.ds.DSModule
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

open class DSPlanner : DSModule(), CoroutineScope {

    companion object {
        private val LOG_TAG = DSPlanner::class.java.simpleName

        /**
         * Builds the map key from TYPE and the id, e.g. id 7 gives "DS_PLANNER_7". loadConfig and
         * getPlannerProcess both use it, so their keys match.
         */
        private fun getId(idGalnovioConfig: Long): String {
            return TYPE + "_" + idGalnovioConfig
        }

        /**
         * This is a var that feeds both getType and every map key, so changing it after loadConfig
         * stops getPlannerProcess from finding earlier processes.
         */
        var TYPE: String = "DS_PLANNER"
    }

    private lateinit var job: Job
    /**
     * Reading this before start throws, because job is lateinit.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + job

    override fun getType(): String {
        return TYPE
    }


    override fun reload() {

    }

    /**
     * loadConfig adds entries and nothing removes them: cleanAll clears each process but leaves it
     * in the map.
     */
    private val allPlannerProcess = mutableMapOf<String, IPlannerProcess>()
    private lateinit var appConfig: IConfig
    private lateinit var ctx: Context

    override fun start(ctx: Context, appConfig: IConfig) {
        Log.d(false, LOG_TAG, "start DSPlanner INSTANCE=" + this)
        this.appConfig = appConfig
        this.ctx = ctx
        job = Job()
    }


    override fun loadConfig(aConfig: DSConfig) {
        Log.d(false, LOG_TAG, "loadConfig configDS=" + aConfig + " INSTANCE=" + this)

        // A config of any other type is ignored without a log.
        if (TYPE == aConfig.typeDS) {
            val datas = aConfig.datas
            val config: PlannerDS? = datas?.let {
                Gson().fromJson(it, PlannerDS::class.java)
            }

            // A missing version falls back to V2. Any value other than V2 or V3 leaves process
            // null, so nothing is stored.
            val plannerVersion = config?.plannerVersion ?: "V2"
            var process: IPlannerProcess? = null

            // An id that is already registered keeps its first process, so calling again with new
            // data for the same id has no effect.
            if (allPlannerProcess[getId(aConfig.idDS)] == null) {
                if (config != null) {
                    // V2 gets a ConfigPlanner built from the payload and the app config, while V3
                    // gets the parsed PlannerDS itself.
                    when (plannerVersion) {
                        "V2" -> {
                            process =
                                PlannerV2Process(
                                    ctx,
                                    getConfigPlanner(config, appConfig),
                                    appConfig
                                )
                        }
                        "V3" -> {
                            process = PlannerV3Process(ctx, config, appConfig)
                        }
                    }
                    if (process != null) {
                        allPlannerProcess[getId(aConfig.idDS)] = process
                    }
                } else {
                    Log.d(false, LOG_TAG, "Error Launching auth")
                }
            }

        }

    }

    private fun getConfigPlanner(dataSourcePlanner: PlannerDS, newConfig: IConfig): ConfigPlanner {
        val appId = newConfig.appId
        val projectId = newConfig.projectId
        val planner = ConfigPlanner()
        planner.appId = appId
        planner.id = dataSourcePlanner.id
        planner.isPlayer = newConfig.isPlayer
        // A null user id becomes -1, so only positive ids are copied: 15 gives "15", while 0 or
        // null leaves localUserId null.
        val userId = newConfig.userId ?: -1L
        if (userId > 0L) {
            planner.localUserId = "" + userId
        }
        planner.projectId = projectId
        planner.urlMS = dataSourcePlanner.urlMS
        planner.apiKey = dataSourcePlanner.apiKey
        planner.plannerId = dataSourcePlanner.plannerId
        planner.plannerName = dataSourcePlanner.plannerName
        planner.plannerType = dataSourcePlanner.plannerType
        planner.category = dataSourcePlanner.category
        return planner
    }

    override fun cleanAll() {
        allPlannerProcess.values.forEach {
            it.clear()
        }
    }

    override fun clean(aConfig: DSConfig) {

    }

    override fun stop() {
        job.cancel()
    }


    /**
     * Returns null when loadConfig has not registered a process for this id.
     */
    fun getPlannerProcess(idDs: Long): IPlannerProcess? {

        Log.e(
            false,
            LOG_TAG,
            "connector = " + allPlannerProcess + " size = " + allPlannerProcess.size
        )
        return allPlannerProcess[getId(idDs)]
    }


}
