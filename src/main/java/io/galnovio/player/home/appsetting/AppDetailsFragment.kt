/*
 * Shows a details screen for one application project: a header card filled at once from the
 * creation arguments, a list of its versions and a list of its sessions. It also handles favorite
 * toggling, version launch, default-version choice and a data wipe. Arguments are read in
 * onCreate, views are bound in onViewCreated, and the view model is asked for the application
 * there and again in every onResume. The view model answers through setApplication, which rebuilds
 * the version list and asks for sessions, and those arrive in setSessions. Back navigation scrolls
 * the content to the top, slides the version card away and pops the back stack once that animation
 * ends.
 */
package io.galnovio.player.home.appsetting

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.appcompat.widget.PopupMenu
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.like.LikeButton
import com.like.OnLikeListener
import com.mikepenz.fastadapter.IItem
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import io.galnovio.core.splashscreen.SplashScreenActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.AppConfig
import io.galnovio.domain.player.PlayerApplicationPreview
import io.galnovio.genericui.view.TextDrawable
import io.galnovio.genericui.view.utils.ColorGenerator
import io.galnovio.player.R
import io.galnovio.player.base.PlayerFragment
import io.galnovio.player.databinding.FragmentAppDetailsBinding
import io.galnovio.player.home.appsetting.item.appSessionItem
import io.galnovio.player.home.appsetting.item.appVersionItem
import io.galnovio.player.home.listapp.adapter.ListAppAdapter
import io.galnovio.player.listener.OnBackPressedListener
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.AppUtils
import io.galnovio.utils.Log
import io.galnovio.utils.PlayerPreferencesUtils
import io.galnovio.utils.base.GalnovioActivity
import io.galnovio.utils.event.EventManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.anko.alert
import splitties.fragments.start

