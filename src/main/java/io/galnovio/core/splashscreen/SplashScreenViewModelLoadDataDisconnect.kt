/*
 * Suspending step that calls LoginCore.disconnect with false and a callback that later requests
 * the splash screen again.
 */
package io.galnovio.core.splashscreen

import android.app.Activity
import io.galnovio.core.login.LoginCore

internal class SplashScreenViewModelLoadDataDisconnect(
    private val activity: Activity,
    private val model: SplashScreenViewModel,
    private val view: SplashScreenContract.View
) {
    suspend operator fun invoke() {
        LoginCore.disconnect(activity, false, SplashScreenViewModelLoadDataCallback(model, view))
    }

}
