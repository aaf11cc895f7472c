/*
 * Injectable factory that builds a PellatroViewModel from the injected database access and core
 * repository.
 */
package io.galnovio.mod.pellatro.ui

import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import javax.inject.Inject

class PellatroViewModelFactory @Inject constructor(
    private val databaseAccess: DatabaseAccess,
    private val galnovioCoreRepository: GalnovioCoreRepository,
) {

    /**
     * Each call returns a new view model sharing the same two dependencies.
     */
    fun create(): PellatroViewModel {
        return PellatroViewModel(databaseAccess, galnovioCoreRepository)
    }

}
