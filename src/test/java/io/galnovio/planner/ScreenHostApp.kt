package io.galnovio.planner

import android.app.Application
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import io.galnovio.dataprovider.di.AnalyticsModule
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.di.DatabaseAccessModule
import io.galnovio.dataprovider.di.FontModule
import io.galnovio.dataprovider.di.GalnovioRepositoryModule
import io.galnovio.dataprovider.utils.font.LocalFontProvider

/**
 * The application as the module screens reach it through EntryPointAccessors: its Hilt component
 * hands them the data provider's singletons, from the same providers (the app's own
 * GalnovioApplication builds the app's repositories at its start, before a test's back-end is up).
 */
class ScreenHostApp : Application(), GeneratedComponentManager<Any> {

    private val component by lazy {
        object : DataProviderModuleDependencies, GeneratedComponent {
            override fun galnovioCoreRepository() = GalnovioRepositoryModule.provideGalnovioCoreRepository()
            override fun databaseAccess() = DatabaseAccessModule.provideDatabaseAccess()
            override fun countlyAnalytics() = AnalyticsModule.provideCountlyAnalytics(this@ScreenHostApp)
            override fun fontHandler() = FontModule.provideFontHandler(LocalFontProvider(databaseAccess()))
        }
    }

    override fun generatedComponent(): Any = component
}
