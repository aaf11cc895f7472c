/*
 * Creates PellatroViewModelFactory instances in two ways: from two providers through get(), or
 * from already resolved values through the static newInstance, which get() delegates to.
 */
package io.galnovio.mod.pellatro.ui;

import dagger.internal.Factory;

import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository;

import javax.inject.Provider;

/**
 * Builds a PellatroViewModelFactory by pulling both dependencies from their providers again on
 * every get().
 */
public final class PellatroViewModelFactory_Factory implements Factory<PellatroViewModelFactory> {
  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider;

  public PellatroViewModelFactory_Factory(Provider<DatabaseAccess> databaseAccessProvider,
      Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
    this.galnovioCoreRepositoryProvider = galnovioCoreRepositoryProvider;
  }

  @Override
  public PellatroViewModelFactory get() {
    // Both providers are resolved on each call, database access first. No result is cached, so two
    // get() calls yield two distinct factories.
    return newInstance(databaseAccessProvider.get(), galnovioCoreRepositoryProvider.get());
  }

  public static PellatroViewModelFactory_Factory create(
      Provider<DatabaseAccess> databaseAccessProvider,
      Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider) {
    return new PellatroViewModelFactory_Factory(databaseAccessProvider, galnovioCoreRepositoryProvider);
  }

  /**
   * Entry point for callers that already hold both values. It adds no null checks, so a null
   * argument reaches the constructor unchanged.
   */
  public static PellatroViewModelFactory newInstance(DatabaseAccess databaseAccess,
      GalnovioCoreRepository galnovioCoreRepository) {
    return new PellatroViewModelFactory(databaseAccess, galnovioCoreRepository);
  }
}
