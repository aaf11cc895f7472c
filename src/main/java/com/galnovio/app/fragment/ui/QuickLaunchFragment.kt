/*
 * Shows a dashboard section's quick-launch shortcuts in a fixed grid of six cells with five
 * separators. getInstance packs the action count, section id and icon flag into the arguments.
 * onGalnovioCreateView reads them back and maps six slot fields onto the cells according to the
 * count. It hides the unused cells and passes each configured item to QuickLaunchUtils.setData for
 * the slot its position names. applySectionColor later styles the same slot and separator fields,
 * so it depends on view creation having assigned them.
 */
package com.galnovio.app.fragment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galnovio.app.utils.QuickLaunchUtils
import com.galnovio.app.view.ItemQuickLaunchView
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.R
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.domain.app.content.Section
import io.galnovio.genericui.view.MAView
import io.galnovio.utils.Log
import javax.inject.Inject

@AndroidEntryPoint
class QuickLaunchFragment : Hilt_QuickLaunchFragment() {
    companion object {
        private val LOG_TAG = QuickLaunchFragment::class.java.simpleName
        private const val ARG_NB_ACTION = "nbaction"
        private const val ARG_WITH_ICON = "ARG_WITH_ICON"
        /**
         * Builds the fragment with all three values in its arguments bundle, so they are read back
         * from arguments on view creation rather than held in fields.
         */
        fun getInstance(
            idSectionDashboard: Long,
            nbAction: Int,
            withIcon: Boolean
        ): QuickLaunchFragment {
            val fragment = QuickLaunchFragment()
            val args = Bundle()
            args.putInt(ARG_NB_ACTION, nbAction)
            // This key is written as a literal and must match the one parseSectionId reads; if
            // they differ, the id falls back to -1.
            args.putLong("PARAM_SECTION_ID", idSectionDashboard)
            args.putBoolean(ARG_WITH_ICON, withIcon)
            fragment.arguments = args
            return fragment
        }
    }

    @Inject
    lateinit var databaseAccess: DatabaseAccess

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger
    /**
     * Passed into QuickLaunchUtils.setData during view creation. Each cell receives the value held
     * at that moment, so a listener assigned afterwards does not reach cells already built.
     */
    var sectionChangeListener: ((sectionId: Long) -> Unit)? = null

