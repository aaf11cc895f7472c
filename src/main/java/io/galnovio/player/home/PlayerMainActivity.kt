/*
 * Runs the player's home screen: a navigation drawer with a fixed personal menu and a per-team
 * menu, next to a content area that holds a ListAppFragment. Taps on drawer rows go to the view
 * model's updateMenu, and the PlayerMainContract.View overrides below update the header, the team
 * rows, the fragment's content and the login redirect. onCreate inflates the binding and sets both
 * repositories before it builds the menus and the fragment, and it registers the activity with
 * addObserver last. teamList and menuList are kept index-aligned, so a team row's position finds
 * its Team, and login is needed before "my apps" can be shown.
 */
package io.galnovio.player.home

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.os.Bundle
import android.view.View
import com.galnovio.app.cgu.LegalMentionActivity
import androidx.core.view.GravityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.WSUser
import io.galnovio.domain.player.Team
import io.galnovio.genericui.view.TextDrawable
import io.galnovio.genericui.view.utils.ColorGenerator
import io.galnovio.player.R
import io.galnovio.player.adapter.MenuAdapter
import io.galnovio.player.adapter.MenuPlayerItem
import io.galnovio.player.databinding.ActivityPlayerMainBinding
import io.galnovio.player.home.listapp.ListAppFragment
import io.galnovio.player.listener.OnBackPressedListener
import io.galnovio.player.login.LoginActivity
import io.galnovio.utils.base.viewmodel.GalnovioPlayerViewModelActivity
import io.galnovio.utils.replaceFragmentInActivity
import org.jetbrains.anko.alert
import splitties.init.appCtx

