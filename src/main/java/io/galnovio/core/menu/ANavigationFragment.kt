/*
 * Base for a navigation menu fragment that reads the menu type from quick data access, builds the
 * matching menu configuration, and passes item selections on to its hosting activity. The menu
 * type and configuration are set during construction and can be rebuilt with updateMenuType.
 * Selections are tracked as a current and a previous position so the last one can be restored. The
 * host activity becomes the callback target in onAttach and is dropped in onDetach, so selection
 * callbacks are skipped while detached. EventBus messages trigger badge refreshes and open, close
 * or toggle the menu through the subclass's abstract operations.
 */
package io.galnovio.core.menu

import android.content.Context
import io.galnovio.core.menu.drawer.MenuDrawerFactory
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.WSUser
import io.galnovio.domain.enums.DatasourceEnum
import io.galnovio.domain.enums.MenuTypeEnum
import io.galnovio.utils.Log
import io.galnovio.utils.base.GalnovioMenuFragment
import io.galnovio.utils.event.message.OpenCloseMenu
import io.galnovio.utils.event.message.UpdateDataMessage
import org.greenrobot.eventbus.Subscribe

abstract class ANavigationFragment : GalnovioMenuFragment(), NavigationDrawerCallbacks {

    protected var mCallbacks: NavigationDrawerCallbacks? = null


    protected lateinit var menuTypeEnum: MenuTypeEnum
    protected lateinit var mConfigMenu: IMenuGeneric

    private var previousId = -1
    private var currentId = -1

    /**
     * Runs during construction, so menuTypeEnum and mConfigMenu are set before any other member is
     * used.
     */
    init {
        updateMenuType()
    }

    fun isNotSame(aType: MenuTypeEnum): Boolean {
        // True when the type was never set or differs, so callers can rebuild only on a real
        // change.
        return !this::menuTypeEnum.isInitialized || menuTypeEnum != aType
    }

    /**
     * Select section menu
     *
     */
    open fun selectPosition(position: Int) {
        previousId = currentId
        currentId = position
    }

    /**
     * Swaps back: after selecting 2 then 5, this selects 2 and leaves 5 as the previous position,
     * so two calls in a row toggle between them.
     */
    open fun selectPrevious() {
        if (previousId != -1) {
            selectPosition(previousId)
        }
    }

    abstract fun selectSection(idSection: Long, warnAll: Boolean): Boolean


    abstract fun onTouchBackPressed(): Boolean

    abstract fun closeMenu()

    abstract fun openMenu()

    abstract fun menuIsOpen(): Boolean

    open fun updateMenuType() {
        menuTypeEnum = Injection.provideQuickDataAccess().menuType
        mConfigMenu = MenuDrawerFactory.build(menuTypeEnum)
    }

    protected fun warnSelectedCallback(position: Int, idSection: Long) {
        if (mCallbacks != null) {
            mCallbacks!!.onNavigationMenuItemSelected(position, idSection)
        }
    }

    protected fun warnReSelectedCallback(position: Int, idSection: Long) {
        if (mCallbacks != null) {
            mCallbacks!!.onNavigationMenuItemReSelected(position, idSection)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // An activity that does not implement the interface raises an explicit error, while a
            // null activity leaves callbacks null.
            mCallbacks = activity as NavigationDrawerCallbacks?
        } catch (e: ClassCastException) {
            throw ClassCastException("Activity must implement NavigationDrawerCallbacks.")
        }

    }

    override fun onDetach() {
        super.onDetach()
        mCallbacks = null
    }

    /**
     * Eventbus
     */

    @Subscribe
    fun onEvent(event: UpdateDataMessage) {
        Log.e(false, LOG_TAG, "onEvent UpdateDataMessage : " + event)
        if (event.dataType == null || event.dataType == DatasourceEnum.KEY_VALUE) {
            Log.d(LOG_TAG, "onEvent UpdateDataMessage : on refresh les badges")
            refreshBadges()
        }

    }


    @Subscribe
    fun onEvent(event: OpenCloseMenu) {
        Log.e(false, LOG_TAG, "onEvent OpenCloseMenu : " + event)
        // A null or false forceClose toggles the menu instead of closing it.
        if (event.forceClose == true) {
            closeMenu()
        } else {
            // Change current state
            if (!menuIsOpen()) {
                openMenu()
            } else {
                closeMenu()
            }
        }
    }

    abstract fun setUserData(user: WSUser?)

    abstract fun refreshBadges()

    companion object {
        private val LOG_TAG = ANavigationFragment::class.java.simpleName
    }


}
