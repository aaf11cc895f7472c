/*
 * Shows the plans of one section as swipeable pages under a tab strip, or a no-data message when
 * the section has none. The arguments set by getFragment give the section id and, optionally, a
 * plan to open first. onViewCreated binds the views and reads that plan id. Each onResume
 * registers for events and calls refreshData, which loads the plans and builds a new
 * PlanPagerAdapter every time. Zone taps come back through onZoneClicked, and a structure-update
 * event causes a reload plus a delayed check that the section still exists.
 */
package com.galnovio.app.fragment.plan

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnovio.genericui.pager.PagerSlidingTabStrip
import com.galnovio.genericui.utils.StylesUtils
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.R
import io.galnovio.core.actionmanager.ActionPlan
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.domain.app.content.Plan
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.layout.MALinearLayout
import io.galnovio.genericui.layout.MARelativeLayout
import io.galnovio.genericui.view.MATextView
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.UpdateStructureMessage
import javax.inject.Inject
import org.greenrobot.eventbus.Subscribe
import androidx.viewpager.widget.ViewPager

@AndroidEntryPoint
class PlanFragment : Hilt_PlanFragment() , PlanZoomFragment.PlanListener {
    @Inject
    lateinit var databaseAccess : DatabaseAccess

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger

    private var planViewPager: ViewPager? = null
    private var planPagerTab: PagerSlidingTabStrip? = null
    private var relativeContainer : MARelativeLayout? = null
    private var noDataPlantextView : MATextView? = null
    private var containerPlanView : MALinearLayout? = null
    /**
     * A value of -1 means no plan was requested; refreshData only selects a page for ids of 0 or
     * more.
     */
    private var planId : Long = -1
    /**
     * Plans from the last load, in the same order the adapter copies them, so onZoneClicked can
     * turn a plan id into a page index.
     */
    private var listPlan: List<Plan> = ArrayList()

    override fun onGalnovioCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_plan, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Analytics
        analyticsLogger.recordView(databaseAccess.getSection(sectionId)?.analyticTags)

        this.relativeContainer = view.findViewById(R.id.relativePlanContainer)
        this.planViewPager = view.findViewById(R.id.pagerPlan)
        this.planPagerTab = view.findViewById(R.id.tabsPlan)
        this.noDataPlantextView = view.findViewById(R.id.tvNoDataPlan)
        this.containerPlanView = view.findViewById(R.id.llContainerPlan)

