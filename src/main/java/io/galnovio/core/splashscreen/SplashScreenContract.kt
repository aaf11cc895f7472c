/*
 * Pairs a splash-screen view with its view model. The view model prepares assets, runs the first
 * init and reports its result as LiveData, fetches and accepts the CGU, and stores an action to
 * launch. The view sets up modules, locale, statistics and messaging, and navigates to the
 * application or to authentication.
 */
package io.galnovio.core.splashscreen

import android.app.Activity
import android.content.Context
import android.content.res.AssetManager
import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.WSUser
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.ICoreViewModel
import io.galnovio.utils.config.IConfig

interface SplashScreenContract {

    interface View : BaseView<ViewModel> {

        fun setSplashScreen(config: IConfig?, simpleSwContent: SimpleSwContent)

        fun startModules()

        fun changeLocal(config: IConfig)

        fun startDSModules(config : IConfig)

        fun displayCGU()

        fun goToApplication(action: String?)

        fun goToAuthent(action: String?)

        fun registerGCM()

        fun initStatModule(urlServer: String, apiKey: String, user: WSUser?)

        /**
         * The callback receives two flags and the activity once the biometric step ends.
         */
        fun displayBiometric(result : (Boolean, Boolean, Activity) -> Unit)

        fun showError(messageRes : Int, result: (Activity) -> Unit)

        fun getRadiusAndElevation(valueRadius: Float, valueElevation: Float): Pair<Float, Float>

    }

    interface ViewModel : ICoreViewModel<View> {

        fun prepareAssets(ctx: Context, assets: AssetManager)

        fun checkLocalUserPictures(ctx: Context)

        // accepte CGU
        fun cguIsAccept()

        // Récupère les CGU
        fun retrieveCGU(): LiveData<Resource<String>>

        /**
         * The returned LiveData carries the init result as a Boolean.
         */
        fun firstInit(activity: Activity, assets: AssetManager, forceRefresh: Boolean, appId: Long): LiveData<Boolean>

        fun setActionToLaunch(actionToLaunch: String?)

    }
}
