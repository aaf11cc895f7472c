/*
 * Supplies one PlanZoomFragment page per plan of a section, titled with the plan's name. It uses a
 * FragmentStatePagerAdapter in which only the visible page is resumed. The plans are copied when
 * the adapter is built, and every page gets the same section id and listener, so zone taps reach
 * whoever created the adapter.
 */
package com.galnovio.app.fragment.plan

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import com.galnovio.genericui.pager.PagerSlidingTabStrip
import io.galnovio.domain.app.content.Plan

class PlanPagerAdapter(childFragmentManager: FragmentManager, listPlan: List<Plan>, private val mSectionId: Long,
private val mTabsPlan : PagerSlidingTabStrip?, private val aListener: PlanZoomFragment.PlanListener) :
        FragmentStatePagerAdapter(childFragmentManager, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val planList: ArrayList<Plan> = ArrayList()

    /**
     * setPlans keeps this equal to planList.size, and getCount returns it.
     */
    private var size = 0
    /**
     * Pages keyed by position: getItem adds them and destroyItem removes them.
     */
    private val pageReferenceMap = SparseArray<Fragment>()

    init {
        setPlans(listPlan)
    }

    private fun setPlans(listPlan: List<Plan>?) {
        planList.clear()
        planList.addAll(listPlan!!)
        size = planList.size
        notifyDataSetChanged()
        // The tab strip is notified as well, so its tabs follow the new page count.
        mTabsPlan?.notifyDataSetChanged()
    }

    override fun getPageTitle(position: Int): CharSequence? {
        val plan: Plan = planList[position]
        return plan.name
    }

    override fun getCount(): Int {
        return size
    }

    override fun getItem(position: Int): Fragment {
        val plan: Plan = planList[position]
        val fragment: Fragment = PlanZoomFragment.getFragment(mSectionId, plan.id, aListener)
        pageReferenceMap.put(position, fragment)
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        super.destroyItem(container, position, `object`)
        pageReferenceMap.remove(position)
    }

    /**
     * Returning POSITION_NONE makes the pager treat every existing page as gone on
     * notifyDataSetChanged, so pages are recreated instead of reused.
     */
    override fun getItemPosition(item: Any): Int {
        return PagerAdapter.POSITION_NONE
    }
}
