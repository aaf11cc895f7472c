/*
 * ActionSync handles "sync" action links. parse reads the uri path into a sync type and ids kept
 * in fields, and run later uses those fields to choose a refresh, so parse has to come first. run
 * skips any app whose id differs from the configured project id, except badge syncs for the same
 * project. Section, datasource and full refreshes go through refreshApp, which fetches from the
 * network, reapplies styles and datasource config, then hands the result to the datasource
 * provider or to notifyUpdate, which posts update events. Token sync refreshes the token and then
 * does a full refresh; badges and cache cleaning have their own helpers.
 */
package io.galnovio.core.actionmanager

import android.content.Context
import android.net.Uri
import android.util.TypedValue
import androidx.lifecycle.ProcessLifecycleOwner
import com.galnovio.dataprovider.DataProvider
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.common.request.LOG_TAG
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.structure.ApplicationDetail
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.DatasourceEnum
import io.galnovio.domain.enums.EnumShapeIcon
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.SyncTypeEnum
import io.galnovio.genericui.MAStyle
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.CleanAppMessage
import io.galnovio.utils.event.message.InitAppMessage
import io.galnovio.utils.event.message.RefreshUIMessage
import io.galnovio.utils.event.message.UpdateDataMessage
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Holds the state parsed from one uri until run uses it. parse overwrites only the fields that
 * match the new type, so the others keep values from an earlier parse.
 */
internal class ActionSync : ActionGenerique() {
    /**
     * Set only for datasources links, from the second path segment; run upper-cases it to find the
     * DatasourceEnum.
     */
    private var mTypeDatasource: String? = null
    private var mIdDatasource: Long = 0
    /**
     * Set only for section links, or -1 when the id segment is missing; run's fallback branch also
     * passes it to refreshApp.
     */
    private var mIdSection: Long = 0
    /**
     * Stays null until parse succeeds. If run is called while it is null, it takes the fallback
     * branch and refreshes the whole app.
     */
    private var contentDescr: SyncTypeEnum? = null


    /**
     * Returns the same "sync" constant declared in the companion object.
     */
    override fun getActionName(): String {
        return ACTION_NAME
    }


    override fun parse(uri: Uri): Boolean {
        // The base class must accept the uri first; otherwise parse returns false without touching
        // any field.
        if (super.parse(uri)) {
            val descr =
                if (uri.pathSegments.isNotEmpty()) uri.pathSegments[0].toString() else SyncTypeEnum.ALL.value
            // A missing first segment means ALL. Any other segment is upper-cased and looked up
            // with valueOf, so an unknown name makes parse return false.
            // For example, "section" becomes SECTION.
            contentDescr = runCatching { SyncTypeEnum.valueOf(descr.toUpperCase(Locale.ROOT)) }
                .getOrNull() ?: return false
            when (contentDescr) {
                SyncTypeEnum.SECTION -> {
                    // For sync/section/42 this gives 42, and for sync/section it gives -1. A
                    // segment that is not a number makes toLong throw instead of returning false.
                    mIdSection = if (uri.pathSegments.size > 1) {
                        uri.pathSegments[1].toLong()
                    } else -1
                }
                SyncTypeEnum.DATASOURCES -> {
                    Log.e(false, GenericActionManager.LOG_TAG, "on doit raffraichir les datasources...")
                    // This expects the form datasources/:type/:id. If fewer than three segments
                    // are present, parse returns false.
                    if (uri.pathSegments.size < 3) return false
                    // For sync/datasources/news/7 the type is "news" and the id is 7. A
                    // non-numeric id makes toLong throw.
                    mTypeDatasource = uri.pathSegments[1].toString()
                    mIdDatasource = uri.pathSegments[2].toLong()
                }
                SyncTypeEnum.ALL -> {
                    Log.e(false, GenericActionManager.LOG_TAG, "on doit raffraichir l'ensemble de l'app ...")
                }
                SyncTypeEnum.TOKEN -> {
                    Log.e(false, GenericActionManager.LOG_TAG, "on doit raffraichir le token...")
                }
                SyncTypeEnum.BADGE -> {
                    Log.e(false, GenericActionManager.LOG_TAG, "on doit raffraichir le badge...")
                }
                SyncTypeEnum.CLEAN_CACHE -> {
                    Log.e(false, GenericActionManager.LOG_TAG, "on doit raffraichir clean le cache...")
                }
                else -> Log.e(false, GenericActionManager.LOG_TAG, " sync non géré : $uri")
            }
            // Once the base parse accepts the uri, this returns true unless the sync type is
            // unknown or a datasources link lacks its type and id.
            return true
        }
        // The base parse rejected the uri.
        return false
    }

