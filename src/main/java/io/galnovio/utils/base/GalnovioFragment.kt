/*
 * Base fragment that leaves toolbar, section styling, back button and fab handling to subclasses
 * and hides every options menu item by default. Event delivery is tied to the resumed state: when
 * isEventable is true it registers with EventManager in onResume and unregisters in onPause. Back
 * presses reach EventManager only when they are forced or allowed.
 */
package io.galnovio.utils.base

import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import io.galnovio.domain.app.content.Section
import io.galnovio.utils.event.EventManager

abstract class GalnovioFragment : Fragment() {

    open var isEventable: Boolean = true

    val lifecycleActivity get() = activity

    /**
     * Every assignment calls showBackButton with the new value, even when the value has not
     * changed.
     */
    var isBackScreen = false
        set(isBack) {
            field = isBack
            showBackButton(isBack)
        }

    abstract fun setToolbarTitle(title: String)

    abstract fun applySectionColor(section: Section)

    abstract fun changeToolbarBurgerVisibility(visibility: Int)

    abstract fun changeToolbarAuthButtonVisibility(visibility: Int)

    open fun canShowPluginFragment() = false

    open fun reSelectedFragement() {}

    abstract fun setToolbarInfo(aSection: Section)

    abstract fun setToolbarStyle(aSection: Section?)

    abstract fun showBackButton(isBackScreen: Boolean)

    abstract fun toggleFab(showHide: Boolean)


    open fun onBackPressed(force: Boolean = false) {
        // force skips allowBackPressed entirely; otherwise allowBackPressed(false) decides.
        if (force || allowBackPressed(force)) EventManager.sendBackPress(force)
    }

    open fun allowBackPressed(force: Boolean) : Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needed so that onPrepareOptionsMenu runs for this fragment.
        setHasOptionsMenu(true)
    }

    //masquage du menu (ajouter dans les "enfants")
    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // Any item made visible before this runs ends up hidden, so items that should show must be
        // made visible afterwards.
        if (menu.hasVisibleItems()) {
            (0 until menu.size()).forEach { i ->
                menu.getItem(i).isVisible = false
            }
        }
    }


    override fun onResume() {
        super.onResume()
        if (isEventable) EventManager.registerEvent(this)
    }

    override fun onPause() {
        super.onPause()
        if (isEventable) EventManager.unregisterEvent(this)
    }
}
