/*
 * Runs at launch: it prepares the app's local state and then sends the user to authentication or
 * to the main screen. In player mode it shows the splash image from the extras and continues at
 * once. Otherwise it shows a bundled image and runs the view model's first initialisation,
 * continuing only when that LiveData emits. finishCreate syncs default media when not in player
 * mode, hands the pending action to the view model and starts its observers. The view model then
 * calls back through the view methods (locale, modules, analytics, terms dialog, biometric prompt,
 * navigation), and each navigation starts the next activity and finishes this one.
 */
package io.galnovio.core.splashscreen

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.transition.Slide
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.Window
import android.widget.LinearLayout

import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.galnovio.app.view.web.AnkoView
import com.galnovio.app.view.web.HtmlWebParser
import com.galnovio.app.view.web.ScrollViewExt
import com.galnovio.app.view.web.ScrollViewListener
import com.galnovio.utils.GalnovioCorePreferences
import com.galnovio.utils.UIUtils

import dagger.hilt.android.AndroidEntryPoint

import io.galnovio.core.R
import io.galnovio.core.actionmanager.ActionGenerique
import io.galnovio.core.actionmanager.ActionInitAccount
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.databinding.ActivitySplashscreenBinding
import io.galnovio.core.gcm.RegistrationIntentService
import io.galnovio.core.gcm.GalnovioActionGenericIntent
import io.galnovio.core.login.AuthentRouter
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.WSUser
import io.galnovio.genericui.view.MAProgressView
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.AppUtils
import io.galnovio.utils.LocaleManager
import io.galnovio.utils.Log
import io.galnovio.utils.NetUtils
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.config.IConfig

import java.util.concurrent.Executor

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.anko.alert
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.customView
import org.jetbrains.anko.linearLayout

import splitties.bundle.BundleSpec
import splitties.bundle.bundle
import splitties.bundle.bundleOrNull
import splitties.bundle.withExtras
import splitties.intents.ActivityIntentSpec
import splitties.intents.activitySpec

@AndroidEntryPoint
class SplashScreenActivity : Hilt_SplashScreenActivity(), SplashScreenContract.View {

    /**
     * Extras read from the launching intent: appId and projectId are non-null Longs, while action
     * and splashScreenUrl may be absent and then read as null.
     */
    object ExtrasSpec : BundleSpec() {
        var appId: Long by bundle()
        var projectId: Long by bundle()
        var action: String? by bundleOrNull()
        var splashScreenUrl: String? by bundleOrNull()
    }