    /**
     * Gérer la synchro
     * exemple :
     * sync               // rafraichir toute l'app
     * sync/section/:id   // seulement la section id
     * sync/datasources/:datasourcetype/:id // seulement la datasource type/id
     * sync/token // regénérer le token
     * sync/badge // rafraichir les badges
     * sync/clean_cache // vider le cache
     */
    override fun run(context: Context, appId: Long, projectId: Long) {
        val appConfig = Injection.requireAppConfig()
        val currentProjectId = appConfig.projectId

        // The incoming appId is compared with the configured projectId, not with the configured
        // appId.
        if (appId != currentProjectId) {
            Log.d(
                false,
                GenericActionManager.LOG_TAG, "No need to sync background app $appId"
                        + " currentProjectId=$currentProjectId"
                        + " / projectId=$projectId"
                        + " currentProjectId=${appConfig.projectId}"
            )

            // gestion du singleton des badges en multi app :
            if (projectId == appConfig.projectId && contentDescr == SyncTypeEnum.BADGE) {
                // A badge sync for another app id is let through when its projectId matches the
                // configured one; any other mismatched call returns below.
                Log.d(
                    false,
                    GenericActionManager.LOG_TAG,
                    "C'est le même projectId, et c'est pour un sync de badge...on tolère pour cette fois.. "
                )
            } else {
                return //ne pas synchroniser une appli en arrière-plan
            }
        }

        // ALL and a null type both reach the fallback branch, which asks for a full refresh using
        // mIdSection.
        when (contentDescr) {
            SyncTypeEnum.SECTION -> refreshApp(context, appId, DataDescrEnum.SECTIONS, null, mIdSection)
            SyncTypeEnum.DATASOURCES -> {
                Log.e(
                    false,
                    GenericActionManager.LOG_TAG,
                    "refresh datasource type=$mTypeDatasource id=$mIdDatasource"
                )

                // Unlike parse, this lookup is not wrapped in runCatching, so an unknown type name
                // makes valueOf throw an IllegalArgumentException. A null type name passes null on
                // to refreshApp.
                val type =
                    mTypeDatasource?.let { DatasourceEnum.valueOf(it.toUpperCase(Locale.ROOT)) }

                refreshApp(context, appId, DataDescrEnum.DATASOURCES, type, mIdDatasource)
            }
            SyncTypeEnum.TOKEN -> {
                // The token refresh call runs on the IO dispatcher. Its result is then observed
                // from the main dispatcher, tied to ProcessLifecycleOwner so it stays active for
                // the life of the process.
                val job = GlobalScope.launch(Dispatchers.IO) {
                    Log.d(false, GenericActionManager.LOG_TAG, "Sync token for app Id=$appId")
                    val resultAuth = Injection.provideAppAuthRepository()?.refreshToken(true)
                    GlobalScope.launch(Dispatchers.Main) {
                        resultAuth?.observe(ProcessLifecycleOwner.get(), { resource ->
                            if (resource?.status == Status.SUCCESS) {
                                // After a successful token refresh, the whole app is fetched again
                                // with section id -1. The callback only logs the final status.
                                Log.e(false, GenericActionManager.LOG_TAG, "refresh Token finish. no error")
                                // relancer l'update de toute l'app :

                                refreshApp(context, appId, DataDescrEnum.ALL, null, -1) { status ->
                                    Log.e(
                                        false,
                                        GenericActionManager.LOG_TAG,
                                        "Refresh app after token reinit $status"
                                    )
                                }
                            } else {
                                // Any non-success resource, including a null one, is only logged;
                                // no retry happens.
                                Log.e(false, GenericActionManager.LOG_TAG, "refresh Token finish.  error : $resource")
                            }
                        })
                    }
                }
                // This logs the job state right after launch, not after the refresh has finished.
                Log.d(LOG_TAG, "Job SYNC isActive=${job.isActive}")
            }
            SyncTypeEnum.BADGE -> {
                refreshBadge()
            }
            SyncTypeEnum.CLEAN_CACHE -> {
                cleanCache(context, appId, projectId)
            }
            else -> refreshApp(context, appId, DataDescrEnum.ALL, null, mIdSection) //rafraichir toute l'app
        }

    }

