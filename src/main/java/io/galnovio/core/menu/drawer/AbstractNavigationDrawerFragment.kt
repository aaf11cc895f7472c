/*
 * Base fragment for a navigation menu that lives in a DrawerLayout, mapping the generic menu calls
 * (is open, open, close, back press, select) onto one drawer panel. onCreate restores the selected
 * position from saved state and reads from default shared preferences whether the user has opened
 * the drawer before. setup must run before the drawer can be used: it fixes the panel view and the
 * DrawerLayout, and adds a listener that refreshes the options menu on every open and close. Until
 * setup gets a non-null DrawerLayout, every drawer call does nothing.
 */
package io.galnovio.core.menu.drawer

import android.os.Bundle
import android.view.View

import androidx.drawerlayout.widget.DrawerLayout
import androidx.preference.PreferenceManager

import io.galnovio.core.menu.ANavigationFragment
import io.galnovio.domain.WSUser

abstract class AbstractNavigationDrawerFragment protected constructor() : ANavigationFragment() {

    /**
     * Stays null if setup receives no DrawerLayout; the safe calls below then skip the drawer work
     * without evaluating fragmentContainerView.
     */
    protected var drawerLayout: DrawerLayout? = null
    /**
     * The drawer panel itself, assigned in setup together with drawerLayout.
     */
    protected lateinit var fragmentContainerView: View
    /**
     * Position 0 on first creation, restored from saved state on recreation, updated by selectItem
     * and saved again in onSaveInstanceState.
     */
    private var mCurrentSelectedPosition = 0
    /**
     * Loaded from preferences in onCreate and set to true, then persisted, the first time the
     * drawer opens.
     */
    private var userLearnedDrawer: Boolean = false
    private var stateFrameUserVisible: Boolean = false
    private var fromSavedInstanceState: Boolean = false

    /**
     * False when there is no DrawerLayout, otherwise whether the panel view is currently open.
     */
    private val isDrawerOpen: Boolean
        get() = drawerLayout != null && drawerLayout!!.isDrawerOpen(fragmentContainerView)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(requireActivity())
        userLearnedDrawer = sharedPreferences.getBoolean(PREF_USER_LEARNED_DRAWER, false)
        stateFrameUserVisible = false
        // The bundle is only non-null when the fragment is being recreated.
        if (savedInstanceState != null) {
            mCurrentSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION)
            fromSavedInstanceState = true
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_SELECTED_POSITION, mCurrentSelectedPosition)
    }

    fun setup(fragmentId: Int, drawerLayout: DrawerLayout?, mFragmentContainerViewScrimInset: View?) {
        // A passed scrim-inset view is used directly as the panel; otherwise the panel is the
        // parent of the activity view with id fragmentId.
        fragmentContainerView = mFragmentContainerViewScrimInset ?: requireActivity().findViewById<View>(fragmentId).parent as View
        this.drawerLayout = drawerLayout

        this.drawerLayout?.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerClosed(drawerView: View) {
                // The listener can fire after the fragment is detached, when requireActivity would
                // throw.
                if (!isAdded) {
                    return
                }
                requireActivity().invalidateOptionsMenu() // calls onPrepareOptionsMenu()
            }

            override fun onDrawerOpened(drawerView: View) {
                if (!isAdded) {
                    return
                }

                // Only the first open writes the preference; apply() stores it asynchronously.
                if (!userLearnedDrawer) {
                    userLearnedDrawer = true
                    val sp = PreferenceManager.getDefaultSharedPreferences(requireContext())
                    sp.edit().putBoolean(PREF_USER_LEARNED_DRAWER, true).apply()
                }
                requireActivity().invalidateOptionsMenu() // calls onPrepareOptionsMenu()
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}

            override fun onDrawerStateChanged(newState: Int) {}
        })
    }

    override fun menuIsOpen(): Boolean {
        return isDrawerOpen
    }

    override fun openMenu() {
        openDrawer()
    }

    override fun closeMenu() {
        closeDrawer()
    }

    private fun openDrawer() {
        drawerLayout?.openDrawer(fragmentContainerView)
    }

    fun closeDrawer() {
        drawerLayout?.closeDrawer(fragmentContainerView)
    }

    fun toggleDrawer() {
        if (isDrawerOpen) {
            closeDrawer()
        }else{
            openDrawer()
        }
    }

    abstract val adapter: NavigationDrawerAdapter?

    abstract override fun selectSection(idSection: Long, warnAll: Boolean) : Boolean

    /**
     * The position is stored and the drawer closed before the callback is warned, so the callback
     * runs with the new position already recorded.
     */
    protected open fun selectItem(position: Int, idSection: Long) {
        mCurrentSelectedPosition = position
        drawerLayout?.closeDrawer(fragmentContainerView)

        warnSelectedCallback(position, idSection)
    }

    override fun selectPosition(position: Int) {
        adapter?.selectPosition(position)
    }

    /**
     * Consumes the back press only by closing an open drawer; false lets the caller handle it.
     */
    override fun onTouchBackPressed(): Boolean {
        if (isDrawerOpen) {
            closeDrawer()
            return true
        }
        return false
    }

    abstract override fun setUserData(user: WSUser?)

    /**
     * Keys for the saved-state bundle and for the default shared preferences.
     */
    companion object {
        /**
         * Remember the position of the selected item.
         */
        private val STATE_SELECTED_POSITION = "selected_navigation_drawer_position"

        /**
         * Shared preference that tracks whether the user has already opened the drawer.
         */
        private val PREF_USER_LEARNED_DRAWER = "navigation_drawer_learned"
    }
}
