/*
 * Fills the databaseAccess field of a DashboardFragment from a provider held since construction.
 * The create method is a factory equivalent to the constructor.
 */
package io.galnovio.core.fragment.dashboard;

import dagger.MembersInjector;

import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DashboardFragment_MembersInjector implements MembersInjector<DashboardFragment> {
  private final Provider<DatabaseAccess> databaseAccessProvider;

  public DashboardFragment_MembersInjector(Provider<DatabaseAccess> databaseAccessProvider) {
    this.databaseAccessProvider = databaseAccessProvider;
  }

  public static MembersInjector<DashboardFragment> create(
      Provider<DatabaseAccess> databaseAccessProvider) {
    return new DashboardFragment_MembersInjector(databaseAccessProvider);
  }

  @Override
  public void injectMembers(DashboardFragment instance) {
    // The provider is queried on every call, so each injection receives whatever the provider
    // returns at that moment.
    injectDatabaseAccess(instance, databaseAccessProvider.get());
  }

  // Static, so a caller that already holds a DatabaseAccess can set the field without a provider.
  // It writes the field directly, so that field must stay visible within this package.
  public static void injectDatabaseAccess(DashboardFragment instance,
      DatabaseAccess databaseAccess) {
    instance.databaseAccess = databaseAccess;
  }
}