    private fun cleanCache(context: Context, appId: Long, projectId: Long) {

        // Player configurations return here with nothing cleared.
        if (Injection.requireAppConfig().isPlayer) {
            return //Client ne cleanCache jamais le cache....
        }

        // The session is refreshed and local datasource data cleared before the clean event is
        // posted.
        ModuleManager.refreshSession(context, ModuleData(appId, projectId))

        DSModuleManager.cleanLocalData()

        // Deleting the project directory and posting InitAppMessage are passed as the block of the
        // CleanAppMessage post, with the deletion running before the re-init event.
        EventManager.postEvent(CleanAppMessage()) {
            Injection.provideProjectDirectory(context, appId).deleteRecursively()
            EventManager.postEvent(InitAppMessage())
        }

    }

    /**
     * @param idSection n'est précis que si SECTION ou DATASOURCES
     * @param aContentDescr DATASOURCES | ALL | STRUCTURES | POPUP | SECTIONS
     */
    internal fun refreshApp(
        context: Context,
        appId: Long,
        aContentDescr: DataDescrEnum?,
        dsType: DatasourceEnum?,
        idSection: Long,
        onRequestFinished: ((Status) -> Unit)? = null
    ) {
        // The fetch is started from the main dispatcher because its result is observed with
        // ProcessLifecycleOwner.
        GlobalScope.launch(Dispatchers.Main) {
            // A null description is sent as ALL. Only SUCCESS emissions are handled below, so
            // onRequestFinished is never called for loading or error results.
            Injection.provideGalnovioCoreRepository().getData(DataSource.NETWORK, aContentDescr ?: DataDescrEnum.ALL, idSection, false, false, dsType, null)
                .observe(ProcessLifecycleOwner.get(), { resource ->
                    if (resource.status === Status.SUCCESS) {
                        val quickDataAccess = Injection.provideQuickDataAccess()
                        Log.e(false, GenericActionManager.LOG_TAG, "données bien mise à jours...")
                        val response = resource.data


                        if (response != null) {
                            // Styles are rebuilt only when the response carries styles, starting
                            // from the current MAStyle values so that anything not given by the
                            // structure stays unchanged.
                            if (response.styles != null) {
                                var radius = MAStyle.radius
                                var elevation = MAStyle.elevation
                                var shape =
                                    MAStyle.shape

                                val structure = response.structure
                                if (structure != null) {
                                    // Converts the structure radius from dp to pixels; for
                                    // example, a radius of 8 at density 2 gives 16.
                                    radius = TypedValue.applyDimension(
                                        TypedValue.COMPLEX_UNIT_DIP,
                                        structure.radius.toFloat(),
                                        context.resources.displayMetrics
                                    )
                                    // Shadow sets elevation to 6dp in pixels. Without shadow, the
                                    // existing MAStyle elevation is kept rather than set to zero.
                                    if (structure.shadow) {
                                        elevation = TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            6f,
                                            context.resources.displayMetrics
                                        )
                                    }
                                }
                                val structure1 = response.structure
                                if (structure1 != null) {
                                    val shapeStr = structure1.buttonShape
                                    if (shapeStr != null) {
                                        // An unknown button shape name keeps the current shape.
                                        shape = runCatching {
                                            EnumShapeIcon.valueOf(shapeStr.toUpperCase(Locale.ROOT))
                                        }.getOrDefault(shape)
                                    }
                                }


                                // The recomputed elevation, radius and shape are applied together
                                // with the stored element styles.
                                StylesUtils.initStyle(
                                    quickDataAccess.allElementStyleRO,
                                    elevation,
                                    radius,
                                    shape
                                )
                            }

                            // POPUPS and STYLES refreshes skip reloading the datasource
                            // configuration.
                            if (aContentDescr === DataDescrEnum.STRUCTURES
                                || aContentDescr === DataDescrEnum.SECTIONS
                                || aContentDescr === DataDescrEnum.DATASOURCES || aContentDescr === DataDescrEnum.ALL
                            ) {
                                // Only whether a PLUGIN section exists is used: it becomes the
                                // boolean flag passed to loadAllConfig.
                                val section =
                                    response.content?.sections?.firstOrNull { it.type == SectionTypeEnum.PLUGIN.value }

                                response.content?.datasources?.let { DSModuleManager.loadAllConfig(it, section != null) }
                            }
                        }

                        // Datasource refreshes are sent to the datasource provider even when the
                        // response is null. Every other type needs a non-null response before
                        // notifyUpdate is called.
                        if (aContentDescr === DataDescrEnum.DATASOURCES) {
                            DataProvider.getInstance().getDsProvider().notifyUpdateDS(dsType, idSection, response)
                        } else if (response != null) {
                            notifyUpdate(context, aContentDescr, response)
                        }
                        onRequestFinished?.invoke(resource.status)
                    }
                })
        }
    }

    internal fun notifyUpdate(
        context: Context,
        dataType: DataDescrEnum?,
        response: ApplicationDetail
    ) {
        // The app and project ids come from the current config, not from the caller, so the events
        // target the configured app.
        val appConfig = Injection.requireAppConfig()
        val appId = appConfig.appId
        val projectId = appConfig.projectId
        val applicationContent = response.content


        Log.d(
            LOG_TAG,
            "notifyUpdate typeData=$dataType content=$applicationContent"
        )

        // ALL, STRUCTURES, POPUPS and STYLES post a structure update, and ALL also posts a data
        // update for every datasource with id -1.
        if (dataType === DataDescrEnum.ALL
            || dataType === DataDescrEnum.STRUCTURES
            || dataType === DataDescrEnum.POPUPS || dataType === DataDescrEnum.STYLES
        ) { // recharger toute l'app !
            EventManager.postEvent(UpdateStructureMessage(dataType))

            if (dataType === DataDescrEnum.ALL) {
                EventManager.postEvent(context, ModuleData(appId, projectId), UpdateDataMessage(DatasourceEnum.ALL, -1))
            }

        } else if (dataType === DataDescrEnum.DATASOURCES) {

            // Uses the id of the response's datasources, or -1 when the content or datasources are
            // missing.
            val ds = response.content?.datasources?.id ?: -1
            EventManager.postEvent(context, ModuleData(appId, projectId), UpdateDataMessage(DatasourceEnum.ALL, ds))

        } else if (applicationContent != null && dataType !== null) {
            // The remaining types, such as SECTIONS, post one UpdateSectionMessage per section in
            // the response. Nothing is posted when the section list is null.
            val sections = applicationContent.sections
            if (sections != null) {
                for (section in sections) {
                    sendOttoEventIf(dataType, section)
                }
            }

        }
    }

    /**
     * Passes the section's id on to the id-based overload.
     */
    private fun sendOttoEventIf(type: DataDescrEnum, aSection: Section) {
        sendOttoEventIf(type, aSection.id)

    }

    /**
     * Posts on every call; no condition is checked here.
     */
    private fun sendOttoEventIf(type: DataDescrEnum, idSection: Long) {
        EventManager.postEvent(UpdateSectionMessage(type, idSection))
    }

    private fun refreshBadge() {
        Log.e(false, GenericActionManager.LOG_TAG, "ActionSync : refreshBadge")

        // The observer acts on every emission whatever its status, so a failed badge fetch still
        // triggers a UI refresh.
        GlobalScope.launch(Dispatchers.Main) {
            Injection.provideGalnovioCoreRepository().getBadge(DataSource.NETWORK)
                .observe(ProcessLifecycleOwner.get(), { resource ->
                    val badge = resource.data
                    Log.e(false, GenericActionManager.LOG_TAG, "refresh badge finish. no error badges = ${badge?.global}")
                    // The badge data is only logged; the UI refresh event carries none of it.
                    EventManager.postEvent(RefreshUIMessage())
                })
        }
    }

    companion object {
        /**
         * The action name this handler answers to, returned by getActionName.
         */
        const val ACTION_NAME = "sync"
    }
}