        // The typeface is applied only when the font handler returns one.
        val typeFace: Typeface? = fontHandler.getTypeFace(requireContext(), Typeface.NORMAL)
        if (typeFace != null && planPagerTab != null) {
            planPagerTab?.setTypeface(typeFace, Typeface.NORMAL)
        }
        // Only the two-argument getFragment stores this key; otherwise planId stays -1. It is read
        // here, before the first onResume, so refreshData already sees it.
        if (requireArguments().containsKey(PARAM_PLAN_ID)) {
            planId = requireArguments().getLong(PARAM_PLAN_ID, -1)
        }
    }

    override fun applySectionColor(section: Section) {
        this.relativeContainer?.applySection(section)
        this.noDataPlantextView?.applySection(section)
        this.containerPlanView?.applySection(section)
    }

    /**
     * Both getFragment variants write this key; the result is -1 when there are no arguments or
     * the key is absent.
     */
    override fun parseSectionId(): Long {
        return arguments?.getLong("PARAM_SECTION_ID", -1) ?: -1
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause means onEvent runs only while the fragment
        // is resumed.
        EventManager.registerEvent(this)
        refreshData(planId, null)
    }

    override fun onPause() {
        super.onPause()
        EventManager.unregisterEvent(this)
    }

    /**
     * Loads the section's plans, then shows either the pager or the no-data text. It rebuilds the
     * adapter, colours the tab strip from the section, and finally selects the page whose plan id
     * equals defautPlanId.
     */
    fun refreshData(defautPlanId: Long, list: List<Plan>?) {
        if (list != null) {
            this.listPlan = list
        }
        // A null result from the data access becomes an empty list, which leads to the no-data
        // branch.
        this.listPlan = Injection.provideQuickDataAccess().getPlanForSection(sectionId) ?: emptyList()
        if (!this.listPlan.isNullOrEmpty()) {

            noDataPlantextView?.setVisibility(View.GONE)
            containerPlanView?.setVisibility(View.VISIBLE)

            val planPagerAdapter = PlanPagerAdapter(childFragmentManager, this.listPlan, sectionId, planPagerTab, this)
            planViewPager?.adapter = planPagerAdapter

            planPagerTab?.setTextAllCaps(false)
            // The tab layout depends on the count: with 0 or 1 plan the strip is hidden, 2 or 3
            // tabs are expanded to share the width, and 4 or more keep their natural width.
            if (this.listPlan.size <= 1) {
                planPagerTab?.setVisibility(View.GONE)
            } else
                if (this.listPlan.size > 3) {
                    planPagerTab?.setShouldExpand(false)
                    planPagerTab?.setVisibility(View.VISIBLE)
                } else {
                    planPagerTab?.setShouldExpand(true)
                    planPagerTab?.setVisibility(View.VISIBLE)
                }

            // The property is copied to a local val because a mutable property cannot be
            // smart-cast to non-null for setViewPager.
            val viewPager = planViewPager
            if (viewPager != null) {
                planPagerTab?.setViewPager(viewPager)
            }

            planPagerTab?.setTextColor(
                StylesUtils.getGalnovioColor(
                    section,
                    ElementNameEnum.COLOR_TAB_LEVEL_1_TEXT
                )
            )
            planPagerTab?.setBackgroundColor(
                StylesUtils.getGalnovioColor(
                    section,
                    ElementNameEnum.COLOR_TAB_LEVEL_1_BACK
                )
            )
            planPagerTab?.setIndicatorColor(
                StylesUtils.getGalnovioColor(
                    section,
                    ElementNameEnum.COLOR_TAB_LEVEL_1_SELECTED
                )
            )
            planPagerTab?.setDividerColor(
                StylesUtils.getGalnovioColor(
                    section,
                    ElementNameEnum.COLOR_TAB_LEVEL_1_SEPARATOR
                )
            )
            planPagerTab?.setUnderlineColor(Color.TRANSPARENT)

            // Set default plan open
            if (defautPlanId >= 0) {
                // The loop checks every plan. For example, with plan ids 7, 9 and 12 and
                // defautPlanId 9, index 1 is selected.
                var i = 0;
                for (plan in this.listPlan) {
                    if (plan.id == defautPlanId) {
                        planViewPager?.setCurrentItem(i)
                    }
                    i++
                }
            }

        } else {
            // With no plans, the no-data text replaces the whole pager container.
            Log.e(LOG_TAG, "Aucune section plan de prévu dans l'application")
            noDataPlantextView?.setVisibility(View.VISIBLE)
            containerPlanView?.setVisibility(View.GONE)
        }
    }

    /**
     * CommonPlan returns an ActionPlan only for plan-type actions; any other action has already
     * been started there. Here the pager jumps to the target plan's page, and indexOfFirst gives
     * -1 when no loaded plan has that id.
     */
    override fun onZoneClicked(planId: Long, action: String) {
        val actionPlan: ActionPlan? =
            CommonPlan.processClickEvent(requireContext(), planId, action)
        if (actionPlan != null && planViewPager != null) {
            planViewPager!!.setCurrentItem(
                listPlan.indexOfFirst { it.id == actionPlan.planId })
        }
    }

    @Subscribe
    override fun onEvent(event: UpdateStructureMessage) {
        // After 500 ms the section is checked and back is pressed if it no longer exists; the
        // plans are reloaded at once below.
        planViewPager?.postDelayed(
            Runnable {
                // This block is scheduled only if planViewPager was non-null when the event
                // arrived, and it runs on the UI thread after the delay.
                val dataProvider = Injection.provideQuickDataAccess()
                if (!dataProvider.sectionExists(sectionId)) {
                    onBackPressed()
                }
            }, 500L
        )
        refreshData(planId, null)
    }

    companion object {
        private val LOG_TAG = PlanFragment::class.java.simpleName

        /**
         * This is the argument key for the plan to open first, read in onViewCreated.
         */
        private val PARAM_PLAN_ID = "PARAM_PLAN_ID"

        /**
         * This variant sets no plan, so planId stays -1 and the pager starts on its first page.
         */
        fun getFragment(idSection: Long): PlanFragment {
            val planFragment = PlanFragment()

            val args = Bundle()
            args.putLong("PARAM_SECTION_ID", idSection)

            planFragment.setArguments(args)
            return planFragment
        }

        /**
         * This variant also stores the plan to show first; a negative planId selects nothing.
         */
        fun getFragment(idSection: Long, planId: Long): PlanFragment {
            val planFragment = PlanFragment()

            val args = Bundle()
            args.putLong(PARAM_PLAN_ID, planId)
            args.putLong("PARAM_SECTION_ID", idSection)

            planFragment.setArguments(args)
            return planFragment
        }
    }
}
