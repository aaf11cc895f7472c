/*
 * A stateless singleton callback that logs each refreshed view's name at debug level.
 */
package io.galnovio.core.base

import io.galnovio.utils.Log

internal object RefreshedViewNameLogger : Function1<String, Unit> {
    override fun invoke(viewName: String) {
        Log.d(false, BaseActivity.LOG_TAG, "Raffraichissement de:$viewName")
    }
}
