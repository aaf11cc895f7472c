/*
 * Holds the title string resource ids for the pager tabs, which SectionsPagerAdapter reads in
 * position order.
 */
package io.galnovio.player.option.ui

import io.galnovio.player.option.R

internal val TAB_TITLES = arrayOf(
    R.string.tab_debug_general,
    R.string.tab_debug_option,
    R.string.tab_debug_push,
    R.string.tab_debug_ms,
    R.string.tab_debug_event,
    R.string.tab_debug_log
)
