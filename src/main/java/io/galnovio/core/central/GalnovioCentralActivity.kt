/*
 * Hosts the app's main screen: it builds either a side drawer or a bottom tab bar from the stored
 * menu type, places section fragments in the main container, and routes menu selections, dashboard
 * taps, back presses and permission results. At creation, and again on structure updates, it
 * refreshes plugins, data sources, the user shown in the menu and the public push list. A stored
 * session is refreshed first, and an Azure AD token refresh is tried when that fails. Event-bus
 * messages trigger menu rebuilds, generic actions, logout and drawer toggles. The isOnWelcomeFrag
 * flag, set by showFragment, steers both back handling and dashboard navigation.
 */
package io.galnovio.core.central

import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager

import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.ColorUtils

import dagger.hilt.android.AndroidEntryPoint

import io.galnovio.core.R
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.base.BaseFragment
import io.galnovio.core.base.GalnovioCentralBaseActivity
import io.galnovio.core.fragment.dashboard.GalnovioDashBoard
import io.galnovio.core.login.simple.AzureAuthentUtils
import io.galnovio.core.menu.ANavigationFragment
import io.galnovio.core.menu.NavigationDrawerCallbacks
import io.galnovio.core.menu.drawer.AbstractNavigationDrawerFragment
import io.galnovio.core.menu.drawer.NavigationDrawerFragment
import io.galnovio.core.menu.tabbar.BottomNavigationFragment
import io.galnovio.core.simpleactivity.SimpleBackActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.auth.AppAuthRepositoryImpl
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.app.commons.ActionGamo
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.structure.ApplicationStructure
import io.galnovio.domain.app.structure.TabBar
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.FromNetworkEnum
import io.galnovio.domain.enums.MediaTypeEnum
import io.galnovio.domain.enums.MenuTypeEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.genericui.view.MAImageView
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.base.GalnovioFragment
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage
import io.galnovio.utils.event.message.RefreshBadgeMessage
import io.galnovio.utils.event.message.RefreshUIMessage
import io.galnovio.utils.event.message.ShowWelcomeMessage
import io.galnovio.utils.event.message.ToggleMenuMessage
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.greenrobot.eventbus.Subscribe

import splitties.intents.start

@AndroidEntryPoint
class GalnovioCentralActivity : Hilt_GalnovioCentralActivity(), NavigationDrawerCallbacks {

    /**
     * Central tab bar button, shown only when the tab bar asks for it and has both an action and a
     * picture URL; its click runs that action.
     */
    private lateinit var menuTabBarFab: MAImageView
    /**
     * Backdrop behind the central button, whose StateListDrawable background initMenu recolours
     * from the menu style.
     */
    private lateinit var menuTabBarFabLayout: View

    private lateinit var bottomNavigationView: View
    private lateinit var bottomNavigationFrameLayout: FrameLayout

    /**
     * True while the fragment last placed by showFragment is the welcome section. It changes how
     * back presses and dashboard links behave.
     */
    private var isOnWelcomeFrag = false

    private val config: IConfig = Injection.requireAppConfig()

    /**
     * Maps a permission request code to the fragment that asked, so onRequestPermissionsResult can
     * hand the answer back to it. Each entry is removed once used, and a second request with the
     * same code replaces the first fragment.
     */
    private val requestPermissionMap = HashMap<Int?, GalnovioFragment?>()

    // Fragment managing the behaviors, interactions and presentation of the navigation drawer.
    private var navigationFragment: ANavigationFragment? = null

    /**
     * Nullable because every use goes through a safe call; the drawer fragment is set up against
     * it and its scrim colour depends on the menu type.
     */
    private var drawerLayout: DrawerLayout? = null

    /**
     * Starts as SIDE_MENU but is overwritten from databaseAccess.menuType each time initMenu runs.
     */
    private var menuType: MenuTypeEnum? = MenuTypeEnum.SIDE_MENU

    /**
     * Read once when the activity is built; only proceedUserData uses it, to find the Azure
     * configuration. initMenu reads the structure again from databaseAccess.
     */
    private var applicationStructure: ApplicationStructure? =
        Injection.provideQuickDataAccess().getApplicationStructureKt()

