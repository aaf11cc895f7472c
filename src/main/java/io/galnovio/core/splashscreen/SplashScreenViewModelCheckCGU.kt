/*
 * Decides whether the terms screen must be shown by comparing the application's last terms change
 * with the locally stored acceptance. It then either posts true to the view model's cguLiveData or
 * asks the view to display the terms. checkCGUCoroutine builds one instance and runs it at once.
 */
package io.galnovio.core.splashscreen

import io.galnovio.domain.app.structure.ApplicationDetail

internal class SplashScreenViewModelCheckCGU(
    private val applicationDetail: ApplicationDetail,
    private val model: SplashScreenViewModel,
    private val view: SplashScreenContract.View
) {
    suspend operator fun invoke() {
        // The modification time is scaled by 1000 before comparing, so 1700000000 becomes
        // 1700000000000; a null value stays 0.
        val dateCGUUpdateTime = (applicationDetail.lastCGUModification ?: 0L) * 1000
        val lastAccept = model.coreRepository.getLastCGUAccept()
        val localCGUTime = lastAccept?.time ?: 0L

        when {
            dateCGUUpdateTime == 0L -> {
                //pas de CGU dans l'application
                model.cguLiveData.postValue(true)
            }
            // With no stored acceptance, localCGUTime is 0, so any nonzero update shows the terms;
            // equal times fall through to the else branch.
            dateCGUUpdateTime > localCGUTime -> view.displayCGU()
            else -> {
                if (model.coreRepository.statsOfCGU()) {
                    model.cguLiveData.postValue(true)
                } else {
                    view.displayCGU()
                }
            }
        }
    }

}

internal suspend fun checkCGUCoroutine(
    applicationDetail: ApplicationDetail,
    model: SplashScreenViewModel,
    view: SplashScreenContract.View
) = SplashScreenViewModelCheckCGU(applicationDetail, model, view)()
