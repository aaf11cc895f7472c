/*
 * Hosts one section's web plugin inside a fragment. The companion factories pack the section id,
 * an optional url, a first-screen flag and a custom bundle into arguments. onCreateView reads them
 * back and binds the views, and onViewCreated loads the section, builds the state views, hands
 * that data to the web view and then starts loading it. The page calls back through the overridden
 * BaseFragPlugin methods to set a navbar button, take over back presses, ask for location, open
 * pages or change full screen. The EventBus subscribers push app events into the page. Fields such
 * as controlOnBack, menuId, menuImage, needGps and oneShot are written by those callbacks and read
 * later by the menu, back-press and lifecycle methods.
 */
package io.galnovio.pluginweb.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.CheckBox
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.DialogFragment

import com.jraska.console.Console
import com.galnovio.genericui.utils.StylesUtils

import dagger.hilt.android.EntryPointAccessors

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.Stylizer
import io.galnovio.genericui.layout.MARelativeLayout
import io.galnovio.genericui.stateviews.StateView
import io.galnovio.genericui.stateviews.StateViewsBuilder
import io.galnovio.pluginweb.PluginUtils
import io.galnovio.pluginweb.PluginWebModule
import io.galnovio.pluginweb.R
import io.galnovio.pluginweb.core.BaseFragPlugin
import io.galnovio.pluginweb.core.getDatePluginUnzip
import io.galnovio.pluginweb.core.getPathPluginUnzip
import io.galnovio.pluginweb.core.PluginWebPreference
import io.galnovio.pluginweb.core.PluginWebView
import io.galnovio.pluginweb.di.DaggerPluginWebComponent
import io.galnovio.utils.Debug
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.message.FormNotifysMessage
import io.galnovio.utils.event.message.NewLocationMessage
import io.galnovio.utils.event.message.OpenCloseConsole
import io.galnovio.utils.event.message.ToggleMenuMessage
import io.galnovio.utils.event.message.UpdateDataMessage
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage
import io.galnovio.utils.time.DateUtils

import java.io.File
import java.util.Date

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

/**
 * Module qui permet d'utiliser un plugin avec webkit.
 */
class PluginWebFragment : ModuleBaseFragment(), BaseFragPlugin {

    companion object {
        private val LOG_TAG = PluginWebFragment::class.java.simpleName

        private const val PARAM_URL = "PARAM_URL"
        private const val IS_FIRST = "IS_FIRST"

        /**
         * Lives in the companion, so the flag is shared by every instance of this fragment;
         * useFullScreen writes it and applyFullScreen reads it.
         */
        private var FULL_SCREEN_ON = false

        /**
         * Builds a first screen: IS_FIRST is true and PARAM_URL is never put, so onCreateView
         * reads url back as null. Example: getFragment(12, null, null) lands here with only the
         * section id and the flag.
         */
        private fun getFragment(idSection: Long, customArgs: Bundle?): PluginWebFragment {
            Log.e(false, LOG_TAG, "getFragment idSection = " + idSection)
            val pluginFragment = PluginWebFragment()
            val args = Bundle()
            args.putLong("PARAM_SECTION_ID", idSection)
            args.putBoolean(IS_FIRST, true)
            if (customArgs != null) {
                args.putBundle("PARAM_BUNDLE", customArgs)
            }
            pluginFragment.arguments = args
            return pluginFragment
        }

        fun getFragment(idSection: Long, url: String?, customArgs: Bundle?): PluginWebFragment {
            // The string "-1" is treated the same as a missing url, so getFragment(5, "-1", b)
            // falls through to the first-screen overload with the same bundle.
            return if (url != null && url != "-1") {
                Log.e(false, LOG_TAG, "pathFile idSection=$idSection url=$url")
                val pluginFragment = PluginWebFragment()
                val args = Bundle()
                args.putLong("PARAM_SECTION_ID", idSection)
                args.putString(PARAM_URL, url)
                if (customArgs != null) {
                    args.putBundle("PARAM_BUNDLE", customArgs)
                }
                // A screen opened with an explicit url, as showPage does, is marked as not first.
                args.putBoolean(IS_FIRST, false)
                pluginFragment.arguments = args
                pluginFragment
            } else {
                getFragment(idSection, customArgs)
            }
        }
    }