class PlayerMainActivity : GalnovioPlayerViewModelActivity<PlayerMainContract.ViewModel>(),
    PlayerMainContract.View {

    /**
     * Being lazy, ViewModelProvider is first asked for the view model in onCreate, after
     * super.onCreate has run.
     */
    override val viewModel: PlayerMainViewModel by lazy {
        ViewModelProvider(this).get(PlayerMainViewModel::class.java)
    }

    companion object {
        var currentPosition = -1
        fun newIntent(context: Context) =
            Intent(context, PlayerMainActivity::class.java)
    }

    private lateinit var binding: ActivityPlayerMainBinding
    /**
     * Holds whatever initFragment found or created; updateContentWithMenu changes content only
     * when this is a ListAppFragment.
     */
    private lateinit var fragment: Fragment
    /**
     * Null until setUserInfo runs; while it is null, choosing "MENU_PERSONAL_APPS" shows nothing.
     */
    private var login: String? = null

    private val teamList = mutableListOf<Team>()
    private val personalList = mutableListOf<MenuPlayerItem>()
    private val menuList = mutableListOf<MenuPlayerItem>()

    /**
     * The lambda reads binding only when a row is tapped, after onCreate has set it. It sends the
     * row position and the item id, but the id "MENU_PERSONAL_ACCOUNT" is sent as an empty string.
     */
    private var personalMenuAdapter =
        MenuAdapter(personalList) { int, item ->
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            viewModel.updateMenu(true, int,
                if (item.id == "MENU_PERSONAL_ACCOUNT") "" else item.id)
        }

    /**
     * The tapped item is ignored; the Team at the same position in teamList supplies the owner. A
     * team with a null owner only closes the drawer.
     */
    private var teamMenuAdapter =
        MenuAdapter(menuList) { int, _ ->
            binding.drawerLayout.closeDrawer(GravityCompat.START)
            teamList[int].owner?.let {
                viewModel.updateMenu(false, int, it)
            }
        }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPlayerMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        viewModel.playerAuthRepository = (
            Injection.providePlayerAuthRepository(
                applicationContext,
                env,
                secret
            )
        )

        viewModel.playerRepository = (
            Injection.providePlayerRepository(
                applicationContext,
                env,
                secret
            )
        )

        initMenuDrawer()
        initFragment()

        // getPackageInfo can throw for an unknown package; any failure falls back to version "0.0"
        // so the version line is still filled.
        try {
            val pInfo: PackageInfo = packageManager.getPackageInfo(packageName, 0)
            setVersion(pInfo.versionName, "19/07/21 14:08")
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            setVersion("0.0", "19/07/21 14:08")
        }

        // Any environment other than "prod" gets its name in the title, e.g. "Galnovio Player (dev)".
        title = when {
            (env != "prod") -> {
                "Galnovio Player (${env})"
            }
            else -> {
                "Galnovio Player"
            }
        }

        // Registration comes after the views, adapters and fragment are ready, so any view
        // callback finds them set up.
        viewModel.addObserver(this)
    }


    /**
     * An open drawer takes the back press first. Otherwise every fragment that implements
     * OnBackPressedListener gets it, and if at least one does, the default handling that would
     * leave the activity is skipped.
     */
    override fun onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            var accept = true
            supportFragmentManager.fragments.forEach {
                if (it is OnBackPressedListener) {
                    accept = false
                    it.onBackPressed()
                }
            }
            if (accept) {
                super.onBackPressed()
            }
        }
    }

    /**
     * Flips the start-edge drawer between open and closed.
     */
    fun toogleMenu() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START)
        } else {
            binding.drawerLayout.openDrawer(GravityCompat.START)
        }
    }

    private fun initMenuDrawer() {
        // Disconnecting needs confirmation: only OK calls viewModel.disconnect, and cancel just
        // dismisses the dialog.
        binding.homeNav.ivHeaderPlayMenuDisconnect.setOnClickListener {
            val title = R.string.main_menu_disconnect_title
            val message = R.string.main_menu_disconnect_message
            alert(message, title) {
                positiveButton(android.R.string.ok) {
                    viewModel.disconnect()
                }
                negativeButton(android.R.string.cancel) {

                }
                show()
            }
        }

        personalList.addAll(generatePersonalMenu())

        val layoutPersonal = LinearLayoutManager(this)
        binding.rvPlayerMenuPrincipal.layoutManager = layoutPersonal
        binding.rvPlayerMenuPrincipal.adapter = personalMenuAdapter
        binding.rvPlayerMenuPrincipal.isNestedScrollingEnabled = false

        val layout = LinearLayoutManager(this)
        binding.rvPlayerMenuTeam.layoutManager = layout
        binding.rvPlayerMenuTeam.adapter = teamMenuAdapter
        binding.rvPlayerMenuTeam.isNestedScrollingEnabled = false

        binding.ibMainMenuInfo.setOnClickListener {
            startActivity(Intent(appCtx, LegalMentionActivity::class.java))
        }
    }

    private fun initFragment() {
        // After recreation the fragment manager restores the previous fragment in mainContent, so
        // a new ListAppFragment is added only when none is found, which avoids stacking a
        // duplicate.
        var fragment = supportFragmentManager.findFragmentById(R.id.mainContent)

        if (fragment == null) {
            fragment = ListAppFragment.newInstance()

            replaceFragmentInActivity(fragment, R.id.mainContent)
        }

        this.fragment = fragment
    }


    /**
     * These two ids are the ones updateContentWithMenu matches in its personal branch.
     */
    private fun generatePersonalMenu(): List<MenuPlayerItem> {
        return mutableListOf<MenuPlayerItem>().apply {
            add(
                MenuPlayerItem(
                    "MENU_PERSONAL_APPS",
                    getString(R.string.home_menu_my_apps),
                    R.drawable.ic_mobile_phone_1
                )
            )

            add(
                MenuPlayerItem(
                    "MENU_PERSONAL_FAV",
                    getString(R.string.home_menu_fav),
                    R.drawable.ic_phone_action_star_1
                )
            )
        }
    }

    /**
     * The main_menu_version string is formatted with the version first and the date second.
     */
    private fun setVersion(version: String, date: String) {
        binding.tvMainMenuVersion.text =
            getString(R.string.main_menu_version, version, date)
    }

    override fun setUserInfo(user: WSUser) {
        val firstname = user.firstname
        val lastname = user.lastname
        val email = user.login

        // The email is kept as the owner key that "my apps" passes to showOwnerApps.
        this.login = email

        // An empty firstname gives no initial here; the acronym below is tolerant of empty strings
        // too.
        if (firstname != null && lastname != null) {
            // For example, firstname "ana" and lastname "lee" give the title "A. LEE" and the
            // acronym "AL".
            binding.homeNav.tvHeaderPlayMenuTitle.text =
                "${firstname.firstOrNull()?.toUpperCase() ?: ""}. ${lastname.uppercase()}"

            val acronym =
                "${firstname.firstOrNull()?.toUpperCase() ?: ""}${lastname.firstOrNull()
                    ?.toUpperCase() ?: ""}"

            // The 60 by 60 round avatar shows the acronym on a color that ColorGenerator.DEFAULT
            // picks from the acronym.
            val dipDrawable =
                TextDrawable.builder()
                    .beginConfig()
                    .height(60)
                    .width(60)
                    .endConfig()
                    .buildRound(
                        acronym,
                        ColorGenerator.DEFAULT.getRandomColor(acronym)
                    )

            binding.homeNav.ivHeaderPlayMenu.setImageDrawable(dipDrawable)
        } else {
            // If either name is null, the title is hidden and the avatar image is left as it was.
            binding.homeNav.tvHeaderPlayMenuTitle.visibility = View.GONE
        }
        if (email != null) {
            binding.homeNav.tvHeaderPlayMenuDescription.text = email
        } else {
            binding.homeNav.tvHeaderPlayMenuDescription.visibility = View.GONE
        }
    }

    override fun setTeamInfo(teams: Array<Team>) {
        // The whole list is replaced, so teams from an earlier call do not linger.
        teamList.clear()
        teamList.addAll(teams)

        // menuList is cleared here too, so each call leaves one row per team and row positions
        // match teamList indexes.
        menuList.clear()
        for (team in teamList) {
            // A null team id becomes an empty string, and a null title falls back to the
            // home_menu_my_team string.
            menuList.add(
                MenuPlayerItem(
                    team.id ?: "",
                    team.title ?: getString(R.string.home_menu_my_team),
                    R.drawable.ic_phone_action_share_1
                )
            )
        }
        teamMenuAdapter.notifyDataSetChanged()
    }


    /**
     * Moves the selection highlight to the chosen row and fills the ListAppFragment with that
     * row's content.
     */
    override fun updateContentWithMenu(isPersonal: Boolean, index: Int, id: String) {
        when (fragment) {
            is ListAppFragment -> {
                when {
                    // Team content is shown only when index is inside teamList. If isPersonal is
                    // false and index is 3 while teamList has 2 entries, control falls to the
                    // personal branch and matches id against the personal ids instead.
                    !isPersonal && teamList.size > index -> {
                        val team = teamList[index]

                        // Only one adapter holds a selection at a time; -1 clears the other one.
                        teamMenuAdapter.positionSelected = index
                        personalMenuAdapter.positionSelected = -1
                        (fragment as ListAppFragment).run {
                            this.showOwnerApps(
                                id,
                                team.title ?: getString(R.string.home_menu_my_team)
                            )
                        }
                    }
                    else -> {
                        // Here index is a row position in the personal list, and the highlight
                        // moves there before the content is chosen.
                        personalMenuAdapter.positionSelected = index
                        teamMenuAdapter.positionSelected = -1
                        when (id) {
                            "MENU_PERSONAL_FAV" -> {
                                (fragment as ListAppFragment).run {
                                    this.showFavoriteApps()
                                }
                            }
                            "MENU_PERSONAL_APPS" -> {
                                // With login still null this branch changes only the highlight,
                                // not the content.
                                login?.let {
                                    (fragment as ListAppFragment).run {
                                        this.showOwnerApps(
                                            it,
                                            getString(R.string.home_menu_my_apps)
                                        )
                                    }
                                }
                            }
                            else -> {
                                // no-op
                            }
                        }
                    }
                }
            }
        }
        // Both adapters are refreshed on every call, even when fragment is not a ListAppFragment,
        // so the highlights are redrawn.
        personalMenuAdapter.notifyDataSetChanged()
        teamMenuAdapter.notifyDataSetChanged()
    }

    override fun disconnected() {
        // NEW_TASK together with CLEAR_TASK drops this activity and the rest of its task, so Back
        // cannot return to the home screen after logout.
        Intent(appCtx, LoginActivity::class.java).run {
            addFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                    .or(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
            startActivity(this)
        }
    }
}