    /**
     * Created on first access, which happens in onCreate after super.onCreate, so the activity is
     * already attached when the ViewModelProvider is built.
     */
    override val viewModel: SplashScreenViewModel by lazy { ViewModelProvider(this).get(SplashScreenViewModel::class.java) }
    /**
     * Each extra is read from the intent once, on first access, and cached for the rest of the
     * activity's life.
     */
    private val appId by lazy { withExtras(ExtrasSpec) { appId } }
    private val projectId by lazy { withExtras(ExtrasSpec) { projectId } }
    private val action by lazy { withExtras(ExtrasSpec) { action } }
    private val splashScreenUrl by lazy { withExtras(ExtrasSpec) { splashScreenUrl } }

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    // TouchID
    private lateinit var executor: Executor
    /**
     * Assigned only in the BIOMETRIC_SUCCESS branch of displayBiometric; reading it before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var biometricPrompt: BiometricPrompt
    private lateinit var promptInfo: BiometricPrompt.PromptInfo

    private lateinit var binding: ActivitySplashscreenBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Calls requestFeature, which Android only accepts before setContentView, so it must stay
        // ahead of the inflate and setContentView steps below.
        initActivityTransitions()

        binding = ActivitySplashscreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Log.e(false, LOG_TAG, "onCreate : " + viewModel.config)

        if (viewModel.config?.isPlayer == true) {
            // The image is loaded only when a URL was passed in the extras; finishCreate runs
            // either way, with no first initialisation in player mode.
            if (splashScreenUrl != null) ImageProvider.getPrivateFromViewer(null, binding.ivSplashScreen, splashScreenUrl!!)
            finishCreate()
        } else {
            binding.ivSplashScreen.setImageResource(R.drawable.splashscreen_app)

            // Vérification si assets initiale ou si changement de version
            var initNewVersion = SharedPreferencesUtils.getLocalVersionCode(this@SplashScreenActivity, appId) != packageManager.getPackageInfo(packageName, 0).versionCode.toString()
            // initNewVersion is true when the stored version code differs from the installed one,
            // for example stored "41" against installed 42. finishCreate runs on each emission of
            // the returned LiveData.
            viewModel.firstInit(this, applicationContext.assets, initNewVersion, appId).observe(this@SplashScreenActivity) {
                finishCreate()
            }
        }
    }

    private fun finishCreate() {
        Log.d(false, LOG_TAG, "finishCreate actionToLaunch=$action")
        // Compared with false rather than negated, so a null config skips the media sync just as
        // player mode does.
        if (viewModel.config?.isPlayer == false) {
            syncMedia()
        }
        viewModel.setActionToLaunch(action)
        // Called after setActionToLaunch, so the pending action is already held by the view model
        // when observation starts.
        viewModel.addObserver(this@SplashScreenActivity, appId)
    }

    private fun syncMedia() {

        Log.d(false, LOG_TAG, "Sync media")

        // On ajoute les médias par défaut si n'existe pas encore
        if (viewModel.config?.let { AppUtils.getAppPackageMediaPath(it) }?.exists() != true) {
            Log.d(false, LOG_TAG, "Sync media...working")
            viewModel.prepareAssets(applicationContext, applicationContext.assets)
        }
    }

    override fun changeLocal(config: IConfig) {
        Log.d(false, LOG_TAG, "changeLocal lang:${config.lang}")

        // With no language in the config the current locale is left as it is.
        config.lang?.let { LocaleManager.setLocale(this@SplashScreenActivity, it) }
    }

    override fun setSplashScreen(config: IConfig?, simpleSwContent: SimpleSwContent) {
        if (viewModel.config?.isPlayer == true) {
            // Only in player mode; the image is reloaded unless the extras URL already equals the
            // content URL, and nothing loads without a config.
            if (splashScreenUrl == null || splashScreenUrl != simpleSwContent.url) {
                if (config != null) ImageProvider.getPrivate(config, null, binding.ivSplashScreen, simpleSwContent)
            }
        }
    }

    override fun goToAuthent(pAction: String?) {
        var action: ActionGenerique? = null
        // The action is looked up only when a name was given; with null it stays null and the
        // authentication router is used.
        if (pAction != null) action = GenericActionManager.getAction(appId, pAction)

        // ActionInitAccount actions are started directly through GenericActionManager, and this
        // branch does not finish the activity; any other case goes through the authentication
        // router with ADD_BG set to true.
        if (action != null && action is ActionInitAccount) {
            GenericActionManager.startAction(applicationContext, appId, pAction)
        } else {
            val authentRouterIntent = AuthentRouter.getIntent(this@SplashScreenActivity, null, pAction)
            authentRouterIntent.putExtra("ADD_BG", true)
            processIntent(authentRouterIntent)
        }
    }

    override fun goToApplication(pAction: String?) {
        val mainIntent = GalnovioCentralActivity.getIntent(this@SplashScreenActivity, pAction)
        processIntent(mainIntent)
    }

    override fun registerGCM() {
        // The registration service is started only when the Play services check passes; otherwise
        // the failure is only logged.
        if (NetUtils.checkPlayServices(this@SplashScreenActivity)) {
            val intent = Intent(this@SplashScreenActivity, RegistrationIntentService::class.java)
            startService(intent)
        } else {
            Log.e(LOG_TAG, "PlayService incorrect")
        }
    }

    override fun startDSModules(config: IConfig) {
        // Dès le start des modules --> configuration des datastorage
        DSModuleManager.start(applicationContext, config)
        // Runs after DSModuleManager.start, so the data storage for this config is set up before
        // the local user pictures are checked.
        viewModel.checkLocalUserPictures(applicationContext)
    }

    override fun startModules() {
        // ModuleData is built from the appId and projectId extras of the launching intent.
        ModuleManager.startApp(this@SplashScreenActivity, ModuleData(appId, projectId))
        ModuleManager.setGenericActionBuilder(GalnovioActionGenericIntent())
    }

    override fun initStatModule(urlServer: String, apiKey: String, user: WSUser?) {
        // Analytics is always initialised; the user update and the EV_SESSION event happen only
        // when a user is given.
        analyticsLogger.init(urlServer, apiKey)
        user?.let {
            analyticsLogger.updateUser(it)
            analyticsLogger.recordEvent("EV_SESSION")
        }

    }

    /**
     * result is called only from the positive button, with this activity as its argument.
     */
    override fun showError(errorResource: Int, result: (Activity) -> Unit) {
        alert(errorResource){
            positiveButton(android.R.string.yes) {
                result(this@SplashScreenActivity)
            }
        }.show()
    }

