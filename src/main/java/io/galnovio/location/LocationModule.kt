/*
 * Connects the location module to the app's event bus and passes its actions on to a
 * LocationActionManager. start registers the module with EventManager, keeps the context and
 * refreshes the session. From then on, onEvent picks out each ActionMSMessage addressed to
 * "LOCATION" and hands its action string to parseAndRun together with the stored context. start
 * must run before any event is handled, because onEvent reads that context.
 */
package io.galnovio.location

import android.Manifest
import android.content.Context
import android.os.Bundle

import io.galnovio.utils.Log
import io.galnovio.utils.base.GalnovioFragment
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.base.modules.ModuleGalnovio
import io.galnovio.utils.base.modules.PreferencesModule
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ActionMSMessage

import org.greenrobot.eventbus.Subscribe

/**
 * Class encapsulating the Location module.
 */
class LocationModule : ModuleGalnovio() {
    /** Manager for the module actions  */
    private val locationManager = LocationActionManager()

    /**
     * Always returns the one manager created with the module, so its GPS tracker and NAO listener
     * stay the same across events and can be stopped by a later action.
     */
    override fun getActionManager(): ModuleActionManager? = locationManager

    override fun refreshSession(ctx: Context,data: ModuleData) {
        super.refreshSession(ctx, data)
        Log.e(false, LOG_TAG, "refreshSession")
        if (getConfig() == null) {
            Log.d(false, LOG_TAG, "Aucune config pour Location")
        }
    }

    override fun getMainFragment(sectionId: Long, detailId: String?, args: Bundle?): GalnovioFragment? = null
    override fun getPreferences(aCtx: Context): PreferencesModule? = null

    override fun getName(): String = NAME
    override fun isEnabled(ctx: Context): Boolean = true

    private lateinit var ctx: Context

    /**
     * ctx is lateinit, so it must be set here before onEvent uses it; reading it unset throws.
     */
    override fun start(aContext: Context, data: ModuleData):Unit {
        Log.d(false, LOG_TAG, "start : LocationModule : appId=${data.appId}")
        EventManager.registerModule(this)
        this.ctx = aContext

        refreshSession(aContext, data)
    }

    private fun getConfig(): LocationConfig {
        return LocationConfig()
    }


    @Subscribe
    fun onEvent(event:ActionMSMessage) {
        // For example, ms "LOCATION" with action "ACTION_GET_LOCATION..." reaches parseAndRun,
        // while any other ms is ignored. A null action returns without calling the manager.
        if (event.ms != null && event.ms == getName()) {
            Log.d(false, LOG_TAG, "onEvent : Action for LOCATION : " + event.action + " instance=" + this)

            getActionManager()?.parseAndRun(ctx, event.action ?: return)
        }
    }

    override fun getPermissions(): Array<String> = PERMISSIONS

    override fun toString(): String = "Module LOCATION"


    companion object {

        /** Tag for logs  */
        private val LOG_TAG = LocationModule::class.java.simpleName

        /** Composant name of the module  */
        const val NAME = "LOCATION"

        /** List of needed permissions for the module  */
        var PERMISSIONS = arrayOf(
                Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
        )


        /**
         * return the instance of module cause the ModuleManager is a singleton.
         * @return the instance of module
         */
        fun getModule(): LocationModule {
            // The cast with as throws if the lookup gives null or a module of another type.
            return ModuleManager.getModule(NAME) as LocationModule
        }
    }




}