class AppDetailsFragment : PlayerFragment<AppDetailsContract.ViewModel>(), AppDetailsContract.View,
    OnBackPressedListener {

    /**
     * Holds the view binding only between onCreateView and onDestroyView, and is null outside that
     * span.
     */
    private var _binding: FragmentAppDetailsBinding? = null

    /**
     * Non-null accessor that throws if read before onCreateView or after onDestroyView, so late
     * callbacks such as animation end actions or result observers need the view to still exist.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this fragment through ViewModelProvider(this) and created on first access, which
     * happens in onViewCreated.
     */
    override val viewModel: AppDetailsViewModel by lazy {
        ViewModelProvider(this).get(AppDetailsViewModel::class.java)
    }

    /**
     * Screen values of the clicked card; only index 2 is read, and it becomes the card's top
     * margin.
     */
    private var coordinates: FloatArray? = null
    /**
     * Stays -1 until onCreate copies the argument; getApplication in onViewCreated and onResume
     * uses it.
     */
    private var projectId: Long = -1L
    private var title: String? = ""
    private var version: String? = ""
    private var ownerFistName: String? = ""
    private var ownerLastName: String? = ""
    private var sessionName: String? = ""
    /**
     * Secret of the last application delivered to setApplication, or empty if that application had
     * none.
     */
    private var appSecret = ""
    private var status: String? = ""
    private var ico: String? = null
    /**
     * Set from the debug-option preference in onViewCreated; when true, session rows and the
     * session title also show the space id.
     */
    private var isAdmin: Boolean = false

    private var numberOfVersion: Int = 0
    private var isFav: Boolean = false
    /**
     * False until the first setApplication call, which leaves the card as setupViews filled it;
     * later calls refresh the card from the loaded application.
     */
    private var isInit: Boolean = false

    // Whether to use shared element transition animation or not
    private var startAnimation: Boolean = false

    /**
     * Version rows, rebuilt from scratch on each setApplication call by updateListApp.
     */
    private var itemVersionAdapter = FastItemAdapter<IItem<*>>()
    /**
     * Session rows, rebuilt from scratch on each setSessions call.
     */
    private var itemSessionAdapter = FastItemAdapter<IItem<*>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without arguments every field keeps its default, so projectId stays -1.
        arguments?.let {
            coordinates = it.getFloatArray(EXTRA_COORDINATES)
            projectId = it.getLong(EXTRA_PROJECT_ID)
            title = it.getString(EXTRA_TITLE)
            version = it.getString(EXTRA_VERSION)
            ownerFistName = it.getString(EXTRA_OWNER_FISRTNAME)
            ownerLastName = it.getString(EXTRA_OWNER_LASTNAME)
            sessionName = it.getString(EXTRA_SESSION_NAME)
            numberOfVersion = it.getInt(EXTRA_NUMBER_VERSION)
            status = it.getString(EXTRA_STATUS)
            ico = it.getString(EXTRA_ICO)
            isFav = it.getBoolean(EXTRA_FAV)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAppDetailsBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Read here rather than in onCreate because it is only needed to name the card's
        // transition.
        val adapterPosition = arguments?.getInt(EXTRA_POSITION) ?: 0

        // The repository must be set before getApplication below; lifecycleActivity is cast to
        // GalnovioActivity, so the host must be one to supply env and secret.
        viewModel.playerRepository = (
            Injection.providePlayerRepository(
                requireContext(), (lifecycleActivity as GalnovioActivity).env, (lifecycleActivity as GalnovioActivity).secret
            )
        )
        isAdmin = PlayerPreferencesUtils.haveDebugOption(requireContext())

        viewModel.getApplication(projectId)
        // Hands this fragment to the view model as the AppDetailsContract.View that receives
        // setApplication and setSessions.
        viewModel.addObserver(this)

        setupViews(adapterPosition)

        // A restored fragment (non-null saved state) skips the entry animation, and setApplication
        // snaps the toolbar and version card to their final state instead.
        startAnimation = savedInstanceState == null
    }

    private fun setupViews(position: Int) {
        // Assigning a unique transition name for the item
        binding.fragmentAppDetailsCard.cvItemListApp.transitionName = "card_transition_$position"

        // Assigning a transition name for the toolbar
        binding.fragmentAppDetailsToolbar.transitionName = "toolbar_transition"

        // We need to update the top margin of the view so that it appear to be at the same position as the background of the clicked card when the activity first loads
        val layoutParams = binding.fragmentAppDetailsCard.cvItemListApp.layoutParams as ViewGroup.MarginLayoutParams
        // Needs at least three values in coordinates when present; a missing array gives a zero
        // margin.
        layoutParams.topMargin = coordinates?.get(2)?.toInt() ?: 0

        binding.fragmentAppDetailsCard.tvListAppTitle.text = title
        binding.fragmentAppDetailsCard.tvListAppNumberVersion.text =
            getString(R.string.item_list_app_number_version, numberOfVersion)
        binding.fragmentAppDetailsCard.tvListAppOwner.text = "$ownerFistName $ownerLastName"

        // Each missing or empty name contributes nothing; for example, first name "marie" with a
        // null last name gives "M", and two null names give an empty string.
        val firstLetter = ownerFistName?.firstOrNull()?.uppercaseChar() ?: ""
        val secondLetter = ownerLastName?.firstOrNull()?.uppercaseChar() ?: ""
        val initials = "$firstLetter$secondLetter"

        // A 60 by 60 round drawable of the initials stands in for an owner picture, colored by
        // ColorGenerator from the initials.
        val shortNameOwner = TextDrawable.builder().beginConfig()
            .height(60)
            .width(60)
            .endConfig()
            .buildRound(initials, ColorGenerator.DEFAULT.getRandomColor(initials))
        binding.fragmentAppDetailsCard.ivListAppOwner.setImageDrawable(shortNameOwner)

        // Icons without a URL fall back to the bundled square logo.
        if (ico != null)
            ImageProvider.getPrivateFromViewer(aView = binding.fragmentAppDetailsCard.ivListAppIcon, url = ico!!)
        else
            binding.fragmentAppDetailsCard.ivListAppIcon.setImageResource(R.drawable.ic_galnovio_square)

        binding.fragmentAppDetailsCard.tvListAppDefaultVersion.text =
            getString(R.string.item_list_app_version, version)

        // Placeholder title; setSessions overwrites it as soon as at least one session arrives.
        binding.fragmentAppDetailsSessionTitleText.text =
            getString(R.string.app_setting_application_session_title, title)
        binding.fragmentAppDetailsCard.tvListAppDefaultSession.text = sessionName
        binding.fragmentAppDetailsCard.ivListAppSetting.setImageResource(R.drawable.ic_cog_play_grey)

        binding.fragmentAppDetailsBackImage.setOnClickListener { onBackPressed() }

        // The favorite icon size is reduced only on API 28 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            binding.fragmentAppDetailsCard.lbListAppFav.setIconSizeDp(8)
        }
        // Only the visual state is set here; the like listener is attached in setApplication, so
        // toggles before the first load change nothing but the button.
        binding.fragmentAppDetailsCard.lbListAppFav.setLiked(isFav)

        binding.fragmentAppDetailsVersionListRecyclerView.adapter = itemVersionAdapter
        binding.fragmentAppDetailsVersionListRecyclerView.layoutManager = LinearLayoutManager(context)

        binding.fragmentAppDetailsSessionListRecylcerView.adapter = itemSessionAdapter
        binding.fragmentAppDetailsSessionListRecylcerView.layoutManager = LinearLayoutManager(context)

        // Overflow menu with one handled entry; any other item id returns false so the menu treats
        // it as unhandled.
        binding.fragmentAppDetailsOverflowImage.setOnClickListener {
            val popup = PopupMenu(requireContext(), it).apply {
                inflate(R.menu.player_app_setting)
                setOnMenuItemClickListener {
                    when (it.itemId) {
                        R.id.action_wipe_data -> {
                            wipeAllData()
                            return@setOnMenuItemClickListener true
                        }
                    }
                    false
                }
            }
            popup.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, and each load ends in another setApplication call.
        viewModel.getApplication(projectId)
    }

    /**
     * Back handling runs the exit animation, and the back stack is popped only when that animation
     * finishes.
     */
    override fun onBackPressed() = animateViewsOut()

    private fun animateViewsOut() {
        // At the top the exit starts at once; otherwise fling(0) stops any running fling, the view
        // scrolls smoothly up, and the listener below starts the exit when scrollY reaches 0.
        if (binding.fragmentAppDetailsContent.scrollY == 0)
            processFinalAnimation()
        else {
            binding.fragmentAppDetailsContent.fling(0)
            binding.fragmentAppDetailsContent.smoothScrollTo(0, 0)
            // This listener detaches itself when it fires, so the exit animation starts only once.
            binding.fragmentAppDetailsContent.setOnScrollChangeListener(
                NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                    if (scrollY == 0) {
                        binding.fragmentAppDetailsContent.setOnScrollChangeListener(null as NestedScrollView.OnScrollChangeListener?)
                        processFinalAnimation()
                    }
                })
        }
    }

    /**
     * The version card slides down by fab_translateY (20 pixels without a context) over 650 ms
     * after a 100 ms delay, while the toolbar fades out over 350 ms in parallel.
     */
    private fun processFinalAnimation() {
        // You can edit the values of setStartDelay(), setInterpolator(), setDuration() below to change the easing style of the activity
        binding.fragmentAppDetailsVersionListCard.animate()
            .translationY(context?.resources?.getDimension(R.dimen.fab_translateY) ?: 20F)
            .setStartDelay(100)
            .setDuration(650)
            .setInterpolator(AnticipateInterpolator(2F))
            .withEndAction {
                // Popping at the end keeps the fragment on screen until the card has left; if
                // lifecycleActivity is null by then, nothing is popped.
                lifecycleActivity?.supportFragmentManager?.popBackStack()
            }
            .start()

        animateToolbar(duration = 350, alphaTo = 0F)
    }

    /**
     * Defaults fade the toolbar in over 200 ms, as used by the entry animation.
     */
    private fun animateToolbar(alphaTo: Float = 1F, duration: Long = 200) {
        binding.fragmentAppDetailsToolbar.animate()
            .alpha(alphaTo)
            .setDuration(duration)
            .start()
    }

    /**
     * Runs for every load result: it rebuilds the version list from the app and its children,
     * requests sessions, and either runs the entry animation or snaps views into place.
     */
    override fun setApplication(app: PlayerApplicationPreview) {
        appSecret = app.secret ?: ""

        // On repeat loads the old like listener is removed before the card is refreshed from the
        // new app, so the refresh runs with no listener attached; a listener bound to the latest
        // app is set right after.
        if (isInit) {
            binding.fragmentAppDetailsCard.lbListAppFav.setOnLikeListener(null)
            ListAppAdapter.setData(app, binding.fragmentAppDetailsCard.root)
        }
        isInit = true

        binding.fragmentAppDetailsCard.lbListAppFav.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton) {
                toogleAppFav(app, true)
            }

            override fun unLiked(likeButton: LikeButton) {
                toogleAppFav(app, false)
            }
        })

        // The parent comes first, then its non-null children in order; for example, an app with
        // children [a, null, b] gives three rows: app, a, b.
        val listApp = mutableListOf<PlayerApplicationPreview>()
        listApp.add(app)
        app.children?.let {
            for (child in it) {
                child?.let { listApp.add(it) }
            }
        }

        updateListApp(listApp)
        // Sessions are requested only after an application has loaded, and again on each later
        // load.
        viewModel.getSessionsForApplication()

        // startAnimation is never cleared here, so on a freshly created fragment the toolbar
        // fade-in and card slide run again on each later load.
        if (startAnimation) {
            animateToolbar()
            // You can edit the values of setStartDelay(), setInterpolator(), setDuration() below to change the easing style of the activity
            binding.fragmentAppDetailsVersionListCard.animate()
                .translationY(0F)
                .setDuration(650)
                .setInterpolator(OvershootInterpolator(0.5F))
                .start()
        } else {
            binding.fragmentAppDetailsToolbar.alpha = 1F
            binding.fragmentAppDetailsVersionListCard.translationY = 0F
        }
    }

    /**
     * Persists the favorite flag and rolls the button back unless the result is SUCCESS;
     * app.projectId must be non-null, and each call observes its own returned data.
     */
    private fun toogleAppFav(app: PlayerApplicationPreview, isFav: Boolean) {
        fragmentScope.launch(Dispatchers.Main) {
            val data = viewModel.setAppIsFavorite(app.projectId!!, isFav)
            data.observe(this@AppDetailsFragment, Observer {
                // A null result counts as failure too, so the button returns to the opposite of
                // the requested state; for example, a failed like shows as not liked again.
                when (it?.status) {
                    Status.SUCCESS -> Unit
                    else -> {
                        binding.fragmentAppDetailsCard.lbListAppFav.setLiked(!isFav)
                        Log.e(LOG_TAG, "Error setting favorite")
                    }
                }
            })
        }
    }

    /**
     * Replaces all session rows with one row per config, each wired back to selectSession and
     * changeLocaleSession.
     */
    override fun setSessions(appsConfig: Array<AppConfig>) {
        val items = mutableListOf<IItem<*>>()
        itemSessionAdapter.clear()

        for (appConfig in appsConfig) {
            // The title is overwritten on every pass, so the last config wins. An empty login
            // gives the empty-session text, admins see for example "user (space=3)", and others
            // see just the login; an empty array leaves the title from setupViews.
            binding.fragmentAppDetailsSessionTitleText.text = when {
                appConfig.login.isNullOrEmpty() -> requireContext().getString(R.string.app_setting_application_session_empty)
                isAdmin -> "${appConfig.login} (space=${appConfig.spaceId})"
                else -> appConfig.login
            }

            items += appSessionItem {
                selectSession = this@AppDetailsFragment::selectSession
                changeLocaleSession = this@AppDetailsFragment::changeLocaleSession
                this.appConfig = appConfig
                isAdmin = this@AppDetailsFragment.isAdmin
            }
        }

        itemSessionAdapter.setNewList(items)
    }

    /**
     * Callback for session rows, forwarded unchanged to the view model.
     */
    private fun selectSession(appConfig: AppConfig, use: Boolean) {
        viewModel.changeSessionUse(appConfig, use)
    }

    private fun changeLocaleSession(appConfig: AppConfig, locale: String) {
        viewModel.changeLocaleForSession(appConfig, locale)
    }

    /**
     * Rows whose app lacks a projectId or appId are ignored silently.
     */
    private fun setDefaultVersion(app: PlayerApplicationPreview) {
        val projectId = app.projectId
        val appId = app.appId
        if (projectId != null && appId != null)
            viewModel.setDefaultVersion(projectId, appId)
    }

    /**
     * Nothing happens unless projectId, appId and secret are all present. It posts the app change
     * with the app's local directory path and the current playerSession, then opens the splash
     * screen with the ids and the optional splash image URL.
     */
    private fun launchVersion(app: PlayerApplicationPreview) {
        val projectId = app.projectId
        val appId = app.appId
        val appSecret = app.secret
        if (projectId != null && appId != null && appSecret != null) {
            val path = AppUtils.getAppDirectory(requireContext(), projectId, appId).absolutePath
            EventManager.postChangeApp(projectId, appId, appSecret, path, playerSession)

            start(SplashScreenActivity.extra) { _, extrasSpec ->
                extrasSpec.appId = appId
                extrasSpec.projectId = projectId
                extrasSpec.splashScreenUrl = app.splashscreen?.url
            }
        }
    }

    /**
     * Clears before setting the new list so rows from a previous load never remain.
     */
    private fun updateListApp(apps: List<PlayerApplicationPreview>) {
        val items = mutableListOf<IItem<*>>()
        itemVersionAdapter.clear()

        for (app in apps) {
            items += appVersionItem {
                launchVersion = this@AppDetailsFragment::launchVersion
                setDefaultVersion = this@AppDetailsFragment::setDefaultVersion
                this.app = app
            }
        }

        itemVersionAdapter.setNewList(items)
    }

    /**
     * Shows a confirmation dialog; data is wiped only when OK is pressed, and Cancel just closes
     * it.
     */
    private fun wipeAllData() {
        requireActivity().alert(
            R.string.app_setting_application_pop_up_whipe_data_message,
            R.string.app_setting_application_pop_up_whipe_data_title
        ) {
            positiveButton(android.R.string.ok) {
                viewModel.wipeAllData(requireContext())
            }
            negativeButton(android.R.string.cancel) {}
            show()
        }
    }

    /**
     * Drops the binding so the view hierarchy is not held after destruction; any later binding
     * access throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val LOG_TAG = "AppDetailsFragment"

        private const val EXTRA_COORDINATES = "EXTRA_COORDINATES"
        private const val EXTRA_POSITION = "EXTRA_POSITION"
        private const val EXTRA_PROJECT_ID = "EXTRA_PROJECT_ID"
        private const val EXTRA_TITLE = "EXTRA_TITLE"
        private const val EXTRA_VERSION = "EXTRA_VERSION"
        private const val EXTRA_NUMBER_VERSION = "EXTRA_NUMBER_VERSION"
        private const val EXTRA_OWNER_FISRTNAME = "EXTRA_OWNER_FISRTNAME"
        private const val EXTRA_OWNER_LASTNAME = "EXTRA_OWNER_LASTNAME"
        private const val EXTRA_SESSION_NAME = "EXTRA_SESSION_NAME"
        private const val EXTRA_STATUS = "EXTRA_STATUS"
        private const val EXTRA_ICO = "EXTRA_ICO"
        private const val EXTRA_FAV = "EXTRA_FAV"

        /**
         * Builds the fragment with everything the header card needs up front, so the card can be
         * drawn before the view model returns the application; coordinates must hold at least
         * three values.
         */
        fun newInstance(
            coordinates: FloatArray,
            adapterPosition: Int,
            projectId: Long,
            title: String,
            defaultVersion: String,
            numberVersion: Int,
            ownerFistName: String,
            ownerLastName: String,
            sessionName: String,
            status: String,
            icoUrl: String?,
            isFav: Boolean
        ) = AppDetailsFragment().apply {
            arguments = Bundle().apply {
                putFloatArray(EXTRA_COORDINATES, coordinates)
                putInt(EXTRA_POSITION, adapterPosition)
                putLong(EXTRA_PROJECT_ID, projectId)
                putString(EXTRA_TITLE, title)
                putString(EXTRA_VERSION, defaultVersion)
                putInt(EXTRA_NUMBER_VERSION, numberVersion)
                putString(EXTRA_OWNER_FISRTNAME, ownerFistName)
                putString(EXTRA_OWNER_LASTNAME, ownerLastName)
                putString(EXTRA_SESSION_NAME, sessionName)
                putString(EXTRA_STATUS, status)
                // icoUrl may be null, which later selects the bundled icon.
                putString(EXTRA_ICO, icoUrl)
                putBoolean(EXTRA_FAV, isFav)
            }
        }
    }
}