    /**
     * Used only by runOnUiThread, which posts work to the main looper.
     */
    private val handler = Handler(Looper.getMainLooper()) // to run UI thread

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel the others; every launch in
     * this class also names Dispatchers.Main.
     */
    private val job = SupervisorJob()
    private val coroutineContext = Dispatchers.Main + job
    private val pluginScope = CoroutineScope(coroutineContext)


    private var section: Section? = null
    private var isFirst = false
    private var url: String? = null
    private var isDebugPlug = false // variable qui gère les consoles de debug

    /**
     * needGps, oneShot, telmeNoKey and preGps are stored by getUserLocation, so that onStart can
     * restart the location module with the same parameters after onStop stopped it.
     */
    private var needGps: Boolean = false
    private var oneShot: Boolean = false
    private var telmeNoKey: String? = null
    private var preGps: Boolean = false
    private var customArgs: Bundle? = null

    /**
     * When true, back presses that are not forced go to the page instead of navigating.
     */
    private var controlOnBack = false

    /**
     * Captured at the end of onViewCreated; setNavbarChildMode(false) restores the back button to
     * this value.
     */
    private var rootIsBackScreen = false

    /**
     * goBackToPreviousPage dismisses this dialog when it is set, and showPage only takes the modal
     * path when it is non-null.
     */
    var dialog: DialogFragment? = null
    /**
     * menuId and menuImage are set by setNavbarButton and cleared by removeNavbarButton.
     * onPrepareOptionsMenu and onOptionsItemSelected read them.
     */
    private var menuId: String? = null
    private var menuImage: String? = null

    // gestion des states views
    private var builder: StateViewsBuilder? = null

    // regroupe tous les composants de l'écran (listerner)
    private lateinit var relativeContainer: MARelativeLayout

    // zone qui contient les attributs de la webview
    private lateinit var webView: PluginWebView

    // permet l'affichage des debugs et des boutons
    private lateinit var consoleWV: Console
    private lateinit var devModeLayout: RelativeLayout
    private lateinit var debugCheckBox: CheckBox
    private lateinit var sectionIdTextView: TextView
    private lateinit var datePluginTextView: TextView
    private lateinit var dateLocalPluginTextView: TextView
    private lateinit var messageStatusListView: StateView
    private lateinit var refreshButton: Button
    private lateinit var resyncButton: Button
    private lateinit var cleanButton: Button

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    /**
     * Reads its colors from the section, so it has to run after section is assigned. The loading
     * drawable goes through !!, so a missing resource throws there, while the no_content drawable
     * may pass null to the builder.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun initStats() {
        // get the icon tint color
        val defaultAppColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)
        val backgroundColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_NAVBAR_BACK)
        val navbarTextColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_NAVBAR_TEXT)

        // initialisation des states view
        builder = StateViewsBuilder
            .setIconColor(defaultAppColor)
            .setTextColor(navbarTextColor)
            .addState(
                "no_content",
                getString(R.string.plugin_no_content),
                "",
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_server_error),
                null
            )
            .addState(
                "loading",
                getString(R.string.plugin_loading),
                getString(R.string.plugin_loading),
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_chat_bubble_outline_black_24dp)!!,
                null
            )
            .displayLottieAnimation()
            .setButtonBackgroundColor(backgroundColor)
            .setButtonTextColor(navbarTextColor)
            .setIconSize(resources.getDimensionPixelSize(R.dimen.state_views_icon_size))
    }


    /**
     * The location module starts and stops with the fragment's visibility, but only once a
     * getUserLocation call has set needGps.
     */
    override fun onStart() {
        super.onStart()
        if (needGps) {
            ModuleManager.getAndStartLocationModule(oneShot, telmenoApiKey = telmeNoKey, preGps = preGps)
        }
    }

    override fun onStop() {
        super.onStop()
        if (needGps) {
            ModuleManager.getAndStopLocationModule()
        }
    }

    /**
     * Looks the section up again on every call, and the result can be null if the id is unknown.
     */
    override fun getSection(): Section? {
        return databaseAccess.getSection(sectionId)
    }

