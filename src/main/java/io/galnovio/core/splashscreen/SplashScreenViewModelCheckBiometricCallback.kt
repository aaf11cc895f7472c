/*
 * Zero-argument callback that asks the view model to rebuild the splash screen for its stored
 * view.
 */
package io.galnovio.core.splashscreen

internal class SplashScreenViewModelCheckBiometricCallback(
    private val model: SplashScreenViewModel,
    private val view: SplashScreenContract.View
) : () -> Unit {
    override fun invoke() {
        model.getSplashScreen(view)
    }

}
