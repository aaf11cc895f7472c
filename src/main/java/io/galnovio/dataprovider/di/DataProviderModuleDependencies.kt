package io.galnovio.dataprovider.di

import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.dataprovider.utils.font.FontHandler

/**
 * Interface defining dependencies provided by the app module to other modules in the application.
 *
 * This interface leverages Dagger's ability to provide a thin interface that is exposed to the whole application,
 * exposing only the dependencies from the app module without getting access to the entire globally-scoped Dagger component.
 */
interface DataProviderModuleDependencies {
    /**
     * Exposed so other modules can reach these singletons without depending on the whole app
     * component.
     */
    fun galnovioCoreRepository(): GalnovioCoreRepository
    fun databaseAccess(): DatabaseAccess
    /**
     * Returns the same singleton logger built in AnalyticsModule.
     */
    fun countlyAnalytics(): AnalyticsLogger
    fun fontHandler(): FontHandler
}
