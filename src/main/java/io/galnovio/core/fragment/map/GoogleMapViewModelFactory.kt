/*
 * Injectable factory that builds a GoogleMapViewModel from the injected database access and core
 * repository, with a new instance on each create call.
 */
package io.galnovio.core.fragment.map

import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import javax.inject.Inject

class GoogleMapViewModelFactory @Inject constructor(
    private val databaseAccess: DatabaseAccess,
    private val galnovioCoreRepository: GalnovioCoreRepository
) {
    fun create() = GoogleMapViewModel(databaseAccess,galnovioCoreRepository)
}
