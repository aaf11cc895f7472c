package io.galnovio.core.menu

/**
 * Callbacks interface that all activities using this fragment must implement.
 */
interface NavigationDrawerCallbacks {
    /**
     * Called when an item in the navigation drawer is selected.
     */
    fun onNavigationMenuItemSelected(position: Int, idSection: Long)

    /**
     * Called when the already selected item is chosen again, separately from a new selection.
     */
    fun onNavigationMenuItemReSelected(position: Int, idSection: Long)
}
