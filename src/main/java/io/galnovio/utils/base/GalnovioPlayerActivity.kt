package io.galnovio.utils.base

/**
 * Player screens extend this class; it adds only a log tag to GalnovioActivity.
 */
open class GalnovioPlayerActivity : GalnovioActivity() {

    companion object {
        val LOG_TAG = GalnovioPlayerActivity::class.java.simpleName
    }

}
