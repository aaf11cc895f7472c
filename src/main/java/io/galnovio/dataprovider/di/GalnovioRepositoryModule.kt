package io.galnovio.dataprovider.di

import dagger.Module
import dagger.Provides

import io.galnovio.dataprovider.app.core.GalnovioCoreRepoImpl
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository

import javax.inject.Singleton

/**
 * Module for dependency injection
 */
@Module
internal object GalnovioRepositoryModule {
    /**
     * Hands Dagger the existing GalnovioCoreRepoImpl.instance, so injected and direct callers see one
     * repository.
     */
    @Provides
    @Singleton
    fun provideGalnovioCoreRepository(): GalnovioCoreRepository {
        return GalnovioCoreRepoImpl.getInstance()
    }
}
