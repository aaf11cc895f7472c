package com.galnovio.genericui.pager

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pager adapter exposing a badge value and an availability flag per page.
 */
abstract class PagerWithBadgeAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Null means the page shows no badge.
     */
    abstract fun getBadgeValue(position: Int): Int?
    open fun isAvailable(position: Int) = true
}
