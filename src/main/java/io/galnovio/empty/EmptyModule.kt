/*
 * Module that declares one picture job at medium level. Running that job waits three seconds and
 * then returns an empty PictureJobResult, while any other job gives an EmptyJobResult. It has no
 * action manager, reports itself enabled for every context, and its start method only logs.
 */
package io.galnovio.empty

import android.content.Context
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.BaseJobResult
import io.galnovio.utils.base.modules.EmptyJobResult
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleJobEnum
import io.galnovio.utils.base.modules.ModuleJobLevel
import io.galnovio.utils.base.modules.ModuleGalnovio
import io.galnovio.utils.base.modules.PictureJobResult
import kotlinx.coroutines.delay
import java.util.concurrent.TimeUnit

class EmptyModule : ModuleGalnovio() {

    companion object {
        private val LOG_TAG = EmptyModule::class.java.simpleName

    }

    init {
        Log.d(false, LOG_TAG, "start module")

    }

    override fun start(aContext: Context, data: ModuleData) {
        Log.d(false, LOG_TAG, "start empty module")
    }

    /**
     * Only PICTURE is declared, so doJob reaches its else branch only when a caller passes a job
     * that is not listed here.
     */
    override fun getModuleJobs(): Array<Pair<ModuleJobEnum, ModuleJobLevel>> {
        return arrayOf(
                Pair(ModuleJobEnum.PICTURE, ModuleJobLevel.MEDIUM)
        )
    }

    override suspend fun <W> doJob(job: ModuleJobEnum, data: W): BaseJobResult {
        Log.d(false, LOG_TAG, "module job empty  start")
        var result: BaseJobResult = when (job) {
                ModuleJobEnum.PICTURE -> {
                    getPicture(data)
                }
                else -> {
                    EmptyJobResult()
                }
        }
        Log.d(false, LOG_TAG, "module job empty finish")
        return result
    }

    /**
     * The data argument is ignored. delay suspends the coroutine for 3 × 1000 = 3000 ms without
     * blocking a thread, and cancelling the caller during that wait ends the call.
     */
    private suspend fun <W> getPicture(data: W): PictureJobResult {
        val timeout = TimeUnit.SECONDS.toMillis(3)
        delay(timeout)
        return PictureJobResult()
    }

    override fun getActionManager(): ModuleActionManager? {
        return null
    }

    override fun getName(): String {
        return "Empty"
    }

    override fun isEnabled(ctx: Context): Boolean = true


}