    /**
     * Reading this property has a side effect: when the welcome section is part of the menu, it
     * also moves the navigation selection to position 0, so the back path in processOnBackPressed
     * highlights the first entry as it shows the welcome screen.
     */
    private val sectionWelcome: Section?
        /**
         * Permet de récuperer la section Accueil
         * @return Section
         */
        get() {
            val sect = Injection.provideQuickDataAccess().getWelcomeSection()
            if (sect != null && sect.isInMenu()) {
                navigationFragment?.selectPosition(0)
            }
            return sect
        }

    private val appAuthenticateRepository: AppAuthRepositoryImpl? = Injection.provideAppAuthRepository()

    /**
     * The order of steps matters: views must be bound before initMenu, which touches the lateinit
     * views, and the action name must be stored before showWelcome reads it back.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(false, LOG_TAG, "onCreate userConnected : ${isConnected()}")
        setContentView(R.layout.act_swiziapp)

        bottomNavigationView = findViewById(R.id.llBottomNavigation)
        bottomNavigationFrameLayout = findViewById(R.id.fgBottomNavigation)
        menuTabBarFab = findViewById(R.id.fabMenuTabBarFab)
        menuTabBarFabLayout = findViewById(R.id.fabMenuTabBarFabBack)
        drawerLayout = findViewById(R.id.drawer)


        // The generic action passed through getIntent(context, action); it is null when the
        // activity was started without one.
        setActionName(intent.getStringExtra(PARAM_ACTION_GENERIQUE))
        Log.d(false, LOG_TAG, "PARAM_ACTION_GENERIQUE : $actionName ")

        initMenu()
        showWelcome(actionName)
        refreshData()
        refreshToken()
    }

    /**
     * Quand l'application commence on veut tout update
     */
    private fun refreshData() {
        if (databaseAccess.getSectionType(SectionTypeEnum.PLUGIN) != null)
            refreshPlugin()
        refreshDatasource("refreshData", null)
    }

    /**
     * Needs a session id, a JWT and a login together. With all three, the token is refreshed: on
     * SUCCESS the data is reloaded, and on ERROR proceedUserData tries an Azure AD refresh.
     * Without them, only the public push list is updated. Loading states are ignored.
     */
    private fun refreshToken() {
        Log.e(false, LOG_TAG, "RefreshToken-On va faire un refreshtoken")
        if (config.sessionID != null
            && config.tokenJwt != null
            && config.login != null) {
            centralScope.launch {
                val repository = appAuthenticateRepository
                repository?.refreshToken(false)?.observe(this@GalnovioCentralActivity) { authResult ->
                    when (authResult.status) {
                        Status.SUCCESS -> {
                            updateData()
                        }

                        Status.ERROR -> {
                            proceedUserData()
                        } else -> { }
                    }
                }
            }
        } else {
            centralScope.launch {
                updatePushList()
            }
        }
    }

    /**
     * Handles the case where the session token refresh failed. It loads the stored user and acts
     * only when that user came from Azure AD and the structure has an Azure configuration. It then
     * refreshes the Azure token and sends the new access token and account username back through
     * userExternalSubscribe.
     */
    private fun proceedUserData() {
        val currentActivity = this
        centralScope.launch {
            val repository: AppAuthRepositoryImpl? = Injection.provideAppAuthRepository()
            repository?.getUserInfo()?.observe(currentActivity) { userResource ->
               when(userResource.status) {
                   Status.SUCCESS -> {
                       val user = userResource.data
                       if( user?.fromNetwork == FromNetworkEnum.AZURE_AD.value) {
                           val azureConfig = applicationStructure?.azureConfig
                           if(azureConfig != null) {
                               val azureAuthentUtils = AzureAuthentUtils(currentActivity, azureConfig)
                               azureAuthentUtils.refreshToken { result, authenticationResult ->
                                   Log.e(false, LOG_TAG, "refreshToken Azure OK expiration = ${authenticationResult.expiresOn}")
                                   // The LiveData returned by userExternalSubscribe is observed on
                                   // the main dispatcher, because LiveData.observe must be called
                                   // on the main thread and the Azure callback may arrive on
                                   // another.
                                   centralScope.launch(Dispatchers.Main) {
                                       repository?.userExternalSubscribe(
                                           FromNetworkEnum.AZURE_AD,
                                           authenticationResult.accessToken,
                                           "",
                                           login = authenticationResult.account.username
                                       )?.observe(currentActivity) {
                                           when (it.status) {
                                               Status.ERROR -> {
                                                   Log.e(false, LOG_TAG, "refreshToken Azure : Erreur lors de l'envoi à BO Galnovio")
                                               } else -> {
                                               // Soit c'est une erreur interne, soit ca s'est bien passé : on refresh les infos
                                               updateData()
                                            }
                                           }
                                       }
                                   }
                               }
                           } else {
                               Log.e(false, LOG_TAG, "Aucune config azure pour faire le refresh token azure utilisateur...")
                           }
                       }
                   }
                   else -> { Log.e(false, LOG_TAG, "Aucune donnée utilisateur...") }
               }
            }
        }
    }

