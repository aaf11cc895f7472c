/*
 * Starts the view's statistics module with the given Countly URL and key, plus the user info
 * fetched from the repository and observed for the view's lifecycle.
 */
package io.galnovio.core.splashscreen

import androidx.lifecycle.LifecycleOwner
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.WSUser
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log

internal class SendCountlyUserData(
	private val view: SplashScreenContract.View,
	private val countlyUrl: String,
	private val countlyKey: String
) {

	suspend fun run() {
		// The view must be a LifecycleOwner or the cast fails; if the repository is null, nothing
		// is observed.
		Injection.provideAppAuthRepository()?.getUserInfo()?.observe(view as LifecycleOwner) { userResource ->
			onUserInfo(userResource)
		}
	}

	private fun onUserInfo(userResource: Resource<WSUser>) {
		when (userResource.status) {
			// An error still starts the module, with whatever data the resource carries; any other
			// status only logs.
			Status.SUCCESS, Status.ERROR -> {
				view.initStatModule(
					countlyUrl,
					countlyKey,
					userResource.data
				)
			}

			else -> Log.e(false, SplashScreenViewModel.LOG_TAG, "Aucune donnée utilisateur...")
		}
	}
}

internal suspend fun sendCountlyUserDataCoroutine(view: SplashScreenContract.View, countlyUrl: String, countlyKey: String) =
	SendCountlyUserData(view, countlyUrl, countlyKey).run()
