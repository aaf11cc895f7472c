/*
 * Supplies a ViewPager2 with one page per given section id that exists in the database, filtering
 * the ids once at construction. Each page is built on demand from the stored section through
 * DeepLinkingManager. It falls back to a no-content page when the section is missing or yields no
 * fragment.
 */
package io.galnovio.core.fragment.dashboard.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import io.galnovio.core.app.DeepLinkingManager
import io.galnovio.core.base.BaseFragment
import io.galnovio.core.fragment.dashboard.TabContainerDashFragment
import io.galnovio.core.fragment.generic.NoContentFragment
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.domain.app.content.Section
import io.galnovio.utils.Log

class SectionPagerAdapter(
    fragment: Fragment,
    listSectionId: List<Long>,
    private val databaseAccess: DatabaseAccess
) : FragmentStateAdapter(fragment) {

    companion object{
        private val LOG_TAG = TabContainerDashFragment::class.java.simpleName
    }
    /**
     * Filtered ids in input order; its size sets the page count, so a position indexes both this
     * list and fragmentList.
     */
    private val sectionIdList:MutableList<Long> = mutableListOf()
    private val fragmentList:Array<BaseFragment?>

    init {
        listSectionId.forEach {
            // Ids without a stored section are dropped, e.g. input [1, 2, 3] with only 1 and 3
            // stored gives two pages.
            if(databaseAccess.sectionExists(it)){
                sectionIdList.add(it)
            }
        }
        fragmentList = arrayOfNulls(sectionIdList.size)
    }

    override fun getItemCount(): Int {
        return sectionIdList.size
    }

    override fun createFragment(position: Int): Fragment {

        // The section is fetched again on each call, so it can be null here even though it existed
        // at construction.
        val section = databaseAccess.getSection(sectionIdList[position])
        var fragment:BaseFragment?
        if (section != null){
            // Build a new fragment each time; the adapter discards fragments it has removed
            fragment = null
            if (fragment == null){
                        var newFragment = DeepLinkingManager.getFragment(section)
                        if (newFragment == null) newFragment = NoContentFragment.getFragment(sectionIdList[position])
                        fragmentList[position] = newFragment
                fragment = newFragment
            }

        } else {
            fragment = NoContentFragment.getFragment(sectionIdList[position])
        }
        Log.d(LOG_TAG, "fragment position=$position getValue=${fragment}")
        return fragment


    }


}
