/*
 * Planner module registered with the module manager under the name PLANNER. It keeps one planner
 * process per planner data source id, paired with that source's ConfigPlanner, and hands out
 * fragments and preview views for planner sections. start and refreshSession call init, which
 * stores the app id and context, and then forceInit. forceInit clears the map, builds a config per
 * source through PlannerConfigUtils, gets and initialises a process for each through the
 * DS_PLANNER data source module, and finally asks every process to refresh. Lookups by config, id,
 * section or API key read that map, so they return null until forceInit has filled it.
 */
package io.galnovio.planner

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Pair

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner

import com.google.gson.Gson

import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.commons.SimpleId
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.WidgetDimensionEnum
import io.galnovio.ds.planner.DSPlanner
import io.galnovio.ds.planner.IPlannerProcess
import io.galnovio.ds.planner.common.ConfigPlanner
import io.galnovio.planner.view.detail.TimeSlotDetailFragment
import io.galnovio.planner.view.preview.AgendaPreviewLayout
import io.galnovio.planner.view.preview.PlannerPreviewView
import io.galnovio.planner.view.template.TimelineRouter
import io.galnovio.swizibase.ds.DSConfig
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.ds.OldConverter
import io.galnovio.utils.Log
import io.galnovio.utils.base.PreviewView
import io.galnovio.utils.base.GalnovioFragment
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.base.modules.ModuleGalnovio
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ActionMSMessage
import io.galnovio.utils.event.message.UserDisconnectMessage

import org.greenrobot.eventbus.Subscribe

class PlannerProvider : ModuleGalnovio() {

    /**
     * Keyed by data source id; an entry exists only when a process could be obtained, and each
     * stored process has had init called on it.
     */
    private val plannerWSList = HashMap<Long, Pair<IPlannerProcess, ConfigPlanner>>()
    /**
     * Set by init and null until then; while it is null, action events are dropped.
     */
    private var context: Context? = null
    private val eventManager: EventManager
    private var appId = 0L

    override fun getName(): String {
        return NAME_MODULE
    }

    override fun havePreviewFragment(config: IConfig, section: Section, dimension: WidgetDimensionEnum): Boolean {
        return true
    }

    override fun getActionManager(): ModuleActionManager {
        return PlannerActionManager()
    }

    /**
     * Démarrage du module
     */
    override fun start(aContext: Context, data: ModuleData) {
        Log.d(false, LOG_TAG, "Starting module")
        refreshSession(aContext, data)
    }

    /**
     * When no app config is available this only runs the base refresh and logs, so the map keeps
     * its previous content.
     */
    override fun refreshSession(ctx: Context, data: ModuleData) {
        super.refreshSession(ctx, data)
        Log.d(false, LOG_TAG, "Refresh module Planner")
        val config = Injection.provideAppConfig()

        config?.let {
            Log.d(false, LOG_TAG, "Starting module for " + it.login)
            init(ctx, data.appId)
            forceInit()
        } ?: run {
            Log.d(false, LOG_TAG, "Refresh module Planner : aucune config")
        }
    }

    /**
     * Enabled only when at least one planner data source exists; a null source list counts as
     * none.
     */
    override fun isEnabled(ctx: Context): Boolean {
        Injection.provideQuickDataAccess().getDSPlanner()?.let {
            return it.isNotEmpty()
        } ?: return false
    }

    /**
     * A new preference object is built on each call, reading the stored value again, with the app
     * id from the last init (0 before any init).
     */
    override fun getPreferences(aCtx: Context): PlannerPreference {
        return PlannerPreference(aCtx, appId)
    }


    /**
     * Planning view
     */
    override fun getMainFragment(sectionId: Long, detailId: String?, args: Bundle?): GalnovioFragment? {

        // A non-null detailId is split by TimeSlotDetailFragment, and its first two parts become
        // the calendar id and the time slot id; a null detailId leaves both null.
        val (calendarId, timeSlotId) = detailId.let {
            if (it == null) {
                null to null
            } else {
                val parts = TimeSlotDetailFragment.splitDetailSlotParameter(it)
                parts[0] to parts[1]
            }
        }

       return getPlannerList(sectionId, calendarId, timeSlotId, args)
    }

    override fun getPreviewFragment(context: Context): PreviewView? {
       return PlannerPreviewView(context)
    }