    /**
     * Starts a network reload of the core data and ignores its status. updatePushList runs right
     * after the observer is registered, so it does not wait for that reload to finish.
     */
    internal fun updateData() {
        centralScope.launch {
            coreRepository.getData(DataSource.NETWORK).observe(this@GalnovioCentralActivity) {
                when(it.status) {
                    Status.ERROR -> {
                    }
                    else -> { }
                }
            }
            updatePushList()
        }
    }

    /**
     * Runs only when the application has a notification center. It reads the newest public push
     * stored locally off the main thread and uses it to pick the date from which the server is
     * asked for newer pushes.
     */
    private suspend fun updatePushList() {
        val application = databaseAccess.application
        if(application?.notificationCenter == true) {
            val res = withContext(Dispatchers.Default) {
                val eventDB =
                    Injection.provideEventDB(this@GalnovioCentralActivity).eventModel()

                eventDB.getLastPublicPush(config.projectId)
            }
            var lastSyncDate : Long
            if(res != null) {
                // The +1 skips the push already stored: if the newest local push has date 1000,
                // the server is asked for pushes from 1001.
                lastSyncDate = res.date + 1
            } else {
                // With no push stored, the date saved after the last successful sync is used. A
                // value of 0 means nothing was ever saved, so now is saved and used, and the first
                // sync only fetches pushes published from this moment on.
                lastSyncDate = SharedPreferencesUtils.getLastSyncNotification(applicationContext, config.appId)
                if (lastSyncDate == 0L) {
                    lastSyncDate = System.currentTimeMillis()
                    SharedPreferencesUtils.setLastSyncNotification(applicationContext, config.appId, lastSyncDate)
                }
            }

            coreRepository.getListPublicPush(lastSyncDate).observe(this) {
                // The badge refresh is posted on every emission of the LiveData, including
                // non-success states, while the sync date only moves on SUCCESS.
                EventManager.postEvent(
                    RefreshBadgeMessage()
                )
                // The sync date moves to now once the push list is received successfully, so the
                // next call only asks for pushes newer than this moment.
                if (it.status == Status.SUCCESS) {
                    SharedPreferencesUtils.setLastSyncNotification(applicationContext, config.appId, System.currentTimeMillis())
                }
            }
        }
    }

    /**
     * Only a full structure update (DataDescrEnum.ALL) triggers work here: data is refreshed, the
     * menu is rebuilt for a menu type that may have changed, and the in-app button is refreshed.
     * Other types only reach the parent handler.
     */
    @Subscribe
    override fun onEvent(event: UpdateStructureMessage) {
        Log.d(false, LOG_TAG, "onEvent onUpdateStructureMessage event=" + event.typeData)
        super.onEvent(event)
        when (event.typeData) {
            DataDescrEnum.ALL -> {
                refreshData()
                initMenu()
                refreshFabInApp()
            }
            else -> {
            }
        }
    }

    @Subscribe
    override fun onEvent(event: GenericActionMessage) {
        Log.d(false, LOG_TAG, "Receive GenericActionMessage = $event")

        // The logout action is compared with the value from GenericActionMessage.getLogoutAction()
        // and disconnects with false. Any other action runs through GenericActionManager under the
        // current app id.
        if (event.action == GenericActionMessage.getLogoutAction()) {
            onDisconnect(false)
        } else {
            GenericActionManager.startAction(this, currentAppId, event.action)
        }
    }

    @Subscribe
    override fun onEvent(event: UpdateSectionMessage) {
        Log.d(false, LOG_TAG, "onEvent onUpdateSectionMessage event=" + event.typeData + " idSect=" + event.idSection)
    }

    @Subscribe
    fun onEvent(event: ToggleMenuMessage) {
        // The toggle only runs while the activity is resumed, so a message posted while it is in
        // the background does not open or close the drawer.
        if (currentResume) {
            Log.d(false, LOG_TAG, "onEvent ToggleMenuMessage event")
            toggleMenuDrawer()
        }
    }

