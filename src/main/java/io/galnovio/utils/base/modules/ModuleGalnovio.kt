/*
 * Base class for pluggable modules that ModuleLoader builds with ServiceLoader; each subclass must
 * supply a name, an action manager, an enabled check and a start routine. Every other hook returns
 * null, false, an empty array or does nothing unless overridden, so callers must handle those
 * defaults. Each instance owns its own coroutine scope for background work.
 */
package io.galnovio.utils.base.modules

import android.content.Context
import android.os.Bundle
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.WidgetDimensionEnum
import io.galnovio.utils.Log
import io.galnovio.utils.base.PreviewView
import io.galnovio.utils.base.GalnovioFragment
import io.galnovio.utils.config.IConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

abstract class ModuleGalnovio {

    /**
     * A SupervisorJob lets one failed child coroutine fail without cancelling its siblings or the
     * scope; the work runs on Dispatchers.Default.
     */
    private val job = SupervisorJob()

    protected val coroutineContext: CoroutineContext = Dispatchers.Default + job

    protected val scope = CoroutineScope(coroutineContext)

    abstract fun getName(): String

    abstract fun getActionManager(): ModuleActionManager?

    open fun getPreferences(aCtx: Context): PreferencesModule? {
        return null
    }

    open fun getPersistantActions(ctx: Context, appId: Long): List<String>? {
        return null
    }

    abstract fun isEnabled(ctx: Context): Boolean
    abstract fun start(aContext: Context, data: ModuleData)

    open fun getPreviewFragment(context: Context): PreviewView? {
        return null
    }

    open fun getPermissions(): Array<String>? = arrayOf()

    /**
     * Modules that do not override this log the call and return an EmptyJobResult instead of
     * throwing.
     */
    open suspend fun <W> doJob(job: ModuleJobEnum, data: W): BaseJobResult {
        Log.d(tag = LOG_TAG, content = "job not implemented")
        return EmptyJobResult()
    }

    open fun getModuleJobs(): Array<Pair<ModuleJobEnum, ModuleJobLevel>> = arrayOf()

    open fun getMainFragment(sectionId: Long, detailId: String?, args: Bundle?): GalnovioFragment? {
        return null
    }

    open fun userDisconnected(ctx: Context, data: ModuleData) {
    }

    open fun refreshSession(ctx: Context, data: ModuleData) {
    }

    open fun havePreviewFragment(config: IConfig, section: Section, dimension: WidgetDimensionEnum): Boolean {
        return false
    }

    open fun buildActionGeneric(detailAction: String): String {
        return "gamo://MS/${getName()}/$detailAction"
    }

    companion object {
        private val LOG_TAG = ModuleGalnovio::class.java.simpleName
    }
}
