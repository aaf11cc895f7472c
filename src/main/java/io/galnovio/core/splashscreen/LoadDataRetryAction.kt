package io.galnovio.core.splashscreen

import android.app.Activity
import androidx.lifecycle.viewModelScope
import io.galnovio.core.R
import io.galnovio.swizibase.network.Status
import kotlinx.coroutines.launch

internal class LoadDataRetryAction(private val model: SplashScreenViewModel) : (Activity) -> Unit {

	override fun invoke(activity: Activity) {
		// nouvelle tentative d'authentification...
		model.viewModelScope.launch {
			val cfg = model.config
			// Any missing session field means no usable stored session, so authenticate publicly
			// instead of refreshing.
			val source = if (cfg == null || cfg.sessionID == null || cfg.tokenJwt == null || cfg.login == null) {
				model.appAuthenticateRepository?.publicAuthenticate()
			} else {
				// A null repository ends the launch without any retry.
				model.appAuthenticateRepository?.refreshToken(true) ?: return@launch
			}
			// The activity that showed the error is the splash view; a success loads the data again,
			// a failure shows the error with this retry once more.
			source?.let { auth ->
				model.applicationDetailLiveData.addSource(auth) { resource ->
					model.applicationDetailLiveData.removeSource(auth)
					if (resource.status == Status.SUCCESS) {
						model.initApp(activity as SplashScreenContract.View)
					} else {
						(activity as SplashScreenContract.View).showError(R.string.ss_no_auth, this@LoadDataRetryAction)
					}
				}
			}
		}
	}
}

internal fun loadDataRetry(model: SplashScreenViewModel): (Activity) -> Unit = LoadDataRetryAction(model)
