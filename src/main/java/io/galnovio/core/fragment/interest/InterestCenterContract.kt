/*
 * Pairs the interest-centre screen with its view model: the view model loads and saves interests,
 * and the view receives each loaded list to display.
 */
package io.galnovio.core.fragment.interest

import io.galnovio.domain.app.content.UserInterest
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

class InterestCenterContract {

    interface ViewModel : IViewModel<View> {
        fun sendInterests(interests: List<UserInterest>)
        fun initInterestList(view: View)
    }

    interface View : BaseView<ViewModel> {
        fun setUserInterest(interests: List<UserInterest>)
    }

}
