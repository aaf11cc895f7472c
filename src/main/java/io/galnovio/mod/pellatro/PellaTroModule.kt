/*
 * Plugs the PELLATRO feature into the host module framework. It supplies a fresh action manager,
 * the main fragment and its location and phone-state permissions, and it has no preferences
 * screen. start registers the module with EventManager, keeps the context and calls
 * refreshSession. refreshSession reads PELLATRO sections and keys through the quick data access
 * and, when both keys are present, initialises Mapbox and Pellatro on the main dispatcher.
 * getConfig maps section ids to PellaTroConfig objects, and userDisconnected clears the stored
 * Pellatro history of the disconnected project in a coroutine.
 */
package io.galnovio.mod.pellatro

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Context
import android.os.Bundle
import com.mapbox.mapboxsdk.Mapbox
import io.pellatro.mapwizesdk.core.PellatroConfiguration
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.mod.pellatro.db.PellatroDBManager
import io.galnovio.mod.pellatro.db.PellatroRepoLocal
import io.galnovio.mod.pellatro.ui.PellatroFragment
import io.galnovio.utils.Debug
import io.galnovio.utils.Log
import io.galnovio.utils.base.GalnovioFragment
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleGalnovio
import io.galnovio.utils.base.modules.PreferencesModule
import io.galnovio.utils.event.EventManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PellaTroModule : ModuleGalnovio() {

	/**
	 * Set by start from the context it receives.
	 */
	private var ctx: Context? = null

	/**
	 * Fetched once at construction and used by getConfig(). refreshSession and getConfig(Long)
	 * call Injection.provideQuickDataAccess() again instead.
	 */
	private val qda = Injection.provideQuickDataAccess()

	override fun getName(): String {
		// PellaTroActionManager passes this same NAME to ModuleManager.getModule to find this
		// module.
		return PellaTroModule.NAME
	}

	override fun getActionManager() : ModuleActionManager {
		// A new instance is returned on every call.
		return PellaTroActionManager()
	}

	override fun getMainFragment(sectionId: Long, detailId: String?, args: Bundle?): GalnovioFragment? {
		return PellatroFragment.getFragment(sectionId, detailId, args);
	}


	override fun getPreferences(aCtx: Context): PreferencesModule? {
		return null
	}

	override fun getPermissions(): Array<String>? {
		return PERMISSIONS
	}

	override fun isEnabled(ctx: Context): Boolean {
		return true
	}

	/**
	 * Mapbox and Pellatro start only when at least one PELLATRO section has a config and both the
	 * Mapbox token and the Pellatro API key are present. Otherwise the call only logs.
	 */
	override fun refreshSession(ctx: Context, data: ModuleData) {
		super.refreshSession(ctx, data)
		Log.e(Debug.DEBUG_PELLATRO, LOG_TAG, "refreshSession")
		var configs = getConfig()
		if (configs.isNotEmpty()) {
			// pellaTroInfo may be null, and then both keys are null and only the debug log below
			// runs.
			val keys = Injection.provideQuickDataAccess().pellaTroInfo

			val mapboxToken = keys?.accessKey
			val apiKey = keys?.apiKey
			if (mapboxToken != null && apiKey != null) {
				// Mapbox.getInstance and the Pellatro start run later on Dispatchers.Main, so
				// refreshSession returns before either has finished.
				scope.launch(Dispatchers.Main) {
					Mapbox.getInstance(ctx, mapboxToken)
					// PellatroConfiguration a besoin de l'Application
					val application = when (ctx) {
						is Application -> ctx
						is Activity -> ctx.application
						is Service -> ctx.application
						else ->
							if (ctx.applicationContext is Application) {
								ctx.applicationContext as Application
							} else null
					}
					// application is null only when ctx is not an Application, Activity or Service
					// and its applicationContext is not an Application either. In that case Mapbox
					// is still initialised but Pellatro is not started.
					if (application != null) {
						val config = PellatroConfiguration.Builder(application, apiKey).build()
						PellatroConfiguration.start(config)
					} else {
						Log.e(LOG_TAG, "Can't réinit pellatro, because context don't provide an app")
					}
				}
			} else Log.d(Debug.DEBUG_PELLATRO, LOG_TAG, "Aucune info pour initialisé pellatro")
		} else Log.d(Debug.DEBUG_PELLATRO, LOG_TAG, "Aucune config pour pellatro")
	}

	override fun userDisconnected(ctx: Context, data: ModuleData) {
		super.userDisconnected(ctx, data)
		// The database and repository are obtained on the calling thread, and only the clearing
		// runs inside the coroutine.
		val db = PellatroDBManager.getDatabase(ctx)
		val repo = PellatroRepoLocal(db)
		scope.launch {
			repo.clearHistoryElement(data.projectId)
		}
	}

	/**
	 * The steps run in a fixed order: register with EventManager, keep the context, then call
	 * refreshSession.
	 */
	override fun start(aContext: Context, data: ModuleData) {
		Log.d(Debug.DEBUG_PELLATRO, LOG_TAG, "start : PellaTroModule : appId=" + data.appId)
		EventManager.registerModule(this)
		ctx = aContext
		refreshSession(aContext, data)
	}

	/**
	 * Builds one config per PELLATRO section that sectionExists still confirms. A null section list
	 * gives an empty result.
	 */
	fun getConfig() : List<PellaTroConfig> {
		val configs = mutableListOf<PellaTroConfig>()
		// Each section id goes through getConfig(Long). For example, sections 3 and 7 where only 3
		// still exists give a one-element list.
		qda.getSectionType(SectionTypeEnum.PELLATRO)?.forEach { sec ->
			val config = getConfig(sec.id)
			if (config != null) {
				configs.add(config)
			}
		}
		return configs
	}

	/**
	 * Each call builds a new PellaTroConfig; the same id never returns a shared instance.
	 */
	fun getConfig(sectionId: Long) : PellaTroConfig? {
		if (Injection.provideQuickDataAccess().sectionExists(sectionId)) {
			// PellaTroConfig holds no data, so the returned instance only signals that the section
			// exists.
			return PellaTroConfig()
		}
		return null
	}

	/**
	 * Statics
	 */
	companion object {

		private val LOG_TAG = PellaTroModule::class.java.simpleName

		const val NAME = "PELLATRO"

		/**
		 * Declared as var, so the array can be replaced at runtime, and getPermissions returns
		 * whichever array object is current.
		 */
		var PERMISSIONS = arrayOf(
				Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION
		)
	}

}
