/*
 * Builds and keeps current a side navigation drawer made of a RecyclerView menu, an optional
 * header image and buttons for the account, settings, legal mentions and switching spaces. The
 * menu configuration mConfigMenu is chosen from the stored menu type when the fragment is
 * constructed, and updateMenuType rebuilds it when structure or section messages arrive. After
 * that, refreshData re-binds the injected adapter, swaps the item decoration and reloads the
 * header. Greenrobot @Subscribe handlers react to login, style, badge and structure messages.
 * User-info lookups observe the auth repository's result to decide between the account screen and
 * the login flow, and whether the space switcher shows.
 */
package io.galnovio.core.menu.drawer

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.galnovio.app.cgu.LegalMentionActivity
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.R
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.activity.MyAccountActivity
import io.galnovio.core.login.AuthentRouter
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.domain.WSUser
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.SubcriptionTypeEnum
import io.galnovio.domain.enums.UserGroupEnum
import io.galnovio.genericui.layout.MARecyclerView
import io.galnovio.genericui.view.MAImageView
import io.galnovio.genericui.view.MAView
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.BadgeHaveChanged
import io.galnovio.utils.event.message.GenericActionMessage
import io.galnovio.utils.event.message.RefreshUIMessage
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage
import io.galnovio.utils.event.message.UserConnectMessage
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

/**
 * Fragment used for managing interactions for and presentation of a navigation drawer.
 */
@AndroidEntryPoint
class NavigationDrawerFragment: Hilt_NavigationDrawerFragment() {

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger
    @Inject
    lateinit var menuAdapter: NavigationDrawerAdapter

    /**
     * Holds the decoration currently attached to the list so refreshData can remove it before
     * adding a new one; without this, decorations would pile up on every refresh.
     */
    private var decorator: RecyclerView.ItemDecoration? = null

