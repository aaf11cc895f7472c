/*
 * Supplies CatalogViewModelFactory instances through Dagger's Factory interface, taking a
 * DatabaseAccess from the given provider on each get() call. create wraps a provider, while
 * newInstance builds a factory directly from a DatabaseAccess the caller already holds.
 */
package io.galnovio.mod.catalog.ui;

import dagger.internal.Factory;

import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

public final class CatalogViewModelFactory_Factory
    implements Factory<CatalogViewModelFactory> {
  private final Provider<DatabaseAccess> databaseAccessProvider;

  public CatalogViewModelFactory_Factory(
      Provider<DatabaseAccess> databaseAccessProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
  }

  @Override
  public CatalogViewModelFactory get() {
    // Builds a new factory on every call; no instance is kept.
    return newInstance(databaseAccessProvider.get());
  }

  public static  CatalogViewModelFactory_Factory create(
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new CatalogViewModelFactory_Factory(databaseAccessProvider);
  }

  public static  CatalogViewModelFactory newInstance(
      DatabaseAccess databaseAccess) {
    return new CatalogViewModelFactory(databaseAccess);
  }
}
