/*
 * Activity handler that starts the alternate disconnect step from a plain, non-suspending callback
 * by launching a coroutine.
 */
package io.galnovio.core.splashscreen

import android.app.Activity
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class SplashScreenViewModelLoadDataAltActivityHandler(
    private val model: SplashScreenViewModel,
    private val view: SplashScreenContract.View
) : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        // The job runs in viewModelScope, so it is cancelled when the view model is cleared.
        model.viewModelScope.launch {
            SplashScreenViewModelLoadDataAltDisconnect(activity = activity,
                model = model,
                view = view).invoke()
        }
    }

}
