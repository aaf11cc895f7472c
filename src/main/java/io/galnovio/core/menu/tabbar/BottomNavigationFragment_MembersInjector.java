/*
 * Fills a BottomNavigationFragment's databaseAccess and coreRepository fields from two providers.
 * injectMembers queries each provider once, database access first and repository second, and the
 * static setters let a caller assign either field from a value it already holds.
 */
package io.galnovio.core.menu.tabbar;

import dagger.MembersInjector;

import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository;

import javax.inject.Provider;

public final class BottomNavigationFragment_MembersInjector implements MembersInjector<BottomNavigationFragment> {
  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<GalnovioCoreRepository> coreRepositoryProvider;

  public BottomNavigationFragment_MembersInjector(Provider<DatabaseAccess> databaseAccessProvider,
      Provider<GalnovioCoreRepository> coreRepositoryProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
    this.coreRepositoryProvider = coreRepositoryProvider;
  }

  public static MembersInjector<BottomNavigationFragment> create(
      Provider<DatabaseAccess> databaseAccessProvider,
      Provider<GalnovioCoreRepository> coreRepositoryProvider) {
    return new BottomNavigationFragment_MembersInjector(databaseAccessProvider, coreRepositoryProvider);
  }

  @Override
  public void injectMembers(BottomNavigationFragment instance) {
    // If databaseAccessProvider.get throws, neither field is assigned, since each value is fetched
    // before its setter runs and the repository step comes second.
    injectDatabaseAccess(instance, databaseAccessProvider.get());
    injectCoreRepository(instance, coreRepositoryProvider.get());
  }

  public static void injectDatabaseAccess(BottomNavigationFragment instance,
      DatabaseAccess databaseAccess) {
    // Assignment only; a null value is stored as given.
    instance.databaseAccess = databaseAccess;
  }

  public static void injectCoreRepository(BottomNavigationFragment instance,
      GalnovioCoreRepository coreRepository) {
    instance.coreRepository = coreRepository;
  }
}
