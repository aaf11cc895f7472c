/*
 * Action manager that OnboardingModule.getActionManager hands out, one new instance per call, with
 * overrides for parsing an action string, deciding whether an action opens a new screen and
 * picking that screen.
 */
package io.galnovio.onboarding

import android.content.Context

import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleBaseFragment

class OnboardingActionManager : ModuleActionManager() {
    override fun parseAndRun(aCtx: Context, actionGenerique: String) {
        TODO("not implemented")
    }

    override fun isActionForNewScreen(mTypeMS: String, mAction: String): Boolean {
        TODO("not implemented")
    }

    override fun getScreenForAction(mTypeMS: String, mAction: String): ModuleBaseFragment {
        TODO("not implemented")
    }
}
