/*
 * Shows the chat rooms of one section and reacts to a view model that calls back into this
 * fragment through the contract's View methods: setStats, showRooms and activateCanCreateRoom.
 * onCreate injects dependencies and loads the section's chat config. It registers the fragment as
 * observer only when that config exists. onViewCreated wires the list, pull-to-refresh, state view
 * and create button. Opening a room goes out as a deeplinking event, and creating one goes through
 * a generic module action.
 */
package io.galnovio.mod.chat.v2.rooms

import android.app.SearchManager
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import com.galnovio.genericui.menu.IconMenuProvider
import com.galnovio.genericui.utils.StylesUtils

import dagger.hilt.android.EntryPointAccessors

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.layout.MAConstraintLayout
import io.galnovio.genericui.stateviews.StateView
import io.galnovio.genericui.stateviews.StateViewsBuilder
import io.galnovio.mod.chat.ChatConfig
import io.galnovio.mod.chat.ChatModule
import io.galnovio.mod.chat.ChatUtils
import io.galnovio.mod.chat.R
import io.galnovio.mod.chat.v2.di.DaggerChatComponent
import io.galnovio.mod.chat.v2.model.bean.RoomWithLastMess
import io.galnovio.mod.chat.v2.repository.ChatVMFactory
import io.galnovio.mod.chat.v2.roomdetail.RoomDetailFragment
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleVMFragment
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager

import javax.inject.Inject

/**
 * Acts as the contract View for the room list and as the adapter's listener, so a tapped row comes
 * back through roomSelected.
 */
class RoomListFragment : ModuleVMFragment<ListRoomContract.ViewModel>(), ListRoomContract.View, RoomListAdapter.RoomListListener {
    /**
     * Built lazily on first access, which happens in onCreate after config is assigned. With a
     * config, the instance is stored under a key made from config id and space id, so config id 7
     * with space id 3 gives "7_3" and a missing galnovioConfig gives "7_null". Without a config,
     * the default key and factory are used.
     */
    override val viewModel: RoomListViewModel by lazy {
        if (config != null) {
            ViewModelProvider(this, ChatVMFactory(config!!, detailIdString))
                .get("" + config?.id + "_" + config?.galnovioConfig?.spaceId, RoomListViewModel::class.java)
        } else {
            ViewModelProvider(this).get(RoomListViewModel::class.java)
        }
    }

    // dagger injection
    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    @Inject
    lateinit var fontHandler: FontHandler

    private var recyclerView: RecyclerView? = null
    private var pullToRefresh: SwipeRefreshLayout? = null
    private var adapter: RoomListAdapter? = null
    private lateinit var spListRoomsStatus: StateView
    private lateinit var builder: StateViewsBuilder
    private var roomList: List<RoomWithLastMess>? = emptyList()
    private var config: ChatConfig? = null
    private var constraintContainer: MAConstraintLayout? = null
    private var btCreateRoom: Button? = null

    /**
     * Looks the section up by the inherited sectionId on each call and may return null; needs
     * databaseAccess, so only valid after injection in onCreate.
     */
    override fun getSection(): Section? = databaseAccess.getSection(sectionId)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d(false, LOG_TAG, "onCreateView")
        return inflater.inflate(R.layout.frag_list_rooms, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must run first: initStats below calls getSection, which reads the lateinit
        // databaseAccess.
        DaggerChatComponent.builder().context(requireActivity()).appDependencies(
            EntryPointAccessors.fromApplication(requireActivity().applicationContext, DataProviderModuleDependencies::class.java)
        ).build().inject(this)

        setHasOptionsMenu(true)
        config = ChatUtils.getChatConfig(sectionId)
        initStats()

        if (config == null) {
            Log.e(LOG_TAG, "Aucune configuration de trouvé pour afficher cette section chat : " + sectionId)
        } else {
            // Without a config the fragment is never registered, so no view model callbacks reach
            // it and the config error state is set in onViewCreated instead.
            viewModel.addObserver(this)
        }
    }

    override fun applySectionColor(section: Section) {
        constraintContainer?.applySection(section)
    }

    /**
     * Pauses the view model from onStop until the next onResume.
     */
    override fun onStop() {
        super.onStop()
        viewModel.togglePause(true)
    }

    override fun onResume() {
        super.onResume()
        viewModel.togglePause(false)
    }

