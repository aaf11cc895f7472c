/*
 * Acts as a process-wide registry that lazily loads standard and social modules from ModuleLoader
 * and fans lifecycle calls, job requests, screen lookups and location start or stop requests out
 * to them. The lifecycle methods walk the cached lists in load order. doJob picks the modules that
 * declare a job at or above a level, runs each on its own coroutine and gathers the results
 * through a channel. Persistent and location actions are not called directly but posted as
 * GenericActionMessage events on EventManager. The object also holds a log collector and a
 * pending-intent builder that callers set from outside.
 */
package io.galnovio.utils.base.modules

import android.content.Context
import android.os.Bundle

import com.galnovio.utils.events.GenericActionPendingIntent

import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.utils.Log
import io.galnovio.utils.base.ILogCollector
import io.galnovio.utils.base.GalnovioFragment
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ModuleManager {
    private var listOfModule: List<ModuleGalnovio> = emptyList()
    private var listOfSocialModule: List<SocialModuleGalnovio> = emptyList()


    internal val LOG_TAG = ModuleManager::class.java.simpleName

    /**
     * An empty cache counts as not yet loaded. If ModuleLoader returns no modules, it is asked
     * again on every access.
     */
    val modules: List<ModuleGalnovio>
        get() {
            if (listOfModule.isEmpty())
                listOfModule = ModuleLoader.getModules()
            return listOfModule
        }

    val socialModules: List<SocialModuleGalnovio>
        get() {
            if (listOfSocialModule.isEmpty())
                listOfSocialModule = ModuleLoader.getSocialModules()
            return listOfSocialModule
        }

    /**
     * A blank name never matches, even when a module reports an empty name.
     */
    fun getModule(name: String): ModuleGalnovio? {
        return modules.firstOrNull {
            name.isNotEmpty() && it.getName() == name
        }
    }

    fun getSocialModule(name: String): SocialModuleGalnovio? {
        return socialModules.firstOrNull {
            name.isNotEmpty() && it.name == name
        }
    }

    /**
     * Standard modules start before social modules.
     */
    fun startApp(ctx: Context, data: ModuleData) {
        Log.d(false, LOG_TAG, "Starting all modules nbModules=${modules?.size}")
        modules.forEach {
            Log.d(false, LOG_TAG, "Starting module : ${it.getName()}")
            it.start(ctx, data)
        }
        // Social modules only receive start. refreshSession and userDisconnect reach standard
        // modules only.
        socialModules.forEach {
            Log.d(false, LOG_TAG, "Starting module : ${it.name}")
            it.start(ctx, data)
        }
    }

    fun refreshSession(ctx: Context, data: ModuleData) {
        Log.d(false, LOG_TAG, "Refreshing all modules nbModules=${modules?.size}")
        modules.forEach {
            Log.d(false, LOG_TAG, "Refreshing module : ${it.getName()}")
            it.refreshSession(ctx, data)
        }
    }

    fun userDisconnect(ctx: Context, data: ModuleData) {
        Log.d(false, LOG_TAG, "Refreshing all modules nbModules=${modules?.size}")
        modules.forEach {
            Log.d(false, LOG_TAG, "Refreshing module : ${it.getName()}")
            it.userDisconnected(ctx, data)
        }
    }

    /**
     * This is the non-suspending wrapper. The callback runs on a GlobalScope coroutine, not on the
     * caller's thread, and it is not called if the suspend version throws.
     */
    fun <W> doJob(
        job: ModuleJobEnum,
        jobProcess: ModuleJobProcessEnum = ModuleJobProcessEnum.ALL,
        level: Int = ModuleJobLevel.LOW.value,
        data: W? = null,
        cb: DoJobCallBack<BaseJobResult>? = null
    ) {
        GlobalScope.launch {
            val result = doJob(job, jobProcess, level, data)
            cb?.doJob(result)
        }
    }

    suspend fun <W> doJob(
        job: ModuleJobEnum,
        jobProcess: ModuleJobProcessEnum = ModuleJobProcessEnum.ALL,
        level: Int = ModuleJobLevel.LOW.value,
        data: W? = null
    ): ModuleJobResult<BaseJobResult> {
        return withContext(Dispatchers.Default) {
            // The request data is validated for this job before any module is asked.
            ModuleJobHelper.checkModuleJobObjectRequest(job, data)
            val listOfModule = modules
            Log.d(false, LOG_TAG, "ask module for job=$job")
            val completableJob = Job()
            val channel = Channel<BaseJobResult>()
            val listOfResult = arrayListOf<BaseJobResult>()
            val listOfModuleToProceed =
                listOfModule.filter { m -> m.getModuleJobs().any { p -> p.first == job && p.second.value >= level } }

            listOfModuleToProceed.forEach {
                // Each child coroutine is parented to completableJob, so a single cancelChildren
                // call can stop the ones still running.
                GlobalScope.launch(Dispatchers.Default + completableJob) {
                    try {
                        channel.send(
                            it.doJob(job, data)
                        )
                    } catch (e: Exception) {
                        // A failing module closes the channel with its exception. The pending
                        // receive then rethrows it, and the whole doJob fails.
                        channel.close(e)
                    }
                }
            }
            Log.d(false, LOG_TAG, "size of module job : ${listOfModuleToProceed.size}")
            // The loop receives exactly one value per launched module. Because the channel has no
            // buffer, each sender suspends until its value is taken, and results arrive in
            // completion order, not list order.
            for (i in 0 until listOfModuleToProceed.size) {
                val result = channel.receive()

                // verification of result
                try {
                    ModuleJobHelper.checkModuleJobObjectResult(job, result)
                } catch (e: Exception) {
                    // Running modules are cancelled before the validation error is propagated.
                    completableJob.cancelChildren()
                    throw e
                }

                Log.d(false, LOG_TAG, "module job receive : $result")
                when (jobProcess) {
                    ModuleJobProcessEnum.FIRST -> {
                        // cancel job
                        completableJob.cancelChildren()

                        Log.d(false, LOG_TAG, "return first module job")
                        // With FIRST, the result of whichever module finishes first is returned,
                        // and the remaining modules are cancelled.
                        return@withContext ModuleJobResult(mutableListOf(result))
                    }
                    else -> {
                        listOfResult.add(result)
                    }
                }
            }
            Log.d(false, LOG_TAG, "return result module job")

            // When no module qualified, the loop never runs and an empty ModuleJobResult is
            // returned.
            if (listOfResult.isEmpty()) ModuleJobResult() else ModuleJobResult(listOfResult)
        }
    }

    interface DoJobCallBack<T> {
        fun doJob(resultJob: ModuleJobResult<T>)
    }

    /**
     * Every module's persistent actions are posted as events in module order. A module that
     * returns null is skipped.
     */
    fun appIsReady(ctx: Context, appId: Long) {
        Log.d(false, LOG_TAG, "appIsReady for module")
        modules.let {
            Log.d(false, LOG_TAG, "appIsReady modules size : ${modules.size}")

            Log.d(false, LOG_TAG, "Trying to launch persistant actions")
            it.forEach {
                it.getPersistantActions(ctx, appId)?.let {
                    it.forEach {
                        EventManager.postEvent(GenericActionMessage(it))
                    }
                }
            }
        }
    }

    /**
     * The module is matched by exact name. The result is false when there is no such module or it
     * has no action manager.
     */
    fun isActionForNewScreen(mTypeMS: String, mAction: String): Boolean {
        return modules.firstOrNull {
            it.getName() == mTypeMS
        }?.getActionManager()?.isActionForNewScreen(mTypeMS, mAction) ?: false
    }

    /**
     * Returns null when no module has this name or it has no action manager.
     */
    fun getScreenForAction(mTypeMS: String, mAction: String): ModuleBaseFragment? {
        return modules.firstOrNull {
            it.getName() == mTypeMS
        }?.getActionManager()?.getScreenForAction(mTypeMS, mAction)
    }

    fun getMainFrag(
        mType: SectionTypeEnum,
        sectionId: Long,
        detail: String?,
        customArgs: Bundle?
    ): GalnovioFragment? {
        // The section type's value is used as the module name.
        val module = getModule(mType.value)
        Log.i(false, LOG_TAG, "module = ${mType.value} : $module")
        if (module != null) {
            return module.getMainFragment(sectionId, detail, customArgs)
        } else {
            Log.e(LOG_TAG, "Aucun module pour ce type : $mType")
        }
        return null
    }

    const val MOD_LOCATION_NAME = "LOCATION"

    /**
     * Returns true once a location module exists and its start action is posted. It does not
     * confirm that location tracking actually started.
     */
    fun getAndStartLocationModule(
        oneShot: Boolean? = false,
        askPerm: Boolean? = false,
        telmenoApiKey: String? = null,
        preGps: Boolean? = false
    ): Boolean {
        val location = getModule(MOD_LOCATION_NAME)
        if (location != null) {
            Log.d(false, LOG_TAG, "Utilisation du module de location : $location")
            val start = location.buildActionGeneric(ModuleActionManager.getLocationAction(oneShot, askPerm, telmenoApiKey, preGps))
            EventManager.postEvent(
                GenericActionMessage(
                    start
                )
            )
            return true
        } else Log.d(false, LOG_TAG, "Aucun module de location de disponible")
        return false
    }

    /**
     * This is the stop counterpart to getAndStartLocationModule and follows the same true or false
     * rule.
     */
    fun getAndStopLocationModule(): Boolean {
        val location = getModule(MOD_LOCATION_NAME)
        if (location != null) {
            Log.d(false, LOG_TAG, "Utilisation du module de location : $location")
            val stop = location.buildActionGeneric(ModuleActionManager.getLocationStopAction(true))
            EventManager.postEvent(GenericActionMessage(stop))
            return true
        } else Log.d(false, LOG_TAG, "Aucun module de location de disponible")
        return false
    }

    /**
     * This is optional. showLog does nothing while it is null.
     */
    var logCollector: ILogCollector? = null

    fun showLog(config: IConfig, tag: String, message: String) {
        logCollector?.showLog(config, tag, message)
    }

    /**
     * The builder is set externally, and getGenericActionBuilder returns null until
     * setGenericActionBuilder is called.
     */
    private var genericActionBuilder: GenericActionPendingIntent.GenericActionPendingIntentBuilder? = null

    fun getGenericActionBuilder() = genericActionBuilder

    fun setGenericActionBuilder(builder: GenericActionPendingIntent.GenericActionPendingIntentBuilder?) {
        genericActionBuilder = builder
    }
}