    /**
     * These and the six slot fields are assigned only after the section lookup succeeds.
     * applySectionColor reads all eleven, so calling it after the early return for a missing
     * section fails with UninitializedPropertyAccessException.
     */
    private lateinit var separatorVerticalTop1: MAView
    private lateinit var separatorVerticalTop2: MAView
    private lateinit var separatorVerticalBottom1: MAView
    private lateinit var separatorVerticalBottom2: MAView
    private lateinit var separatorHorizontalMiddle: MAView
    /**
     * Slot N is the view that receives the item whose position is N; the layout cell behind each
     * slot is chosen below according to the action count.
     */
    private lateinit var vAction1: ItemQuickLaunchView
    private lateinit var vAction2: ItemQuickLaunchView
    private lateinit var vAction3: ItemQuickLaunchView
    private lateinit var vAction4: ItemQuickLaunchView
    private lateinit var vAction5: ItemQuickLaunchView
    private lateinit var vAction6: ItemQuickLaunchView
    private var withIcon = false
    /**
     * Inflates the six-cell layout, binds the slots for the requested count and fills them from
     * the section's quick-launch items. It returns the bare inflated view when the section cannot
     * be found.
     */
    override fun onGalnovioCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_quicklaunch6, container, false)
        // The section is looked up once here for analytics and again below for content. A missing
        // section still records a view, with null tags, before the early return.
        analyticsLogger.recordView(databaseAccess.getSection(sectionId)?.analyticTags)
        // A missing argument falls back to four actions and to showing icons.
        val nbActions = arguments?.getInt(ARG_NB_ACTION, 4) ?: 4
        withIcon = arguments?.getBoolean(ARG_WITH_ICON, true) ?: true

        val dashboardSection = databaseAccess.getSection(sectionId)
        if (dashboardSection == null) {
            Log.e(LOG_TAG, "refreshData failed : no dashboard section")
            return view
        }
        separatorVerticalTop1 = view.findViewById(R.id.separatorVerticalTop1)
        separatorVerticalTop2 = view.findViewById(R.id.separatorVerticalTop2)
        separatorVerticalBottom1 = view.findViewById(R.id.separatorVerticalBottom1)
        separatorVerticalBottom2 = view.findViewById(R.id.separatorVerticalBottom2)
        separatorHorizontalMiddle = view.findViewById(R.id.separatorHorizontalMiddle)
        // Action slots are mapped to layout cells depending on how many actions are shown
        when (nbActions) {
            // Each branch assigns all six cells exactly once. The first nbActions slots get
            // visible cells, and the rest get cells set INVISIBLE, which keep their space in the
            // layout. For 5, slots 1 to 5 are A, B, D, E, F, and slot 6 is the hidden C.
            5 -> {
                vAction1 = view.findViewById(R.id.vQuicklaunchA)
                vAction2 = view.findViewById(R.id.vQuicklaunchB)
                vAction3 = view.findViewById(R.id.vQuicklaunchD)
                vAction4 = view.findViewById(R.id.vQuicklaunchE)
                vAction5 = view.findViewById(R.id.vQuicklaunchF)
                vAction6 = view.findViewById(R.id.vQuicklaunchC)

                vAction1.visibility = View.VISIBLE
                vAction2.visibility = View.VISIBLE
                vAction3.visibility = View.VISIBLE
                vAction4.visibility = View.VISIBLE
                vAction5.visibility = View.VISIBLE
                vAction6.visibility = View.INVISIBLE
            }

            // For 4, slots 1 to 4 are A, B, D, E, so C and F are the two hidden cells.
            4 -> {
                vAction1 = view.findViewById(R.id.vQuicklaunchA)
                vAction2 = view.findViewById(R.id.vQuicklaunchB)
                vAction3 = view.findViewById(R.id.vQuicklaunchD)
                vAction4 = view.findViewById(R.id.vQuicklaunchE)
                vAction5 = view.findViewById(R.id.vQuicklaunchC)
                vAction6 = view.findViewById(R.id.vQuicklaunchF)

                vAction1.visibility = View.VISIBLE
                vAction2.visibility = View.VISIBLE
                vAction3.visibility = View.VISIBLE
                vAction4.visibility = View.VISIBLE
                vAction5.visibility = View.INVISIBLE
                vAction6.visibility = View.INVISIBLE
            }

            3 -> {
                vAction1 = view.findViewById(R.id.vQuicklaunchA)
                vAction2 = view.findViewById(R.id.vQuicklaunchB)
                vAction3 = view.findViewById(R.id.vQuicklaunchD)
                vAction4 = view.findViewById(R.id.vQuicklaunchC)
                vAction5 = view.findViewById(R.id.vQuicklaunchE)
                vAction6 = view.findViewById(R.id.vQuicklaunchF)

                vAction1.visibility = View.VISIBLE
                vAction2.visibility = View.VISIBLE
                vAction3.visibility = View.VISIBLE
                vAction4.visibility = View.INVISIBLE
                vAction5.visibility = View.INVISIBLE
                vAction6.visibility = View.INVISIBLE
            }

            // With two actions, slots 1 and 2 are cells D and E, so A, B, C and F stay hidden.
            2 -> {
                vAction1 = view.findViewById(R.id.vQuicklaunchD)
                vAction2 = view.findViewById(R.id.vQuicklaunchE)
                vAction3 = view.findViewById(R.id.vQuicklaunchC)
                vAction4 = view.findViewById(R.id.vQuicklaunchA)
                vAction5 = view.findViewById(R.id.vQuicklaunchB)
                vAction6 = view.findViewById(R.id.vQuicklaunchF)

                vAction1.visibility = View.VISIBLE
                vAction2.visibility = View.VISIBLE
                vAction3.visibility = View.INVISIBLE
                vAction4.visibility = View.INVISIBLE
                vAction5.visibility = View.INVISIBLE
                vAction6.visibility = View.INVISIBLE
            }

            // A single action uses only cell D.
            1 -> {
                vAction1 = view.findViewById(R.id.vQuicklaunchD)
                vAction2 = view.findViewById(R.id.vQuicklaunchB)
                vAction3 = view.findViewById(R.id.vQuicklaunchC)
                vAction4 = view.findViewById(R.id.vQuicklaunchA)
                vAction5 = view.findViewById(R.id.vQuicklaunchE)
                vAction6 = view.findViewById(R.id.vQuicklaunchF)

                vAction1.visibility = View.VISIBLE
                vAction2.visibility = View.INVISIBLE
                vAction3.visibility = View.INVISIBLE
                vAction4.visibility = View.INVISIBLE
                vAction5.visibility = View.INVISIBLE
                vAction6.visibility = View.INVISIBLE
            }

            else -> {
                // Any other count, such as 0, 6 or a negative value, shows all six cells in the
                // order A to F.
                vAction1 = view.findViewById(R.id.vQuicklaunchA)
                vAction2 = view.findViewById(R.id.vQuicklaunchB)
                vAction3 = view.findViewById(R.id.vQuicklaunchC)
                vAction4 = view.findViewById(R.id.vQuicklaunchD)
                vAction5 = view.findViewById(R.id.vQuicklaunchE)
                vAction6 = view.findViewById(R.id.vQuicklaunchF)

                vAction1.visibility = View.VISIBLE
                vAction2.visibility = View.VISIBLE
                vAction3.visibility = View.VISIBLE
                vAction4.visibility = View.VISIBLE
                vAction5.visibility = View.VISIBLE
                vAction6.visibility = View.VISIBLE
            }
        }

        // List order matches slot number, so index i holds slot i + 1.
        val actionViews = ArrayList<ItemQuickLaunchView>()
        actionViews.add(vAction1)
        actionViews.add(vAction2)
        actionViews.add(vAction3)
        actionViews.add(vAction4)
        actionViews.add(vAction5)
        actionViews.add(vAction6)
        // A null item list leaves every slot without data. Items are handled in list order, and
        // this loop sets no visibility itself, so an item whose position lands on a hidden slot is
        // filled but stays invisible here.
        dashboardSection.quicklaunchItems?.forEach { quicklaunch ->
            val index = quicklaunch.position - 1
            // Only the upper bound is checked here. Position 7 gives index 6 and throws, while
            // position 0 gives -1, which the list lookup rejects with IndexOutOfBoundsException.
            if (index >= actionViews.size) {
                throw IllegalStateException("Invalid configuration from quicklaunch")
            }
            // requireActivity throws if the fragment is not attached to an activity at this point.
            QuickLaunchUtils.setData(
                requireActivity(),
                dashboardSection,
                actionViews[index],
                quicklaunch,
                sectionChangeListener
            )
        }

        return view
    }

    /**
     * Returns -1 when the arguments are missing or carry no section id.
     */
    override fun parseSectionId(): Long {
        return arguments?.getLong("PARAM_SECTION_ID", -1) ?: -1
    }

    /**
     * Styles every slot, visible or hidden, and all five separators with the given section.
     */
    override fun applySectionColor(section: Section) {
        vAction1.applySection(section)
        vAction2.applySection(section)
        vAction3.applySection(section)
        vAction4.applySection(section)
        vAction5.applySection(section)
        vAction6.applySection(section)
        separatorVerticalTop1.applySection(section)
        separatorVerticalTop2.applySection(section)
        separatorVerticalBottom1.applySection(section)
        separatorVerticalBottom2.applySection(section)
        separatorHorizontalMiddle.applySection(section)
    }
}
