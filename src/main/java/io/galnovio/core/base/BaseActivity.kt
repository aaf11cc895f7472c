/*
 * Base activity that the app's screens extend to share toolbar styling, floating buttons, progress
 * dialogs, permission requests and event handling. onCreate fills the injected fields from a
 * Dagger component built on Hilt's application entry point, and each setContentView then wires the
 * player drawer, the in-app FAB and the toolbar against the new layout. Between onStart and onStop
 * the activity is registered with EventManager, so its @Subscribe handlers can start refreshes,
 * disconnects, the GPS service, deep links and permission prompts. refresh loads data from
 * coreRepository as LiveData, rebuilds the shared styles and re-runs refreshStyle on every styled
 * view in the tree. Camera and QR flows keep one pending listener in a field, which
 * onActivityResult calls and then clears, and UI work runs on a main-thread scope that onDestroy
 * cancels.
 */
package io.galnovio.core.base

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.CAMERA
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.jraska.console.Console
import com.karumi.dexter.Dexter
import com.karumi.dexter.MultiplePermissionsReport
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.multi.MultiplePermissionsListener
import com.galnovio.app.player.StructureActivity
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.ColorUtils
import com.galnovio.utils.IntentUtils
import com.galnovio.utils.GalnovioCorePreferences
import dagger.hilt.android.EntryPointAccessors
import gun0912.tedbottompicker.TedBottomPicker
import io.galnovio.core.R
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.activity.CodeScannerActivity
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.di.DaggerCoreComponent
import io.galnovio.core.login.LoginCore
import io.galnovio.core.login.space.SpacePicker
import io.galnovio.core.simpleactivity.SimpleBackActivity
import io.galnovio.core.splashscreen.SplashScreenActivity
import io.galnovio.core.utils.CustomSlidingDrawer
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.services.GPSService
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.structure.ApplicationDetail
import io.galnovio.domain.enums.BackButtonTypeEnum
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.DatasourceEnum
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.EnumShapeIcon
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.SyncTypeEnum
import io.galnovio.genericui.IMAView
import io.galnovio.genericui.MAStyle
import io.galnovio.genericui.fab.FloatingActionButton
import io.galnovio.genericui.layout.MAConstraintLayout
import io.galnovio.genericui.layout.MAToolbar
import io.galnovio.genericui.view.MAImageView
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.PlayerPreferencesUtils
import io.galnovio.utils.base.ICameraListener
import io.galnovio.utils.base.IImageSelector
import io.galnovio.utils.base.IQRCodeListener
import io.galnovio.utils.base.IGalnovioApp
import io.galnovio.utils.base.IWaitingPermission
import io.galnovio.utils.base.GalnovioAppActivity
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.DeepLinkingMessage
import io.galnovio.utils.event.message.FinishAppMessage
import io.galnovio.utils.event.message.GenericActionMessage
import io.galnovio.utils.event.message.LaunchGPSMessage
import io.galnovio.utils.event.message.PermissionAskMessage
import io.galnovio.utils.event.message.RefreshUIMessage
import io.galnovio.utils.event.message.SessionFullyStartedMessage
import io.galnovio.utils.event.message.ShowSwitchSpacePicker
import io.galnovio.utils.event.message.UpdateDataMessage
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage
import io.galnovio.utils.event.message.UserConnectMessage
import io.galnovio.utils.event.message.UserDisconnectMessage
import io.galnovio.utils.screenshot.ScreenShot
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.ArrayList
import java.util.Locale
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import splitties.intents.start

/**
 * Subclasses get toolbar, FAB, progress, permission and event behaviour from here, and override
 * the open hooks (onNavigationRefresh, showWelcome, canShowPluginConsole, displayConsole,
 * userDisconnect and most onEvent handlers) to add their own reactions.
 */
open class BaseActivity : GalnovioAppActivity() {
    var statusBarHeight = 0
        private set
    /**
     * Set by updateToolbarContainer and setSupportActionBar, and read by setTitle, setToolbarTitle
     * and setToolbarColor. It stays null until a layout with a toolbar is set, and every reader
     * uses a safe call, so before that those methods skip their toolbar work.
     */
    private var maToolbar: Toolbar? = null
    /**
     * The one progress dialog this activity shows. showProgress and hideProgress only touch it
     * inside scope launches, so every change happens on the main thread, and messageSave is kept
     * in step with it.
     */
    private var progressDialog: AlertDialog? = null
    private var bus: EventBus? = null

    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others launched on this scope;
     * the job is cancelled in onDestroy, so launched work ends with the activity.
     */
    private val parentJob = SupervisorJob()
    /**
     * With Dispatchers.Main, every scope.launch body in this class runs on the main thread, which
     * is why those bodies can touch views and dialogs directly.
     */
    private val coroutineContext: CoroutineContext = Dispatchers.Main + parentJob
    /**
     * Public, so subclasses can launch on it too. Anything launched here is cancelled along with
     * parentJob in onDestroy.
     */
    val scope = CoroutineScope(coroutineContext)

    /**
     * Obtained once when the activity is built. isConnected and refreshDatasource read
     * currentConfig through safe calls, so a null repository or config counts as no login and no
     * user id.
     */
    private val appAuthRepository = Injection.provideAppAuthRepository()
    /**
     * True only between onResume and onPause. The GenericActionMessage and DeepLinkingMessage
     * handlers check it, so an activity that is started but not in front still receives those
     * events and ignores them.
     */
    protected var currentResume: Boolean = false

    /**
     * Found in updateToolbarContainer. In SQUARED_CHEVRON mode it is resized to the SQUARED_BACK
     * dimension and given its own colours.
     */
    var buttonBack: MAImageView? = null

    /**
     * Cleared when the structure asks for SQUARED_CHEVRON, and no shown code sets it back to true.
     * From then on, setToolbarColor(Int) leaves the toolbar background unchanged for the life of
     * the activity.
     */
    private var changeToolBarColor = true

    internal var action: String? = null

    /**
     * Filled by setSupportActionBar only when the toolbar is an MAToolbar. setToolbarTitle hides
     * this logo and shows the title view in its place.
     */
    private var logoToolbarImageView: ImageView? = null

    /**
     * While this is null, setToolbarTitle writes the title on the Toolbar itself instead of this
     * text view.
     */
    private var titleToolbarTextView: TextView? = null

    /**
     * Assigned only in player configurations whose layout holds player_menu_drawer. initFab and
     * the drawer button handlers close it, and onStop closes it so it is shut on return.
     */
    private var playerDrawer: CustomSlidingDrawer? = null
    /**
     * Starts false, so refreshFabInApp keeps the in-app FAB hidden until toggleFabInApp or a
     * subclass turns it on.
     */
    protected var showFab: Boolean = false

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var coreRepository: GalnovioCoreRepository

    @Inject
    lateinit var fontHandler: FontHandler

