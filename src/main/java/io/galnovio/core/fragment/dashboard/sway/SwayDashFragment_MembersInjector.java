/*
 * Sets the single databaseAccess field of a SwayDashFragment from a stored provider. The
 * constructor and create only keep the provider. Each injectMembers call asks the provider once
 * for a value and writes it through the static setter, which other code can also call directly.
 */
package io.galnovio.core.fragment.dashboard.sway;

import dagger.MembersInjector;

import io.galnovio.dataprovider.app.core.DatabaseAccess;

import javax.inject.Provider;

public final class SwayDashFragment_MembersInjector implements MembersInjector<SwayDashFragment> {
   private final Provider<DatabaseAccess> databaseAccessProvider;

   public SwayDashFragment_MembersInjector(
      final Provider<DatabaseAccess> databaseAccessProvider) {
     this.databaseAccessProvider = databaseAccessProvider;
   }

   @Override
   public void injectMembers(final SwayDashFragment instance) {
     injectDatabaseAccess(instance, databaseAccessProvider.get());
   }

   public static MembersInjector<SwayDashFragment> create(
      final Provider<DatabaseAccess> databaseAccessProvider) {
      return new SwayDashFragment_MembersInjector(databaseAccessProvider);
   }

   public static void injectDatabaseAccess(final SwayDashFragment instance,
      final DatabaseAccess databaseAccess) {
     instance.databaseAccess = databaseAccess;
   }
}
