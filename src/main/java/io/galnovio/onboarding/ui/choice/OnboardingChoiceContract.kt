/*
 * Pairs the choice screen's view and view model: the view model pushes one OnboardingListEntities
 * to the view, which displays it.
 */
package io.galnovio.onboarding.ui.choice

import io.galnovio.onboarding.entity.OnboardingListEntities
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

interface OnboardingChoiceContract {

    interface View : BaseView<ViewModel> {

        fun setListEntities(entities: OnboardingListEntities)
    }

    interface ViewModel : IViewModel<View>
}
