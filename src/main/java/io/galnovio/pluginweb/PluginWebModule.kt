/*
 * Provides the plugin section type (screen and preview fragments, preferences and action manager)
 * and keeps each plugin section's zip and unzipped files in step with the remote version. `start`
 * builds one `PluginWebConfig` per plugin section through the `getConfig` overloads. It then
 * launches one coroutine per config that checks the local copy and calls `sync` when needed,
 * sending a (sectionId, status) pair over a channel. A collector coroutine receives one pair per
 * config and, when notification debugging is on, redraws a progress notification. `sync`
 * optionally wipes the local files, downloads the zip or takes it from assets, then prepares it
 * and posts a section refresh event. The event handlers run actions addressed to this module,
 * clear WebView cookies on disconnect and recheck plugins on connect; they read `ctx`, which only
 * `start` sets.
 */
package io.galnovio.pluginweb

import android.content.Context
import android.os.Bundle
import android.webkit.CookieManager
import androidx.core.app.NotificationCompat
import com.galnovio.utils.deleteDirectory
import com.galnovio.utils.forceDelete
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.QuickDataAccess
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.WidgetDimensionEnum
import io.galnovio.pluginweb.core.PluginActionManager
import io.galnovio.pluginweb.core.PluginWebConfig
import io.galnovio.pluginweb.core.PluginWebPreference
import io.galnovio.pluginweb.core.checkLocal
import io.galnovio.pluginweb.core.downloadNew
import io.galnovio.pluginweb.core.getPathPlugin
import io.galnovio.pluginweb.core.getPathPluginUnzip
import io.galnovio.pluginweb.core.getPreview
import io.galnovio.pluginweb.core.getPreviewHtml
import io.galnovio.pluginweb.core.isReallyInAsset
import io.galnovio.pluginweb.core.manageLocal
import io.galnovio.pluginweb.core.prepare
import io.galnovio.pluginweb.ui.PluginWebFragment
import io.galnovio.pluginweb.ui.PluginWebPreviewView
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.base.PreviewView
import io.galnovio.utils.base.GalnovioFragment
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleGalnovio
import io.galnovio.utils.base.modules.PreferencesModule
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ActionMSMessage
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UserConnectMessage
import io.galnovio.utils.event.message.UserDisconnectMessage
import io.galnovio.utils.notification.NotifUtils
import java.io.File
import java.io.IOException
import java.text.DateFormat
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class PluginWebModule : ModuleGalnovio() {
    companion object {
        val LOG_TAG = PluginWebModule::class.java.simpleName
        const val NAME = "PLUGIN"
    }

    /**
     * Assigned in `start`; `sync` and the event handlers read it, so using them before `start`
     * throws `UninitializedPropertyAccessException`.
     */
    public lateinit var ctx: Context
    /**
     * Only initialised when notification debugging is on; every use in `start` sits behind the
     * same `isNotifDebug` check.
     */
    lateinit var mBuilder: NotificationCompat.Builder
    /**
     * Every `sendNotification` call in `start` passes this id, so all progress updates target one
     * notification.
     */
    val idNotif = 1453522
    /**
     * Medium date and time in the French locale, used for every timestamp in notification lines
     * and logs.
     */
    val df: DateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.MEDIUM, Locale.FRANCE)

    override fun getName(): String = NAME

    override fun isEnabled(ctx: Context): Boolean {
        return true
    }

    override fun getActionManager(): ModuleActionManager {
        return PluginActionManager()
    }

    override fun getPreferences(aCtx: Context): PreferencesModule? {
        val config = Injection.requireAppConfig()
        return PluginWebPreference(aCtx, config.appId)
    }

    /**
     * True only for a player config whose preferences are a `PluginWebPreference` with
     * notifications active; any other case gives false.
     */
    private fun isNotifDebug(ctx: Context, config: IConfig): Boolean {
        if (config.isPlayer) {
            val pref = getPreferences(ctx)
            if (pref != null && pref is PluginWebPreference) {
                return pref.isNotificationActive
            }
        }
        return false
    }

    override fun getMainFragment(sectionId: Long, detailId: String?, args: Bundle?): GalnovioFragment? {
        return PluginWebFragment.getFragment(sectionId, null, args)
    }

    override fun getPreviewFragment(context: Context): PreviewView {
        return PluginWebPreviewView(context)
    }

    /**
     * A preview exists if the section has either an HTML preview or a preview for the requested
     * dimension.
     */
    override fun havePreviewFragment(config: IConfig, section: Section, dimension:WidgetDimensionEnum): Boolean {
        return config.getPreviewHtml(section.id) != null || config.getPreview(section.id,dimension) != null
    }

    private val qda: QuickDataAccess = Injection.provideQuickDataAccess()

    /**
     * Default icon for the progress notification; `start` replaces it when `data.notifSmallIcon`
     * is non-null.
     */
    private var smallIcon = R.drawable.ic_puzzle_piece_plugin

    public override fun start(aContext: Context, data: ModuleData) {
        Log.d(false, LOG_TAG, "start : PluginWebModule : appId=${data.appId}")
        val projectId = data.projectId
        data.notifSmallIcon?.let { smallIcon = it }

        // Registration lets the `@Subscribe` handlers below receive events.
        EventManager.registerModule(this)

        ctx = aContext!!
        val config = getConfig()
        // With no plugin sections, nothing is synced and no notification or coroutine is created.
        if (config.isNotEmpty()) {
            val isNotifDebug = isNotifDebug(aContext, Injection.requireAppConfig())
            val notifChannel: String
            if (isNotifDebug) {
                notifChannel = ctx.getString(R.string.notification_plugin_channel_id)
                val channelName = ctx.getString(R.string.notification_plugin_channel_name)
                mBuilder = NotificationCompat.Builder(ctx!!, notifChannel)
                NotifUtils.initNotificationChannel(ctx!!, notifChannel, channelName, true)
                mBuilder.setContentTitle(ctx.getString(R.string.notif_plugins_download)).setContentText(ctx.getString(R.string.notif_dl_plugin_progress))
                        .setVibrate(null)
                        .setSmallIcon(smallIcon)
                val inboxStyle: NotificationCompat.InboxStyle = NotificationCompat.InboxStyle()
                mBuilder.setStyle(inboxStyle.setSummaryText("Show detail"))
                // Indeterminate bar whose maximum is the number of plugin sections.
                mBuilder.setProgress(config.size, 0, true)
                NotifUtils.sendNotification(ctx, projectId, mBuilder.build(), null, idNotif)
            }
            // Each sync job reports (sectionId, status): 0 already local, 1 synced, -1 failed
            val channel = Channel<Pair<Long, Int>>()
            var nbSuccess = 0
            // First pass counts sections already current (local date >= remote date) as successes;
            // with 3 sections of which 2 are current, the bar shows 2 of 3.
            if (isNotifDebug) {
                mBuilder.setContentText(ctx.getString(R.string.notif_plugins_download))
                val inbox: NotificationCompat.InboxStyle = NotificationCompat.InboxStyle().setSummaryText("Show detail")
                for (c in config) {
                    // Shows the local date when the section is current, otherwise the remote date
                    // it could update to.
                    val dd = if (c.lastLocalModification >= c.lastModification) {
                        nbSuccess++
                        "${df.format(c.lastLocalModification)}"
                    } else {
                        "${df.format(c.lastModification)}"
                    }
                    val txt = if (c.lastLocalModification >= c.lastModification) {
                        "OK"
                    } else {
                        "update available1"
                    }
                    inbox.addLine("${c.sectionTitle}: ${txt} (${dd})")
                }
                mBuilder.setStyle(inbox)
                mBuilder.setProgress(config.size, nbSuccess, false)
                NotifUtils.sendNotification(ctx, projectId, mBuilder.build(), null, idNotif)
            }
            // One coroutine per config, so results reach the channel in completion order, not list
            // order.
            for (c in config) {
                scope.launch {
                    val checkPlugin = c.checkLocal()
                    // "-1" is logged when no local modification date is known.
                    val dateFormat = if (c.lastLocalModification > 0) df.format(c.lastLocalModification) else "-1"
                    Log.d(false, LOG_TAG, "Plugin sectionId= ${c.idSection} name=${c.filename} is in local=${checkPlugin} at : ${c.pathZip} localDate=${dateFormat} (${c.lastLocalModification}) distant = ${c.lastModification}")
                    if (checkPlugin) {
                        channel.send(Pair(c.idSection, 0))
                    } else {
                        Log.d(false, LOG_TAG, "Plugin sectionId= ${c.idSection} before sync")
                        val sync = sync(ctx!!, c)
                        Log.d(false, LOG_TAG, "Plugin sectionId= ${c.idSection} after sync = ${sync}")
                        // Status 0 is reserved for an already-local plugin; a sync call maps to 1
                        // on success and -1 on failure.
                        val res = if (sync) 1 else -1
                        channel.send(Pair(c.idSection, res))
                    }
                }
            }
            scope.launch {
                // Receives exactly as many messages as jobs were launched above, one per config.
                repeat(config!!.size) {
                    val request = channel.receive()
                    if (isNotifDebug) {
                        // The count restarts at every message. Only the section named in the
                        // message uses its reported status; every other line is rebuilt from fresh
                        // file dates.
                        nbSuccess = 0
                        val inboxStyle: NotificationCompat.InboxStyle = NotificationCompat.InboxStyle()
                        inboxStyle.setSummaryText("Show detail")
                        for (c in config!!) {
                            // Re-reads the section and the zip's file date from disk, so a section
                            // synced earlier now shows OK. A null result (section gone or no
                            // plugin URL) drops that line.
                            getConfig(c.idSection)?.let {
                                val txt = if (it.idSection == request.first) {
                                    when (request.second) {
                                        0 -> {
                                            nbSuccess++
                                            "OK (${df.format(it.lastLocalModification)})"
                                        }
                                        1 -> {
                                            // Status 1 shows the current time, since the sync has
                                            // only just finished.
                                            nbSuccess++
                                            "OK (${df.format(System.currentTimeMillis())})"
                                        }
                                        else -> "KO (${df.format(System.currentTimeMillis())})"
                                    }
                                } else {
                                    val tt = if (it.lastLocalModification >= it.lastModification) {
                                        nbSuccess++
                                        "OK (${df.format(it.lastLocalModification)})"
                                    } else {
                                        "update available (${df.format(it.lastModification)})"
                                    }
                                    tt
                                }
                                inboxStyle.addLine("${it.sectionTitle}: ${txt}")
                            }
                        }
                        mBuilder.setStyle(inboxStyle)
                        mBuilder.setProgress(config.size, nbSuccess, false)
                        NotifUtils.sendNotification(ctx, projectId, mBuilder.build(), null, idNotif)
                    }
                }
            }
        }
    }

    /**
     * Returns null unless the section has both a plugin URL and a filename. Zip and unzip paths
     * are computed from section id, plugin modification and filename. Size and local date are read
     * only when the zip file exists.
     */
    private fun getConfig(newConfig: IConfig, section: Section): PluginWebConfig? {
        return if (section.pluginUrl != null && section.pluginFilename != null) {
            val pathPlugin = newConfig.getPathPlugin(section.id, section.pluginModification, section.pluginFilename)
            val pathPluginUnzip = newConfig.getPathPluginUnzip(section.id, section.pluginModification, section.pluginFilename)
            val plug = PluginWebConfig(section.id, section.pluginModification, section.pluginFilename!!, section.pluginUrl!!)
            plug.sectionTitle = section.title
            plug.pathZip = pathPlugin
            plug.pathUnzip = pathPluginUnzip
            plug.isAsset = false
            val file = File(pathPlugin)
            if (file.exists()) {
                plug.sizeZip = file.length()
                plug.lastLocalModification = file.lastModified()
            }
            // Only logs; the config is still returned when the local zip is older than the remote
            // modification.
            if (plug.lastLocalModification < plug.lastModification) {
                Log.e(LOG_TAG, "Plugin incoherent id=${section.id} => dateLocal=${plug.lastLocalModification} dateLast=${plug.lastModification}")
            }
            plug
        } else {
            null
        }
    }

    /**
     * Null when the section id is unknown or the section has no plugin URL or filename.
     */
    fun getConfig(idSection: Long): PluginWebConfig? {
        val newConfig = Injection.requireAppConfig()
        val section = qda.getSection(idSection)
        return if (section != null) {
            getConfig(newConfig, section)
        } else {
            null
        }
    }

    /**
     * Collects configs for all PLUGIN sections, skipping those `getConfig(newConfig, section)`
     * rejects; an empty list when the lookup returns null.
     */
    fun getConfig(): List<PluginWebConfig> {
        val newConfig = Injection.requireAppConfig()
        val listConfig = mutableListOf<PluginWebConfig>()
        qda.getSectionType(SectionTypeEnum.PLUGIN)?.let {
            for (section in it) {
                getConfig(newConfig, section)?.let{
                    listConfig.add(it)
                }
            }
        }
        return listConfig
    }

    @Subscribe
    fun onEvent(event: ActionMSMessage) {
        // Handles only messages whose module name matches `NAME`; a null action returns before
        // anything runs.
        if (event.ms != null && event.ms == getName()) {
            Log.d(false, LOG_TAG, "onEvent : ActionPlugin : ${event.action} instance=${this}")
            // A new action manager is created for each event.
            val am = getActionManager()
            am.parseAndRun(ctx, event.action ?: return)
        }
    }

    @Subscribe
    fun onEvent(event: UserDisconnectMessage) {
        Log.d(false, LOG_TAG, "clean local data instance=${this}")
        val config = getConfig()
        for (c in config) {
        }
        // Clears all WebView cookies on logout, then reports the process as finished.
        val cookieManager = CookieManager.getInstance()
        cookieManager.removeAllCookies(null)
        // Passes the event's process id back so its sender can tell this module's cleanup is done.
        EventManager.sendFinishProcess(event.processId)
    }

    @Subscribe
    fun onEvent(event: UserConnectMessage) {
        // Same check-then-sync path as `start`, but without channel or notification; the sync
        // result is only logged.
        Log.d(false, LOG_TAG, "user connect instance=${this}")
        val config = getConfig()
        for (c in config) {
            scope.launch {
                val checkPlugin = c.checkLocal()
                val dateFormat = if (c.lastLocalModification > 0) df.format(c.lastLocalModification) else "-1"
                Log.d(false, LOG_TAG, "UserConnectMessage Plugin sectionId= ${c.idSection} name=${c.filename} is in local=${checkPlugin} at : ${c.pathZip} localDate=${dateFormat} (${c.lastLocalModification}) distant = ${c.lastModification}")
                if (checkPlugin) {
                    Log.d(false, LOG_TAG, "UserConnectMessage Plugin sectionId= ${c.idSection} checkPlugin is true")
                } else {
                    Log.d(false, LOG_TAG, "UserConnectMessage Plugin sectionId= ${c.idSection}  before sync")
                    val sync = sync(ctx!!, c)
                    Log.d(false, LOG_TAG, "UserConnectMessage Plugin sectionId= ${c.idSection} after sync = ${sync}")
                }
            }
        }
    }

    /**
     * Returns true only when both `localMove` and `prepare` succeed. A refresh event for the
     * section is posted only after a successful `prepare`.
     */
    suspend fun sync(ctx: Context, conf: PluginWebConfig, forceDl: Boolean = false): Boolean {

        // Downloads when forced or when the plugin is not truly in assets; otherwise `manageLocal`
        // handles the bundled copy.
        suspend fun localMove(forceDl: Boolean, config: PluginWebConfig, context: Context): Boolean {
            var ret = true
            // `forceDl` overrides the asset check, so a forced sync always goes to the network
            // path.
            if (forceDl || !config.isReallyInAsset(context)) {
                val checkLocal = config.checkLocal()
                Log.d(false, PluginWebModule.LOG_TAG, "sync : localMove : ${config.idSection}  result checkLocal=${checkLocal} forceDl=${forceDl}")
                // With a valid local copy and no force, nothing is downloaded and the result stays
                // true.
                if (!checkLocal || forceDl) {
                    Log.d(false, PluginWebModule.LOG_TAG, "sync : localMove : ${config.idSection}  need to download")
                    val resource = config.downloadNew()
                    Log.d(false, PluginWebModule.LOG_TAG, "sync : localMove : ${config.idSection}  download result = ${resource}")
                    // Both conditions are required; for example SUCCESS with data false still
                    // counts as failure.
                    if (resource.status != Status.SUCCESS || resource.data != true) {
                        ret = false
                    }
                } else {
                    Log.d(false, PluginWebModule.LOG_TAG, "sync : localMove : ${config.idSection}  already here")
                }
            } else {
                Log.d(false, PluginWebModule.LOG_TAG, "sync : localMove : ${config.idSection} manageLocal")
                ret = config.manageLocal(context)
            }
            return ret
        }

        // A forced sync deletes the old zip and unzip directory first, so the later `checkLocal`
        // cannot find the stale copy.
        if (forceDl) {
            Log.d(false, LOG_TAG, "sync : ${conf.idSection}  need to clean all before sync")
            try {
                // Null or empty paths are skipped; an `IOException` is logged and the sync
                // continues.
                conf.pathZip?.run {
                    if (this.isNotEmpty()) {
                        forceDelete(File(this))
                    }
                }
            } catch (e: IOException) {
                Log.e("PluginWebConfigExtension", "sync sectionId=${conf.idSection} can't clean local zip")
            }
            try {
                // Same rules for the unzip directory, removed with `deleteDirectory`.
                conf.pathUnzip?.run {
                    if (this.isNotEmpty()) {
                        deleteDirectory(File(this))
                    }
                }
            } catch (e: IOException) {
                Log.e("PluginWebConfigExtension", "sync sectionId=${conf.idSection} can't clean local unzip dir")
            }
        }

        var ret = true
        // `localMove` returns a non-null Boolean, so this block always runs; false from either
        // step turns the result false.
        localMove(forceDl, conf, ctx)?.let { lrm ->
            if (lrm) {
                Log.e(false, PluginWebModule.LOG_TAG, "sync sectionId=${conf.idSection}  after localMove, before prepare (filename=${conf.filename})")
                if (conf.prepare()) {
                    Log.e(false, "PluginWebConfigExtension", "Cool plugin ready to use sectionId= ${conf.idSection} (filename=${conf.filename})")

                    Log.d(false, PluginWebModule.LOG_TAG, "Send event to refresh PluginSection")
                    // The refresh tells the section screen to reload now that the plugin files are
                    // ready.
                    EventManager.postEvent(UpdateSectionMessage(DataDescrEnum.SECTIONS, conf.idSection))

                } else {
                    Log.e("PluginWebConfigExtension", "Erreur prepare sectionId=${conf.idSection}")
                    ret = false
                }
            } else {
                Log.e("PluginWebConfigExtension", "Erreur local move sectionId=${conf.idSection}")
                ret = false
            }
        }
        return ret
    }
}
