package io.galnovio.onboarding

import android.content.Context
import android.os.Bundle

import io.galnovio.dataprovider.Injection
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.onboarding.ui.choice.OnboardingChoiceFragment
import io.galnovio.onboarding.ui.single.OnboardingSingleFragment
import io.galnovio.utils.Log
import io.galnovio.utils.base.GalnovioFragment
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleGalnovio
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.UserDisconnectMessage

import org.greenrobot.eventbus.Subscribe

class OnboardingModule : ModuleGalnovio() {

    companion object {
        private val LOG_TAG = OnboardingModule::class.java.simpleName
        const val MODULE_NAME = "ON_BOARDING"
    }

    init {
        Log.d(false, LOG_TAG, "start module Onboarding")
    }

    /**
     * A new manager object is created on every call.
     */
    override fun getActionManager(): ModuleActionManager {
        return OnboardingActionManager()
    }

    private var onboardingPreference: OnboardingPreference? = null

    override fun start(aContext: Context, data: ModuleData) {
        Log.d(false, LOG_TAG, "start module Onboarding")
        onboardingPreference = OnboardingPreference(aContext)
        EventManager.registerModule(this)
    }

    override fun getMainFragment(sectionId: Long, detailId: String?, args: Bundle?): GalnovioFragment {
        // Any positive section id opens that single section, and zero or a negative id falls back
        // to the chooser: sectionId 12 gives OnboardingSingleFragment, 0 gives
        // OnboardingChoiceFragment.
        val ret: GalnovioFragment = if (sectionId > 0) {
            Log.d(false, LOG_TAG, "start OnboardingSingleFragment")
            OnboardingSingleFragment.getFragment(sectionId, args)
        } else {
            Log.d(false, LOG_TAG, "start OnboardingChoiceFragment")
            OnboardingChoiceFragment.getFragment(args)
        }

        return ret
    }

    override fun getPersistantActions(ctx: Context, appId: Long): List<String> {
        val listActions: MutableList<String> = mutableListOf()
        val dataAccess = Injection.provideQuickDataAccess()
        Log.d(false, LOG_TAG, "getPersistantActions")
        dataAccess.listSection.forEach {
            if (it.getEnumType() == SectionTypeEnum.ON_BOARDING) {
                // Copied to a local so the smart cast holds; before start has run it is null, and
                // every onboarding section then counts as unread.
                val onboardingPreference = onboardingPreference
                if (onboardingPreference == null || !onboardingPreference.getSectionOnBoardingIsRead(
                        it.id
                    )
                ) {
                    Log.d(true, LOG_TAG, "getPersistantActions => action : gamo://section/${it.id}")
                    listActions.add("gamo://section/${it.id}")
                }
            }
        }
        return listActions
    }

    /**
     * This EventBus handler only fires after start has called registerModule; clearing the store
     * resets every section to unread.
     */
    @Subscribe
    public fun onEvent(event: UserDisconnectMessage) {
        onboardingPreference?.clearOnBoardingPreference()
    }

    override fun getName(): String = MODULE_NAME
    override fun isEnabled(ctx: Context) = true
}
