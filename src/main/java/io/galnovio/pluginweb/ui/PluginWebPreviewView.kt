/*
 * Shows a plugin's preview inside a host screen, either as a static image or as an HTML page in a
 * PluginWebView. launch picks the mode by whether the app config has an HTML preview for the
 * section. In web mode it configures the web view and, if the local unzipped plugin is older than
 * the section's server modification date, posts a sync action. The web view is bound to the host
 * and loaded only in onAttachedToWindow, so launch has to run before the view is attached or the
 * page never loads. Most host callbacks do nothing here, while location requests are stored and
 * forwarded to the location module.
 */
package io.galnovio.pluginweb.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Build
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.WidgetDimensionEnum
import io.galnovio.pluginweb.PluginWebModule
import io.galnovio.pluginweb.R
import io.galnovio.pluginweb.core.BaseFragPlugin
import io.galnovio.pluginweb.core.getDatePluginUnzip
import io.galnovio.pluginweb.core.getPreview
import io.galnovio.pluginweb.core.getPreviewHtml
import io.galnovio.pluginweb.core.PluginWebView
import io.galnovio.utils.Log
import io.galnovio.utils.base.PreviewView
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage
import java.io.File

class PluginWebPreviewView : PreviewView, BaseFragPlugin {

    companion object {
        const val LOG_TAG = "PluginWebPreviewFragment"
    }

    private val newConfig = Injection.requireAppConfig()

