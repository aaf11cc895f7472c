package io.galnovio.genericui.bottombar

interface OnTabSelectedListener {

    fun onTabSelected(position: Int)

    fun onTabUnselected(position: Int)

    /** The selected tab was tapped again. */
    fun onTabReselected(position: Int)
}
