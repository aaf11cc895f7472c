/*
 * Hides every item of the options menu each time it is prepared, including items the activity or
 * other fragments added, and registers with EventManager from onResume to onPause unless
 * isEventable is false. By default the back-press hook does nothing and allowBackPressed returns
 * true.
 */
package io.galnovio.utils.base

import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.Fragment
import io.galnovio.utils.event.EventManager

abstract class GalnovioMenuFragment : Fragment() {
    open fun onBackPressed() {
        // override to handle onbackpress
    }

    open fun allowBackPressed(): Boolean {
        return true
    }

    open var isEventable: Boolean = true // in case the EVENT BUS is not required

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without this, onPrepareOptionsMenu below is not called for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)

        if(menu.hasVisibleItems()) {
            val size = menu.size()
            if(size > 0) {
                for (i in 0 until size) {
                    menu.getItem(i).isVisible = false
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        if (isEventable)
            EventManager.registerEvent(this)
    }

    override fun onPause() {
        super.onPause()
        if (isEventable)
            EventManager.unregisterEvent(this)
    }
}
