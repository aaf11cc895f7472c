/*
 * Binds font lookup for Dagger: a FontProvider backed by DatabaseAccess, and a FontHandler built
 * around a provider.
 */
package io.galnovio.dataprovider.di

import dagger.Module
import dagger.Provides

import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.dataprovider.utils.font.FontProvider
import io.galnovio.dataprovider.utils.font.LocalFontProvider

import javax.inject.Singleton

/**
 * Module for dependency injection
 */
@Module
internal object FontModule {

    @Provides
    @Singleton
    fun provideFontProvider(databaseAccess: DatabaseAccess): FontProvider {
        // The provider reads fonts through the injected DatabaseAccess, which DatabaseAccessModule
        // supplies.
        return LocalFontProvider(databaseAccess)
    }

    @Provides
    @Singleton
    fun provideFontHandler(provider: LocalFontProvider): FontHandler {
        // Gives the builder the injected provider, then builds the handler; @Singleton keeps that
        // one handler for the component.
        return FontHandler.Builder().provider(provider).build()
    }
}