    private var imageHeader:MAImageView? = null
    private var userInfoButton:ImageButton? = null
    private var settingsButton:ImageButton? = null
    private var legalMentionButton:ImageButton? = null
    private var switchSpaceButton:ImageButton? = null
    private var separatorSwitchView:MAView? = null
    private var drawerRecyclerView:MARecyclerView? = null
    private var previousId = -1
    /**
     * Runs at construction, before any view exists, so the configuration is ready when
     * onCreateView asks it for a layout manager and a decoration.
     */
    init {
        val menuType = Injection.provideQuickDataAccess().menuType
        mConfigMenu = MenuDrawerFactory.build(menuType)
        menuTypeEnum = menuType
    }
    override fun onCreateView(inflater:LayoutInflater, container:ViewGroup?, savedInstanceState:Bundle?):View {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        val view = inflater.inflate(
            R.layout.fragment_navigation_drawer,
            container,
            false
        )
        drawerRecyclerView = view.findViewById<MARecyclerView>(R.id.drawerList)
        // The layout manager comes from the menu configuration, so the list's arrangement follows
        // the stored menu type.
        drawerRecyclerView?.layoutManager = mConfigMenu.getLayoutManager(requireActivity())
        // Tells RecyclerView that content changes never resize the list itself, so it can skip a
        // full relayout on item updates.
        drawerRecyclerView?.setHasFixedSize(true)
        imageHeader = view.findViewById(R.id.imageHeader)
        userInfoButton = view.findViewById(R.id.btMenuUser)
        settingsButton = view.findViewById(R.id.btMenuPreference)
        legalMentionButton = view.findViewById(R.id.btMenuInfo)
        switchSpaceButton = view.findViewById(R.id.btSwitchSpace)
        separatorSwitchView = view.findViewById(R.id.sepSwitch)
        userInfoButton?.setOnClickListener {e->
                onClickUserButton()
        }
        // The legal button is shown only when a positive modification value is stored; zero or a
        // negative value hides it and attaches no listener.
        if (Injection.provideQuickDataAccess().lastCGUModification >0) {
            legalMentionButton?.visibility = View.VISIBLE
            legalMentionButton?.setOnClickListener { e->
                displayLegal()
            }
        } else {
            legalMentionButton?.visibility = View.GONE
        }

        settingsButton?.setOnClickListener{
            displaySettings()
        }
        switchSpaceButton?.setOnClickListener { e->
            displaySpaceSelect()
        }
        // refreshData, called below, removes this decoration through the field and adds a new one,
        // so the list ends up with a single decoration.
        decorator = mConfigMenu.getDecorator(requireActivity())
        drawerRecyclerView?.addItemDecoration(decorator!!)
        Log.d(false, LOG_TAG, "onCreateView")
        // Must come after the views are looked up; otherwise drawerRecyclerView would still be
        // null and the adapter would never be attached.
        refreshData()
        return view
    }
    /**
     * Rebuilds the menu items from the current configuration and gives the adapter that
     * configuration and this fragment as its callbacks. It then attaches the adapter, replaces the
     * decoration and reloads the header, so it also picks up a configuration swapped by
     * updateMenuType.
     */
    private fun refreshData() {
        Log.d(false, LOG_TAG, "refreshData")
        menuAdapter.navigationItem = MenuDrawerFactory.getMenu(mConfigMenu)
        menuAdapter.layoutManager = mConfigMenu
        menuAdapter.navigationDrawerCallbacks = this
        drawerRecyclerView?.adapter = menuAdapter
        decorator?.let {d->
            drawerRecyclerView?.removeItemDecoration(d)
        }
        decorator = mConfigMenu.getDecorator(requireContext())
        drawerRecyclerView?.addItemDecoration(decorator!!)
        refreshHeader()
    }
    /**
     * The header shows only when the stored menu header has an image. The image loads
     * asynchronously and is set in onResourceReady, so the header is visible but empty until
     * loading finishes.
     */
    private fun refreshHeader() {
        val quickDataAccess = Injection.provideQuickDataAccess()
        val header = quickDataAccess.menuHeader
        if (header?.image != null) {
            val appConfig = Injection.requireAppConfig()
            imageHeader?.visibility = View.VISIBLE
            header?.image?.let {
                ImageProvider.getPrivate(appConfig, requireContext(),
                                         simpleSwContent = it, listener = object :  ImageRequestListener<Drawable>() {
                    override fun onResourceReady(resource:Drawable) {
                        super.onResourceReady(resource)
                        imageHeader?.setImageDrawable(resource)
                        imageHeader?.setPadding(-1,-1,-1,-1)
                        imageHeader?.invalidate()
                    }
                })
            }
            // Re-reads the header when clicked instead of capturing it, so it follows a header
            // that changed after this refresh; nothing happens when there is no action string.
            imageHeader?.setOnClickListener {e->
                val itemNav = Injection.provideQuickDataAccess().menuHeader
                itemNav?.action?.action?.let { url ->
                    val appConfig = Injection.requireAppConfig()
                    GenericActionManager.startAction(e.context, appConfig.appId, url)
                }
            }
        } else {
            imageHeader?.visibility = View.GONE
            // Removes the listener so a hidden header keeps no action from an earlier refresh.
            imageHeader?.setOnClickListener(null)
        }
    }
    override fun refreshBadges() {
        Log.e(false, LOG_TAG, "refreshBadges")
        menuAdapter.refreshBadges()
    }

    /**
     * Badges are refreshed on every resume, so counts that changed while the fragment was paused
     * are shown.
     */
    override fun onResume() {
        super.onResume()
        Log.e(false, LOG_TAG, "refreshBadges from onResume")
        menuAdapter.refreshBadges()
    }