    /**
     * si c'est une exigence du module, on la retourne ici
     */
    override fun getPermissions(): Array<String> {
        return PERMISSIONS
    }


    @Subscribe
    fun onEvent(event: ActionMSMessage) {
        // Only actions addressed to this module's name are handled; a missing context or action
        // drops the event without effect.
        if (getName() == event.ms) {
            Log.d(false, LOG_TAG, "onEvent : ActionPlanner : " + event.action)
            getActionManager().parseAndRun(context ?: return, event.action ?: return)
        }
    }

    fun refreshAll() {
        Log.d(false, LOG_TAG, "refreshAll size=" + plannerWSList.size)
        // Each registered process refreshes itself; an empty map makes this do nothing.
        plannerWSList.entries.forEach {
            it.value.first.refreshAll()
        }
    }

    //Evènement recu lors de la déconnexion
    @Subscribe
    fun onEvent(event: UserDisconnectMessage) {
        Log.d(false, LOG_TAG, "onEvent : clean local data")
        // Clears the data of every process but keeps the map entries, then signals completion for
        // the event's processId.
        this.clearAll()
        EventManager.sendFinishProcess(event.processId)
    }

    private fun clearAll() {
        plannerWSList.entries.forEach {
            it.value.first.clear()
        }
    }

    /**
     * Permission results are only logged; init continues even when a permission is missing.
     */
    fun init(aContext: Context, appId: Long) {
        this.appId = appId
        this.context = aContext
        //Permission
        this.checkPermission(aContext)
    }

    /**
     * Permet de forcer l'init du module (avec de nouvelles données, par exemple)
     */
    fun forceInit() {
        Log.e(false, LOG_TAG, "forceInit")
        // Configs are built before the map is cleared; when the app config is missing the list is
        // empty, so the map also ends up empty.
        val config =  PlannerConfigUtils.getConfig()
        // Supression de toutes les configs planner existantes
        this.clearAllConfig()

        if (config.isNotEmpty()) {
            config.forEach {
                this.addConfig(it)
                Log.e(false, LOG_TAG,"Ajout de la config  plannerId= " + it.id)
            }

        } else {
            Log.e(false, LOG_TAG, "Aucune config planner")
        }

        Log.d(false, LOG_TAG, "Planner request init for nbConfig=" + config.size)
        //Refresh les données en mémoire
        this.refreshAll()
    }

    /**
     * Vérification des permissions
     */
    private fun checkPermission(aContext: Context): Boolean {
        var ret = true
        // Every permission is checked rather than stopping at the first missing one, so each
        // denied permission is logged.
        for (perm in getPermissions()) {
            if (ContextCompat.checkSelfPermission(aContext, perm) != PackageManager.PERMISSION_GRANTED) {
                Log.e(LOG_TAG, "Permission non accordée : $perm")
                ret = false
            }
        }
        return ret
    }

    fun addConfig(aConfig: ConfigPlanner) {
        Log.d(false, LOG_TAG, "AddConfig planner aConfig id=" + aConfig.id + " " + aConfig.urlMS)
        // Ajout de la clé
        if (!plannerWSList.containsKey(aConfig.id)) {
            val dsPlanner = Injection.provideQuickDataAccess().getDSPlanner(aConfig.id)
            var plannerProcess: IPlannerProcess? = null
            if (dsPlanner != null) {
                // The process comes from the DS_PLANNER data source module, using idDS from the
                // converted source config; when the source, the module or the process is missing,
                // nothing is stored and this config is dropped.
                val ds = DSModuleManager.getDS("DS_PLANNER") as DSPlanner?
                val gson = Gson()
                val dsConfig: DSConfig = OldConverter.convert(gson, dsPlanner)
                Log.d(false, LOG_TAG, "refreshPlannerProcess dsConfig = $dsConfig")
                if (ds != null)plannerProcess = ds.getPlannerProcess(dsConfig.idDS)
                Log.d(false, LOG_TAG, "refreshPlannerProcess plannnerProcess = $plannerProcess")
            }
            if(plannerProcess != null) {
                val pair = Pair(plannerProcess, aConfig)
                // init runs before the pair is stored, so a stored process has already been
                // initialised.
                pair.first.init()
                plannerWSList[aConfig.id] = pair
                Log.d(false, LOG_TAG, "add pair process = $pair id = ${aConfig.id}")
            }
        }
    }