    @Subscribe
    override fun onEvent(event: RefreshUIMessage) {
        Log.d(false, LOG_TAG, "Receive refresh style")
        this.refreshAllMAView()
    }

    /**
     * Rebuilds navigation from the stored menu type. Both tab bar variants show the bottom bar and
     * a BottomNavigationFragment; every other value, null included, uses the side drawer. The new
     * navigation fragment replaces the old one in its container, and user data is then pushed to
     * it.
     */
    private fun initMenu() {
        Log.d(false, LOG_TAG, "initMenu")

        menuType = databaseAccess.menuType
        Log.d(false, LOG_TAG, "initMenu - Refresh menu new = $menuType")

        when (menuType) {
             MenuTypeEnum.TAB_BAR_NAVIGATION, MenuTypeEnum.TAB_BAR_NAVIGATION_FAB -> {

                 // The current fragment's toolbar changes with the menu: in tab bar mode the auth
                 // button is shown and the burger is hidden, and in drawer mode the reverse.
                 getCurrentFragment()?.changeToolbarAuthButtonVisibility(View.VISIBLE)
                 getCurrentFragment()?.changeToolbarBurgerVisibility(View.GONE)

                bottomNavigationView.visibility = View.VISIBLE
                bottomNavigationFrameLayout.visibility = View.VISIBLE

                // Customize drawer scrim overlay
                drawerLayout?.setScrimColor(
                    ContextCompat.getColor(
                        this,
                        android.R.color.transparent
                    )
                )

                // The previous navigation fragment may still be a drawer when switching to the tab
                // bar, so it is closed first and is not left open behind the new bottom bar.
                val currentFrag = navigationFragment
                if (currentFrag is AbstractNavigationDrawerFragment) {
                    currentFrag.closeDrawer()
                }

                val tabBar: TabBar? = databaseAccess.applicationStructure?.tabBar
                val showFab = tabBar?.showCentralButton == true
                        && tabBar.action?.action != null
                        && tabBar.pictureUrl?.url != null
                if(showFab) {
                    val fabAction = tabBar?.action
                    menuTabBarFab.visibility = View.VISIBLE
                    menuTabBarFabLayout.visibility = View.VISIBLE

                    menuTabBarFab.setOnClickListener{
                        GenericActionManager.startAction(
                            this@GalnovioCentralActivity,
                            config.appId,
                            config.projectId,
                            fabAction?.action
                        )
                    }
                    // The backdrop drawable is expected to be a StateListDrawable whose first two
                    // children are GradientDrawables (default, then pressed). A different drawable
                    // in the layout would make these casts throw. Both get the selected menu
                    // background colour; the default stroke is that colour darkened by 0.1f and
                    // the pressed stroke is the plain colour.
                    val back = this.menuTabBarFabLayout.background as StateListDrawable
                    val bs = back.constantState as DrawableContainer.DrawableContainerState?
                    val all = bs!!.children
                    val defaultD = all[0] as GradientDrawable
                    val pressedD = all[1] as GradientDrawable
                    defaultD.setColor(StylesUtils.getGalnovioColor(null, ElementNameEnum.COLOR_MENU_BACK_SELECTED, 0))
                    pressedD.setColor(StylesUtils.getGalnovioColor(null, ElementNameEnum.COLOR_MENU_BACK_SELECTED, 0))
                    defaultD.setStroke(1, ColorUtils.darkenColor(StylesUtils.getGalnovioColor(null, ElementNameEnum.COLOR_MENU_BACK_SELECTED, 0), 0.1f))
                    pressedD.setStroke(1, StylesUtils.getGalnovioColor(null, ElementNameEnum.COLOR_MENU_BACK_SELECTED, 0))

                    if (tabBar?.pictureUrl != null) {
                        ImageProvider.getPrivate(
                            Injection.requireAppConfig(),
                            null,
                            menuTabBarFab,
                            tabBar.pictureUrl!!,
                            null,
                            false,
                            false,
                            0,
                            null
                        )
                    }
                } else {
                    menuTabBarFab.visibility = View.GONE
                    menuTabBarFabLayout.visibility = View.GONE
                }

                // This is committed asynchronously, and navigationFragment already points at the
                // new fragment before the transaction runs.
                navigationFragment = BottomNavigationFragment()
                supportFragmentManager.beginTransaction().replace(
                    R.id.fgBottomNavigation, navigationFragment as BottomNavigationFragment
                ).commit()
            }
            else -> {
                getCurrentFragment()?.changeToolbarAuthButtonVisibility(View.GONE)
                getCurrentFragment()?.changeToolbarBurgerVisibility(View.VISIBLE)

                bottomNavigationView.visibility = View.GONE
                bottomNavigationFrameLayout.visibility = View.GONE

                navigationFragment = NavigationDrawerFragment()
                supportFragmentManager.beginTransaction().replace(
                    R.id.fragment_drawer, navigationFragment as NavigationDrawerFragment
                ).commit()
                // The drawer is set up against the same container id it was just placed in, the
                // DrawerLayout, and the main content view that the drawer slides over.
                val mainContentView = findViewById<View>(R.id.scrimInsetsFrameLayout)
                // Customize drawer scrim overlay
                drawerLayout?.setScrimColor(-0x67000000)
                (navigationFragment as AbstractNavigationDrawerFragment).setup(
                    R.id.fragment_drawer,
                    drawerLayout,
                    mainContentView
                )
            }
        }
        // Need user data
        refreshUserData()
    }

