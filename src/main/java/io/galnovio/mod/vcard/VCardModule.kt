/*
 * Registers the business-card section as a module whose name comes from
 * SectionTypeEnum.BUSINESS_CARD. Every request for its main screen returns a VCardFragment built
 * from the section id, the optional detail id and the arguments. start only logs, so the module
 * keeps no state and needs no setup before getMainFragment. It reports itself always enabled and
 * offers no action manager.
 */
package io.galnovio.mod.vcard

import android.content.Context
import android.os.Bundle

import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.mod.vcard.ui.VCardFragment
import io.galnovio.utils.Log
import io.galnovio.utils.base.GalnovioFragment
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleGalnovio

class VCardModule : ModuleGalnovio() {
    companion object {
        private val LOG_TAG = VCardModule::class.java.simpleName
    }

    init {
        Log.d(false, LOG_TAG, "start module")
    }

    override fun getName(): String {
        return SectionTypeEnum.BUSINESS_CARD.value
    }

    override fun start(aContext: Context, data: ModuleData) {
        Log.d(false, LOG_TAG, "start ${getName()} module")
    }

    override fun getMainFragment(sectionId: Long, detailId: String?, args: Bundle?): GalnovioFragment {
        return VCardFragment.getFragment(sectionId, detailId, args)
    }

    override fun getActionManager(): ModuleActionManager? = null

    override fun isEnabled(ctx: Context): Boolean {
        return true
    }
}
