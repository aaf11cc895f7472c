package io.galnovio.mod

import android.app.Application
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.analytics.CountlyAnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import ly.count.android.sdk.Countly

/**
 * The app's Hilt entry point for the modules' screens: the data provider's dependencies, from the
 * data provider's own singletons (the app class that Hilt builds them in starts the whole app).
 */
class ModuleTestApp : Application(), GeneratedComponentManager<Any> {
    private val component = object : DataProviderModuleDependencies, GeneratedComponent {
        override fun galnovioCoreRepository() = Injection.provideGalnovioCoreRepository()
        override fun databaseAccess(): DatabaseAccess = Injection.provideQuickDataAccess()
        override fun countlyAnalytics(): AnalyticsLogger = CountlyAnalyticsLogger(this@ModuleTestApp, Countly.sharedInstance())
        override fun fontHandler() = Injection.provideFontHandler()
    }

    override fun generatedComponent(): Any = component
}
