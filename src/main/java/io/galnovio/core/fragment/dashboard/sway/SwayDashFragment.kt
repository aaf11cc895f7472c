/*
 * Shows a dashboard for one section as a horizontal pager over a background image layout, with a
 * home page and, when login is enabled, a login page. onGalnovioCreateView creates both child
 * fragments, gives them one shared listener, fills the adapter and installs a page transformer
 * that turns the swipe position into both pages' animations. refreshData then reads the section
 * from the database, downloads its images on the fragment scope, refreshes both pages, and drops
 * the login page once a user is connected, login is switched off or the subscription is public. It
 * runs at view creation, on every resume and on the user-connect and update events, so it runs
 * many times for one view.
 */
package io.galnovio.core.fragment.dashboard.sway

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.galnovio.genericui.pager.DynamicViewPager

import dagger.hilt.android.AndroidEntryPoint

import io.galnovio.core.R
import io.galnovio.core.base.BaseActivity
import io.galnovio.core.base.GalnovioCentralBaseActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.SubcriptionTypeEnum
import io.galnovio.genericui.layout.ImageBackgroundLayout
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ShowWelcomeMessage
import io.galnovio.utils.event.message.UpdateSectionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage
import io.galnovio.utils.event.message.UserConnectMessage

import javax.inject.Inject

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

@AndroidEntryPoint
class SwayDashFragment : Hilt_SwayDashFragment() {
    @Inject lateinit var databaseAccess: DatabaseAccess

    private lateinit var pager: DynamicViewPager
    private lateinit var imageBackgroundLayout: ImageBackgroundLayout
    private lateinit var swayHomeFrag: SwayHomeFrag
    private lateinit var swayLoginFragment: SwayLoginFragment
    private lateinit var swayPagerAdapter: SwayPagerAdapter

    /**
     * Pager positions are indexes into the list, so the order of addFrag calls sets the page
     * order: home at 0, login at 1.
     */
    class SwayPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        private val fragments = ArrayList<Fragment>()

        internal fun addFrag(fragment: Fragment) {
            fragments.add(fragment)
        }

        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = fragments.size

