/*
 * Shows a list of applications from ListAppViewModel, which reports results and states back
 * through the ListAppContract.View methods, and handles the row callbacks of ListAppAdapter.
 * Opening an app picks its default version and downloads its media package first if it is not on
 * the device. It then posts a change-app event and starts SplashScreenActivity. The details action
 * stacks AppDetailsFragment over the main content, and a favourite toggle refreshes the list on
 * success. Asynchronous results are observed with the view's lifecycle.
 */
package io.galnovio.player.home.listapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.galnovio.core.splashscreen.SplashScreenActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.player.PlayerApplicationPreview
import io.galnovio.genericui.stateviews.StateViewsBuilder
import io.galnovio.player.R
import io.galnovio.player.base.PlayerFragment
import io.galnovio.player.databinding.FragmentListAppBinding
import io.galnovio.player.home.PlayerMainActivity
import io.galnovio.player.home.appsetting.AppDetailsFragment
import io.galnovio.player.home.listapp.adapter.AppListListener
import io.galnovio.player.home.listapp.adapter.ListAppAdapter
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.AppUtils
import io.galnovio.utils.base.GalnovioActivity
import io.galnovio.utils.event.EventManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import splitties.fragments.start

/**
 * The viewer's apps (own, a team's or favourites): a tap opens the app's default version, the
 * card's detail area opens AppDetailsFragment, the heart sets the favourite.
 */
class ListAppFragment : PlayerFragment<ListAppContract.ViewModel>(), ListAppContract.View, AppListListener {

    private var _binding: FragmentListAppBinding? = null
    /**
     * This throws if read outside the view's lifetime, since _binding is null before onCreateView
     * and after onDestroyView.
     */
    private val binding get() = _binding!!

    override val viewModel: ListAppViewModel by lazy {
        ViewModelProvider(this).get(ListAppViewModel::class.java)
    }