    companion object {
        internal val LOG_TAG: String = BaseActivity::class.java.simpleName
        /**
         * onActivityResult dispatches on these four distinct request codes. Results with any other
         * code, and those for REQ_CODE_PLAYER_DEBUG, go on to super.onActivityResult.
         */
        private const val REQ_CODE_STRUCTURE = 23456
        private const val REQ_CODE_PLAYER_DEBUG = 65431
        private const val REQ_CODE_QR_CODE = 6661
        private const val REQ_CODE_CAMERA = 6662
    }


    val app: Application
        get() = super.getApplication()

    /**
     * This is the root view of whatever layout was passed to setContentView, that is, the first
     * child of android.R.id.content. Both casts throw if no content has been set or if that root
     * is not a ViewGroup.
     */
    protected val baseView: ViewGroup
        get() = (this.findViewById<View>(android.R.id.content) as ViewGroup).getChildAt(0) as ViewGroup


    /**
     * True only when the current auth config holds a login. A missing repository, a missing config
     * or a null login all give false.
     */
    fun isConnected(): Boolean {
        return appAuthRepository?.currentConfig?.login != null
    }

    /**
     * Starts the restyling walk at baseView, so the whole content tree below the layout root is
     * restyled.
     */
    protected fun refreshAllMAView(): List<View> {
        val refreshedList = ArrayList<View>()

        refreshAllMAView(baseView)

        return refreshedList
    }

    /**
     * Depth-first walk over the children. Each child that is an IMAView gets refreshStyle(), and
     * each child that is a ViewGroup is then searched in turn. The view passed in is not restyled,
     * only its descendants. For example, a root holding a LinearLayout with two styled text views
     * ends with refreshStyle called on both text views.
     */
    private fun refreshAllMAView(view: ViewGroup) {
        val nbViews = view.childCount
        debugRefreshAll(view) { Log.d(LOG_TAG, "$it childCount=$nbViews") }

        if (nbViews > 0) {
            (0 until nbViews).forEach {
                val child = view.getChildAt(it)
                if (child is IMAView) {
                    child.refreshStyle()
                    debugRefreshAll(child) { message -> Log.d(LOG_TAG, "$message refreshStyle") }
                }
                if (child is ViewGroup) {
                    refreshAllMAView(child)
                }
            }
        }
    }

    private fun debugRefreshAll(view: View, log: (String) -> Unit) {}