    /**
     * Prepares the state view styles and the three named states; their keys must match the strings
     * passed to displayState in setStats. The "errorconfig" button handler only logs, so that
     * state offers no retry.
     */
    private fun initStats() {
        val section1 = getSection()
        val loaderColor: Int =
            StylesUtils.getGalnovioColor(section1, ElementNameEnum.COLOR_USER_COLOR_3)

        val bgButton: Int =
            StylesUtils.getGalnovioColor(section1, ElementNameEnum.COLOR_CHAT_BUBBLE_BG_ME)
        val textButton: Int =
            StylesUtils.getGalnovioColor(section1, ElementNameEnum.COLOR_CHAT_BUBBLE_TEXT_ME)
        builder = StateViewsBuilder.setIconColor(loaderColor)
            .addState(
                "errorconfig",
                getString(R.string.problem_get_rooms),
                getString(R.string.config_rooms_error_button),
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_server_error),
                getString(R.string.config_rooms_error_button)
            ) { v -> Log.d(LOG_TAG, "do nothing...") }
            .addState(
                "error",
                getString(R.string.problem_get_rooms),
                getString(R.string.problem_get_rooms),
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_server_error),
                getString(R.string.list_rooms_error_button)
            )
            .addState(
                "noResult",
                getString(R.string.no_room_available),
                getString(R.string.no_room_available),
                AppCompatResources.getDrawable(requireContext(), R.drawable.ic_server_error)!!,
                getString(R.string.list_rooms_error_button)
            )
            .addLottieAnimation(R.raw.chat_reload_anim).displayLottieAnimation()
            .setButtonBackgroundColor(bgButton)
            .setButtonTextColor(textButton)
            .setIconSize(
                resources.getDimensionPixelSize(R.dimen.state_views_icon_size)
            )
    }

    /**
     * Runs after onCreate, so config and the lateinit services are already set here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val currentSection: Section? = databaseAccess.getSection(sectionId)
        // Records one analytics view each time the view is created, using the section's tags; a
        // null section passes null tags.
        analyticsLogger.recordView(currentSection?.analyticTags)

        constraintContainer = view.findViewById(R.id.rootChat)
        recyclerView = view.findViewById(R.id.rvListRooms)
        pullToRefresh = view.findViewById(R.id.pullToResfresh)

        spListRoomsStatus = view.findViewById(R.id.spListRoomsStatus)
        btCreateRoom = view.findViewById(R.id.btCreateRoom)
        btCreateRoom?.let {
            fontHandler.applyFont(it)
        }

        // Starts from the last list kept in roomList, which is empty on first creation but
        // survives a view recreation; the adapter gets the shared fontHandler.
        adapter = RoomListAdapter(getSection(), roomList,  this).also { it.fontHandler = fontHandler }
        recyclerView?.setHasFixedSize(true)
        recyclerView?.layoutManager = LinearLayoutManager(
            lifecycleActivity,
            RecyclerView.VERTICAL,
            false
        )
        val loaderColor = StylesUtils.getGalnovioColor(getSection(), ElementNameEnum.COLOR_CHAT_BUBBLE_BG_ME)
        recyclerView?.adapter = adapter
        // A pull triggers a forced refresh; the spinner is cleared in setStats when the view model
        // reports any state.
        pullToRefresh?.setOnRefreshListener{
            viewModel.refreshListRoom(true)
        }
        spListRoomsStatus.setLottieAnimation(R.raw.loader_for_messages, loaderColor)

        // The state view button retries only when a config exists; otherwise it just logs.
        spListRoomsStatus.setOnStateButtonClicked {
            if (config != null) {
                viewModel.refreshListRoom(true)
            } else {
                Log.e(LOG_TAG, "Aucune configuration de trouvé pour afficher cette section chat : " + sectionId)
            }
        }

        // Title and create-room permission are only applied for a real section id. A null or false
        // contribute flag both count as no permission.
        if (sectionId > -1) {
            val section = databaseAccess.getSection(sectionId)
            if (section != null && section.navBarTitle != null && section.navBarTitle!!.isNotEmpty()) {
                setTitle(section.navBarTitle!!)
            }

            if (config != null) {
                if (section?.contribute == true) {
                    viewModel.updateCanCreateRoom(true)
                } else {
                    viewModel.updateCanCreateRoom(false)
                }
            }
        }
        btCreateRoom?.setOnClickListener {
            showCreateRoom()
        }

        // With no config, this is the only place the error state is shown, since the view model
        // was never observed.
        if (config == null) {
            Log.e(LOG_TAG, "Aucune configuration de trouvé pour afficher cette section chat : " + sectionId)
            setStats(ListRoomContract.Stats.CONFIG_ERROR)
        }

        setHasOptionsMenu(true)
    }

    /**
     * Clears the pull-to-refresh spinner before every state change, so any reported state ends a
     * manual refresh.
     */
    override fun setStats(stats: ListRoomContract.Stats) {
        pullToRefresh?.setRefreshing(false)
        when (stats) {
            ListRoomContract.Stats.BIG_LOADING -> spListRoomsStatus.displayLoadingState()
            ListRoomContract.Stats.NETWORK_ERROR -> spListRoomsStatus.displayState("error")
            ListRoomContract.Stats.CONFIG_ERROR -> spListRoomsStatus.displayState("errorconfig")
            ListRoomContract.Stats.RESULT -> spListRoomsStatus.hideStates()
            ListRoomContract.Stats.NO_RESULT -> spListRoomsStatus.displayState("noResult")
            else -> {}
        }
    }

    override fun roomSelected(room: RoomWithLastMess) {
        showDetailRoom(room)
    }

    /**
     * Navigation is done by a deeplinking event carrying app id, project id, section id and room
     * id. A room without an id sends an empty string, and the last argument is always -1.
     */
    override fun showDetailRoom(room: RoomWithLastMess) {
        Log.d(false, LOG_TAG, "On demande a afficher le détail de la room = " + room.room?.roomId)

        val appConfig: IConfig = Injection.requireAppConfig()
        EventManager.sendDeeplinkingEvent(
            appConfig.appId,
            appConfig.projectId,
            sectionId,
            room.room?.roomId ?: "",
            -1
        )
    }

    /**
     * Builds the create-room screen action from the config's api key, the section id and the
     * config id as text, then turns it into a generic action through the chat module. A missing
     * module instance or unknown action only logs.
     */
    private fun showCreateRoom() {
        Log.d(false, LOG_TAG, "showCreateRoom")
        if (config != null) {
            val action = ModuleActionManager.getCreateRoomScreen(
                config!!.apiKey,
                sectionId,
                "" + config!!.id
            )
            val actionGenerique: String? = ChatModule.i?.buildActionGeneric(action)
            if (actionGenerique != null) {
                galnovioListener?.startAction(actionGenerique)
            } else {
                Log.e(LOG_TAG, "showCreateRoom= impossible de trouver l'action")
            }
        } else {
            Log.e(LOG_TAG, "showCreateRoom= aucune config de retrouver")
        }
    }

    override fun showError() {
        Log.d(false, LOG_TAG, "On demande a afficher une erreur")
    }

    /**
     * Example: when the user cannot create rooms and exactly one room arrives, the fragment is
     * swapped straight for that room's detail and the adapter is not updated. With 0 or 2 rooms,
     * or when creation is allowed, the list is shown. A null answer from userCanCreateRoom counts
     * as not allowed.
     */
    override fun showRooms(newList: List<RoomWithLastMess>?) {
        Log.d(false, LOG_TAG, "showRooms : size=" + newList?.size)
        roomList = newList
        if (viewModel.userCanCreateRoom() != true && roomList?.size == 1) {
            val roomSectionId = sectionId
            val roomId = roomList?.get(0)?.room?.roomId
            val fragment = RoomDetailFragment.getFragment(roomSectionId, roomId!!)
            // Navigation is skipped when the fragment is detached, and also when no
            // galnovioListener is set.
            if (host != null) {
                galnovioListener?.changeFragment(fragment) ?: return
            }
        } else {
            adapter?.updateItems(roomList)
        }
    }

    /**
     * GONE rather than INVISIBLE, so the button gives up its layout space when creation is not
     * allowed.
     */
    override fun activateCanCreateRoom(create: Boolean) {
        btCreateRoom?.visibility = if (create) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Adds a search item, always shown, whose icon is tinted with the navbar icon color and whose
     * action view is inflated from search_view_layout.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        
        val color: Int = StylesUtils.getGalnovioColor(getSection(), ElementNameEnum.COLOR_NAVBAR_ICON_TINT)
        val item: MenuItem =
            menu.add(Menu.NONE, R.id.action_chat_search, Menu.FIRST, "Custom")
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        val icon: Drawable? =
            IconMenuProvider.getImage(context, R.drawable.ic_search_black_24dp, color)
        item.setIcon(icon)
        item.setActionView(R.layout.search_view_layout)
        val searchView = item.actionView as SearchView?
        val searchManager =
            requireActivity().getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchView?.apply {
            // Binds the search view to the hosting activity's searchable configuration.
            setSearchableInfo(searchManager.getSearchableInfo(requireActivity().componentName))
            // Both callbacks return false, so the SearchView keeps its default handling for typing
            // and submitting.
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextChange(newText: String): Boolean {
                    return false
                }

                override fun onQueryTextSubmit(query: String): Boolean {
                    return false
                }
            })
        }
    }

    companion object {
        private val LOG_TAG = RoomListFragment::class.java.simpleName

        /**
         * Packs the section id and detail id under fixed argument keys. The extra bundle is nested
         * under PARAM_BUNDLE only when it is non-null.
         */
        fun getFragment(
            idSection: Long,
            detailId: String?,
            customArgs: Bundle?
        ): RoomListFragment {
            val fragment = RoomListFragment()
            val b = Bundle()
            b.putLong("PARAM_SECTION_ID", idSection)
            b.putString("PARAM_DETAIL_ID", detailId)
            customArgs?.run {
                b.putBundle("PARAM_BUNDLE", customArgs)
            }
            fragment.arguments = b

            return fragment
        }
    }
}