    /**
     * Only drawer-based navigation can be toggled; in tab bar mode this does nothing.
     */
    private fun toggleMenuDrawer() {
        val currentFrag = navigationFragment
        if (currentFrag is AbstractNavigationDrawerFragment) {
            currentFrag.toggleDrawer()
        }
    }

    override fun canShowPluginConsole(): Boolean {
        return getCurrentFragment()?.canShowPluginFragment() == true
    }

    /**
     * A navigation refresh rebuilds the whole menu from the stored menu type, so a changed type
     * swaps the drawer for the tab bar or back.
     */
    override fun onNavigationRefresh() {
        super.onNavigationRefresh()
        Log.d(false, LOG_TAG, "onNavigationRefresh")
        initMenu()
    }

    override fun onResume() {
        super.onResume()
        Log.e(false, LOG_TAG, "onResume - mCurrentFragment=" + getCurrentFragment())

        // A private section requested through getIntent(context, privateSection, idSection) is
        // shown once: the extras are removed afterwards so a later resume does not open it again.
        // The menu selection is then synced with warn set to false. A missing id reads as 0.
        if (intent.getBooleanExtra(PARAM_ACTION_RUBRIQUE_PRIVEE, false)) {
            val idSection: Long = intent.getLongExtra(PARAM_ID_SECTION, 0L)

            showSection(idSection)
            intent.removeExtra(PARAM_ACTION_RUBRIQUE_PRIVEE)
            intent.removeExtra(PARAM_ID_SECTION)

            navigationFragment?.selectSection(idSection, false)
        }
        refreshUserData()
        val idApp = this.currentAppId
        ModuleManager.appIsReady(this, idApp)

        val currentFragment = getCurrentFragment()
        if (currentFragment is BaseFragment) {
            val idSection = currentFragment.currentSectionId
            // When the section shown by the current fragment no longer exists in the database, for
            // example after a structure change, data and menu are rebuilt and the welcome screen
            // is requested through ShowWelcomeMessage. Ids of 0 or below are not checked.
            if (idSection > 0) {
                val section = databaseAccess.sectionExists(idSection)
                if(!section) {
                    refreshData()
                    initMenu()
                    EventManager.postEvent(
                        ShowWelcomeMessage()
                    )
                }
            }
        }
    }

    /**
     * Both SUCCESS and ERROR pass the resource data to the navigation fragment, so an error still
     * shows whatever data it carries, which may be null. Any other status only logs.
     */
    private fun refreshUserData() {
        centralScope.launch {
            val repository: AppAuthRepositoryImpl? = Injection.provideAppAuthRepository()
            repository?.getUserInfo()?.observe(this@GalnovioCentralActivity) { userResource ->
                when (userResource.status) {
                    Status.SUCCESS, Status.ERROR -> {
                        navigationFragment?.setUserData(userResource.data)
                    }
                    else -> {
                        Log.e(false, LOG_TAG, "Aucune donnée utilisateur...")
                    }
                }
            }
        }
    }