    /**
     * Injection happens here, before onViewCreated uses databaseAccess and analyticsLogger.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DaggerPluginWebComponent.builder()
            .context(requireActivity())
            .appDependencies(
                EntryPointAccessors.fromApplication(requireActivity().applicationContext, DataProviderModuleDependencies::class.java)
            )
            .build().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_plugin_web, null)
        setHasOptionsMenu(true)

        // Without arguments none of the lateinit views are bound, so any later access to them, for
        // example in onViewCreated, throws UninitializedPropertyAccessException.
        if (arguments != null) {
            url = arguments!!.getString(PARAM_URL)
            isFirst = arguments!!.getBoolean(IS_FIRST)

            if (arguments!!.containsKey("PARAM_BUNDLE")) {
                customArgs = arguments!!.getBundle("PARAM_BUNDLE")
            }

            // récupération des différentes vues
            relativeContainer = view.findViewById(R.id.relativeFragmentPluginContainer)

            webView = view.findViewById(R.id.webView)
            consoleWV = view.findViewById(R.id.consoleWV)

            devModeLayout = view.findViewById(R.id.devMode)
            debugCheckBox = view.findViewById(R.id.cbDebug)
            sectionIdTextView = view.findViewById(R.id.tvSectionId)
            datePluginTextView = view.findViewById(R.id.tvDatePlugin)
            dateLocalPluginTextView = view.findViewById(R.id.tvDateLocalPlugin)

            refreshButton = view.findViewById(R.id.btRefresh)
            resyncButton = view.findViewById(R.id.btResync)
            cleanButton = view.findViewById(R.id.btClean)
            messageStatusListView = view.findViewById(R.id.spListMessagesStatus)
        } else {
            Log.e(LOG_TAG, "Mauvaise initialisation du plugin fragment")
        }

        return view
    }

    /**
     * Needs relativeContainer, so it only works after onCreateView has bound it.
     */
    override fun applySectionColor(section: Section) {
        relativeContainer.applySection(section)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        analyticsLogger.recordView(databaseAccess.getSection(sectionId)?.analyticTags)

        // The safe-browsing setting exists only from API 26, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            webView.settings.safeBrowsingEnabled = false
        }

        // get the section requested in bundle
        section = getSection()


        initStats()

