/*
 * Fills a TabContainerDashFragment's databaseAccess and coreRepository fields from two providers
 * held since construction. InjectMembers reads each provider and passes the result to a static
 * setter. Callers can also use those setters directly with values they already hold.
 */
package io.galnovio.core.fragment.dashboard;

import dagger.MembersInjector;

import io.galnovio.dataprovider.app.core.DatabaseAccess;
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TabContainerDashFragment_MembersInjector implements MembersInjector<TabContainerDashFragment> {
  private final Provider<DatabaseAccess> databaseAccessProvider;

  private final Provider<GalnovioCoreRepository> coreRepositoryProvider;

  public TabContainerDashFragment_MembersInjector(Provider<DatabaseAccess> databaseAccessProvider,
      Provider<GalnovioCoreRepository> coreRepositoryProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
    this.coreRepositoryProvider = coreRepositoryProvider;
  }

  public static MembersInjector<TabContainerDashFragment> create(
      Provider<DatabaseAccess> databaseAccessProvider,
      Provider<GalnovioCoreRepository> coreRepositoryProvider) {
    return new TabContainerDashFragment_MembersInjector(databaseAccessProvider, coreRepositoryProvider);
  }

  @Override
  public void injectMembers(TabContainerDashFragment instance) {
    // Database access is set first, then the core repository. If the second provider throws, the
    // first field is already assigned.
    injectDatabaseAccess(instance, databaseAccessProvider.get());
    injectCoreRepository(instance, coreRepositoryProvider.get());
  }

  public static void injectDatabaseAccess(TabContainerDashFragment instance,
      DatabaseAccess databaseAccess) {
    // These direct field writes require databaseAccess and coreRepository to be non-private and
    // reachable from this package.
    instance.databaseAccess = databaseAccess;
  }

  public static void injectCoreRepository(TabContainerDashFragment instance,
      GalnovioCoreRepository coreRepository) {
    instance.coreRepository = coreRepository;
  }
}
