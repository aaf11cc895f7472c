/*
 * Declares the single-onboarding screen's view callbacks and the view model requests, which
 * identify the onboarding by section id.
 */
package io.galnovio.onboarding.ui.single

import android.content.Context
import io.galnovio.onboarding.entity.OnboardingListEntities
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

interface OnboardingSingleContract {

    interface View : BaseView<ViewModel> {

        fun forceSkipDisplayAtEnd(show: Boolean)

        fun setCustomSkitText(customText: String?)

        fun updateOnboarding(onboardingListEntities: OnboardingListEntities)
    }

    interface ViewModel : IViewModel<View> {
        fun getOnboarding(sectionId: Long)
        /**
         * Takes a nullable Context along with the section id to record that onboarding as
         * finished.
         */
        fun setOnboardingIsFinish(context: Context?, sectionId: Long)

    }
}