    fun clearAllConfig() {
        Log.d(false, LOG_TAG, "clearAllConfig planner")
        plannerWSList.clear()
    }

    fun getPlannerProcess(aConfig: ConfigPlanner): IPlannerProcess? {
        return getPlannerProcess(aConfig.id)
    }

    fun getPlannerProcess(idsId: Long): IPlannerProcess? {
        val process = plannerWSList[idsId]?.first
        Log.d(false, LOG_TAG, "get config = $process id = $idsId")
        return process
    }

    /**
     * section -> source planning == sourceId du planning s'il existe.
     * return le [IPlannerProcess] associer.
     */
    fun getPlannerProcessWithSection(sectionId: Long): IPlannerProcess? {
        val section = Injection.provideQuickDataAccess().getSection(sectionId)
        // As in PlannerConfigUtils, only the section's first data planner counts.
        val resourcesId: SimpleId? = section?.dataPlanners?.takeIf { it.isNotEmpty() }?.get(0)
        val resourceDS = resourcesId?.let {
            Injection.provideQuickDataAccess().getDSPlanner(it.id).also { ds ->
                Log.d(false, LOG_TAG, "refreshResourceManager resourceDS=$ds")
            }
        }
        var process: IPlannerProcess? = null
        resourceDS?.let {

            val gson = Gson()
            // The map is read with idDS from the converted source; a section with no planner, an
            // unknown source or an id absent from the map gives null.
            val dsConfig: DSConfig = OldConverter.convert(gson, resourceDS)
            process = plannerWSList[dsConfig.idDS]?.first

            Log.d(false, LOG_TAG, "refreshPlannerProcess plannnerProcess = $process")
        }
        return process
    }

    fun getPlannerProcessApiKey(apiKey: String?): IPlannerProcess? {
        // Scans in HashMap order, so when several configs share a key, which one matches first is
        // not fixed; a null key matches only a config whose apiKey is null.
        plannerWSList.values.forEach { pair ->
            if (pair.second.apiKey == apiKey) {
                return pair.first
            }
        }
        return null
    }

    fun getPlannerConfigApiKey(apiKey: String?): ConfigPlanner? {
        // Same scan as getPlannerProcessApiKey, but it returns the config half of the pair.
        plannerWSList.values.forEach { pair ->
            if (pair.second.apiKey == apiKey) {
                return pair.second
            }
        }
        return null
    }

    init {
        Log.e(false, LOG_TAG, "PlannerProvider new instance")
        eventManager = EventManager
        eventManager.registerModule(this)
    }

    companion object {
        private val LOG_TAG = PlannerProvider::class.java.simpleName

        const val NAME_MODULE = "PLANNER"
        /**
         * Returned by getPermissions and checked in init; since it is a var, other code can
         * replace the array.
         */
        var PERMISSIONS = arrayOf(android.Manifest.permission.RECEIVE_BOOT_COMPLETED,
                android.Manifest.permission.INTERNET)

        /**
         * Looks the module up by name on every access instead of caching it. It returns null, with
         * a log, when the module manager has none, and the cast expects the registered module to
         * be a PlannerProvider.
         */
        val i: PlannerProvider?
            @Synchronized get() {
                val module = ModuleManager.getModule(NAME_MODULE)
                return if (module != null) {
                    module as PlannerProvider
                } else {
                    Log.e(false, LOG_TAG, "PlannerProvider aucun module à ce nom")
                    null
                }
            }

        /**
         * The defaults let callers omit the calendar and slot ids; the choice of fragment is left
         * entirely to TimelineRouter.
         */
        fun getPlannerList(aSectionId: Long,
                           calendarId: String? = null,
                           detailId: String? = null,
                           args: Bundle?): GalnovioFragment? {

            return TimelineRouter.getFragment(aSectionId, calendarId, detailId, args)
        }

        fun getView(ctx: Context,
                    owner: LifecycleOwner,
                    idSection: Long,
                    idPlannerDs: Long,
                    srn_or_id: String): PlannerView? {
            // srn_or_id is passed unchanged to AgendaPreviewLayout.
            return AgendaPreviewLayout.newInstance(ctx, owner, idSection, idPlannerDs, srn_or_id)
        }
    }


}
