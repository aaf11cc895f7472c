/*
 * Hosts one module screen, chosen from a type and an action passed in the intent. getIntent packs
 * an app id, type and action. onCreate reads them back, reinitialises the shared DataProvider when
 * the requested app id differs from the configured one, then asks ModuleManager for the matching
 * fragment and puts it in the main container. The chosen fragment is kept in a field so
 * canShowPluginConsole can defer to it.
 */
package com.galnovio.app.fragment.ms

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.galnovio.dataprovider.DataProvider
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.R
import io.galnovio.dataprovider.Injection
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.base.modules.ModuleManager

@AndroidEntryPoint
class MSContainerActivity : Hilt_MSContainerActivity() {
    /**
     * Stays null when ModuleManager has no screen for the type and action given.
     */
    private var moduleBaseFragment: ModuleBaseFragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d(false, LOG_TAG, "onCreate")
        setContentView(R.layout.act_ms_container)
        val buttonHome: View = findViewById(R.id.buttonHome)
        // Yields -1 when the extra is missing, which triggers a reinit unless the configured id is
        // also -1.
        val mAppId = intent.getLongExtra(PARAM_APP_ID, -1)
        val mTypeMS = intent.getStringExtra(PARAM_TYPE_MS) ?: ""
        val mAction = intent.getStringExtra(PARAM_ACTION) ?: ""
        Log.d(false, LOG_TAG, "onCreate typeMs = $mTypeMS action=$mAction")

        // ajout du change du dataProvider
        if (Injection.requireAppConfig().appId != mAppId) {
            // Runs before the screen lookup, so the fragment is created only after the provider
            // switches to the requested app.
            DataProvider.getInstance().reinit(mAppId)
        }
        moduleBaseFragment = ModuleManager.getScreenForAction(mTypeMS, mAction)
        buttonHome.visibility = View.GONE
        buttonBack?.visibility = View.VISIBLE
        // Back goes through onBackPressed, not finish, so the normal back handling still applies.
        buttonBack?.setOnClickListener { onBackPressed() }
        val baseFragment1 = moduleBaseFragment
        // commit() returns a non-null Int, so f is null only when no fragment was found.
        val f = if (baseFragment1 != null) supportFragmentManager.beginTransaction().replace(R.id.ll_main_container, baseFragment1).commit() else null
        if (f == null) {
            Log.e(false, LOG_TAG, "aucun fragment pour cette action sur module")
        }
    }

    override fun canShowPluginConsole(): Boolean {
        // With no hosted fragment, the console is never offered.
        return moduleBaseFragment?.canShowPluginFragment() ?: false
    }

    companion object {
        private const val PARAM_APP_ID = "PARAM_APP_ID"
        private const val PARAM_TYPE_MS = "PARAM_TYPE_MS"
        private const val PARAM_ACTION = "PARAM_ACTION"
        private val LOG_TAG = MSContainerActivity::class.java.simpleName
        /**
         * Keys match those read in onCreate; the extras are stored as a Long and two Strings.
         */
        fun getIntent(aCtx: Context, appId: Long, mTypeMS: String, mAction: String): Intent {
            val intent = Intent(aCtx, MSContainerActivity::class.java)
            intent.putExtra(PARAM_APP_ID, appId)
            intent.putExtra(PARAM_TYPE_MS, mTypeMS)
            intent.putExtra(PARAM_ACTION, mAction)
            return intent
        }
    }
}
