package io.galnovio.utils.base.modules

import android.content.Context

/**
 * A module registered for the tests only (src/test/resources), which records its starts.
 */
class RecordingModule : ModuleGalnovio() {
    override fun getName() = "Recording"
    override fun getActionManager(): ModuleActionManager? = null
    override fun isEnabled(ctx: Context) = true

    override fun start(aContext: Context, data: ModuleData) {
        started.add(data.appId)
    }

    companion object {
        val started = mutableListOf<Long>()
    }
}