        /**
         * The last remaining page is never removed, so the home page stays. With two pages this
         * removes index 1, and notifyDataSetChanged lets the pager drop it.
         */
        fun removeLast() {
            if (fragments.size > 1) {
                fragments.removeAt(count - 1)
                notifyDataSetChanged()
            }
        }
    }

    interface SwayDashListener {
        fun showPageLogin()
        fun showPageHome()
        fun onDisconnect()
    }

    /**
     * Both child fragments hold this one object, so they can move the pager or leave the dashboard
     * through it.
     */
    private val swayListener = object : SwayDashListener {
        override fun showPageLogin() {
            // Index 1 exists only while the login page is still in the adapter.
            pager.currentItem = 1
        }

        override fun showPageHome() {
            // If the section row is gone, the host activity shows its welcome screen instead of
            // the home page. The cast requires a GalnovioCentralBaseActivity host.
            if (databaseAccess.getSection(sectionId) == null) {
                (lifecycleActivity as GalnovioCentralBaseActivity).showWelcome()
            } else {
                pager.currentItem = 0
            }
        }

        override fun onDisconnect() {
            (lifecycleActivity as BaseActivity).onDisconnect()
        }

    }

    /**
     * Reads the id stored by getFragment. A missing bundle and a missing key both give -1.
     */
    override fun parseSectionId(): Long {
        return arguments?.getLong("PARAM_SECTION_ID", -1) ?: -1L
    }

    override fun onGalnovioCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(
            R.layout.fragment_dash_sway, container, false
        )

        pager = rootView.findViewById(R.id.pager)

        imageBackgroundLayout = rootView.findViewById(R.id.fragment_dash_sway_layout)

        // The child fragments and the adapter are built anew each time the view is created.
        swayHomeFrag = SwayHomeFrag.newInstance(sectionId)
        swayLoginFragment = SwayLoginFragment.newInstance()
        val fm = childFragmentManager
        swayPagerAdapter = SwayPagerAdapter(fm)
        setHasOptionsMenu(false)
        val section = databaseAccess.getSection(sectionId)

        swayLoginFragment.setSwayListener(swayListener)
        swayHomeFrag.swayListener = swayListener

        swayPagerAdapter.addFrag(swayHomeFrag)
        // Login stays enabled unless the options say showLogin is false. A null section or null
        // options also counts as enabled.
        val loginEnabled = section?.options?.showLogin != false
        if (loginEnabled) {
            swayPagerAdapter.addFrag(swayLoginFragment)
        }
        pager.adapter = swayPagerAdapter

        (pager as? DynamicViewPager)?.let {
            it.setBackgroundColor(Color.TRANSPARENT)
            if (loginEnabled) {
                it.setMaxPages(2)
            } else {
                it.setMaxPages(1)
            }
            // Drive both pages' animations from the swipe position
            it.setPageTransformer(true) { view, position ->
                if (swayPagerAdapter.count == 1) {
                    // With only one page, the home animation stays at its full value of 1.
                    swayHomeFrag.launchAnimation(1f)
                } else {
                    // The width-to-height ratio of the page view. For example, 1080 by 1920 gives
                    // 0.5625, and this ratio goes to the login animation along with the width.
                    val alpha = view.width.toFloat() / view.height.toFloat()
                    if (position >= -1 && position <= 1) { // [-1,1]
                        // For a position in (0,1], home gets the position itself and login gets
                        // the same value. For example, 0.25 gives both 0.25. This happens for
                        // whichever page view the call is for.
                        if (position > 0 && position <= 1) {
                            swayLoginFragment.launchAnimation(
                                view.width.toFloat(),
                                alpha,
                                position
                            )
                            swayHomeFrag.launchAnimation(position)
                        } else if (position <= 0 && position > -1) {
                            swayLoginFragment.launchAnimation(
                                view.width.toFloat(),
                                alpha,
                                -position
                            )
                            swayHomeFrag.launchAnimation(1 + position)
                        }
                    }
                }
            }
        }
        // This runs after the adapter and max pages are set, because it may remove the login page
        // and reduce max pages to 1.
        refreshData()

        changeToolbarVisibility(false)

        baseActivity.disableActionbarShadow()

        return rootView
    }

    override fun applySectionColor(section: Section) {
        imageBackgroundLayout.applySection(section)
    }

    private fun refreshData() {
        Log.d(LOG_TAG, "refreshData")

        val section = databaseAccess.getSection(sectionId)
        val appConfig = Injection.requireAppConfig()
        // Only DASHBOARD sections are shown. Any other type, or a null section, only logs an
        // error.
        if (section != null && SectionTypeEnum.DASHBOARD.same(section.type)) {
            section.backgroundUrl?.let { background ->
                fragmentScope.launch {
                    // The image view is updated only after the download finishes inside the
                    // coroutine.
                    imageBackgroundLayout.setImageViewAspect(
                        BitmapDrawable(
                            resources,
                            ImageProvider.downloadImage(appConfig, requireContext(), background)
                        ), background.layoutPositionEnum, background.aspectEnum
                    )
                    imageBackgroundLayout.container.visibility = View.VISIBLE
                }
            }
            // The listener is handed to the home page before its own refresh runs.
            swayHomeFrag.sectionChangeListener = sectionChangeListener
            swayHomeFrag.refreshData()
            swayLoginFragment.refreshData()
            // A user counts as connected only when the config userId is positive. A null config or
            // a null id gives 0, which means not connected.
            val userConnected = (Injection.provideAppConfig()?.userId ?: 0L) > 0L
            Log.d(false, LOG_TAG, "refreshData : user connected = $userConnected")
            // Any one of the three conditions removes the login page. refreshData never adds it
            // back; only rebuilding the view in onGalnovioCreateView does.
            if (userConnected || section.options?.showLogin == false || databaseAccess.getSubscriptionType() == SubcriptionTypeEnum.PUBLIC) {
                if (swayPagerAdapter.count > 1) {
                    swayPagerAdapter.removeLast()
                }
                pager.setMaxPages(1)
            }
            // This covers both cases: one page from creation, and one page left after the removal
            // above.
            if (swayPagerAdapter.count == 1) {
                swayHomeFrag.launchAnimation(1f)
            }
            section.pictureHeaderUrl?.let { pictureHeaderUrl ->
                fragmentScope.launch {
                    // This calls setImageViewAspect on the same layout as the background download,
                    // so the image that stays is from whichever coroutine finishes last.
                    imageBackgroundLayout.setImageViewAspect(
                        BitmapDrawable(
                            resources,
                            ImageProvider.downloadImage(appConfig, requireContext(), pictureHeaderUrl)
                        ), pictureHeaderUrl.layoutPositionEnum, pictureHeaderUrl.aspectEnum
                    )
                    imageBackgroundLayout.container.visibility = View.VISIBLE
                }
            }
        } else {
            Log.e(
                LOG_TAG,
                "Dashboard incorrect configuration type dashboard=${if (section != null) section.type else "null section"}"
            )
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(LOG_TAG, "onResume")
        // Refreshing on every resume shows changes to the section, login state or subscription
        // made while paused.
        refreshData()
    }

    @Subscribe
    fun onEvent(event: UserConnectMessage) {
        // refreshData touches views, so this event is handled on the UI thread.
        runOnUiThread {
            refreshData()
        }
    }

    /**
     * Called by event when a section is updated
     */
    @Subscribe
    fun onEvent(event: UpdateSectionMessage) {
        Log.d(LOG_TAG, "onEvent typeDate=" + event.typeData)
        // Reacts only to updates for this section or to an ALL update.
        if (event.idSection == sectionId || event.typeData == DataDescrEnum.ALL) {
            // A missing section posts ShowWelcomeMessage, and only an existing section leads to
            // refreshData. This matches the null check in showPageHome.
            if (!databaseAccess.sectionExists(sectionId)) {
                EventManager.postEvent(ShowWelcomeMessage())
            } else {
                refreshData()
            }

        }
    }

    /**
     * Called by event when all structure is updated
     */
    @Subscribe
    override fun onEvent(event: UpdateStructureMessage) {
        Log.d(LOG_TAG, "onEvent typeDate=" + event.typeData)
        // Every structure update runs the same existence check, whatever its typeData.
        if (!databaseAccess.sectionExists(sectionId)) {
            EventManager.postEvent(ShowWelcomeMessage())
        } else {
            refreshData()
        }
    }



    companion object {

        private val LOG_TAG = SwayDashFragment::class.java.simpleName


        /**
         * Stores the section id under the same key that parseSectionId reads.
         */
        fun getFragment(aSectionId: Long): SwayDashFragment {
            val fragment = SwayDashFragment()
            val arguments = Bundle().apply { putLong("PARAM_SECTION_ID", aSectionId) }
            fragment.arguments = arguments
            return fragment
        }
    }

}