    /**
     * Shows a non-cancelable terms dialog with a loader and an HTML view inside a scroll view.
     * Accept stays disabled until the text has been scrolled to its end or is short enough to fit;
     * declining opens a second dialog whose OK closes this activity.
     */
    override fun displayCGU() {
        val loader = MAProgressView(applicationContext).apply {
            layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT).also {
                it.weight = 1f
                it.gravity = Gravity.CENTER
            }
            visibility = View.VISIBLE
        }

        val webView = HtmlWebParser(applicationContext).apply {
            setBackgroundColor(Color.TRANSPARENT)
            setTextColor(Color.BLACK)

            // 12 dp converted to pixels for the left and right padding; top and bottom stay at
            // zero.
            val dp12 = UIUtils.dpToPx(12f, resources)
            setPadding(dp12, 0, dp12, 0)
        }

        // Both are declared outside the dialog builder so the scroll listener and the coroutine
        // below can reach them; alertDialog gets its value from the show() result.
        var scrollView: ScrollViewExt? = null
        var alertDialog: DialogInterface? = null
        alertDialog = alert {
            titleResource = R.string.cgu
            isCancelable = false

            customView {
                scrollView = ankoView(AnkoView.SCROLL_VIEW, 0) {
                    linearLayout {
                        orientation = LinearLayout.VERTICAL
                        addView(loader)
                        addView(webView)
                    }

                    setScrollViewListener(object : ScrollViewListener {
                        override fun onScrollChanged(scrollViewExt: ScrollViewExt, x: Int, y: Int, oldx: Int, oldy: Int) {
                            // The last child's bottom minus (height + scrollY) is the content
                            // still below the viewport; for example 2000 - (800 + 1200) = 0, which
                            // enables Accept. Only an exact zero counts here.
                            if (scrollViewExt.getChildAt(scrollViewExt.childCount - 1).bottom - (scrollViewExt.height + scrollViewExt.scrollY) == 0) {
                                (alertDialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
                            }
                        }
                    })
                }
            }
            positiveButton(R.string.bt_cgu_accept) {
                it.dismiss()
                // The dialog is dismissed before the view model is told the terms were accepted.
                viewModel.cguIsAccept()
            }
            // Declining leaves the terms dialog open beneath the new message; only that message's
            // OK button closes the activity.
            negativeButton(R.string.bt_cgu_decline) {
                alert {
                    messageResource = R.string.cgu_error_cb_not_checked
                    isCancelable = false
                    positiveButton(android.R.string.ok) {
                        it.dismiss()
                        finish()
                    }
                    show()
                }
            }

            DialogInterface.OnShowListener {
            }
        }.show()

        // On an error status or null data nothing changes: the loader stays visible and Accept
        // stays disabled.
        viewModel.retrieveCGU().observe(this@SplashScreenActivity, Observer { responseCGU ->
            val data = responseCGU.data
            if (responseCGU.status != Status.ERROR && data != null) {
                webView.loadHTML(data)
                loader.visibility = View.GONE

                // After 1000 ms the view's bottom is compared with the visible area. Text that
                // already fits, for example bottom 500 against 800 + 0, gives -300 ≤ 0, so Accept
                // is enabled with no scroll at all.
                GlobalScope.launch(Dispatchers.Main) {
                    delay(1000)
                    scrollView?.let {
                        if (webView.bottom - (it.height + it.scrollY) <= 0) {
                            (alertDialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = true
                        }
                    }
                }
            }
        })

        // Pour obliger à scroller le texte
        (alertDialog as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false

    }

    /**
     * The callback receives (success, failure flag, activity). When biometrics are not enabled in
     * preferences the user is treated as passed, which is (true, false). Any other canAuthenticate
     * result is reported as (false, true).
     */
    override fun displayBiometric(result: (Boolean, Boolean, Activity) -> Unit) {
        val preferences = GalnovioCorePreferences(this@SplashScreenActivity, appId)
        val isActivateBiometrics = preferences.isBiometricActive

        if(isActivateBiometrics) {
            val biometricManager = BiometricManager.from(this@SplashScreenActivity)

            // Only BIOMETRIC_SUCCESS shows a prompt; every other status returns the same failure
            // result at once.
            when (biometricManager.canAuthenticate()) {
                BiometricManager.BIOMETRIC_SUCCESS -> {
                    // The main executor makes the authentication callbacks run on the main thread,
                    // where result can touch the UI.
                    executor = ContextCompat.getMainExecutor(this@SplashScreenActivity)
                    biometricPrompt = BiometricPrompt(this@SplashScreenActivity, executor,
                            object : BiometricPrompt.AuthenticationCallback() {
                                // An error, which includes the user pressing the negative button,
                                // is reported as (false, true), the same as missing hardware or
                                // no enrolled biometrics. A failed match leaves the prompt open.
                                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                                    super.onAuthenticationError(errorCode, errString)
                                    result(false, true, this@SplashScreenActivity)
                                }

                                override fun onAuthenticationSucceeded(authenticationResult: BiometricPrompt.AuthenticationResult) {
                                    super.onAuthenticationSucceeded(authenticationResult)
                                    result(true, false, this@SplashScreenActivity)
                                }

                                override fun onAuthenticationFailed() {
                                    super.onAuthenticationFailed()
                                    Log.d(false, LOG_TAG, "Biometric not recognised, waiting for retry")
                                }
                            })

                    // Title, subtitle and negative button text come from string resources; the
                    // negative button text must be set for build() to succeed when device
                    // credentials are not allowed.
                    promptInfo = BiometricPrompt.PromptInfo.Builder()
                            .setTitle(getString(R.string.login_biometric_waiting_title))
                            .setSubtitle(getString(R.string.login_biometric_waiting_message))
                            .setNegativeButtonText(getString(R.string.login_biometric_waiting_cancel))
                            .build()

                    // Shows the prompt and returns at once; the outcome reaches result only
                    // through the callback above.
                    biometricPrompt.authenticate(promptInfo)
                }
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                    result(false, true, this@SplashScreenActivity)
                }
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                    result(false, true, this@SplashScreenActivity)
                }
                BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> {
                    result(false, true, this@SplashScreenActivity)
                }
                else -> {
                    result(false, true, this@SplashScreenActivity)
                }
            }
        } else {
            result(true, false, this@SplashScreenActivity)
        }
    }


    /**
     * Converts both dp values to pixels with the display density; for example 8 dp at density 2.0
     * gives 16 px. The androidx Pair holds radius first, then elevation.
     */
    override fun getRadiusAndElevation(valueRadius: Float, valueElevation: Float) : Pair<Float, Float>{
        val valueRadiusPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueRadius, resources.displayMetrics)
        val valueElevationPx = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, valueElevation, resources.displayMetrics)

        return Pair(valueRadiusPx, valueElevationPx)
    }

    // PRIVATE METHODS

    private fun processIntent(intent: Intent) {
        // Starting the next activity and then finishing this one removes the splash screen from
        // the back stack.
        Log.e(LOG_TAG, "processIntent : $intent")
        startActivity(intent)
        finish()
    }

    private fun initActivityTransitions() {
        val window: Window = window
        // Content transitions must be enabled for the Slide set below to run on enter, exit and
        // return.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)

        val slide = Slide()
        window.enterTransition = slide
        window.exitTransition = slide
        window.returnTransition = slide
    }

    // COMPANION
    companion object {
        private val LOG_TAG = SplashScreenActivity::class.java.simpleName

        /**
         * Intent spec that callers use to start this activity with the ExtrasSpec values filled
         * in.
         */
        val extra: ActivityIntentSpec<SplashScreenActivity, ExtrasSpec> = activitySpec(ExtrasSpec)
    }
}