    /**
     * Null in image mode, and until launch has inflated the web layout, so every use goes through
     * a safe call.
     */
    private var wvPreviewPlug: PluginWebView? = null
    private var isWebView: Boolean = false
    /**
     * Used only in image mode to pick which preview file size to load.
     */
    private var sizePreview : io.galnovio.domain.enums.WidgetDimensionEnum = WidgetDimensionEnum.SMALL
    private var oneShot: Boolean = false
    /**
     * Set by getUserLocation so that a later launch starts the location module again with the
     * stored oneShot, telmeNoKey and preGps values.
     */
    private var needGps: Boolean = false
    private var preGps: Boolean = false
    private var telmeNoKey: String? = null
    /**
     * Kept because initHost can run before launch, when the web view does not exist yet;
     * onAttachedToWindow passes it to initView.
     */
    private var hostParent: ModuleBaseFragment.OnModuleListener? = null


    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr){
    }

    /**
     * Inflates one of two layouts into this view, so it is meant to be called once per instance.
     */
    override fun launch(sectionType: SectionTypeEnum, sectionId: Long, detailId: String?, size: WidgetDimensionEnum, clickable: Boolean, param: Bundle?) {
        this.sectionId = sectionId
        this.detailId = detailId
        sizePreview = size

        //valide si on a une preview ou une preview html
        val previewHtml = newConfig.getPreviewHtml(sectionId)

        if (previewHtml != null) {
            isWebView = true
            LayoutInflater.from(context).inflate(R.layout.frag_preview_plugin_web, this, true)
            wvPreviewPlug = findViewById(R.id.wvPreviewPlug)

        } else {
            isWebView = false
            LayoutInflater.from(context).inflate(R.layout.frag_preview_plugin, this, true)
            val path = newConfig.getPreview(sectionId, sizePreview)
            val imPreviewPlug: ImageView = findViewById(R.id.imPreviewPlug)
            if (path != null) {
                val file = File(path)
                // Memory and disk caching are both turned off, so the preview file is read from
                // disk on each load rather than from a cached copy.
                Glide.with(this).load(file)
                    .apply(RequestOptions.skipMemoryCacheOf(true))
                    .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE))
                    .into(imPreviewPlug)
            }
            // Click handling exists only in image mode. A tap sends a deep-linking event for this
            // section.
            if (clickable) {
                imPreviewPlug.setOnClickListener { v ->
                    Log.d(false, LOG_TAG, "imPreviewPlug setOnClickListener=" + v.tag)
                    EventManager.sendDeeplinkingEvent(newConfig.appId, newConfig.projectId, this.sectionId, -1, -1)
                }
            }
        }
        // The web view is configured before the sync check, and both happen before
        // onAttachedToWindow loads the page.
        if (isWebView) {
            initWebView()
            refreshData()
        }

        writeDebugNatifConsole("send info plugin is visible")
        // Has no effect in image mode because wvPreviewPlug is still null there.
        wvPreviewPlug?.sendPluginVisible()

        // Replays a location request only if getUserLocation was already called on this instance.
        if (needGps) {
            ModuleManager.getAndStartLocationModule(oneShot, null, telmeNoKey, preGps)
        }

    }

    /**
     * Binding and loading happen here rather than in launch. If launch runs after attachment,
     * wvPreviewPlug is null at this point and nothing is loaded.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        wvPreviewPlug?.initView(this, hostParent)
        Log.d(false, LOG_TAG, "on va charger l'url de la preview du plugin")
        wvPreviewPlug?.loadData()
    }


    /**
     * Compares the unzip date of the local copy with the section's pluginModification. For
     * example, a local date of 1000 against a server date of 2000 triggers resyncPlugin, while
     * equal dates do not. Nothing happens if the section is not found.
     */
    private fun refreshData() {

        val quickDataAccess = Injection.provideQuickDataAccess()
        val sectionFournisseur = quickDataAccess.getSection(sectionId)
        sectionFournisseur?.let {
            val modDate = it.pluginModification
            var pluginFileName = it.pluginFilename
            if (pluginFileName == null) {
                // Fallback name built from the id, for example "plugin-42" for section 42.
                pluginFileName = "plugin-$sectionId"
            }
            val unzipDatePlug = newConfig.getDatePluginUnzip(sectionId, modDate, pluginFileName)
            if (unzipDatePlug < modDate) {
                Log.d(false, LOG_TAG, "Plugin plus récent sur le serveur, on force le resynchro local=$unzipDatePlug serveur=$modDate")
                resyncPlugin()
            }
        }
    }

    /**
     * Does nothing if no module is registered as "PLUGIN". The cast throws if that module is not a
     * PluginWebModule. The sync runs through the event bus, not here.
     */
    private fun resyncPlugin() {
        writeDebugNatifConsole("Clean local data and download plugin from server")
        val pluginModule = ModuleManager.getModule("PLUGIN")
        if (pluginModule != null) {
            val event = (pluginModule as PluginWebModule).buildActionGeneric(
                ModuleActionManager.getPluginSyncAction(sectionId, true)
            )
            EventManager.postEvent(GenericActionMessage(event))
        }
    }

    private fun initWebView() {
        Log.d(false, LOG_TAG, "initWebView")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wvPreviewPlug?.settings?.safeBrowsingEnabled = false
        }
        // Points the web view at this section's "preview.html".
        wvPreviewPlug?.initGalnovioInfo(sectionId, "preview.html", true, null)

        // `and` binds tighter than `!=`, so this enables remote WebView debugging only when the
        // app is built debuggable. The setting applies to every WebView in the process.
        if (0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        wvPreviewPlug?.setBackgroundColor(0x00000000)
        wvPreviewPlug?.settings?.loadWithOverviewMode = true
        wvPreviewPlug?.settings?.useWideViewPort = true
        wvPreviewPlug?.settings?.builtInZoomControls = false
        wvPreviewPlug?.settings?.displayZoomControls = false
    }

    /**
     * If launch has not run yet, the listener is set only on hostParent and reaches the web view
     * later through initView.
     */
    override fun initHost(host: ModuleBaseFragment.OnModuleListener?) {
        super.initHost(host)
        hostParent = host
        wvPreviewPlug?.galnovioListener = hostParent
    }


    /**
     * The preview has no fragment of its own, so the calls below that it cannot handle are left
     * empty or return fixed values.
     */
    override fun getFragmentActivity(): Activity? = null

    override fun getViewLifecycleOwner(): LifecycleOwner = lifecycleOwner

    override fun getBackScreenValue(): Boolean  = true

    /**
     * Starts the activity from the view's own context.
     */
    override fun startNewActivity(intent: Intent) {
        context.startActivity(intent)
    }

    override fun displayState(message: String?) {}

    override fun hideState() {}

    override fun getCurrentStatusBarHeight(): Int = 0

    override fun useFullScreen(fullscreen: Boolean) {}

    override fun toggleFab(showHide: Boolean) {}

    override fun setNavbarButton(idButton: String, imageRessourceName: String) {}

    override fun sectionIsInvalid() {}

    override fun setPluginControlBackPress(flagControlBackPres: Boolean) {}

    override fun removeNavbarButton(idButton: String) {}

    override fun goBackToPreviousPage() {}

    override fun setNavbarChildMode(activate: Boolean) {}

    override fun setTitle(s: String) {}

    override fun setStatusBarColor(colorGalnovio: Int) {}

    override fun writeDebugNatifConsole(mess: String) {
        Log.d(false, LOG_TAG, "DEBUG : $mess")
    }

    override fun showPage(url: String, activityParent: Boolean) {}

    /**
     * Starts the location module at once and also remembers the arguments for a later launch.
     */
    override fun getUserLocation(telmeNoKey: String?, oneShot: Boolean, preGps: Boolean) {
        needGps = true
        this.telmeNoKey = telmeNoKey
        this.oneShot = oneShot
        this.preGps = preGps
        ModuleManager.getAndStartLocationModule(oneShot, null, telmeNoKey, preGps)
    }

}
