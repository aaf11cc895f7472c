/*
 * Loads the user's subscriptions from the core repository and hands them to the view through a
 * LiveData. initInterestList observes the repository's result and copies each non-empty list into
 * interestList. addObserver forwards every value of interestList to the view's setUserInterest.
 * The view must be a LifecycleOwner, because both methods cast it to one.
 */
package io.galnovio.core.fragment.interest

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.domain.app.content.UserInterest
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class InterestCenterViewModel : ViewModel(), InterestCenterContract.ViewModel {

    private val coreRepository: GalnovioCoreRepository = Injection.provideGalnovioCoreRepository()

    /**
     * Holds the last non-empty list received, and is observed through addObserver.
     */
    private val interestList = MutableLiveData<List<UserInterest>>()

    override fun addObserver(view: InterestCenterContract.View) {
        // The cast throws if the view is not a LifecycleOwner; the observation ends with that
        // owner's lifecycle.
        interestList.observe(view as LifecycleOwner) { view.setUserInterest(it) }
    }

    override fun sendInterests(interests: List<UserInterest>) {
        // The repository call runs on the IO dispatcher, outside the view model's scope, so leaving
        // the screen right away does not cancel it; failures are not reported back to the view.
        GlobalScope.launch(Dispatchers.IO) {
            coreRepository.setUserSubscription(interests)
        }
    }

    override fun initInterestList(view: InterestCenterContract.View) {
        // Launched on the main dispatcher because LiveData.observe must be called on the main
        // thread.
        viewModelScope.launch(Dispatchers.Main) {
            coreRepository.getUserSubscription().apply {
                observe(view as LifecycleOwner, { result ->
                    when (result.status) {
                        Status.ERROR -> {
                            Log.e("", "Erreur récupération des centres d'intérêts: ${result.errorCode}")
                        }
                        Status.LOADING,
                        Status.SUCCESS -> {
                            // Data that arrives while the result is still loading is shown too; a
                            // null or empty list is ignored, so the last shown list stays.
                            if (!result.data.isNullOrEmpty()) interestList.postValue(result.data)
                        }
                    }
                })
            }
        }
    }
}
