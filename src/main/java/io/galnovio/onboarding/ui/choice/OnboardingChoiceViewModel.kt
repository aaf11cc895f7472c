/*
 * Holds the choice list data in LiveData and forwards each value to the registered view through
 * setListEntities.
 */
package io.galnovio.onboarding.ui.choice

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import io.galnovio.onboarding.entity.OnboardingListEntities

internal class OnboardingChoiceViewModel : ViewModel(), OnboardingChoiceContract.ViewModel {

    private val entitiesLiveData: MutableLiveData<OnboardingListEntities> = MutableLiveData()


    override fun addObserver(view: OnboardingChoiceContract.View) {
        // The cast requires the view to be a LifecycleOwner; anything else throws
        // ClassCastException.
        entitiesLiveData.observe(view as LifecycleOwner, Observer {
            entities -> view.setListEntities(entities)
        })
    }
}