    private fun displayLegal() {
        val intent = LegalMentionActivity.getIntent(requireContext())
        startActivity(intent)
    }
    private fun displaySettings() {
        // Settings open indirectly: the message is posted to EventManager, and whichever
        // subscriber handles the URI starts the screen.
        val mess = GenericActionMessage("galnovio://settings")
        EventManager.postEvent(mess)
    }
    private fun displaySpaceSelect() {
        val mess = GenericActionMessage(GenericActionMessage.getSelectSpace())
        EventManager.postEvent(mess)
    }
    /**
     * Rebuilds the configuration only when isNotSame reports a different type. mConfigMenu changes
     * at once, but the layout manager swap is launched on the main dispatcher and skipped if the
     * fragment has no context by then.
     */
    override fun updateMenuType() {
        val menuType = Injection.provideQuickDataAccess().menuType
        if(isNotSame(menuType)) {
            Log.e(false, LOG_TAG, "On raffraichi le menu")
            mConfigMenu = MenuDrawerFactory.build(menuType)
            menuTypeEnum = menuType
            GlobalScope.launch(Dispatchers.Main) {
                val ctx = context ?: return@launch
                drawerRecyclerView?.layoutManager = mConfigMenu.getLayoutManager(ctx)
                drawerRecyclerView?.setHasFixedSize(true)
            }
        }
    }
    override fun onNavigationMenuItemSelected(position:Int, idSection:Long) {
        selectItem(position, idSection)
    }
    /**
     * Runs the inherited selection first, then highlights the row in the attached adapter.
     */
    override fun selectItem(position:Int, idSection:Long) {
        super.selectItem(position, idSection)
        previousId = 1
        (drawerRecyclerView?.adapter as NavigationDrawerAdapter).selectPosition(position)
    }
    override fun onNavigationMenuItemReSelected(position:Int, idSection:Long) { }

