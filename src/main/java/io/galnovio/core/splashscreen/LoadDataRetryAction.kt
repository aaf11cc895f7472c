package io.galnovio.core.splashscreen

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class LoadDataRetryAction(private val model: SplashScreenViewModel) : (Activity) -> Unit {

	override fun invoke(activity: Activity) {
		// nouvelle tentative d'authentification...
		model.viewModelScope.launch {
			val cfg = model.config
			// Any missing session field means no usable stored session, so authenticate publicly
			// instead of refreshing.
			if (cfg == null || cfg.sessionID == null || cfg.tokenJwt == null || cfg.login == null) {
				model.appAuthenticateRepository?.publicAuthenticate()
			} else {
				// A null repository ends the launch without any retry.
				model.appAuthenticateRepository?.refreshToken(true) ?: return@launch
			}
		}
	}
}

internal fun loadDataRetry(model: SplashScreenViewModel): (Activity) -> Unit = LoadDataRetryAction(model)
