/*
 * Stateless handler that closes the given activity by calling finish.
 */
package io.galnovio.core.splashscreen

import android.app.Activity

internal object SplashScreenViewModelLoadDataFinish : (Activity) -> Unit {
    override fun invoke(activity: Activity) {
        activity.finish()
    }

}