    /**
     * Update the design of the toolbar container.
     */
    private fun updateToolbarContainer() {
        // Does nothing when the layout has no toolbar_actionbar, which leaves maToolbar and
        // buttonBack as they were.
        val maToolbar = findViewById<MAToolbar>(R.id.toolbar_actionbar)
        if (maToolbar != null) {
            this.maToolbar = maToolbar

            this.buttonBack = maToolbar.findViewById(R.id.buttonBack)

            // The target type is non-null, so a layout that has toolbar_actionbar must also
            // contain toolbarContainerBack, or this assignment throws.
            val toolbarBack: MAConstraintLayout = maToolbar.findViewById(R.id.toolbarContainerBack)
            // Goes through this class's setSupportActionBar override, which also picks up the logo
            // and title views and hides the framework title.
            setSupportActionBar(maToolbar)
            databaseAccess.applicationStructure?.let {
                // The stored backButtonType is upper-cased and matched against the enum constant
                // names with valueOf, so any other string throws IllegalArgumentException. When
                // the structure has no backButtonType, CHEVRON.value is looked up instead.
                val bbte = BackButtonTypeEnum.valueOf(
                    it.backButtonType?.uppercase(Locale.getDefault())
                        ?: BackButtonTypeEnum.CHEVRON.value
                )

                // CHEVRON keeps the toolbar and back button exactly as the layout defines them.
                when (bbte) {
                    BackButtonTypeEnum.CHEVRON -> {
                    }
                    BackButtonTypeEnum.SQUARED_CHEVRON -> {
                        // SQUARED_CHEVRON turns off later toolbar recolouring, makes the back
                        // container transparent, sizes the button as a square and paints its own
                        // background and icon tint.
                        changeToolBarColor = false
                        // Both branches give the framework's transparent colour. The first uses
                        // Context.getColor from API 23, and the second uses ContextCompat on older
                        // versions.
                        toolbarBack.setBackgroundColor(
                            if (Build.VERSION.SDK_INT >= 23)
                                getColor(android.R.color.transparent)
                            else
                                ContextCompat.getColor(
                                    applicationContext,
                                    android.R.color.transparent
                                )
                        )
                        // getDimension returns pixels as a float, and toInt truncates it. Height
                        // and width use the same dimension, which makes the button square.
                        buttonBack?.layoutParams?.height =
                            resources.getDimension(R.dimen.SQUARED_BACK).toInt()
                        buttonBack?.layoutParams?.width =
                            resources.getDimension(R.dimen.SQUARED_BACK).toInt()

                        // The icon is tinted with user colour 3, and the navbar icon tint colour
                        // fills the button background.
                        val colorButton = StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_USER_COLOR_3)

                        val colorBgButton =
                            StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_NAVBAR_ICON_TINT)

                        buttonBack?.setBackgroundColor(colorBgButton)
                        buttonBack?.setColorFilter(colorButton)

                    }
                }?.javaClass
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Builds a component with this activity as context and the data-provider dependencies
        // taken from the Hilt application entry point, then fills the @Inject fields. It has to
        // come after super.onCreate and before anything reads databaseAccess, analyticsLogger,
        // coreRepository or fontHandler.
        DaggerCoreComponent.builder().context(this)
            .appDependencies(
                EntryPointAccessors.fromApplication(
                    applicationContext,
                    DataProviderModuleDependencies::class.java
                )
            )
            .build()
            .inject(this)

        // Masks screenLayout down to the size bucket. Small and normal screens are forced to
        // portrait. Large, extra-large and undefined sizes are locked to the orientation they have
        // when this runs.
        val screenSize = resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK
        requestedOrientation = if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL || screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL)
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        else
            ActivityInfo.SCREEN_ORIENTATION_LOCKED
    }

    override fun onStart() {
        super.onStart()
        // Analytics start and stop are paired with onStart and onStop, as are EventManager
        // registration and unregistration. So the @Subscribe handlers only receive events while
        // the activity is started.
        analyticsLogger.start(this)
        EventManager.registerEvent(this)
    }

    override fun onResume() {
        super.onResume()
        Log.d(LOG_TAG, "onResume")

        // Re-applies the FAB colours and visibility each time the activity comes back, because
        // styles may have changed while it was paused.
        refreshFabInApp()

        currentResume = true
    }

    override fun onPause() {
        super.onPause()
        Log.d(LOG_TAG, "onPause")
        currentResume = false
    }

    override fun onStop() {
        super.onStop()
        analyticsLogger.stop()
        EventManager.unregisterEvent(this)
        // Closing the drawer here means the player menu is shut whenever the activity comes back.
        playerDrawer?.close()
    }

    override fun onDestroy() {
        // Cancelling before super.onDestroy stops any still-queued launches, such as a pending
        // progress dialog, from running against a destroyed activity.
        parentJob.cancel()
        super.onDestroy()
    }

    /**
     * Every layout set through these methods gets the player drawer (in player builds only), the FAB
     * refresh and the toolbar setup, in that order.
     */
    override fun setContentView(layoutResID: Int) {
        super.setContentView(layoutResID)
        // initContentView runs after super so that findViewById can see the views that were just
        // inflated. Only these two setContentView overloads trigger it.
        initContentView()
    }

    override fun setContentView(view: View?) {
        super.setContentView(view)
        initContentView()
    }

    private fun initContentView() {
        // With no app config, the drawer step is skipped, but the FAB refresh and the toolbar
        // setup still run.
        val config = Injection.provideAppConfig()
        if (config != null) {
            if (config.isPlayer) {
                // In player mode the drawer is looked up, and if found it is made visible and
                // wired by initFab(true).
                playerDrawer = findViewById(R.id.player_menu_drawer)
                if (playerDrawer != null) {
                    initFab(config.isPlayer)
                }
            }
        }
        refreshFabInApp()
        updateToolbarContainer()
    }

    /**
     * The title is also copied into the custom tvTitleToolbar when a toolbar is known. Before
     * that, only the framework title is set.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)

        val titleToolbar: TextView? = maToolbar?.findViewById(R.id.tvTitleToolbar)
        titleToolbar?.text = title
    }

    override fun setSupportActionBar(toolbar: Toolbar?) {

        super.setSupportActionBar(toolbar)

        // Only an MAToolbar provides the logo and title views. A plain Toolbar leaves both fields
        // as they were.
        if (toolbar is MAToolbar) {
            logoToolbarImageView = toolbar.findViewById(R.id.ivLogoToolbar)
            titleToolbarTextView = toolbar.findViewById(R.id.tvTitleToolbar)
        }

        this.maToolbar = toolbar
        // Hides the framework title (AppCompat sets the activity label on it again after onCreate)
        // so only the custom tvTitleToolbar text shows.
        supportActionBar?.setDisplayShowTitleEnabled(false)

    }

    /**
     * Each field holds one pending request. Calling launchQRCode or launchPhoto again before the
     * result arrives replaces the earlier listener.
     */
    private var cameraListener: ICameraListener? = null
    private var qrCodeListener: IQRCodeListener? = null
    private var messageSave: String? = null
    /**
     * The output file path passed to launchPhoto, used as the photo URI when the camera returns no
     * data URI. It is cleared after each handled camera result.
     */
    private var wantedPath: String? = null

    /**
     * permet de gérer les infomrations recues après un call d'une intent.
     *
     * @param requestCode
     * le code de la requête lancée
     * @param resultCode
     * la valeur RESULT_OK si ok
     * @param data
     * les données retournés
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Only the camera and QR branches set this to true. Every other request code, including
        // REQ_CODE_STRUCTURE, is also passed to super.onActivityResult.
        var handled = false
        Log.d(
            false,
            LOG_TAG,
            "onActivityResult request=${requestCode} result=${resultCode}"
        )
        when (requestCode) {
            // Back from StructureActivity, this activity's view tree is restyled, and a
            // RefreshUIMessage is posted so other subscribers restyle theirs. This class's own
            // RefreshUIMessage handler also calls refreshAllMAView.
            REQ_CODE_STRUCTURE -> {
                refreshAllMAView()
                EventManager.postEvent(RefreshUIMessage())
            }

            REQ_CODE_PLAYER_DEBUG -> {
            }

            REQ_CODE_CAMERA -> {
                handled = true

                // Without a listener the camera result is marked handled but is otherwise dropped,
                // and wantedPath is left as it is.
                cameraListener?.let { listener ->

                    var uris: Array<Uri>? = null

                    if (resultCode == Activity.RESULT_OK) {

                        // A data URI from the camera wins; otherwise the preset output path is
                        // used. With neither, onCameraOk gets an empty array.
                        if (data != null && data.data != null) {
                            data.dataString?.let {
                                uris = arrayOf(Uri.parse(it))
                            }
                        } else {

                            wantedPath?.let {

                                uris = arrayOf(Uri.parse(it))

                            }
                        }
                        cameraListener?.onCameraOk(uris ?: emptyArray())

                    } else {
                        listener.onCameraDismiss()
                    }
                    // Both fields are cleared after any result, OK or not, so the next launchPhoto
                    // starts with no leftover listener or path.
                    cameraListener = null
                    wantedPath = null
                }
            }

            REQ_CODE_QR_CODE -> {
                handled = true
                if (qrCodeListener != null) {
                    // Whenever getCode yields null, whatever the result code, the listener is told
                    // the scan was dismissed. The listener is then cleared either way.
                    val code = CodeScannerActivity.getCode(data)
                    if (code != null) {
                        qrCodeListener?.onQRCodeRead(code)
                    } else {
                        qrCodeListener?.onQRCodeDismiss()
                    }
                    qrCodeListener = null
                }
            }

        }

        if (!handled) {
            super.onActivityResult(requestCode, resultCode, data)
        }

    }

    /**
     * Takes the decor view's first child and sets it to skip its own onDraw. Its children still
     * draw. This relies on that first child being the bar whose shadow is to be hidden.
     */
    fun disableActionbarShadow() {
        val decorView = window.decorView as ViewGroup
        val actionBarView = decorView.getChildAt(0)
        actionBarView.setWillNotDraw(true)
    }

    /**
     * Hides the player drawer by calling initFab(false), which also rebinds every drawer button.
     * With no drawer, nothing happens.
     */
    fun hideFab() {
        initFab(false)
    }

    /**
     * Each lookup is assigned to a non-null ImageButton, so the drawer layout must contain all
     * seven buttons plus fabStructureView, or initFab throws. showPlayerFab only decides whether
     * the drawer is visible, and the buttons are wired either way.
     */
    private fun initFab(showPlayerFab: Boolean) {
        Log.d(LOG_TAG, "initFab : $showPlayerFab")
        if (playerDrawer != null) {
            playerDrawer!!.visibility = if (showPlayerFab) View.VISIBLE else View.GONE
            val disconnectReco: ImageButton = findViewById(R.id.fabDisconnect)
            val refreshBtn: ImageButton = findViewById(R.id.fabRefresh)
            val screenShotBtn: ImageButton = findViewById(R.id.fabPicture)
            val exitBtn: ImageButton = findViewById(R.id.fabExit)
            val structureBtn: ImageButton = findViewById(R.id.fabStructure)
            val debugBtn: ImageButton = findViewById(R.id.fabShowConsole)
            val playerDebugBtn: ImageButton = findViewById(R.id.fabShowPlayerDebug)
            val that = this

            // Starts onDisconnect with its default finishCentral of true, then hides the
            // disconnect button itself.
            disconnectReco.setOnClickListener {
                that.onDisconnect()
                disconnectReco.visibility = View.GONE
            }

            // A forced refresh reads from the network, and the drawer is closed right away without
            // waiting for the data.
            refreshBtn.setOnClickListener {
                that.refresh(true)
                playerDrawer!!.close()
            }

            screenShotBtn.setOnClickListener {
                // Takes the screenshot only when WRITE_EXTERNAL_STORAGE is granted, and closes the
                // drawer in both cases. On the rationale path the request goes on to the system
                // prompt.
                Dexter.withContext(that)
                    .withPermissions(WRITE_EXTERNAL_STORAGE)
                    .withListener(object : MultiplePermissionsListener {
                        override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                            if (report?.areAllPermissionsGranted() == true) {
                                that.fabScreenShot()
                            }
                            playerDrawer?.close()
                        }

                        override fun onPermissionRationaleShouldBeShown(
                            permissions: MutableList<PermissionRequest>?,
                            token: PermissionToken?
                        ) {
                            token?.continuePermissionRequest()
                        }
                    })
                    .check()
            }

            exitBtn.setOnClickListener {
                that.exit()
                playerDrawer!!.close()
            }

            // The structure button is hidden further down, so this listener only runs if the
            // button is made visible later.
            structureBtn.setOnClickListener { fabStructure() }

            debugBtn.setOnClickListener {
                // canShowPluginConsole is false here, so the base class toggles its own console
                // view. Subclasses that return true send the plugin console toggle event instead.
                if (that.canShowPluginConsole()) {
                    EventManager.sendTogglePluginConsole()
                } else {
                    that.displayConsole()
                }
                playerDrawer!!.close()
            }

            playerDebugBtn.setOnClickListener { fabShowPlayerDebug() }

            // With no session ID, whether null or empty, there is no session to end, so the
            // disconnect button is hidden.
            when (Injection.requireAppConfig().sessionID.isNullOrEmpty()) {
                true -> disconnectReco.visibility = View.GONE
                else -> {}
            }
            structureBtn.visibility = View.GONE

            val fabExitView: View = findViewById(R.id.fabStructureView)
            fabExitView.visibility = View.GONE

            // The player debug button is shown only when the player preferences enable the debug
            // option.
            if (PlayerPreferencesUtils.haveDebugOption(that)) {
                playerDebugBtn.visibility = View.VISIBLE
            } else {
                playerDebugBtn.visibility = View.GONE
            }
        }
    }

    private fun fabVisibilityToggle() {
        playerDrawer?.toggleHandlerVisibility()
    }

    open fun onNavigationRefresh() {}

    open fun showWelcome(action: String? = null) {}

    /**
     * force chooses NETWORK over LOCAL. The LiveData is watched until it reports SUCCESS, then the
     * observer is removed, so any other status is ignored and later emissions do nothing. For
     * example, refresh(false, true) from UpdateStructureMessage reads local data and does not post
     * UpdateStructureMessage again.
     */
    fun refresh(force: Boolean, comeFromUpdateStructure: Boolean = false) {
        Log.d(
            false,
            LOG_TAG,
            "refresh force=${force} " +
                    "comeFromUpdateStructure=${comeFromUpdateStructure}"
        )

        scope.launch {
            // The update toast is shown at the start of every refresh, before any data arrives.
            Toast.makeText(this@BaseActivity.baseContext, R.string.update_message, Toast.LENGTH_SHORT).show()

            val source = when (force) {
                true -> DataSource.NETWORK
                else -> DataSource.LOCAL
            }
            Log.d(LOG_TAG, "getData from refresh")
            val resultData = coreRepository.getData(source, DataDescrEnum.ALL, -1)
            // Observing with this activity as lifecycle owner means updates are delivered only
            // while it is started, and the observer is dropped when it is destroyed.
            resultData.observe(this@BaseActivity) {
                if (it.status == Status.SUCCESS) {
                    resultData.removeObservers(this@BaseActivity)

                    Log.d(
                        false,
                        LOG_TAG,
                        "Raffraichissement des données finies from refresh resultSource=${it.status} from $source"
                    )

                    // Holds the first section whose type equals the PLUGIN value, or null. Only
                    // whether it is null is passed on, to loadAllConfig.
                    val hasPlugins =
                        it.data?.content?.let { content ->
                            content.sections?.firstOrNull {
                                it.type == SectionTypeEnum.PLUGIN.value
                            }
                        }


                    // Datasource configs are reloaded on every successful result, even when the
                    // data is up to date.
                    it.data?.content?.apply {
                        this.datasources?.let { data ->
                            DSModuleManager.loadAllConfig(data, hasPlugins != null)
                        }
                    }

                    // upToDate true stops here. false or null rebuilds the styles and refreshes
                    // the views and data.
                    when (it.data?.upToDate) {
                        true -> Log.d(false, LOG_TAG, "Aucun changement de données...")
                        else -> {
                            it.data?.styles?.let { elementStyles ->

                                var radius = MAStyle.radius
                                var elevation = MAStyle.elevation
                                var shape: EnumShapeIcon = MAStyle.shape


                                if (it.data != null) {
                                    (it.data as ApplicationDetail).structure?.let { structure ->
                                        radius = TypedValue.applyDimension(
                                            TypedValue.COMPLEX_UNIT_DIP,
                                            structure.radius.toFloat(),
                                            this@BaseActivity.resources.displayMetrics
                                        )

                                        if (structure.shadow) {
                                            elevation = TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP,
                                                6f,
                                                this@BaseActivity.resources.displayMetrics
                                            )
                                        }

                                        structure.buttonShape?.let { shapeStructure ->
                                            shape = runCatching { EnumShapeIcon.valueOf(shapeStructure.uppercase(Locale.ROOT)) }.getOrDefault(shape)
                                        }
                                    }
                                }

                                // The element styles come from databaseAccess. The styles from the
                                // response are only checked for null to decide whether this block
                                // runs.
                                StylesUtils.initStyle(
                                    this@BaseActivity.databaseAccess.allElementStyleRO,
                                    elevation, radius, shape
                                )
                            }

                            // After the styles are rebuilt, the order is: subclass hook, view
                            // restyle, plugin sync when a PLUGIN section is stored, then a
                            // datasource refresh with no callback.
                            this@BaseActivity.onNavigationRefresh()

                            this@BaseActivity.refreshAllMAView()

                            if (this@BaseActivity.databaseAccess.getSectionType(SectionTypeEnum.PLUGIN) != null) {
                                this@BaseActivity.refreshPlugin()
                            }
                            this@BaseActivity.refreshDatasource("refresh data after load", null)

                            // Skipped for refreshes that an UpdateStructureMessage started,
                            // because posting that message again would bring this activity
                            // straight back into refresh.
                            if (!comeFromUpdateStructure) {
                                val quickDataAccess = Injection.provideQuickDataAccess()

                                // The welcome section is only logged here.
                                val welcomeSection = quickDataAccess.getWelcomeSection()

                                Log.d(
                                    LOG_TAG,
                                    "welcomeSection id= ${welcomeSection?.id} title=${welcomeSection?.title}"
                                )
                                EventManager.postEvent(UpdateStructureMessage(DataDescrEnum.ALL))
                            }

                            // Asks every datasource (ALL, -1) to update, addressed through a
                            // ModuleData built from the config's appId and projectId. Nothing is
                            // posted when there is no config.
                            Injection.provideAppConfig()?.apply {
                                val module = ModuleData(appId, projectId)
                                EventManager.postEvent(this@BaseActivity, module, UpdateDataMessage(DatasourceEnum.ALL, -1))
                            }
                            this@BaseActivity.refreshFabInApp()
                        }
                    }
                }
            }
        }
    }

    open fun canShowPluginConsole() = false

    /**
     * The cast throws if the layout has no fabInApp. Setting showFab false keeps later
     * refreshFabInApp calls from showing it again.
     */
    fun hideFabInApp() {
        (findViewById<View>(R.id.fabInApp) as FloatingActionButton).visibility = View.GONE
        showFab = false
    }

    /**
     * The flag is set to the inverse of showHide: toggleFabInApp(true) sets showFab false and
     * hides the FAB, while toggleFabInApp(false) shows it.
     */
    fun toggleFabInApp(showHide: Boolean) {
        showFab = !showHide
        refreshFabInApp()
    }

    /**
     * Over 500 ms the bottom margin grows from 0 to marginBottom. With 100 it is 50 halfway
     * through. Nothing happens when there is no FAB or showFab is false.
     */
    fun changeFabHigh(marginBottom: Int) {
        val fab = findViewById<FloatingActionButton>(R.id.fabInApp)
        if (fab != null && showFab) {
            // Animates the bottom margin of the in-app FAB
            val amin = object : Animation() {
                override fun applyTransformation(interpolatedTime: Float, t: Transformation?) {
                    val params = fab.layoutParams as ViewGroup.MarginLayoutParams
                    params.bottomMargin = (marginBottom * interpolatedTime).toInt()
                    fab.layoutParams = params
                }
            }
            amin.duration = 500
            fab.startAnimation(amin)
        }
    }


    /**
     * When the FAB is shown, its margin is reset to 0 (an animation towards 0 stays at 0 the whole
     * time) and it is recoloured: the selected colour while pressed, otherwise the normal
     * background.
     */
    protected fun refreshFabInApp() {
        val fab = findViewById<FloatingActionButton>(R.id.fabInApp)

        if (fab != null && showFab) {
            changeFabHigh(0)
            val bgFab = StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_FAB_BG)
            val bgFabSelected = StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_FAB_BG_SELECTED)
            val iconFab = StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_FAB_ICON)

            // The three colours are read right away, and the view changes are queued on the
            // main-thread scope.
            scope.launch {
                fab.backgroundTintList = ColorStateList(
                    arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                    intArrayOf(bgFabSelected, bgFab)
                )
                fab.setColorFilter(iconFab)
                fab.visibility = View.VISIBLE
            }
        } else {
            fab?.visibility = View.GONE
        }
    }

    private fun exit() {
        // Needs the application to implement IGalnovioApp and return a home intent; otherwise this
        // only logs an error and the activity stays open.
        val intent = if (application != null && application is IGalnovioApp) {
            (application as IGalnovioApp).returnToHome()
        } else {
            null
        }
        if (intent != null) {
            // FLAG_ACTIVITY_CLEAR_TOP clears the activities above an existing instance of the home
            // screen instead of stacking a new one on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        } else {
            Log.e(LOG_TAG, "Aucun écran de défini pour ce retour")
        }
    }

    private fun fabStructure() {
        // Its result comes back to the REQ_CODE_STRUCTURE branch of onActivityResult, which
        // restyles the views.
        startActivityForResult(Intent(this, StructureActivity::class.java), REQ_CODE_STRUCTURE)
    }

    private fun fabShowPlayerDebug() {
        // An implicit intent for the action packageName + ".PLAYER_OPTIONS" in the default
        // category. Some activity must declare it, or Android throws ActivityNotFoundException.
        val playerOptionsAction = application.packageName + ".PLAYER_OPTIONS"
        val intent = Intent()
        intent.action = playerOptionsAction
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        startActivityForResult(intent, REQ_CODE_PLAYER_DEBUG)
    }

    private fun isInstalled(context: Context, packageName: String?): Boolean {
        var installed = false
        try {
            context.packageManager.getApplicationInfo(packageName!!, 0)
            installed = true
        } catch (e: PackageManager.NameNotFoundException) {
        }
        return installed
    }

    /**
     * The captured bitmap is stored in MediaStore and shared through a chooser with a preset
     * recipient. If the insert fails, EXTRA_STREAM is null.
     */
    internal fun fabScreenShot() {
        ScreenShot.takescreenshot(this) { bitmap: Bitmap ->
            val imageUri = getImageUri(bitmap)
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, imageUri)
            intent.putExtra(Intent.EXTRA_EMAIL, Array(1) { "support@vendor.example" })
            startActivity(Intent.createChooser(intent, getString(R.string.share_screenshot)))
        }
    }

    /**
     * insertImage saves the bitmap under the title "screenshot" and returns its content URI as a
     * string, or null on failure, which is passed on as a null Uri.
     */
    fun getImageUri(inImage: Bitmap): Uri? {
        val bytes = ByteArrayOutputStream()
        inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
        val path = MediaStore.Images.Media.insertImage(contentResolver, inImage, "screenshot", null)
        return if (path != null) Uri.parse(path) else null
    }

    private fun fabBLEScan() {
        val intent = Intent()
        intent.action = application.packageName + ".SCAN_4_BLE"
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        startActivity(intent)
    }

    /**
     * Clears the action bar title. The framework title is already hidden, and the custom title
     * view is set separately.
     */
    fun resetOldToolbar() {
        this.supportActionBar?.title = null
    }

    fun setToolbarInfo(aSection: Section) {
        this.setToolbarTitle(aSection)
        this.setToolbarColor(aSection)
    }

    /**
     * A section with no navBarTitle gets an empty title.
     */
    fun setToolbarTitle(aSection: Section) {
        this.setToolbarTitle(aSection.navBarTitle ?: "")
    }

    /**
     * Hides the logo. When the title view is known, it is shown and its text is set on a post, cut
     * to 40 characters: a 45-character title shows its first 40. let returns the Boolean from
     * post, so the Toolbar title is used only when there is no title view.
     */
    override fun setToolbarTitle(title: String) {
        this.resetOldToolbar()
        logoToolbarImageView?.visibility = View.GONE
        val resultat = titleToolbarTextView?.let {
            titleToolbarTextView?.visibility = View.VISIBLE
            titleToolbarTextView?.post {
                if ((title?.length ?: 0) > 40) {
                    titleToolbarTextView?.text = title?.substring(0, 40)
                } else {
                    titleToolbarTextView?.text = title
                }
            }
        }
        if (resultat == null) maToolbar?.title = title
    }

    /**
     * The section's colour string is normalised and then parsed. Color.parseColor throws
     * IllegalArgumentException for a string it cannot read.
     */
    fun setToolbarColor(section: Section?) {
        val aColorHex = StylesUtils.getToolbarColor(section)
        this.setToolbarColor(aColorHex)
    }

    fun setToolbarColor(colorStr: String) {
        val aToolbarColor: Int = Color.parseColor(ColorUtils.normalizeColor(colorStr))
        this.setToolbarColor(aToolbarColor)
    }

    /**
     * Posted so the colour is applied after any pending layout. Skipped when recolouring is turned
     * off or when there is no toolbar.
     */
    override fun setToolbarColor(color: Int) {
        if (changeToolBarColor)
            maToolbar?.post {
                maToolbar?.setBackgroundColor(color)
            }

    }

    /**
     * The dialog is built on ctx, but the message string comes from this activity's resources. OK
     * only dismisses the dialog, and the dialog is returned already shown.
     */
    fun displayMessage(ctx: Context, message: Int): AlertDialog {
        return AlertDialog.Builder(ctx)
            .setMessage(getString(message))
            .setPositiveButton(android.R.string.ok) { _, _ ->

            }
            .show()

    }

    /**
     * Opens SimpleBackActivity for sectionId. `is String?` and `is Long?` both match null, so a
     * null detailId sets both detail extras to null. A String sets only detailStringId, a Long
     * only detailLongId, and any other type sets neither.
     */
    protected fun showSection(sectionId: Long, detailId: Any?, args: Bundle? = null) {
        start(SimpleBackActivity.extra) { _, extrasSpec ->
            extrasSpec.sectionId = sectionId
            if (detailId is String?) {
                extrasSpec.detailStringId = detailId
            }
            if (detailId is Long?) {
                extrasSpec.detailLongId = detailId
            }
            extrasSpec.argumentsBundle = SimpleBackActivity.bundleToMap(args)
        }
    }

    /**
     * Returns a spinner dialog that cannot be cancelled and is not shown yet. The caller shows it
     * and dismisses it.
     */
    private fun showProgressDialog(message: Int): AlertDialog {
        return AlertDialog.Builder(this)
            .setCancelable(false)
            .setMessage(getString(message))
            .setView(R.layout.spinner)
            .create()
    }

    /**
     * finishCentral goes to LoginCore.disconnect. The spinner dialog cannot be cancelled and is
     * dismissed only if the activity is not destroyed when disconnect completes.
     */
    fun onDisconnect(finishCentral: Boolean = true) {
        Log.e(LOG_TAG, "onDisconnect : cleaning all")
        scope.launch {
            // The dialog is built and shown on the main thread before disconnect starts, so the
            // spinner is up during the whole logout.
            val dialog = showProgressDialog(R.string.progress_mess_disconnect)
            dialog.show()
            LoginCore.disconnect(this@BaseActivity, finishCentral) {
                if (!this@BaseActivity.isDestroyed) {
                    dialog.dismiss()
                }
            }
        }
    }

    fun showProgress(message: String?) {
        scope.launch {
            Log.d(LOG_TAG, "Affichage de la progress")
            // The same message while a dialog is showing is ignored. Otherwise the old dialog is
            // replaced. messageSave keeps the shown message, so repeated identical calls are
            // skipped.
            if (messageSave == null || message != messageSave) {
                progressDialog?.dismiss()
                progressDialog = null
                messageSave = message
                val builder = AlertDialog.Builder(this@BaseActivity)
                    .setCancelable(false)
                    .setView(R.layout.spinner)
                // A null or empty message gives a dialog with an empty message next to the
                // spinner.
                if (!message.isNullOrEmpty()) {
                    builder.setMessage(message)
                } else {
                    builder.setMessage("")
                }
                progressDialog = builder.create()
                progressDialog?.show()
                Log.d(LOG_TAG, "Affichage de la progress : ok")
            }
        }
    }

    /**
     * Resetting messageSave means the next showProgress call shows a dialog even if its message
     * matches the last one.
     */
    fun hideProgress() {
        Log.d(LOG_TAG, "Masquage de la progress")
        scope.launch {
            progressDialog?.dismiss()
            progressDialog = null
            messageSave = null
        }
    }

    private fun getData() {
        Log.d(LOG_TAG, "getData")
        showProgress(getString(R.string.login_reconnect))
        scope.launch {
            Log.d(LOG_TAG, "getData from baseActivity")
            coreRepository.getData().observe(this@BaseActivity) { resource ->
                if (resource?.status == Status.SUCCESS) {
                    this@BaseActivity.hideProgress()
                    resource.data?.id?.let { appId ->
                        this@BaseActivity.start(SplashScreenActivity.extra) { _, extrasSpec ->
                            extrasSpec.appId = appId
                            flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        }
                    }
                    this@BaseActivity.finish()
                }
            }
        }
    }

    private fun clearSession() {
        Log.e(LOG_TAG, "on nettoye la session, on doit faire quelques choses ???? ")
        databaseAccess.clearUserData()
    }

    /**
     * OK finishes the activity. The dialog uses the default cancellable setting, so Back dismisses
     * it without finishing.
     */
    fun showPermissionError() {
        AlertDialog.Builder(this)
            .setMessage(getString(R.string.permission_denied))
            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            .show()
    }

    /**
     * The callback gets true only when both location permissions are granted, and false on a
     * Dexter error. A null cb is allowed. On the rationale path the request goes on to the system
     * prompt.
     */
    fun requestLocationPermission(from: String, cb: IWaitingPermission?) {
        Log.d(false, LOG_TAG, "PERMISSION : requestLocationPermission from=$from")
        Dexter.withContext(this)
            .withPermissions(ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    cb?.onPermissionAnswer(report?.areAllPermissionsGranted() == true, "Location-onPermissionsChecked")
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }
            })
            .withErrorListener { cb?.onPermissionAnswer(false, "Location-onError") }
            .check()
    }

    /**
     * Asks for storage and camera together, and the callback gets true only when both are granted.
     */
    private fun requestCameraPermission(from: String, cb: IWaitingPermission?) {
        Log.d(false, LOG_TAG, "PERMISSION : requestCameraPermission from=$from")
        Dexter.withContext(this)
            .withPermissions(WRITE_EXTERNAL_STORAGE, CAMERA)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    cb?.onPermissionAnswer(report?.areAllPermissionsGranted() == true, "Camera-onPermissionsChecked")
                }

                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()
                }
            })
            .withErrorListener { cb?.onPermissionAnswer(false, "Camera-onError") }
            .check()
    }

    /**
     * Asks for no permission at all. When the current config has a userId above 0, it posts
     * SessionFullyStartedMessage, and it always answers true: userId 0 or null posts nothing but
     * still gets true.
     */
    fun refreshDatasource(from: String, cb: IWaitingPermission?) {
        Log.d(false, LOG_TAG, "PERMISSION : refreshDatasource from=$from")
        Log.d(
            false,
            LOG_TAG,
            "refreshDatasource : Raffraichissement des contenus pour les datasourcesFile en cours from=$from"
        )
        val userId = appAuthRepository?.currentConfig?.userId
        if (userId != null && userId > 0L) {
            Log.d(false, LOG_TAG, "refreshDatasource : On claque l'event pour le chat")
            EventManager.postEvent(SessionFullyStartedMessage())
        }
        cb?.onPermissionAnswer(true, "refreshDatasource-no need permission")
    }

    /**
     * Starts the generic sync-plugin action for the current app, which refresh calls only when a
     * PLUGIN section is stored.
     */
    protected fun refreshPlugin() {
        Log.d(LOG_TAG, "Raffraichissement des contenus pour les sections Plugin")
        Log.e(LOG_TAG, "TODO : Prevenir les plugins qu'il doivent se raffraichir")
        val syncAction = GenericActionMessage.getSyncPluginAction()
        GenericActionManager.startAction(this, Injection.requireAppConfig().appId, syncAction)
    }

    /**
     * The listener is stored before the scanner starts, so the REQ_CODE_QR_CODE branch finds it
     * when the result arrives.
     */
    fun launchQRCode(title: String?, listener: IQRCodeListener) {
        qrCodeListener = listener
        startActivityForResult(CodeScannerActivity.getIntentForResult(this, title, true), REQ_CODE_QR_CODE)
    }

    /**
     * A non-null wantedPath is kept as the fallback result URI. cameraListener is set before the
     * camera intent starts. If the permissions are refused, the listener is told the photo was
     * dismissed and no camera opens.
     */
    fun launchPhoto(listener: ICameraListener, wantedPath: File?) {
        if (wantedPath != null) {
            this.wantedPath = wantedPath.absolutePath
        }
        requestCameraPermission("launchPhoto", object : IWaitingPermission {
            override fun onPermissionAnswer(ok: Boolean, from: String) {
                cameraListener = listener
                if (ok) {
                    val cameraIntent = IntentUtils.getCameraIntent(baseContext, wantedPath)
                    startActivityForResult(cameraIntent, REQ_CODE_CAMERA)
                } else {
                    listener.onCameraDismiss()
                }
            }
        })
    }

    /**
     * After storage and camera are granted, a bottom picker opens that allows up to maxImage
     * images. Each chosen uri reaches imageSelector as a one-item array. The internal camera is on
     * only when openCameraListener is given, and a 1:1 crop into uriDest only when canCrop and
     * uriDest are both set. When permission is refused, nothing is shown and no callback runs.
     */
    fun selectImage(
        maxImage: Int = 1,
        canCrop: Boolean = false,
        uriDest: Uri? = null,
        imageSelector: IImageSelector?,
        openCameraListener: (() -> Unit)? = null
    ) {

        Dexter.withContext(this)
            .withPermissions(WRITE_EXTERNAL_STORAGE, CAMERA)
            .withListener(object : MultiplePermissionsListener {
                override fun onPermissionRationaleShouldBeShown(
                    permissions: MutableList<PermissionRequest>?,
                    token: PermissionToken?
                ) {
                    token?.continuePermissionRequest()

                }

                override fun onPermissionsChecked(report: MultiplePermissionsReport?) {
                    if (report?.areAllPermissionsGranted() == true) {

                        val builder = TedBottomPicker.Builder(this@BaseActivity)
                            .setSelectMaxCount(maxImage)
                            .onCameraOpenListener { openCameraListener?.invoke() }
                            .setInternalCamera(openCameraListener != null)
                            .onImageSelectedListener { uri -> imageSelector?.onResult(arrayOf(uri)) }
                            .showTitle(false)

                        if (canCrop && uriDest != null) {
                            builder.setWithImageCrop(1, 1, uriDest)
                        }

                        builder.create().show(this@BaseActivity.supportFragmentManager)
                    }
                }


            })
            .check()

    }

    /**
     * Posted to the main looper, so it can be called from any thread.
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for statusBarColor to take effect.
     */
    fun setStatusBarColor(color: Int) {
        Handler(Looper.getMainLooper()).post {
            val window = this.window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = color
        }
    }

    /**
     * ALL, STYLES and STRUCTURES start a local refresh marked as coming from a structure update.
     * Any other data type is ignored.
     */
    @Subscribe
    open fun onEvent(event: UpdateStructureMessage) {
        Log.d(
            false,
            LOG_TAG,
            "onEvent onUpdateStructureMessage event=${event.typeData}"
        )

        if (event.typeData == DataDescrEnum.ALL || event.typeData == DataDescrEnum.STYLES || event.typeData == DataDescrEnum.STRUCTURES) {
            this.refresh(false, true)
        }
    }

    @Subscribe
    open fun onEvent(event: RefreshUIMessage) {
        Log.d(false, LOG_TAG, "Receive refresh style")
        // Restyles this activity's view tree, for example after another screen posts
        // RefreshUIMessage.
        refreshAllMAView()
    }

    /**
     * Outside player mode, this finishes the activity and exitProcess(0) ends the whole process.
     * In player mode it goes back to the home screen through exit.
     */
    @Subscribe
    open fun onEvent(event: FinishAppMessage) {
        Log.d(false, LOG_TAG, "Receive refresh style")
        val isPlayer = Injection.provideAppConfig()?.isPlayer ?: false
        if (!isPlayer) {
            this.finish()
            exitProcess(0)
        } else {
            this.exit()
        }
    }

    /**
     * Clears the local datasource data, then restarts the module sessions for the new user.
     * Without an app config only the data is cleared.
     */
    @Subscribe
    open fun onEvent(event: UserConnectMessage) {
        DSModuleManager.cleanLocalData()
        Log.d(
            false,
            LOG_TAG,
            "Connection User : ${event.login}"
        )

        /**
         * On relance la connexion au modules.
         */
        Injection.provideAppConfig()?.apply {
            val module = ModuleData(appId, projectId)

            ModuleManager.refreshSession(applicationContext, module)
        }
    }

    /**
     * Local data and module sessions are cleared before the userDisconnect hook runs, so overrides
     * see the logged-out state.
     */
    @Subscribe
    open fun onEvent(event: UserDisconnectMessage) {
        DSModuleManager.cleanLocalData()

        Injection.provideAppConfig()?.apply {
            val module = ModuleData(appId, projectId)
            ModuleManager.userDisconnect(applicationContext, module)
        }

        this.userDisconnect(event)
    }

    /**
     * The badge sync is sent as a GenericActionMessage, which this class's handler runs only when
     * an activity is resumed. The module sessions are then refreshed.
     */
    @Subscribe
    open fun onEvent(event: SessionFullyStartedMessage) {
        Log.d(
            false,
            LOG_TAG,
            "SessionFullyStartedMessage - On raffraichi les badges"
        )
        EventManager.postEvent(
            GenericActionMessage(
                GenericActionMessage.getSyncAction(SyncTypeEnum.BADGE)
            )
        )
        Log.d(
            false,
            LOG_TAG,
            "SessionFullyStartedMessage - On raffraichi les modules"
        )
        /**
         * On relance la connexion au modules.
         */
        Injection.provideAppConfig()?.apply {
            val module = ModuleData(appId, projectId)

            ModuleManager.refreshSession(applicationContext, module)
        }
    }

    /**
     * A logout action disconnects with finishCentral false when this is the
     * GalnovioCentralActivity itself, and true otherwise. Any other action runs through
     * GenericActionManager for the current app.
     */
    @Subscribe
    open fun onEvent(event: GenericActionMessage) {
        if (this.currentResume) {
            Log.d(false, LOG_TAG, "Receive GenericActionMessage = $event")

            if (event.action == GenericActionMessage.getLogoutAction()) {
                this.onDisconnect(this !is GalnovioCentralActivity)
            } else {
                val appId = Injection.requireAppConfig().appId
                GenericActionManager.startAction(this, appId, event.action)
            }
        }
    }

    @Subscribe
    open fun onEvent(event: UpdateSectionMessage) {
        // Only logs here. Subclasses override this handler to react to section updates.
        Log.d(
            false,
            LOG_TAG,
            "onEvent onUpdateSectionMessage event=${event.typeData}"
        )

    }

    @Subscribe
    fun onEvent(event: LaunchGPSMessage) {
        Log.d(
            false,
            LOG_TAG,
            "Activation GPS${event}"
        )
        // A null activate counts as false. If the service is not running, only activation starts
        // it. If it is running, launchGPSService runs with either value, which sends the new
        // settings to the running service.
        val activate = event.activate ?: false

        if (!this.isServiceRunning(GPSService::class.java)) {
            if (activate) {
                Log.d(
                    false,
                    LOG_TAG,
                    "PERMISSION : onEvent Activation GPS_1${event}"
                )
                launchGPSService(activate, event.endDate, event.polstarApiKey)
            }
        } else {
            Log.d(
                false,
                LOG_TAG,
                "PERMISSION : onEvent Activation GPS_2${event}"
            )
            launchGPSService(activate, event.endDate, event.polstarApiKey)
        }
    }

    @Subscribe
    fun onEvent(event: ShowSwitchSpacePicker) {
        Log.d(
            false,
            LOG_TAG,
            "Changement space${event}"
        )
        // Shows the space picker for the event's spaceId in this activity's fragment manager.
        SpacePicker.show(event.spaceId, this.supportFragmentManager)
    }

    @Subscribe
    fun onEvent(event: PermissionAskMessage) {
        Log.d(
            false,
            LOG_TAG,
            "Demande permissions $event"
        )
        // An empty permission list is ignored. The result is only logged, and the asker gets no
        // answer back.
        if (event.permissions.isNotEmpty()) {
            Dexter.withContext(this)
                .withPermissions(event.permissions)
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        Log.d(LOG_TAG, "Permission accepté : $report")
                        scope.launch(Dispatchers.Default) {
                            Log.d(LOG_TAG, "Permissions traitées pour $event")
                        }
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: MutableList<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        Log.d(LOG_TAG, "Permission : Permission missing")
                        token.continuePermissionRequest()
                    }
                })
                .check()
        }
    }

    @Subscribe
    fun onEvent(event: DeepLinkingMessage) {
        // Only the resumed activity opens the section. isStrId decides whether detailMSId or
        // detailId is passed as the detail id.
        if (this.currentResume) {
            Log.d(
                false,
                LOG_TAG,
                "onEvent DeepLinkingMessage event=$event"
            )
            if (event.isStrId) {
                showSection(event.sectionId, event.detailMSId, event.args)
            } else {
                showSection(event.sectionId, event.detailId, event.args)
            }
        }
    }

    /**
     * A logout asked to finish the shell (any but the shell's own logout action) opens the shell
     * anew over the screens of the logged-out user, as the login does.
     */
    open fun userDisconnect(event: UserDisconnectMessage) {
        if (event.finishCentral) startActivity(GalnovioCentralActivity.getIntent(this, null).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    /**
     * Turning tracking on asks for location permission first, and turning it off does not. Both
     * paths save the "tracking" preference and send the activation flag, polstarApiKey,
     * notification icon and endDate to GPSService. ic_push is used from Lollipop on, and
     * ic_launcher_gamo before it.
     */
    private fun launchGPSService(activation: Boolean, endDate: Long, polstarApiKey: String?) {
        if (activation) {
            // Tracking is saved and the service started whatever the report says; the rationale
            // path logs and continues the request to the system prompt.
            Dexter.withContext(this)
                .withPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION)
                .withListener(object : MultiplePermissionsListener {
                    override fun onPermissionsChecked(report: MultiplePermissionsReport) {
                        val appId = Injection.requireAppConfig().appId
                        GalnovioCorePreferences(this@BaseActivity, appId).setPreference(
                            this@BaseActivity,
                            "tracking",
                            activation
                        )

                        val iconNotif = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            R.drawable.ic_push
                        } else {
                            R.drawable.ic_launcher_gamo
                        }

                        val serviceIntent = GPSService.getIntent(
                            this@BaseActivity, activation, polstarApiKey, iconNotif, endDate
                        )
                        this@BaseActivity.startService(serviceIntent)
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permissions: MutableList<PermissionRequest>,
                        token: PermissionToken
                    ) {
                        Log.d(LOG_TAG, "Activation GPS : Permission missing")
                        token.continuePermissionRequest()
                    }
                })
                .check()
        } else {
            val appId = Injection.requireAppConfig().appId
            GalnovioCorePreferences(this, appId).setPreference(
                this,
                "tracking", activation
            )
            val iconNotif = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                R.drawable.ic_push
            } else {
                R.drawable.ic_launcher_gamo
            }


            val serviceIntent = GPSService.getIntent(
                this@BaseActivity, activation, polstarApiKey, iconNotif, endDate
            )
            this@BaseActivity.startService(serviceIntent)
        }
    }

    /**
     * Compares each running service's class name with serviceClass.name. A null ActivityManager
     * counts as not running.
     */
    private fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
        return manager?.getRunningServices(Integer.MAX_VALUE)?.any {
            serviceClass.name == it.service.className
        } ?: false
    }

    /**
     * Relies on the injected fontHandler, so it can only be called after onCreate.
     */
    fun initReplaceFonts(view: View) {
        fontHandler.parseView(view)
    }

    /**
     * The layout must contain playerDevMode. Its views are cleared first, so hiding also throws
     * the console away. Showing always adds a fresh Console, and each call toggles between the two
     * states.
     */
    open fun displayConsole() {
        val devModeLayout = findViewById<RelativeLayout>(R.id.playerDevMode)
        devModeLayout.removeAllViews()
        if (devModeLayout.visibility == View.VISIBLE) {
            devModeLayout.visibility = View.GONE
        } else {
            val console = Console(this)
            devModeLayout.addView(console)
            devModeLayout.visibility = View.VISIBLE
        }
    }
}