        // get the icon tint color
        val defaultAppColor = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_USER_COLOR_3)

        messageStatusListView.setLottieAnimation(R.raw.hourglass, defaultAppColor, 0.25f)

        refreshButton.setOnClickListener { refreshPlugin() }
        resyncButton.setOnClickListener { resyncPlugin() }
        cleanButton.setOnClickListener { cleanConsole() }

        // The server date shows "?" until refreshDate fills it in.
        datePluginTextView.text = getString(R.string.tv_plugin_date_maj, "?")
        val pluginModule = ModuleManager.getModule("PLUGIN")
        // If no "PLUGIN" module is registered, the null result is cast to a non-null type and this
        // line throws.
        val pluginPref: PluginWebPreference = pluginModule?.getPreferences(requireContext()) as PluginWebPreference
        isDebugPlug = pluginPref.isDebugActive()

        // initGalnovioInfo runs before initView and loadData, so the web view has the section, url
        // and arguments when it starts loading.
        webView.initGalnovioInfo(sectionId, url, isFirst, customArgs)

        // refreshDate may start a resync as well as fill the date labels.
        if (section?.pluginFilename != null) {
            refreshDate()
        } else {
            Log.e(LOG_TAG, "Donnée incorrect pour le fragment plugin sectionid=" + sectionId + " section=" + section)
        }

        // Web content debugging is turned on for debuggable builds or when plugin debug is active;
        // nothing in this class turns it off again.
        if (0 != requireActivity().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        if (isDebugPlug) {
            WebView.setWebContentsDebuggingEnabled(true)
        }

        // initialisation de la webview
        webView.initView(this, galnovioListener)
        // The check state is set before the listener is attached, so this first assignment does
        // not toggle isDebugPlug.
        debugCheckBox.isChecked = isDebugPlug

        writeDebugNatifConsole("création de l'écran")
        Log.d(false, LOG_TAG, "on va charger l'url du plugin")
        webView.loadData()

        setHasOptionsMenu(true)

        // The listener flips isDebugPlug instead of reading the checkbox. The two stay in step
        // only because both start from the same value, and each change is saved to the plugin
        // preferences.
        debugCheckBox.setOnCheckedChangeListener { _, _ ->
            isDebugPlug = !isDebugPlug
            context?.let {
                val pluginPref: PluginWebPreference = pluginModule?.getPreferences(requireContext()) as PluginWebPreference
                pluginPref.savePrefDebug(requireContext(), isDebugPlug)
            }
        }

        rootIsBackScreen = isBackScreen
    }

    override fun sectionIsInvalid() {
        // La section n'existe plus, on retourne en arrière
        goBackToWelcome()
    }

    /**
     * A non-forced back press while the page controls back is sent to the page and refused here.
     * force = true always falls through to the base class.
     */
    override fun allowBackPressed(force: Boolean): Boolean {
        if (!force && controlOnBack) {
            writeDebugNatifConsole("onBackPressed - from allow")
            webView.sendEventBackPressed()
            return false
        }
        return super.allowBackPressed(force)
    }

    /**
     * Applies the same rule as allowBackPressed: the page gets the event unless force is set or
     * controlOnBack is false.
     */
    override fun onBackPressed(force: Boolean) {
        Log.d(false, LOG_TAG, "onBackPressed controlOnBack=$controlOnBack")
        writeDebugNatifConsole("onBackPressed controlOnBack=$controlOnBack")
        if (!force && controlOnBack) {
            webView.sendEventBackPressed()
        } else {
            super.onBackPressed(force)
        }
    }

    /**
     * The color is changed inside a main-dispatcher coroutine, so the text view is only touched on
     * the main thread. Green means the page owns back presses and white means it does not.
     */
    override fun setPluginControlBackPress(control: Boolean) {
        this.controlOnBack = control
        // The coroutine runs on Dispatchers.Main; controlOnBack is already set
        // before launch, so the branch reads the new value.
        pluginScope.launch(Dispatchers.Main) {
            if (controlOnBack) {
                sectionIdTextView.setTextColor(Color.GREEN)
            } else {
                sectionIdTextView.setTextColor(Color.WHITE)
            }
        }
    }

    /**
     * Tells the page it is visible on every resume, not just the first one, and turns zoom off
     * each time.
     */
    override fun onResume() {
        super.onResume()
        writeDebugNatifConsole("send info plugin is visible")
        // on envoi l'info au plugin que l'on est visible
        webView.sendPluginVisible()
        webView.settings.builtInZoomControls = false
        webView.settings.displayZoomControls = false
        webView.settings.setSupportZoom(false)
    }


    ///////////////////////
    //  COMMANDES DU MENU
    //////////////////////

    private fun refreshPlugin() {
        // Builds the plugin sync action without the extra flag. Going by the debug messages, it
        // reloads local data, while resyncPlugin passes true to clean and download again. Nothing
        // happens if the module is missing.
        writeDebugNatifConsole("Reload local data")
        val module = ModuleManager.getModule("PLUGIN")
        if (module != null) {
            val pluginAction = (module as PluginWebModule).buildActionGeneric(ModuleActionManager.getPluginSyncAction(sectionId))
            galnovioListener?.startAction(pluginAction)
        }
    }

    /**
     * Also called automatically by refreshDate when the server copy is newer than the unzipped
     * one.
     */
    private fun resyncPlugin() {
        writeDebugNatifConsole("Clean local data and download plugin from server")
        val module = ModuleManager.getModule("PLUGIN")
        if (module != null) {
            val pluginAction = (module as PluginWebModule).buildActionGeneric(ModuleActionManager.getPluginSyncAction(sectionId, true))
            galnovioListener?.startAction(pluginAction)
        }
    }

    /**
     * Clears the on-screen console and then writes an empty line.
     */
    private fun cleanConsole() {
        Console.clear()
        Console.writeLine()
    }

    //////////////////////////
    //  MENU SUR LA TOOLBAR //
    //////////////////////////

    // permet d'écrire des messages de debug dans le menu si isDebugPlug est actif
    override fun writeDebugNatifConsole(mess: String) {
        // Messages are dropped unless plugin debug is on. When it is on, they are always logged,
        // and in player mode they are also written to the on-screen console. There only the
        // "Plugin (time) : " header is colored, by a span from 0 to header.length.
        if (isDebugPlug) {
            Log.d(false, LOG_TAG, mess)
            if (isPlayer) {
                val header = "Plugin (" + DateUtils.formatedFullTime(Date()) + ") : "
                val sb = SpannableString(header + mess)
                sb.setSpan(ForegroundColorSpan(PluginUtils.GALNOVIO_CONSOLE), 0, header.length, 0)
                Console.writeLine(sb)
            }
        }
    }

    /**
     * The console item is shown only in player mode. The navbar icon is first looked for through
     * webView.getFileNamed, then under the unzipped plugin path plus "/" plus menuImage. The item
     * is shown only if menuId is set and the file decodes to a drawable.
     */
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        val item = menu.findItem(android.R.id.custom)
        if (item != null) {
            item.isVisible = isPlayer // Toggle visibility with state here
        }
        val item2 = menu.findItem(android.R.id.icon)
        if (item2 != null && section != null) {
            val pluginId = section!!.pluginFilename
            if (menuImage != null) {
                var icoDir = webView.getFileNamed(menuImage!!)

                val fichier = File(icoDir)
                Log.d(false, LOG_TAG, "Test sur l'icone : " + fichier.absolutePath)
                if (!fichier.exists()) {
                    writeDebugNatifConsole("L'icone de la navbar n'est pas présente dans le repertoire de travail du plugin, on vérifie l'espace par défaut")
                    icoDir = Injection.requireAppConfig().getPathPluginUnzip(sectionId, section!!.pluginModification, pluginId) + "/" + menuImage
                    Log.d(false, LOG_TAG, "icone pas trouvé, on va testé : $icoDir")
                    val fichierNext = File(icoDir)
                    if (fichierNext.exists()) {
                        Log.d(false, LOG_TAG, "icone trouvé \\o/ : " + fichierNext.absolutePath)
                    } else {
                        Log.d(false, LOG_TAG, "icone pas trouvé non plus")
                    }
                } else {
                    Log.d(false, LOG_TAG, "Icone trouvé sur : " + fichier.absolutePath)
                }

                writeDebugNatifConsole("Chemin icone = $icoDir")
                val image = Drawable.createFromPath(icoDir)
                if (menuId != null && image != null) {
                    val navbarTint = StylesUtils.getGalnovioColor(section, ElementNameEnum.COLOR_NAVBAR_ICON_TINT)
                    Stylizer.getDrawable(image, navbarTint)
                    item2.isVisible = true
                    item2.icon = image
                } else {
                    writeDebugNatifConsole("Impossible de trouver l'image de l'icone de la navbar : $icoDir")
                    item2.isVisible = false
                }
            } else {
                writeDebugNatifConsole("Pas d'image pour l'icone de la navbar")
                item2.isVisible = false
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Added hidden; onPrepareOptionsMenu decides its visibility each time setNavbarButton or
        // removeNavbarButton invalidates the menu.
        val i = menu.add(0, android.R.id.icon, 1, "Custom")
        i.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        i.icon = ResourcesCompat.getDrawable(resources, R.drawable.icn_id, null)
        i.isVisible = false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The custom item toggles the dev panel. The icon item sends menuId to the page, and
        // menuId can only be non-null here because the item is hidden whenever it is null.
        return if (item.itemId == android.R.id.custom) {
            showConsole()
            true
        } else if (item.itemId == android.R.id.icon) {
            webView.sendEventButtonPressed(menuId!!)
            true
        } else super.onOptionsItemSelected(item)
    }


    /**
     * Only one navbar button is kept, so a second call replaces the first; invalidating the
     * options menu makes onPrepareOptionsMenu load the new icon.
     */
    override fun setNavbarButton(idButton: String, pathIcon: String) {
        Log.d(false, LOG_TAG, "setNavbarButton - Chargement de l'icone dans la NavBar:$pathIcon")
        writeDebugNatifConsole("Chargement de l'icone dans la NavBar:$pathIcon")
        menuId = idButton
        menuImage = pathIcon
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * Clears the single stored button whatever idButton is.
     */
    override fun removeNavbarButton(idButton: String) {
        writeDebugNatifConsole("Suppression de l'icone dans la NavBar")
        Log.d(false, LOG_TAG, "writeDebugNatifConsole - Suppression de l'icone dans la NavBar")
        menuId = null
        menuImage = null
        requireActivity().invalidateOptionsMenu()
    }

    /**
     * Child mode always shows the back button. Leaving it goes back to the value the screen had
     * when its view was created.
     */
    override fun setNavbarChildMode(isChild: Boolean) {
        writeDebugNatifConsole("Changement mode navigation isChild:$isChild")
        if (isChild) {
            showBackButton(true)
        } else {
            showBackButton(rootIsBackScreen)
        }
    }

    override fun toggleFab(showHide: Boolean) {
        // Goes through a main-dispatcher coroutine so the listener is called on the main thread.
        pluginScope.launch(Dispatchers.Main) {
            galnovioListener?.toggleFab(showHide)
        }
    }

    /**
     * Starts the location module at once and keeps the parameters so onStart can start it again
     * after the fragment is stopped.
     */
    override fun getUserLocation(telmeNoKey: String?, oneShot: Boolean, preGps: Boolean) {
        this.needGps = true
        this.telmeNoKey = telmeNoKey
        this.oneShot = oneShot
        this.preGps = preGps
        ModuleManager.getAndStartLocationModule(oneShot, telmenoApiKey = telmeNoKey, preGps = preGps)
    }

    override fun getFragmentActivity(): Activity {
        return requireActivity()
    }

    private fun showConsole() {
        // Toggles the dev panel; the status bar height is only logged.
        devModeLayout.visibility = if (devModeLayout.visibility == View.VISIBLE) View.GONE else View.VISIBLE

        // test de récupération de la hauteur de la barre de status
        val statusHeight = getCurrentStatusBarHeight()
        Log.d(false, LOG_TAG, "Hauteur status bar = $statusHeight")
    }

    /**
     * Always posts, even when already on the main thread, so the action runs on a later pass of
     * the main loop.
     */
    private fun runOnUiThread(action: Runnable) {
        handler.post(action)
    }


    /////////////////////////////////
    //  Gestion des dates du plugin
    ///////////////////////////////

    private fun refreshDate() {
        // Both dates stay "?" unless the section is valid. Example: a local unzip date of 1000 and
        // a server pluginModification of 2000 trigger resyncPlugin, while equal values do not.
        var plugMajS = "?"
        var plugLocalMajS = "?"
        if (section?.isValid == true) {
            plugMajS = DateUtils.fullDateFormat(Date(section!!.pluginModification))
            // Falls back to "plugin-" followed by the section id when there is no filename.
            val pluginId = section?.pluginFilename ?: "plugin-" + section!!.id
            val plugLocalMaj = Injection.requireAppConfig().getDatePluginUnzip(sectionId, section!!.pluginModification, pluginId)
            plugLocalMajS = DateUtils.fullDateFormat(Date(plugLocalMaj))
            if (plugLocalMaj < section!!.pluginModification) {
                Log.d(false, LOG_TAG, "Plugin plus récent sur le serveur, on force le resynchro local=" + plugLocalMaj + " serveur=" + section!!.pluginModification)
                resyncPlugin()
            }
        }

        // The date labels are only written while the fragment is attached, since getString needs a
        // context; the section id label is always written.
        if (isAdded && context != null) {
            datePluginTextView.text = getString(R.string.tv_plugin_date_maj, plugMajS)
            dateLocalPluginTextView.text = getString(R.string.tv_plugin_date_local, plugLocalMajS)
        }
        sectionIdTextView.text = sectionId.toString()
    }

    override fun hideState() {
        messageStatusListView.hideStates()
    }

    override fun displayState(state: String?) {
        // A null state shows the loading state; any other string shows the state registered under
        // that name, such as "no_content".
        if (state == null) {
            messageStatusListView.displayLoadingState()
        } else {
            messageStatusListView.displayState(state)
        }
    }

    ///////////////////////////////
    //  SUBSCRIPTION USER EVENTS
    ///////////////////////////////
    @Subscribe
    fun onEvent(msg: ToggleMenuMessage) {
        Log.d(false, LOG_TAG, "onEvent UpdateSectionMessage : $msg")
        // Hands the menu toggle to the page as a DOM event named toggleMenu.
        webView.evaluateJS("document.dispatchEvent(new Event('toggleMenu'))")
    }

    @Subscribe
    fun onEvent(msg: UpdateSectionMessage) {
        Log.d(false, LOG_TAG, "onEvent UpdateSectionMessage : $msg")
        // && binds tighter than ||, so this reads as (SECTIONS for this section id) or ALL. A
        // SECTIONS message for another id is ignored, and ALL always reloads.
        if (msg.typeData === DataDescrEnum.SECTIONS && msg.idSection == sectionId || msg.typeData === DataDescrEnum.ALL) {
            webView.onSectionUpdated()
        }
    }

    @Subscribe
    fun onEvent(msg: UpdateStructureMessage) {
        Log.d(false, LOG_TAG, "onEvent UpdateStructureMessage : $msg")
        // Structure updates always reload, whatever the section.
        webView.onSectionUpdated()
    }

    @Subscribe
    fun onEvent(msg: UpdateDataMessage) {
        Log.d(false, LOG_TAG, "onEvent UpdateDataMessage : $msg do nothing...")
    }

    @Subscribe
    fun onEvent(msg: FormNotifysMessage) {
        Log.d(false, LOG_TAG, "onEvent FormNotifysMessage : $msg")
        // Form notifications go straight to the web view's forms interface.
        webView.formsJsInterface.onEvent(msg)
    }

    @Subscribe
    fun onEvent(msg: OpenCloseConsole) {
        Log.d(false, LOG_TAG, "onEvent OpenCloseConsole : $msg")
        showConsole()
    }


    @Subscribe
    fun onEvent(msg: NewLocationMessage) {
        Log.d(Debug.DEBUG_PELLATRO, LOG_TAG, "onEvent NewLocationMessage ")
        // The floor stays 0.0 when the location extras are missing or have no "FLOOR" key.
        var floor = 0.0
        val location = msg.location
        // utilisation de l'information de l'étage
        if (location.extras?.containsKey("FLOOR") == true) {
            floor = location.extras!!.getDouble("FLOOR")
        }
        webView.sendLocation(location, floor, msg.type)

        // on s'arrete si le getUserLocation est en mode OneShot
        if (oneShot) {
            needGps = false
        }
    }


    //////////////////////////////
    // IMPLEMENTATION INTERFACE
    //////////////////////////////

    override fun setTitle(title: String) {
        writeDebugNatifConsole("setTitle $title")
        super.setTitle(title)
    }

    override fun setStatusBarColor(color: Int) {
        writeDebugNatifConsole("setStatusBarColor $color")
        // Posted through the main handler, so the listener changes the status bar on the main
        // thread.
        runOnUiThread { galnovioListener?.setStatusBarColor(color) }
    }

    override fun goBackToPreviousPage() {
        writeDebugNatifConsole("goBackToPreviousPage")
        Log.d(false, LOG_TAG, "goBackToPreviousPage")
        pluginScope.launch(Dispatchers.Main) {
            // An open dialog is dismissed. Otherwise a forced back press is used, which skips
            // controlOnBack so the page cannot intercept its own request.
            if (dialog == null) {
                super.onBackPressed(true)
            } else {
                dialog!!.dismiss()
            }
        }
    }

    override fun getCurrentStatusBarHeight(): Int {
            // Returns -1 when there is no listener.
            return galnovioListener?.getStatusBarHeight() ?: -1
        }

    override fun showPage(url: String, isModal: Boolean) {
        // The modal path removes any fragment already tagged "dialog", adds the transaction to the
        // back stack and shows a new dialog fragment for this url. Otherwise a new plugin fragment
        // with IS_FIRST false is pushed through the same listener.
        if (isModal && dialog != null) {
            val ft = requireActivity().supportFragmentManager.beginTransaction()
            val prev = requireActivity().supportFragmentManager.findFragmentByTag("dialog")
            if (prev != null) {
                ft.remove(prev)
            }
            ft.addToBackStack(null)

            val dialogPluginWebFragment = DialogPluginWebFragment.getFragment(sectionId, url)
            dialogPluginWebFragment.show(ft, "dialog")
        } else {
            val pluginFragment = getFragment(sectionId, url, null)
            pluginFragment.galnovioListener = galnovioListener
            galnovioListener?.showDetail(sectionId, "nouvel ecran", pluginFragment, true)
        }
    }

    /**
     * Stored in the companion flag and then applied through the listener's modal mode.
     */
    override fun useFullScreen(fullScreen: Boolean) {
        writeDebugNatifConsole("useFullScreen=$fullScreen")
        FULL_SCREEN_ON = fullScreen
        applyFullScreen()
    }

    private fun applyFullScreen() {
        Log.e(LOG_TAG, "applyFullScreen " + FULL_SCREEN_ON)
        galnovioListener?.setModalMode(FULL_SCREEN_ON)
    }

    override fun startNewActivity(intent: Intent) {
        startActivity(intent)
    }

    override fun getBackScreenValue(): Boolean = isBackScreen

    /**
     * Read from the app config on every access, not cached.
     */
    private val isPlayer: Boolean get() = Injection.requireAppConfig().isPlayer

    override fun canShowPluginFragment() = true
}