    // =================================================================================================================
    //                                           GESTION DES PERMISSIONs
    // =================================================================================================================
    /**
     * Permet de demander une permission pour un fragment.
     * Ex: right_post = FileUtils.REQUEST_WRITEEXT_CAMERA; galnovioFragment = this;
     * ActivityCompat.requestPermissions(getActivity(), right_post, galnovioFragment.hashCode());
     * mGalnovioCentralActivity.onNestedFragmentAskPermission(right_post,galnovioFragment.hashCode(),galnovioFragment);
     *
     * @param permissions  requestCode  aFragment
     */
    fun onNestedFragmentAskPermission(
        permissions: Array<String>,
        requestCode: Int,
        aFragment: GalnovioFragment
    ) {
        Log.d(
            false,
            LOG_TAG,
            "PERMISSION : onNestedFragmentAskPermission request Code = $requestCode"
        )
        // The request code is the link between the system callback and the fragment, so each
        // fragment must use a code of its own. Code 2 is handled by the activity itself and never
        // reaches the map.
        requestPermissionMap[requestCode] = aFragment
        ActivityCompat.requestPermissions(this, permissions, requestCode)
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        Log.d(false, LOG_TAG, "onRequestPermissionsResult request Code = $requestCode")
        Log.d(
            LOG_TAG,
            "onRequestPermissionsResult request Code = $requestCode"
        )
        // A cancelled request comes back with no results and is ignored here.
        if (grantResults.size == 0) return
        if (requestCode == REQUEST_LOCATION) {
            // For the activity's own location request, a refusal only shows a dialog with the
            // permission_denied message; nothing else happens.
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                AlertDialog.Builder(this).setMessage(getString(R.string.permission_denied))
                    .setPositiveButton(android.R.string.ok) { dialog, which -> dialog.dismiss() }
                    .show()
            }
        } else {
            if (requestPermissionMap.containsKey(requestCode)) {
                Log.d(
                    false,
                    LOG_TAG,
                    "onRequestPermissionsResult send to nested fragment"
                )
                val fragment = requestPermissionMap[requestCode]
                requestPermissionMap.remove(requestCode)
                fragment?.onRequestPermissionsResult(requestCode, permissions, grantResults)
            } else {
                Log.e(
                    LOG_TAG,
                    "onRequestPermissionsResult fragment not found"
                )
            }
        }
    }


    // =================================================================================================================
    //                                           CALLBACKS
    // =================================================================================================================
    override fun onNavigationMenuItemSelected(position: Int, sectionId: Long) {
        // GENERICS sections whose first content is of ACTION type and carry at least one action
        // behave like a button: the first action runs, and the menu goes back to its previous
        // selection instead of opening a screen. Every other known section is shown normally, and
        // unknown ids only log.
        val section: Section? = databaseAccess.getSection(sectionId)
        if (section == null) {
            Log.e(LOG_TAG, "Section inconnu : $sectionId")
        } else {
            if (section.type == SectionTypeEnum.GENERICS.value) {
                val firstContent = section.contents?.firstOrNull()
                val actionFirst: List<ActionGamo>? = firstContent?.actions
                val action: ActionGamo? = if(actionFirst!= null) actionFirst.firstOrNull() else null
                val content = firstContent?.content
                if (action != null && content?.type == MediaTypeEnum.ACTION.value) {
                    GenericActionManager.startAction(this, currentAppId, action.action)
                    this.navigationFragment?.selectPrevious()
                } else {
                    showSection(section)
                }
            } else {
                showSection(section)
            }

        }
    }

    /**
     * Tapping the current menu entry again is passed on to the current fragment and does not
     * change sections.
     */
    override fun onNavigationMenuItemReSelected(position: Int, sectionId: Long) {
        val currentFragment = getCurrentFragment()
        currentFragment?.reSelectedFragement()
    }
    // =================================================================================================================
    //                                           LIFE CYCLES
    // =================================================================================================================
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d(false, LOG_TAG, "onActivityResult request=$requestCode result=$resultCode")
        // The QR code screen result is kept as the pending generic action and is not passed to the
        // parent class. A cancelled scan leaves the action name as it was.
        if (requestCode == REQ_CODE_QR_CODE_ACTION) {
            if (resultCode == RESULT_OK) {
                setActionName(data?.getStringExtra(PARAM_ACTION_GENERIQUE))
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun getFragmentContainer(): Int {
        return R.id.ll_main_container
    }

    /**
     * The navigation fragment handles the press first. Only an explicit false lets the activity
     * handle it, so when there is no navigation fragment the result is null and nothing more
     * happens. The container fragment is cast to GalnovioFragment, and its allowBackPressed answer
     * then picks one of six cases.
     */
    override fun processOnBackPressed(forceBack:Boolean) {
        val processed = navigationFragment?.onTouchBackPressed()
        Log.d(false, LOG_TAG, "onBackPressed : backStack = " + supportFragmentManager.backStackEntryCount)
        Log.d(false, LOG_TAG, "onBackPressed : isOnWelcomeFrag = $isOnWelcomeFrag")
        if (processed == false) {
            val currentFragment = supportFragmentManager.findFragmentById(R.id.ll_main_container) as GalnovioFragment?
            val allowBackPressed = currentFragment?.allowBackPressed(forceBack)

            Log.d(false, LOG_TAG, "onBackPressed : currentFragment = $currentFragment")
            Log.d(
                false,
                LOG_TAG,
                "onBackPressed : current fragment class =  " + currentFragment?.javaClass
            )
            Log.d(false, LOG_TAG, "onBackPressed : allowBackPressed = $allowBackPressed")
            if (currentFragment == null) {
                // La pile est vide, aucun fragment à écouter, on applique le comportement standard.
                Log.d(false, LOG_TAG, "onBackPressed : cas1")
                super.processOnBackPressed(forceBack)
            } else if (!isOnWelcomeFrag && allowBackPressed == true) {
                if (currentFragment is ModuleBaseFragment) {
                    Log.d(false, LOG_TAG, "onBackPressed : cas2")
                    supportFragmentManager.popBackStack()
                } else if (supportFragmentManager.backStackEntryCount > 2) {
                    Log.d(false, LOG_TAG, "onBackPressed : cas3")
                    val cnt: Int = supportFragmentManager.backStackEntryCount
                    if (cnt > 0) {
                        for (i in 0 until cnt) {
                            val frag: FragmentManager.BackStackEntry =
                                supportFragmentManager.getBackStackEntryAt(i)
                            Log.d(
                                false,
                                LOG_TAG,
                                "onBackPressed : cas3 : frag n°" + i + " => " + frag.name + " id =" + frag.id
                            )
                        }
                    }

                    super.processOnBackPressed(forceBack)
                } else {
                    Log.d(false, LOG_TAG, "onBackPressed : cas4")
                    supportFragmentManager.popBackStackImmediate()
                    Log.d(false, LOG_TAG, "onBackPressed : cas4 : pop done")
                    showSection(sectionWelcome)
                }
            } else if (allowBackPressed == false) {
                // Le fragment n'a traité l'événement, on appel onBackPressed sur celui-ci.
                Log.d(false, LOG_TAG, "onBackPressed : cas5")
                currentFragment?.onBackPressed()
            } else {
                // On laisse la pile de fragment traiter l'événement.
                Log.d(false, LOG_TAG, "onBackPressed : cas6")
                super.processOnBackPressed(forceBack)
            }
        }
    }

    /**
     * Returns true only for a section that exists, is not in the menu and is not the welcome
     * section. For example, with welcome id 3, an off-menu section 12 gives true, and section 3 or
     * any menu section gives false.
     */
    override fun openSectionInChildScreen(id: Long): Boolean {
        val sect: Section? = databaseAccess.getSection(id)
        if (sect != null) {
            if(!sect.isInMenu()) {
                // A welcome section with no id counts as different, so any off-menu section then
                // opens in a child screen.
                val sectionWelcome = this.databaseAccess!!.welcomeSection
                return if(sectionWelcome?.id == null || sectionWelcome!!.id != id) {
                    true
                } else {
                    false
                }
            }
            return false
        }
        return false
    }

    /**
     * Every call first clears the welcome flag and then sets it again only for the welcome
     * section. The check needs a section type, a stored welcome id and an id other than -1.
     */
    override fun showFragment(secType: SectionTypeEnum?, idSect: Long, aFragment: GalnovioFragment) {
        Log.d(false, LOG_TAG, "showFragment1 : sectionType=" + secType + " idSec=" + idSect)
        isOnWelcomeFrag = false
        setCurrentFragment(aFragment)
        val welcomeId = databaseAccess.welcomeSectionId
        Log.d(
            false,
            LOG_TAG,
            "showFragment : sectionType = " + secType + " id=" + idSect + "frag=" + aFragment.javaClass.simpleName
        )
        Log.d(
            false,
            LOG_TAG,
            "showFragment : id=" + idSect + " welcomeId==" + welcomeId
        )
        if (secType != null && welcomeId != null && idSect != -1L) {
            if (idSect == welcomeId) {
                isOnWelcomeFrag = true
                Log.d(
                    false,
                    LOG_TAG,
                    "showFragment : On vient d'arriver sur la welcome screen"
                )
                //Si c'est un dashboard on surcharge le listener de changement de section
                if (secType == SectionTypeEnum.DASHBOARD && aFragment is GalnovioDashBoard) {
                    aFragment.sectionChangeListener = { idSection: Long ->
                        Log.d(
                            false,
                            LOG_TAG,
                            "showFragment : selectSection1 = $idSection warn=true"
                        )
                        val success = navigationFragment?.selectSection(idSection, true) ?: false
                        Log.d(
                            false,
                            LOG_TAG,
                            "showFragment : selectSection1 = $idSection result=$success"
                        )
                        if (success) {
                            showSection(idSection, null, -1, null, null)
                        }
                    }
                } else if (navigationFragment is BottomNavigationFragment) {
                    Log.d(
                        false,
                        LOG_TAG,
                        "showFragment : selectSection2 = $idSect warn=False"
                    )
                    navigationFragment?.selectSection(
                        idSect,
                        false
                    )
                }
                // The welcome screen is marked as not being a back screen.
                aFragment.isBackScreen = false
            }
        }
        // Dashboard links first try to select the target in the navigation menu with warn set to
        // true. When that fails, the target opens in place while on the welcome screen, and
        // otherwise in a SimpleBackActivity with the section id.
        if (secType == SectionTypeEnum.DASHBOARD && aFragment is GalnovioDashBoard) {
            aFragment.sectionChangeListener = { idSection: Long ->
                Log.d(
                    false,
                    LOG_TAG,
                    "showFragment : selectSection1bis = $idSection warn=true"
                )
                val success = navigationFragment?.selectSection(idSection, true) ?: false
                Log.d(
                    false,
                    LOG_TAG,
                    "showFragment : selectSection1bis = $idSection result=$success"
                )
                if (!success) {
                    if(isOnWelcomeFrag) {
                        Log.d(
                            false,
                            LOG_TAG,
                            "showFragment : selectSection1bis = $idSection action=false"
                        )
                        showSection(idSection, null, -1, null, null)
                    } else {
                        Log.d(
                            false,
                            LOG_TAG,
                            "showFragment : selectSection1bis = $idSection action=true"
                        )
                        start(SimpleBackActivity.extra) { _, extrasSpec ->
                            extrasSpec.sectionId = idSection
                        }
                    }
                }
            }
        }
        Log.d(
            false,
            LOG_TAG,
            "showFragment : On place le fragment = " + aFragment.javaClass.simpleName
        )
        showContentFragment(idSect, aFragment)
    }

    companion object {
        /**
         * Used as the tag for every log line in this activity.
         */
        val LOG_TAG: String = GalnovioCentralActivity::class.java.simpleName

        const val PARAM_ACTION_GENERIQUE: String = "PARAM_ACTION_GENERIQUE"
        const val PARAM_ACTION_RUBRIQUE_PRIVEE: String = "PARAM_ACTION_RUBRIQUE_PRIVEE"

        const val PARAM_ID_SECTION: String = "PARAM_ID_SECTION"

        /**
         * Permission request code that the activity answers itself instead of passing it on to a
         * fragment.
         */
        private const val REQUEST_LOCATION = 2
        /**
         * Request code for the QR code screen; onActivityResult consumes it without calling the
         * parent.
         */
        private const val REQ_CODE_QR_CODE_ACTION = 5000

        /**
         * A null action adds no extra, so onCreate then reads a null action name.
         */
        fun getIntent(aContext: Context, action: String?): Intent {
            val intent = Intent(aContext, GalnovioCentralActivity::class.java)
            if (action != null) {
                intent.putExtra(PARAM_ACTION_GENERIQUE, action)
            }
            return intent
        }

        /**
         * Carries the private section flag and id that onResume reads, shows and then removes from
         * the intent.
         */
        fun getIntent(
            aContext: Context,
            privateSection: Boolean,
            idSection: Long
        ): Intent {
            val intent = Intent(aContext, GalnovioCentralActivity::class.java)
            intent.putExtra(PARAM_ACTION_RUBRIQUE_PRIVEE, privateSection)
            intent.putExtra(PARAM_ID_SECTION, idSection)
            return intent
        }
    }
}
