/*
 * Suspending step that calls LoginCore.disconnect with false and a callback which, when invoked,
 * asks the view model for the splash screen again.
 */
package io.galnovio.core.splashscreen

import android.app.Activity
import io.galnovio.core.login.LoginCore

internal class SplashScreenViewModelCheckBiometricDisconnect(
    private val activity: Activity,
    private val model: SplashScreenViewModel,
    private val view: SplashScreenContract.View
) {
    suspend operator fun invoke() {
        LoginCore.disconnect(activity, false, SplashScreenViewModelCheckBiometricCallback(model, view))
    }

}

/**
 * Shortcut that builds the disconnect step and runs it at once, inside the caller's coroutine.
 */
internal suspend fun checkBiometricCoroutine(
    activity: Activity,
    model: SplashScreenViewModel,
    view: SplashScreenContract.View
) = SplashScreenViewModelCheckBiometricDisconnect(activity, model, view)()
