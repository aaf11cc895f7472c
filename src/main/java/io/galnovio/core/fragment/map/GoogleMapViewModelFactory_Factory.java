/*
 * Builds GoogleMapViewModelFactory objects from two stored providers, one for database access and
 * one for the core repository. The constructor and create only keep the providers. get fetches
 * both values and passes them to newInstance, which calls the two-argument constructor.
 */
package io.galnovio.core.fragment.map;

import dagger.internal.Factory;

import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository;

import javax.inject.Provider;

public final class GoogleMapViewModelFactory_Factory implements Factory<GoogleMapViewModelFactory> {
  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider;

  public GoogleMapViewModelFactory_Factory(Provider<DatabaseAccess> databaseAccessProvider,
      Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
    this.galnovioCoreRepositoryProvider = galnovioCoreRepositoryProvider;
  }

  @Override
  public GoogleMapViewModelFactory get() {
    // Both providers are asked again on every call, and a new GoogleMapViewModelFactory is
    // constructed each time, with no caching in this class. Whether the two dependencies are
    // shared between results depends on what the providers return.
    return newInstance(databaseAccessProvider.get(), galnovioCoreRepositoryProvider.get());
  }

  public static GoogleMapViewModelFactory_Factory create(
      Provider<DatabaseAccess> databaseAccessProvider,
      Provider<GalnovioCoreRepository> galnovioCoreRepositoryProvider) {
    return new GoogleMapViewModelFactory_Factory(databaseAccessProvider, galnovioCoreRepositoryProvider);
  }

  /**
   * Lets callers that already hold both dependencies build the object directly without going
   * through any provider.
   */
  public static GoogleMapViewModelFactory newInstance(DatabaseAccess databaseAccess,
      GalnovioCoreRepository galnovioCoreRepository) {
    return new GoogleMapViewModelFactory(databaseAccess, galnovioCoreRepository);
  }
}
