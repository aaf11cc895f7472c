/*
 * Factory for GalnovioCoreRepository with no dependencies. get() delegates to the static
 * provideGalnovioCoreRepository, which calls GalnovioRepositoryModule.INSTANCE and throws through
 * checkNotNullFromProvides when the module returns null.
 */
package io.galnovio.dataprovider.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.galnovio.dataprovider.app.core.GalnovioCoreRepository;

public final class GalnovioRepositoryModule_ProvideGalnovioCoreRepositoryFactory implements Factory<GalnovioCoreRepository> {
  @Override
  public GalnovioCoreRepository get() {
    return provideGalnovioCoreRepository();
  }

  /**
   * Returns the same instance on every call, since the factory carries no state; InstanceHolder
   * builds it on first access.
   */
  public static GalnovioRepositoryModule_ProvideGalnovioCoreRepositoryFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static GalnovioCoreRepository provideGalnovioCoreRepository() {
    return Preconditions.checkNotNullFromProvides(GalnovioRepositoryModule.INSTANCE.provideGalnovioCoreRepository());
  }

  private static final class InstanceHolder {
    private static final GalnovioRepositoryModule_ProvideGalnovioCoreRepositoryFactory INSTANCE = new GalnovioRepositoryModule_ProvideGalnovioCoreRepositoryFactory();
  }
}
