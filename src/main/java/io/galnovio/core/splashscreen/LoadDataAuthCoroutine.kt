package io.galnovio.core.splashscreen

import androidx.lifecycle.LiveData
import io.galnovio.core.R
import io.galnovio.domain.app.AppAuthenticateResponse
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log

internal class LoadDataAuthCoroutine(
	private val model: SplashScreenViewModel,
	private val view: SplashScreenContract.View,
	private val first: Boolean
) {

	suspend fun run() {
		/*
		 * on commence par récupérer les datas d'authentification mises à jours (logguer ou pas, il faut récupérer le token public)
		 * ATTENTION : login toujours en dernier !
		 */

		val cfg = model.config
		// Refresh only with a full stored session (session ID, JWT and login); otherwise fall back
		// to public authentication, since a public token is needed either way.
		val source: LiveData<Resource<AppAuthenticateResponse>>? =
			if (cfg?.sessionID != null && cfg.tokenJwt != null && cfg.login != null) {
				model.appAuthenticateRepository?.refreshToken(true)
			} else {
				model.appAuthenticateRepository?.publicAuthenticate()
			}

		// vérification
		if (source != null) {
			model.applicationDetailLiveData.addSource(source) { authResource ->
				onAuthResource(source, authResource)
			}

		} else {
			if (cfg?.isPlayer == true) Log.e(
				SplashScreenViewModel.LOG_TAG,
				"Erreur dans la récupération des datas #3 ${cfg?.toString()}"
			)

			// on n'a même pas réussi à renouveler le token public, et on a aucune donnée d'authentification stockées
			view.showError(R.string.ss_no_remote_no_local_app_data, NoLocalDataAction)
		}
	}

	private fun onAuthResource(source: LiveData<Resource<AppAuthenticateResponse>>, authResource: Resource<AppAuthenticateResponse>) {
		// Detach at once so this one-shot result is handled a single time and later emissions from
		// the source are ignored.
		model.applicationDetailLiveData.removeSource(source)
		when (authResource.status) {
			Status.SUCCESS -> {
				// On first pass a successful auth means the earlier failure was a token error, so
				// reload everything once with first set to false; a second success still without
				// data ends in an error.
				if (first) {
					// on est en erreur de token, on retente de tout charger
					model.initApp(view, false)

				} else {
					// on est en double erreur, affichage d'un message d'erreur
					view.showError(
						R.string.ss_no_remote_no_local_app_data,
						NoLocalDataRetryAction(model, view)
					)
				}
			}

			else -> view.showError(R.string.ss_no_auth, NoAuthRetryAction(model, view))
		}
	}
}

internal typealias NoLocalDataAction = SplashScreenViewModelLoadDataFinish
internal typealias NoLocalDataRetryAction = SplashScreenViewModelLoadDataActivityHandler
internal typealias NoAuthRetryAction = SplashScreenViewModelLoadDataAltActivityHandler

internal suspend fun loadDataAfterUnauthorized(model: SplashScreenViewModel, view: SplashScreenContract.View, first: Boolean) =
	LoadDataAuthCoroutine(model, view, first).run()
