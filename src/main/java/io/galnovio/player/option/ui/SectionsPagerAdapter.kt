/*
 * Supplies six debug tabs to a view pager. getItem builds a new fragment for each position,
 * getPageTitle reads its title from TAB_TITLES, and getCount fixes the page count at six. The when
 * branches and TAB_TITLES are indexed by the same position, so their order must stay aligned when
 * tabs are added or moved.
 */
package io.galnovio.player.option.ui

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import io.galnovio.player.option.event.PlayerDebugEventFragment
import io.galnovio.player.option.general.PlayerDebugGeneralFragment
import io.galnovio.player.option.info.PlayerDebugInfoFragment
import io.galnovio.player.option.log.PlayerDebugLogFragment
import io.galnovio.player.option.ms.PlayerDebugMsFragment
import io.galnovio.player.option.push.PlayerDebugPushFragment

/**
 * A [FragmentPagerAdapter] that returns a fragment corresponding to
 * one of the sections/tabs/pages.
 */
class SectionsPagerAdapter(private val context: Context, fm: FragmentManager) :
    FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        // Positions outside 0 to 5 fall back to a new info fragment instead of failing.
        val fragment: Fragment = when (position) {
            0 -> PlayerDebugInfoFragment.newInstance()
            1 -> PlayerDebugGeneralFragment.newInstance()
            2 -> PlayerDebugPushFragment.newInstance()
            3 -> PlayerDebugMsFragment.newInstance()
            4 -> PlayerDebugEventFragment.newInstance()
            5 -> PlayerDebugLogFragment.newInstance()
            else -> PlayerDebugInfoFragment.newInstance()
        }
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // Unlike getItem, there is no fallback here: an index at or past the array size throws.
        return context.resources.getString(TAB_TITLES[position])
    }

    override fun getCount(): Int {
        return 6
    }
}
