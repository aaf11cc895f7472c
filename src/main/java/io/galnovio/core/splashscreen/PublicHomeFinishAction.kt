/*
 * Provides one shared action that finishes whatever activity it receives.
 */
package io.galnovio.core.splashscreen

import android.app.Activity

internal object PublicHomeFinishAction : (Activity) -> Unit {

	override fun invoke(activity: Activity) = activity.finish()
}

/**
 * Returns the same shared object on every call.
 */
internal fun publicHomeRetry(view: SplashScreenContract.View): (Activity) -> Unit = PublicHomeFinishAction