    private val adapter = ListAppAdapter(mutableListOf(), this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The repository must be set before the view asks the model for data. The host must be a
        // GalnovioActivity, whose env and secret are passed in to build it.
        viewModel.playerRepository = Injection.providePlayerRepository(
            requireContext().applicationContext,
            (lifecycleActivity as GalnovioActivity).env,
            (lifecycleActivity as GalnovioActivity).secret
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentListAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registers the two state screens that setStats shows by key; the error screen offers a
        // retry that refreshes the list.
        StateViewsBuilder.addState(STATE_NO_RESULT, getString(R.string.no_result), "", null, null)
            .addState(STATE_ERROR, getString(R.string.login_error_no_internet), "", null, getString(R.string.btn_retry)) {
                viewModel.refreshListApp(true)
            }
        binding.rvListAppContent.layoutManager = LinearLayoutManager(context)
        binding.rvListAppContent.adapter = adapter
        binding.srListAppContent.setOnRefreshListener { viewModel.refreshListApp() }
        binding.ivListAppToolbarMenu.setOnClickListener { (lifecycleActivity as PlayerMainActivity).toogleMenu() }
        viewModel.addObserver(this)
        viewModel.showApps(this)
    }

    fun showOwnerApps(owner: String, title: String) = viewModel.getListAppForOwner(title, owner)

    fun showFavoriteApps() = viewModel.getFavListApp(getString(R.string.home_menu_fav))

    override fun showApps(newList: Array<PlayerApplicationPreview>) = adapter.updateListApp(newList.toList())

    override fun showError() = setStats(ListAppContract.Stats.NETWORK_ERROR)

    override fun setStats(stats: ListAppContract.Stats) {
        // The pull-to-refresh spinner turns only for SMALL_LOADING; every other state stops it.
        binding.srListAppContent.isRefreshing = stats == ListAppContract.Stats.SMALL_LOADING
        when (stats) {
            ListAppContract.Stats.BIG_LOADING -> binding.spListAppContentStatus.displayLoadingState()
            ListAppContract.Stats.NO_RESULT -> {
                // Clears the rows so stale apps do not stay under the empty state.
                adapter.updateListApp(emptyList())
                binding.spListAppContentStatus.displayState(STATE_NO_RESULT)
            }
            ListAppContract.Stats.NETWORK_ERROR -> binding.spListAppContentStatus.displayState(STATE_ERROR)
            else -> binding.spListAppContentStatus.hideStates()
        }
    }

    override fun setTitle(title: String) {
        binding.tvListAppToolbarTitle.text = title
    }

    override fun appSelected(index: Int) {
        val app = adapter.listApp[index]
        // Picks the version to open: the app itself when it is the default, otherwise the first
        // child flagged as default, otherwise the app. For example, a non-default app with
        // children v1 and v2, where v2 is the default, opens v2.
        val version = app.takeIf { it.isDefault } ?: app.children?.find { it?.isDefault == true } ?: app
        // Without a project id or an app id, the tap does nothing.
        val projectId = version.projectId ?: return
        val appId = version.appId ?: return
        if (viewModel.mediaPackageIsPresent(context, projectId, appId)) {
            launchVersion(version)
        } else {
            fragmentScope.launch(Dispatchers.Main) {
                viewModel.downloadMediaPackageForApp(projectId, appId).observe(viewLifecycleOwner, Observer {
                    when (it?.status) {
                        // A null resource is treated as still loading.
                        Status.LOADING, null -> setStats(ListAppContract.Stats.BIG_LOADING)
                        Status.SUCCESS -> {
                            setStats(ListAppContract.Stats.RESULT)
                            launchVersion(version)
                        }
                        Status.ERROR -> showError()
                    }
                })
            }
        }
    }

    private fun launchVersion(app: PlayerApplicationPreview) {
        val projectId = app.projectId ?: return
        val appId = app.appId ?: return
        // A version without a secret is not launched.
        val appSecret = app.secret ?: return
        // The event carries the app's local directory, built from the project and app ids, and the
        // current player session, and it is posted before the splash screen starts.
        val path = AppUtils.getAppDirectory(requireContext(), projectId, appId).absolutePath
        EventManager.postChangeApp(projectId, appId, appSecret, path, playerSession)
        start(SplashScreenActivity.extra) { _, extrasSpec ->
            extrasSpec.appId = appId
            extrasSpec.projectId = projectId
            extrasSpec.splashScreenUrl = app.splashscreen?.url
        }
    }

    override fun appSettingSelected(view: View, index: Int) {
        val app = adapter.listApp[index]
        val version = app.takeIf { it.isDefault } ?: app.children?.find { it?.isDefault == true } ?: app
        // The float array holds the tapped view's x, its y, and its y shifted by the list's top. A
        // missing projectId returns from inside the argument list, so no fragment is made. The
        // count passed is 1 plus the number of children, so 2 children give 3.
        val details = AppDetailsFragment.newInstance(
            floatArrayOf(view.x, view.y, view.y + binding.rvListAppContent.y),
            index,
            app.projectId ?: return,
            version.appName ?: "",
            version.version ?: "",
            1 + (app.children?.size ?: 0),
            app.ownerFirstName ?: "",
            app.ownerLastName ?: "",
            app.loginSession ?: getString(R.string.app_setting_application_session_empty),
            "",
            version.logo?.url,
            app.isFavorite
        )
        // The details fragment is added rather than replacing the list and is put on the back
        // stack, so Back removes it and the list stays beneath it.
        requireActivity().supportFragmentManager.beginTransaction()
            .add(R.id.mainContent, details)
            .addToBackStack(null)
            .commit()
    }

    override fun appFavSelected(index: Int, isSelected: Boolean) {
        val app = adapter.listApp[index]
        fragmentScope.launch(Dispatchers.Main) {
            // A missing projectId ends the coroutine without making a request.
            viewModel.toggleFavorite(app.projectId ?: return@launch, isSelected).observe(viewLifecycleOwner, Observer {
                when (it?.status) {
                    Status.SUCCESS -> viewModel.refreshListApp()
                    // On failure the row is rebound, so the heart is redrawn from the adapter's
                    // data rather than from the tap.
                    Status.ERROR -> adapter.notifyItemChanged(index)
                    else -> Unit
                }
            })
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view.
        _binding = null
    }

    companion object {
        /**
         * These keys are shared by the states registered in onViewCreated and the displayState
         * calls in setStats.
         */
        private const val STATE_NO_RESULT = "LIST_APP_NO_RESULT"
        private const val STATE_ERROR = "LIST_APP_ERROR"

        fun newInstance() = ListAppFragment()
    }
}