    /**
     * Looks up the section's position in a freshly built menu. For example, if the menu's sections
     * have ids 10, 20 and 30 and idSection is 20, then idx is 1: the drawer closes, callbacks are
     * told if warnAll is set, row 1 is highlighted and warnAll is returned. For id 40, idx is -1
     * and the result is false.
     */
    override fun selectSection(idSection:Long, warnAll:Boolean):Boolean {
        val idx = MenuDrawerFactory.getMenu(mConfigMenu).indexOfFirst { v-> v.idSection == idSection }
        if (idx < 0) {
            Log.e(LOG_TAG, "Position inconnu dans le menu : $idx")
        }
        var refreshParent = false
        if (idx>=0) {
            drawerLayout?.closeDrawer(fragmentContainerView)
            refreshParent = true
            if (warnAll && mCallbacks != null) {
                mCallbacks?.onNavigationMenuItemSelected(idx, idSection)
            }
            if (drawerRecyclerView?.adapter != null) {
                (drawerRecyclerView?.adapter as NavigationDrawerAdapter).selectPosition(idx)
            }

        } else {
            Log.e(LOG_TAG, "Section inconnu dans le menu : $idSection")
        }

        return refreshParent && warnAll
    }
    /**
     * On SUCCESS the user data updates the buttons; ERROR only logs, and other statuses are
     * ignored. The fragment itself is the lifecycle owner of the observer.
     */
    @Subscribe
    fun onEvent(event: UserConnectMessage) {
        Log.d(false, LOG_TAG, "onEvent UserConnectMessage=$event")
        GlobalScope.launch(Dispatchers.Main) {
            val authRepository = Injection.provideAppAuthRepository()
            authRepository?.getUserInfo()?.observe(this@NavigationDrawerFragment, Observer { ressource ->
                if (ressource.status === Status.SUCCESS) {
                    setUserData(ressource.data)
                } else if (ressource.status === Status.ERROR) {
                    Log.e(false, LOG_TAG, "Aucune donnée utilisateur...")
                }
            })
        }
    }
    @Subscribe
    fun onEvent(event: RefreshUIMessage) {
        Log.d(false, LOG_TAG, "Receive refresh style")
        // Rebinding every row applies a changed style without rebuilding the menu.
        menuAdapter.notifyDataSetChanged()
    }
    @Subscribe
    fun onEvent(event: BadgeHaveChanged) {
        Log.d(false, LOG_TAG, "Receive BadgeHaveChanged")
        menuAdapter.refreshBadges()
    }
    /**
     * With no user, PUBLIC subscriptions hide the account button, while PRIVATE and MIXED
     * re-attach its click. The space switcher is always hidden. With a user, groups whose type
     * matches SPACE are counted: types SPACE, SPACE and another give 2, which shows the switcher,
     * while null groups give 0, which hides it.
     */
    public override fun setUserData(user:WSUser?) {
        if (user == null) {
            val quickDataAccess = Injection.provideQuickDataAccess()
            val type = quickDataAccess.subscriptionType
            if (SubcriptionTypeEnum.PUBLIC == type) {
                userInfoButton?.visibility = View.GONE
            } else if (SubcriptionTypeEnum.PRIVATE == type) {
                userInfoButton?.setOnClickListener {e->
                    onClickUserButton()
                }
            } else if (SubcriptionTypeEnum.MIXED === type) {
                userInfoButton?.setOnClickListener {e->
                    onClickUserButton()
                }
            }
            switchSpaceButton?.visibility = View.GONE
            separatorSwitchView?.visibility = View.GONE
        } else {
            var spaceCount = 0
            user.groups?.forEach { g ->
                if (UserGroupEnum.SPACE.value == g.type) {
                    spaceCount++
                }
            }
            if (spaceCount <= 1) {
                switchSpaceButton?.visibility = View.GONE
                separatorSwitchView?.visibility = View.GONE
            } else {
                switchSpaceButton?.visibility = View.VISIBLE
                separatorSwitchView?.visibility = View.VISIBLE
            }
        }
    }
    /**
     * Asks for user info on click. SUCCESS opens the account screen and closes the drawer. ERROR
     * records an analytics event and opens the login flow. The observer is tied to the view's
     * lifecycle.
     */
    private fun onClickUserButton() {
        GlobalScope.launch(Dispatchers.Main) {
            val authRepository = Injection.provideAppAuthRepository()
            authRepository?.getUserInfo()?.observe(viewLifecycleOwner, Observer { ressource ->
                if (ressource.status === Status.SUCCESS) {
                    // On affiche les données
                    Log.e(false, LOG_TAG, "On affiche les données utilisateurs...")
                    val intent = MyAccountActivity.getIntent(requireActivity())
                    startActivity(intent)
                    drawerLayout?.closeDrawer(fragmentContainerView)
                } else if(ressource.status === Status.ERROR) {
                    Log.e(false, LOG_TAG, "Aucune donnée utilisateur...")
                    analyticsLogger.recordEvent("EV_MENU_CONNECT")
                    val intent = AuthentRouter.getIntent(requireContext())
                    startActivity(intent)
                }
            })
        }
    }
    /**
     * Exposes the injected adapter, the same instance that refreshData attaches to the list.
     */
    override val adapter: NavigationDrawerAdapter
        get() = menuAdapter

    /**
     * Reacts only to STRUCTURES or ALL. updateMenuType runs first so that refreshData builds items
     * from the new configuration.
     */
    @Subscribe
    fun onEvent(event: UpdateSectionMessage) {
        Log.d(false, LOG_TAG,
                   "onEvent UpdateSectionMessage typeDate=" + event.typeData + " idSect=" + event.idSection)
        if (DataDescrEnum.STRUCTURES == event.typeData || DataDescrEnum.ALL == event.typeData) {
            updateMenuType()
            Log.d(false, LOG_TAG, "onEvent UpdateSectionMessage")
            refreshData()
        }
    }
    @Subscribe
    fun onEvent(event: UpdateStructureMessage) {
        // Same handling as the section message: the menu type is updated before the data refresh.
        Log.d(false, LOG_TAG, "onEvent UpdateStructureMessage typeDate=" + event.typeData)
        if (DataDescrEnum.STRUCTURES == event.typeData || DataDescrEnum.ALL == event.typeData) {
            updateMenuType()
            Log.d(false, LOG_TAG, "onEvent UpdateStructureMessage")
            refreshData()
        }
    }
    companion object {
        /**
         * Tag used for every log line of this fragment.
         */
        private val LOG_TAG= NavigationDrawerFragment::class.java.simpleName
    }

}
