/*
 * Exposes QuickDataAccess's own singleton to Dagger as the DatabaseAccess binding.
 */
package io.galnovio.dataprovider.di

import dagger.Module
import dagger.Provides

import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.app.core.QuickDataAccess

import javax.inject.Singleton

/**
 * Module for dependency injection
 */
@Module
internal object DatabaseAccessModule {

    @Provides
    @Singleton
    fun provideDatabaseAccess(): DatabaseAccess {
        // Hands back the existing instance instead of constructing one, so injected and direct
        // callers share it.
        return QuickDataAccess.getInstance()
    }

}
