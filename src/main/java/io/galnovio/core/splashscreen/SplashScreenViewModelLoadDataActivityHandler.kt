/*
 * Activity handler that starts the disconnect step from a plain, non-suspending callback by
 * launching a coroutine.
 */
package io.galnovio.core.splashscreen

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SplashScreenViewModelLoadDataActivityHandler(
    private val model: SplashScreenViewModel,
    private val view: SplashScreenContract.View
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // The job runs in viewModelScope, so it is cancelled when the view model is cleared.
        model.viewModelScope.launch {
            SplashScreenViewModelLoadDataDisconnect(activity = activity,
                model = model,
                view = view).invoke()
        }
    }

}
