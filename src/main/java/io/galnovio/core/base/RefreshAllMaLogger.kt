/*
 * A callback that logs how many views are being refreshed and which parent triggered the refresh.
 */
package io.galnovio.core.base

import io.galnovio.utils.Log

internal class RefreshAllMaLogger(private val childCount: Int) : Function1<String, Unit> {
    override fun invoke(parentName: String) {
        Log.d(false, BaseActivity.LOG_TAG, "refreshAllMAView : refresh de :$childCount vues from : $parentName")
    }
}
