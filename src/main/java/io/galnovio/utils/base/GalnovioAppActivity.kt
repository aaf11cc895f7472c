/*
 * Abstract activity that passes its base context through LocaleManager.onAttach before attaching
 * it, and makes subclasses set the toolbar title and color.
 */
package io.galnovio.utils.base

import android.content.Context
import io.galnovio.utils.LocaleManager

abstract class GalnovioAppActivity : GalnovioActivity() {

    companion object {
        val LOG_TAG: String = GalnovioAppActivity::class.java.simpleName
    }

    abstract fun setToolbarTitle(title: String)
    abstract fun setToolbarColor(color: Int)

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleManager.onAttach(base))
    }
}
